/*
 * Ties Passenger_details to its layout: the trip header, boarding and dropping times and points,
 * contact email and mobile, and the loader. It also binds six passenger rows, each with name, age,
 * male and female radio buttons, seat image and seat number, plus five co_passenger containers.
 * Clicks on b_point, d_point and continue_booking call the methods of the same names through
 * debouncing listeners. Those three views are kept in fields so that unbind can detach their
 * listeners; unbind nulls every bound field and throws if called a second time.
 */
package com.pellevan.myticketbuddy.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellevan.myticketbuddy.R;

public class Passenger_details_ViewBinding implements Unbinder {
  private Passenger_details target;

  private View b_pointView;
  private View d_pointView;
  private View continue_bookingView;

  @UiThread
  public Passenger_details_ViewBinding(Passenger_details target) {
    // The decor view is used as the search root, so any view in the activity's window can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Passenger_details_ViewBinding(final Passenger_details target, View source) {
    // The target is stored first so that unbind can later find it and clear its fields.
    this.target = target;

    // Reused for each clicked view: it holds the looked-up view long enough to cast it into the
    // field, keep it for unbind and attach the listener.
    View view;
    // Here target.source is the activity's field, while the bare source is the root view passed
    // in; renaming either needs care to keep the two apart.
    target.source = Utils.findRequiredViewAsType(source, R.id.source, "field 'source'", TextView.class);
    target.destination = Utils.findRequiredViewAsType(source, R.id.destination, "field 'destination'", TextView.class);
    // The field carries a _1 suffix that the view id lacks, so renaming the layout id means
    // changing R.id.operator_name here, not the field name; the same holds for bus_type_1 and
    // dep_time_1.
    target.operator_name_1 = Utils.findRequiredViewAsType(source, R.id.operator_name, "field 'operator_name_1'", TextView.class);
    target.bus_type_1 = Utils.findRequiredViewAsType(source, R.id.bus_type, "field 'bus_type_1'", TextView.class);
    target.dep_time_1 = Utils.findRequiredViewAsType(source, R.id.dep_time, "field 'dep_time_1'", TextView.class);
    target.fare_price = Utils.findRequiredViewAsType(source, R.id.fare_price, "field 'fare_price'", TextView.class);
    target.b_time = Utils.findRequiredViewAsType(source, R.id.b_time, "field 'b_time'", TextView.class);
    target.d_time = Utils.findRequiredViewAsType(source, R.id.d_time, "field 'd_time'", TextView.class);
    // b_point is both a bound field and a click target; a failed lookup throws with both named in
    // the description.
    view = Utils.findRequiredView(source, R.id.b_point, "field 'b_point' and method 'b_point'");
    target.b_point = Utils.castView(view, R.id.b_point, "field 'b_point'", TextView.class);
    b_pointView = view;
    // Debouncing lets a quick double tap reach b_point only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.b_point();
      }
    });
    view = Utils.findRequiredView(source, R.id.d_point, "field 'd_point' and method 'd_point'");
    target.d_point = Utils.castView(view, R.id.d_point, "field 'd_point'", TextView.class);
    d_pointView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.d_point();
      }
    });
    // Plain field bindings follow; each one throws if its view is missing from the layout or is
    // not of the class given.
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", TextView.class);
    target.Mobile_No = Utils.findRequiredViewAsType(source, R.id.Mobile_No, "field 'Mobile_No'", TextView.class);
    target.name1 = Utils.findRequiredViewAsType(source, R.id.name1, "field 'name1'", TextView.class);
    target.age1 = Utils.findRequiredViewAsType(source, R.id.age1, "field 'age1'", TextView.class);
    // The two gender options of each row are bound as separate RadioButton fields.
    target.male1 = Utils.findRequiredViewAsType(source, R.id.male1, "field 'male1'", RadioButton.class);
    target.female1 = Utils.findRequiredViewAsType(source, R.id.female1, "field 'female1'", RadioButton.class);
    target.img_seat1 = Utils.findRequiredViewAsType(source, R.id.img_seat1, "field 'img_seat1'", ImageView.class);
    target.seatno1 = Utils.findRequiredViewAsType(source, R.id.seatno1, "field 'seatno1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.continue_booking, "field 'continue_booking' and method 'continue_booking'");
    target.continue_booking = Utils.castView(view, R.id.continue_booking, "field 'continue_booking'", TextView.class);
    continue_bookingView = view;
    // A debounced click on continue_booking calls the method of the same name once for a burst of
    // taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.continue_booking();
      }
    });
    // co_passenger1 is bound after row 1's views and before row 2's; each container up to
    // co_passenger5 follows the row with its number, and there is no co_passenger6.
    target.co_passenger1 = Utils.findRequiredViewAsType(source, R.id.co_passenger1, "field 'co_passenger1'", RelativeLayout.class);
    target.name2 = Utils.findRequiredViewAsType(source, R.id.name2, "field 'name2'", TextView.class);
    target.age2 = Utils.findRequiredViewAsType(source, R.id.age2, "field 'age2'", TextView.class);
    target.male2 = Utils.findRequiredViewAsType(source, R.id.male2, "field 'male2'", RadioButton.class);
    target.female2 = Utils.findRequiredViewAsType(source, R.id.female2, "field 'female2'", RadioButton.class);
    target.img_seat2 = Utils.findRequiredViewAsType(source, R.id.img_seat2, "field 'img_seat2'", ImageView.class);
    target.seatno2 = Utils.findRequiredViewAsType(source, R.id.seatno2, "field 'seatno2'", TextView.class);
    target.co_passenger2 = Utils.findRequiredViewAsType(source, R.id.co_passenger2, "field 'co_passenger2'", RelativeLayout.class);
    target.name3 = Utils.findRequiredViewAsType(source, R.id.name3, "field 'name3'", TextView.class);
    target.age3 = Utils.findRequiredViewAsType(source, R.id.age3, "field 'age3'", TextView.class);
    target.male3 = Utils.findRequiredViewAsType(source, R.id.male3, "field 'male3'", RadioButton.class);
    target.female3 = Utils.findRequiredViewAsType(source, R.id.female3, "field 'female3'", RadioButton.class);
    target.img_seat3 = Utils.findRequiredViewAsType(source, R.id.img_seat3, "field 'img_seat3'", ImageView.class);
    target.seatno3 = Utils.findRequiredViewAsType(source, R.id.seatno3, "field 'seatno3'", TextView.class);
    target.co_passenger3 = Utils.findRequiredViewAsType(source, R.id.co_passenger3, "field 'co_passenger3'", RelativeLayout.class);
    target.name4 = Utils.findRequiredViewAsType(source, R.id.name4, "field 'name4'", TextView.class);
    target.age4 = Utils.findRequiredViewAsType(source, R.id.age4, "field 'age4'", TextView.class);
    target.male4 = Utils.findRequiredViewAsType(source, R.id.male4, "field 'male4'", RadioButton.class);
    target.female4 = Utils.findRequiredViewAsType(source, R.id.female4, "field 'female4'", RadioButton.class);
    target.img_seat4 = Utils.findRequiredViewAsType(source, R.id.img_seat4, "field 'img_seat4'", ImageView.class);
    target.seatno4 = Utils.findRequiredViewAsType(source, R.id.seatno4, "field 'seatno4'", TextView.class);
    target.co_passenger4 = Utils.findRequiredViewAsType(source, R.id.co_passenger4, "field 'co_passenger4'", RelativeLayout.class);
    target.name5 = Utils.findRequiredViewAsType(source, R.id.name5, "field 'name5'", TextView.class);
    target.age5 = Utils.findRequiredViewAsType(source, R.id.age5, "field 'age5'", TextView.class);
    target.male5 = Utils.findRequiredViewAsType(source, R.id.male5, "field 'male5'", RadioButton.class);
    target.female5 = Utils.findRequiredViewAsType(source, R.id.female5, "field 'female5'", RadioButton.class);
    target.img_seat5 = Utils.findRequiredViewAsType(source, R.id.img_seat5, "field 'img_seat5'", ImageView.class);
    target.seatno5 = Utils.findRequiredViewAsType(source, R.id.seatno5, "field 'seatno5'", TextView.class);
    target.co_passenger5 = Utils.findRequiredViewAsType(source, R.id.co_passenger5, "field 'co_passenger5'", RelativeLayout.class);
    // Row 6 binds its radio buttons before its name and age; the order does not matter, since each
    // lookup stands alone.
    target.male6 = Utils.findRequiredViewAsType(source, R.id.male6, "field 'male6'", RadioButton.class);
    target.female6 = Utils.findRequiredViewAsType(source, R.id.female6, "field 'female6'", RadioButton.class);
    target.name6 = Utils.findRequiredViewAsType(source, R.id.name6, "field 'name6'", TextView.class);
    target.age6 = Utils.findRequiredViewAsType(source, R.id.age6, "field 'age6'", TextView.class);
    target.img_seat6 = Utils.findRequiredViewAsType(source, R.id.img_seat6, "field 'img_seat6'", ImageView.class);
    target.seatno6 = Utils.findRequiredViewAsType(source, R.id.seatno6, "field 'seatno6'", TextView.class);
    // The loader is bound as a RelativeLayout, so the view with this id must be one or a subclass
    // of it.
    target.loader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'loader'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Passenger_details target = this.target;
    // target is nulled before the fields, so a second unbind stops here with an exception instead
    // of running through the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is set back to null, in the same order.
    target.source = null;
    target.destination = null;
    target.operator_name_1 = null;
    target.bus_type_1 = null;
    target.dep_time_1 = null;
    target.fare_price = null;
    target.b_time = null;
    target.d_time = null;
    target.b_point = null;
    target.d_point = null;
    target.email = null;
    target.Mobile_No = null;
    target.name1 = null;
    target.age1 = null;
    target.male1 = null;
    target.female1 = null;
    target.img_seat1 = null;
    target.seatno1 = null;
    target.continue_booking = null;
    target.co_passenger1 = null;
    target.name2 = null;
    target.age2 = null;
    target.male2 = null;
    target.female2 = null;
    target.img_seat2 = null;
    target.seatno2 = null;
    target.co_passenger2 = null;
    target.name3 = null;
    target.age3 = null;
    target.male3 = null;
    target.female3 = null;
    target.img_seat3 = null;
    target.seatno3 = null;
    target.co_passenger3 = null;
    target.name4 = null;
    target.age4 = null;
    target.male4 = null;
    target.female4 = null;
    target.img_seat4 = null;
    target.seatno4 = null;
    target.co_passenger4 = null;
    target.name5 = null;
    target.age5 = null;
    target.male5 = null;
    target.female5 = null;
    target.img_seat5 = null;
    target.seatno5 = null;
    target.co_passenger5 = null;
    target.male6 = null;
    target.female6 = null;
    target.name6 = null;
    target.age6 = null;
    target.img_seat6 = null;
    target.seatno6 = null;
    target.loader = null;

    // Only b_point, d_point and continue_booking got listeners, so only they are detached; each
    // kept view is then dropped.
    b_pointView.setOnClickListener(null);
    b_pointView = null;
    d_pointView.setOnClickListener(null);
    d_pointView = null;
    continue_bookingView.setOnClickListener(null);
    continue_bookingView = null;
  }
}
