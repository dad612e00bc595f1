/*
 * Connects a Signup instance to its eight views, each found in the source view and stored in the
 * matching field. The Register and Login_Here views also get debouncing click listeners that call
 * Register() and login_here(). Those two views are kept in fields so that unbind() can remove
 * their listeners after clearing the activity's references. A second unbind() throws.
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

public class Signup_ViewBinding implements Unbinder {
  private Signup target;

  private View view2131230754;

  private View view2131230740;

  @UiThread
  public Signup_ViewBinding(Signup target) {
    // With no source given, views are looked up in the window's decor view, which covers the whole
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Signup_ViewBinding(final Signup target, View source) {
    this.target = target;

    View view;
    target.Name = Utils.findRequiredViewAsType(source, R.id.Name, "field 'Name'", TextView.class);
    target.Email_Id = Utils.findRequiredViewAsType(source, R.id.Email_Id, "field 'Email_Id'", TextView.class);
    target.Mobile_No = Utils.findRequiredViewAsType(source, R.id.Mobile_No, "field 'Mobile_No'", TextView.class);
    target.Password = Utils.findRequiredViewAsType(source, R.id.Password, "field 'Password'", TextView.class);
    // One lookup serves both the field and the click method.
    view = Utils.findRequiredView(source, R.id.Register, "field 'Register' and method 'Register'");
    target.Register = Utils.castView(view, R.id.Register, "field 'Register'", TextView.class);
    view2131230754 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Register();
      }
    });
    // Same steps as for Register: one lookup, a typed cast into Login_Here, and a listener that
    // calls login_here().
    view = Utils.findRequiredView(source, R.id.Login_Here, "field 'Login_Here' and method 'login_here'");
    target.Login_Here = Utils.castView(view, R.id.Login_Here, "field 'Login_Here'", TextView.class);
    view2131230740 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login_here();
      }
    });
    target.Parent_Layout = Utils.findRequiredViewAsType(source, R.id.Parent_Layout, "field 'Parent_Layout'", RelativeLayout.class);
    target.loader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'loader'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Signup target = this.target;
    // target is cleared first, so a repeated call fails at once instead of touching views that
    // were already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.Name = null;
    target.Email_Id = null;
    target.Mobile_No = null;
    target.Password = null;
    target.Register = null;
    target.Login_Here = null;
    target.Parent_Layout = null;
    target.loader = null;

    // Removing the listeners stops the stored views from calling into the released activity.
    view2131230754.setOnClickListener(null);
    view2131230754 = null;
    view2131230740.setOnClickListener(null);
    view2131230740 = null;
  }
}
