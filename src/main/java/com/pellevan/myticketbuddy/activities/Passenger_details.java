/*
 * Collects the contact details and one passenger form per chosen seat, blocks those seats on the
 * server, then registers the booking and opens Payment_details. onCreate reads the trip, the
 * boarding point and the dropping point from three SharedPreferences files and the login state
 * from a fourth, fills the header, and calls get_details to show a co-passenger panel for each
 * seat after the first in the static seat_lists. continue_booking validates the forms, writes each
 * form into its seat_list entry and calls block_seat when every shown form is complete. block_seat
 * stores co-passengers in SQLite, posts the booking with OkHttp digest authentication and, on
 * success, calls sendcustomer_details. That method's Volley response saves order data and starts
 * Payment_details.
 */
package com.pellevan.myticketbuddy.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.format.DateFormat;
import android.util.Log;
import android.util.Patterns;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pellevan.myticketbuddy.Interfaces.IAlertListener;
import com.pellevan.myticketbuddy.List.Booking_list;
import com.pellevan.myticketbuddy.List.seat_list;
import com.pellevan.myticketbuddy.R;
import com.pellevan.myticketbuddy.services.JsonServiceHelper;
import com.pellevan.myticketbuddy.services.alertdialog;
import com.pellevan.myticketbuddy.volley.MySingleton;
import com.pellevan.myticketbuddy.utilities.Config;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.burgstaller.okhttp.AuthenticationCacheInterceptor;
import com.burgstaller.okhttp.CachingAuthenticatorDecorator;
import com.burgstaller.okhttp.digest.CachingAuthenticator;
import com.burgstaller.okhttp.digest.Credentials;
import com.burgstaller.okhttp.digest.DigestAuthenticator;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.IOException;
import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements IAlertListener so the alertdialog helper can report its button presses to onclick and
 * oncancel, keyed by the tag string passed when the dialog is shown.
 */
public class Passenger_details extends AppCompatActivity implements IAlertListener {
    @BindView(R.id.source)
    TextView source;
    @BindView(R.id.destination)
    TextView destination;
    @BindView(R.id.operator_name)
    TextView operator_name_1;
    @BindView(R.id.bus_type)
    TextView bus_type_1;
    @BindView(R.id.dep_time)
    TextView dep_time_1;
    @BindView(R.id.fare_price)
    TextView fare_price;
    @BindView(R.id.b_time)
    TextView b_time;
    @BindView(R.id.d_time)
    TextView d_time;
    @BindView(R.id.b_point)
    TextView b_point;
    @BindView(R.id.d_point)
    TextView d_point;
    @BindView(R.id.email)
    TextView email;
    @BindView(R.id.Mobile_No)
    TextView Mobile_No;
    /**
     * Fields ending in 1 hold the primary passenger, whose name also becomes customerName and
     * customerLastName in the block request.
     */
    @BindView(R.id.name1)
    TextView name1;
    @BindView(R.id.age1)
    TextView age1;
    @BindView(R.id.male1)
    RadioButton male1;
    @BindView(R.id.female1)
    RadioButton female1;
    @BindView(R.id.img_seat1)
    ImageView img_seat1;
    @BindView(R.id.seatno1)
    TextView seatno1;
    @BindView(R.id.continue_booking)
    TextView continue_booking;
    /**
     * Trip values read from MTB_Selected_route in onCreate. Both server requests reuse them.
     */
    String Leaving_from;
    String Going_to;
    String Journey_date;
    String operator_name;
    String bus_type;
    String dep_time;
    String arv_time;
    /**
     * Panel co_passenger1 holds the fields ending in 2. Each panel n holds the fields for seat
     * n+1, which is seat_lists index n.
     */
    @BindView(R.id.co_passenger1)
    RelativeLayout co_passenger1;
    @BindView(R.id.name2)
    TextView name2;
    @BindView(R.id.age2)
    TextView age2;
    @BindView(R.id.male2)
    RadioButton male2;
    @BindView(R.id.female2)
    RadioButton female2;
    @BindView(R.id.img_seat2)
    ImageView img_seat2;
    @BindView(R.id.seatno2)
    TextView seatno2;
    @BindView(R.id.co_passenger2)
    RelativeLayout co_passenger2;
    @BindView(R.id.name3)
    TextView name3;
    @BindView(R.id.age3)
    TextView age3;
    @BindView(R.id.male3)
    RadioButton male3;
    @BindView(R.id.female3)
    RadioButton female3;
    @BindView(R.id.img_seat3)
    ImageView img_seat3;
    @BindView(R.id.seatno3)
    TextView seatno3;
    @BindView(R.id.co_passenger3)
    RelativeLayout co_passenger3;
    @BindView(R.id.name4)
    TextView name4;
    @BindView(R.id.age4)
    TextView age4;
    @BindView(R.id.male4)
    RadioButton male4;
    @BindView(R.id.female4)
    RadioButton female4;
    @BindView(R.id.img_seat4)
    ImageView img_seat4;
    @BindView(R.id.seatno4)
    TextView seatno4;
    @BindView(R.id.co_passenger4)
    RelativeLayout co_passenger4;
    @BindView(R.id.name5)
    TextView name5;
    @BindView(R.id.age5)
    TextView age5;
    @BindView(R.id.male5)
    RadioButton male5;
    @BindView(R.id.female5)
    RadioButton female5;
    @BindView(R.id.img_seat5)
    ImageView img_seat5;
    @BindView(R.id.seatno5)
    TextView seatno5;
    @BindView(R.id.co_passenger5)
    RelativeLayout co_passenger5;
    Type Type_list;
    SharedPreferences sharedpreferences;
    /**
     * Assigned the same list object as BusLayout.sl in onCreate, so the passenger data that
     * continue_booking writes into its entries is visible to every other holder of that list.
     */
    public static List<seat_list> seat_lists;
    List<Booking_list> booking_lists;
    String routeScheduleId;
    String seat;
    String total_seat;
    String fare;
    FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Set from seat_lists.size(). It decides how many panels are shown and validated and which
     * branch may call block_seat, and it is sent as seatcount.
     */
    int seat_count;
    boolean hasLoggedIn;
    JsonServiceHelper serviceHelper = new JsonServiceHelper(this);
    /**
     * Filled from blockTicketKey in the block response before sendcustomer_details runs. That
     * method sends it and stores it.
     */
    String blockkey;
    /**
     * id, location and time describe the boarding point from MTB_Selected_boarding. The _1 fields
     * hold the dropping point from MTB_Selected_dropping.
     */
    String id, id_1;
    String location, location_1;
    String time, time_1;
    /**
     * These are fields rather than locals because getParams in sendcustomer_details reads
     * parameter and d_json after block_seat has returned, when Volley builds the form body.
     */
    JSONArray array;
    JSONObject b_json, d_json, parameter;
    String DEFAULT = "N/A";
    /**
     * Built with this activity as its context. Its listener is set at the end of onCreate so
     * dialog buttons reach onclick and oncancel.
     */
    alertdialog alert = new alertdialog(this);
    /**
     * Read as an int, with 0 when the key is missing, and forwarded unchanged as inventoryType in
     * the block request.
     */
    int inventoryType;
    /**
     * Fields ending in 6 belong to the sixth seat and sit inside panel co_passenger5.
     */
    @BindView(R.id.male6)
    RadioButton male6;
    @BindView(R.id.female6)
    RadioButton female6;
    @BindView(R.id.name6)
    TextView name6;
    @BindView(R.id.age6)
    TextView age6;
    @BindView(R.id.img_seat6)
    ImageView img_seat6;
    @BindView(R.id.seatno6)
    TextView seatno6;

