/*
 * Binds the views of a Verify_otp activity to its fields and routes clicks on the apply view to
 * its apply() method; unbind() undoes this. The one-argument constructor uses the window's decor
 * view as the search root and passes it to the two-argument constructor. That constructor looks up
 * each required id and casts the view to the field's type. Only the apply view gets a listener, so
 * it alone is kept in a field for unbind() to detach.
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

public class Verify_otp_ViewBinding implements Unbinder {
  private Verify_otp target;

  /**
   * Keeps the apply view so that unbind() can remove the click listener set on it.
   */
  private View view2131230799;

  @UiThread
  public Verify_otp_ViewBinding(Verify_otp target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Verify_otp_ViewBinding(final Verify_otp target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an error naming the field and method if source has no view with this
    // id, so a layout missing any bound id fails here rather than later.
    view = Utils.findRequiredView(source, R.id.apply, "field 'apply' and method 'apply'");
    target.apply = Utils.castView(view, R.id.apply, "field 'apply'", TextView.class);
    view2131230799 = view;
    // DebouncingOnClickListener guards against repeated taps in quick succession, so a fast double
    // tap on apply triggers apply() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.apply();
      }
    });
    target.mobile_no = Utils.findRequiredViewAsType(source, R.id.mobile_no, "field 'mobile_no'", TextView.class);
    target.o11 = Utils.findRequiredViewAsType(source, R.id.o11, "field 'o11'", EditText.class);
    target.o21 = Utils.findRequiredViewAsType(source, R.id.o21, "field 'o21'", EditText.class);
    target.o31 = Utils.findRequiredViewAsType(source, R.id.o31, "field 'o31'", EditText.class);
    target.o41 = Utils.findRequiredViewAsType(source, R.id.o41, "field 'o41'", EditText.class);
    target.o51 = Utils.findRequiredViewAsType(source, R.id.o51, "field 'o51'", EditText.class);
    target.o61 = Utils.findRequiredViewAsType(source, R.id.o61, "field 'o61'", EditText.class);
    target.loader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'loader'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Verify_otp target = this.target;
    // A second unbind() call throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.apply = null;
    target.mobile_no = null;
    target.o11 = null;
    target.o21 = null;
    target.o31 = null;
    target.o41 = null;
    target.o51 = null;
    target.o61 = null;
    target.loader = null;

    // Removing the listener drops the anonymous class's captured reference to the activity.
    view2131230799.setOnClickListener(null);
    view2131230799 = null;
  }
}
