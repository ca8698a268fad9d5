/*
 * Checks TimeFormater: parsing of unpadded reminder dates, the fallback for unreadable text, the
 * time-left text and two date formats.
 */
package com.app.ico.icoapp.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class TimeFormaterTest {

    @Test
    public void reminderDatesWithoutLeadingZerosAreRead() {
        Calendar calendar = Calendar.getInstance();
        // Unpadded "2018-3-5T9:5" parses like the padded form; Calendar months count from 0, hence
        // the MARCH constant.
        calendar.setTime(TimeFormater.convertReleaseDate("2018-3-5T9:5"));

        assertEquals(2018, calendar.get(Calendar.YEAR));
        assertEquals(Calendar.MARCH, calendar.get(Calendar.MONTH));
        assertEquals(5, calendar.get(Calendar.DAY_OF_MONTH));
        assertEquals(9, calendar.get(Calendar.HOUR_OF_DAY));
        assertEquals(5, calendar.get(Calendar.MINUTE));
    }

    @Test
    public void anUnreadableDateIsNullOrShownAsGiven() {
        // An unreadable date gives null here, while both home formats hand the text back
        // unchanged.
        assertNull(TimeFormater.convertReleaseDate("next spring"));
        assertEquals("next spring", TimeFormater.getHomeFormat("next spring"));
        assertEquals("next spring", TimeFormater.homeFormat("next spring"));
    }

    @Test
    public void timeLeftIsWrittenInYearsMonthsWeeksAndDays() {
        long day = TimeUnit.DAYS.toMillis(1);
        // The extra half day keeps the time the test takes from cutting 400 days to 399.
        String release = TimeFormater.convertDate(new Date(System.currentTimeMillis() + 400 * day + day / 2));

        // Each unit is followed by a space, so the text ends in one; a past release gives an empty
        // string.
        assertEquals("1 year 1 month 1 week 3 days ", TimeFormater.homeFormat(release));
        assertEquals("", TimeFormater.homeFormat("2017-11-20T10:00"));
    }

    @Test
    public void reminderDayIsWrittenWithTheMonthName() {
        assertEquals("5 March 2018", TimeFormater.detailsFormatDate("2018-3-5"));
        assertEquals("24 December 2030", TimeFormater.detailsFormatDate("2030-12-24"));
    }

    @Test
    public void homeDatePadsTheDayToTwoDigits() {
        String[] months = new DateFormatSymbols().getMonths();
        // The home format pads the day and takes month names from the default locale, where index
        // 2 is March and 10 is November.
        assertEquals("05 " + months[2] + " 2018", TimeFormater.getHomeFormat("2018-03-05T14:30"));
        assertEquals("20 " + months[10] + " 2017", TimeFormater.getHomeFormat("2017-11-20T10:00"));
    }
}
