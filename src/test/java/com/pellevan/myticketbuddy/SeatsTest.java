package com.pellevan.myticketbuddy;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.pellevan.myticketbuddy.activities.Available_buses;
import com.pellevan.myticketbuddy.activities.Board_dropping_points;
import com.pellevan.myticketbuddy.activities.BusLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SeatsTest extends AppTestBase {

    /**
     * Every seat strip that seat() scans, in this order; the first visible strip holding an id
     * wins, and a strip missing from this list makes its seats fail with "no seat".
     */
    static final int[] STRIPS = {R.id.seat_layout, R.id.seat_layout2, R.id.seat_layout3, R.id.seat_layout4, R.id.seat_layout5,
            R.id.seat_layout6, R.id.u_seat_layout, R.id.u_seat_layout2, R.id.u_seat_layout3, R.id.u_seat_layout4, R.id.u_seat_layout5};

    /** BusLayout of the bus with this operator, opened from the bus list of that route and date. */
    static BusLayout seatMap(String from, String to, String date, String operator) throws Exception {
        // Reuses SearchTest's helpers, so the route and date go through the real search screen.
        Available_buses buses = SearchTest.buses(from, to, date);
        // Operator names come back in adapter order, so indexOf gives the position to click; an
        // operator not listed gives -1, a null holder and a NullPointerException.
        List<String> operators = SearchTest.rows(buses, R.id.bus_list, R.id.operator_name);
        ((RecyclerView) buses.findViewById(R.id.bus_list)).findViewHolderForAdapterPosition(operators.indexOf(operator)).itemView.performClick();
        final BusLayout layout = next(buses, BusLayout.class);
        // Seats exist only once the loader is hidden, so every lookup in a test depends on this
        // wait.
        waitFor(() -> !shown(layout.findViewById(R.id.loader)));
        return layout;
    }

    /** The tappable view (seat, sleeper or sleeper_v) of the seat with this id. */
    static View seat(BusLayout layout, String id) throws Exception {
        for (int strip : STRIPS) {
            RecyclerView recycler = layout.findViewById(strip);
            // Hidden strips and strips with no adapter are skipped, which is why a seat on the
            // deck not shown cannot be found; each position is expected to have a bound holder.
            for (int i = 0; recycler.isShown() && recycler.getAdapter() != null && i < recycler.getAdapter().getItemCount(); i++) {
                RecyclerView.ViewHolder holder = recycler.findViewHolderForAdapterPosition(i);
                // The id is the holder class's own private field, read by reflection;
                // getDeclaredField does not search superclasses, so a holder without it throws
                // NoSuchFieldException.
                Field field = holder.getClass().getDeclaredField("id");
                field.setAccessible(true);
                if (id.equals(field.get(holder))) {
                    // The first of the three views that is shown is returned, checked in the order
                    // seat, sleeper, sleeper_v.
                    for (int view : new int[]{R.id.seat, R.id.sleeper, R.id.sleeper_v}) {
                        if (shown(holder.itemView.findViewById(view))) {
                            return holder.itemView.findViewById(view);
                        }
                    }
                }
            }
        }
        // Reached when no visible strip holds that id, which fails the test.
        throw new AssertionError("no seat " + id);
    }

    static void tap(BusLayout layout, String id) throws Exception {
        seat(layout, id).performClick();
        // Drains work that the click posted to the main looper, so the seat label, total, toast or
        // snackbar is up to date before the test asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(BusLayout layout, int id) {
        return ((TextView) layout.findViewById(id)).getText().toString();
    }

    @Test
    public void seaterMapSelectsAndDeselectsSeatsAndShowsTheirTotal() throws Exception {
        BusLayout layout = seatMap("Chennai", "Bangalore", SearchTest.day(6), "VRL Travels");
        // The operator label carries a trailing ", " after the name.
        assertEquals("VRL Travels, ", text(layout, R.id.operator_name));
        assertTrue(shown(layout.findViewById(R.id.seat_layout)));
        assertFalse(shown(layout.findViewById(R.id.seat_layout3)));
        // The deck switch is hidden for this seater bus; the KPN sleeper test expects it shown.
        assertFalse(shown(layout.findViewById(R.id.uplow_area)));
        tap(layout, "9");
        tap(layout, "10");
        assertEquals("Seat: 9,10", text(layout, R.id.seat_no));
        // Seats 9 and 10 together give ₹ 1,365.
        assertEquals("\u20B9 1,365", text(layout, R.id.amount));
        tap(layout, "5");
        assertEquals("You have selected a Ladies seat. Please ensure that you are booking for a female passenger.", snackbarText(layout));
        // Tapping a selected seat deselects it: after 9 and 5 are tapped again, only 10 is left.
        tap(layout, "9");
        tap(layout, "5");
        assertEquals("Seat: 10", text(layout, R.id.seat_no));
        tap(layout, "10");
        // With nothing selected, both the seat label and the amount are blank.
        assertEquals("", text(layout, R.id.seat_no));
        assertEquals("", text(layout, R.id.amount));
        click(layout, R.id.book_now);
        assertEquals("Select Seat To Proceed", ShadowToast.getTextOfLatestToast());
        // Book now with no seats only toasts and starts no activity.
        assertNull(shadowOf(layout).getNextStartedActivity());
    }

    @Test
    public void atMostSixSeatsAndBookedSeatsCantBeTaken() throws Exception {
        String date = SearchTest.day(7);
        // Seats 17 and 18 on bus R102 are held before the map opens, so they load as booked; the
        // next assertion relies on R102 being the bus the SRS Travels row opens.
        server.busApi.hold("R102", date, "17", "18");
        BusLayout layout = seatMap("Chennai", "Bangalore", date, "SRS Travels");
        assertFalse(seat(layout, "17").isEnabled());
        for (String id : new String[]{"9", "10", "11", "12", "13", "14"}) {
            tap(layout, id);
        }
        // The seventh tap is refused with a toast, and the selection stays at the first six seats.
        tap(layout, "15");
        assertEquals("Maximum 6 seats allowed", ShadowToast.getTextOfLatestToast());
        assertEquals("Seat: 9,10,11,12,13,14", text(layout, R.id.seat_no));
    }

    @Test
    public void sleeperDecksFareChipsAndTheSheetsTabs() throws Exception {
        BusLayout layout = seatMap("Chennai", "Bangalore", SearchTest.day(6), "KPN Travels");
        assertTrue(shown(layout.findViewById(R.id.uplow_area)));
        RecyclerView chips = layout.findViewById(R.id.rate_list);
        List<String> fares = SearchTest.rows(layout, R.id.rate_list, R.id.d_rate);
        assertEquals(3, fares.size());
        // Filtering on the ₹ 1,000 chip changes the deck labels to counts: none on the lower deck
        // and nine on the upper, which is then shown.
        chips.findViewHolderForAdapterPosition(fares.indexOf("\u20B9 1,000")).itemView.findViewById(R.id.d_rate).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Lower ( 0 )", text(layout, R.id.lower_t));
        assertEquals("Upper ( 9 )", text(layout, R.id.upper_t));
        assertTrue(shown(layout.findViewById(R.id.upper_seat)));
        assertEquals(1f, seat(layout, "U2").getAlpha(), 0f);
        // "ALL" puts the plain deck labels back.
        chips.findViewHolderForAdapterPosition(fares.indexOf("ALL")).itemView.findViewById(R.id.d_rate).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Lower", text(layout, R.id.lower_t));
        tap(layout, "L2");
        // Switching to the upper deck is needed before U2 can be tapped, because seat() skips
        // hidden strips.
        click(layout, R.id.upper_t);
        tap(layout, "U2");
        // Seats from both decks are joined in the order they were tapped.
        assertEquals("Seat: L2,U2", text(layout, R.id.seat_no));

        RecyclerView legends = layout.findViewById(R.id.seat_legends);
        assertEquals(12, legends.getAdapter().getItemCount());
        String policy = text(layout, R.id.seat_price);
        assertTrue(policy, policy.endsWith("\u20B9 1000."));
        assertEquals(4, ((RecyclerView) layout.findViewById(R.id.seat_policy)).getAdapter().getItemCount());

        // Tapping the amount opens the trip summary dialog, whose total for L2 and U2 is ₹ 1,995.
        click(layout, R.id.amount);
        Dialog trip = ShadowDialog.getLatestDialog();
        assertEquals("Chennai", ((TextView) trip.findViewById(R.id.source)).getText().toString());
        assertEquals("\u20B9 1,995", ((TextView) trip.findViewById(R.id.s_tamount)).getText().toString());
        // Booking from the dialog starts Board_dropping_points and stores the selection as
        // strings: "L2,U2" and a count of "2".
        trip.findViewById(R.id.d_book_now).performClick();
        next(layout, Board_dropping_points.class);
        Context app = RuntimeEnvironment.getApplication();
        assertEquals("L2,U2", app.getSharedPreferences("MTB_Selected_route", Context.MODE_PRIVATE).getString("Seat_no", null));
        assertEquals("2", app.getSharedPreferences("MTB_Selected_route", Context.MODE_PRIVATE).getString("Total_seats", null));
    }

    @Test
    public void aBusTheApiRefusesShowsItsMessageAndTryAnotherGoesBack() throws Exception {
        BusLayout layout = seatMap("Chennai", "Bangalore", SearchTest.day(6), "SRS Travels");
        // commit writes synchronously, so the BusLayout built next, which gets no intent, reads
        // the past date.
        RuntimeEnvironment.getApplication().getSharedPreferences("MTB_Selected_route", Context.MODE_PRIVATE).edit()
                .putString("Journey_date", SearchTest.day(-1)).commit();
        final BusLayout refused = org.robolectric.Robolectric.buildActivity(BusLayout.class).setup().get();
        // The refusal arrives later, so the test waits until a dialog with a try_another button is
        // up.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.try_another) != null);
        Dialog alert = ShadowDialog.getLatestDialog();
        assertEquals("This bus is not available for the selected date", ((TextView) alert.findViewById(R.id.msg)).getText().toString());
        alert.findViewById(R.id.try_another).performClick();
        // "Try another" finishes the refused screen.
        assertTrue(refused.isFinishing());
    }
}
