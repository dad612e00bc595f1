/*
 * Shows dropping point names as checkboxes for filtering. Each tap is mirrored both into the
 * item's selected flag and into the shared Filter_by.dropping_points collection. Binding restores
 * each checkbox from the item's flag. filterList swaps in another list and redraws every row.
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

public class Dropping_point_adapter extends RecyclerView.Adapter<Dropping_point_adapter.ViewHolder> implements View.OnClickListener {

    /**
     * A single listener serves all rows; each bind replaces it with an equivalent one that reads
     * Name_lists at click time.
     */
    private ItemClicklistener itemClicklistener;
    private List<Name_list> Name_lists;

    public Dropping_point_adapter(List<Name_list> tickets, Context context, Activity activity) {
        this.Name_lists = tickets;
    }

    @Override
    public void onClick(View v) {
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        CheckBox name_list;

        ViewHolder(@NonNull View view) {
            super(view);
            name_list = view.findViewById(R.id.name_list);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.design_names, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        final Name_list ns = Name_lists.get(position);

        holder.name_list.setText(ns.getName());

        // Detaches any checked-change listener before setChecked, so restoring state on a recycled
        // view triggers none.
        holder.name_list.setOnCheckedChangeListener(null);
        holder.name_list.setChecked(ns.getSelected());

        setItemClicklistener(new ItemClicklistener() {
            @Override
            public void onItemClick(View view, int position) {
                CheckBox chk = (CheckBox) view;
                // At click time the CheckBox already shows its new state, so checked means the
                // item joins the filter and unchecked means it leaves.
                if (chk.isChecked()) {
                    Filter_by.dropping_points.add(Name_lists.get(position));
                }else if (!chk.isChecked()) {
                    Filter_by.dropping_points.remove(Name_lists.get(position));
                }
            }
        });
        holder.name_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The filter collection is updated first; then the item's selected flag is toggled
                // so a later rebind shows the same tick.
                itemClicklistener.onItemClick(view, position);
                // The position is looked up in the current Name_lists, so after filterList it
                // indexes the filtered list.
                if (!Name_lists.get(position).getSelected()) {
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

    private void setItemClicklistener(ItemClicklistener itemClicklistener) {
        this.itemClicklistener = itemClicklistener;
    }

    /**
     * Keeps the given list by reference. notifyDataSetChanged rebinds all rows, which resets each
     * checkbox from its item's selected flag.
     */
    public void filterList(List<Name_list> filterdNames) {
        this.Name_lists = filterdNames;
        notifyDataSetChanged();
    }
}
