/*
 * Lists dropping points as radio buttons and tracks the single chosen row by both its position and
 * its button. Tapping a point writes its id, location and time to the "MTB_Selected_dropping"
 * preferences. It then reads the boarding location from "MTB_Selected_boarding". When both
 * locations are set it opens Passenger_details; otherwise it selects the first tab of
 * Board_dropping_points.tabs.
 */
package com.pellevan.myticketbuddy.Adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.pellevan.myticketbuddy.List.Dropping_points_list;
import com.pellevan.myticketbuddy.R;
import com.pellevan.myticketbuddy.activities.Board_dropping_points;
import com.pellevan.myticketbuddy.activities.Passenger_details;

import java.util.List;
import java.util.Objects;

public class Dropping_adapter extends RecyclerView.Adapter<Dropping_adapter.ViewHolder> implements View.OnClickListener{

    private List<Dropping_points_list> Dropping_points_lists;
    /**
     * Reassigned on each tap to whichever preferences file is being written or read at that step.
     */
    private SharedPreferences sharedpreferences;

    public Dropping_adapter(List<Dropping_points_list> tickets, Context context, Activity activity) {
        this.Dropping_points_lists = tickets;
        this.context=context;
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * mSelectedRB is the button last checked and mSelectedPosition its adapter position; -1 means
     * nothing has been chosen yet.
     */
    private RadioButton mSelectedRB;
    private int mSelectedPosition = -1;

    Context context;

    class ViewHolder extends RecyclerView.ViewHolder{
        String id;
        RadioButton Location;
        TextView Time;

        ViewHolder(View view) {
            super(view);
            Location = view.findViewById(R.id.Location);
            Time = view.findViewById(R.id.Time);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.design_board_dropping_list, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        final Dropping_points_list c = Dropping_points_lists.get(position);
        holder.id= c.getId();
        holder.Location.setText(c.getLocation());
        holder.Time.setText(c.getTime());

        holder.Location.setOnClickListener(new View.OnClickListener() {
            @SuppressLint({"ApplySharedPref", "CommitPrefEdits"})
            @Override
            public void onClick(View view) {

                // Tapping a different row unchecks the previously tapped button by hand. Tapping
                // the same row again leaves it checked.
                if (position != mSelectedPosition && mSelectedRB != null) {
                    mSelectedRB.setChecked(false);
                }

                mSelectedPosition = position;
                mSelectedRB = (RadioButton) view;

                sharedpreferences = Objects.requireNonNull(context.getSharedPreferences("MTB_Selected_dropping", Context.MODE_PRIVATE));
                SharedPreferences.Editor editor=sharedpreferences.edit();

                // An empty id is written as the text "null", so the Id key is always present after
                // a tap.
                if(holder.id.length()>0){
                    editor.putString("Id", holder.id);
                }else{
                    editor.putString("Id", "null");
                }
                editor.putString("Location", holder.Location.getText().toString());
                editor.putString("Time", holder.Time.getText().toString());

                // apply writes to disk in the background, but the in-memory value changes at once,
                // so the Location read from the same file below already sees this tap.
                editor.apply();

                sharedpreferences = Objects.requireNonNull(context.getSharedPreferences("MTB_Selected_boarding", Context.MODE_PRIVATE));
                // "N/A" is the default when a file has no Location, and the condition below treats
                // it as "not chosen".
                String Boarding_Location = sharedpreferences.getString("Location", "N/A");

                sharedpreferences = Objects.requireNonNull(context.getSharedPreferences("MTB_Selected_dropping", Context.MODE_PRIVATE));
                String Dropping_Location = sharedpreferences.getString("Location", "N/A");

                // With both points chosen go on to passenger details, otherwise back to the boarding tab
                if(!Boarding_Location.equals("N/A") && !Dropping_Location.equals("N/A")){
                    context.startActivity(new Intent(context.getApplicationContext(), Passenger_details.class));
                }else{
                    Board_dropping_points.tabs.getTabAt(0).select();
                }
            }
        });
        // On bind, the checked state comes from mSelectedPosition, not from whatever the recycled
        // view showed before. When the selected row lands in a different view, mSelectedRB moves
        // to that view so the next tap unchecks the button actually on screen.
        if (mSelectedPosition != position) {
            holder.Location.setChecked(false);
        } else {
            holder.Location.setChecked(true);
            if (mSelectedRB != null && holder.Location != mSelectedRB) {
                mSelectedRB = holder.Location;
            }
        }
    }

    @Override
    public int getItemCount() {
        return Dropping_points_lists.size();
    }
}
