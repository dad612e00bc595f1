/*
 * Lists boarding points as radio buttons, with one selection allowed across the whole list. The
 * adapter remembers the chosen position and the radio button last checked. Tapping a point
 * unchecks the previous one and saves the point to the "MTB_Selected_boarding" preferences. It
 * then opens Passenger_details when a dropping point is also saved, and otherwise switches the
 * Board_dropping_points tabs to index 1 so that a dropping point can be picked.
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

import com.pellevan.myticketbuddy.List.Boarding_points_list;
import com.pellevan.myticketbuddy.R;
import com.pellevan.myticketbuddy.activities.Board_dropping_points;
import com.pellevan.myticketbuddy.activities.Passenger_details;

import java.util.List;
import java.util.Objects;

public class Boarding_adapter extends RecyclerView.Adapter<Boarding_adapter.ViewHolder> implements View.OnClickListener{
    /**
     * Radio button currently shown as checked, kept so the next tap can uncheck it directly. It
     * stays null until the first tap.
     */
    private RadioButton mSelectedRB;
    /**
     * A value of -1 means no point is chosen yet, so no row binds as checked.
     */
    private int mSelectedPosition = -1;
    Context context;
    private SharedPreferences sharedpreferences;
    private List<Boarding_points_list> Boarding_points_lists;
    public Boarding_adapter(List<Boarding_points_list> list, Context context, Activity activity) {
        this.Boarding_points_lists = list;
        this.context = context;
    }

    @NonNull
    @Override
    public Boarding_adapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.design_board_dropping_list, parent, false);
        return new Boarding_adapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        Boarding_points_list Boarding_points_list = Boarding_points_lists.get(position);
        holder.id = Boarding_points_list.getId();
        holder.Location.setText(Boarding_points_list.getLocation());
        holder.Time.setText(Boarding_points_list.getTime());
        holder.Location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the row that is already selected skips the uncheck. For example, with
                // row 2 chosen, tapping row 5 unchecks row 2's button and records 5.
                if (position != mSelectedPosition && mSelectedRB != null){
                    mSelectedRB.setChecked(false);
                }

                mSelectedPosition = position;
                mSelectedRB = (RadioButton) view;
                sharedpreferences = Objects.requireNonNull(context.getSharedPreferences("MTB_Selected_boarding", Context.MODE_PRIVATE));
                SharedPreferences.Editor editor = sharedpreferences.edit();
                // holder.id must not be null here, and an empty id is saved as the text "null".
                if (holder.id.length() > 0){
                    editor.putString("Id", holder.id);
                }else {
                    editor.putString("Id", "null");
                }
                editor.putString("Location", holder.Location.getText().toString());
                editor.putString("Time", holder.Time.getText().toString());
                editor.apply();
                // Reads back both files. A missing Location falls back to "N/A", and that value is
                // the test for whether each point has been chosen.
                sharedpreferences = Objects.requireNonNull(context.getSharedPreferences("MTB_Selected_boarding", Context.MODE_PRIVATE));
                String board = sharedpreferences.getString("Location", "N/A");
                sharedpreferences = Objects.requireNonNull(context.getSharedPreferences("MTB_Selected_dropping", Context.MODE_PRIVATE));
                String drop = sharedpreferences.getString("Location", "N/A");
                // Both points chosen: continue, otherwise switch to the dropping tab
                if (!board.equals("N/A") && !drop.equals("N/A")){
                    context.startActivity(new Intent(context.getApplicationContext(), Passenger_details.class));
                }else {
                    Board_dropping_points.tabs.getTabAt(1).select();
                }
            }
        });
        // Rebinding sets the check from the position alone, because recycled views still carry the
        // previous row's state. When the selected row is rebound onto a different view,
        // mSelectedRB follows it so the next tap unchecks the visible button.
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
        return Boarding_points_lists.size();
    }

    @Override
    public void onClick(View view) {

    }
    
    class ViewHolder extends RecyclerView.ViewHolder{
        RadioButton Location;
        TextView Time;
        String id;
        
        ViewHolder(View view){
            super(view);
            Location = view.findViewById(R.id.Location);
            Time = view.findViewById(R.id.Time);
            
         }
        
               
    }
}
