/*
 * Wires a Cancel_ticket fragment's view fields to views inside its inflated layout, then releases
 * them again. The constructor fills each field by looking up an id in the given root view, and
 * unbind sets those same fields back to null; each binding instance can be unbound only once.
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

public class Cancel_ticket_ViewBinding implements Unbinder {
  private Cancel_ticket target;

  @UiThread
  public Cancel_ticket_ViewBinding(Cancel_ticket target, View source) {
    this.target = target;

    // Each lookup throws if the layout lacks the id or the view has another class. Three of these
    // ids end in 1 while their field names do not, so a rename on either side must keep this
    // pairing.
    target.cancelled_list = Utils.findRequiredViewAsType(source, R.id.cancelled_list, "field 'cancelled_list'", RecyclerView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading1, "field 'loading'", GifTextView.class);
    target.msg = Utils.findRequiredViewAsType(source, R.id.msg1, "field 'msg'", TextView.class);
    target.swipeContainer = Utils.findRequiredViewAsType(source, R.id.swipeContainer1, "field 'swipeContainer'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field nulled before the views are cleared, so a
    // second call finds null and throws instead of clearing twice.
    Cancel_ticket target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cancelled_list = null;
    target.loading = null;
    target.msg = null;
    target.swipeContainer = null;
  }
}
