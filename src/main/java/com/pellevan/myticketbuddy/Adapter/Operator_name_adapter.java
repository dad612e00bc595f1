/*
 * Shows each Name_list as a checkbox row and keeps the static Filter_by.operator_names collection
 * in step with what the user ticks. When a row is clicked, the checkbox has already toggled, so
 * the shared ItemClicklistener adds or removes that row's item by the new checked state. The click
 * handler then flips the item's selected flag so that a later rebind shows the same tick.
 * filterList swaps in a new list and redraws every row.
 */
package com.pellevan.myticketbuddy.Adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.pellevan.myticketbuddy.Interfaces.ItemClicklistener;
import com.pellevan.myticketbuddy.List.Name_list;
import com.pellevan.myticketbuddy.R;
import com.pellevan.myticketbuddy.activities.Filter_by;

import java.util.List;

public class Operator_name_adapter extends RecyclerView.Adapter<Operator_name_adapter.ViewHolder> implements View.OnClickListener
{
    /**
     * Backing list; filterList replaces it, and getItemCount and every bind read whichever list is
     * current.
     */
    private List<Name_list> Name_lists;
    /**
     * One listener shared by all rows; onBindViewHolder replaces it on every bind.
     */
    private ItemClicklistener itemClicklistener;

    public Operator_name_adapter(List<Name_list> name_lists, Context context, Activity activity) {
        Name_lists = name_lists;
    }

    @NonNull
    @Override
    public Operator_name_adapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        View rowview = LayoutInflater.from(parent.getContext()).inflate(R.layout.design_names, parent, false);
        return new Operator_name_adapter.ViewHolder(rowview);
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(@NonNull final Operator_name_adapter.ViewHolder holder, final int position)
    {
        Name_list Name_list = Name_lists.get(position);
        holder.name_list.setText(Name_list.getName());
        // Clears any checked-change listener before setChecked, so restoring a recycled row's tick
        // is not reported as a user change.
        holder.name_list.setOnCheckedChangeListener(null);
        holder.name_list.setChecked(Name_list.getSelected());

        // Replacing the shared listener on each bind is harmless, because the listener takes the
        // row from its pos argument rather than from this bind.
        setItemClicklistener(new ItemClicklistener() {
            @Override
            public void onItemClick(View v, int pos) {
                CheckBox checkBox = (CheckBox) v;
                // A CheckBox toggles itself before its click listener runs, so isChecked is
                // already the state the user just chose.
                if (checkBox.isChecked()) {
                    Filter_by.operator_names.add(Name_lists.get(pos));
                } else if (!checkBox.isChecked()) {
                    Filter_by.operator_names.remove(Name_lists.get(pos));
                }

            }

        });

        holder.name_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The filter set is updated first, from the view's new state; then the model flag
                // is flipped to match it.
                itemClicklistener.onItemClick(view, position);
                if(!Name_lists.get(position).getSelected()) {
                    Name_lists.get(position).setSelected(true);
                } else {
                    Name_lists.get(position).setSelected(false);
                }

            }
        });

    }

    @Override
    public int getItemCount() {
        return Name_lists.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        CheckBox name_list;

        ViewHolder(View v)
        {
            super(v);
            name_list = v.findViewById(R.id.name_list);
        }
    }

    @Override
    public void onClick(View v) {
    }

    private void setItemClicklistener(ItemClicklistener itemClicklistener)
    {
        this.itemClicklistener = itemClicklistener;
    }

    public void filterList(List<Name_list> filterdNames)
    {
        this.Name_lists = filterdNames;
        // Redraws every row, so each row rebinds against the new list.
        notifyDataSetChanged();
    }



}