    /**
     * Overlay shown while a request is in flight. Every completion path of both requests hides it
     * on the main thread.
     */
    @BindView(R.id.loader)
    RelativeLayout loader;
    /**
     * Set to "1" or "0" from hasLoggedIn in onCreate and sent as the loginstate form field.
     */
    String loginstate;

    /**
     * Builds the screen from saved selections. If any step inside the seat try block throws, the
     * remaining seat setup is skipped, but the dialog listener is still registered.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_passenger_details);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {

            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(getResources().getString(R.string.Trip_Details));
        }
        // Must follow setContentView because ButterKnife looks the views up in the inflated
        // layout. The toolbar above uses findViewById for the same reason.
        ButterKnife.bind(this);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);


        // The single sharedpreferences field is pointed at four files in turn. Each file is fully
        // read before the next assignment replaces it.
        sharedpreferences = getSharedPreferences("MTB_Selected_route", Context.MODE_PRIVATE);
        Leaving_from = sharedpreferences.getString("From", "");
        Going_to = sharedpreferences.getString("To", "");
        Journey_date = sharedpreferences.getString("Journey_date", "");
        inventoryType = sharedpreferences.getInt("Inventory_Type", 0);
        routeScheduleId = sharedpreferences.getString("Route_Id", "");
        operator_name = sharedpreferences.getString("Operator_Name", "");
        bus_type = sharedpreferences.getString("Bus_Type", "");
        dep_time = sharedpreferences.getString("Dep_Time", "");
        arv_time = sharedpreferences.getString("Arr_Time", "");
        seat = sharedpreferences.getString("Seat_no", "");
        total_seat = sharedpreferences.getString("Total_seats", "");
        fare = sharedpreferences.getString("Total_fare", "");


        source.setText(Leaving_from);
        destination.setText(Going_to);
        operator_name_1.setText(operator_name + ", ");
        bus_type_1.setText(bus_type);
        fare_price.setText("₹ " + fare);

        // Journey_date is stored as yyyy-MM-dd and shown as two-digit day, short month name and
        // four-digit year. An empty or malformed value throws ParseException, which is only
        // printed, so dep_time_1 keeps its layout text.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        try {
            String date_format = DateFormat.format("dd MMM yyyy", sdf.parse(Journey_date)).toString();
            dep_time_1.setText(date_format);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        booking_lists = new ArrayList<>();

        // Boarding selection. The defaults are empty strings, so id is never null when block_seat
        // later compares it.
        sharedpreferences = getSharedPreferences("MTB_Selected_boarding", Context.MODE_PRIVATE);
        id = sharedpreferences.getString("Id", "");
        location = sharedpreferences.getString("Location", "");
        time = sharedpreferences.getString("Time", "");

        b_time.setText(time);
        b_point.setText(location);
        // Dropping selection, read the same way as the boarding selection, with empty strings as
        // defaults.
        sharedpreferences = getSharedPreferences("MTB_Selected_dropping", Context.MODE_PRIVATE);

        id_1 = sharedpreferences.getString("Id", "");
        location_1 = sharedpreferences.getString("Location", "");
        time_1 = sharedpreferences.getString("Time", "");

        d_time.setText(time_1);
        d_point.setText(location_1);
        // Email and mobile are prefilled only for a logged-in profile. Otherwise the user types
        // them and continue_booking checks them.
        sharedpreferences = getSharedPreferences("MTB_Profile", Context.MODE_PRIVATE);
        hasLoggedIn = sharedpreferences.getBoolean("hasLoggedIn", false);
        // Takes the shared list by reference; seat_lists and BusLayout.sl are the same object from
        // here on.
        seat_lists = BusLayout.sl;
        if (hasLoggedIn) {
            loginstate = "1";
            email.setText(sharedpreferences.getString("email", ""));
            Mobile_No.setText(sharedpreferences.getString("mobile", ""));
        } else {
            loginstate = "0";
        }


        // A null seat_lists throws NullPointerException and an empty one throws
        // IndexOutOfBoundsException at get(0). Both land in the catch, leaving seat_count as
        // already set and the panels as laid out.
        try {
            seat_count = seat_lists.size();
            // The first seat fills the primary form, which has no panel and is always visible.
            seat_list seats = seat_lists.get(0);
            seatno1.setText("Seat No \n " + seats.getId());
            // A length of 2 picks the sleeper icons and any other length picks the seat icons. A
            // ladies seat also checks female and disables male, so the gender test in
            // continue_booking passes for it.
            if (seats.getLength() == 2) {
                if (seats.getLadiesSeat()) {
                    img_seat1.setImageDrawable(getResources().getDrawable(R.drawable.icon_sleeper_select_ladies));
                    female1.setChecked(true);
                    male1.setEnabled(false);
                } else {
                    img_seat1.setImageDrawable(getResources().getDrawable(R.drawable.icon_sleeper_select));
                }
            } else {
                if (seats.getLadiesSeat()) {
                    img_seat1.setImageDrawable(getResources().getDrawable(R.drawable.icon_seat_select_ladies));
                    female1.setChecked(true);
                    male1.setEnabled(false);
                } else {
                    img_seat1.setImageDrawable(getResources().getDrawable(R.drawable.icon_seat_select));
                }
            }


            // Runs after seat_count is set, because every panel decision in get_details reads it.
            get_details();


        } catch (Exception e) {
            e.printStackTrace();
        }
        // Without this, the exit dialog from onBackPressed would have no listener to report Exit
        // or cancel to.
        alert.setServiceListener(this);
    }

    /**
     * Opens the point picker in boarding mode. This screen reads MTB_Selected_boarding only in
     * onCreate, so a new choice reaches b_point and block_seat only after onCreate runs again.
     */
    @OnClick(R.id.b_point)
    public void b_point() {
        Intent intent = new Intent(getApplicationContext(), Board_dropping_points.class);
        intent.putExtra("from", "Boarding");
        intent.putExtra("activity", "passenger");
        startActivity(intent);
    }

