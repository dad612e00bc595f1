/*
 * Wires the BusLayout screen to its layout. It fills the activity's view fields from a root view
 * and forwards taps on lower_t, upper_t, book_now and amount to the activity's methods of the same
 * names. Every lookup is required, so a layout lacking any id fails at bind time. The four
 * clickable views are also held here, because unbind nulls the activity's fields first and still
 * needs them to remove the listeners. A second unbind throws.
 */
package com.pellevan.myticketbuddy.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellevan.myticketbuddy.R;

public class BusLayout_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private BusLayout target;

  /**
   * Holds the lower_t view for unbind; the next three view fields do the same for upper_t,
   * book_now and amount, in that order.
   */
  private View view2131361827;

  private View view2131362109;

  private View view2131361831;

  private View view2131361806;

  @UiThread
  public BusLayout_ViewBinding(BusLayout target) {
    // Binds against the whole window, which holds the layout only after the activity has set its
    // content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusLayout_ViewBinding(final BusLayout target, View source) {
    this.target = target;

    View view;
    // A required lookup throws, naming the quoted field, when the id is absent or the view is not
    // the given class. A missing id is therefore reported here rather than as a later null
    // pointer.
    target.bottom_sheet = Utils.findRequiredViewAsType(source, R.id.bottom_sheet, "field 'bottom_sheet'", LinearLayout.class);
    // The six seat_layout lists and the five u_seat_layout lists are bound one by one, and each id
    // has to be present in the layout for binding to succeed.
    target.seat_layout = Utils.findRequiredViewAsType(source, R.id.seat_layout, "field 'seat_layout'", RecyclerView.class);
    target.seat_layout2 = Utils.findRequiredViewAsType(source, R.id.seat_layout2, "field 'seat_layout2'", RecyclerView.class);
    target.seat_layout3 = Utils.findRequiredViewAsType(source, R.id.seat_layout3, "field 'seat_layout3'", RecyclerView.class);
    target.seat_layout4 = Utils.findRequiredViewAsType(source, R.id.seat_layout4, "field 'seat_layout4'", RecyclerView.class);
    target.seat_layout5 = Utils.findRequiredViewAsType(source, R.id.seat_layout5, "field 'seat_layout5'", RecyclerView.class);
    target.seat_layout6 = Utils.findRequiredViewAsType(source, R.id.seat_layout6, "field 'seat_layout6'", RecyclerView.class);
    target.uplow_area = Utils.findRequiredViewAsType(source, R.id.uplow_area, "field 'uplow_area'", LinearLayout.class);
    target.gap = Utils.findRequiredViewAsType(source, R.id.gap, "field 'gap'", TextView.class);
    target.cseat = Utils.findRequiredViewAsType(source, R.id.cseat, "field 'cseat'", TextView.class);
    target.rate_list = Utils.findRequiredViewAsType(source, R.id.rate_list, "field 'rate_list'", RecyclerView.class);
    target.u_seat_layout = Utils.findRequiredViewAsType(source, R.id.u_seat_layout, "field 'u_seat_layout'", RecyclerView.class);
    target.u_seat_layout2 = Utils.findRequiredViewAsType(source, R.id.u_seat_layout2, "field 'u_seat_layout2'", RecyclerView.class);
    target.u_seat_layout3 = Utils.findRequiredViewAsType(source, R.id.u_seat_layout3, "field 'u_seat_layout3'", RecyclerView.class);
    target.u_seat_layout4 = Utils.findRequiredViewAsType(source, R.id.u_seat_layout4, "field 'u_seat_layout4'", RecyclerView.class);
    target.u_seat_layout5 = Utils.findRequiredViewAsType(source, R.id.u_seat_layout5, "field 'u_seat_layout5'", RecyclerView.class);
    target.lower_seat = Utils.findRequiredViewAsType(source, R.id.lower_seat, "field 'lower_seat'", LinearLayout.class);
    target.upper_seat = Utils.findRequiredViewAsType(source, R.id.upper_seat, "field 'upper_seat'", LinearLayout.class);
    target.u_gap = Utils.findRequiredViewAsType(source, R.id.u_gap, "field 'u_gap'", TextView.class);
    // Lookup and cast are split so the same view can be stored in lower_t and also given a click
    // listener. The message names both the field and the method.
    view = Utils.findRequiredView(source, R.id.lower_t, "field 'lower_t' and method 'lower_t'");
    target.lower_t = Utils.castView(view, R.id.lower_t, "field 'lower_t'", TextView.class);
    view2131361827 = view;
    // The debouncing listener ignores a tap that arrives before an earlier one has been released,
    // so a quick double tap calls lower_t() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lower_t();
      }
    });
    target.steering_wheel = Utils.findRequiredViewAsType(source, R.id.steering_wheel, "field 'steering_wheel'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.upper_t, "field 'upper_t' and method 'upper_t'");
    target.upper_t = Utils.castView(view, R.id.upper_t, "field 'upper_t'", TextView.class);
    view2131362109 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.upper_t();
      }
    });
    target.seat_no = Utils.findRequiredViewAsType(source, R.id.seat_no, "field 'seat_no'", TextView.class);
    view = Utils.findRequiredView(source, R.id.book_now, "field 'book_now' and method 'book_now'");
    target.book_now = Utils.castView(view, R.id.book_now, "field 'book_now'", TextView.class);
    view2131361831 = view;
    // The same debouncing applies here, so a double tap on book_now reaches the activity's
    // book_now() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.book_now();
      }
    });
    view = Utils.findRequiredView(source, R.id.amount, "field 'amount' and method 'amount'");
    target.amount = Utils.castView(view, R.id.amount, "field 'amount'", TextView.class);
    view2131361806 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.amount();
      }
    });
    // The scroll containers are cast to ScrollView and NestedScrollView, and a layout element of
    // another class fails the cast here.
    target.bus_layout_view = Utils.findRequiredViewAsType(source, R.id.bus_layout_view, "field 'bus_layout_view'", ScrollView.class);
    target.sl1 = Utils.findRequiredViewAsType(source, R.id.sl1, "field 'sl1'", NestedScrollView.class);
    target.sl2 = Utils.findRequiredViewAsType(source, R.id.sl2, "field 'sl2'", NestedScrollView.class);
    target.sl4 = Utils.findRequiredViewAsType(source, R.id.sl4, "field 'sl4'", NestedScrollView.class);
    target.sl5 = Utils.findRequiredViewAsType(source, R.id.sl5, "field 'sl5'", NestedScrollView.class);
    target.u_sl1 = Utils.findRequiredViewAsType(source, R.id.u_sl1, "field 'u_sl1'", NestedScrollView.class);
    target.u_sl2 = Utils.findRequiredViewAsType(source, R.id.u_sl2, "field 'u_sl2'", NestedScrollView.class);
    target.u_sl4 = Utils.findRequiredViewAsType(source, R.id.u_sl4, "field 'u_sl4'", NestedScrollView.class);
    target.u_sl5 = Utils.findRequiredViewAsType(source, R.id.u_sl5, "field 'u_sl5'", NestedScrollView.class);
    target.loader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'loader'", RelativeLayout.class);
    target.seat_display = Utils.findRequiredViewAsType(source, R.id.seat_display, "field 'seat_display'", LinearLayout.class);
    // The id is b_viewpager while the field is viewpager, so renaming either side must keep this
    // mapping in step.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.b_viewpager, "field 'viewpager'", ViewPager.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so any later call fails on the null check above.
    this.target = null;

    // Nulling every bound field lets the views be collected with the layout; the activity must not
    // use these fields after unbind.
    target.bottom_sheet = null;
    target.seat_layout = null;
    target.seat_layout2 = null;
    target.seat_layout3 = null;
    target.seat_layout4 = null;
    target.seat_layout5 = null;
    target.seat_layout6 = null;
    target.uplow_area = null;
    target.gap = null;
    target.cseat = null;
    target.rate_list = null;
    target.u_seat_layout = null;
    target.u_seat_layout2 = null;
    target.u_seat_layout3 = null;
    target.u_seat_layout4 = null;
    target.u_seat_layout5 = null;
    target.lower_seat = null;
    target.upper_seat = null;
    target.u_gap = null;
    target.lower_t = null;
    target.steering_wheel = null;
    target.upper_t = null;
    target.seat_no = null;
    target.book_now = null;
    target.amount = null;
    target.bus_layout_view = null;
    target.sl1 = null;
    target.sl2 = null;
    target.sl4 = null;
    target.sl5 = null;
    target.u_sl1 = null;
    target.u_sl2 = null;
    target.u_sl4 = null;
    target.u_sl5 = null;
    target.loader = null;
    target.seat_display = null;
    target.viewpager = null;
    target.tabs = null;

    // Listeners are removed through this object's own references because the activity's lower_t,
    // upper_t, book_now and amount were nulled above. Removing them releases the anonymous
    // listeners that hold the activity.
    view2131361827.setOnClickListener(null);
    view2131361827 = null;
    view2131362109.setOnClickListener(null);
    view2131362109 = null;
    view2131361831.setOnClickListener(null);
    view2131361831 = null;
    view2131361806.setOnClickListener(null);
    view2131361806 = null;
  }
}
