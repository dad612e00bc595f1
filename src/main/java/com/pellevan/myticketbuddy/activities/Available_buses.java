/*
 * Shows the buses found for one route and date, and lets the user move the date, sort the list and
 * open a filter screen. On creation it reads the chosen route from shared preferences and either
 * restores lists that Filter_by left in static JSON strings or fetches fresh results with
 * getAvailablebuses. That fetch runs an authenticated OkHttp call in the background, fills the
 * list on the UI thread, keeps the unsorted result in Original_data and records the route in the
 * recent_search table. The time, seat and price headers re-read that stored data and show a sorted
 * copy, and the arrows step the date and fetch again.
 */
package com.pellevan.myticketbuddy.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pellevan.myticketbuddy.Adapter.Available_bus_adapter;
import com.pellevan.myticketbuddy.List.Availablebuses_list;
import com.pellevan.myticketbuddy.List.Bus_list;
import com.pellevan.myticketbuddy.R;
import com.pellevan.myticketbuddy.utilities.Config;
import com.burgstaller.okhttp.AuthenticationCacheInterceptor;
import com.burgstaller.okhttp.CachingAuthenticatorDecorator;
import com.burgstaller.okhttp.digest.CachingAuthenticator;
import com.burgstaller.okhttp.digest.Credentials;
import com.burgstaller.okhttp.digest.DigestAuthenticator;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifTextView;

/**
 * Activity that owns the result list; most fields are set in onCreate or by the network callback
 * and then read by the click handlers.
 */
public class Available_buses extends AppCompatActivity {

    /** Orders fare strings such as "900" and "1000" by their amount. */
    public static final Comparator<String> BY_AMOUNT = new Comparator<String>() {
        @Override
        public int compare(String fare1, String fare2) {
            // Each fare string must parse as a float, so a blank or non-numeric part throws
            // NumberFormatException out of the comparator.
            return Float.compare(Float.parseFloat(fare1), Float.parseFloat(fare2));
        }
    };

