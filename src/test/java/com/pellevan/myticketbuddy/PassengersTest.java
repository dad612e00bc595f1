/*
 * Robolectric tests that drive a booking from the seat map through the boarding and dropping tabs
 * to the passenger form. They check what the form shows, which toast each incomplete form raises,
 * and what the server and the local database hold afterwards. The passengers and passenger helpers
 * are static so that PaymentTest can reuse them to reach Payment_details. The free helper reads
 * seat availability straight from the test server's bus API instead of the UI. A last test covers
 * the terms screen's expanding headings.
 */
package com.pellevan.myticketbuddy;

import android.app.Application;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.pellevan.myticketbuddy.activities.Board_dropping_points;
import com.pellevan.myticketbuddy.activities.BusLayout;
import com.pellevan.myticketbuddy.activities.Passenger_details;
import com.pellevan.myticketbuddy.activities.Payment_details;
import com.pellevan.myticketbuddy.activities.Terms_conditions;

import net.cachapa.expandablelayout.ExpandableLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PassengersTest extends AppTestBase {

    /**
     * The Robolectric application is the same one the activities use, so its SharedPreferences and
     * database are the ones the app code writes.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** Passenger_details for these seats, reached from the seat map through both point tabs. */
    static Passenger_details passengers(String date, String operator, String... seats) throws Exception {
        // The route is fixed, so the date and operator are what choose the bus whose seat map
        // opens.
        BusLayout layout = SeatsTest.seatMap("Chennai", "Bangalore", date, operator);
        for (String seat : seats) {
            // Seat ids starting with U belong to the upper deck, so that deck's tab is opened
            // before such a seat is tapped.
            if (seat.startsWith("U")) {
                click(layout, R.id.upper_t);
            }
            SeatsTest.tap(layout, seat);
        }
        click(layout, R.id.book_now);
        Board_dropping_points points = next(layout, Board_dropping_points.class);
        TabLayout tabs = points.findViewById(R.id.tabs);
        // Booking opens on the boarding tab, position 0.
        assertEquals(0, tabs.getSelectedTabPosition());
        RecyclerView boarding = points.findViewById(R.id.boarding_point);
        boarding.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.Location).performClick();
        // Idling the main looper lets pending main-thread work, such as the tab switch the
        // boarding tap causes, run before position 1 is checked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(1, tabs.getSelectedTabPosition());
        RecyclerView dropping = points.findViewById(R.id.dropping_point);
        // The last dropping point is picked. Together with the first boarding point, this gives
        // the pair the first test reads back on the form.
        dropping.findViewHolderForAdapterPosition(dropping.getAdapter().getItemCount() - 1).itemView.findViewById(R.id.Location).performClick();
        // Picking a dropping point is what starts Passenger_details.
        return next(points, Passenger_details.class);
    }

    /**
     * n is 1-based and matches the six form rows: 1 is the primary passenger and 2 to 6 are
     * co-passengers. Any n outside 1 to 6 throws ArrayIndexOutOfBoundsException.
     */
    static void passenger(Passenger_details details, int n, String name, boolean male, String age) {
        int[] names = {R.id.name1, R.id.name2, R.id.name3, R.id.name4, R.id.name5, R.id.name6};
        int[] males = {R.id.male1, R.id.male2, R.id.male3, R.id.male4, R.id.male5, R.id.male6};
        int[] females = {R.id.female1, R.id.female2, R.id.female3, R.id.female4, R.id.female5, R.id.female6};
        int[] ages = {R.id.age1, R.id.age2, R.id.age3, R.id.age4, R.id.age5, R.id.age6};
        type(details, names[n - 1], name);
        // Gender is set by clicking the matching radio view rather than by typing.
        details.findViewById(male ? males[n - 1] : females[n - 1]).performClick();
        type(details, ages[n - 1], age);
    }

    /**
     * Scans bus R101's seat list for the date, whatever operator the booking used, and returns
     * that seat's available flag. A seat id absent from the list fails with an AssertionError
     * carrying the id.
     */
    private static boolean free(String date, String seat) {
        for (com.google.gson.JsonElement s : server.busApi.seats(server.busApi.bus("R101"), date)) {
            if (s.getAsJsonObject().get("id").getAsString().equals(seat)) {
                return s.getAsJsonObject().get("available").getAsBoolean();
            }
        }
        throw new AssertionError(seat);
    }

    @Test
    public void pointsPassengersAndContactBlockTheSeatsAndOpenPayment() throws Exception {
        // Logging in first lets the form prefill the contact email that is asserted below.
        logIn("Leela", "leela@example.com", "9000000020");
        // The user id is saved before booking so that a later check can prove continuing did not
        // replace it.
        String userid = app.getSharedPreferences("MTB_Profile", Context.MODE_PRIVATE).getString("user_id", null);
        // Each test books on its own day offset, so seats blocked here do not meet another test's
        // bookings on the same bus.
        String date = SearchTest.day(8);
        final Passenger_details details = passengers(date, "KPN Travels", "L4", "L5");
        assertEquals("Koyambedu", ((TextView) details.findViewById(R.id.b_point)).getText().toString());
        assertEquals("Majestic", ((TextView) details.findViewById(R.id.d_point)).getText().toString());
        assertEquals("leela@example.com", ((TextView) details.findViewById(R.id.email)).getText().toString());
        // With two seats only one co-passenger block is needed: block 1 is visible and block 2
        // stays hidden.
        assertTrue(shown(details.findViewById(R.id.co_passenger1)));
        assertFalse(shown(details.findViewById(R.id.co_passenger2)));
        passenger(details, 1, "Leela", false, "31");
        passenger(details, 2, "Ravi", true, "35");
        click(details, R.id.continue_booking);
        // Continuing finishes asynchronously, so the test polls until an activity start is queued
        // before taking it.
        waitFor(() -> shadowOf(details).peekNextStartedActivity() != null);
        next(details, Payment_details.class);

        // L4 and L5 are now blocked on the server while the neighbouring L6 stays free, so only
        // the chosen seats were blocked.
        assertFalse(free(date, "L4"));
        assertFalse(free(date, "L5"));
        assertTrue(free(date, "L6"));
        assertEquals(userid, app.getSharedPreferences("MTB_Profile", Context.MODE_PRIVATE).getString("user_id", null));
        assertEquals("Seat No \n L5", ((TextView) details.findViewById(R.id.seatno2)).getText().toString());
        // Only the second passenger lands in Co_passenger, with gender stored as the word Male.
        // The primary passenger is not a row, so the count is exactly 1.
        SQLiteDatabase db = app.openOrCreateDatabase("MTB", Context.MODE_PRIVATE, null);
        Cursor c = db.rawQuery("SELECT Name, Gender, Age FROM Co_passenger", null);
        assertTrue(c.moveToFirst());
        assertEquals(Arrays.asList("Ravi", "Male", "35"), Arrays.asList(c.getString(0), c.getString(1), c.getString(2)));
        assertEquals(1, c.getCount());
        // Cursor and database are closed so the next test's open of the same file starts clean.
        c.close();
        db.close();
    }

    @Test
    public void eachMissingPassengerFieldStopsTheBookingAndBlocksNothing() throws Exception {
        String date = SearchTest.day(9);
        // All six seats are booked so that every co-passenger row of the form is in play.
        Passenger_details details = passengers(date, "KPN Travels", "L1", "L2", "L3", "L4", "L5", "L6");
        // On an empty form the email check is the one that fires.
        click(details, R.id.continue_booking);
        assertEquals(details.getString(R.string.Email_e), ShadowToast.getTextOfLatestToast());
        type(details, R.id.email, "guest@example.com");
        type(details, R.id.Mobile_No, "9000000021");
        // With contact details filled, the name check fires next.
        click(details, R.id.continue_booking);
        assertEquals(details.getString(R.string.Name_e), ShadowToast.getTextOfLatestToast());
        passenger(details, 1, "Guest", true, "40");
        // Rows 2 to 5 get alternating genders (even n is male) and ages built as "2" + n, e.g. n =
        // 3 gives "23".
        for (int n = 2; n <= 5; n++) {
            passenger(details, n, "Co" + n, n % 2 == 0, "2" + n);
        }
        // Row 6 gets a name and gender but no age.
        type(details, R.id.name6, "Co6");
        details.findViewById(R.id.female6).performClick();
        click(details, R.id.continue_booking);
        // Co-passengers are counted from 1 in this message, so form row 6 is reported as
        // co-passenger 5.
        assertEquals("Enter Co_passenger 5 Age", ShadowToast.getTextOfLatestToast());
        // Clearing row 5's age while filling row 6 moves the error to row 5, reported as
        // co-passenger 4.
        type(details, R.id.age5, "");
        type(details, R.id.age6, "26");
        click(details, R.id.continue_booking);
        assertEquals("Enter Co_passenger 4 Age", ShadowToast.getTextOfLatestToast());
        // Sleeping and then idling gives any late asynchronous work from the failed attempts time
        // to start an activity before the test asserts that none did.
        Thread.sleep(300);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(shadowOf(details).getNextStartedActivity());
        // Every seat is still free on the server, so a rejected form blocks nothing.
        for (String seat : new String[]{"L1", "L2", "L3", "L4", "L5", "L6"}) {
            assertTrue(seat, free(date, seat));
        }
    }

    @Test
    public void termsShowHeadingsThatExpand() {
        // setup() runs the lifecycle through resume, so the list is laid out before its rows are
        // read.
        Terms_conditions terms = Robolectric.buildActivity(Terms_conditions.class).setup().get();
        assertEquals("Terms & Conditions", terms.getSupportActionBar().getTitle().toString());
        List<String> headings = SearchTest.rows(terms, R.id.term_list, R.id.term_heading);
        assertEquals("Offers and Discounts", headings.get(0));
        RecyclerView list = terms.findViewById(R.id.term_list);
        ExpandableLayout body = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.expandable_layout);
        // Rows start collapsed, and clicking a heading expands that row's body.
        assertFalse(body.isExpanded());
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.term_heading).performClick();
        assertTrue(body.isExpanded());
        assertTrue(shown(body));
    }
}
