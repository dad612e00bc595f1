/*
 * Shows the bus filter screen and turns the user's choices into a filtered bus list. Four toggles
 * (AC, non-AC, sleeper, seater) are kept as "0"/"1" strings in the "MTB_filters" preferences and
 * mirrored in int fields. Operator, boarding and dropping selections live in static lists that
 * other classes can also reach. onCreate loads the toggles, parses the bus JSON held by
 * Available_buses and repaints the UI through check_filter. apply narrows the list by bus type and
 * then by each non-empty name list in turn, stores the result as JSON in a static field, and opens
 * Available_buses.
 */
package com.pellevan.myticketbuddy.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pellevan.myticketbuddy.List.Availablebuses_list;
import com.pellevan.myticketbuddy.List.Boarding_points_list;
import com.pellevan.myticketbuddy.List.Dropping_points_list;
import com.pellevan.myticketbuddy.List.Name_list;
import com.pellevan.myticketbuddy.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import static java.lang.String.valueOf;

public class Filter_by extends AppCompatActivity {

    @BindView(R.id.operator)
    TextView operator;
    @BindView(R.id.operator_count1)
    TextView operator_count1;
    @BindView(R.id.boarding_point)
    TextView boarding_point;
    @BindView(R.id.boarding_count1)
    TextView boarding_count1;
    @BindView(R.id.dropping_point)
    TextView dropping_point;
    @BindView(R.id.dropping_count1)
    TextView dropping_count1;
    @BindView(R.id.ac)
    TextView ac;
    @BindView(R.id.nonac)
    TextView nonac;
    @BindView(R.id.sleep)
    TextView sleep;
    @BindView(R.id.seater)
    TextView seater;
    @BindView(R.id.apply)
    TextView apply;
    @BindView(R.id.reset)
    TextView reset;

