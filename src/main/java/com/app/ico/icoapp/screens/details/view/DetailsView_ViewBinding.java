/*
 * Binds DetailsView's view fields and its back-button click to views found under a source view,
 * and undoes that in unbind. ButterKnife.bind in DetailsView.init reaches this class. It looks up
 * each id, casts the view to the field's type and assigns it straight into the target's
 * package-private fields. The details_back view gets a debouncing click listener that calls
 * target.onBackClick, and it is kept in a field so unbind can remove that listener. unbind may run
 * once: it nulls the target reference and every bound field, and a second call throws.
 */
package com.app.ico.icoapp.screens.details.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.ico.icoapp.R;

public class DetailsView_ViewBinding implements Unbinder {
  /**
   * Its null value after unbind is what marks the bindings as already cleared.
   */
  private DetailsView target;

  /**
   * Kept only so unbind can detach its click listener.
   */
  private View detailsBackView;

  @UiThread
  public DetailsView_ViewBinding(DetailsView target) {
    this(target, target);
  }

  @UiThread
  public DetailsView_ViewBinding(final DetailsView target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is absent
    // or the view has another type. A layout that lacks any of these ids therefore fails at bind
    // time rather than on first use.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.icoPicture = Utils.findRequiredViewAsType(source, R.id.ico_picture, "field 'icoPicture'", ImageView.class);
    target.toolbarSubscribeImage = Utils.findRequiredViewAsType(source, R.id.subscribe_toolbar, "field 'toolbarSubscribeImage'", ImageView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.ico_toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.ico_description, "field 'description'", TextView.class);
    target.criteria = Utils.findRequiredViewAsType(source, R.id.ico_criteria, "field 'criteria'", TextView.class);
    target.criteriaContainer = Utils.findRequiredViewAsType(source, R.id.criteria_container, "field 'criteriaContainer'", RelativeLayout.class);
    target.whereToBuyContainer = Utils.findRequiredViewAsType(source, R.id.where_to_buy_container, "field 'whereToBuyContainer'", RelativeLayout.class);
    target.platform = Utils.findRequiredViewAsType(source, R.id.ico_platform, "field 'platform'", TextView.class);
    target.whereToBuy = Utils.findRequiredViewAsType(source, R.id.ico_where_to_buy, "field 'whereToBuy'", TextView.class);
    target.whitepaper = Utils.findRequiredViewAsType(source, R.id.ico_whitepaper, "field 'whitepaper'", TextView.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.details_content, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.notificationsButton = Utils.findRequiredViewAsType(source, R.id.notification_fab, "field 'notificationsButton'", FloatingActionButton.class);
    target.mDaysLeft = Utils.findRequiredViewAsType(source, R.id.time_left_days, "field 'mDaysLeft'", TextView.class);
    target.mHoursLeft = Utils.findRequiredViewAsType(source, R.id.time_left_hours, "field 'mHoursLeft'", TextView.class);
    target.mMinutesLeft = Utils.findRequiredViewAsType(source, R.id.time_left_minutes, "field 'mMinutesLeft'", TextView.class);
    target.mSecondsLeft = Utils.findRequiredViewAsType(source, R.id.time_left_seconds, "field 'mSecondsLeft'", TextView.class);
    target.mDaysText = Utils.findRequiredViewAsType(source, R.id.days_text, "field 'mDaysText'", TextView.class);
    target.mHoursText = Utils.findRequiredViewAsType(source, R.id.hours_text, "field 'mHoursText'", TextView.class);
    target.mMinutesText = Utils.findRequiredViewAsType(source, R.id.minutes_text, "field 'mMinutesText'", TextView.class);
    target.mSecondsText = Utils.findRequiredViewAsType(source, R.id.seconds_text, "field 'mSecondsText'", TextView.class);
    target.daysContainer = Utils.findRequiredViewAsType(source, R.id.days_container, "field 'daysContainer'", LinearLayout.class);
    target.hoursContainer = Utils.findRequiredViewAsType(source, R.id.hours_container, "field 'hoursContainer'", LinearLayout.class);
    target.minutesContainer = Utils.findRequiredViewAsType(source, R.id.minutes_container, "field 'minutesContainer'", LinearLayout.class);
    target.secondsContainer = Utils.findRequiredViewAsType(source, R.id.seconds_container, "field 'secondsContainer'", LinearLayout.class);
    // The method description is what the error message names if the back view is missing.
    view = Utils.findRequiredView(source, R.id.details_back, "method 'onBackClick'");
    detailsBackView = view;
    // DebouncingOnClickListener ignores a click that follows another before its re-enable callback
    // runs on the main thread, so a fast double tap reaches onBackClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailsView target = this.target;
    // Copying to a local and nulling the field before clearing means a repeated call hits this
    // check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments, DetailsView methods that use the bound views must not run, since
    // every field read here is null.
    target.toolbar = null;
    target.icoPicture = null;
    target.toolbarSubscribeImage = null;
    target.toolbarTitle = null;
    target.description = null;
    target.criteria = null;
    target.criteriaContainer = null;
    target.whereToBuyContainer = null;
    target.platform = null;
    target.whereToBuy = null;
    target.whitepaper = null;
    target.coordinatorLayout = null;
    target.notificationsButton = null;
    target.mDaysLeft = null;
    target.mHoursLeft = null;
    target.mMinutesLeft = null;
    target.mSecondsLeft = null;
    target.mDaysText = null;
    target.mHoursText = null;
    target.mMinutesText = null;
    target.mSecondsText = null;
    target.daysContainer = null;
    target.hoursContainer = null;
    target.minutesContainer = null;
    target.secondsContainer = null;

    // Removing the listener stops the back view from holding the DetailsView through the anonymous
    // listener's captured target.
    detailsBackView.setOnClickListener(null);
    detailsBackView = null;
  }
}