    @BindView(R.id.bus_list)
    RecyclerView bus_list;
    @BindView(R.id.msg)
    TextView msg;
    @BindView(R.id.loading)
    GifTextView loading;
    @BindView(R.id.view_date)
    TextView view_date;
    @BindView(R.id.left_shift)
    ImageView left_shift;
    @BindView(R.id.right_shift)
    ImageView right_shift;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.seat)
    TextView seat;
    @BindView(R.id.price)
    TextView price;
    /**
     * Parsed response of the last successful fetch; its bus list is copied into both
     * availablebuses_lists and Original_data.
     */
    Bus_list bus_lists;
    String Msg, Success;
    Available_bus_adapter available_bus_adapter;
    /**
     * Route and date read from the MTB_Selected_route preferences; Journey_date changes as the
     * arrows move the date, always in yyyy-MM-dd form.
     */
    String Leaving_from, Going_to, Journey_date;
    SharedPreferences sharedpreferences;
    String DEFAULT = "N/A";
    private Type ListType;
    /**
     * Exclusive upper limit for the forward arrow, set once in onCreate to 45 days after the first
     * journey date.
     */
    String end_date;
    List<Availablebuses_list> availablebuses_lists;

    /**
     * True when this screen was opened from Filter_by; a successful fetch sets it back to false so
     * sorting uses fresh data.
     */
    Boolean isFilter;
    /**
     * Filtered list shown in filter mode, while Original_data still holds the full unfiltered set.
     */
    List<Availablebuses_list> Filtered_date;
    /**
     * "0" lets the filter menu item open Filter_by, "1" blocks it; it starts blocked until data
     * has been loaded or restored.
     */
    String filter_enable = "1";
    /**
     * JSON list handed to Filter_by when the filter menu is opened, and reused as scratch text by
     * the sort handlers.
     */
    public static String bus_data;
    /**
     * Unsorted list from the latest fetch or restore; it is static so it outlives this activity
     * while Filter_by is showing.
     */
    public static List<Availablebuses_list> Original_data;
    SQLiteDatabase db;
    Calendar start_date;
    /**
     * Sort toggles: 0 means the next tap sorts ascending, 1 means descending; each header keeps
     * its own toggle.
     */
    int time_order = 0, seat_order = 0, price_order = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_available_buses);
        setSupportActionBar(findViewById(R.id.toolbar));
        ButterKnife.bind(this);

        bus_list.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(Available_buses.this);
        bus_list.setLayoutManager(layoutManager);

        // Allows every kind of work on the main thread for this process; the fetch itself is still
        // queued on OkHttp's own threads.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        sharedpreferences = Objects.requireNonNull(getSharedPreferences("MTB_Selected_route", Context.MODE_PRIVATE));
        Leaving_from = sharedpreferences.getString("From", DEFAULT);
        Going_to = sharedpreferences.getString("To", DEFAULT);
        Journey_date = sharedpreferences.getString("Journey_date", DEFAULT);

        // Clears any earlier dropping-point choice to N/A, so a new list never carries over a stop
        // from a previous search.
        sharedpreferences = Objects.requireNonNull(getSharedPreferences("MTB_Selected_dropping", Context.MODE_PRIVATE));
        SharedPreferences.Editor editor = sharedpreferences.edit();

        editor.putString("Id", DEFAULT);
        editor.putString("Location", DEFAULT);
        editor.putString("Time", DEFAULT);
        editor.apply();

        // Clears the boarding-point choice in the same way.
        sharedpreferences = Objects.requireNonNull(getSharedPreferences("MTB_Selected_boarding", Context.MODE_PRIVATE));
        SharedPreferences.Editor editor1 = sharedpreferences.edit();

        editor1.putString("Id", DEFAULT);
        editor1.putString("Location", DEFAULT);
        editor1.putString("Time", DEFAULT);
        editor1.apply();


        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            String title = Leaving_from + " -> " + Going_to;
            getSupportActionBar().setTitle(title);
        }

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        // If Journey_date fails to parse, for example when it is still N/A, setTime is skipped and
        // the calendar keeps the current date.
        try {
            calendar.setTime(simpleDateFormat.parse(Journey_date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("EE, MMM d, yyyy");
        SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyy-MM-dd");

        view_date.setText(simpleDateFormat1.format(calendar.getTime()));

        // Example: a journey date of 2020-03-01 gives end_date 2020-04-15, so the forward arrow
        // can reach 2020-04-14 but no later.
        calendar.add(Calendar.DATE, 45);
        end_date = simpleDateFormat2.format(calendar.getTime());

        // The launching intent must carry extras, or requireNonNull throws; a missing isFilter key
        // counts as false.
        isFilter = Objects.requireNonNull(getIntent().getExtras()).getBoolean("isFilter", false);
        // Filter mode rebuilds the lists from the JSON strings Filter_by left behind, with no
        // network call.
        if (isFilter) {
            filter_enable = "0";
            bus_list.setVisibility(View.VISIBLE);
            msg.setVisibility(View.GONE);
            loading.setVisibility(View.GONE);

            String filter_datas = Filter_by.filter_datas;

            // Gson needs the full generic type through TypeToken to build a list of
            // Availablebuses_list rather than plain maps.
            ListType = new TypeToken<ArrayList<Availablebuses_list>>(){}.getType();
            availablebuses_lists = new Gson().fromJson(Filter_by.bus_datas, ListType);
            // Parsing the same JSON twice gives two independent lists, so later sorting of one
            // does not reorder the other.
            Original_data = new Gson().fromJson(Filter_by.bus_datas, ListType);
            Filtered_date = new Gson().fromJson(filter_datas, ListType);

            available_bus_adapter = new Available_bus_adapter(Filtered_date, getApplicationContext(),Available_buses.this);
            available_bus_adapter.notifyDataSetChanged();
            bus_list.setAdapter(available_bus_adapter);

            if (Filtered_date.size() <= 0){
                bus_list.setVisibility(View.GONE);
                msg.setVisibility(View.VISIBLE);
                msg.setText(R.string. Msg_2);
            }

        }else {
            // The fetch runs only when all three route values were actually stored; otherwise the
            // screen stays empty.
            if (!Leaving_from.equals(DEFAULT) && !Going_to.equals(DEFAULT) && !Journey_date.equals(DEFAULT)) {
                getAvailablebuses();
            }
        }
    }

    /**
     * Moves the shown date back one day and fetches again, but never to a day before today.
     */
    @OnClick(R.id.left_shift)
    public void left_shift() {
        // start_date is yesterday; a step that would land on it is refused, so today is the
        // earliest date reachable.
        start_date = Calendar.getInstance();
        start_date.add(Calendar.DATE, -1);

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EE, MMM d, yyyy");
        Calendar calendar = Calendar.getInstance();
        try {
            // The shown date text is the source of truth for stepping, so it must stay in the EE,
            // MMM d, yyyy form written by onCreate and these handlers.
            calendar.setTime(simpleDateFormat.parse(view_date.getText().toString()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        calendar.add(Calendar.DATE, -1);
        SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("EE, MMM d, yyyy");
        SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyy-MM-dd");

        String today = DateFormat.format("yyyy-MM-dd", start_date).toString();
        // Journey_date is updated even when the step is refused; it is only stored and sent when
        // getAvailablebuses runs.
        Journey_date = simpleDateFormat2.format(calendar.getTime());

        // Example: today is 2020-03-10 and the shown date is Tue, Mar 10, 2020; stepping back
        // gives 2020-03-09, which equals yesterday, so nothing changes.
        if (!today.equals(Journey_date)) {
            view_date.setText(simpleDateFormat1.format(calendar.getTime()));
            getAvailablebuses();
        }
    }

    /**
     * Moves the shown date forward one day and fetches again, stopping before end_date.
     */
    @OnClick(R.id.right_shift)
    public void right_shift() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EE, MMM d, yyyy");
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(simpleDateFormat.parse(view_date.getText().toString()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        calendar.add(Calendar.DATE, 1);
        SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("EE, MMM d, yyyy");
        SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyy-MM-dd");

        Journey_date = simpleDateFormat2.format(calendar.getTime());

        // Reaching end_date exactly is refused, so the last reachable day is the one before it.
        if (!Journey_date.equals(end_date)) {
            view_date.setText(simpleDateFormat1.format(calendar.getTime()));
            getAvailablebuses();
        }
    }

    /**
     * Sorts the shown list by departure time, ascending on the first tap and descending on the
     * next, switching the arrow icon each time.
     */
    @OnClick(R.id.time)
    public void time() {
        try {
            // Clears the arrows on the other two headers; their toggles are left as they were.
            price.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            seat.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);

            if (time_order == 0) {
                time_order = 1;
                time.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.icon_arrow_down_s2), null);

                ListType = new TypeToken<ArrayList<Availablebuses_list>>() {
                }.getType();
                // The source is the filtered JSON in filter mode, else Original_data serialized to
                // JSON, so each sort starts from the unsorted data.
                if (isFilter){
                    bus_data = Filter_by.filter_datas;
                }else {
                    bus_data = new Gson().toJson(Original_data);
                }
                // Deserializing builds a fresh list, so sorting it leaves Original_data in fetch
                // order.
                availablebuses_lists = new Gson().fromJson(bus_data, ListType);

                // Times like 09:30 PM are parsed as 12-hour text and rewritten as 24-hour HH:mm,
                // so plain string order matches clock order.
                Collections.sort(availablebuses_lists, new Comparator<Availablebuses_list>() {
                    @Override
                    public int compare(Availablebuses_list t1, Availablebuses_list t2) {
                        String initialStartTime = t1.getDepartureTime();
                        String endStartTime = t2.getDepartureTime();

                        SimpleDateFormat parseFormat = new SimpleDateFormat("hh:mm aa");
                        SimpleDateFormat displayFormat = new SimpleDateFormat("HH:mm");

                        Date initialStartDate = null;
                        Date endStartDate = null;
                        String initial = null;
                        String end = null;
                        try {
                            initialStartDate = parseFormat.parse(initialStartTime);
                            endStartDate = parseFormat.parse(endStartTime);
                            // Example: 09:30 PM becomes 21:30 and 10:15 AM becomes 10:15, so
                            // ascending order puts 10:15 first.
                            initial = displayFormat.format(initialStartDate);
                            end = displayFormat.format(endStartDate);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        return initial.compareToIgnoreCase(end);
                    }
                });

                // A new adapter is built around the sorted list instead of reordering the old one
                // in place.
                available_bus_adapter = new Available_bus_adapter(availablebuses_lists, getApplicationContext() ,Available_buses.this);
                available_bus_adapter.notifyDataSetChanged();
                bus_list.setAdapter(available_bus_adapter);

            }else {
                // The second tap sorts the same data in reverse and resets the toggle, so taps
                // alternate between the two orders.
                time_order = 0;
                time.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.icon_arrow_up_s2), null);

                ListType = new TypeToken<ArrayList<Availablebuses_list>>() {
                }.getType();
                if (isFilter){
                    bus_data = Filter_by.filter_datas;
                }else {
                    bus_data = new Gson().toJson(Original_data);
                }
                availablebuses_lists = new Gson().fromJson(bus_data, ListType);

                Collections.sort(availablebuses_lists, new Comparator<Availablebuses_list>() {
                    @Override
                    public int compare(Availablebuses_list t1, Availablebuses_list t2) {
                        String initialStartTime = t1.getDepartureTime();
                        String endStartTime = t2.getDepartureTime();

                        SimpleDateFormat parseFormat = new SimpleDateFormat("hh:mm aa");
                        SimpleDateFormat displayFormat = new SimpleDateFormat("HH:mm");

                        Date initialStartDate = null;
                        Date endStartDate = null;
                        String initial = null;
                        String end = null;
                        try {
                            initialStartDate = parseFormat.parse(initialStartTime);
                            endStartDate = parseFormat.parse(endStartTime);
                            initial = displayFormat.format(initialStartDate);
                            end = displayFormat.format(endStartDate);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        // Swapping the operands gives descending order: 21:30 before 10:15.
                        return end.compareToIgnoreCase(initial);
                    }
                });

                available_bus_adapter = new Available_bus_adapter(availablebuses_lists, getApplicationContext() ,Available_buses.this);
                available_bus_adapter.notifyDataSetChanged();
                bus_list.setAdapter(available_bus_adapter);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Sorts by available seats, fewest first on the first tap and most first on the next,
     * following the same toggle and rebuild steps as time().
     */
    @OnClick(R.id.seat)
    public void seat() {
        try {
            price.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            time.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);

            if (seat_order == 0) {
                seat_order = 1;
                seat.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.icon_arrow_down_s2), null);

                ListType = new TypeToken<ArrayList<Availablebuses_list>>() {
                }.getType();
                if (isFilter){
                    bus_data = Filter_by.filter_datas;
                }else {
                    bus_data = new Gson().toJson(Original_data);
                }
                availablebuses_lists = new Gson().fromJson(bus_data, ListType);

                Collections.sort(availablebuses_lists, new Comparator<Availablebuses_list>() {
                    public int compare(Availablebuses_list p1, Availablebuses_list p2) {
                        // Integer.compare avoids the overflow that subtracting seat counts could
                        // cause.
                        return Integer.compare(p1.getAvailableSeats(), p2.getAvailableSeats());
                    }
                });

                available_bus_adapter = new Available_bus_adapter(availablebuses_lists, getApplicationContext() ,Available_buses.this);
                available_bus_adapter.notifyDataSetChanged();
                bus_list.setAdapter(available_bus_adapter);

            }else {
                seat_order = 0;
                seat.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.icon_arrow_up_s2), null);

                ListType = new TypeToken<ArrayList<Availablebuses_list>>() {
                }.getType();
                if (isFilter){
                    bus_data = Filter_by.filter_datas;
                }else {
                    bus_data = new Gson().toJson(Original_data);
                }
                availablebuses_lists = new Gson().fromJson(bus_data, ListType);

                Collections.sort(availablebuses_lists, new Comparator<Availablebuses_list>() {
                    public int compare(Availablebuses_list p1, Availablebuses_list p2) {
                        int left=p1.getAvailableSeats();
                        int right=p2.getAvailableSeats();
                        // Reversed arguments put the bus with most seats first.
                        return Integer.compare(right, left);
                    }
                });

                available_bus_adapter = new Available_bus_adapter(availablebuses_lists, getApplicationContext() ,Available_buses.this);
                available_bus_adapter.notifyDataSetChanged();
                bus_list.setAdapter(available_bus_adapter);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Sorts by each bus's lowest fare, cheapest first on the first tap and dearest first on the
     * next.
     */
    @OnClick(R.id.price)
    public void price() {
        try {
            seat.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            time.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);

            if (price_order == 0) {
                price_order = 1;
                price.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.icon_arrow_down_s2), null);

                ListType = new TypeToken<ArrayList<Availablebuses_list>>() {
                }.getType();
                if (isFilter){
                    bus_data = Filter_by.filter_datas;
                }else {
                    bus_data = new Gson().toJson(Original_data);
                }
                availablebuses_lists = new Gson().fromJson(bus_data, ListType);

                Collections.sort(availablebuses_lists, new Comparator<Availablebuses_list>() {
                    @Override
                    public int compare(Availablebuses_list t1, Availablebuses_list t2) {
                        // A fare field may list several comma-separated amounts; sorting them with
                        // BY_AMOUNT puts the lowest at index 0.
                        String[] fa_1 = t1.getFare().split(",");
                        Arrays.sort(fa_1, BY_AMOUNT);

                        String[] fa_2 = t2.getFare().split(",");
                        Arrays.sort(fa_2, BY_AMOUNT);

                        // Example: "1000,900" sorts to 900 and "850" stays 850, so ascending order
                        // puts the 850 bus first.
                        return Float.compare(Float.parseFloat(fa_1[0]), Float.parseFloat(fa_2[0]));
                    }
                });
                available_bus_adapter = new Available_bus_adapter(availablebuses_lists, getApplicationContext() ,Available_buses.this);
                available_bus_adapter.notifyDataSetChanged();
                bus_list.setAdapter(available_bus_adapter);
            }else {
                price_order = 0;
                price.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.icon_arrow_up_s2), null);

                ListType = new TypeToken<ArrayList<Availablebuses_list>>() {
                }.getType();
                if (isFilter){
                    bus_data = Filter_by.filter_datas;
                }else {
                    bus_data = new Gson().toJson(Original_data);
                }
                availablebuses_lists = new Gson().fromJson(bus_data, ListType);

                Collections.sort(availablebuses_lists, new Comparator<Availablebuses_list>() {
                    @Override
                    public int compare(Availablebuses_list t1, Availablebuses_list t2) {
                        String[] fa_1 = t1.getFare().split(",");
                        Arrays.sort(fa_1, BY_AMOUNT);

                        String[] fa_2 = t2.getFare().split(",");
                        Arrays.sort(fa_2, BY_AMOUNT);

                        float left=Float.parseFloat(fa_1[0]);
                        float right=Float.parseFloat(fa_2[0]);
                        // Reversed arguments give descending order by lowest fare: the 900 bus
                        // before the 850 bus.
                        return Float.compare(right, left);
                    }
                });
                available_bus_adapter = new Available_bus_adapter(availablebuses_lists, getApplicationContext() ,Available_buses.this);
                available_bus_adapter.notifyDataSetChanged();
                bus_list.setAdapter(available_bus_adapter);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Fetches buses for the current route and date; the reply is handled on OkHttp's thread and
     * applied to the views through runOnUiThread.
     */
    public void getAvailablebuses() {
        // Shows only the loading view and disables both arrows until a callback re-enables them,
        // so only one date change is sent at a time.
        bus_list.setVisibility(View.GONE);
        msg.setVisibility(View.GONE);
        loading.setVisibility(View.VISIBLE);
        left_shift.setEnabled(false);
        right_shift.setEnabled(false);

        sharedpreferences = getSharedPreferences("MTB_Selected_route", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();

        // Stores the stepped date as the selected journey date, so other screens reading this
        // preference see the date being fetched.
        editor.putString("Journey_date", Journey_date);
        editor.apply();

        Credentials credentials = new Credentials("YOUR_API_USER", "YOUR_API_PASSWORD");
        final DigestAuthenticator digestAuthenticator = new DigestAuthenticator(credentials);

        // Shared by the authenticator decorator and the interceptor, so a digest challenge
        // answered once is reused on later requests from this client.
        final Map<String, CachingAuthenticator> authCache = new ConcurrentHashMap<>();

        final OkHttpClient client = new OkHttpClient.Builder()
                .authenticator(new CachingAuthenticatorDecorator(digestAuthenticator, authCache))
                .addInterceptor(new AuthenticationCacheInterceptor(authCache))
                .readTimeout(2 * 60000, TimeUnit.MILLISECONDS)
                .writeTimeout(2 * 60000, TimeUnit.MILLISECONDS)
                .connectTimeout(2 * 60000, TimeUnit.MILLISECONDS)
                .retryOnConnectionFailure(true)
                .build();

        // The query string is built by joining the raw route names and the yyyy-MM-dd date onto
        // the base URL from Config.
        String url = Config.getAvailableBuses + "sourceCity=" + Leaving_from + "&destinationCity=" + Going_to + "&doj=" + Journey_date;

        Request request = new Request.Builder()
                .url(url)
                .get()
                .build();

        // enqueue runs the call in the background and returns at once; both callbacks run off the
        // main thread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull final IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        left_shift.setEnabled(true);
                        right_shift.setEnabled(true);
                        loading.setVisibility(View.GONE);
                        bus_list.setVisibility(View.GONE);
                        msg.setVisibility(View.VISIBLE);
                        msg.setText(R.string. Msg_1);
                        Log.e("Error: ", String.valueOf(e));

                    }
                });
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull final Response response) {
                final String json;
                try {
                    // The body is read here, on the background thread, because reading it can
                    // block and can only be done once.
                    json = response.body().string();
                } catch (IOException e) {
                    // A failed body read is handled the same way as a failed request.
                    onFailure(call, e);
                    return;
                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        left_shift.setEnabled(true);
                        right_shift.setEnabled(true);

                        if (response.body() != null) {
                            try {
                                JSONObject obj = new JSONObject(json);
                                // The reply must carry an apiStatus object with message and
                                // success strings; a missing key throws JSONException and shows
                                // the server error text.
                                JSONObject jObj2 = obj.getJSONObject("apiStatus");

                                Msg = jObj2.getString("message");
                                Success = jObj2.getString("success");


                                // A success value other than "true" or "false" matches neither
                                // branch, so the loading view stays shown.
                                if (Success.equals("true")) {
                                    filter_enable = "0";
                                    // Clearing isFilter makes later sorts read Original_data
                                    // rather than the old filtered JSON.
                                    isFilter = false;
                                    loading.setVisibility(View.GONE);
                                    bus_list.setVisibility(View.VISIBLE);
                                    bus_lists = new Gson().fromJson(json, Bus_list.class);
                                    availablebuses_lists = bus_lists.getApiAvailableBuses();
                                    Original_data = bus_lists.getApiAvailableBuses();

                                    available_bus_adapter = new Available_bus_adapter(availablebuses_lists, getApplicationContext(),Available_buses.this);
                                    available_bus_adapter.notifyDataSetChanged();
                                    bus_list.setAdapter(available_bus_adapter);

                                    // Records the route in the MTB recent_search table: an
                                    // existing row for this source and destination gets the new
                                    // date, otherwise a row is inserted.
                                    db = openOrCreateDatabase("MTB", MODE_PRIVATE, null);
                                    Cursor c = db.rawQuery("SELECT Id,jdate FROM recent_search Where Source = ? AND  Destination = ?", new String[]{Leaving_from, Going_to});
                                    if (c.getCount() > 0){
                                        // Only the first matching row is read and updated.
                                        if (c.moveToFirst()) {
                                            String journey_dates = c.getString(1);
                                            // Example: a stored jdate of 2020-03-01 and a journey
                                            // date of 2020-03-02 updates that row; equal dates
                                            // leave it untouched.
                                            if (!journey_dates.equals(Journey_date)) {
                                                int id = c.getInt(0);
                                                db.execSQL("UPDATE recent_search SET jdate = ? where Id = ?", new Object[]{Journey_date, String.valueOf(id)});
                                            }
                                        }
                                    }else {
                                        db.execSQL("INSERT INTO recent_search (Source,Destination,jdate) VALUES(?,?,?);", new Object[]{Leaving_from, Going_to, Journey_date});
                                    }
                                    c.close();
                                    db.close();
                                } else if (Success.equals("false")) {
                                    // A "false" reply blocks the filter menu again, since there is
                                    // no data to filter.
                                    filter_enable = "1";
                                    loading.setVisibility(View.GONE);
                                    bus_list.setVisibility(View.GONE);
                                    msg.setVisibility(View.VISIBLE);
                                    msg.setText(R.string. Msg_1);
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                                loading.setVisibility(View.GONE);
                                msg.setVisibility(View.VISIBLE);
                                msg.setText(R.string.Server_e);
                            }
                        }
                    }
                });
            }
        });


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_filter, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        // The filter item opens Filter_by only after data has been loaded, passing the unsorted
        // list through the static bus_data field.
        if (id == R.id.nav_filter) {
            if (filter_enable.equals("0")){
                Available_buses.bus_data = new Gson().toJson(Original_data);
                startActivity(new Intent(getApplicationContext(), Filter_by.class));
            }
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back and the toolbar up button both return to Home rather than the previous screen;
        // CLEAR_TOP removes activities stacked above it.
        Intent intent = new Intent(getApplicationContext(), Home.class);
        intent.putExtra("type", "Home");
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }
}
