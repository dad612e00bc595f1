/*
 * Runs the payment step of a bus-ticket booking. It rebuilds the chosen trip, profile and promo
 * choices from several SharedPreferences files, then deducts wallet balance, a promo discount or
 * MTB cash from the running fare in tp_fare and shows the result. The pay button confirms through
 * an alert and hands the amount to the payment activity, finishing this one. When started with
 * from=payment and status=success, it books the blocked seat over OkHttp with digest auth and
 * records the payment through Volley. For logged-in users it then settles promo or cash use and
 * the wallet through JsonServiceHelper, whose replies arrive in onResponse by tag and end in
 * Booking_success.
 */
package com.pellevan.myticketbuddy.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pellevan.myticketbuddy.Adapter.passanger_details_adapter;
import com.pellevan.myticketbuddy.Adapter.promo_adapter;
import com.pellevan.myticketbuddy.Interfaces.IAlertListener;
import com.pellevan.myticketbuddy.Interfaces.IServiceListener;
import com.pellevan.myticketbuddy.List.promo_list;
import com.pellevan.myticketbuddy.R;
import com.pellevan.myticketbuddy.services.JsonServiceHelper;
import com.pellevan.myticketbuddy.services.alertdialog;
import com.pellevan.myticketbuddy.volley.MySingleton;
import com.pellevan.myticketbuddy.utilities.Config;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.burgstaller.okhttp.AuthenticationCacheInterceptor;
import com.burgstaller.okhttp.CachingAuthenticatorDecorator;
import com.burgstaller.okhttp.digest.CachingAuthenticator;
import com.burgstaller.okhttp.digest.Credentials;
import com.burgstaller.okhttp.digest.DigestAuthenticator;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import net.cachapa.expandablelayout.ExpandableLayout;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the service and alert listener interfaces, so JsonServiceHelper replies and
 * alertdialog button presses come back here as onResponse, onError, onclick and oncancel, each
 * keyed by the tag string given when the request or dialog was started.
 */
public class Payment_details extends AppCompatActivity implements IServiceListener, IAlertListener, View.OnClickListener {

    /**
     * Trip, booking and payment-return strings. from and payuid start as the text "null", not a
     * null reference. from changes only when the launching intent carries a non-empty "from"
     * extra, which keeps the payment-result branch at the end of onCreate off on a normal launch.
     * bookno, pnr and tripcode are filled from the seat-booking reply; status, mode and tranid
     * come from the intent.
     */
    String userid, source, desti, jdate, routeId, oname, btype, deptime, etime, seatlogic, totalseats, totalfare,
            boarding, dropping, ress, bookno, transid, mail, pnr, tranid, payuid = "null", status, mode, mes, from = "null", blockkey, wallamt, user, tripcode;
    /**
     * Payer details read from the profile file in onCreate; uname and email are passed to the
     * payment activity together with mobi.
     */
    String uname, phone, email,orderid;
    /**
     * promo_code mirrors the "promo_code" entry of MTB_discount_type: 0 means nothing applied, 1 a
     * promo code, 2 MTB cash. update_cash re-reads the stored value and picks its request from it.
     */
    int inId, promo_code = 0;

    SharedPreferences sharedpreferences;
    RecyclerView promocode_list;
    alertdialog alert;
    TextView promo_after, total_price, boarding_point, payu, cash_balance;
    List<promo_list> promo_lists;
    TextView splitup, date_time, show_more1, view_promocode;
    EditText promocode;
    LinearLayout promo_space;
    CheckBox mtb;
    CardView ser_rl;
    ImageView promo_apply;
    RelativeLayout loader;
    ExpandableLayout expandable_layout;
    CardView mtb_card;
    String tag_string_req;
    String name, mobi;
    String Promo_name;
    String apply,cash;

    JsonServiceHelper serviceHelper;
    /**
     * Fallback for most preference reads, so a missing key reads as "N/A" rather than as empty
     * text.
     */
    String DEFAULT = "N/A";
    /**
     * Decides whether wallet, MTB cash and promo entry are offered, and whether a recorded booking
     * goes through the update_cash and update_wallet chain or straight to Booking_success.
     */
    boolean hasLoggedIn;
    /**
     * Money state shared by every step. tp_fare is the running amount still to pay, and each
     * deduction (wallet in onCreate, promo discount, MTB cash) subtracts from it in turn, so the
     * order of steps decides what a percentage is taken of. total_pay_amt is the shown total;
     * wall_amt, dis_amt and cashback are the deductions listed in the fare sheet; wallet_bal is
     * the wallet left after this booking and cash_bal the MTB cash used.
     */
    double wallet_bal = 0.0, tp_fare, cash_bal = 0.0, total_pay_amt = 0.0,wall_amt=0.0,dis_amt=0.0,cashback=0.0;
    private FirebaseAnalytics mFirebaseAnalytics;
    AlertDialog ad;


    /**
     * The helpers are built with this activity as context; they report back here only after
     * onCreate registers this activity as their listener.
     */
    public Payment_details() {
        serviceHelper = new JsonServiceHelper(this);
        alert = new alertdialog(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_details);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(getResources().getString(R.string.Payment));
        }

        promocode_list = findViewById(R.id.promocode_list);

        show_more1 = findViewById(R.id.show_more);
        view_promocode = findViewById(R.id.view_promocode);
        expandable_layout = findViewById(R.id.expandable_layout);
        promo_apply = findViewById(R.id.promo_apply);
        promocode = findViewById(R.id.promocode);
        promo_after = findViewById(R.id.promo_after);
        promo_space = findViewById(R.id.promo_space);
        cash_balance = findViewById(R.id.cash_balance);
        date_time = findViewById(R.id.date_time);
        total_price = findViewById(R.id.total_price);
        splitup = findViewById(R.id.splitup);
        boarding_point = findViewById(R.id.boarding_point);
        mtb = findViewById(R.id.mtb);
        ser_rl = findViewById(R.id.ser_rl);
        payu = findViewById(R.id.pay_now);
        loader = findViewById(R.id.loader);
        mtb_card = findViewById(R.id.mtb_card);

