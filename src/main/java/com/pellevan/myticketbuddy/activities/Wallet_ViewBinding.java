/*
 * Connects Wallet's view fields and click handlers to its layout; ButterKnife.bind uses this class
 * for Wallet. The constructor looks each annotated view up in source, assigns it, and routes
 * clicks on Login, Signup and refund_amount to Log_in, Sign_up and refund. It keeps those three
 * views so unbind can detach their listeners. unbind clears every field and may run only once per
 * binding.
 */
package com.pellevan.myticketbuddy.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellevan.myticketbuddy.R;

public class Wallet_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null here marks the binding as already released.
   */
  private Wallet target;

  private View view2131230739;

  private View view2131230759;

  private View view2131231143;

  @UiThread
  public Wallet_ViewBinding(Wallet target) {
    // Binding to the activity searches its whole window, from the decor view down.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Wallet_ViewBinding(final Wallet target, View source) {
    this.target = target;

    View view;
    // The required lookups throw an exception naming the field when the id is absent or the view
    // has another type, so a layout change shows up at bind time instead of as a null field later.
    target.MTB_Wallet = Utils.findRequiredViewAsType(source, R.id.MTB_Wallet, "field 'MTB_Wallet'", TextView.class);
    target.MTB_Cash = Utils.findRequiredViewAsType(source, R.id.MTB_Cash, "field 'MTB_Cash'", TextView.class);
    target.login_panel = Utils.findRequiredViewAsType(source, R.id.login_panel, "field 'login_panel'", CardView.class);
    target.wallet_panel = Utils.findRequiredViewAsType(source, R.id.wallet_panel, "field 'wallet_panel'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.Login, "field 'Login' and method 'Log_in'");
    target.Login = Utils.castView(view, R.id.Login, "field 'Login'", TextView.class);
    view2131230739 = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double tap
    // runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Log_in();
      }
    });
    view = Utils.findRequiredView(source, R.id.Signup, "field 'Signup' and method 'Sign_up'");
    target.Signup = Utils.castView(view, R.id.Signup, "field 'Signup'", TextView.class);
    view2131230759 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Sign_up();
      }
    });
    view = Utils.findRequiredView(source, R.id.refund_amount, "field 'refund_amount' and method 'refund'");
    target.refund_amount = Utils.castView(view, R.id.refund_amount, "field 'refund_amount'", TextView.class);
    view2131231143 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refund();
      }
    });
    target.Loader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'Loader'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Wallet target = this.target;
    // A second unbind throws because the first has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.MTB_Wallet = null;
    target.MTB_Cash = null;
    target.login_panel = null;
    target.wallet_panel = null;
    target.Login = null;
    target.Signup = null;
    target.refund_amount = null;
    target.Loader = null;

    view2131230739.setOnClickListener(null);
    view2131230739 = null;
    view2131230759.setOnClickListener(null);
    view2131230759 = null;
    view2131231143.setOnClickListener(null);
    view2131231143 = null;
  }
}
