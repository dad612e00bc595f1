/*
 * Looks up Login's views, stores them in its fields and routes clicks on the forgot-password,
 * login and register views to Login's methods. The three clicked views are also kept here so that
 * unbind can detach their listeners after nulling every field. Calling unbind on an already
 * cleared binding throws.
 */
package com.pellevan.myticketbuddy.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellevan.myticketbuddy.R;

public class Login_ViewBinding implements Unbinder {
  private Login target;

  private View register_nowView;
  private View login_NowView;
  private View forgot_PasswordView;

  @UiThread
  public Login_ViewBinding(Login target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Login_ViewBinding(final Login target, View source) {
    this.target = target;

    View view;
    // A missing view, or one of another type, makes this throw with the field named from the
    // description string.
    target.Email_Id = Utils.findRequiredViewAsType(source, R.id.Email_Id, "field 'Email_Id'", TextView.class);
    target.Password = Utils.findRequiredViewAsType(source, R.id.Password, "field 'Password'", TextView.class);
    // Fetched as a plain View first, so the same reference gets both the cast for the field and
    // the click listener.
    view = Utils.findRequiredView(source, R.id.Forgot_Password, "field 'Forgot_Password' and method 'Forgot_Password'");
    target.Forgot_Password = Utils.castView(view, R.id.Forgot_Password, "field 'Forgot_Password'", TextView.class);
    forgot_PasswordView = view;
    // The debouncing listener lets one click through and ignores others that arrive before the
    // main thread re-enables it, so a double tap calls Forgot_Password once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Forgot_Password();
      }
    });
    view = Utils.findRequiredView(source, R.id.Login_Now, "field 'Login_Now' and method 'Login_Now'");
    target.Login_Now = Utils.castView(view, R.id.Login_Now, "field 'Login_Now'", TextView.class);
    login_NowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Login_Now();
      }
    });
    // The field is Register_Now but the method called is Register_now; the two names differ in
    // case.
    view = Utils.findRequiredView(source, R.id.Register_Now, "field 'Register_Now' and method 'Register_now'");
    target.Register_Now = Utils.castView(view, R.id.Register_Now, "field 'Register_Now'", TextView.class);
    register_nowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Register_now();
      }
    });
    target.loader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'loader'", RelativeLayout.class);
    target.Parent_Layout = Utils.findRequiredViewAsType(source, R.id.Parent_Layout, "field 'Parent_Layout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Login target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.Email_Id = null;
    target.Password = null;
    target.Forgot_Password = null;
    target.Login_Now = null;
    target.Register_Now = null;
    target.loader = null;
    target.Parent_Layout = null;

    // Clearing the listeners drops the anonymous classes that still hold the final target
    // reference.
    register_nowView.setOnClickListener(null);
    register_nowView = null;
    login_NowView.setOnClickListener(null);
    login_NowView = null;
    forgot_PasswordView.setOnClickListener(null);
    forgot_PasswordView = null;
  }
}
