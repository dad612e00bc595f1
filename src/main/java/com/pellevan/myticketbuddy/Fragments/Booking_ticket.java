/*
 * Loads the signed-in user's booked tickets from the ticket-details service and shows them in a
 * pull-to-refresh list. Each ticket's passengers are stored in the "booked_list" table of the
 * "MTB" database. onActivityCreated reads the user id from the "MTB_Profile" preferences,
 * registers this fragment with the JSON helper and the alert helper, sends the first request and
 * recreates the table. Every swipe sends the request again. The answer comes back through
 * onResponse or onError under the tag "booked_tickets". These handlers switch the loading GIF, the
 * list, the message text and the refresh spinner between states.
 */
package com.pellevan.myticketbuddy.Fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pellevan.myticketbuddy.Adapter.Ticket_adapter;
import com.pellevan.myticketbuddy.Interfaces.IAlertListener;
import com.pellevan.myticketbuddy.Interfaces.IServiceListener;
import com.pellevan.myticketbuddy.List.Passenger_list;
import com.pellevan.myticketbuddy.List.Ticket_list;
import com.pellevan.myticketbuddy.R;
import com.pellevan.myticketbuddy.services.JsonServiceHelper;
import com.pellevan.myticketbuddy.services.alertdialog;
import com.pellevan.myticketbuddy.utilities.Config;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifTextView;

public class Booking_ticket extends Fragment implements IServiceListener, IAlertListener {
    /**
     * Log tag used only by onError.
     */
    String TAG = "booked_list";


    @BindView(R.id.booked_list)
    RecyclerView booked_list;

    @BindView(R.id.loading)
    GifTextView loading;

    @BindView(R.id.msg)
    TextView msg;

    @BindView(R.id.swipeContainer)
    SwipeRefreshLayout swipeContainer;

    /**
     * Rebuilt from each successful response; the new adapter is given this same list object.
     */
    List<Ticket_list> booked_lists;
    List<Passenger_list> passenger_lists;
    SharedPreferences sharedPreferences;
    boolean hasLoggedIn;
    /**
     * Stays null when the profile has not logged in.
     */
    String userid;
    JsonServiceHelper serviceHelper;
    alertdialog alert;
    /**
     * Reopened and closed around each group of statements rather than held open across calls.
     */
    SQLiteDatabase db;


    public Booking_ticket() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_booking, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        booked_list.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        booked_list.setLayoutManager(layoutManager);

        booked_lists = new ArrayList<>();
        passenger_lists = new ArrayList<>();
        // getActivity() has no null check here, so this needs the fragment attached to its
        // activity.
        sharedPreferences = getActivity().getSharedPreferences("MTB_Profile", Context.MODE_PRIVATE);
        hasLoggedIn = sharedPreferences.getBoolean("hasLoggedIn", false);
        if (hasLoggedIn) {
            userid = sharedPreferences.getString("user_id", "");
        }
        serviceHelper = new JsonServiceHelper(getActivity());
        alert = new alertdialog(getActivity());

        // Set before getbooked_list sends its first request, so that the answer reaches onResponse
        // or onError.
        serviceHelper.setServiceListener(this);

        alert.setServiceListener(this);
        // The request goes out before the table is dropped and recreated below. onResponse deletes
        // from and inserts into that table, so it depends on those statements having run when the
        // answer is handled.
        getbooked_list();
        db = getActivity().openOrCreateDatabase("MTB",Context.MODE_PRIVATE,null);
        // Dropping and recreating on each activity creation leaves the passenger table empty until
        // a successful response fills it.
        db.execSQL("DROP TABLE IF EXISTS booked_list;");
        db.execSQL("CREATE TABLE IF NOT EXISTS booked_list(id int,firstname varchar,seat varchar);");
        db.close();