        // Trip selection written by the earlier booking screens. Journey_date must be in
        // yyyy-MM-dd form and Total_fare a plain number, as both are parsed below.
        sharedpreferences = getSharedPreferences("MTB_Selected_route", Context.MODE_PRIVATE);
        source = sharedpreferences.getString("From", "");
        desti = sharedpreferences.getString("To", "");
        jdate = sharedpreferences.getString("Journey_date", "");
        inId = sharedpreferences.getInt("Inventory_Type", 0);
        routeId = sharedpreferences.getString("Route_Id", "");
        oname = sharedpreferences.getString("Operator_Name", "");
        btype = sharedpreferences.getString("Bus_Type", "");
        deptime = sharedpreferences.getString("Dep_Time", "");
        etime = sharedpreferences.getString("Arr_Time", "");
        seatlogic = sharedpreferences.getString("Seat_no", "");
        totalseats = sharedpreferences.getString("Total_seats", "");
        totalfare = sharedpreferences.getString("Total_fare", "");
        name = sharedpreferences.getString("user_name", DEFAULT);
        blockkey = sharedpreferences.getString("blockkey", DEFAULT);
        orderid = sharedpreferences.getString("orderid", DEFAULT);
        transid = sharedpreferences.getString("rantransid", DEFAULT);

        // Profile data: mobi is what gets sent as the payer's phone, and userid keys the booking
        // record and the wallet and cash updates.
        sharedpreferences = getSharedPreferences("MTB_Profile", Context.MODE_PRIVATE);
        mail = sharedpreferences.getString("email", DEFAULT);
        mobi = sharedpreferences.getString("mobile", DEFAULT);
        userid = sharedpreferences.getString("user_id", DEFAULT);

