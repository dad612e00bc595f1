/*
 * Connects Booking_ticket to its layout. The constructor finds the list, loading GIF, message text
 * and swipe container by id in the inflated view and stores each in the fragment's matching field.
 * unbind clears all four, after which the fragment must not touch them.
 */
package com.pellevan.myticketbuddy.Fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellevan.myticketbuddy.R;

import pl.droidsonroids.gif.GifTextView;

public class Booking_ticket_ViewBinding implements Unbinder {
  private Booking_ticket target;

  @UiThread
  public Booking_ticket_ViewBinding(Booking_ticket target, View source) {
    this.target = target;

    // Each lookup throws if the view is missing or has another type, naming the field in the
    // message.
    target.booked_list = Utils.findRequiredViewAsType(source, R.id.booked_list, "field 'booked_list'", RecyclerView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", GifTextView.class);
    target.msg = Utils.findRequiredViewAsType(source, R.id.msg, "field 'msg'", TextView.class);
    target.swipeContainer = Utils.findRequiredViewAsType(source, R.id.swipeContainer, "field 'swipeContainer'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Booking_ticket target = this.target;
    // A second unbind throws, because the first one cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the old view hierarchy.
    target.booked_list = null;
    target.loading = null;
    target.msg = null;
    target.swipeContainer = null;
  }
}
