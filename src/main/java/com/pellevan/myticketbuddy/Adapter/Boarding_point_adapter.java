/*
 * Shows boarding point names as checkboxes for filtering. Each item's selected flag is kept on its
 * Name_list object, and checked items are mirrored into the static Filter_by.boarding_points. A
 * click first runs the current itemClicklistener, which adds or removes the item there, and then
 * flips the item's flag. filterList swaps in a new list and rebinds every row.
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

public class Boarding_point_adapter extends RecyclerView.Adapter<Boarding_point_adapter.ViewHolder> implements View.OnClickListener{
    private List<Name_list> Name_lists;
    private ItemClicklistener itemClicklistener;
    public Boarding_point_adapter(List<Name_list> list, Context context, Activity activity) {
        this.Name_lists = list;
    }

    @NonNull
    @Override
    public Boarding_point_adapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.design_names, parent, false);
        return new Boarding_point_adapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        Name_list Name_list = Name_lists.get(position);
        holder.name_list.setText(Name_list.getName());
        // Clears any checked-change listener before setChecked, so restoring a recycled row's
        // state fires none.
        holder.name_list.setOnCheckedChangeListener(null);
        holder.name_list.setChecked(Name_list.getSelected());
        
        // Each bind replaces the single shared listener with an identical one. That listener uses
        // the position handed to it by the click, not the bind position.
        setItemClicklistener(new ItemClicklistener() {
            @Override
            public void onItemClick(View view, int position) {
                CheckBox view1 = (CheckBox) view;
                // A CheckBox flips its checked state before click listeners run, so isChecked here
                // is the new state. A checked box adds the item, and an unchecked one removes it.
                if (view1.isChecked()){
                    Filter_by.boarding_points.add(Name_lists.get(position));
                }else {
                    if (!view1.isChecked()){
                        Filter_by.boarding_points.remove(Name_lists.get(position));
                    }
                }
            }
        });

        holder.name_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemClicklistener.onItemClick(view,position);
                // Flips the model flag after the filter collection is updated, keeping the flag in
                // step with the box so a rebind restores the same state.
                if (!Name_lists.get(position).getSelected()) {
                    Name_lists.get(position).setSelected(true);  //if data not selected we set to selected
                } else {
                    Name_lists.get(position).setSelected(false);  //otherwise we clear the selection
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return Name_lists.size();
    }
    
    @Override
    public void onClick(View view) {
        
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        CheckBox name_list;
        
        ViewHolder(View view){
            super(view);
            name_list = view.findViewById(R.id.name_list);

         }
    }

    private void setItemClicklistener(ItemClicklistener itemClicklistener) {
        this.itemClicklistener = itemClicklistener;
    }

    /**
     * After this call, the positions used by the click handlers refer to the new list. The flags
     * live on the item objects, so an item present in both lists keeps its state.
     */
    public void filterList(List<Name_list> filteredList) {
        Name_lists = filteredList;
        notifyDataSetChanged();
    }
}