        // dueDate is formatted here as d MMM yyyy, but the text shown on screen comes from the
        // second parse further down.
        SimpleDateFormat originalFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Date date = null;
        try {
            date = originalFormat.parse(jdate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        SimpleDateFormat targetFormat = new SimpleDateFormat("d MMM yyyy", Locale.US);

        String dueDate = targetFormat.format(date);


        // Reopens the profile file for the login flag. Logged-in users also get their wallet
        // balance and a cash-back lookup whose reply fills the MTB cash line; guests have the MTB
        // cash card hidden.
        sharedpreferences = getSharedPreferences("MTB_Profile", Context.MODE_PRIVATE);
        hasLoggedIn = sharedpreferences.getBoolean("hasLoggedIn", false);
        // Both helpers are registered before the first requests below are sent.
        serviceHelper.setServiceListener(this);
        alert.setServiceListener(this);

        if (hasLoggedIn) {
            uname=sharedpreferences.getString("name", "");
            email=sharedpreferences.getString("email", "");
            phone=sharedpreferences.getString("mobile", "");
            wallamt = sharedpreferences.getString("wallet_amt", "");
            user = sharedpreferences.getString("user_id", "");
            // Shows the loader; the cash_back branch of onResponse hides it again.
            getcashback();
        } else {
            uname=sharedpreferences.getString("name", "");
            email=sharedpreferences.getString("email", "");
            phone=sharedpreferences.getString("mobile", "");
            mtb_card.setVisibility(View.GONE);
        }

        // Builds the date line as dd MMM yyyy followed by a comma and the departure time; a parse
        // failure just leaves the view with its layout text.
        SimpleDateFormat originalFormats = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

        try {
            Date age = originalFormats.parse(jdate);

            CharSequence sss = DateFormat.format("dd MMM", age);
            CharSequence ssss = DateFormat.format("dd MMM yyyy", age);
            String date_old = sss.toString() + " - " + deptime;
            String date_new = ssss.toString() + ", " + deptime;

            date_time.setText(date_new);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Boarding and dropping locations are kept in separate files under the same key.
        sharedpreferences = getSharedPreferences("MTB_Selected_boarding", Context.MODE_PRIVATE);
        boarding = sharedpreferences.getString("Location", "");

        sharedpreferences = getSharedPreferences("MTB_Selected_dropping", Context.MODE_PRIVATE);
        dropping = sharedpreferences.getString("Location", "");

        // Starts from the full fare. DecimalFormat ##.## prints at most two decimals and drops
        // trailing zeros, so 450.0 shows as 450 and 450.456 as 450.46.
        total_pay_amt = Double.parseDouble(totalfare);
        DecimalFormat df = new DecimalFormat("##.##");
        total_price.setText("\u20B9 " + df.format(total_pay_amt));
        boarding_point.setText(boarding);
        // tp_fare is the base that the wallet, promo and MTB cash deductions below are taken from.
        tp_fare = Float.parseFloat(totalfare);

        // The wallet is applied first, so any later promo percentage is taken of what remains.
        // Wallet 500 on fare 450: 450 is used, pay 0, wallet_bal 50. Wallet 100 on fare 450: 100
        // is used, pay 350, wallet_bal 0. A wallet exactly equal to the fare takes the else branch
        // and also ends at pay 0, wallet_bal 0. A zero wallet skips both branches and leaves
        // wallet_bal at 0.0.
        if (hasLoggedIn) {
            float wall = Float.parseFloat(wallamt);
            if (wall > 0) {
                float fare = Float.parseFloat(totalfare);
                if (wall > fare) {
                    wall_amt = fare;
                    total_pay_amt = 0.0;
                    tp_fare = 0.0;
                    wallet_bal = wall - fare;
                    DecimalFormat df1 = new DecimalFormat("##.##");
                    total_price.setText("\u20B9 " + df1.format(total_pay_amt));
                } else {
                    wall_amt = wall;
                    tp_fare = fare - wall;
                    wallet_bal = 0.0;
                    total_pay_amt = tp_fare;
                    DecimalFormat df1 = new DecimalFormat("##.##");
                    total_price.setText("\u20B9 " + df1.format(total_pay_amt));
                }
            }
        }

        // The list stays empty until the promo_list reply clears and refills promo_lists and sets
        // the adapter.
        promocode_list.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        promocode_list.setLayoutManager(layoutManager);
        promo_lists = new ArrayList<>();

        view_promocode.setOnClickListener(this);
        promo_apply.setOnClickListener(this);
        show_more1.setOnClickListener(this);
        payu.setOnClickListener(this);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(Payment_details.this);

        // Promo choice saved by the promo_code reply. pay_fare_now finishes this activity, so a
        // later instance learns of an applied code only through this file.
        sharedpreferences = getSharedPreferences("MTB_promo", Context.MODE_PRIVATE);
        apply = sharedpreferences.getString("apply", DEFAULT);
        Promo_name = sharedpreferences.getString("Promo_name", DEFAULT);
        String of = sharedpreferences.getString("Promo_offer", DEFAULT);
        String pt = sharedpreferences.getString("Promo_type", DEFAULT);
        String pc = sharedpreferences.getString("promocode_type", DEFAULT);

        // Stored as a string; parseInt turns the default "0" into 0.
        sharedpreferences = getSharedPreferences("MTB_discount_type", Context.MODE_PRIVATE);
        String pro = sharedpreferences.getString("promo_code", "0");
        promo_code = Integer.parseInt(pro);

        // Re-applies a saved promo to the post-wallet fare and stores promo_code "1", the value
        // update_cash later reads to report promo use; no other line writes 1 to that preference.
        // Percent 10 on a tp_fare of 350 takes 35 and leaves 315; rupees 50 leaves 300. Only
        // Discount codes change the amount, but any applied code hides the promo entry and
        // disables the MTB cash checkbox.
        if (apply.equals("Applied")) {
            sharedpreferences = getSharedPreferences("MTB_discount_type", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor1 = sharedpreferences.edit();
            editor1.putString("promo_code", "1");
            editor1.apply();
            if (pc.equals("Discount")) {
                if (pt.equals("percent")) {
                    // Parses the whole stored offer text, while the live apply in onResponse uses
                    // only the text before the first comma.
                    double on = Float.parseFloat(of);
                    double op = (tp_fare / 100) * on;
                    double ps_fare = tp_fare - op;
                    total_pay_amt = ps_fare;
                    dis_amt=op;
                    DecimalFormat df1 = new DecimalFormat("##.##");
                    total_price.setText("\u20B9 " + df1.format(total_pay_amt));
                    tp_fare = ps_fare;
                } else if (pt.equals("rupees")) {
                    double op = Float.parseFloat(of);
                    double ps_fare = tp_fare - op;
                    total_pay_amt = ps_fare;
                    dis_amt=op;
                    DecimalFormat df1 = new DecimalFormat("##.##");
                    total_price.setText("\u20B9 " + df1.format(total_pay_amt));
                    tp_fare = ps_fare;
                }
            }
            promo_after.setVisibility(View.VISIBLE);
            view_promocode.setVisibility(View.GONE);
            expandable_layout.collapse();
            promo_space.setVisibility(View.GONE);
            promo_after.setText(Promo_name + " Applied Successfully");

            mtb.setEnabled(false);
        } else {
            // With no saved promo, the available codes are fetched for the list.
            getpromocode();
        }

        tag_string_req = "string_req";
        splitup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view_travel_details();
            }
        });

        // Checking MTB cash is one-way: the box is disabled on check and the deduction is
        // requested from the server. The alert_cash dialog path unchecks it again but leaves it
        // disabled. Guests instead get a login prompt whose "alert" tag opens the Login screen.
        mtb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (hasLoggedIn) {
                    if (isChecked) {
                        ser_rl.setVisibility(View.GONE);
                        mtb.setEnabled(false);
                        getcash();
                    }
                } else {
                    alert.alert_Msg("Login to apply the MTB Cash", "alert");
                }


            }
        });

        // On a launch without extras, getStringExtra returns null, so str.length() throws and the
        // catch keeps from as the text "null".
        try {
            Intent intent = getIntent();
            String str = intent.getStringExtra("from");
            status = intent.getStringExtra("status");
            mode = intent.getStringExtra("mode");
            tranid = intent.getStringExtra("trans_id");

            if (str.length() > 0) {
                from = str;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Return from the payment activity: only success goes on to book the seat; failure and
        // cancel only toast and leave the user on this screen.
        if (from.equals("payment")) {
            switch (status) {
                case "success":

                    loader.setVisibility(View.VISIBLE);
                    Book_ticket();
                    break;
                case "failure":

                    Toast.makeText(Payment_details.this, "Transaction Failed", Toast.LENGTH_SHORT).show();
                    break;
                case "canceled":
                    Toast.makeText(Payment_details.this, "Transaction Canceled", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    }

    /**
     * Confirms the seat held under blockkey. The OkHttp client answers HTTP digest challenges, and
     * the shared authCache lets the interceptor reuse an accepted authenticator on later calls;
     * read, write and connect timeouts are each 120 s. The call is enqueued, so both callbacks run
     * off the main thread and touch views only through runOnUiThread.
     */
    public void Book_ticket() {

        String etsuserId = "YOUR_ETS_USER_ID";
        String etspassword = "YOUR_ETS_PASSWORD";

        DigestAuthenticator authenticator = new DigestAuthenticator(new Credentials(etsuserId, etspassword));

        final Map<String, CachingAuthenticator> authCache = new ConcurrentHashMap<>();

        final OkHttpClient client = new OkHttpClient.Builder()
                .authenticator(new CachingAuthenticatorDecorator(authenticator, authCache))
                .addInterceptor(new AuthenticationCacheInterceptor(authCache))
                .readTimeout(120000, TimeUnit.MILLISECONDS)
                .writeTimeout(120000, TimeUnit.MILLISECONDS)
                .connectTimeout(120000, TimeUnit.MILLISECONDS)
                .build();


        // The block key from the seat-selection step is appended as the blockTicketKey query value
        // to Config.seatBooking.
        final String url = Config.seatBooking + "blockTicketKey=" + blockkey;


        final Request request2 = new Request.Builder()
                .url(url)
                .get()
                .build();

        client.newCall(request2).enqueue(new Callback() {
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
            public void onResponse(@NonNull Call call, @NonNull final Response response) {
                // The body is read on the background thread because an OkHttp body can be consumed
                // only once; a read failure is routed to onFailure, so the loader is hidden the
                // same way.
                final String myResponse;
                try {
                    myResponse = response.body().string();
                } catch (IOException e) {
                    onFailure(call, e);
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {


                        if (response.body() != null) {
                            try {
                                // etstnumber becomes the ticket number shown on Booking_success
                                // and sent as bookkey; opPNR is sent as pnr. apiStatus.success is
                                // compared as text, so only "true" continues to paymentDetails,
                                // and any other value treats the seat as lost and returns Home.
                                JSONObject root = new JSONObject(myResponse);
                                bookno = root.optString("etstnumber");
                                pnr = root.optString("opPNR");
                                tripcode = root.optString("tripCode");

                                JSONObject apistatus = root.getJSONObject("apiStatus");
                                mes = apistatus.getString("message");
                                ress = apistatus.getString("success");


                                if (ress.equals("true")) {
                                    paymentDetails();
                                } else {

                                    Toast.makeText(getApplicationContext(), "The Seat You selected had been Sold Out. Please choose another seat.", Toast.LENGTH_SHORT).show();
                                    Intent i = new Intent(getApplicationContext(), Home.class);
                                    startActivity(i);


                                }


                            } catch (JSONException e) {
                                // Malformed JSON, or a missing apiStatus, message or success
                                // field, lands here: the loader is hidden and a generic server
                                // error is shown.
                                e.printStackTrace();
                                loader.setVisibility(View.GONE);
                                Toast.makeText(getApplicationContext(), R.string.Server_e, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });


            }
        });
    }

    /**
     * Posts the booked ticket and payment-result fields to Config.payment as form parameters, and
     * the server answers with plain text. "success" moves logged-in users into update_cash, which
     * settles promo or cash use and the wallet before Booking_success; guests have nothing to
     * settle and go straight there. "error" returns Home, and any other text is ignored.
     */
    public void paymentDetails() {
        if (alert.isNetworkAvailable()) {
            loader.setVisibility(View.VISIBLE);
            String url = Config.payment;
            final StringRequest stringRequest = new StringRequest(com.android.volley.Request.Method.POST, url, new com.android.volley.Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        if (response.equals("success")) {
                            if(hasLoggedIn)
                            {
                                update_cash();
                            }else
                            {
                                Toast.makeText(getApplicationContext(), "Ticket Booked Successful", Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent(getApplicationContext(), Booking_success.class);
                                Bundle b = new Bundle();
                                b.putString("ticketno", bookno);
                                b.putString("transid", transid);
                                intent.putExtras(b);
                                startActivity(intent);
                            }
                        } else if (response.equals("error")) {
                            Intent intent = new Intent(getApplicationContext(), Home.class);
                            startActivity(intent);
                        }
                    } catch (Exception e) {
                        Log.e("Error:", String.valueOf(e));
                    }
                }
            }, new com.android.volley.Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    loader.setVisibility(View.GONE);
                    Log.e("Error:", String.valueOf(volleyError));
                }
            }) {
                @Override
                protected Map<String, String> getParams() {

                    Map<String, String> params = new HashMap<>();

                    // amt is tp_fare after every deduction made in this instance. bookkey is the
                    // ticket number from the seat booking, pnr the operator PNR, and paytrid the
                    // gateway transaction id taken from the intent.
                    params.put("bookkey", bookno);
                    params.put("source", source);
                    params.put("desti", desti);
                    params.put("pnr", pnr);
                    params.put("deptime", deptime);
                    params.put("userid", userid);
                    params.put("jdate", jdate);
                    params.put("email", mail);
                    params.put("pid", payuid);
                    params.put("mode", mode);
                    params.put("status", status);
                    params.put("paytrid", tranid);
                    params.put("amt", String.valueOf(tp_fare));
                    params.put("rantransid", transid);
                    params.put("mobi", mobi);
                    params.put("order_id",orderid);

                    return params;
                }
            };
            // Booking records wait up to 60 s for the reply.
            int socketTimeout = 60000;
            // no retries, so the booking update is never sent twice
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                    0,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);

            stringRequest.setRetryPolicy(policy);
            MySingleton.getInstance(Payment_details.this).addToRequestQueue(stringRequest);
        } else {
            alert.alert_Msg(getResources().getString(R.string.Offline), "Network");
        }
    }

    /**
     * Fetches MTB cash only to show how much could be used; the cash_back reply shows the capped
     * amount without changing the fare. user is set only on the logged-in path, which is the only
     * caller.
     */
    public void getcashback() {
        if (alert.isNetworkAvailable()) {
            try {
                loader.setVisibility(View.VISIBLE);
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("user_id", user);
                jsonObject.put("type", "cash_back");

                serviceHelper.JsonObjectRequest(Config.cash_back, jsonObject, "cash_back");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            alert.alert_Msg("No Connection Available", "Network");
        }
    }

    /**
     * Asks for the promo list with the list command, and the promo_list reply keeps the first two
     * entries. No loader is shown for this request.
     */
    public void getpromocode() {

        if (alert.isNetworkAvailable()) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("command", "list");
                serviceHelper.JsonObjectRequest(Config.Promo_list, jsonObject, "promo_list");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            alert.alert_Msg("No Connection Available", "Network");
        }
    }

    /**
     * Same request as getcashback but tagged apply_mtbcash, so the reply deducts the capped cash
     * from tp_fare instead of only showing it.
     */
    public void getcash() {
        if (alert.isNetworkAvailable()) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("user_id", userid);
                jsonObject.put("type", "cash_back");
                serviceHelper.JsonObjectRequest(Config.cash_back, jsonObject, "apply_mtbcash");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            alert.alert_Msg("No Connection Available", "Network");
        }
    }

    /**
     * Runs after the booking is recorded, for logged-in users. It reads the flag and the cash
     * amount from MTB_discount_type rather than from fields, and the promo use count from
     * MTB_promo. Flag 1 reports the promo code with the order id and count, and flag 2 reports the
     * MTB cash spent; both are tagged update_cash, whose success clears the booking files and then
     * calls update_wallet. Any other flag skips reporting and updates the wallet directly, so on
     * each path that succeeds the wallet update comes last.
     */
    public void update_cash()
    {
        sharedpreferences = getSharedPreferences("MTB_discount_type", Context.MODE_PRIVATE);
        String promo_codes = sharedpreferences.getString("promo_code", "0");
        promo_code = Integer.parseInt(promo_codes);
        String cs = sharedpreferences.getString("cash", "0");
        cash_bal = Float.parseFloat(cs);
        sharedpreferences = getApplicationContext().getSharedPreferences("MTB_promo", Context.MODE_PRIVATE);
        int co=sharedpreferences.getInt("count",0);
        if(promo_code == 1)
        {
            if (alert.isNetworkAvailable()) {
                try {
                    loader.setVisibility(View.VISIBLE);
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("type_1", "null");
                    jsonObject.put("type_2", "promocode");
                    jsonObject.put("o_id", orderid);
                    jsonObject.put("promo_code", Promo_name);
                    jsonObject.put("count", co);
                    serviceHelper.JsonObjectRequest(Config.update_cash, jsonObject, "update_cash");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                alert.alert_Msg("No Connection Available", "Network");
            }
        }else if(promo_code == 2){
            if (alert.isNetworkAvailable()) {
                try {
                    loader.setVisibility(View.VISIBLE);
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("type_1", "cash");
                    jsonObject.put("type_2", "null");
                    jsonObject.put("user", userid);
                    jsonObject.put("cash_amt", cash_bal);
                    serviceHelper.JsonObjectRequest(Config.update_cash, jsonObject, "update_cash");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                alert.alert_Msg("No Connection Available", "Network");
            }
        }else{
            update_wallet();

        }
    }

    /**
     * Sends wallet_bal, the wallet left after this booking's deduction, as the user's new wallet
     * amount. On success the update_wall_amount reply stores the same value locally and opens
     * Booking_success.
     */
    public void update_wallet()
    {
        if (alert.isNetworkAvailable()) {
            try {
                loader.setVisibility(View.VISIBLE);
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("type_1", "wallet");
                jsonObject.put("type_2", "null");
                jsonObject.put("user", userid);
                jsonObject.put("wall_amount", wallet_bal);
                serviceHelper.JsonObjectRequest(Config.update_cash, jsonObject, "update_wall_amount");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            alert.alert_Msg("No Connection Available", "Network");
        }

    }

    /**
     * Central callback for JsonServiceHelper. The tag passed with each request picks the branch,
     * so a new request needs a matching case here and in onError.
     */
    @Override
    public void onResponse(JSONObject jsonObject, String tag) {
        switch (tag) {
            case "promo_list":
                try {

                    // Cleared first so a repeat reply does not append duplicates. Only entries 0
                    // and 1 are kept, though the loop walks the whole array, and a missing field
                    // is logged while the partly filled entry is still added.
                    promo_lists.clear();
                    String result = jsonObject.getString("result");
                    if (result.equals("1")) {

                        JSONArray orders = jsonObject.getJSONArray("promocodes");
                        for (int i = 0; i < orders.length(); i++) {
                            JSONObject rec = orders.getJSONObject(i);
                            if (i < 2) {
                                promo_list p_list = new promo_list();
                                try {
                                    p_list.setPromo_name(rec.getString("promocode"));
                                    p_list.setPromo_offer(rec.getString("amount"));
                                    p_list.setPromo_type(rec.getString("typeofamount"));
                                    p_list.setPromocode_type(rec.getString("promocode_type"));
                                    p_list.setStatus(rec.getString("status"));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                promo_lists.add(p_list);
                            }
                        }
                        // The activity is passed both as context and as the adapter's second
                        // argument.
                        promo_adapter adapter = new promo_adapter(promo_lists, Payment_details.this, Payment_details.this);
                        promocode_list.setAdapter(adapter);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // Reply to a searched code. Its details and server use count are put into MTB_promo,
            // but the editor is committed only on an accepted status, so a refused code leaves the
            // file untouched.
            case "promo_code":

                try {
                    String result = jsonObject.getString("result");
                    if (result.equals("1")) {

                        JSONObject rec = jsonObject.getJSONArray("promocodes").getJSONObject(0);
                        try {


                            String pr_name = rec.getString("promocode");
                            String pr_offer = rec.getString("amount");
                            String pr_type = rec.getString("typeofamount");
                            String pr_cod = rec.getString("promocode_type");
                            int status = rec.getInt("status");
                            int count = rec.getInt("count");


                            sharedpreferences = getApplicationContext().getSharedPreferences("MTB_promo", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor1 = sharedpreferences.edit();
                            editor1.putString("apply", "Applied");
                            editor1.putString("Promo_name", pr_name);
                            editor1.putString("Promo_offer", pr_offer);
                            editor1.putString("promocode_type", pr_cod);
                            editor1.putString("Promo_type", pr_type);
                            editor1.putInt("count", count);

                            // Status 2 codes are limited: accepted while the received count is
                            // below 2, with count plus one saved afterwards, so counts 0 and 1
                            // pass and 2 is refused. Status 1 codes are accepted and saved with
                            // the count as received.
                            if (status == 2 && count < 2) {
                                editor1.apply();
                                sharedpreferences = getApplicationContext().getSharedPreferences("MTB_promo", Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor2 = sharedpreferences.edit();
                                editor2.putInt("count", count + 1);
                                editor2.apply();

                                // Only Discount codes change the fare, and the percentage comes
                                // from the text before the first comma. With tp_fare 400 and offer
                                // 10, 40 comes off and 360 is left to pay; with rupees 50, 350.
                                // Because tp_fare is overwritten, a second accepted code would
                                // discount the already reduced amount.
                                if (pr_cod.contains("Discount")) {
                                    if (pr_type.equals("percent")) {
                                        String ros = pr_offer;
                                        String[] off = ros.split(",");
                                        double on = Double.parseDouble(off[0]);
                                        double op = (tp_fare / 100) * on;
                                        double ps_fare = tp_fare - op;
                                        total_pay_amt = ps_fare;
                                        dis_amt=op;
                                        tp_fare = ps_fare;
                                        DecimalFormat df1 = new DecimalFormat("##.##");
                                        total_price.setText("\u20B9 " + df1.format(total_pay_amt));
                                    } else if (pr_type.equals("rupees")) {
                                        double op = Double.parseDouble(pr_offer);
                                        double ps_fare = tp_fare - op;
                                        total_pay_amt = ps_fare;
                                        dis_amt=op;
                                        tp_fare = ps_fare;
                                        DecimalFormat df1 = new DecimalFormat("##.##");
                                        total_price.setText("\u20B9 " + df1.format(total_pay_amt));
                                    }
                                }


                                // The promo_code field becomes 1 here, while the stored flag that
                                // update_cash reads is written only by the onCreate that next
                                // finds apply set to Applied. MTB cash is disabled once a code is
                                // in.
                                promo_code = 1;
                                promo_after.setVisibility(View.VISIBLE);
                                view_promocode.setVisibility(View.GONE);
                                promo_space.setVisibility(View.GONE);
                                promo_after.setText(pr_name + " Applied Successfully");

                                mtb.setEnabled(false);
                                expandable_layout.collapse();
                            } else if (status == 1) {
                                editor1.apply();
                                if (pr_cod.contains("Discount")) {
                                    if (pr_type.equals("percent")) {
                                        String ros = pr_offer;
                                        String[] off = ros.split(",");
                                        double on = Double.parseDouble(off[0]);
                                        double op = (tp_fare / 100) * on;
                                        double ps_fare = tp_fare - op;
                                        total_pay_amt = ps_fare;
                                        dis_amt=op;
                                        tp_fare = ps_fare;
                                        DecimalFormat df1 = new DecimalFormat("##.##");
                                        total_price.setText("\u20B9 " + df1.format(total_pay_amt));
                                    } else if (pr_type.equals("rupees")) {
                                        double op = Double.parseDouble(pr_offer);
                                        double ps_fare = tp_fare - op;
                                        total_pay_amt = ps_fare;
                                        dis_amt=op;
                                        tp_fare = ps_fare;
                                        DecimalFormat df1 = new DecimalFormat("##.##");
                                        total_price.setText("\u20B9 " + df1.format(total_pay_amt));
                                    }
                                }


                                promo_code = 1;
                                promo_after.setVisibility(View.VISIBLE);
                                view_promocode.setVisibility(View.GONE);
                                promo_space.setVisibility(View.GONE);
                                promo_after.setText(pr_name + " Applied Successfully");

                                mtb.setEnabled(false);
                                expandable_layout.collapse();
                            } else {
                                Toast.makeText(getApplicationContext(), "This Promocode Already Used 2 Times, Can't Apply", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // A result other than 1 shows the server's Msg text under the Alert tag,
                        // whose button just dismisses.
                        String message = jsonObject.getString("Msg");
                        alert.alert_Msg(message, "Alert");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // Display only. reduce is the percentage of the current tp_fare that MTB cash may
            // cover, and the shown amount is the smaller of that cap and the balance: tp_fare 400
            // with reduce 10 caps at 40, so a balance of 100 shows 40 and a balance of 25 shows
            // 25. An empty or "0" balance disables the checkbox.
            case "cash_back":
                try {
                    loader.setVisibility(View.GONE);
                    String result = jsonObject.getString("result");
                    if (result.equals("1")) {
                        cash = jsonObject.getString("cash");
                        if (cash.isEmpty()) {
                            cash_balance.setText("\u20B9 " + 0);
                            mtb.setEnabled(false);
                        } else {
                            if (cash.equals("0")) {
                                mtb.setEnabled(false);
                                cash_balance.setText("\u20B9 " + 0);
                            } else {
                                String rc = jsonObject.getString("reduce");
                                double reduce_cash = Double.parseDouble(rc);
                                double rb_cash = (tp_fare / 100) * reduce_cash;
                                double cash_ba = Double.parseDouble(cash);
                                if (cash_ba > rb_cash) {
                                    DecimalFormat df2 = new DecimalFormat("##.##");
                                    cash_balance.setText("\u20B9 " + df2.format(rb_cash));
                                } else {
                                    DecimalFormat df2 = new DecimalFormat("##.##");
                                    cash_balance.setText("\u20B9 " + df2.format(cash_ba));
                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // Applies the same cap as the cash_back display, this time to tp_fare. Balance 100,
            // reduce 10, tp_fare 400: 40 is deducted and 360 is left to pay. The capped value is
            // rounded to two decimals before being kept in cash_bal. promo_code "2" and the amount
            // are stored because update_cash reads them from the file rather than from fields. An
            // empty or non-positive balance shows the alert_cash dialog instead.
            case "apply_mtbcash":
                try {
                    String result = jsonObject.getString("result");
                    if (result.equals("1")) {
                        String cs = jsonObject.getString("cash");
                        if (cs.isEmpty()) {
                            alert.alert_Msg("No Cash In MTB Cash", "alert_cash");
                        } else {
                            if (Double.parseDouble(cs) <= 0) {
                                alert.alert_Msg("No Cash In MTB Cash", "alert_cash");
                            } else {
                                String rc = jsonObject.getString("reduce");
                                double reduce_cash = Double.parseDouble(rc);
                                double rb_cash = (tp_fare / 100) * reduce_cash;
                                double cash_ba = Double.parseDouble(cs);
                                if (cash_ba > rb_cash) {
                                    total_pay_amt = tp_fare - rb_cash;
                                    cashback=rb_cash;
                                    tp_fare = tp_fare - rb_cash;

                                    cash_bal = Double.parseDouble(new DecimalFormat("##.##").format(rb_cash));

                                    DecimalFormat df1 = new DecimalFormat("##.##");
                                    total_price.setText("\u20B9 " + df1.format(total_pay_amt));
                                } else {
                                    total_pay_amt = tp_fare - cash_ba;
                                    cashback=cash_ba;
                                    tp_fare = tp_fare - cash_ba;

                                    cash_bal = cash_ba;

                                    DecimalFormat df1 = new DecimalFormat("##.##");
                                    total_price.setText("\u20B9 " + df1.format(total_pay_amt));

                                }
                                sharedpreferences = getSharedPreferences("MTB_discount_type", Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor1 = sharedpreferences.edit();
                                editor1.putString("promo_code", "2");
                                editor1.putString("cash", String.valueOf(cash_bal));
                                editor1.apply();
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // After the promo or cash use is recorded, the promo, discount and trip-selection
            // files are cleared so the next booking starts fresh. update_wallet uses only fields
            // read earlier, so clearing first does not change what it sends. Bookings with neither
            // promo nor MTB cash never pass here and keep these files.
            case "update_cash":
                try {
                    String result = jsonObject.getString("result");
                    if (result.equals("1")) {
                        sharedpreferences = getApplicationContext().getSharedPreferences("MTB_promo", Context.MODE_PRIVATE);
                        sharedpreferences.edit().clear().apply();

                        sharedpreferences = getSharedPreferences("MTB_discount_type", Context.MODE_PRIVATE);
                        sharedpreferences.edit().clear().apply();

                        sharedpreferences = getSharedPreferences("MTB_Selected_route", Context.MODE_PRIVATE);
                        sharedpreferences.edit().clear().apply();

                        sharedpreferences = getSharedPreferences("MTB_Selected_boarding", Context.MODE_PRIVATE);
                        sharedpreferences.edit().clear().apply();

                        sharedpreferences = getSharedPreferences("MTB_Selected_dropping", Context.MODE_PRIVATE);
                        sharedpreferences.edit().clear().apply();

                        Toast.makeText(getApplicationContext(), "Ticket Booked Successful", Toast.LENGTH_SHORT).show();
                        update_wallet();
                    }
                }catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // Last step of the logged-in chain. The new wallet balance is also written to the
            // profile so the next onCreate starts from it, then Booking_success gets the ticket
            // number and transaction id.
            case "update_wall_amount":
                try {
                    loader.setVisibility(View.GONE);
                    String result = jsonObject.getString("result");
                    if (result.equals("1")) {
                        Toast.makeText(getApplicationContext(), "Ticket Booked Successful", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(getApplicationContext(), Booking_success.class);

                        sharedpreferences = getSharedPreferences("MTB_Profile", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedpreferences.edit();
                        editor.putString("wallet_amt", String.valueOf(wallet_bal));
                        editor.apply();

                        Bundle b = new Bundle();
                        b.putString("ticketno", bookno);
                        b.putString("transid", transid);
                        intent.putExtras(b);
                        startActivity(intent);
                    }
                }catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * A failed request only hides the loader and logs. Nothing is retried, and the flow stops at
     * that step.
     */
    @Override
    public void onError(String error, String tag) {
        switch (tag) {
            case "promo_list":
                loader.setVisibility(View.GONE);
                Log.d("Promocode: ", "Error: " + error);
                break;
            case "promo_code":
                loader.setVisibility(View.GONE);
                Log.d("Promocode: ", "Error: " + error);

                break;
            case "cash_back":
                loader.setVisibility(View.GONE);
                Log.d("Promocode: ", "Error: " + error);
                break;
            case "apply_mtbcash":
                loader.setVisibility(View.GONE);
                Log.d("Apply_Cash: ", "Error: " + error);
                break;
            case "update_cash":
                loader.setVisibility(View.GONE);
                Log.d("Apply_Cash: ", "Error: " + error);
                break;
            case "update_wall_amount":
                loader.setVisibility(View.GONE);
                Log.d("Apply_Cash: ", "Error: " + error);
                break;
        }
    }

    /**
     * Button handler for alertdialog, keyed by the tag given to alert_Msg. Exit logs the
     * not-booked analytics events and restarts Home in a cleared task; alert opens Login marked as
     * coming from Payment; alert_cash undoes the MTB cash attempt; PayAlert moves on to payment.
     */
    @Override
    public void onclick(DialogInterface dialog, String tag) {
        switch (tag) {
            case "Alert":
            case "Network":
                dialog.dismiss();
                break;
            case "Exit":
                Bundle bn = new Bundle();
                bn.putString("Ticket_Booked", "No");
                mFirebaseAnalytics.logEvent("Ticket_Booking", bn);
                mFirebaseAnalytics.logEvent("Ticket_Booked", bn);
                Intent intent = new Intent(getApplicationContext(), Home.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                break;
            case "alert":
                dialog.dismiss();
                Intent i = new Intent(new Intent(getApplicationContext(), Login.class));
                i.putExtra("from", "Payment");
                startActivity(i);
                break;
            case "alert_cash":
                dialog.dismiss();
                ser_rl.setVisibility(View.VISIBLE);
                // Unchecking fires the checkbox listener with false, which does nothing, and the
                // box stays disabled from the earlier check.
                mtb.setChecked(false);
                break;
            case "PayAlert":
                pay_fare_now();
                break;
        }
    }

    /**
     * Only the Exit dialog has a cancel action; other tags do nothing here.
     */
    @Override
    public void oncancel(DialogInterface dialog, String tag) {
        switch (tag) {
            case "Exit":
                dialog.dismiss();
                break;
        }
    }

    /**
     * Hands the current tp_fare to the payment activity as text, so 315.0 is sent as "315.0",
     * together with the payer's name, email and profile mobile. This activity finishes, so any
     * later Payment_details instance, including one started with a payment status, rebuilds its
     * state in onCreate from the preference files.
     */
    public void pay_fare_now()
    {
        String amount = String.valueOf(tp_fare);
        Intent in = new Intent(Payment_details.this, payment.class);
        in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        in.putExtra("pu_firstname", uname);
        in.putExtra("pu_email", email);
        in.putExtra("pu_phone", mobi);
        in.putExtra("pu_amt", amount);
        startActivity(in);
        finish();
    }

    @Override
    public void onClick(View v) {
        // One handler for the four views registered in onCreate, chosen by view id.
        switch (v.getId()) {
            case R.id.show_more:
                startActivity(new Intent(this, show_more.class));
                break;

            case R.id.view_promocode:

                // Toggles the promo panel and swaps the arrow icon to match its new state.
                if (expandable_layout.isExpanded()) {
                    expandable_layout.collapse();
                    view_promocode.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.icon_arrow_down_s2), null);
                } else {
                    expandable_layout.expand();
                    view_promocode.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.icon_arrow_up_s2), null);
                }
                break;
            case R.id.promo_apply:
                // The fixed window bounds and the journey date are parsed up front; they are used
                // only for the special-prefix code check below.
                SimpleDateFormat originalFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                Date d1 = null, d2 = null, d3 = null;
                try {
                    d1 = originalFormat.parse("2019-02-11");
                    d2 = originalFormat.parse("2019-02-17");
                    d3 = originalFormat.parse(jdate);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // Guests get the login prompt. Logged-in users need a non-empty code and a network
                // connection before anything is sent.
                if(hasLoggedIn){
                    if (promocode.getText().toString().length() == 0) {
                        Snackbar.make(v, "Enter Promocode", Snackbar.LENGTH_SHORT).show();
                        return;
                    }



                if(alert.isNetworkAvailable()){

                    // MTBK19 codes only apply within the date range and on routes touching Chennai
                    if (promocode.getText().toString().contains("MTBK19")) {
                        // before and after keep both window ends valid, so journeys on the first
                        // or last day pass.
                        if (d3.before(d1) || d3.after(d2)) {
                            Snackbar snackbar = Snackbar
                                    .make(v, "This code valid only for the journeys date between 11-02-2019 to 17-02-2019"
                                            , Snackbar.LENGTH_LONG);
                            View snackbarView = snackbar.getView();
                            // The cast holds only when Snackbar.make picked a CoordinatorLayout as
                            // the snackbar's parent for v.
                            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) snackbarView.getLayoutParams();
                            params.gravity = Gravity.TOP;
                            snackbarView.setLayoutParams(params);
                            snackbarView.setBackgroundColor(getResources().getColor(R.color.red));
                            TextView textView = snackbarView.findViewById(R.id.snackbar_text);
                            textView.setTextColor(Color.WHITE);
                            snackbar.show();
                        }else{
                            // Case-insensitive match on either end of the route, using the names
                            // saved with the trip.
                            if(source.toLowerCase().equals("chennai") || desti.toLowerCase().equals("chennai")){
                                try {
                                    JSONObject jsonObject = new JSONObject();
                                    jsonObject.put("command", "search");
                                    jsonObject.put("promocode", promocode.getText().toString());
                                    serviceHelper.JsonObjectRequest(Config.Promo_list, jsonObject, "promo_code");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }else
                            {
                                Snackbar snackbar = Snackbar
                                        .make(v, "Your Source Or Destination Should Be Chennai"
                                                , Snackbar.LENGTH_LONG);
                                View snackbarView = snackbar.getView();
                                CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) snackbarView.getLayoutParams();
                                params.gravity = Gravity.TOP;
                                snackbarView.setLayoutParams(params);
                                snackbarView.setBackgroundColor(getResources().getColor(R.color.red));
                                TextView textView = snackbarView.findViewById(R.id.snackbar_text);
                                textView.setTextColor(Color.WHITE);
                                snackbar.show();
                            }

                        }
                    }else{
                        // Ordinary codes go straight to the server with the search command, and
                        // the promo_code reply decides whether the code is accepted.
                        try {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("command", "search");
                            jsonObject.put("promocode", promocode.getText().toString());

                            serviceHelper.JsonObjectRequest(Config.Promo_list, jsonObject, "promo_code");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                else{


                    alert.alert_Msg("No Connection Available", "Network");


                }}else
                {
                    alert.alert_Msg("Login to apply the promocode", "alert");
                }

                break;
            case R.id.pay_now:
                // Payment starts only from this alert's PayAlert button, the same path the fare
                // sheet's pay button uses.
                alert.alert_Msg("Don't Refresh or Go Back Until The Ticket Displays On Screen After Successful Transaction", "PayAlert");
                break;
        }
    }

    /**
     * Bottom-sheet fare breakdown: the base fare comes from the stored total, each deduction row
     * is shown only when its amount is non-zero, and the passenger list comes from
     * Passenger_details.seat_lists.
     */
    public void view_travel_details() {
        final View view = LayoutInflater.from(this).inflate(R.layout.design_fare_details, null);
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
        bottomSheetDialog.setContentView(view);
        TextView close = view.findViewById(R.id.close);
        TextView d_pay_now = view.findViewById(R.id.d_pay_now);
        TextView source1 = view.findViewById(R.id.source);
        TextView destination = view.findViewById(R.id.destination);
        TextView operator = view.findViewById(R.id.operator_name);
        TextView travel_time = view.findViewById(R.id.travel_time);
        TextView travel_date = view.findViewById(R.id.travel_date);
        TextView bus_type = view.findViewById(R.id.bus_type);
        TextView b_point = view.findViewById(R.id.b_point);
        TextView d_point = view.findViewById(R.id.d_point);
        TextView b_fare = view.findViewById(R.id.b_fare);
        TextView w_value=view.findViewById(R.id.w_value);
        TextView mtb_value=view.findViewById(R.id.mtb_value);
        TextView d_value=view.findViewById(R.id.d_value);
        TextView tp_value=view.findViewById(R.id.tp_value);
        TextView wallet_name=view.findViewById(R.id.wallet);
        TextView discount=view.findViewById(R.id.discount);
        TextView mtb_name=view.findViewById(R.id.mtb_cashback);
        RecyclerView passanger_lists = view.findViewById(R.id.passenger_lists);

        source1.setText(source);
        destination.setText(desti);
        operator.setText(oname);
        bus_type.setText(btype);
        travel_time.setText(deptime);
        travel_date.setText(jdate);
        b_point.setText(boarding);
        d_point.setText(dropping);
        // The base fare is the raw stored text, not the formatted value, so it shows exactly as
        // saved.
        b_fare.setText("\u20B9 " + totalfare);

        passanger_lists.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);

        passanger_lists.setLayoutManager(linearLayoutManager);
        // seat_lists is a static list on Passenger_details, so the passengers shown are whatever
        // that screen last stored there.
        passanger_details_adapter adapter = new passanger_details_adapter(Passenger_details.seat_lists, this);
        passanger_lists.setAdapter(adapter);

        DecimalFormat df = new DecimalFormat("##.##");

        // wall_amt is set only when onCreate found a positive wallet for a logged-in user.
        if(wall_amt != 0.0)
        {
            wallet_name.setVisibility(View.VISIBLE);
            w_value.setVisibility(View.VISIBLE);
            String w = df.format(wall_amt);
            w_value.setText("- \u20B9 " + w);
        }else
        {
            wallet_name.setVisibility(View.GONE);
            w_value.setVisibility(View.GONE);
        }

        // cashback is set only by the apply_mtbcash reply in this instance.
        if(cashback != 0.0)
        {
            mtb_name.setVisibility(View.VISIBLE);
            mtb_value.setVisibility(View.VISIBLE);
            String m = df.format(cashback);
            mtb_value.setText("- \u20B9 " + m);
        }else
        {
            mtb_name.setVisibility(View.GONE);
            mtb_value.setVisibility(View.GONE);
        }

        // dis_amt holds the last discount applied, either from the saved promo in onCreate or from
        // a live promo_code reply.
        if(dis_amt != 0.0)
        {
            discount.setVisibility(View.VISIBLE);
            d_value.setVisibility(View.VISIBLE);
            String d = df.format(dis_amt);
            d_value.setText("- \u20B9 " + d);
        }else{
            discount.setVisibility(View.GONE);
            d_value.setVisibility(View.GONE);
        }

        // A total of zero, as when the wallet covers the whole fare, leaves the total row with its
        // layout text.
        if(total_pay_amt != 0.0)
        {
            String t_pay = df.format(total_pay_amt);
            tp_value.setText("\u20B9 " + t_pay);
        }

        bottomSheetDialog.show();
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
            }
        });

        // Closes the sheet before opening the payment warning, the same PayAlert flow as the main
        // pay button.
        d_pay_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
                alert.alert_Msg("Don't Refresh or Go Back Until The Ticket Displays On Screen After Successful Transaction", "PayAlert");
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar Up arrow goes through onBackPressed, so it also asks for confirmation.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * super is not called, so leaving needs the Exit dialog's confirm, which clears the task and
     * opens Home, while cancel just dismisses.
     */
    @Override
    public void onBackPressed() {
        alert.alert_Msg_E(getResources().getString(R.string.Exit), "Exit");
    }
}
