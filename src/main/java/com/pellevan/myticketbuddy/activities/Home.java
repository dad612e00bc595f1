/*
 * Hosts the app's main screen: a toolbar and a bottom navigation bar whose four items each put a
 * new fragment into one container and set a matching toolbar title. onCreate wires the bar,
 * selects the search tab and then reacts to the login state stored in the MTB_Profile preferences.
 * A logged-in user gets a gendered account icon; a logged-out user may get a one-time sign-up
 * popup gated by MTB_popup. onCreate also resets the promo entries in MTB_promo to "N/A" and
 * applies a "type" extra that picks the opening tab. The sharedPreferences field points at
 * whichever preference file was opened last, and Back goes through a confirmation dialog.
 */
package com.pellevan.myticketbuddy.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pellevan.myticketbuddy.Fragments.Help;
import com.pellevan.myticketbuddy.Fragments.My_account;
import com.pellevan.myticketbuddy.Fragments.My_bookings;
import com.pellevan.myticketbuddy.Fragments.Select_route;
import com.pellevan.myticketbuddy.Interfaces.IAlertListener;
import com.pellevan.myticketbuddy.R;
import com.pellevan.myticketbuddy.services.alertdialog;
import com.pellevan.myticketbuddy.utilities.BottomNavigationViewHelper;

import java.util.Objects;

