/*
 * Shows a two-tab screen for the chosen bus: boarding points on the first tab and dropping points
 * on the second. The header shows the route, operator and departure read from the
 * MTB_Selected_route preferences. onCreate fills the pager before linking the tabs to it, writes
 * the header, then opens the tab named by the intent's from extra. The activity extra decides what
 * back does beyond finishing the screen.
 */
package com.pellevan.myticketbuddy.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pellevan.myticketbuddy.Fragments.Boarding_points;
import com.pellevan.myticketbuddy.Fragments.Dropping_points;
import com.pellevan.myticketbuddy.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class Board_dropping_points extends AppCompatActivity implements View.OnClickListener {


    /**
     * Static, so it outlives this activity and points at the tabs of whichever instance last ran
     * onCreate.
     */
    @SuppressLint("StaticFieldLeak")
    public static TabLayout tabs;

    SharedPreferences preferences;
    String Leaving_from, Going_to, Journey_date, operator_name, bus_type, dep_time, activity;

    TextView operator_name_text, dep_time_text;
    ImageView back;
    TextView destination;

    String from;

    @BindView(R.id.viewpager)
    ViewPager viewpager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_board_dropping_points);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Must run before viewpager is touched, since ButterKnife assigns that field here.
        ButterKnife.bind(Board_dropping_points.this);
        tabs = findViewById(R.id.tabs);
        // With only two pages, a limit of two keeps both fragments alive while the user switches
        // tabs.
        viewpager.setOffscreenPageLimit(2);
        setupViewPager(viewpager);
        // Called after the adapter is set, so the tabs take their labels from getPageTitle.
        tabs.setupWithViewPager(viewpager);
        // Missing keys come back as empty strings, so an unset route shows just the arrow rather
        // than failing.
        preferences = getSharedPreferences("MTB_Selected_route", MODE_PRIVATE);
        Leaving_from = preferences.getString("From", "");
        Going_to = preferences.getString("To", "");
        Journey_date = preferences.getString("Journey_date", "");
        operator_name = preferences.getString("Operator_Name", "");
        bus_type = preferences.getString("Bus_Type", "");
        dep_time = preferences.getString("Dep_Time", "");
        dep_time_text = findViewById(R.id.dep_time);
        operator_name_text = findViewById(R.id.operator_name);
        back = findViewById(R.id.back);
        destination = findViewById(R.id.destination);
        operator_name_text.setText(operator_name + ", ");
        destination.setText(Leaving_from + " -> " + Going_to);

        // Journey_date is parsed as year-month-day and shown as day plus short month name, joined
        // to dep_time with " - ". An empty or malformed date is only printed, and dep_time_text
        // keeps its layout text.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        try {
            Date newdate = formatter.parse(Journey_date);
            CharSequence myFormattedNewDate;
            myFormattedNewDate = DateFormat.format("dd MMM", newdate);
            String data = myFormattedNewDate +" - "+ dep_time;
            dep_time_text.setText(data);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        back.setOnClickListener(this);
        Intent intent = getIntent();
        from = intent.getStringExtra("from");
        activity = intent.getStringExtra("activity");

        // Switching on a String needs from to be non-null. Boarding selects tab 0 and Dropping
        // selects tab 1, matching the order in setupViewPager. Any other value leaves the pager
        // where it is.
        switch (from) {
            case "Boarding":
                TabLayout.Tab tab = tabs.getTabAt(0);
                if (tab != null) {
                    tab.select();
                }
                break;
            case "Dropping":
                TabLayout.Tab tab2 = tabs.getTabAt(1);
                if (tab2 != null) {
                    tab2.select();
                }
                break;
        }
    }

    private void setupViewPager(ViewPager viewPager) {
        // The order of addFragment calls fixes the tab positions: Boarding_points at 0,
        // Dropping_points at 1.
        Board_dropping_points.ViewPagerAdapter adapter = new Board_dropping_points.ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new Boarding_points(), getResources().getString(R.string.Boarding_point));
        adapter.addFragment(new Dropping_points(), getResources().getString(R.string.Dropping_point));
        viewPager.setAdapter(adapter);
    }


    class ViewPagerAdapter extends FragmentPagerAdapter {
        /**
         * Parallel lists: addFragment appends to both, so index i in one matches index i in the
         * other.
         */
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        private ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        private void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }


    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.back) {
            onBackPressed();
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after the default back handling; activity must be non-null here. Only the value
        // passenger also opens Passenger_details.
        if (activity.equals("passenger")) {
            Intent i = new Intent(getApplicationContext(), Passenger_details.class);
            startActivity(i);
        }
    }


}
