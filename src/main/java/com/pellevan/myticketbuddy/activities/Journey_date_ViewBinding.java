/*
 * Connects a Journey_date instance to its layout. The constructor looks up five views by id,
 * stores them in the activity's fields, and sets click handlers on the two shortcut rows that call
 * today_date and tomorrow_date. unbind reverses this by clearing the fields and detaching the
 * handlers, and it may run only once.
 */
package com.pellevan.myticketbuddy.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellevan.myticketbuddy.R;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

public class Journey_date_ViewBinding implements Unbinder {
  private Journey_date target;

  private View todayDateClickView;

  private View tomorrowDateClickView;

  @UiThread
  public Journey_date_ViewBinding(Journey_date target) {
    // Given only the activity, the lookup starts at its window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Journey_date_ViewBinding(final Journey_date target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type throws an exception whose message names the field.
    target.today = Utils.findRequiredViewAsType(source, R.id.today, "field 'today'", TextView.class);
    target.tomorrow = Utils.findRequiredViewAsType(source, R.id.tomorrow, "field 'tomorrow'", TextView.class);
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView2, "field 'calendarView'", MaterialCalendarView.class);
    view = Utils.findRequiredView(source, R.id.today_date, "field 'today_date' and method 'today_date'");
    target.today_date = Utils.castView(view, R.id.today_date, "field 'today_date'", LinearLayout.class);
    todayDateClickView = view;
    // DebouncingOnClickListener drops clicks that arrive right after an accepted one, so a double
    // tap writes j_date and navigates once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.today_date();
      }
    });
    view = Utils.findRequiredView(source, R.id.tomorrow_date, "field 'tomorrow_date' and method 'tomorrow_date'");
    target.tomorrow_date = Utils.castView(view, R.id.tomorrow_date, "field 'tomorrow_date'", LinearLayout.class);
    tomorrowDateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tomorrow_date();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Journey_date target = this.target;
    // target is nulled first, so a second unbind fails with this exception instead of touching
    // fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.today = null;
    target.tomorrow = null;
    target.calendarView = null;
    target.today_date = null;
    target.tomorrow_date = null;

    // Removing the listeners drops the references to target that the anonymous click handlers
    // hold.
    todayDateClickView.setOnClickListener(null);
    todayDateClickView = null;
    tomorrowDateClickView.setOnClickListener(null);
    tomorrowDateClickView = null;
  }
}
