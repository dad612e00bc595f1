/*
 * Binds a list of seat_list cells to a RecyclerView seat map. Each cell is drawn as a seat, a
 * horizontal sleeper or a vertical sleeper, in a free, selected, ladies or booked style, and is
 * dimmed when its formatted fare differs from the fare filter. On each bind it restores selection
 * for entries of selected_lists that share this adapter's deck, row and column, then attaches
 * click listeners that select or deselect the cell. Selection state is kept through the
 * SelectableAdapter methods toggleSelection and isSelected, and every change is reported to the
 * host activity through OnSeatSelected.
 */
package com.pellevan.myticketbuddy.Adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.pellevan.myticketbuddy.Interfaces.OnSeatSelected;
import com.pellevan.myticketbuddy.List.seat_list;
import com.pellevan.myticketbuddy.R;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Implements View.OnClickListener at class level, but the taps it reacts to arrive through
 * anonymous listeners created per view inside onBindViewHolder.
 */
public class seat_adapter extends SelectableAdapter<seat_adapter.ViewHolder> implements View.OnClickListener {

    /**
     * Used to load drawables and colors and to show the limit Toast; the layout itself is inflated
     * from the parent's context in onCreateViewHolder.
     */
    Context context;
    /**
     * Cells in grid order, placeholders included; the RecyclerView position indexes this list
     * directly, and the whole list is handed back with every selection callback.
     */
    private List<seat_list> seat_lists;
    /**
     * Seats chosen so far, owned by the caller. This adapter only reads it, to restore selection
     * on bind and to enforce the six-seat limit at tap time, so the count grows only if the
     * activity adds to it in its callback.
     */
    private List<seat_list> selected_lists;
    /**
     * The host activity seen through its callback interface; it receives each selection as state 1
     * and each deselection as state 0, together with the position in seat_lists.
     */
    private OnSeatSelected mOnSeatSelected;
    /**
     * Fare filter text with spaces removed. The text "all" in any letter case turns dimming off;
     * any other value must equal the formatted fare exactly, character for character.
     */
    private String rate;
    /**
     * Deck index, compared against getzIndex() of the selected entries, so selections made on
     * another deck are not restored on this one.
     */
    private int type;

    /**
     * The activity must implement OnSeatSelected, or the cast throws ClassCastException. The
     * refrate argument must not be null, because replace is called on it. Spaces are stripped once
     * here, so a filter such as "1, 250" compares equal to the formatted fare "1,250". Both lists
     * are stored as given, so changes the caller makes later are seen at the next bind or tap.
     */
    public seat_adapter(List<seat_list> seat_lists, Context context, Activity activity, String refrate, List<seat_list> selected_lists, int type) {
        this.seat_lists = seat_lists;
        this.mOnSeatSelected = (OnSeatSelected) activity;
        this.context = context;
        this.rate = refrate.replace(" ", "");
        this.selected_lists = selected_lists;
        this.type = type;
    }


