/*
 * Loads the signed-in user's cancelled tickets from the same ticket-details service as
 * Booking_ticket and shows them in a pull-to-refresh list. Each ticket's passengers are stored in
 * the "cancelled_list" table of the shared "MTB" database. The request carries type "cancelled"
 * and returns under the tag "cancelled_tickets". The views use their own ids, so both fragments
 * can be on screen without clashing. The call order matches Booking_ticket: setup in
 * onActivityCreated, first request, table recreation, then a repeat request on each swipe.
 */
package com.pellevan.myticketbuddy.Fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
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
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifTextView;

public class Cancel_ticket extends Fragment implements IServiceListener, IAlertListener {

    /**
     * Log tag used only by onError.
     */
    String TAG = "cancelled_list";

    @BindView(R.id.cancelled_list)
    RecyclerView cancelled_list;

    @BindView(R.id.loading1)
    GifTextView loading;

    @BindView(R.id.msg1)
    TextView msg;

    @BindView(R.id.swipeContainer1)
    SwipeRefreshLayout swipeContainer;


    /**
     * Rebuilt from each successful response and handed to the new adapter as the same list object.
     */
    List<Ticket_list> cancel_lists;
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
     * Reopened and closed around each group of statements rather than held open.
     */
    SQLiteDatabase db;


    public Cancel_ticket() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_cancel_ticket, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        cancelled_list.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        cancelled_list.setLayoutManager(layoutManager);

        cancel_lists = new ArrayList<>();
        passenger_lists = new ArrayList<>();
        // requireNonNull throws if the fragment is detached. The later getActivity() call relies
        // on the same attachment.
        sharedPreferences = Objects.requireNonNull(getActivity()).getSharedPreferences("MTB_Profile", Context.MODE_PRIVATE);
        hasLoggedIn = sharedPreferences.getBoolean("hasLoggedIn", false);
        if (hasLoggedIn) {
            userid = sharedPreferences.getString("user_id", "");
        }
        serviceHelper = new JsonServiceHelper(getActivity());
        alert = new alertdialog(getActivity());

        // Set before getcancelled_list sends its first request, so that the answer reaches
        // onResponse or onError.
        serviceHelper.setServiceListener(this);

        alert.setServiceListener(this);
        // The request goes out before the table is dropped and recreated below. onResponse deletes
        // from and inserts into "cancelled_list", so it depends on those statements having run
        // when the answer is handled.
        getcancelled_list();
        db = getActivity().openOrCreateDatabase("MTB",Context.MODE_PRIVATE,null);
        // Recreated on each activity creation, so the table stays empty until a successful
        // response fills it.
        db.execSQL("DROP TABLE IF EXISTS cancelled_list;");
        db.execSQL("CREATE TABLE IF NOT EXISTS cancelled_list(id int,firstname varchar,seat varchar);");
        db.close();

        // A pull sends the same request again. The spinner is stopped when offline and in every
        // outcome of onResponse and onError.
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getcancelled_list();
            }
        });
        swipeContainer.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
    }

    /**
     * With a network, asks for type "cancelled" for the stored user id, showing the loading GIF
     * and hiding the list until a handler runs. Without one, it shows the Offline text and leaves
     * the current list unchanged.
     */
    public void getcancelled_list() {
        if (alert.isNetworkAvailable()) {
            String url = Config.api_ticket_details;
            try {
                loading.setVisibility(View.VISIBLE);
                cancelled_list.setVisibility(View.GONE);
                JSONObject query = new JSONObject();
                // A null userid makes org.json's put remove the key, so no "user_id" is sent.
                query.put("user_id", userid);
                query.put("type","cancelled");
                serviceHelper.JsonObjectRequest(url, query, "cancelled_tickets");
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
        // Only "cancelled_tickets" is handled; other tags fall through the switch untouched.
        switch (Tag) {
            case "cancelled_tickets":
                loading.setVisibility(View.GONE);
                try {
                    // Cleared before the result check, so an answer whose result is not "1" still
                    // empties cancel_lists.
                    cancel_lists.clear();
                    passenger_lists.clear();
                    // Success is the string "1". Otherwise the "Msg" text is shown. A missing
                    // "result" or "Msg" reaches the JSONException catch, which only stops the
                    // spinner.
                    if (response.getString("result").equals("1")) {
                        cancelled_list.setVisibility(View.VISIBLE);
                        msg.setVisibility(View.GONE);
                        // A refresh replaces the passengers stored by the previous response.
                        db = getContext().openOrCreateDatabase("MTB", Context.MODE_PRIVATE, null);
                        db.execSQL("DELETE FROM cancelled_list;");
                        db.close();
                        // A missing "ticket_details" array throws to the outer catch after the
                        // table has been emptied and before a new adapter is set.
                        JSONArray cancelled_ticket = response.getJSONArray("ticket_details");
                        for (int i = 0; i < cancelled_ticket.length(); i++) {
                            JSONObject jsonObject = cancelled_ticket.getJSONObject(i);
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
                                // Every ticket from this response is labelled "Cancelled";
                                // Booking_ticket sets "Confirmed" in the same field.
                                list.setFrom("Cancelled");
                                // A ticket lacking "passengers_list" is skipped like one missing
                                // any other field.
                                JSONArray array = jsonObject.getJSONArray("passengers_list");
                                for(int k=0;k<array.length();k++){
                                    JSONObject object=array.getJSONObject(k);
                                    // The fields are read before the database opens, so a
                                    // missing one leaves no handle open.
                                    Object[] row = {id, object.getString("firstname"), object.getString("seat")};
                                    db=getContext().openOrCreateDatabase("MTB",Context.MODE_PRIVATE,null);
                                    String s="INSERT INTO cancelled_list VALUES(?,?,?);";
                                    // Rows are keyed by ticket id.
                                    db.execSQL(s, row);
                                    db.close();
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                                // Passenger rows inserted before the failing field stay stored
                                // although the ticket itself is skipped. For example, a ticket
                                // whose second passenger lacks "firstname" keeps its first
                                // passenger's row.
                                continue;
                            }
                            cancel_lists.add(list);

                        }
                        // The new adapter replaces the previous one only after every ticket in the
                        // answer has been parsed.
                        Ticket_adapter cancelled_ticket_adapter = new Ticket_adapter(cancel_lists, getActivity(), getActivity());
                        cancelled_ticket_adapter.notifyDataSetChanged();
                        cancelled_list.setAdapter(cancelled_ticket_adapter);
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
        // Handles only "cancelled_tickets". It stops the spinner and loading GIF and shows the
        // server-error text, and the list stays hidden from when the request was sent.
        switch (Tag) {
            case "cancelled_tickets":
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
