/*
 * Binds the Forgot_pass screen's two password fields, reset button and loader into the target, and
 * routes reset clicks to reset() through a debouncing listener. unbind() nulls those fields and
 * removes the listener, and a second call throws.
 */
package com.pellevan.myticketbuddy.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellevan.myticketbuddy.R;

public class Forgot_pass_ViewBinding implements Unbinder {
  private Forgot_pass target;

  private View resetView;

  @UiThread
  public Forgot_pass_ViewBinding(Forgot_pass target) {
    // Uses the window's decor view as the search root, so setContentView must already have run on
    // the target.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Forgot_pass_ViewBinding(final Forgot_pass target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error naming its field when the id is missing or the view has the
    // wrong type.
    target.pass = Utils.findRequiredViewAsType(source, R.id.pass, "field 'pass'", EditText.class);
    target.cpass = Utils.findRequiredViewAsType(source, R.id.cpass, "field 'cpass'", EditText.class);
    view = Utils.findRequiredView(source, R.id.reset, "field 'reset' and method 'reset'");
    target.reset = Utils.castView(view, R.id.reset, "field 'reset'", TextView.class);
    resetView = view;
    // Repeated rapid taps reach reset() once, so the check-and-post sequence is not started twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reset();
      }
    });
    target.loader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'loader'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Forgot_pass target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pass = null;
    target.cpass = null;
    target.reset = null;
    target.loader = null;

    // Detaching the listener drops its captured reference to the activity.
    resetView.setOnClickListener(null);
    resetView = null;
  }
}
