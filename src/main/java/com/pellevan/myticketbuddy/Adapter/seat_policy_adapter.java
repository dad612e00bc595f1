/*
 * Shows cancellation-policy entries in a RecyclerView, one row per Policy_list item.
 * onCreateViewHolder inflates the design_cancellation_policy row and keeps its two TextViews in a
 * ViewHolder. onBindViewHolder then fills them with the item's cutoff time and refund value.
 * getItemCount and each bind read the list given to the constructor, so that list must not be
 * null.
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

import com.pellevan.myticketbuddy.List.Policy_list;
import com.pellevan.myticketbuddy.R;

import java.util.List;

public class seat_policy_adapter extends RecyclerView.Adapter<seat_policy_adapter.ViewHolder> implements View.OnClickListener {
    private List<Policy_list> Policy_lists;

    /**
     * Keeps a reference to the caller's list, not a copy, and does not store the context or
     * activity arguments.
     */
    public seat_policy_adapter(List<Policy_list> Policy_lists, Context context, Activity activity) {
        this.Policy_lists = Policy_lists;

    }


    @Override
    public void onClick(View view) {


    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.design_cancellation_policy, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // position runs from 0 to getItemCount() - 1, so it always indexes an existing item.
        Policy_list policy_list = Policy_lists.get(position);

        holder.time.setText(policy_list.getCutoffTime());

        holder.amount.setText(policy_list.getRefundInPercentage());

    }

    @Override
    public int getItemCount() {
        return Policy_lists.size();
    }


    /**
     * Looks up both TextViews once per inflated row so that binding does not search the view tree
     * again.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        TextView time, amount;

        ViewHolder(View view) {
            super(view);
            time = view.findViewById(R.id.time);
            amount = view.findViewById(R.id.amount);
        }
    }
}
