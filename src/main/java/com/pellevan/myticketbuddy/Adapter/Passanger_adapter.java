/*
 * Shows each Passenger_list in a row with the first name and the seat, read from the list given to
 * the constructor; rows have no click handling.
 */
package com.pellevan.myticketbuddy.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pellevan.myticketbuddy.List.Passenger_list;
import com.pellevan.myticketbuddy.R;

import java.util.List;

public class Passanger_adapter extends RecyclerView.Adapter<Passanger_adapter.ViewHolder> implements View.OnClickListener
{

    List<Passenger_list> Passenger_lists;

    private Context context;

    public Passanger_adapter(List<Passenger_list> pas_lists, Context context)
    {
        // The list is kept, not copied, so getItemCount follows later changes to it.
        this.Passenger_lists = pas_lists;
        this.context = context;
    }

    @Override
    public Passanger_adapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {

        View rowview = LayoutInflater.from(parent.getContext()).inflate(R.layout.design_passengers, parent, false);
        return new Passanger_adapter.ViewHolder(rowview);
    }

    @Override
    public void onBindViewHolder(Passanger_adapter.ViewHolder holder, int position)
    {
        // Only the first name and seat are shown; other fields of the entry are not bound.
        Passenger_list p_list = Passenger_lists.get(position);

        holder.pass_name.setText(p_list.getFirstname());
        holder.seat_no.setText(p_list.getSeat());

    }

    @Override
    public int getItemCount() {
        return Passenger_lists.size();
    }

    @Override
    public void onClick(View view) {

    }

    class ViewHolder extends RecyclerView.ViewHolder
    {
        /**
         * Views are looked up once per holder and reused when the row is recycled.
         */
        TextView pass_name, seat_no;

        ViewHolder(View v)
        {
            super(v);

            pass_name = v.findViewById(R.id.pass_name);
            seat_no = v.findViewById(R.id.seat_no);
        }
    }
}
