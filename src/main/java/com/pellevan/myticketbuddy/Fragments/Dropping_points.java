/*
 * Lists the drop-off stops for the selected bus. After the activity is created, it sets up the
 * list view and takes the stops from the seat layout data held statically by BusLayout. It also
 * reads the chosen route's details from the "MTB_Selected_route" preferences. When the bus
 * supplies no stops, it shows a single stop built from the saved destination and departure time,
 * so the list always has at least one entry.
 */
package com.pellevan.myticketbuddy.Fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pellevan.myticketbuddy.Adapter.Dropping_adapter;
import com.pellevan.myticketbuddy.List.Dropping_points_list;
import com.pellevan.myticketbuddy.R;
import com.pellevan.myticketbuddy.activities.BusLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class Dropping_points extends Fragment {

    @BindView(R.id.dropping_point)
    RecyclerView dropping_point;
    Dropping_adapter dropping_adapter;
    /**
     * Dropping_points holds the list taken from BusLayout; Dropping_place holds the one-entry
     * fallback built in this class.
     */
    List<Dropping_points_list> Dropping_points,Dropping_place;
    String From,To,Dep_Time;

    public Dropping_points() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view =inflater.inflate(R.layout.fragment_dropping_points, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        dropping_point.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        // The layout manager is set before any adapter is attached, since RecyclerView lays out
        // nothing without one.
        dropping_point.setLayoutManager(layoutManager);
        dropping_point.setItemAnimator(new DefaultItemAnimator());

        // This is read on each onActivityCreated call, so it reflects whatever seat layout
        // BusLayout holds at that moment.
        Dropping_points= BusLayout.seat_layout_lists.getDroppingPoints();
        Dropping_place=new ArrayList<>();



        SharedPreferences preferences = Objects.requireNonNull(getContext()).getSharedPreferences("MTB_Selected_route", Context.MODE_PRIVATE);
        From = preferences.getString("From", "");
        To = preferences.getString("To", "");
        // To and Dep_Time feed the fallback stop; an absent key gives an empty string, which then
        // shows as a blank location or time.
        Dep_Time = preferences.getString("Dep_Time", "");

         Dropping_place.clear();
        if(Dropping_points!=null){
            if(Dropping_points.size()>0){
                dropping_adapter = new Dropping_adapter(Dropping_points, getContext(), getActivity());
                dropping_adapter.notifyDataSetChanged();
                dropping_point.setAdapter(dropping_adapter);
            }else{

                // Fallback for an empty stop list: one entry with the fixed id "MTB_1", the saved
                // destination as its location and the departure time as its time.
                Dropping_points_list list= new Dropping_points_list();
                list.setId("MTB_1");
                list.setLocation(To);
                list.setTime(Dep_Time);
                Dropping_place.add(list);

                dropping_adapter = new Dropping_adapter(Dropping_place, getContext(), getActivity());
                dropping_adapter.notifyDataSetChanged();
                dropping_point.setAdapter(dropping_adapter);
            }

        }else{
            // The same single fallback entry as above, used when the seat layout carries no stop
            // list at all.
            Dropping_points_list list= new Dropping_points_list();
            list.setId("MTB_1");
            list.setLocation(To);
            list.setTime(Dep_Time);
            Dropping_place.add(list);

            dropping_adapter = new Dropping_adapter(Dropping_place, getContext(), getActivity());
            dropping_adapter.notifyDataSetChanged();
            dropping_point.setAdapter(dropping_adapter);
        }
    }
}