        // A pull sends the same request again. The spinner is stopped when offline and in every
        // outcome of onResponse and onError.
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getbooked_list();
            }
        });
        swipeContainer.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
    }

    /**
     * With a network, sends a "booked_list" request for the stored user id, showing the loading
     * GIF and hiding the list until a handler runs. Without one, it shows the Offline text and
     * leaves the current list as it was.
     */
    public void getbooked_list() {
        if (alert.isNetworkAvailable()) {
            String url = Config.api_ticket_details;
            try {
                loading.setVisibility(View.VISIBLE);
                booked_list.setVisibility(View.GONE);
                JSONObject query = new JSONObject();
                // When userid is null, org.json's put removes the key, so the request carries no
                // "user_id".
                query.put("user_id", userid);
                query.put("type","booked_list");
                serviceHelper.JsonObjectRequest(url, query, "booked_tickets");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            swipeContainer.setRefreshing(false);
            msg.setVisibility(View.VISIBLE);
            msg.setText(getResources().getString(R.string.Offline));
        }
    }

    @Override
    public void onResponse(JSONObject response, String Tag) {
        // Only the "booked_tickets" tag is handled; answers under any other tag are ignored.
        switch (Tag) {
            case "booked_tickets":
                loading.setVisibility(View.GONE);
                try {
                    // Cleared before the result is checked, so even an answer whose result is not
                    // "1" empties booked_lists.
                    booked_lists.clear();
                    passenger_lists.clear();
                    // Success is the string "1". Any other value shows the answer's "Msg" text. A
                    // missing "result" or "Msg" ends in the JSONException branch below, which only
                    // stops the spinner.
                    if (response.getString("result").equals("1")) {
                        booked_list.setVisibility(View.VISIBLE);
                        msg.setVisibility(View.GONE);
                        // A refresh replaces the passengers stored by the previous response.
                        db = getContext().openOrCreateDatabase("MTB", Context.MODE_PRIVATE, null);
                        db.execSQL("DELETE FROM booked_list;");
                        db.close();
                        // A missing "ticket_details" array throws to the outer catch after the
                        // table has been emptied and before any new adapter is set.
                        JSONArray booked_ticket = response.getJSONArray("ticket_details");
                        for (int i = 0; i < booked_ticket.length(); i++) {
                            JSONObject jsonObject = booked_ticket.getJSONObject(i);
                            Ticket_list list=new Ticket_list();
                            // A ticket with a missing field is left out of the list.
                            try{
                                String id=jsonObject.getString("id");
                                list.setId(jsonObject.getString("id"));
                                list.setUser_id(jsonObject.getString("user_id"));
                                list.setEmail(jsonObject.getString("email"));
                                list.setPhone(jsonObject.getString("phone"));
                                list.setSeats(jsonObject.getString("seats"));
                                list.setFare(jsonObject.getString("fare"));
                                list.setSeat_fares(jsonObject.getString("seat_fares"));
                                list.setServicetax(jsonObject.getString("servicetax"));
                                list.setTotal(jsonObject.getString("total"));
                                list.setSource_name(jsonObject.getString("source_name"));
                                list.setDestination_name(jsonObject.getString("destination_name"));
                                list.setJourneydate(jsonObject.getString("journeydate"));
                                list.setTravels(jsonObject.getString("travels"));
                                list.setBus_type(jsonObject.getString("bus_type"));
                                list.setBoarding_point(jsonObject.getString("boarding_point"));
                                list.setStatus(jsonObject.getString("status"));
                                list.setBooking_pnr(jsonObject.getString("booking_pnr"));
                                list.setTicket_no(jsonObject.getString("ticket_no"));
                                // Every ticket built here carries the label "Confirmed";
                                // Cancel_ticket sets "Cancelled" in the same field.
                                list.setFrom("Confirmed");
                                // A ticket without a "passengers_list" array is skipped like one
                                // missing any other field.
                                JSONArray array = jsonObject.getJSONArray("passengers_list");
                                for(int k=0;k<array.length();k++){
                                    JSONObject object=array.getJSONObject(k);
                                    // The fields are read before the database opens, so a
                                    // missing one leaves no handle open.
                                    Object[] row = {id, object.getString("firstname"), object.getString("seat")};
                                    db=getContext().openOrCreateDatabase("MTB",Context.MODE_PRIVATE,null);
                                    String s="INSERT INTO booked_list VALUES(?,?,?);";
                                    // Each row keys the passenger to the ticket id, for example
                                    // (id, firstname, seat).
                                    db.execSQL(s, row);
                                    db.close();
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                                // Rows already inserted for this ticket stay in the table although
                                // the ticket is skipped. For example, if the second passenger
                                // lacks "seat", the first passenger's row remains.
                                continue;
                            }
                            booked_lists.add(list);

                        }
                        // A new adapter over the rebuilt list replaces the previous one on each
                        // successful answer, after all tickets are parsed.
                        Ticket_adapter booked_ticket_adapters = new Ticket_adapter(booked_lists, getActivity(), getActivity());
                        booked_ticket_adapters.notifyDataSetChanged();
                        booked_list.setAdapter(booked_ticket_adapters);
                       swipeContainer.setRefreshing(false);
                    } else {
                        swipeContainer.setRefreshing(false);
                        String Msg = response.getString("Msg");
                        msg.setVisibility(View.VISIBLE);
                        msg.setText(Msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    swipeContainer.setRefreshing(false);
                }
        }
    }

    @Override
    public void onError(String message, String Tag) {
        // Handles only "booked_tickets". It stops the spinner and loading GIF and shows the
        // server-error text, and the list stays hidden from when the request was sent.
        switch (Tag) {
            case "booked_tickets":
                swipeContainer.setRefreshing(false);
                loading.setVisibility(View.GONE);
                Log.d(TAG, "Error: " + message);
                msg.setVisibility(View.VISIBLE);
                msg.setText(R.string.Server_e);

        }

    }

    @Override
    public void onclick(DialogInterface dialog, String cancel) {

    }

    @Override
    public void oncancel(DialogInterface dialog, String cancel) {

    }
}