    /**
     * Same as b_point but in dropping mode. The new choice is read from MTB_Selected_dropping only
     * when onCreate runs again.
     */
    @OnClick(R.id.d_point)
    public void d_point() {
        Intent intent = new Intent(getApplicationContext(), Board_dropping_points.class);
        intent.putExtra("from", "Dropping");
        intent.putExtra("activity", "passenger");
        startActivity(intent);
    }


    /**
     * The blocks are cumulative: each runs when seat_count is at least its seat number, from 2 to
     * 6. With seat_count 4, the blocks for seats 2, 3 and 4 run, and the last one leaves panels 1
     * to 3 visible and 4 to 5 gone. With 1 seat, or more than 6, no block runs and the panels keep
     * their layout visibility. seat_lists must hold at least seat_count entries.
     */
    public void get_details() {

        // Seat 2 is index 1 and appears in panel co_passenger1.
        if (seat_count == 2 || seat_count == 3 || seat_count == 4 || seat_count == 5 || seat_count == 6) {
            co_passenger1.setVisibility(View.VISIBLE);
            co_passenger2.setVisibility(View.GONE);
            co_passenger3.setVisibility(View.GONE);
            co_passenger4.setVisibility(View.GONE);
            co_passenger5.setVisibility(View.GONE);

            // Reassigns the same size that onCreate stored, so the later tests in this method see
            // an unchanged count.
            seat_count = seat_lists.size();
            seat_list seats = seat_lists.get(1);
            seatno2.setText("Seat No \n " + seats.getId());
            // Same icon and ladies-seat rules as the primary seat in onCreate, applied to the
            // fields ending in 2.
            if (seats.getLength() == 2) {
                if (seats.getLadiesSeat()) {
                    img_seat2.setImageDrawable(getResources().getDrawable(R.drawable.icon_sleeper_select_ladies));
                    female2.setChecked(true);
                    male2.setEnabled(false);
                } else {
                    img_seat2.setImageDrawable(getResources().getDrawable(R.drawable.icon_sleeper_select));
                }
            } else {
                if (seats.getLadiesSeat()) {
                    img_seat2.setImageDrawable(getResources().getDrawable(R.drawable.icon_seat_select_ladies));
                    female2.setChecked(true);
                    male2.setEnabled(false);
                } else {
                    img_seat2.setImageDrawable(getResources().getDrawable(R.drawable.icon_seat_select));
                }
            }


        }
        // Seat 3 is index 2 and appears in panel co_passenger2, which this block makes visible.
        if (seat_count == 3 || seat_count == 4 || seat_count == 5 || seat_count == 6) {
            co_passenger1.setVisibility(View.VISIBLE);
            co_passenger2.setVisibility(View.VISIBLE);
            co_passenger3.setVisibility(View.GONE);
            co_passenger4.setVisibility(View.GONE);
            co_passenger5.setVisibility(View.GONE);
            seat_count = seat_lists.size();
            seat_list seats = seat_lists.get(2);
            seatno3.setText("Seat No \n " + seats.getId());
            if (seats.getLength() == 2) {
                if (seats.getLadiesSeat()) {
                    img_seat3.setImageDrawable(getResources().getDrawable(R.drawable.icon_sleeper_select_ladies));
                    female3.setChecked(true);
                    male3.setEnabled(false);
                } else {
                    img_seat3.setImageDrawable(getResources().getDrawable(R.drawable.icon_sleeper_select));
                }
            } else {
                if (seats.getLadiesSeat()) {
                    img_seat3.setImageDrawable(getResources().getDrawable(R.drawable.icon_seat_select_ladies));
                    female3.setChecked(true);
                    male3.setEnabled(false);
                } else {
                    img_seat3.setImageDrawable(getResources().getDrawable(R.drawable.icon_seat_select));
                }
            }


        }
        // Seat 4 is index 3 and appears in panel co_passenger3.
        if (seat_count == 4 || seat_count == 5 || seat_count == 6) {
            co_passenger1.setVisibility(View.VISIBLE);
            co_passenger2.setVisibility(View.VISIBLE);
            co_passenger3.setVisibility(View.VISIBLE);
            co_passenger4.setVisibility(View.GONE);
            co_passenger5.setVisibility(View.GONE);
            seat_count = seat_lists.size();
            seat_list seats = seat_lists.get(3);
            seatno4.setText("Seat No \n " + seats.getId());
            if (seats.getLength() == 2) {
                if (seats.getLadiesSeat()) {
                    img_seat4.setImageDrawable(getResources().getDrawable(R.drawable.icon_sleeper_select_ladies));
                    female4.setChecked(true);
                    male4.setEnabled(false);
                } else {
                    img_seat4.setImageDrawable(getResources().getDrawable(R.drawable.icon_sleeper_select));
                }
            } else {
                if (seats.getLadiesSeat()) {
                    img_seat4.setImageDrawable(getResources().getDrawable(R.drawable.icon_seat_select_ladies));
                    female4.setChecked(true);
                    male4.setEnabled(false);
                } else {
                    img_seat4.setImageDrawable(getResources().getDrawable(R.drawable.icon_seat_select));
                }
            }

        }
        // Seat 5 is index 4 and appears in panel co_passenger4.
        if (seat_count == 5 || seat_count == 6) {
            co_passenger1.setVisibility(View.VISIBLE);
            co_passenger2.setVisibility(View.VISIBLE);
            co_passenger3.setVisibility(View.VISIBLE);
            co_passenger4.setVisibility(View.VISIBLE);
            co_passenger5.setVisibility(View.GONE);
            seat_count = seat_lists.size();
            seat_list seats = seat_lists.get(4);
            seatno5.setText("Seat No \n " + seats.getId());
            if (seats.getLength() == 2) {
                if (seats.getLadiesSeat()) {
                    img_seat5.setImageDrawable(getResources().getDrawable(R.drawable.icon_sleeper_select_ladies));
                    female5.setChecked(true);
                    male5.setEnabled(false);
                } else {
                    img_seat5.setImageDrawable(getResources().getDrawable(R.drawable.icon_sleeper_select));
                }
            } else {
                if (seats.getLadiesSeat()) {
                    img_seat5.setImageDrawable(getResources().getDrawable(R.drawable.icon_seat_select_ladies));
                    female5.setChecked(true);
                    male5.setEnabled(false);
                } else {
                    img_seat5.setImageDrawable(getResources().getDrawable(R.drawable.icon_seat_select));
                }
            }

        }
        // Only six seats make all five panels visible. The sixth seat, index 5, fills the fields
        // ending in 6 inside co_passenger5.
        if (seat_count == 6) {
            co_passenger1.setVisibility(View.VISIBLE);
            co_passenger2.setVisibility(View.VISIBLE);
            co_passenger3.setVisibility(View.VISIBLE);
            co_passenger4.setVisibility(View.VISIBLE);
            co_passenger5.setVisibility(View.VISIBLE);
            seat_count = seat_lists.size();
            seat_list seats = seat_lists.get(5);
            seatno6.setText("Seat No \n " + seats.getId());
            if (seats.getLength() == 2) {
                if (seats.getLadiesSeat()) {
                    img_seat6.setImageDrawable(getResources().getDrawable(R.drawable.icon_sleeper_select_ladies));
                    female6.setChecked(true);
                    male6.setEnabled(false);
                } else {
                    img_seat6.setImageDrawable(getResources().getDrawable(R.drawable.icon_sleeper_select));
                }
            } else {
                if (seats.getLadiesSeat()) {
                    img_seat6.setImageDrawable(getResources().getDrawable(R.drawable.icon_seat_select_ladies));
                    female6.setChecked(true);
                    male6.setEnabled(false);
                } else {
                    img_seat6.setImageDrawable(getResources().getDrawable(R.drawable.icon_seat_select));
                }
            }

        }
    }

