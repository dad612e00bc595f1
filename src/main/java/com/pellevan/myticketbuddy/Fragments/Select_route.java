package com.pellevan.myticketbuddy.Fragments;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pellevan.myticketbuddy.Adapter.Offer_list_adapter;
import com.pellevan.myticketbuddy.Adapter.Recent_search_adapter;
import com.pellevan.myticketbuddy.Interfaces.IServiceListener;
import com.pellevan.myticketbuddy.List.Offer_list;
import com.pellevan.myticketbuddy.List.recent_search_list;
import com.pellevan.myticketbuddy.R;
import com.pellevan.myticketbuddy.activities.Available_buses;
import com.pellevan.myticketbuddy.activities.Journey_date;
import com.pellevan.myticketbuddy.activities.Search_city;
import com.pellevan.myticketbuddy.services.JsonServiceHelper;
import com.pellevan.myticketbuddy.utilities.Config;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static android.content.Context.MODE_PRIVATE;

/**
 * Home's search tab: the route from MTB_city (From, To), the journey date from MTB_date (j_date,
 * today when unset or past), the search button, the recent searches from the recent_search
 * table, which this tab creates, and the offers from Config.Offer_list.
 */
public class Select_route extends Fragment implements View.OnClickListener, IServiceListener {

    private static final String DEFAULT = "N/A";
    private String from, to, j_date;
    private RecyclerView offer_list;

    public Select_route() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_select_route, container, false);
        Context context = view.getContext();
        SharedPreferences city = context.getSharedPreferences("MTB_city", MODE_PRIVATE);
        from = city.getString("From", DEFAULT);
        to = city.getString("To", DEFAULT);
        String today = String.valueOf(DateFormat.format("yyyy-MM-dd", new Date()));
        j_date = context.getSharedPreferences("MTB_date", MODE_PRIVATE).getString("j_date", today);
        if (j_date.compareTo(today) < 0) {
            j_date = today;
        }

        TextView leaving_from = view.findViewById(R.id.leaving_from);
        TextView going_to = view.findViewById(R.id.going_to);
        TextView journey_date = view.findViewById(R.id.journey_date);
        if (!from.equals(DEFAULT)) {
            leaving_from.setText(from);
        }
        if (!to.equals(DEFAULT)) {
            going_to.setText(to);
        }
        journey_date.setText(j_date);
        leaving_from.setOnClickListener(this);
        going_to.setOnClickListener(this);
        journey_date.setOnClickListener(this);
        view.findViewById(R.id.search).setOnClickListener(this);

        SQLiteDatabase db = context.openOrCreateDatabase("MTB", MODE_PRIVATE, null);
        db.execSQL("CREATE TABLE IF NOT EXISTS recent_search(Id INTEGER PRIMARY KEY AUTOINCREMENT, Source VARCHAR, Destination VARCHAR, jdate VARCHAR);");
        List<recent_search_list> recent_search_lists = new ArrayList<>();
        Cursor c = db.rawQuery("SELECT Source, Destination, jdate FROM recent_search ORDER BY Id DESC", null);
        while (c.moveToNext()) {
            recent_search_list recent = new recent_search_list();
            recent.setSource(c.getString(0));
            recent.setDestination(c.getString(1));
            recent.setJdate(c.getString(2));
            recent_search_lists.add(recent);
        }
        c.close();
        db.close();
        RecyclerView recent_search = view.findViewById(R.id.recent_search);
        recent_search.setLayoutManager(new LinearLayoutManager(context));
        recent_search.setAdapter(new Recent_search_adapter(recent_search_lists, getActivity(), getActivity()));

        offer_list = view.findViewById(R.id.offer_list);
        offer_list.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        JsonServiceHelper serviceHelper = new JsonServiceHelper(context);
        serviceHelper.setServiceListener(this);
        try {
            serviceHelper.JsonObjectRequest(Config.Offer_list, new JSONObject().put("command", "list"), "offer_list");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return view;
    }

    @Override
    public void onResponse(JSONObject response, String tag) {
        try {
            if (isAdded() && response.getString("result").equals("1")) {
                List<Offer_list> offers = new Gson().fromJson(response.getJSONArray("offers").toString(),
                        new TypeToken<List<Offer_list>>() {}.getType());
                offer_list.setAdapter(new Offer_list_adapter(offers, getActivity(), getActivity()));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(String error, String tag) {
        Log.d("Offers", "Error: " + error);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.leaving_from:
                startActivity(new Intent(getActivity(), Search_city.class).putExtra("from", "from"));
                break;
            case R.id.going_to:
                startActivity(new Intent(getActivity(), Search_city.class).putExtra("from", "to"));
                break;
            case R.id.journey_date:
                startActivity(new Intent(getActivity(), Journey_date.class));
                break;
            case R.id.search:
                if (from.equals(DEFAULT)) {
                    Snackbar.make(v, R.string.Enter_s_city, Snackbar.LENGTH_SHORT).show();
                } else if (to.equals(DEFAULT)) {
                    Snackbar.make(v, R.string.Enter_d_city, Snackbar.LENGTH_SHORT).show();
                } else if (from.equals(to)) {
                    Snackbar.make(v, R.string.Same_city, Snackbar.LENGTH_SHORT).show();
                } else {
                    SharedPreferences.Editor editor = v.getContext().getSharedPreferences("MTB_Selected_route", MODE_PRIVATE).edit();
                    editor.putString("From", from);
                    editor.putString("To", to);
                    editor.putString("Journey_date", j_date);
                    editor.apply();
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isFilter", false);
                    startActivity(new Intent(getActivity(), Available_buses.class).putExtras(bundle));
                }
                break;
        }
    }
}
