/*
 * Lists the distinct operator names, boarding points or dropping points found in the bus JSON held
 * by Available_buses.bus_data, and lets the user narrow that list with a toolbar search. The
 * "from" intent extra picks the mode. onCreate parses the buses once, then one of operator(),
 * b_point() or d_point() fills name_lists and puts the matching adapter on the single
 * RecyclerView. filter() later reads name_lists and the same "from" value to pass a filtered copy
 * to that adapter. The done button moves on to Filter_by.
 */
package com.pellevan.myticketbuddy.activities;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pellevan.myticketbuddy.Adapter.Boarding_point_adapter;
import com.pellevan.myticketbuddy.Adapter.Dropping_point_adapter;
import com.pellevan.myticketbuddy.Adapter.Operator_name_adapter;
import com.pellevan.myticketbuddy.List.Availablebuses_list;
import com.pellevan.myticketbuddy.List.Boarding_points_list;
import com.pellevan.myticketbuddy.List.Dropping_points_list;
import com.pellevan.myticketbuddy.List.Name_list;
import com.pellevan.myticketbuddy.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

public class Search_names extends AppCompatActivity {

    Operator_name_adapter adapter;
    /**
     * Unfiltered rows for the current mode; filter() always starts from this list, so clearing the
     * query brings back every row.
     */
    List<Name_list> name_lists;
    @BindView(R.id.operator_list)
    RecyclerView operator_list;
    List<String> names;
    /**
     * Mode label from the intent; it selects the builder in onCreate and the adapter in filter(),
     * so both switches must use the same three labels.
     */
    String from;
    @BindView(R.id.done)
    TextView done;
    SharedPreferences sharedpreferences;
    String destination, datas;
    /**
     * Used when the "To" preference is missing, so d_point() may add this literal as a dropping
     * point.
     */
    String DEFAULT = "N/A";
    Type ListType, ListType1;
    List<Availablebuses_list> buses;
    List<Boarding_points_list> bpoint;
    String b_point;
    Boarding_point_adapter b_adapter;
    List<Dropping_points_list> dpoint;
    Dropping_point_adapter d_adapter;
    String d_point;
    private SearchView searchView;

    /**
     * The layout must be set before ButterKnife.bind can find operator_list and done. buses and
     * destination must be loaded before the switch runs a builder that reads them. A "from"
     * outside the three labels builds no list but still becomes the title.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_names);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ButterKnife.bind(this);
        operator_list.setHasFixedSize(true);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        operator_list.setLayoutManager(mLayoutManager);
        operator_list.setItemAnimator(new DefaultItemAnimator());

        from = getIntent().getStringExtra("from");

        // The TypeToken carries the generic element type, which Gson needs in order to produce
        // Availablebuses_list objects.
        ListType = new TypeToken<ArrayList<Availablebuses_list>>() {
        }.getType();
        datas = Available_buses.bus_data;
        buses = new Gson().fromJson(datas, ListType);

        // the destination is needed by d_point() for buses without dropping points
        sharedpreferences = Objects.requireNonNull(getSharedPreferences("MTB_Selected_route", Context.MODE_PRIVATE));
        destination = sharedpreferences.getString("To", DEFAULT);

        switch (from) {
            case "Operator Name":
                operator();
                break;
            case "Boarding Point":
                b_point();
                break;
            case "Dropping Point":
                d_point();
                break;
        }


        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(from);
        }
    }

    /**
     * Takes each bus's operator name, removes duplicates, sorts the rest and shows each name once,
     * unselected; for example "Star", "Alpha", "Star" become the rows "Alpha" and "Star".
     */
    public void operator() {
        name_lists = new ArrayList<>();
        names = new ArrayList<>();
        names.clear();
        for (Availablebuses_list list : buses) {
            names.add(list.getOperatorName());
        }
        // A HashSet removes duplicates but keeps no order, so the sort below sets the display
        // order.
        HashSet<String> hashSet = new HashSet<>(names);
        names.clear();
        names.addAll(hashSet);
        // compareTo is case-sensitive and puts uppercase before lowercase, so "Zen" sorts ahead of
        // "alpha".
        Collections.sort(names, new Comparator<String>() {
            public int compare(String p1, String p2) {
                return p1.compareTo(p2);
            }
        });
        name_lists.clear();
        for (String name : names) {
            Name_list name_list = new Name_list();
            name_list.setName(name);
            name_list.setSelected(false);
            name_lists.add(name_list);
        }
        adapter = new Operator_name_adapter(name_lists, this, Search_names.this);
        operator_list.setAdapter(adapter);
    }

