package com.pellevan.myticketbuddy.Adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;

/**
 * A RecyclerView adapter that remembers which positions are selected. toggleSelection sets the
 * state (1 selects, 0 deselects) and does not notify, since seat_adapter calls it while binding.
 */
public abstract class SelectableAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private final SparseBooleanArray selectedItems = new SparseBooleanArray();

    public boolean isSelected(int position) {
        return selectedItems.get(position, false);
    }

    public void toggleSelection(int position, int select) {
        if (select == 1) {
            selectedItems.put(position, true);
        } else {
            selectedItems.delete(position);
        }
    }
}
