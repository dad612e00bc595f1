/*
 * Callback carrying a list of seat_list entries together with an integer position and a count.
 */
package com.pellevan.myticketbuddy.Interfaces;

import com.pellevan.myticketbuddy.List.seat_list;

import java.util.List;

public interface OnSeatSelected {

    public void Onseatselected(List<seat_list> tempSeat, int Position, int count);
}
