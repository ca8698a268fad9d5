/*
 * Renders one Ico's details, forwards taps to an attached DetailsActionListener and counts down to
 * the release time. init inflates the layout, binds views through ButterKnife and wires click
 * handlers that call the listener only while one is attached; attachListener and detachListener
 * set and clear that single field. showDetails fills the text fields, hides sections whose data is
 * null, loads the photo and starts a one-second CountDownTimer. Each tick of that timer goes to
 * setCountdown, and its finish goes to setLiveText. The timer is the only long-running state: each
 * showDetails call replaces it, and it is cancelled when the view leaves the window.
 */
package com.app.ico.icoapp.screens.details.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.CountDownTimer;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.ico.icoapp.R;
import com.app.ico.icoapp.data.Ico;
import com.app.ico.icoapp.network.GlideHeaders;
import com.bumptech.glide.Glide;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class DetailsView extends RelativeLayout implements DetailsDisplayer {

    @BindView(R.id.details_content)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.notification_fab)
    FloatingActionButton notificationsButton;
    @BindView(R.id.subscribe_toolbar)
    ImageView toolbarSubscribeImage;
    @BindView(R.id.ico_picture)
    ImageView icoPicture;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ico_toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.ico_description)
    TextView description;
    @BindView(R.id.ico_criteria)
    TextView criteria;
    @BindView(R.id.ico_platform)
    TextView platform;
    @BindView(R.id.ico_where_to_buy)
    TextView whereToBuy;
    @BindView(R.id.time_left_days)
    TextView mDaysLeft;
    @BindView(R.id.time_left_hours)
    TextView mHoursLeft;
    @BindView(R.id.time_left_minutes)
    TextView mMinutesLeft;
    @BindView(R.id.time_left_seconds)
    TextView mSecondsLeft;

    @BindView(R.id.days_text)
    TextView mDaysText;
    @BindView(R.id.hours_text)
    TextView mHoursText;
    @BindView(R.id.minutes_text)
    TextView mMinutesText;
    @BindView(R.id.seconds_text)
    TextView mSecondsText;

    @BindView(R.id.days_container)
    LinearLayout daysContainer;
    @BindView(R.id.hours_container)
    LinearLayout hoursContainer;
    @BindView(R.id.minutes_container)
    LinearLayout minutesContainer;
    @BindView(R.id.seconds_container)
    LinearLayout secondsContainer;
    @BindView(R.id.ico_whitepaper)
    TextView whitepaper;
    @BindView(R.id.criteria_container)
    RelativeLayout criteriaContainer;
    @BindView(R.id.where_to_buy_container)
    RelativeLayout whereToBuyContainer;

    /**
     * Null until attachListener and again after detachListener; every click path checks it, so
     * taps in between are dropped.
     */
    private DetailsActionListener mListener;
    /**
     * Starts as a bare Toast with no view, so the first showUserMustBeLoggedInMessage call takes
     * the branch that builds the real message toast.
     */
    private Toast mustLoginToast;
    /**
     * At most one runs at a time, because showDetails cancels the previous one before starting
     * another and onDetachedFromWindow cancels the current one.
     */
    private CountDownTimer countDownTimer;

    public DetailsView(Context context) {
        super(context);
        init(context);
        Snackbar snackbar = Snackbar.make(this, R.string.unsubscribe_on_going, Snackbar.LENGTH_SHORT);
        snackbar.setAction(R.string.dismiss, v -> snackbar.dismiss()).show();
    }

    /**
     * Constructor used when the view is inflated from XML; it runs the same init as the code
     * constructor.
     */
    public DetailsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Initialize the view
     */
    private void init(Context context) {
        // The merge layout's children become direct children of this view, so ButterKnife.bind
        // must come after inflation to find them, and before the listeners below use the bound
        // fields.
        inflate(context, R.layout.activity_details_merge, this);
        ButterKnife.bind(this);
        mustLoginToast = new Toast(getContext());
        // Each handler reads mListener at click time rather than capturing it, so a listener
        // attached later still receives the clicks.
        toolbarSubscribeImage.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onSubscribeClick();
            }
        });

        notificationsButton.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onNotificationsClick();
            }
        });

        whereToBuy.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onWebClick();
            }
        });

        whitepaper.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onWhitepaperClick();
                }
            }
        });
    }

    @Override
    public void attachListener(DetailsActionListener listener) {
        mListener = listener;
    }

    @Override
    public void detachListener() {
        mListener = null;
    }

    @Override
    public void showDetails(Ico ico) {

        toolbarTitle.setText(ico.getName());
        description.setText(ico.getDescription());
        // A null criteria hides its whole container rather than leaving an empty label.
        if (ico.getCriteria() != null) {
            criteria.setText(ico.getCriteria().getName());
        } else {
            criteriaContainer.setVisibility(GONE);
        }
        platform.setText(ico.getPlatform());
        String where = ico.getWhereToBuy();
        // A null value hides the where-to-buy row, whose text view is the one that triggers
        // onWebClick.
        if (where == null) {
            whereToBuyContainer.setVisibility(GONE);
        }
        if (ico.getWhitePaper() == null) {
            whitepaper.setVisibility(GONE);
        }

        // With a photo, Glide loads the model returned by GlideHeaders.getUrlWithHeaders into the
        // picture asynchronously; without one, the picture is left as the layout sets it.
        if (ico.getPhoto() != null) {
            Glide.with(getContext()).load(GlideHeaders.getUrlWithHeaders(ico.getPhoto())).into(icoPicture);
        }

        String icoReleaseDate = ico.getReleaseDate();
        // The pattern expects minute precision with a literal T and is parsed in the device's
        // default time zone. Text that does not start in this shape makes parse throw, the trace
        // is printed, date stays null and no countdown starts.
        String pattern = "yyyy-MM-dd'T'HH:mm";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);

        Date date = null;
        try {
            date = simpleDateFormat.parse(icoReleaseDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (date != null) {
            long icoTime = date.getTime();

            // Milliseconds until release. When the release time has already passed, the value is
            // zero or negative, CountDownTimer.start calls onFinish at once and the live text
            // appears.
            long timeToRelease = (icoTime) - (System.currentTimeMillis());

            // This ticks every second. Each call to showDetails replaces the running timer.
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            countDownTimer = new CountDownTimer(timeToRelease, 1000) {
                public void onTick(long millisUntilFinished) {
                    // Each unit is a running total, not a remainder. For example, 90061000 ms
                    // gives seconds 90061, minutes 1501, hours 25 and days 1. setCountdown reduces
                    // these with modulo, so every box shows 01.
                    long seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished);
                    long minutes = seconds / 60;
                    long hours = minutes / 60;
                    long days = hours / 24;

                    setCountdown(days, hours, minutes, seconds);
                }

                public void onFinish() {
                    setLiveText();
                }
            }.start();
        }

    }

    /**
     * The countdown stops when the screen goes away.
     */
    @Override
    protected void onDetachedFromWindow() {
        // Cancelling here stops ticks from writing into views that are no longer on screen.
        super.onDetachedFromWindow();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void showErrorMessage() {
        Toast.makeText(getContext(), R.string.server_error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showUserMustBeLoggedInMessage() {
        // A second request while the previous message is still visible cancels it and asks the
        // listener to start login; otherwise a fresh toast is built. Either way the toast in the
        // field is shown afterwards, so the message reappears after a login request.
        if (mustLoginToast.getView() != null && mustLoginToast.getView().isShown()) {
            mustLoginToast.cancel();
            if (mListener != null) {
                mListener.onRequestLogin();
            }
        } else {
            mustLoginToast = Toast.makeText(getContext(), R.string.user_must_login, Toast.LENGTH_SHORT);
        }
        mustLoginToast.show();
    }

    @Override
    public void showFinishSuscription() {
        // The four snackbars attach to the coordinator layout and carry a dismiss action that
        // closes them before their short duration ends.
        Snackbar snackbar = Snackbar.make(coordinatorLayout, R.string.subscription_finished, Snackbar.LENGTH_SHORT);
        snackbar.setAction(R.string.dismiss, v -> snackbar.dismiss()).show();
    }

    @Override
    public void showFinishUnsuscription() {
        Snackbar snackbar = Snackbar.make(coordinatorLayout, R.string.unsubscription_finished, Snackbar.LENGTH_SHORT);
        snackbar.setAction(R.string.dismiss, v -> snackbar.dismiss()).show();
    }

    @Override
    public void showSubscribingMessage() {
        Snackbar snackbar = Snackbar.make(coordinatorLayout, R.string.subscribe_on_going, Snackbar.LENGTH_SHORT);
        snackbar.setAction(R.string.dismiss, v -> snackbar.dismiss()).show();
    }

    @Override
    public void showUnsubscribingMessage() {
        Snackbar snackbar = Snackbar.make(coordinatorLayout, R.string.unsubscribe_on_going, Snackbar.LENGTH_SHORT);
        snackbar.setAction(R.string.dismiss, v -> snackbar.dismiss()).show();
    }

    @Override
    public void showUserMustSubscribe() {
        Toast.makeText(getContext(), R.string.must_subscribe, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void enableNotificationButton() {
        // Only the tint changes, accent when enabled and primary dark when disabled; the click
        // listener set in init still fires in both states.
        notificationsButton.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(
                getContext(), R.color.colorAccent)));
    }

    @Override
    public void disableNotificationButton() {
        notificationsButton.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.colorPrimaryDark)));
    }

    @Override
    public void setSubscribeIcon() {
        // setSubscribeIcon shows the unselected star and setUnsubscribeIcon the selected one; both
        // set the background rather than the image source.
        toolbarSubscribeImage.setBackgroundResource(R.drawable.ic_star_unselected_white);
    }

    @Override
    public void setUnsubscribeIcon() {
        toolbarSubscribeImage.setBackgroundResource(R.drawable.ic_star_selected_white);
    }

    @OnClick(R.id.details_back)
    void onBackClick() {
        // Reached through the details_back click bound by the ButterKnife binding; the picture
        // view is handed to the listener with the event.
        if (mListener != null) {
            mListener.onBackClick(icoPicture);
        }
    }

    /**
     * En el caso de que el ICO ya haya salido
     * a venta, llamaremos a esta funcion, la cual mostrara un mensaje
     * que informe al usuario de que el ICO esta disponible.
     */
    private void setLiveText() {
        // Writes one letter into each number field and hides the unit labels; any containers that
        // setCountdown hid earlier stay hidden.
        mDaysLeft.setText(" L");
        mHoursLeft.setText(" I");
        mMinutesLeft.setText(" V");
        mSecondsLeft.setText(" E");

        mDaysText.setVisibility(GONE);
        mHoursText.setVisibility(GONE);
        mMinutesText.setVisibility(GONE);
        mSecondsText.setVisibility(GONE);
    }

    /**
     * Set countdown values in text view, if days are 0, then
     * just hours, minutes and seconds will be set.
     * If days and hours are 0, then just minutes and seconds will be set.
     * If days, hours and minutes are 0, then just seconds will be set.
     */
    private void setCountdown(long days, long hours, long minutes, long seconds) {
        // The largest nonzero unit picks the branch, and smaller units are shown as remainders
        // with a leading zero below 10.
        if (days > 0) {
            if (days < 10) {
                mDaysLeft.setText("0" + days + " ");
            } else {
                mDaysLeft.setText(days + " ");
            }
            // hours is a running total, so % 24 leaves only the part beyond whole days.
            if (hours % 24 < 10) {
                mHoursLeft.setText("0" + hours % 24);
            } else {
                mHoursLeft.setText(hours % 24 + " ");
            }
            if (minutes % 60 < 10) {
                mMinutesLeft.setText("0" + (minutes % 60) + " ");
            } else {
                mMinutesLeft.setText(minutes % 60 + " ");
            }
            if (seconds % 60 < 10) {
                mSecondsLeft.setText("0" + seconds % 60 + " ");
            } else {
                mSecondsLeft.setText(seconds % 60 + " ");
            }
        } else if (hours > 0) {
            // days is 0 here, so hours is below 24 and % 60 leaves it unchanged. For example, 3725
            // s gives hours 1, minutes 62 and seconds 3725, shown as 01, 02 and 05.
            daysContainer.setVisibility(GONE);
            if (hours % 60 < 10) {
                mHoursLeft.setText("0" + hours % 60 + " ");
            } else {
                mHoursLeft.setText(hours % 60 + " ");
            }
            if (minutes % 60 < 10) {
                mMinutesLeft.setText("0" + (minutes % 60) + " ");
            } else {
                mMinutesLeft.setText(minutes % 60 + " ");
            }
            if (seconds % 60 < 10) {
                mSecondsLeft.setText("0" + seconds % 60 + " ");
            } else {
                mSecondsLeft.setText(seconds % 60 + " ");
            }
        } else if (minutes > 0) {
            // Below one hour the day and hour boxes are hidden; nothing in this class makes them
            // visible again.
            daysContainer.setVisibility(GONE);
            hoursContainer.setVisibility(GONE);
            if (minutes % 60 < 10) {
                mMinutesLeft.setText("0" + (minutes % 60) + " ");
            } else {
                mMinutesLeft.setText(minutes % 60 + " ");
            }
            if (seconds % 60 < 10) {
                mSecondsLeft.setText("0" + seconds % 60 + " ");
            } else {
                mSecondsLeft.setText(seconds % 60 + " ");
            }
        } else if (seconds > 0) {
            daysContainer.setVisibility(GONE);
            hoursContainer.setVisibility(GONE);
            minutesContainer.setVisibility(GONE);
            if (seconds % 60 < 10) {
                mSecondsLeft.setText("0" + seconds % 60);
            } else {
                mSecondsLeft.setText(seconds % 60 + "");
            }
        }
    }
}