    /**
     * The contact and primary checks run in order, and the first failure shows one toast and
     * stops. Email must be non-empty and match Patterns.EMAIL_ADDRESS. Mobile, name and age only
     * need to be non-empty.
     */
    @OnClick(R.id.continue_booking)
    public void continue_booking() {
        if (email.getText().toString().isEmpty()) {
            Toast.makeText(this, R.string.Email_e, Toast.LENGTH_SHORT).show();
        } else if (!Patterns.EMAIL_ADDRESS.matcher(email.getText().toString()).matches()) {
            Toast.makeText(this, R.string.Email_v, Toast.LENGTH_SHORT).show();
        } else if (Mobile_No.getText().toString().isEmpty()) {
            Toast.makeText(this, R.string.Mobile_Number_e, Toast.LENGTH_SHORT).show();
        } else if (name1.getText().toString().isEmpty()) {
            Toast.makeText(this, R.string.Name_e, Toast.LENGTH_SHORT).show();
        } else if (!male1.isChecked() && !female1.isChecked()) {
            Toast.makeText(this, R.string.Gender_s, Toast.LENGTH_SHORT).show();
        } else if (age1.getText().toString().isEmpty()) {
            Toast.makeText(this, R.string.Age_e, Toast.LENGTH_SHORT).show();
        } else {
            // Each flag records whether one form was written into its seat. Flags for seats beyond
            // seat_count are set to false and ignored by the final dispatch.
            boolean add_passenger1, add_passenger2, add_passenger3, add_passenger4, add_passenger5, add_passenger6;
            String gender;
            String sex_list_title;
            // One of the two buttons is checked at this point because of the gender test above.
            // Male gives "Mr" and "M"; female gives "Ms" and "F".
            if (male1.isChecked()) {
                sex_list_title = "Mr";
                gender = "M";
            } else {
                sex_list_title = "Ms";
                gender = "F";
            }

            // Writes into the shared seat_list entry itself. The single name field is used as both
            // first and last name, and only this entry is marked primary.
            seat_list seats = seat_lists.get(0);
            seats.setName(name1.getText().toString());
            seats.setLastName(name1.getText().toString());
            seats.setAge(age1.getText().toString());
            seats.setSex(gender);
            seats.setTitle(sex_list_title);
            // The primary contact's mobile and email are copied onto this seat and onto every
            // co-passenger seat below.
            seats.setMobile(Mobile_No.getText().toString());
            seats.setEmail(email.getText().toString());
            seats.setPrimary(true);
            add_passenger1 = true;

            // Unlike the primary checks, all co-passenger blocks run. Several toasts can queue,
            // and valid forms still update their seat_list entries even when another form fails.
            if (seat_count == 2 || seat_count == 3 || seat_count == 4 || seat_count == 5 || seat_count == 6) {
                if (name2.getText().toString().isEmpty()) {
                    // Toasts number co-passengers from 1 like the panels, so "Co_passenger 1"
                    // refers to name2 and seat index 1.
                    Toast.makeText(this, "Enter Co_passenger 1 Name", Toast.LENGTH_SHORT).show();
                    add_passenger2 = false;
                } else if (!male2.isChecked() && !female2.isChecked()) {
                    Toast.makeText(this, "Select Co_passenger 1 Gender", Toast.LENGTH_SHORT).show();
                    add_passenger2 = false;
                } else if (age2.getText().toString().isEmpty()) {
                    Toast.makeText(this, "Enter Co_passenger 1 Age", Toast.LENGTH_SHORT).show();
                    add_passenger2 = false;
                } else {
                    String sex_list_title_passenger1, gender_passenger1;
                    if (male2.isChecked()) {
                        sex_list_title_passenger1 = "Mr";
                        gender_passenger1 = "M";
                    } else {
                        sex_list_title_passenger1 = "Ms";
                        gender_passenger1 = "F";
                    }

                    seat_list seats_1 = seat_lists.get(1);
                    seats_1.setName(name2.getText().toString());
                    seats_1.setLastName(name2.getText().toString());
                    seats_1.setAge(age2.getText().toString());
                    seats_1.setSex(gender_passenger1);
                    seats_1.setTitle(sex_list_title_passenger1);
                    seats_1.setMobile(Mobile_No.getText().toString());
                    seats_1.setEmail(email.getText().toString());
                    add_passenger2 = true;
                }
            } else {
                add_passenger2 = false;
            }
            // Checks seat 3 (index 2, the fields ending in 3) the same way as seat 2.
            if (seat_count == 3 || seat_count == 4 || seat_count == 5 || seat_count == 6) {
                if (name3.getText().toString().isEmpty()) {
                    Toast.makeText(this, "Enter Co_passenger 2 Name", Toast.LENGTH_SHORT).show();
                    add_passenger3 = false;
                } else if (!male3.isChecked() && !female3.isChecked()) {
                    Toast.makeText(this, "Select Co_passenger 2 Gender", Toast.LENGTH_SHORT).show();
                    add_passenger3 = false;
                } else if (age3.getText().toString().isEmpty()) {
                    Toast.makeText(this, "Enter Co_passenger 2 Age", Toast.LENGTH_SHORT).show();
                    add_passenger3 = false;
                } else {
                    String sex_list_title_passenger1, gender_passenger1;
                    if (male3.isChecked()) {
                        sex_list_title_passenger1 = "Mr";
                        gender_passenger1 = "M";
                    } else {
                        sex_list_title_passenger1 = "Ms";
                        gender_passenger1 = "F";
                    }

                    seat_list seats_1 = seat_lists.get(2);
                    seats_1.setName(name3.getText().toString());
                    seats_1.setLastName(name3.getText().toString());
                    seats_1.setAge(age3.getText().toString());
                    seats_1.setSex(gender_passenger1);
                    seats_1.setTitle(sex_list_title_passenger1);
                    seats_1.setMobile(Mobile_No.getText().toString());
                    seats_1.setEmail(email.getText().toString());
                    add_passenger3 = true;
                }
            } else {
                add_passenger3 = false;
            }


            // Checks seat 4 (index 3, the fields ending in 4) the same way.
            if (seat_count == 4 || seat_count == 5 || seat_count == 6) {
                if (name4.getText().toString().isEmpty()) {
                    Toast.makeText(this, "Enter Co_passenger 3 Name", Toast.LENGTH_SHORT).show();
                    add_passenger4 = false;
                } else if (!male4.isChecked() && !female4.isChecked()) {
                    Toast.makeText(this, "Select Co_passenger 3 Gender", Toast.LENGTH_SHORT).show();
                    add_passenger4 = false;
                } else if (age4.getText().toString().isEmpty()) {
                    Toast.makeText(this, "Enter Co_passenger 3 Age", Toast.LENGTH_SHORT).show();
                    add_passenger4 = false;
                } else {
                    String sex_list_title_passenger1, gender_passenger1;
                    if (male4.isChecked()) {
                        sex_list_title_passenger1 = "Mr";
                        gender_passenger1 = "M";
                    } else {
                        sex_list_title_passenger1 = "Ms";
                        gender_passenger1 = "F";
                    }

                    seat_list seats_1 = seat_lists.get(3);
                    seats_1.setName(name4.getText().toString());
                    seats_1.setLastName(name4.getText().toString());
                    seats_1.setAge(age4.getText().toString());
                    seats_1.setSex(gender_passenger1);
                    seats_1.setTitle(sex_list_title_passenger1);
                    seats_1.setMobile(Mobile_No.getText().toString());
                    seats_1.setEmail(email.getText().toString());
                    add_passenger4 = true;
                }
            } else {
                add_passenger4 = false;
            }
            // Checks seat 5 (index 4, the fields ending in 5) the same way.
            if (seat_count == 5 || seat_count == 6) {
                if (name5.getText().toString().isEmpty()) {
                    Toast.makeText(this, "Enter Co_passenger 4 Name", Toast.LENGTH_SHORT).show();
                    add_passenger5 = false;
                } else if (!male5.isChecked() && !female5.isChecked()) {
                    Toast.makeText(this, "Select Co_passenger 4 Gender", Toast.LENGTH_SHORT).show();
                    add_passenger5 = false;
                } else if (age5.getText().toString().isEmpty()) {
                    Toast.makeText(this, "Enter Co_passenger 4 Age", Toast.LENGTH_SHORT).show();
                    add_passenger5 = false;
                } else {
                    String sex_list_title_passenger1, gender_passenger1;
                    if (male5.isChecked()) {
                        sex_list_title_passenger1 = "Mr";
                        gender_passenger1 = "M";
                    } else {
                        sex_list_title_passenger1 = "Ms";
                        gender_passenger1 = "F";
                    }

                    seat_list seats_1 = seat_lists.get(4);
                    seats_1.setName(name5.getText().toString());
                    seats_1.setLastName(name5.getText().toString());
                    seats_1.setAge(age5.getText().toString());
                    seats_1.setSex(gender_passenger1);
                    seats_1.setTitle(sex_list_title_passenger1);
                    seats_1.setMobile(Mobile_No.getText().toString());
                    seats_1.setEmail(email.getText().toString());
                    add_passenger5 = true;
                }
            } else {
                add_passenger5 = false;
            }
            // Checks seat 6 (index 5, the fields ending in 6), reached only when six seats were
            // chosen.
            if (seat_count == 6) {
                if (name6.getText().toString().isEmpty()) {
                    Toast.makeText(this, "Enter Co_passenger 5 Name", Toast.LENGTH_SHORT).show();
                    add_passenger6 = false;
                } else if (!male6.isChecked() && !female6.isChecked()) {
                    Toast.makeText(this, "Select Co_passenger 5 Gender", Toast.LENGTH_SHORT).show();
                    add_passenger6 = false;
                } else if (age6.getText().toString().isEmpty()) {
                    Toast.makeText(this, "Enter Co_passenger 5 Age", Toast.LENGTH_SHORT).show();
                    add_passenger6 = false;
                } else {
                    String sex_list_title_passenger1, gender_passenger1;
                    if (male6.isChecked()) {
                        sex_list_title_passenger1 = "Mr";
                        gender_passenger1 = "M";
                    } else {
                        sex_list_title_passenger1 = "Ms";
                        gender_passenger1 = "F";
                    }

                    seat_list seats_1 = seat_lists.get(5);
                    seats_1.setName(name6.getText().toString());
                    seats_1.setLastName(name6.getText().toString());
                    seats_1.setAge(age6.getText().toString());
                    seats_1.setSex(gender_passenger1);
                    seats_1.setTitle(sex_list_title_passenger1);
                    seats_1.setMobile(Mobile_No.getText().toString());
                    seats_1.setEmail(email.getText().toString());
                    add_passenger6 = true;
                }
            } else {
                add_passenger6 = false;
            }
            // block_seat runs only when every flag up to seat_count is true. Example: with
            // seat_count 3 and add_passenger3 false, the first four branches fail on a flag and
            // the last two on the count, so nothing is sent. With seat_count 0 or above 6, no
            // branch matches. With seat_count 1, only the primary checks above must pass.
            if (add_passenger1 && add_passenger2 && add_passenger3 && add_passenger4 && add_passenger5 && add_passenger6 && seat_count == 6) {
                block_seat();
            } else if (add_passenger1 && add_passenger2 && add_passenger3 && add_passenger4 && add_passenger5 && seat_count == 5) {
                block_seat();
            } else if (add_passenger1 && add_passenger2 && add_passenger3 && add_passenger4 && seat_count == 4) {
                block_seat();
            } else if (add_passenger1 && add_passenger2 && add_passenger3 && seat_count == 3) {
                block_seat();
            } else if (add_passenger1 && add_passenger2 && seat_count == 2) {
                block_seat();
            } else if (seat_count == 1) {
                block_seat();

            }

        }
    }

