/*
 * Lets the user pick a travel date from three choices: today, tomorrow, or any day in a calendar
 * limited to today through 45 days ahead. Each choice is stored as "yyyy-MM-dd" under j_date in
 * the MTB_date preferences. The today and tomorrow shortcuts then return to Home. A calendar pick
 * also reads the cities saved in MTB_city; when both are set and differ, it saves the whole route
 * to MTB_Selected_route, logs analytics events and opens Available_buses, and otherwise it returns
 * to Home too.
 */
package com.pellevan.myticketbuddy.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.format.DateFormat;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pellevan.myticketbuddy.R;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.CalendarMode;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;

import java.util.Calendar;

public class Journey_date extends AppCompatActivity implements OnDateSelectedListener {
    @BindView(R.id.today)
    TextView today;
    @BindView(R.id.today_date)
    LinearLayout today_date;
    @BindView(R.id.tomorrow)
    TextView tomorrow;
    @BindView(R.id.tomorrow_date)
    LinearLayout tomorrow_date;
    @BindView(R.id.calendarView2)
    MaterialCalendarView calendarView;

    SharedPreferences sharedpreferences;
    String from, to;
    /**
     * Both dates are captured once in onCreate, startDate as now and endDate one day later, so the
     * shortcuts use the dates computed when the screen opened.
     */
    Calendar startDate, endDate;
    String s_date;
    String DEFAULT = "N/A";
    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_journey_date);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Journey Date");
        }
        ButterKnife.bind(this);
        startDate = Calendar.getInstance();
        endDate = Calendar.getInstance();
        // Calendar.add rolls over month and year ends, so on the last day of a month tomorrow
        // becomes the first of the next month.
        endDate.add(Calendar.DATE, 1);
        // The field stays on MTB_date for every j_date write on this screen.
        sharedpreferences = getSharedPreferences("MTB_date", Context.MODE_PRIVATE);
        today.setText(DateFormat.format("MMM d, yyyy", startDate).toString());
        tomorrow.setText(DateFormat.format("MMM d, yyyy", endDate).toString());
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        final Calendar instance = Calendar.getInstance();
        // Adding 0 days keeps today as the lower bound.
        instance.add(Calendar.DATE, 0);

        final Calendar instance1 = Calendar.getInstance();
        // The upper bound is 45 days after today.
        instance1.add(Calendar.DATE, 45);

        // The calendar only applies the edits to its state at commit. The minimum and maximum
        // limit which days can be picked, and the week starts on Monday.
        calendarView.state().edit()
                .setFirstDayOfWeek(Calendar.MONDAY)
                .setMinimumDate(CalendarDay.from(instance))
                .setMaximumDate(CalendarDay.from(instance1))
                .setCalendarDisplayMode(CalendarMode.MONTHS)
                .commit();
        calendarView.setOnDateChangedListener(this);
    }

    @OnClick(R.id.today_date)
    public void today_date() {
        // Uses the same "yyyy-MM-dd" format as the calendar path, so readers of j_date get one
        // format however the date was chosen.
        s_date = String.valueOf(DateFormat.format("yyyy-MM-dd", startDate));
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString("j_date", s_date);
        editor.apply();
        // onBackPressed is overridden to open Home, so this returns to the search tab rather than
        // to whatever screen lies below.
        onBackPressed();
    }

    @OnClick(R.id.tomorrow_date)
    public void tomorrow_date() {
        s_date = String.valueOf(DateFormat.format("yyyy-MM-dd", endDate));
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString("j_date", s_date);
        editor.apply();
        onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Home with type "Home" reselects the search tab. CLEAR_TOP reuses an existing Home below
        // this screen, and finish removes this screen.
        Intent intent = new Intent(getApplicationContext(), Home.class);
        intent.putExtra("type", "Home");
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected) {
        // The picked day is saved before the route check, so j_date changes even when no search
        // starts.
        s_date = String.valueOf(DateFormat.format("yyyy-MM-dd", date.getDate()));
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString("j_date", s_date);
        editor.apply();
        // MTB_city and MTB_Selected_route are opened locally, so the sharedpreferences field stays
        // on MTB_date for later clicks on today or tomorrow.
        SharedPreferences city = getSharedPreferences("MTB_city", Context.MODE_PRIVATE);
        to = city.getString("To", DEFAULT);
        from = city.getString("From", DEFAULT);
        // A search starts only when both cities were chosen (neither still holds "N/A") and they
        // differ; a From and To of the same city falls through to Home.
        if (!from.equals(to) && !from.equals(DEFAULT) && !to.equals(DEFAULT)) {
            final SharedPreferences.Editor editor1 = getSharedPreferences("MTB_Selected_route", Context.MODE_PRIVATE).edit();
            editor1.putString("From", from);
            editor1.putString("To", to);
            editor1.putString("Journey_date", s_date);
            editor1.apply();
            // The label joins the cities as "From - To", and the same bundle is sent under two
            // event names.
            String searchName = from + " - " + to;
            Bundle bundle = new Bundle();
            bundle.putString("Search_Results", searchName);
            mFirebaseAnalytics.logEvent("Ticket_Booking", bundle);
            mFirebaseAnalytics.logEvent("Search_Results", bundle);
            Intent intent = new Intent(getApplicationContext(), Available_buses.class);
            Bundle bundle1 = new Bundle();
            bundle1.putBoolean("isFilter", false);
            intent.putExtras(bundle1);
            startActivity(intent);
        } else {
            onBackPressed();
        }
    }
}