    /**
     * Gathers the location of every boarding point across all buses into one sorted list of
     * distinct names.
     */
    public void b_point() {
        name_lists = new ArrayList<>();
        names = new ArrayList<>();
        names.clear();
        for (Availablebuses_list list : buses) {
            bpoint = list.getBoardingPoints();
            // The Gson round trip gives a fresh ArrayList of Boarding_points_list whatever the
            // getter returned. A null list becomes "null" and parses back to null, which the check
            // below skips.
            b_point = new Gson().toJson(bpoint);
            ListType1 = new TypeToken<ArrayList<Boarding_points_list>>() {
            }.getType();
            bpoint = new Gson().fromJson(b_point, ListType1);
            if (bpoint != null) {
                // If reading one bus's points throws, the trace is printed and that bus's
                // remaining points are dropped; the outer loop goes on with the next bus.
                try {
                    for (Boarding_points_list list1 : bpoint) {
                        names.add(list1.getLocation());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        HashSet<String> hashSet = new HashSet<>(names);
        names.clear();
        names.addAll(hashSet);
        Collections.sort(names, new Comparator<String>() {
            public int compare(String p1, String p2) {
                return p1.compareTo(p2);
            }
        });
        name_lists.clear();
        for (String name : names) {
            Name_list name_list = new Name_list();
            name_list.setName(name);
            name_list.setSelected(false);
            name_lists.add(name_list);
        }
        b_adapter = new Boarding_point_adapter(name_lists, this, Search_names.this);
        operator_list.setAdapter(b_adapter);

    }

    /**
     * Works like b_point() but reads dropping points, and a bus with none adds the destination
     * instead. Example: buses with points ["B", "A"] and null, destination "C", give the rows "A",
     * "B", "C"; a destination equal to an existing point shows once.
     */
    public void d_point() {
        name_lists = new ArrayList<>();
        names = new ArrayList<>();
        names.clear();
        for (Availablebuses_list list : buses) {
            dpoint = list.getDroppingPoints();
            d_point = new Gson().toJson(dpoint);
            ListType1 = new TypeToken<ArrayList<Dropping_points_list>>() {
            }.getType();
            dpoint = new Gson().fromJson(d_point, ListType1);
            if (dpoint != null) {
                try {
                    for (Dropping_points_list list1 : dpoint) {
                        names.add(list1.getLocation());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                names.add(destination);
            }
        }
        HashSet<String> hashSet = new HashSet<>(names);
        names.clear();
        names.addAll(hashSet);
        Collections.sort(names, new Comparator<String>() {
            public int compare(String p1, String p2) {
                return p1.compareTo(p2);
            }
        });
        name_lists.clear();
        for (String name : names) {
            Name_list name_list = new Name_list();
            name_list.setName(name);
            name_list.setSelected(false);
            name_lists.add(name_list);
        }
        d_adapter = new Dropping_point_adapter(name_lists, this, Search_names.this);
        operator_list.setAdapter(d_adapter);

    }


    /**
     * Starts Filter_by with no extras and does not finish, so this screen stays on the back stack.
     */
    @OnClick(R.id.done)
    public void done() {
        startActivity(new Intent(getApplicationContext(), Filter_by.class));
    }

    // menu and search
    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        // Builds the search field and stores it in searchView, which onBackPressed reads. Both
        // listener callbacks return false, so on submit the SearchView still runs its default
        // action after filtering.
        getMenuInflater().inflate(R.menu.menu_search, menu);

        // Associate searchable configuration with the SearchView
        final SearchManager searchManager =
                (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        MenuItem searchMenuItem = menu.findItem(R.id.action_search);
        searchView =
                (SearchView) searchMenuItem.getActionView();
        searchView.setSearchableInfo(
                searchManager.getSearchableInfo(getComponentName()));
        // Integer.MAX_VALUE removes the width limit so the expanded field can fill the toolbar.
        searchView.setMaxWidth(Integer.MAX_VALUE);


        // listening to search query text change
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // filter recycler view when query submitted
                filter(query);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                // filter recycler view when text is changed
                filter(query);
                return false;
            }
        });
        return true;
    }


    /**
     * Keeps a row if its lowercased name contains the lowercased query, using the default locale.
     * An empty query keeps every row because every string contains "". For example "cen" keeps
     * both "Central Stand" and "Crescent".
     */
    private void filter(String text) {
        List<Name_list> filteredList = new ArrayList<>();
        for (Name_list item : name_lists) {
            if (item.getName().toLowerCase().contains(text.toLowerCase())) {
                filteredList.add(item);
            }
        }
        // Sends the result to the adapter that the matching builder created in onCreate.
        switch (from) {
            case "Operator Name":
                adapter.filterList(filteredList);
                break;
            case "Boarding Point":
                b_adapter.filterList(filteredList);
                break;
            case "Dropping Point":
                d_adapter.filterList(filteredList);
                break;
        }

    }

    /**
     * Home goes through onBackPressed, so an open search field closes before the screen does; a
     * tap on the search item is consumed with no further action.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (id == R.id.action_search) {
            // search action
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onBackPressed() {
        // An open search field closes first; searchView is set only in onCreateOptionsMenu.
        if (searchView != null && !searchView.isIconified()) {
            searchView.setIconified(true);
            return;
        }
        super.onBackPressed();
    }
}
