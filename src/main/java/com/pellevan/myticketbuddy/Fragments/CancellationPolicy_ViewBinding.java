/*
 * Binds the three views that CancellationPolicy reads in onActivityCreated to its fields, looking
 * each one up by id in the inflated root. unbind clears them again. A binding serves one target
 * and can be unbound once.
 */
package com.pellevan.myticketbuddy.Fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellevan.myticketbuddy.R;

public class CancellationPolicy_ViewBinding implements Unbinder {
  private CancellationPolicy target;

  @UiThread
  public CancellationPolicy_ViewBinding(CancellationPolicy target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class raises an exception here, so the fragment's layout
    // must contain all three.
    target.seat_policy = Utils.findRequiredViewAsType(source, R.id.seat_policy, "field 'seat_policy'", RecyclerView.class);
    target.policy_view = Utils.findRequiredViewAsType(source, R.id.policy_view, "field 'policy_view'", LinearLayout.class);
    target.seat_price = Utils.findRequiredViewAsType(source, R.id.seat_price, "field 'seat_price'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CancellationPolicy target = this.target;
    // On a second call the target is already null, so unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.seat_policy = null;
    target.policy_view = null;
    target.seat_price = null;
  }
}