    /**
     * Starting value for the four toggles; onCreate overwrites them from preferences. Each toggle
     * is 0 for off and 1 for on.
     */
    int def = 0;
    int iac = def;
    int inonac = def;
    int isleep = def;
    int iseater = def;
    /**
     * Backs the toggles. Every tap writes the new "0"/"1" value here, so the choice survives the
     * screen being rebuilt.
     */
    SharedPreferences preferences;
    /**
     * bus_datas keeps the raw JSON read in onCreate. filter_datas receives the JSON of the list
     * built in apply, so the result travels in this static field rather than in the intent.
     */
    public static String bus_datas, filter_datas;
    /**
     * These lists are static, so they outlive this activity instance. Their sizes decide the
     * labels, counts and icons in check_filter, and whether a tap clears the list or opens the
     * picker.
     */
    public static List<Name_list> operator_names = new ArrayList<>();
    public static List<Name_list> boarding_points = new ArrayList<>();
    public static List<Name_list> dropping_points = new ArrayList<>();
    List<com.pellevan.myticketbuddy.List.Availablebuses_list> buses;
    /**
     * Gson needs this TypeToken to know the JSON array holds Availablebuses_list items and not
     * generic maps.
     */
    Type ListType;
    public static List<Availablebuses_list> Filter_data, filterList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter_by);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Filter By");
        }
        ButterKnife.bind(this);

        preferences = getSharedPreferences("MTB_filters", Context.MODE_PRIVATE);
        // getString is declared nullable, hence requireNonNull. With a missing key the default "0"
        // parses to 0, so the toggle starts off.
        iac = Integer.parseInt(Objects.requireNonNull(preferences.getString("iac", "0")));
        inonac = Integer.parseInt(Objects.requireNonNull(preferences.getString("inonac", "0")));
        isleep = Integer.parseInt(Objects.requireNonNull(preferences.getString("isleep", "0")));
        iseater = Integer.parseInt(Objects.requireNonNull(preferences.getString("iseater", "0")));

        ListType = new TypeToken<ArrayList<Availablebuses_list>>() {
        }.getType();
        // The bus list is the JSON string last stored in Available_buses.bus_data. apply filters
        // this parsed copy and never changes the source string.
        bus_datas = Available_buses.bus_data;
        buses = new Gson().fromJson(bus_datas, ListType);

        // Runs after ButterKnife.bind, because it paints the bound views from the loaded toggles
        // and the static lists.
        check_filter();
    }

    /**
     * Repaints only the "on" states: selected toggles become white text on the ac colour, and each
     * non-empty name list gets a count badge and a close icon. Views in the off state keep their
     * layout defaults, so this must run on a freshly inflated layout.
     */
    public void check_filter() {
        if (iac == 1) {
            ac.setBackgroundColor(getResources().getColor(R.color.ac));
            ac.setTextColor(Color.WHITE);
        }
        if (inonac == 1) {
            nonac.setBackgroundColor(getResources().getColor(R.color.ac));
            nonac.setTextColor(Color.WHITE);
        }
        if (isleep == 1) {
            sleep.setBackgroundColor(getResources().getColor(R.color.ac));
            sleep.setTextColor(Color.WHITE);
        }
        if (iseater == 1) {
            seater.setBackgroundColor(getResources().getColor(R.color.ac));
            seater.setTextColor(Color.WHITE);
        }
        if (operator_names.size() > 0) {
            String counts = valueOf(operator_names.size());
            // Pads a one-digit count to keep the badge wide enough. For example 3 becomes " 3 ",
            // while 12 stays "12".
            if (counts.length() < 2) {
                counts = " " + counts + " ";
                operator_count1.setText(counts);
            } else {
                operator_count1.setText(counts);
            }
            operator_count1.setVisibility(View.VISIBLE);
            operator.setText(R.string.S_operators);
            // The close icon shows that the next tap on this label clears the selection, as
            // operator_name does.
            operator.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.icon_close_btn_blue), null);
        }
        if (boarding_points.size() > 0) {
            String counts = valueOf(boarding_points.size());
            if (counts.length() < 2) {
                counts = " " + counts + " ";
                boarding_count1.setText(counts);
            } else {
                boarding_count1.setText(counts);
            }
            boarding_count1.setVisibility(View.VISIBLE);
            boarding_point.setText(R.string.S_boarding_point);
            boarding_point.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.icon_close_btn_blue), null);
        }
        if (dropping_points.size() > 0) {
            String counts = valueOf(dropping_points.size());
            if (counts.length() < 2) {
                counts = " " + counts + " ";
                dropping_count1.setText(counts);
            } else {
                dropping_count1.setText(counts);
            }
            dropping_count1.setVisibility(View.VISIBLE);
            dropping_point.setText(R.string.S_dropping_point);
            dropping_point.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.icon_close_btn_blue), null);
        }
    }

    /**
     * AC and non-AC exclude each other, so non-AC is always switched off first, then AC is
     * flipped. For example, with inonac=1 and iac=0, a tap leaves inonac=0 and iac=1, and a second
     * tap leaves both at 0.
     */
    @OnClick(R.id.ac)
    public void ac() {

        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("inonac", "0");
        editor.apply();
        inonac = 0;
        nonac.setBackgroundColor(getResources().getColor(R.color.white));
        nonac.setTextColor(Color.BLACK);

        // The int field decides the branch, so the field and the stored string must stay in step.
        // Both are written together in each branch.
        if (iac == 0) {
            SharedPreferences.Editor editor1 = preferences.edit();
            editor1.putString("iac", "1");
            editor1.apply();
            iac = 1;
            ac.setBackgroundColor(getResources().getColor(R.color.ac));
            ac.setTextColor(Color.WHITE);

        } else {
            SharedPreferences.Editor editor1 = preferences.edit();
            editor1.putString("iac", "0");
            editor1.apply();
            iac = 0;
            ac.setBackgroundColor(getResources().getColor(R.color.white));
            ac.setTextColor(Color.BLACK);

        }
    }

    /**
     * Mirror of ac(): AC is forced off, then non-AC is flipped, so at most one of iac and inonac
     * is ever 1.
     */
    @OnClick(R.id.nonac)
    public void nonac() {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("iac", "0");
        editor.apply();
        iac = 0;
        ac.setBackgroundColor(getResources().getColor(R.color.white));
        ac.setTextColor(Color.BLACK);
        if (inonac == 0) {
            SharedPreferences.Editor editor1 = preferences.edit();
            editor1.putString("inonac", "1");
            editor1.apply();
            inonac = 1;
            nonac.setBackgroundColor(getResources().getColor(R.color.ac));
            nonac.setTextColor(Color.WHITE);

        } else {
            SharedPreferences.Editor editor1 = preferences.edit();
            editor1.putString("inonac", "0");
            editor1.apply();
            inonac = 0;
            nonac.setBackgroundColor(getResources().getColor(R.color.white));
            nonac.setTextColor(Color.BLACK);

        }
    }

    /**
     * Sleeper and seater flip independently of each other and of the AC toggles, so both may be on
     * at once.
     */
    @OnClick(R.id.sleep)
    public void sleep() {
        if (isleep == 0) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("isleep", "1");
            editor.apply();
            isleep = 1;
            sleep.setBackgroundColor(getResources().getColor(R.color.ac));
            sleep.setTextColor(Color.WHITE);

        } else {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("isleep", "0");
            editor.apply();
            isleep = 0;
            sleep.setBackgroundColor(getResources().getColor(R.color.white));
            sleep.setTextColor(Color.BLACK);

        }
    }

    @OnClick(R.id.seater)
    public void seater() {
        if (iseater == 0) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("iseater", "1");
            editor.apply();
            iseater = 1;
            seater.setBackgroundColor(getResources().getColor(R.color.ac));
            seater.setTextColor(Color.WHITE);

        } else {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("iseater", "0");
            editor.apply();
            iseater = 0;
            seater.setBackgroundColor(getResources().getColor(R.color.white));
            seater.setTextColor(Color.BLACK);

        }
    }

    /**
     * One tap has two roles. With selections present it empties operator_names and restores the
     * plain label and the bus-stand icon. Otherwise it opens Search_names, and the "from" extra
     * tells it which list is wanted.
     */
    @OnClick(R.id.operator)
    public void operator_name() {
        if (operator_names.size() > 0) {
            operator_names.clear();
            operator_count1.setVisibility(View.GONE);
            operator.setText(R.string.Operator);
            operator.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.icon_bus_stand), null);
        } else {
            Intent i1 = new Intent(Filter_by.this, Search_names.class);
            Bundle b1 = new Bundle();
            b1.putString("from", "Operator Name");
            i1.putExtras(b1);
            startActivity(i1);
        }
    }

    /**
     * Same clear-or-pick pattern as operator_name, applied to boarding_points with the "Boarding
     * Point" tag.
     */
    @OnClick(R.id.boarding_point)
    public void boarding_point() {
        if (boarding_points.size() > 0) {
            boarding_points.clear();
            boarding_count1.setVisibility(View.GONE);
            boarding_point.setText(R.string.Boarding_point);
            boarding_point.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.icon_going_to), null);
        } else {
            Intent i1 = new Intent(Filter_by.this, Search_names.class);
            Bundle b1 = new Bundle();
            b1.putString("from", "Boarding Point");
            i1.putExtras(b1);
            startActivity(i1);
        }
    }

    /**
     * Same clear-or-pick pattern for dropping_points. It shares the going-to icon with the
     * boarding label.
     */
    @OnClick(R.id.dropping_point)
    public void dropping_point() {
        if (dropping_points.size() > 0) {
            dropping_points.clear();
            dropping_count1.setVisibility(View.GONE);
            dropping_point.setText(R.string.Dropping_point);
            dropping_point.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.icon_going_to), null);
        } else {
            Intent i1 = new Intent(Filter_by.this, Search_names.class);
            Bundle b1 = new Bundle();
            b1.putString("from", "Dropping Point");
            i1.putExtras(b1);
            startActivity(i1);
        }
    }

    /**
     * Builds filterList in stages: bus type first, then operator names, then boarding points, then
     * dropping points. Each name stage keeps only buses that survived the stage before it. The
     * result is serialized into filter_datas and Available_buses is started with isFilter=true.
     */
    @OnClick(R.id.apply)
    public void apply() {

        // With nothing selected at all, the full parsed list is passed on unchanged.
        if (iac == 0 && inonac == 0 && iseater == 0 && isleep == 0 && operator_names.size() <= 0 && boarding_points.size() <= 0 && dropping_points.size() <= 0) {
            filter_datas = new Gson().toJson(buses);
            Intent i1 = new Intent(getApplicationContext(), Available_buses.class);
            Bundle b1 = new Bundle();
            b1.putBoolean("isFilter", true);
            i1.putExtras(b1);
            startActivity(i1);

        } else {
            filterList = new ArrayList<>();
            for (Availablebuses_list bus : buses) {
                // Reached only when at least one name list is non-empty. The whole list is added
                // on every loop pass, and the HashSet step of whichever name stage is active later
                // collapses these repeats into one entry per bus.
                if (iac == 0 && inonac == 0 && iseater == 0 && isleep == 0) {
                    filterList.addAll(buses);
                } else {
                    // AC test used throughout: the upper-cased type must contain "A/C" or "AC",
                    // and the lower-cased type must not contain "non a/c" or "non-ac". The
                    // exclusion matters because "NON-AC" itself contains "AC". With all three type
                    // toggles on, any AC bus passes.
                    if (iac == 1 && isleep == 1 && iseater == 1) {
                        if ((bus.getBusType().toUpperCase().contains("A/C") || bus.getBusType().toUpperCase().contains("AC")) && !bus.getBusType().toLowerCase().contains("non a/c") && !bus.getBusType().toLowerCase().contains("non-ac")) {
                            filterList.add(bus);
                        }
                    } else {
                        if (iac == 1 && isleep == 1) {
                            // AC plus sleeper keeps full sleepers only. "Volvo A/C Semi Sleeper"
                            // is dropped because it contains "semi sleeper", while "A/C Sleeper
                            // (2+1)" is kept.
                            if ((bus.getBusType().toUpperCase().contains("A/C") || bus.getBusType().toUpperCase().contains("AC")) && bus.getBusType().toLowerCase().contains("sleeper") && !bus.getBusType().toLowerCase().contains("semi sleeper") && !bus.getBusType().toLowerCase().contains("non a/c") && !bus.getBusType().toLowerCase().contains("non-ac")) {
                                filterList.add(bus);
                            }
                        } else if (iac == 1 && iseater == 1) {
                            // For the seater choice, semi sleepers count as seaters, so "A/C Semi
                            // Sleeper" passes here even though it also contains "sleeper".
                            if ((bus.getBusType().toUpperCase().contains("A/C") || bus.getBusType().toUpperCase().contains("AC")) && (bus.getBusType().toLowerCase().contains("seater") || bus.getBusType().toLowerCase().contains("semi sleeper")) && !bus.getBusType().toLowerCase().contains("non a/c") && !bus.getBusType().toLowerCase().contains("non-ac")) {
                                filterList.add(bus);
                            }
                        } else if (iac == 1 && (bus.getBusType().toUpperCase().contains("A/C") || bus.getBusType().toUpperCase().contains("AC")) && !bus.getBusType().toLowerCase().contains("non a/c") && !bus.getBusType().toLowerCase().contains("non-ac")) {
                            filterList.add(bus);
                        }
                    }
                    if (inonac == 1 && isleep == 1 && iseater == 1) {
                        // Non-AC test: the type has neither "A/C" nor "AC", or it says "non a/c"
                        // or "non-ac". For example, "Non A/C Seater" contains "A/C", but the "non
                        // a/c" part makes it pass.
                        if ((!bus.getBusType().toUpperCase().contains("A/C") && !bus.getBusType().toUpperCase().contains("AC")) || bus.getBusType().toLowerCase().contains("non a/c") || bus.getBusType().toLowerCase().contains("non-ac")) {
                            filterList.add(bus);
                        }
                    } else {
                        if (inonac == 1 && isleep == 1) {
                            // Java binds && tighter than ||, so the first group reads (no A/C and
                            // no AC) or non a/c or non-ac. That whole group is then ANDed with the
                            // full-sleeper test.
                            if ((!bus.getBusType().toUpperCase().contains("A/C") && !bus.getBusType().toUpperCase().contains("AC") || bus.getBusType().toLowerCase().contains("non a/c") || bus.getBusType().toLowerCase().contains("non-ac")) && (bus.getBusType().toLowerCase().contains("sleeper") && !bus.getBusType().toLowerCase().contains("semi sleeper"))) {
                                filterList.add(bus);
                            }
                        } else if (inonac == 1 && iseater == 1) {
                            // Non-AC plus seater uses the same semi-sleeper-as-seater rule as the
                            // AC case above.
                            if ((!bus.getBusType().toUpperCase().contains("A/C") && !bus.getBusType().toUpperCase().contains("AC") || bus.getBusType().toLowerCase().contains("non a/c") || bus.getBusType().toLowerCase().contains("non-ac")) && (bus.getBusType().toLowerCase().contains("semi sleeper") || bus.getBusType().toLowerCase().contains("seater"))) {
                                filterList.add(bus);
                            }
                        } else if (inonac == 1 && (!bus.getBusType().toUpperCase().contains("A/C") && !bus.getBusType().toUpperCase().contains("AC") || bus.getBusType().toLowerCase().contains("non a/c") || bus.getBusType().toLowerCase().contains("non-ac"))) {
                            filterList.add(bus);
                        }
                    }
                    // Type-only filters apply only when neither AC toggle is set. With both
                    // sleeper and seater on, any type containing "sleeper" or "seater" passes,
                    // semi sleepers included.
                    if (iac == 0 && inonac == 0)
                        if (isleep == 1 && iseater == 1) {
                            if (bus.getBusType().toLowerCase().contains("sleeper") || bus.getBusType().toLowerCase().contains("seater")) {
                                filterList.add(bus);
                            }
                        } else if (isleep == 1) {
                            // "Semi Sleeper" lower-cases to "semi sleeper", which contains
                            // "sleeper", so the second check is needed to keep only full sleepers.
                            if (bus.getBusType().toLowerCase().contains("sleeper") && !bus.getBusType().toLowerCase().contains("semi sleeper")) {
                                filterList.add(bus);
                            }
                        } else if (iseater == 1) {
                            if (bus.getBusType().toLowerCase().contains("semi sleeper") || bus.getBusType().toLowerCase().contains("seater")) {
                                filterList.add(bus);
                            }
                        }
                }
            }
            // Scratch list reused by each name stage. Each stage resets it to a new empty list
            // before the next stage runs.
            List<Availablebuses_list> boars = new ArrayList<>();
            // Keeps a bus whose operator name matches any selected name, ignoring case. Buses are
            // taken from filterList, so the type filter result narrows the pool.
            if (operator_names.size() > 0) {
                for (Name_list oprate_list : operator_names) {
                    for (Availablebuses_list bus : filterList) {
                        String operator_name = bus.getOperatorName();
                        if (operator_name.equalsIgnoreCase(oprate_list.getName())) {
                            boars.add(bus);
                        }
                    }
                }
                // Removing repeats through a HashSet also changes the order. From here on,
                // filterList follows the set's iteration order rather than the original order.
                Set<Availablebuses_list> set = new HashSet<>(boars);
                boars.clear();
                boars.addAll(set);
                filterList = new ArrayList<>();
                filterList.addAll(boars);
                boars = new ArrayList<>();

            }
            // Boarding match is case-sensitive: the selected name must equal one of the bus's
            // boarding locations exactly. A bus matching two selected points is added twice, and
            // the set below removes the repeat.
            if (boarding_points.size() > 0) {
                for (Name_list boar : boarding_points) {
                    for (Availablebuses_list bus : filterList) {
                        List<Boarding_points_list> boardings = bus.getBoardingPoints();
                        Set<String> names = new HashSet<>();
                        // A bus with no boarding point list gets an empty name set, so it never
                        // matches and is dropped.
                        if (boardings != null)
                            for (Boarding_points_list boar1 : boardings) {
                                names.add(boar1.getLocation());
                            }
                        if (names.contains(boar.getName())) {
                            boars.add(bus);
                        }
                    }
                }
                Set<Availablebuses_list> set = new HashSet<>(boars);
                boars.clear();
                boars.addAll(set);
                filterList = new ArrayList<>();
                filterList.addAll(boars);
                boars = new ArrayList<>();
            } else {
                // With no boarding filter, filterList is copied through the scratch list, leaving
                // the same buses in the same order.
                boars.addAll(filterList);
                filterList = new ArrayList<>();
                filterList.addAll(boars);
                boars = new ArrayList<>();
            }
            if (dropping_points.size() > 0) {
                for (Name_list boar : dropping_points) {
                    for (Availablebuses_list bus : filterList) {
                        List<Dropping_points_list> droppings = bus.getDroppingPoints();
                        Set<String> names = new HashSet<>();
                        // Buses without dropping points are skipped entirely, so they cannot
                        // survive an active dropping filter.
                        if (droppings != null) {
                            for (Dropping_points_list bus1 : droppings) {
                                names.add(bus1.getLocation());
                            }
                            if (names.contains(boar.getName())) {
                                boars.add(bus);
                            }
                        }
                    }
                }
                // The last stage, so its de-duplicated list becomes the final result.
                Set<Availablebuses_list> set = new HashSet<>(boars);
                boars.clear();
                boars.addAll(set);
                filterList = new ArrayList<>();
                filterList.addAll(boars);
            } else {
                boars.addAll(filterList);
            }
            // Only filterList is serialized. Any content left in boars after this point has no
            // effect on the result.
            filter_datas = new Gson().toJson(filterList);
            Intent i1 = new Intent(getApplicationContext(), Available_buses.class);
            Bundle b1 = new Bundle();
            b1.putBoolean("isFilter", true);
            i1.putExtras(b1);
            startActivity(i1);
        }
    }

    /**
     * Clears all four toggles in preferences and in the fields, repaints every control in its off
     * state and empties the three static lists. Nothing is re-filtered here; the full list is only
     * passed on by the next apply.
     */
    @OnClick(R.id.reset)
    public void reset() {

        // Fetches the same "MTB_filters" file that onCreate opened, so the editor below overwrites
        // the values the toggles read.
        preferences = getSharedPreferences("MTB_filters", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("iac", "0");
        editor.putString("inonac", "0");
        editor.putString("isleep", "0");
        editor.putString("iseater", "0");
        editor.apply();

        // It also stores isFilter as "false" in the separate "busdetails" preferences, without
        // replacing the "MTB_filters" field that later toggle taps write to.
        SharedPreferences.Editor editor1 = getSharedPreferences("busdetails", Context.MODE_PRIVATE).edit();
        editor1.putString("isFilter", "false");
        editor1.apply();

        // The fields must be zeroed along with the stored strings. Otherwise the next tap would
        // branch on the old int value.
        iseater = 0;
        isleep = 0;
        inonac = 0;
        iac = 0;
        seater.setBackgroundColor(getResources().getColor(R.color.white));
        seater.setTextColor(Color.BLACK);
        sleep.setBackgroundColor(getResources().getColor(R.color.white));
        sleep.setTextColor(Color.BLACK);
        ac.setBackgroundColor(getResources().getColor(R.color.white));
        ac.setTextColor(Color.BLACK);
        nonac.setBackgroundColor(getResources().getColor(R.color.white));
        nonac.setTextColor(Color.BLACK);

        // These are the same static lists check_filter and apply read, so clearing them also
        // affects any other class holding them.
        operator_names.clear();
        operator_count1.setVisibility(View.GONE);
        operator.setText(R.string.Operator);
        operator.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.icon_bus_stand), null);

        boarding_points.clear();
        boarding_count1.setVisibility(View.GONE);
        boarding_point.setText(R.string.Boarding_point);
        boarding_point.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.icon_going_to), null);

        dropping_points.clear();
        dropping_count1.setVisibility(View.GONE);
        dropping_point.setText(R.string.Dropping_point);
        dropping_point.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.icon_going_to), null);
    }

    /**
     * The toolbar up arrow is routed to onBackPressed, so both exits go through the same
     * isFilter=false path.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itId = item.getItemId();
        if (itId == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Starts Available_buses with isFilter=false rather than calling super, so backing out never
     * carries the filtered JSON as the active result.
     */
    @Override
    public void onBackPressed() {
        Intent i1 = new Intent(getApplicationContext(), Available_buses.class);
        Bundle b1 = new Bundle();
        b1.putBoolean("isFilter", false);
        i1.putExtras(b1);
        startActivity(i1);
    }
}
