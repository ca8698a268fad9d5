/*
 * Turns ICO release timestamps in yyyy-MM-dd'T'HH:mm form into display text: a Date and back, a
 * countdown such as "1 year 1 month 1 week 3 days ", and a "day month-name year" date. Parsing
 * uses the default time zone and locale. A parse failure is printed, and the method then returns
 * null or the input unchanged. detailsFormatDate does not parse; it splits the string on dashes.
 */
package com.app.ico.icoapp.util;

import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class TimeFormater {
    // Convert releaseDate String into Date object
    public static Date convertReleaseDate(String release){

        // A new SimpleDateFormat is built on each call because the class is not thread-safe.
        // Parsing is lenient and reads from the start of the text, so trailing text such as ":00Z"
        // is ignored. A string that does not begin with the pattern is printed and gives null.
        String pattern = "yyyy-MM-dd'T'HH:mm";
        SimpleDateFormat df = new SimpleDateFormat(pattern);
        Date date = null;
        try {
            date = df.parse(release);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    // Convert date into String
    public static String convertDate(Date date){
        String pattern = "yyyy-MM-dd'T'HH:mm";
        SimpleDateFormat df = new SimpleDateFormat(pattern);
        // A null date makes format throw NullPointerException.
        return df.format(date);
    }

    // Convert the time left until the release date into words : 1 year 3 months 4 weeks 5 days;
    public static String homeFormat(String release){

        String pattern = "yyyy-MM-dd'T'HH:mm";

        SimpleDateFormat df = new SimpleDateFormat(pattern);

        Date date = null;
        try {
            date = df.parse(release);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // An unreadable date is shown as it was given.
        if (date == null) {
            return release;
        }

        long releaseDateInMillis = date.getTime();

        Calendar now = Calendar.getInstance();

        // Whole days from now to the release, counted as 30-day months and days. A release that has
        // passed gives an empty result.
        long daysLeft = TimeUnit.MILLISECONDS.toDays(releaseDateInMillis - now.getTimeInMillis());
        // Example: 400 days left gives 13 months and 10 days. The 10 days become 1 week 3 days and
        // the 13 months become 1 year 1 month, so the result is "1 year 1 month 1 week 3 days ".
        // toDays truncates, so less than 24 hours left gives an empty string.
        int months = (int) (daysLeft / 30);
        int days = (int) (daysLeft % 30);

        // Integer division, so 1 to 6 days give 0 weeks; the weeks are then taken out of the days,
        // and whole years out of the months.
        int weeks = days / 7;
        days = days % 7;
        // -1 means fewer than 12 months, so no year part is printed; once set, years is at least
        // 1.
        int years = -1;
        if (months >= 12){
            years = months / 12;
            months = months % 12;
        }

        // Each non-zero part is followed by a space, so a non-empty result ends with a trailing
        // space.
        String pattern_in_words = "";

        if (years != -1){
            if(years > 1){
                pattern_in_words += years + " years ";
            } else {
                pattern_in_words += years + " year ";
            }
        }

        if (months > 0){
            if(months > 1){
                pattern_in_words +=  months + " months ";
            } else {
                pattern_in_words +=  months + " month ";
            }

        }

        if (weeks > 0) {
            if (weeks > 1){
                pattern_in_words += weeks + " weeks ";
            } else {
                pattern_in_words += weeks + " week ";
            }

        }

        if (days > 0){
            if (days > 1){
                pattern_in_words += days + " days ";
            } else {
                pattern_in_words += days + " day ";}

        }

        return pattern_in_words;
    }

    // Format a "year-month-day" release date as: day month-name year
    public static String detailsFormatDate(String release){

        // Expects year-month-day with an unpadded month, so "2018-3-7" gives "7 March 2018". A
        // padded month such as "03" matches no case and leaves the name out, giving "7  2018".
        // Fewer than three parts throws ArrayIndexOutOfBoundsException.
        String[] arr = release.split("-");

        String dateFormated = "";

        dateFormated += arr[2] + " ";

        switch (arr[1]){
            case "1":
                dateFormated += "January";
                break;
            case "2":
                dateFormated += "February";
                break;
            case "3":
                dateFormated += "March";
                break;
            case "4":
                dateFormated += "April";
                break;
            case "5":
                dateFormated += "May";
                break;
            case "6":
                dateFormated += "June";
                break;
            case "7":
                dateFormated += "July";
                break;
            case "8":
                dateFormated += "August";
                break;
            case "9":
                    dateFormated += "September";
                    break;
            case "10":
                dateFormated += "October";
                break;
            case "11":
                dateFormated += "November";
                break;
            case "12":
                dateFormated += "December";
        }

        dateFormated += " " + arr[0];

        return dateFormated;
    }

    public static String getHomeFormat(String release){
        String dateFormated = new String();

        String pattern = "yyyy-MM-dd'T'HH:mm";
        SimpleDateFormat df = new SimpleDateFormat(pattern);
        Date date = null;
        try {
            date = df.parse(release);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // An unreadable date is shown as it was given.
        if (date == null) {
            return release;
        }

        // The Calendar uses the default time zone, as parse did, so its fields match the text that
        // was parsed.
        Calendar calendar = Calendar.getInstance();

        calendar.setTimeInMillis(date.getTime());

        // Pads the day to two digits, so 7 becomes "07".
        if (calendar.get(Calendar.DAY_OF_MONTH) < 10){
            dateFormated += "0";
        }

        dateFormated += calendar.get(Calendar.DAY_OF_MONTH) + " ";

        // Month names come from the default locale. Calendar.MONTH is zero-based, so in an English
        // locale "2018-03-07T10:30" yields index 2 and "07 March 2018".
        DateFormatSymbols dfs = new DateFormatSymbols();

        switch (calendar.get(Calendar.MONTH)){
            case 0:
                dateFormated += dfs.getMonths()[0];
                break;
            case 1:
                dateFormated += dfs.getMonths()[1];
                break;
            case 2:
                dateFormated += dfs.getMonths()[2];
                break;
            case 3:
                dateFormated += dfs.getMonths()[3];
                break;
            case 4:
                dateFormated += dfs.getMonths()[4];
                break;
            case 5:
                dateFormated += dfs.getMonths()[5];
                break;
            case 6:
                dateFormated += dfs.getMonths()[6];
                break;
            case 7:
                dateFormated += dfs.getMonths()[7];
                break;
            case 8:
                dateFormated += dfs.getMonths()[8];
                break;
            case 9:
                dateFormated += dfs.getMonths()[9];
                break;
            case 10:
                dateFormated += dfs.getMonths()[10];
                break;
            case 11:
                dateFormated += dfs.getMonths()[11];
                break;
        }

        dateFormated += " " + calendar.get(Calendar.YEAR);

        return dateFormated;
    }

}