public class Home extends AppCompatActivity implements IAlertListener {
    /**
     * Filled in by ButterKnife.bind in onCreate and null before that call, so nothing may use it
     * earlier.
     */
    @BindView(R.id.navigation)
    BottomNavigationView navigation;
    SharedPreferences sharedPreferences;
    boolean hasLoggedIn;
    /**
     * Sentinel written into the promo entries to mark them empty; Journey_date compares against
     * the same "N/A" string to detect unset values.
     */
    String DEFAULT = "N/A";
    /**
     * Button results from its dialogs reach onclick and oncancel only after
     * setServiceListener(this) runs at the end of onCreate.
     */
    alertdialog alert = new alertdialog(this);
    /**
     * Maps each menu id to a toolbar title and a freshly built fragment. Returning true marks the
     * tapped item as selected; an unknown id returns false and leaves the selection unchanged.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            switch (item.getItemId()) {
                case R.id.nav_home:
                    // requireNonNull throws a NullPointerException if no support action bar is
                    // set; onCreate installs the toolbar before any item is selected, so this
                    // condition holds.
                    Objects.requireNonNull(getSupportActionBar()).setTitle("Search Bus Tickets");
                    Select_route fragment = new Select_route();
                    loadFragment(fragment);
                    return true;
                case R.id.nav_booking:
                    Objects.requireNonNull(getSupportActionBar()).setTitle("My Bookings");
                    My_bookings fragment1 = new My_bookings();
                    loadFragment(fragment1);
                    return true;
                case R.id.nav_help:
                    Objects.requireNonNull(getSupportActionBar()).setTitle("Help");
                    Help fragment2 = new Help();
                    loadFragment(fragment2);
                    return true;
                case R.id.nav_account:
                    Objects.requireNonNull(getSupportActionBar()).setTitle("My Account");
                    My_account fragment3 = new My_account();
                    loadFragment(fragment3);
                    return true;

            }
            return false;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        Toolbar toolbar = findViewById(R.id.toolbar);
        // The toolbar must become the action bar before setSelectedItemId below, because selecting
        // an item runs the listener, and the listener sets the title through getSupportActionBar.
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            getSupportActionBar().setTitle("Search Bus Tickets");
        }
        ButterKnife.bind(Home.this);
        BottomNavigationViewHelper.removeShiftMode(navigation);
        // The listener is attached before setSelectedItemId, so the initial selection already
        // loads the Select_route fragment.
        navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);

        // A null tint list makes the bar draw each icon in its own colours instead of tinting it,
        // which keeps the gendered account icons as drawn.
        navigation.setItemIconTintList(null);
        navigation.setSelectedItemId(R.id.nav_home);

        sharedPreferences = getSharedPreferences("MTB_Profile",
                Context.MODE_PRIVATE);
        // Login.onResponse stores true here after a successful login; with no saved value, the
        // user counts as logged out.
        hasLoggedIn = sharedPreferences.getBoolean("hasLoggedIn", false);
        if (hasLoggedIn) {
            String sGender = sharedPreferences.getString("gender", "");
            // Only the exact strings "Male" and "Female" change the account icon; any other stored
            // gender, including the empty default, keeps the menu's own icon.
            if (sGender.equals("Male")) {
                navigation.getMenu().findItem(R.id.nav_account).setIcon(getResources().getDrawable(R.drawable.tab_male_icon));
            } else if (sGender.equals("Female")) {
                navigation.getMenu().findItem(R.id.nav_account).setIcon(getResources().getDrawable(R.drawable.tab_female_icon));
            }
        } else {
            sharedPreferences = getSharedPreferences("MTB_popup",
                    Context.MODE_PRIVATE);
            // count stays 0 until either popup button writes 1, so a logged-out user sees the
            // popup each time this screen is created, until they press close or sign up.
            int count = sharedPreferences.getInt("count", 0);
            if (count == 0) {
                popup();
            }
        }
        //clear promo from home
        sharedPreferences = getSharedPreferences("MTB_promo",
                Context.MODE_PRIVATE);
        // All five keys are overwritten in one editor and applied together, so a promo chosen
        // earlier is discarded whenever this activity is created.
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("apply", DEFAULT);
        editor.putString("Promo_name", DEFAULT);
        editor.putString("Promo_offer", DEFAULT);
        editor.putString("Promo_type", DEFAULT);
        editor.putString("promocode_type", DEFAULT);
        editor.apply();

        try {
            // Lets other screens choose the opening tab. Journey_date passes "Home", and
            // "mybookings" in any case opens My Bookings; a missing or unknown value keeps the
            // search tab chosen above.
            String type = getIntent().getStringExtra("type");
            if (type != null) {
                if (type.equalsIgnoreCase("Home")) {
                    BottomNavigationViewHelper.removeShiftMode(navigation);
                    navigation.setSelectedItemId(R.id.nav_home);
                } else if (type.equalsIgnoreCase("Mybookings")) {
                    BottomNavigationViewHelper.removeShiftMode(navigation);
                    navigation.setSelectedItemId(R.id.nav_booking);
                } else if (type.equalsIgnoreCase("Help")) {
                    BottomNavigationViewHelper.removeShiftMode(navigation);
                    navigation.setSelectedItemId(R.id.nav_help);
                } else if (type.equalsIgnoreCase("Myaccount")) {
                    BottomNavigationViewHelper.removeShiftMode(navigation);
                    navigation.setSelectedItemId(R.id.nav_account);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        alert.setServiceListener(this);
    }

    /**
     * Builds the sign-up prompt from design_signup with three asset fonts and no title bar.
     * Because of setCancelable(false), Back or an outside tap cannot close it, so one of its two
     * buttons must be used.
     */
    void popup() {
        LayoutInflater li = LayoutInflater.from(this);
        final View view = li.inflate(R.layout.design_signup, null);
        final android.support.v7.app.AlertDialog.Builder alertDialogBuilder = new android.support.v7.app.AlertDialog.Builder(this);
        alertDialogBuilder.setView(view);
        final ImageView close = view.findViewById(R.id.close);
        TextView sign_get = view.findViewById(R.id.sign_get);
        TextView r_rate = view.findViewById(R.id.r_rate);
        TextView for1 = view.findViewById(R.id.for1);
        TextView signup1 = view.findViewById(R.id.signup1);
        Typeface custom_typeface = Typeface.createFromAsset(getAssets(), "fonts/ElaineSans_SemiBold.ttf");
        Typeface custom_typeface2 = Typeface.createFromAsset(getAssets(), "fonts/Mytupi.ttf");
        Typeface custom_typeface3 = Typeface.createFromAsset(getAssets(), "fonts/ElaineSans_Regular.ttf");
        sign_get.setTypeface(custom_typeface);
        r_rate.setTypeface(custom_typeface2);
        for1.setTypeface(custom_typeface3);
        final AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.setCancelable(false);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reassigns the shared field to MTB_popup; writing count 1 here is what stops
                // onCreate from showing the popup again.
                sharedPreferences = getSharedPreferences("MTB_popup",
                        Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putInt("count", 1);
                editor.apply();
                alertDialog.dismiss();
            }
        });
        signup1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharedPreferences = getSharedPreferences("MTB_popup",
                        Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putInt("count", 1);
                editor.apply();
                // The popup is recorded as seen before Signup opens, so it does not come back
                // later even if the user never finishes signing up.
                startActivity(new Intent(getApplicationContext(), Signup.class));
            }
        });
        alertDialog.show();
    }

    /**
     * replace removes whatever fragment is in frame_container. No back-stack entry is added, so
     * Back does not undo tab switches, and commit runs asynchronously.
     */
    private void loadFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_container, fragment);
        transaction.commit();
    }

    @Override
    public void onBackPressed() {
        // Back never closes the screen directly; it only shows a confirmation, and onclick handles
        // its "Alert" tag.
        alert.alert_Msg_E("Are you sure want to exit?", "Alert");
    }

    @Override
    public void onclick(final DialogInterface dialog, String tag) {
        switch (tag) {
            case "Alert":
                dialog.dismiss();
                // CLEAR_TOP removes the activities above an existing MainActivity, the EXIT extra
                // is passed for MainActivity to read, and finish then removes this screen.
                final Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("EXIT", true);
                startActivity(intent);
                finish();
                break;
        }
    }


    @Override
    public void oncancel(DialogInterface dialog, String tag) {

    }
}
