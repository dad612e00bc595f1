package com.pellevan.myticketbuddy.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellevan.myticketbuddy.R;

public class Board_dropping_points_ViewBinding implements Unbinder {
  private Board_dropping_points target;

  @UiThread
  public Board_dropping_points_ViewBinding(Board_dropping_points target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Board_dropping_points_ViewBinding(final Board_dropping_points target, View source) {
    this.target = target;

    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Board_dropping_points target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpager = null;
  }
}
