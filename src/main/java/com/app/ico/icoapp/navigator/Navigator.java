/*
 * Starts the app's screens from one Activity. Each details route builds its Intent through
 * detailsIntent, which puts the Ico into the extras as a Parcelable, so the target screen gets a
 * parcelled copy and not the caller's object. The routes differ only in their flags, in options
 * such as the shared-element transition, or in the target: the notifications screen, the browser,
 * or the main screen.
 */
package com.app.ico.icoapp.navigator;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.ActivityOptionsCompat;
import android.widget.ImageView;

import com.app.ico.icoapp.data.Ico;
import com.app.ico.icoapp.screens.details.DetailsActivity;
import com.app.ico.icoapp.screens.main.MainActivity;
import com.app.ico.icoapp.screens.notifications.NotificationsActivity;

/**
 * Starts the screens from the given activity.
 */
public class Navigator implements INavigator {

    private Activity activity;

    public Navigator(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void mainToDetails(Ico ico) {
        activity.startActivity(detailsIntent(ico));
    }

    @Override
    public void animateToDetails(ImageView imageView, Ico ico) {
        // Pairs the tapped image with the transition name DetailsActivity uses, so the details
        // screen can animate the same view in.
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                activity, imageView, DetailsActivity.TRANSITION_ICO);
        activity.startActivity(detailsIntent(ico), options.toBundle());
    }

    @Override
    public void remindersToDetails(Ico ico) {
        // Back to the details screen below, not a second one on top.
        activity.startActivity(detailsIntent(ico).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    @Override
    public void toNotifications(Ico ico) {
        Intent intent = new Intent(activity, NotificationsActivity.class);
        // Sent under NotificationsActivity's own key, not SELECTED_ICO, so this goes past
        // detailsIntent.
        intent.putExtra(NotificationsActivity.NOTIFICATIONS_ICO, ico);
        activity.startActivity(intent);
    }

    @Override
    public void toIcoWebPage(String url) {
        // Any app that handles ACTION_VIEW for the URL opens it. If none can, startActivity throws
        // ActivityNotFoundException.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    @Override
    public void toMain(String message) {
        // CLEAR_TOP without SINGLE_TOP recreates the main screen below, so its onCreate reads the
        // message.
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra("Message", message);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }

    /**
     * Shared by every route to the details screen, so all of them send the Ico under SELECTED_ICO.
     */
    private Intent detailsIntent(Ico ico) {
        Intent intent = new Intent(activity, DetailsActivity.class);
        intent.putExtra(DetailsActivity.SELECTED_ICO, ico);
        return intent;
    }
}