    /**
     * Every cell uses the same design_seat layout whatever viewType is. attachToRoot is false
     * because RecyclerView adds the item view to the parent itself.
     */
    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.design_seat, parent, false);
        return new ViewHolder(view);
    }


    /**
     * The lint RecyclerView check is suppressed because the click listeners capture position.
     * Those listeners refer to the right entry only while seat_lists keeps the same order until
     * the next bind. For each bookable cell, the length, width, available, ladies and filter
     * values decide which of the three ImageViews is shown, which icon it gets, and its enabled
     * state and alpha.
     */
    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // Entry for this grid slot. Its fields are copied to the holder below so that the tap
        // listeners can read them after binding.
        final seat_list seat_list = seat_lists.get(position);

        // A length of 3 marks a cell with nothing to book. The seat view stays INVISIBLE so it
        // still takes up its grid slot and keeps the columns aligned. The sleeper views are GONE.
        // No fields, images or listeners are set for this cell.
        if (seat_list.getLength() == 3) {
            holder.seat.setVisibility(View.INVISIBLE);
            holder.sleeper.setVisibility(View.GONE);
            holder.sleeper_v.setVisibility(View.GONE);
        } else {

            // The holder fields are refilled only on this branch, so a holder bound to a length-3
            // cell keeps the values of whatever entry it showed before.
            holder.id = seat_list.getId();
            holder.length = seat_list.getLength();
            holder.width = seat_list.getWidth();
            holder.zindex = seat_list.getzIndex();
            holder.column = seat_list.getColumn();
            holder.row = seat_list.getRow();
            holder.available = seat_list.getAvailable();
            holder.ladies = seat_list.getLadiesSeat();
            // Groups thousands with the default locale's separator and prints no fraction digits;
            // a fare of 1250 becomes "1,250" in an English locale. This string is what the rate
            // filter is matched against, so a filter written without the grouping separator never
            // matches.
            DecimalFormat decimalFormat = new DecimalFormat("#,###");
            holder.fare = decimalFormat.format(seat_list.getFare());

            // Restore seats already selected on this deck
            boolean select = false;
            // A match needs the same deck (type against zIndex), the same row and the same column.
            // The first match is selected, reported to the activity with state 1, and sets select,
            // so the available branches below pick the selected icon. Example: with type 0 and a
            // selected entry at row 2, column 3, zIndex 0, the cell at row 2, column 3 here is
            // restored, while the same spot on deck 1 is not.
            for (int i = 0; i < selected_lists.size(); i++) {
                if (type == selected_lists.get(i).getzIndex()) {
                    if (holder.row == selected_lists.get(i).getRow()) {
                        if (holder.column == selected_lists.get(i).getColumn()) {
                            // This runs during binding, so the activity is notified again each
                            // time a restored cell is bound, for instance after it scrolls back
                            // into view.
                            toggleSelection(position, 1);
                            mOnSeatSelected.Onseatselected(seat_lists, position, 1);
                            select = true;
                            break;
                        }
                    }
                }
            }

            // Seats outside the chosen fare filter are drawn dimmed
            if (!rate.toLowerCase().equals("all") && !rate.equals(holder.fare)) {


                // Dimmed variant of the drawing rules. Available cells stay enabled and get the
                // free or selected icon at alpha 0.5. Booked cells are disabled and get a booked
                // icon at alpha 0.5. Example: with rate "1,250", a cell whose fare formats as
                // "980" comes here, while with rate "All" every cell takes the full-alpha branch
                // below.
                if (holder.available) {
                    holder.seat.setEnabled(true);
                    holder.sleeper.setEnabled(true);
                    holder.sleeper_v.setEnabled(true);

                    // Length 2 shows only the horizontal sleeper view. Every other length reaching
                    // this point, since 3 was handled above, shows the ordinary seat view.
                    if (holder.length == 2) {
                        holder.seat.setVisibility(View.GONE);
                        holder.sleeper.setVisibility(View.VISIBLE);
                        holder.sleeper_v.setVisibility(View.GONE);

                        // Ladies cells use their own icon pair. The select flag from the restore
                        // loop picks the selected or the plain variant.
                        if (holder.ladies) {
                            if (!select) {
                                holder.sleeper.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_sleeper_ladies));
                                holder.sleeper.setAlpha((float) 0.5);
                            } else {
                                holder.sleeper.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_sleeper_select_ladies));
                                holder.sleeper.setAlpha((float) 0.5);
                            }
                        } else {
                            if (!select) {
                                holder.sleeper.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_sleeper_white));
                                holder.sleeper.setAlpha((float) 0.5);
                            } else {
                                holder.sleeper.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_sleeper_select));
                                holder.sleeper.setAlpha((float) 0.5);
                            }
                        }
                    } else {
                        holder.seat.setVisibility(View.VISIBLE);
                        holder.sleeper.setVisibility(View.GONE);
                        holder.sleeper_v.setVisibility(View.GONE);

                        if (holder.ladies) {
                            if (!select) {
                                holder.seat.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_seat_ladies));
                                holder.seat.setAlpha((float) 0.5);
                            } else {
                                holder.seat.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_seat_select_ladies));
                                holder.seat.setAlpha((float) 0.5);
                            }
                        } else {
                            if (!select) {
                                holder.seat.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_seat_white));
                                holder.seat.setAlpha((float) 0.5);
                            } else {
                                holder.seat.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_seat_select));
                                holder.seat.setAlpha((float) 0.5);
                            }
                        }
                    }
                    // Checked after the length branch, so width 2 overrides it and the vertical
                    // sleeper becomes the only visible view, even when length is also 2. Example:
                    // with length 1 and width 2, seat is first made visible, then hidden again,
                    // and sleeper_v is shown.
                    if (holder.width == 2) {
                        holder.seat.setVisibility(View.GONE);
                        holder.sleeper.setVisibility(View.GONE);
                        holder.sleeper_v.setVisibility(View.VISIBLE);

                        if (holder.ladies) {
                            if (!select) {
                                holder.sleeper_v.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_sleeper_ladies));
                                holder.sleeper_v.setAlpha((float) 0.5);
                            } else {
                                holder.sleeper_v.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_sleeper_select_ladies));
                                holder.sleeper_v.setAlpha((float) 0.5);
                            }
                        } else {
                            if (!select) {
                                holder.sleeper_v.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_sleeper_white));
                                holder.sleeper_v.setAlpha((float) 0.5);
                            } else {
                                holder.sleeper_v.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_sleeper_select));
                                holder.sleeper_v.setAlpha((float) 0.5);
                            }
                        }
                    }


                } else {
                    // A disabled view does not deliver taps to its click listener, so booked cells
                    // cannot be selected by touch. The select flag is not consulted here: a booked
                    // cell always shows a booked icon, even when it matched an entry of
                    // selected_lists.
                    holder.seat.setEnabled(false);
                    holder.sleeper.setEnabled(false);
                    holder.sleeper_v.setEnabled(false);

                    // Same choice of view as for available cells, but only booked icons are used,
                    // and they differ just for ladies or ordinary cells.
                    if (holder.length == 2) {
                        holder.seat.setVisibility(View.GONE);
                        holder.sleeper.setVisibility(View.VISIBLE);
                        holder.sleeper_v.setVisibility(View.GONE);

                        if (holder.ladies) {
                            holder.sleeper.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_sleeper_ladies_booked));
                            holder.sleeper.setAlpha((float) 0.5);
                        } else {
                            holder.sleeper.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_sleeper_booked));
                            holder.sleeper.setAlpha((float) 0.5);
                        }
                    } else {
                        holder.seat.setVisibility(View.VISIBLE);
                        holder.sleeper.setVisibility(View.GONE);
                        holder.sleeper_v.setVisibility(View.GONE);

                        if (holder.ladies) {
                            holder.seat.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_seat_ladies_booked));
                            holder.seat.setAlpha((float) 0.5);
                        } else {
                            holder.seat.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_seat_booked));
                            holder.seat.setAlpha((float) 0.5);
                        }
                    }
                    // Width 2 overrides the length choice here too, so a booked vertical sleeper
                    // shows only sleeper_v with a booked sleeper icon.
                    if (holder.width == 2) {
                        holder.seat.setVisibility(View.GONE);
                        holder.sleeper.setVisibility(View.GONE);
                        holder.sleeper_v.setVisibility(View.VISIBLE);

                        if (holder.ladies) {
                            holder.sleeper_v.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_sleeper_ladies_booked));
                            holder.sleeper_v.setAlpha((float) 0.5);
                        } else {
                            holder.sleeper_v.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_sleeper_booked));
                            holder.sleeper_v.setAlpha((float) 0.5);
                        }
                    }
                }

                // Decides at tap time between select and deselect by asking isSelected(position),
                // not the select flag from bind. Selecting is refused with a Toast once
                // selected_lists already holds six entries; deselecting is always allowed.
                // Example: with six entries, tapping a free seat only shows the Toast, while
                // tapping a selected seat still deselects it and reports state 0.
                holder.seat.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The ladies flag is read from the holder when the tap happens, so it
                        // reflects the entry bound last to this holder.
                        if (holder.ladies) {
                            if (!isSelected(position)) {
                                if (selected_lists.size() < 6) {
                                    // Before selecting a ladies cell, a short Snackbar anchored to
                                    // the tapped view warns that it should be booked for a female
                                    // passenger.
                                    Snackbar snackbar = Snackbar.make(v, "You have selected a Ladies seat. " +
                                            "Please ensure that you are booking for a female passenger.", Snackbar.LENGTH_SHORT);
                                    // getView() returns the Snackbar's own layout, so the yellow
                                    // background applies to this message only.
                                    snackbar.getView().setBackgroundColor(context.getResources().getColor(R.color.yellow));
                                    snackbar.show();
                                    // The icon is swapped right away, so the tap shows without
                                    // waiting for a rebind. The alpha of 0.5 set at bind stays in
                                    // place.
                                    holder.seat.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_seat_select_ladies));
                                    toggleSelection(position, 1);
                                    mOnSeatSelected.Onseatselected(seat_lists, position, 1);
                                } else {
                                    Toast.makeText(context, "Maximum 6 seats allowed", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                // Deselecting a ladies cell returns it to the free ladies icon,
                                // then clears the selection and reports state 0.
                                holder.seat.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_seat_ladies));
                                toggleSelection(position, 0);
                                mOnSeatSelected.Onseatselected(seat_lists, position, 0);
                            }
                        } else {
                            // Ordinary cells follow the same limit and toggle rules, without the
                            // Snackbar, and switch between the plain and selected seat icons.
                            if (!isSelected(position)) {
                                if (selected_lists.size() < 6) {
                                    holder.seat.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_seat_select));
                                    toggleSelection(position, 1);
                                    mOnSeatSelected.Onseatselected(seat_lists, position, 1);
                                } else {
                                    Toast.makeText(context, "Maximum 6 seats allowed", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                holder.seat.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_seat_white));
                                toggleSelection(position, 0);
                                mOnSeatSelected.Onseatselected(seat_lists, position, 0);
                            }
                        }
                    }
                });

                // Same tap rules as the seat listener, applied to the horizontal sleeper view with
                // the sleeper icons.
                holder.sleeper.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (holder.ladies) {
                            if (!isSelected(position)) {
                                if (selected_lists.size() < 6) {
                                    Snackbar snackbar = Snackbar.make(v, "You have selected a Ladies seat. " +
                                            "Please ensure that you are booking for a female passenger.", Snackbar.LENGTH_SHORT);
                                    snackbar.getView().setBackgroundColor(context.getResources().getColor(R.color.yellow));
                                    snackbar.show();
                                    holder.sleeper.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_sleeper_select_ladies));
                                    toggleSelection(position, 1);
                                    mOnSeatSelected.Onseatselected(seat_lists, position, 1);
                                } else {
                                    Toast.makeText(context, "Maximum 6 seats allowed", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                holder.sleeper.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_sleeper_ladies));
                                toggleSelection(position, 0);
                                mOnSeatSelected.Onseatselected(seat_lists, position, 0);
                            }
                        } else {
                            if (!isSelected(position)) {
                                if (selected_lists.size() < 6) {
                                    holder.sleeper.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_sleeper_select));
                                    toggleSelection(position, 1);
                                    mOnSeatSelected.Onseatselected(seat_lists, position, 1);
                                } else {
                                    Toast.makeText(context, "Maximum 6 seats allowed", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                holder.sleeper.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_sleeper_white));
                                toggleSelection(position, 0);
                                mOnSeatSelected.Onseatselected(seat_lists, position, 0);
                            }
                        }
                    }
                });

                // Same tap rules again for the vertical sleeper view. It uses the same sleeper
                // icons as the horizontal view.
                holder.sleeper_v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (holder.ladies) {
                            if (!isSelected(position)) {
                                if (selected_lists.size() < 6) {
                                    Snackbar snackbar = Snackbar.make(v, "You have selected a Ladies seat. " +
                                            "Please ensure that you are booking for a female passenger.", Snackbar.LENGTH_SHORT);
                                    snackbar.getView().setBackgroundColor(context.getResources().getColor(R.color.yellow));
                                    snackbar.show();
                                    holder.sleeper_v.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_sleeper_select_ladies));
                                    toggleSelection(position, 1);
                                    mOnSeatSelected.Onseatselected(seat_lists, position, 1);
                                } else {
                                    Toast.makeText(context, "Maximum 6 seats allowed", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                holder.sleeper_v.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_sleeper_ladies));
                                toggleSelection(position, 0);
                                mOnSeatSelected.Onseatselected(seat_lists, position, 0);
                            }
                        } else {
                            if (!isSelected(position)) {
                                if (selected_lists.size() < 6) {
                                    holder.sleeper_v.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_sleeper_select));
                                    toggleSelection(position, 1);
                                    mOnSeatSelected.Onseatselected(seat_lists, position, 1);
                                } else {
                                    Toast.makeText(context, "Maximum 6 seats allowed", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                holder.sleeper_v.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_sleeper_white));
                                toggleSelection(position, 0);
                                mOnSeatSelected.Onseatselected(seat_lists, position, 0);
                            }
                        }
                    }
                });
            } else {

                // Unfiltered cells ("all", or a fare equal to the filter) use the same icon and
                // enable rules as above at full alpha.
                holder.seat.setAlpha(1f);
                // Alpha is reset to 1 on all three views first, because a recycled holder may
                // still carry 0.5 from a dimmed bind.
                holder.sleeper.setAlpha(1f);
                holder.sleeper_v.setAlpha(1f);
                // Available cells are enabled again here, which matters for a holder that was last
                // bound to a booked cell and left disabled.
                if (holder.available) {
                    holder.seat.setEnabled(true);
                    holder.sleeper.setEnabled(true);
                    holder.sleeper_v.setEnabled(true);

                    // Length 2 selects the horizontal sleeper and any other length the seat view,
                    // exactly as in the dimmed branch.
                    if (holder.length == 2) {
                        holder.seat.setVisibility(View.GONE);
                        holder.sleeper.setVisibility(View.VISIBLE);
                        holder.sleeper_v.setVisibility(View.GONE);

                        // The select flag from the restore loop chooses between the plain and
                        // selected icon, for ladies and ordinary cells alike.
                        if (holder.ladies) {
                            if (!select) {
                                holder.sleeper.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_sleeper_ladies));
                            } else {
                                holder.sleeper.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_sleeper_select_ladies));
                            }
                        } else {
                            if (!select) {
                                holder.sleeper.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_sleeper_white));
                            } else {
                                holder.sleeper.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_sleeper_select));
                            }
                        }
                    } else {
                        holder.seat.setVisibility(View.VISIBLE);
                        holder.sleeper.setVisibility(View.GONE);
                        holder.sleeper_v.setVisibility(View.GONE);

                        if (holder.ladies) {
                            if (!select) {
                                holder.seat.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_seat_ladies));
                            } else {
                                holder.seat.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_seat_select_ladies));
                            }
                        } else {
                            if (!select) {
                                holder.seat.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_seat_white));
                            } else {
                                holder.seat.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_seat_select));
                            }
                        }
                    }
                    // Width 2 again overrides the length choice, leaving only the vertical sleeper
                    // visible with the matching sleeper icon.
                    if (holder.width == 2) {
                        holder.seat.setVisibility(View.GONE);
                        holder.sleeper.setVisibility(View.GONE);
                        holder.sleeper_v.setVisibility(View.VISIBLE);

                        if (holder.ladies) {
                            if (!select) {
                                holder.sleeper_v.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_sleeper_ladies));
                            } else {
                                holder.sleeper_v.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_sleeper_select_ladies));
                            }
                        } else {
                            if (!select) {
                                holder.sleeper_v.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_sleeper_white));
                            } else {
                                holder.sleeper_v.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_sleeper_select));
                            }
                        }
                    }


                } else {
                    // Booked cells are disabled so taps do not reach their listeners, and they
                    // show booked icons regardless of the select flag.
                    holder.seat.setEnabled(false);
                    holder.sleeper.setEnabled(false);
                    holder.sleeper_v.setEnabled(false);

                    // Length 2 shows a booked horizontal sleeper; any other length shows a booked
                    // seat.
                    if (holder.length == 2) {
                        holder.seat.setVisibility(View.GONE);
                        holder.sleeper.setVisibility(View.VISIBLE);
                        holder.sleeper_v.setVisibility(View.GONE);

                        if (holder.ladies) {
                            holder.sleeper.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_sleeper_ladies_booked));
                        } else {
                            holder.sleeper.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_sleeper_booked));
                        }
                    } else {
                        holder.seat.setVisibility(View.VISIBLE);
                        holder.sleeper.setVisibility(View.GONE);
                        holder.sleeper_v.setVisibility(View.GONE);

                        if (holder.ladies) {
                            holder.seat.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_seat_ladies_booked));
                        } else {
                            holder.seat.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_seat_booked));
                        }
                    }
                    // Width 2 overrides the choice above, so a booked vertical sleeper shows only
                    // sleeper_v.
                    if (holder.width == 2) {
                        holder.seat.setVisibility(View.GONE);
                        holder.sleeper.setVisibility(View.GONE);
                        holder.sleeper_v.setVisibility(View.VISIBLE);

                        if (holder.ladies) {
                            holder.sleeper_v.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_sleeper_ladies_booked));
                        } else {
                            holder.sleeper_v.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_sleeper_booked));
                        }
                    }
                }

                // Repeats the tap rules of the dimmed branch: a tap checks isSelected, applies the
                // six-entry limit, swaps the icon, toggles the selection and reports the new
                // state. Here the swapped icon stays at full alpha.
                holder.seat.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A ladies cell shows the yellow warning Snackbar before it is selected,
                        // and returns to the plain ladies icon when it is deselected.
                        if (holder.ladies) {
                            if (!isSelected(position)) {
                                if (selected_lists.size() < 6) {
                                    Snackbar snackbar = Snackbar.make(v, "You have selected a Ladies seat. " +
                                            "Please ensure that you are booking for a female passenger.", Snackbar.LENGTH_SHORT);
                                    snackbar.getView().setBackgroundColor(context.getResources().getColor(R.color.yellow));
                                    snackbar.show();
                                    holder.seat.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_seat_select_ladies));
                                    toggleSelection(position, 1);
                                    mOnSeatSelected.Onseatselected(seat_lists, position, 1);
                                } else {
                                    Toast.makeText(context, "Maximum 6 seats allowed", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                holder.seat.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_seat_ladies));
                                toggleSelection(position, 0);
                                mOnSeatSelected.Onseatselected(seat_lists, position, 0);
                            }
                        } else {
                            if (!isSelected(position)) {
                                if (selected_lists.size() < 6) {
                                    holder.seat.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_seat_select));
                                    toggleSelection(position, 1);
                                    mOnSeatSelected.Onseatselected(seat_lists, position, 1);
                                } else {
                                    Toast.makeText(context, "Maximum 6 seats allowed", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                holder.seat.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_seat_white));
                                toggleSelection(position, 0);
                                mOnSeatSelected.Onseatselected(seat_lists, position, 0);
                            }
                        }
                    }
                });

                // The horizontal sleeper follows the same rules, with the sleeper icons.
                holder.sleeper.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (holder.ladies) {
                            if (!isSelected(position)) {
                                if (selected_lists.size() < 6) {
                                    Snackbar snackbar = Snackbar.make(v, "You have selected a Ladies seat. " +
                                            "Please ensure that you are booking for a female passenger.", Snackbar.LENGTH_SHORT);
                                    snackbar.getView().setBackgroundColor(context.getResources().getColor(R.color.yellow));
                                    snackbar.show();
                                    holder.sleeper.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_sleeper_select_ladies));
                                    toggleSelection(position, 1);
                                    mOnSeatSelected.Onseatselected(seat_lists, position, 1);
                                } else {
                                    Toast.makeText(context, "Maximum 6 seats allowed", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                holder.sleeper.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_sleeper_ladies));
                                toggleSelection(position, 0);
                                mOnSeatSelected.Onseatselected(seat_lists, position, 0);
                            }
                        } else {
                            if (!isSelected(position)) {
                                if (selected_lists.size() < 6) {
                                    holder.sleeper.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_sleeper_select));
                                    toggleSelection(position, 1);
                                    mOnSeatSelected.Onseatselected(seat_lists, position, 1);
                                } else {
                                    Toast.makeText(context, "Maximum 6 seats allowed", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                holder.sleeper.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_sleeper_white));
                                toggleSelection(position, 0);
                                mOnSeatSelected.Onseatselected(seat_lists, position, 0);
                            }
                        }
                    }
                });

                // The vertical sleeper follows the same rules, with the same sleeper icons as the
                // horizontal one.
                holder.sleeper_v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (holder.ladies) {
                            if (!isSelected(position)) {
                                if (selected_lists.size() < 6) {
                                    Snackbar snackbar = Snackbar.make(v, "You have selected a Ladies seat. " +
                                            "Please ensure that you are booking for a female passenger.", Snackbar.LENGTH_SHORT);
                                    snackbar.getView().setBackgroundColor(context.getResources().getColor(R.color.yellow));
                                    snackbar.show();
                                    holder.sleeper_v.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_sleeper_select_ladies));
                                    toggleSelection(position, 1);
                                    mOnSeatSelected.Onseatselected(seat_lists, position, 1);
                                } else {
                                    Toast.makeText(context, "Maximum 6 seats allowed", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                holder.sleeper_v.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_sleeper_ladies));
                                toggleSelection(position, 0);
                                mOnSeatSelected.Onseatselected(seat_lists, position, 0);
                            }
                        } else {
                            if (!isSelected(position)) {
                                if (selected_lists.size() < 6) {
                                    holder.sleeper_v.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_sleeper_select));
                                    toggleSelection(position, 1);
                                    mOnSeatSelected.Onseatselected(seat_lists, position, 1);
                                } else {
                                    Toast.makeText(context, "Maximum 6 seats allowed", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                holder.sleeper_v.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_sleeper_white));
                                toggleSelection(position, 0);
                                mOnSeatSelected.Onseatselected(seat_lists, position, 0);
                            }
                        }
                    }
                });
            }

        }
    }

    /**
     * Left without a body. Taps on the cell views are handled by the listeners attached in
     * onBindViewHolder, not here.
     */
    @Override
    public void onClick(View v) {

    }

    /**
     * Counts every entry, length-3 placeholders included, so the grid keeps one slot per entry and
     * the columns stay aligned.
     */
    @Override
    public int getItemCount() {
        return seat_lists.size();
    }

    /**
     * Holds the three alternative ImageViews of design_seat plus a copy of the bound entry's
     * fields. After binding, the listeners read only the ladies flag from these fields.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        String id, fare;
        int width, length, zindex, column, row;
        boolean available, ladies;
        ImageView seat, sleeper, sleeper_v;

        ViewHolder(View itemView) {
            super(itemView);

            // For every cell that is not length 3, exactly one of these ends up visible: seat for
            // ordinary cells, sleeper for length 2, and sleeper_v for width 2, which takes
            // precedence over length.
            seat = itemView.findViewById(R.id.seat);
            sleeper = itemView.findViewById(R.id.sleeper);
            sleeper_v = itemView.findViewById(R.id.sleeper_v);

        }
    }
}