    /**
     * Saves co-passengers locally before the network call, so they are kept even when blocking
     * then fails. The POST is asynchronous and this method returns at once.
     */
    public void block_seat() {
        save_co_passengers();
        b_json = new JSONObject();
        // A boarding id equal to "MTB_1" leaves b_json as an empty object, and that empty object
        // is still sent as boardingPoint.
        if (!id.equals("MTB_1")) {
            try {
                b_json.put("id", id);
                b_json.put("location", location);
                b_json.put("time", time);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        d_json = new JSONObject();
        // The dropping point follows the same rule: an id of "MTB_1" sends an empty droppingPoint
        // object.
        if (!id_1.equals("MTB_1")) {
            try {
                d_json.put("id", id_1);
                d_json.put("location", location_1);
                d_json.put("time", time_1);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // One object per seat, in seat_lists order. Values this screen never sets, such as fares
        // and the id fields, are sent as the seat_list returns them. org.json drops a key whose
        // value is null.
        array = new JSONArray();

        try {
            for (int i = 0; i < seat_lists.size(); i++) {
                seat_list seats = seat_lists.get(i);
                JSONObject json = new JSONObject();
                json.put("age", seats.getAge());
                json.put("name", seats.getName());
                json.put("seatNbr", seats.getId());
                json.put("sex", seats.getSex());
                json.put("fare", seats.getFare());
                json.put("serviceTaxAmount", seats.getServiceTaxAmount());
                json.put("operatorServiceChargeAbsolute", seats.getOperatorServiceChargeAbsolute());
                json.put("totalFareWithTaxes", seats.getTotalFareWithTaxes());
                json.put("ladiesSeat", seats.getLadiesSeat());
                json.put("lastName", seats.getLastName());
                json.put("mobile", seats.getMobile());
                json.put("title", seats.getTitle());
                json.put("email", seats.getEmail());
                json.put("idType", seats.getIdType());
                json.put("idNumber", seats.getIdNumber());
                json.put("nameOnId", seats.getNameOnId());
                json.put("primary", seats.getPrimary());
                json.put("ac", seats.getAc());
                json.put("sleeper", seats.getSleeper());
                array.put(json);
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        String url = Config.blockTicket;
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");

        // Top-level body. Name and last name both come from name1, the emergency number repeats
        // the mobile, and the address is the source city.
        parameter = new JSONObject();
        try {
            parameter.put("sourceCity", Leaving_from);
            parameter.put("destinationCity", Going_to);
            parameter.put("doj", Journey_date);
            parameter.put("routeScheduleId", routeScheduleId);
            parameter.put("boardingPoint", b_json);
            parameter.put("droppingPoint", d_json);
            parameter.put("customerName", name1.getText().toString());
            parameter.put("customerLastName", name1.getText().toString());
            parameter.put("customerEmail", email.getText().toString());
            parameter.put("customerPhone", Mobile_No.getText().toString());
            parameter.put("emergencyPhNumber", Mobile_No.getText().toString());
            parameter.put("customerAddress", Leaving_from);
            parameter.put("blockSeatPaxDetails", array);
            parameter.put("inventoryType", inventoryType);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        // Shown before enqueue. Both callbacks hide it again through runOnUiThread.
        loader.setVisibility(View.VISIBLE);

        // Client with cached digest authentication for the block ticket API
        final DigestAuthenticator authenticator = new DigestAuthenticator(new Credentials("API_USERNAME", "API_PASSWORD"));
        // The decorator and the interceptor share this map, so after the first digest challenge
        // the interceptor can attach credentials itself. Client and cache are rebuilt on each
        // call, so nothing carries over between calls.
        final Map<String, CachingAuthenticator> authCache = new ConcurrentHashMap<>();
        // Connect, read and write timeouts are each 120000 ms, which is two minutes.
        OkHttpClient client = new OkHttpClient.Builder()
                .authenticator(new CachingAuthenticatorDecorator(authenticator, authCache))
                .addInterceptor(new AuthenticationCacheInterceptor(authCache))
                .readTimeout(120000, TimeUnit.MILLISECONDS)
                .writeTimeout(120000, TimeUnit.MILLISECONDS)
                .connectTimeout(120000, TimeUnit.MILLISECONDS)
                .build();
        // String.valueOf(parameter) gives parameter.toString(), the compact JSON text sent with
        // the application/json type.
        RequestBody body = RequestBody.create(JSON, String.valueOf(parameter));
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();


        // enqueue runs the call on an OkHttp background thread. Both callbacks switch to the main
        // thread before touching views.
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull final IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loader.setVisibility(View.GONE);
                        Log.e("Error: ", String.valueOf(e));
                    }
                });

            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull final Response response) throws IOException {
                // The body can be read only once. It is read here, off the main thread.
                final String json_Response;
                // A failure while reading the body is treated like a network failure by passing it
                // to onFailure.
                try {
                    json_Response = response.body().string();
                } catch (IOException e) {
                    onFailure(call, e);
                    return;
                }
                // Any HTTP status reaches this point. Only the JSON content decides whether
                // blocking succeeded.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loader.setVisibility(View.GONE);

                        try {
                            Log.d("Response: ", json_Response);
                            // Expects apiStatus with message and success, plus blockTicketKey when
                            // successful. getString turns a JSON boolean true into the text
                            // "true".
                            JSONObject jsonObject = new JSONObject(json_Response);
                            JSONObject apistatus = jsonObject.getJSONObject("apiStatus");
                            String msg = apistatus.getString("message");
                            String error = apistatus.getString("success");
                            if (error.equals("true")) {
                                // Stored in the field before the next call, because getParams in
                                // sendcustomer_details reads blockkey.
                                blockkey = jsonObject.getString("blockTicketKey");
                                sendcustomer_details();
                            } else {
                                // Home is started, but this activity is not finished, so it stays
                                // on the back stack.
                                Toast.makeText(Passenger_details.this, "This Operator " + "Currently Not Available Try Again Later.", Toast.LENGTH_LONG).show();
                                startActivity(new Intent(getApplicationContext(), Home.class));
                                Log.e("Error:", msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(Passenger_details.this, R.string.Server_e, Toast.LENGTH_LONG).show();
                        }
                    }
                });
            }
        });
    }

