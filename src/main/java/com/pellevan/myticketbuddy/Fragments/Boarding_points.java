/*
 * Lists the selected bus's boarding points in a RecyclerView. ButterKnife fills boarding_point in
 * onCreateView, and onActivityCreated needs it set. onActivityCreated takes the points from the
 * static BusLayout.seat_layout_lists. If those are null or empty, it builds one fallback entry
 * from the route saved under the "MTB_Selected_route" preferences. Every branch gives the adapter
 * at least one row, so the list never opens empty.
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

import com.pellevan.myticketbuddy.Adapter.Boarding_adapter;
import com.pellevan.myticketbuddy.List.Boarding_points_list;
import com.pellevan.myticketbuddy.R;
import com.pellevan.myticketbuddy.activities.BusLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class Boarding_points extends Fragment {




    /**
     * Set by Boarding_points_ViewBinding when ButterKnife.bind runs in onCreateView, and cleared
     * again on unbind.
     */
    @BindView(R.id.boarding_point)
    RecyclerView boarding_point;
    /**
     * Boarding_point holds the points from the seat layout; Boarding_place holds only the fallback
     * entry built from preferences.
     */
    List<Boarding_points_list> Boarding_point,Boarding_place;
    Boarding_adapter boarding_adapter;
    /**
     * Route values read from preferences; each is "" when its key is absent.
     */
    String From,To,Dep_Time;

    public Boarding_points() {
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
        View view = inflater.inflate(R.layout.fragment_boarding_points,container,false);
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The boarding list is a plain vertical list with the default add and remove animations.
        boarding_point.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        boarding_point.setLayoutManager(layoutManager);
        boarding_point.setItemAnimator(new DefaultItemAnimator());

        // BusLayout.seat_layout_lists must already be set when this runs, or this line throws a
        // NullPointerException; a null list from getBoardingPoints is handled below.
        Boarding_point = BusLayout.seat_layout_lists.getBoardingPoints();
        Boarding_place = new ArrayList<>();
        // requireNonNull throws if the fragment is not attached to a context at this point.
        SharedPreferences sharedPreferences=Objects.requireNonNull(getContext()).getSharedPreferences("MTB_Selected_route",Context.MODE_PRIVATE);
        From=sharedPreferences.getString("From","");
        To=sharedPreferences.getString("To","");
        Dep_Time=sharedPreferences.getString("Dep_Time","");

        Boarding_place.clear();
        // Null and empty point lists end in the same single fallback row.
        if (Boarding_point != null) {
            if (Boarding_point.size() > 0) {
                boarding_adapter = new Boarding_adapter(Boarding_point, getContext(), getActivity());
                boarding_adapter.notifyDataSetChanged();
                boarding_point.setAdapter(boarding_adapter);
            } else {
                // Example: with no boarding points, and the saved From and Dep_Time holding the
                // route's start and departure, the list shows one row with id "MTB_1", that start
                // as location and that departure as time.
                Boarding_points_list boarding_points_list=new Boarding_points_list();
                boarding_points_list.setId("MTB_1");
                boarding_points_list.setLocation(From);
                boarding_points_list.setTime(Dep_Time);
                Boarding_place.add(boarding_points_list);
                boarding_adapter = new Boarding_adapter(Boarding_place, getContext(), getActivity());
                boarding_adapter.notifyDataSetChanged();
                boarding_point.setAdapter(boarding_adapter);
            }
        }
        else{
            Boarding_points_list boarding_points_list=new Boarding_points_list();
            boarding_points_list.setId("MTB_1");
            boarding_points_list.setLocation(From);
            boarding_points_list.setTime(Dep_Time);
            Boarding_place.add(boarding_points_list);
            boarding_adapter = new Boarding_adapter(Boarding_place, getContext(), getActivity());
            boarding_adapter.notifyDataSetChanged();
            boarding_point.setAdapter(boarding_adapter);
        }

    }
}
