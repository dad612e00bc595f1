/*
 * Shows a row of rate choices and reports the tapped one to the hosting activity through
 * OnRateSelected. Only the row at row_index is highlighted; it starts at 0, so the first rate is
 * highlighted before any tap. A tap stores the row's position, redraws every row so the highlight
 * moves, and passes the rate string to the activity.
 */
package com.pellevan.myticketbuddy.Adapter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pellevan.myticketbuddy.Interfaces.OnRateSelected;
import com.pellevan.myticketbuddy.List.Rate_list;
import com.pellevan.myticketbuddy.R;

import java.util.List;

public class Rate_adapter extends RecyclerView.Adapter<Rate_adapter.ViewHolder> implements View.OnClickListener
{
    private Context context;
    /**
     * Position of the highlighted row; it is shared by all rows and changed only by a tap.
     */
    private int row_index = 0;
    private OnRateSelected onRateSelected;
    private List<Rate_list> Rate_lists;

    public Rate_adapter(List<Rate_list> Rate_lists, Context context, Activity activity) {
        this.Rate_lists = Rate_lists;
        // The activity must implement OnRateSelected, or this cast throws ClassCastException.
        onRateSelected = (OnRateSelected)activity;
        this.context = context;
    }

    @NonNull
    @Override
    public Rate_adapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        View rowview = LayoutInflater.from(parent.getContext()).inflate(R.layout.design_rate, parent, false);
        return new Rate_adapter.ViewHolder(rowview);
    }

    @Override
    public void onBindViewHolder(@NonNull final Rate_adapter.ViewHolder holder, final int position)
    {
        Rate_list Rate_list = Rate_lists.get(position);
        holder.s_rate = Rate_list.getRate();

        // "all", in any letter case, is shown as it is; any other rate gets the rupee sign, so
        // "500" shows as "₹ 500".
        if(holder.s_rate.toLowerCase().equals("all"))
        {
            holder.d_rate.setText(Rate_list.getRate());
        }
        else
        {
            holder.d_rate.setText("\u20B9 "+Rate_list.getRate());
        }

        holder.d_rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                row_index = position;
                // A full redraw is needed so that the row highlighted before loses its highlight,
                // not just so the tapped row gains it.
                notifyDataSetChanged();
                onRateSelected.Onrateselected(holder.s_rate);
            }
        });

        if(row_index == position)
        {
            holder.d_rate.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
            holder.d_rate.setTextColor(context.getResources().getColor(R.color.white));
        }
        else
        {
            holder.d_rate.setBackground(context.getResources().getDrawable(R.drawable.bg_black_outline));
            holder.d_rate.setTextColor(context.getResources().getColor(R.color.primary_text));
        }
    }

    @Override
    public int getItemCount() {
        return Rate_lists.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder
    {
        TextView d_rate;
        String s_rate;

        ViewHolder(View v)
        {
            super(v);
            d_rate = v.findViewById(R.id.d_rate);
        }
    }

    @Override
    public void onClick(View v) {
    }
}
