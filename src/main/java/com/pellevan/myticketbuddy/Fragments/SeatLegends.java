package com.pellevan.myticketbuddy.Fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pellevan.myticketbuddy.Adapter.seat_legends_adapter;
import com.pellevan.myticketbuddy.List.seat_legends_list;
import com.pellevan.myticketbuddy.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The Seat Legends tab of BusLayout's bottom sheet: what each seat and sleeper icon means.
 */
public class SeatLegends extends Fragment {

    private static final String[] LEGENDS = {"Available", "Available for ladies", "Selected",
            "Ladies seat Selected", "Booked by ladies", "Unavailable"};

    public SeatLegends() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_seat_legends, container, false);
        List<seat_legends_list> legends = new ArrayList<>();
        for (String type : new String[]{"seat", "sleeper"}) {
            for (String text : LEGENDS) {
                seat_legends_list legend = new seat_legends_list();
                legend.setType(type);
                legend.setText(text);
                legends.add(legend);
            }
        }
        RecyclerView seat_legends = view.findViewById(R.id.seat_legends);
        seat_legends.setLayoutManager(new LinearLayoutManager(getContext()));
        seat_legends.setAdapter(new seat_legends_adapter(legends, getContext(), getActivity()));
        return view;
    }
}
