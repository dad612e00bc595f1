/*
 * Shows a ticket's passengers, one row per seat_list entry, with the name, the seat id and a "sex,
 * age" line built from getSex and getAge.
 */
package com.pellevan.myticketbuddy.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pellevan.myticketbuddy.List.seat_list;
import com.pellevan.myticketbuddy.R;

import java.util.List;

public class passanger_details_adapter extends RecyclerView.Adapter<passanger_details_adapter.ViewHolder>implements View.OnClickListener {

    private List<seat_list>seat_lists;

    public passanger_details_adapter(List<seat_list> seat_lists, Context context) {
        this.seat_lists = seat_lists;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull  ViewGroup viewGroup, int i) {
        // attachToRoot is false because the RecyclerView adds the row itself.
        View view= LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.design_passengers,viewGroup,false);
        ViewHolder viewHolder=new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull  ViewHolder viewHolder, int i) {
        seat_list seat_list=seat_lists.get(i);
        viewHolder.pass_name.setText(seat_list.getName());
        viewHolder.seat_no.setText(seat_list.getId());
        // No space is put before "Years", so sex "F" and age "25" show as "F, 25Years".
        viewHolder.m_years.setText(seat_list.getSex()+", "+seat_list.getAge()+"Years");

    }

    @Override
    public int getItemCount() {
        // The list is held by reference, so it must not change without the adapter being notified.
        return seat_lists.size();
    }

    @Override
    public void onClick(View v) {

    }

    class  ViewHolder extends RecyclerView.ViewHolder{
        TextView pass_name,m_years,seat_no;


        ViewHolder(View view){
            super(view);
            pass_name=view.findViewById(R.id.pass_name);
            seat_no=view.findViewById(R.id.seat_no);
            m_years=view.findViewById(R.id.m_years);
            // Forced visible in every holder, which overrides whatever visibility the layout gives
            // m_years.
            m_years.setVisibility(View.VISIBLE);

        }
    }
}