    /**
     * Saves each co-passenger of this booking (the seats after the first) in the Co_passenger
     * table, which the Co-passengers screen lists, unless the same name, gender and age are saved.
     */
    private void save_co_passengers() {
        // Opens or creates the app's private "MTB" database. The create statement runs on every
        // save, so it must succeed when the table already exists.
        SQLiteDatabase db = openOrCreateDatabase("MTB", MODE_PRIVATE, null);
        db.execSQL(Co_passenger.CREATE_TABLE);
        // Starts at index 1 because index 0 is the primary passenger.
        for (int i = 1; i < seat_lists.size(); i++) {
            seat_list co_passenger = seat_lists.get(i);
            // Sex "M" is stored as "Male" and any other value as "Female". continue_booking has
            // set sex on every seat before block_seat can run, so getSex is non-null here.
            String[] row = {co_passenger.getName(), co_passenger.getSex().equals("M") ? "Male" : "Female", co_passenger.getAge()};
            // A duplicate means an exact text match on all three columns, so a different spelling
            // or age inserts a new row.
            Cursor c = db.rawQuery("SELECT id FROM Co_passenger WHERE Name = ? AND Gender = ? AND Age = ?", row);
            if (c.getCount() == 0) {
                db.execSQL("INSERT INTO Co_passenger (Name, Gender, Age) VALUES (?, ?, ?)", row);
            }
            // Each cursor is closed inside the loop, and the database is closed once after the
            // last seat, all on the main thread.
            c.close();
        }
        db.close();
    }

