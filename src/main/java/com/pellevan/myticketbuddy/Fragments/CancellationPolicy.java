/*
 * Shows the fare and the cancellation rules for the bus the user picked. Once the host activity
 * exists, it reads the chosen route id from the "MTB_Selected_route" preferences and finds that
 * route in the bus list held statically by Available_buses. From that bus it takes the fare string
 * and the policy JSON. The highest fare goes into a text line, and the JSON is parsed into
 * Policy_list items for seat_policy_adapter; the policy panel is hidden when the parsed list is
 * empty.
 */
package com.pellevan.myticketbuddy.Fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pellevan.myticketbuddy.Adapter.seat_policy_adapter;
import com.pellevan.myticketbuddy.List.Availablebuses_list;
import com.pellevan.myticketbuddy.List.Policy_list;
import com.pellevan.myticketbuddy.R;
import com.pellevan.myticketbuddy.activities.Available_buses;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public class CancellationPolicy extends Fragment{

    @BindView(R.id.policy_view)
    LinearLayout policy_view;
    @BindView(R.id.seat_policy)
    RecyclerView seat_policy;
    @BindView(R.id.seat_price)
    TextView seat_price;
    List<Policy_list> policy_lists;
    List<Availablebuses_list> availablebuses_lists;
    String policy,route_id,fare;
    SharedPreferences preferences;

    public CancellationPolicy() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_cancellation_policy, container, false);
        // Binding here, before onActivityCreated runs, is what lets that later callback use
        // seat_policy, seat_price and policy_view.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        String[] prices;

        policy_lists = new ArrayList<>();
        availablebuses_lists = new ArrayList<>();

        // This replaces the empty list made just above, so the loop reads the activity's shared
        // static data, which is null until a bus list has loaded.
        availablebuses_lists=Available_buses.Original_data;

        // A missing "Route_Id" key gives an empty string, which matches only a bus whose schedule
        // id is also empty.
        preferences = Objects.requireNonNull(getActivity()).getSharedPreferences("MTB_Selected_route", Context.MODE_PRIVATE);
        route_id = preferences.getString("Route_Id", "");

        // The first bus whose schedule id matches the saved route wins; if none matches, policy
        // and fare stay null and no fare is shown.
        for(int i=0;availablebuses_lists!=null && i<availablebuses_lists.size();i++){
            if(availablebuses_lists.get(i).getRouteScheduleId().equals(route_id)){
                policy = availablebuses_lists.get(i).getCancellationPolicy();
                fare = availablebuses_lists.get(i).getFare();
                break;
            }
        }
        if (fare != null) {
            // Fare is a comma-separated list of prices, e.g. "450,600" gives two entries.
            prices=fare.split(",");
            // Sorted by amount, so the last entry is the largest.
            Arrays.sort(prices, Available_buses.BY_AMOUNT);

            // With several prices, the last and largest one is shown; a single price is shown as
            // it is. For example, "450,600" shows 600 and "450" shows 450.
            if(prices.length>1){
                // The label joins the c1 string resource, the rupee sign, the chosen price and a
                // full stop.
                String price_text=Objects.requireNonNull(getContext()).getResources().getString(R.string.c1)+" ₹ "+prices[prices.length-1]+".";
                seat_price.setText(price_text);
            }else{
                String price_text=Objects.requireNonNull(getContext()).getResources().getString(R.string.c1)+" ₹ "+prices[0]+".";
                seat_price.setText(price_text);
            }
        }

        // Parsing and list setup share one try block, so any exception from either is printed and
        // the panels keep whatever visibility the layout gave them.
        try {

            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // Policy_list objects rather than untyped maps.
            Type Policy_type = new TypeToken<ArrayList<Policy_list>>(){}.getType();
            policy_lists=  new Gson().fromJson(policy,Policy_type);

            if(policy_lists.size()>0){
                // Both the list and its panel are switched on here, which also covers a layout
                // that starts them hidden.
                seat_policy.setVisibility(View.VISIBLE);
                policy_view.setVisibility(View.VISIBLE);
                seat_policy.setHasFixedSize(true);
                LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
                seat_policy.setLayoutManager(layoutManager);
                seat_policy_adapter adapter = new seat_policy_adapter(policy_lists, getContext(), getActivity());
                adapter.notifyDataSetChanged();
                seat_policy.setAdapter(adapter);

            }else{
                policy_view.setVisibility(View.GONE);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
