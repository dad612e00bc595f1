/*
 * Wires the Available_buses screen to its layout. The constructor looks up nine views in the given
 * root and stores them in the activity's fields. It also attaches click listeners that forward
 * taps on time, seat, price, left_shift and right_shift to the activity's methods of the same
 * names. The five clickable views are also kept in this object's own fields, so unbind can detach
 * their listeners after it has nulled the activity's references. unbind may run only once.
 */
package com.pellevan.myticketbuddy.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellevan.myticketbuddy.R;

import pl.droidsonroids.gif.GifTextView;

public class Available_buses_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value is what marks the bindings as already cleared.
   */
  private Available_buses target;

  private View view2131361845;

  private View view2131361810;

  private View view2131361819;

  private View view2131361857;

  private View view2131361859;

  @UiThread
  public Available_buses_ViewBinding(Available_buses target) {
    // Uses the window's decor view as the lookup root, so the activity must already have set its
    // content view when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Available_buses_ViewBinding(final Available_buses target, View source) {
    this.target = target;

    View view;
    // A required lookup throws, naming the quoted field, if the id is absent or the view is of
    // another class. A layout lacking any of these ids therefore fails here rather than later.
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", GifTextView.class);
    target.bus_list = Utils.findRequiredViewAsType(source, R.id.bus_list, "field 'bus_list'", RecyclerView.class);
    target.msg = Utils.findRequiredViewAsType(source, R.id.msg, "field 'msg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.time, "field 'time' and method 'time'");
    target.time = Utils.castView(view, R.id.time, "field 'time'", TextView.class);
    // Kept here so unbind can still reach this view after target.time has been set to null.
    view2131361845 = view;
    // The debouncing listener ignores a tap that arrives before an earlier one has been released,
    // so a quick double tap calls time() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.time();
      }
    });
    view = Utils.findRequiredView(source, R.id.seat, "field 'seat' and method 'seat'");
    target.seat = Utils.castView(view, R.id.seat, "field 'seat'", TextView.class);
    view2131361810 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.seat();
      }
    });
    view = Utils.findRequiredView(source, R.id.price, "field 'price' and method 'price'");
    target.price = Utils.castView(view, R.id.price, "field 'price'", TextView.class);
    view2131361819 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.price();
      }
    });
    view = Utils.findRequiredView(source, R.id.left_shift, "field 'left_shift' and method 'left_shift'");
    target.left_shift = Utils.castView(view, R.id.left_shift, "field 'left_shift'", ImageView.class);
    view2131361857 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.left_shift();
      }
    });
    view = Utils.findRequiredView(source, R.id.right_shift, "field 'right_shift' and method 'right_shift'");
    target.right_shift = Utils.castView(view, R.id.right_shift, "field 'right_shift'", ImageView.class);
    view2131361859 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.right_shift();
      }
    });
    target.view_date = Utils.findRequiredViewAsType(source, R.id.view_date, "field 'view_date'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Available_buses target = this.target;
    // A second unbind throws here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loading = null;
    target.bus_list = null;
    target.msg = null;
    target.time = null;
    target.seat = null;
    target.price = null;
    target.left_shift = null;
    target.right_shift = null;
    target.view_date = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so these views no
    // longer keep it reachable.
    view2131361845.setOnClickListener(null);
    view2131361845 = null;
    view2131361810.setOnClickListener(null);
    view2131361810 = null;
    view2131361819.setOnClickListener(null);
    view2131361819 = null;
    view2131361857.setOnClickListener(null);
    view2131361857 = null;
    view2131361859.setOnClickListener(null);
    view2131361859 = null;
  }
}