    /**
     * Second step after a successful block. Without a network it shows the Offline alert with the
     * "Network" tag, which onclick has no case for.
     */
    public void sendcustomer_details() {
        if (alert.isNetworkAvailable()) {
            loader.setVisibility(View.VISIBLE);
            // A form-encoded POST whose fields come from getParams below.
            StringRequest stringRequest = new StringRequest(com.android.volley.Request.Method.POST, Config.passenger_details,
                    new com.android.volley.Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            loader.setVisibility(View.GONE);

                            try {
                                // Expects a result array whose first element has order_id,
                                // transaction_id, gender and userid.
                                JSONObject jsonobject = new JSONObject(response);
                                JSONArray jsonarray = jsonobject.getJSONArray("result");
                                // Only the first element of result is used. An empty array throws
                                // and lands in the catch, which says so and does not navigate.
                                JSONObject json = jsonarray.getJSONObject(0);
                                String order_id = json.getString("order_id");
                                String rantransid = json.getString("transaction_id");
                                String gender = json.getString("gender");
                                String userid = json.getString("userid");
                                // The profile file receives the server's gender and user id, plus
                                // the primary age from age1.
                                sharedpreferences = getSharedPreferences("MTB_Profile", Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = sharedpreferences.edit();

                                editor.putString("gender", gender);
                                editor.putString("user_id", userid);
                                editor.putString("Age", age1.getText().toString());
                                editor.apply();
                                // Order data is stored in MTB_Selected_route next to the trip
                                // selection, together with the block key from the earlier
                                // response.
                                sharedpreferences = getSharedPreferences("MTB_Selected_route", Context.MODE_PRIVATE);
                                editor = sharedpreferences.edit();
                                editor.putString("user_name", name1.getText().toString());
                                editor.putString("orderid", order_id);
                                editor.putString("rantransid", rantransid);
                                editor.putString("blockkey", blockkey);
                                editor.apply();
                                // Both analytics events are logged with the same bundle, whose
                                // Seat_Blocked value is "Yes".
                                Bundle bundle = new Bundle();
                                bundle.putString("Seat_Blocked", "Yes");
                                mFirebaseAnalytics.logEvent("Ticket_Booking", bundle);
                                mFirebaseAnalytics.logEvent("Seat_Blocked", bundle);
                                Intent intent = new Intent(getApplicationContext(), Payment_details.class);
                                startActivity(intent);
                            } catch (Exception e1) {
                                System.out.println(e1);
                                e1.printStackTrace();
                                Toast.makeText(Passenger_details.this, R.string.Server_e, Toast.LENGTH_LONG).show();
                            }

                        }
                    }, new com.android.volley.Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    loader.setVisibility(View.GONE);
                    Log.e("Error:", String.valueOf(error));
                }
            })

            {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<>();
                    params.put("seatdetails", String.valueOf(parameter));
                    params.put("board", String.valueOf(parameter));
                    params.put("drop", String.valueOf(d_json));
                    params.put("totalfare", fare);
                    params.put("blockkey", blockkey);
                    params.put("jdate", Journey_date);
                    params.put("source", Leaving_from);
                    params.put("desti", Going_to);
                    params.put("operatorname", operator_name);
                    params.put("bustype", bus_type);
                    params.put("email", email.getText().toString());
                    params.put("phone", Mobile_No.getText().toString());
                    params.put("routeId", routeScheduleId);
                    params.put("seatcount", String.valueOf(seat_count));
                    params.put("source_id", "0");
                    params.put("desin_id", "0");
                    params.put("loginstate", loginstate);


                    return params;
                }
            };
            // A 60000 ms timeout and 0 retries, so the request is sent once and a timeout goes
            // straight to onErrorResponse.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(60000,
                    0,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            // The request is queued on the queue from MySingleton.getInstance, and the response
            // listeners run later on the main thread.
            MySingleton.getInstance(Passenger_details.this).addToRequestQueue(stringRequest);
        } else {
            alert.alert_Msg(getResources().getString(R.string.Offline), "Network");
        }
    }

    /**
     * Replaces the default back behaviour with an exit dialog tagged "Exit". The activity closes
     * only if onclick then receives that tag.
     */
    @Override
    public void onBackPressed() {
        alert.alert_Msg_E(getResources().getString(R.string.Exit), "Exit");
    }

    /**
     * For "Exit", both analytics events share a bundle whose Ticket_Booked value is "No". Home is
     * started with CLEAR_TOP and SINGLE_TOP, which reuses an existing Home in the task and clears
     * the activities above it, and this screen finishes. Any other tag does nothing.
     */
    @Override
    public void onclick(DialogInterface dialog, String what) {
        switch (what) {
            case "Exit":
                Bundle bundle = new Bundle();
                bundle.putString("Ticket_Booked", "No");
                mFirebaseAnalytics.logEvent("Ticket_Booking", bundle);
                mFirebaseAnalytics.logEvent("Ticket_Not_Booked", bundle);
                Intent intent = new Intent(getApplicationContext(), Home.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                finish();
                break;
        }
    }


    /**
     * Sends the toolbar Up arrow through onBackPressed, so it asks for the same exit confirmation.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Cancelling the exit dialog only dismisses it, leaving the form and its entered data as they
     * were.
     */
    @Override
    public void oncancel(DialogInterface dialog, String what) {
        switch (what) {
            case "Exit":
                dialog.dismiss();
                break;

        }
    }

}
