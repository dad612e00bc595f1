package com.pellevan.myticketbuddy;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.pellevan.myticketbuddy.activities.Booking_success;
import com.pellevan.myticketbuddy.activities.Home;
import com.pellevan.myticketbuddy.activities.Ticket_details;
import com.pellevan.myticketbuddy.activities.Verify_otp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import standin.BusApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BookingsTest extends AppTestBase {

    /** Books and pays these seats for a logged-in user; returns the ticket number. */
    static String book(String email, String date, String operator, String... seats) throws Exception {
        // The booking goes through PaymentTest's helpers, and the ticket number is read back off
        // the success screen's text.
        Booking_success success = PaymentTest.paid(PaymentTest.payment(email, 0, date, operator, seats));
        return ((TextView) success.findViewById(R.id.ticno)).getText().toString();
    }

    /** Home on the My bookings tab, once both lists have loaded. */
    static Home bookingsTab() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Home.class).putExtra("type", "Mybookings");
        final Home home = Robolectric.buildActivity(Home.class, intent).setup().get();
        // Both spinners, one for each list, must be hidden before rows can be counted.
        waitFor(() -> !shown(home.findViewById(R.id.loading)) && !shown(home.findViewById(R.id.loading1)));
        return home;
    }

    /** A swipe down: the layout shows its spinner and calls its listener. */
    private static void refresh(Activity activity, int swipe) throws Exception {
        SwipeRefreshLayout layout = activity.findViewById(swipe);
        // mListener is private, so reflection reaches it; setting refreshing first matches what a
        // real swipe shows before the listener runs.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    /** Cancels the booked ticket in this row with the OTP the stand-in sent; returns Verify_otp. */
    static Verify_otp cancel(Home home, int row, String otp) throws Exception {
        RecyclerView booked = home.findViewById(R.id.booked_list);
        // findViewHolderForAdapterPosition gives null for a row without a bound holder, so the row
        // must already be laid out.
        booked.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.cancel).performClick();
        // The start waits on a server answer that arrives on another thread, so the looper is
        // pumped until an activity start is queued.
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        final Verify_otp verify = next(home, Verify_otp.class);
        typeOtp(verify, otp == null ? server.backend.lastOtp(verify.getIntent().getStringExtra("mobile")) : otp);
        click(verify, R.id.apply);
        return verify;
    }

    @Test
    public void bookedTicketsListAndShowTheirPassengersOnceAfterARefresh() throws Exception {
        logIn("Lister", "lists@example.com", "9000000030");
        final Home home = bookingsTab();
        assertTrue(shown(home.findViewById(R.id.msg)));
        assertEquals("No tickets booked yet", ((TextView) home.findViewById(R.id.msg)).getText().toString());

        String ticketNo = book("lists@example.com", SearchTest.day(14), "KPN Travels", "L3", "U3");
        // The ticket was booked after the tab loaded, so only a refresh makes it appear.
        refresh(home, R.id.swipeContainer);
        waitFor(() -> !shown(home.findViewById(R.id.loading)));
        assertFalse(shown(home.findViewById(R.id.msg)));
        assertEquals("[Chennai - Bangalore]", SearchTest.rows(home, R.id.booked_list, R.id.destination).toString());
        assertEquals("No cancelled tickets", ((TextView) home.findViewById(R.id.msg1)).getText().toString());
        // A second refresh before the row is opened checks that the passenger list still holds two
        // names, not repeats.
        refresh(home, R.id.swipeContainer);
        waitFor(() -> !shown(home.findViewById(R.id.loading)));

        RecyclerView booked = home.findViewById(R.id.booked_list);
        booked.findViewHolderForAdapterPosition(0).itemView.performClick();
        Ticket_details details = next(home, Ticket_details.class);
        assertEquals(ticketNo, ((TextView) details.findViewById(R.id.ticket_no)).getText().toString());
        assertEquals("Koyambedu", ((TextView) details.findViewById(R.id.board_point)).getText().toString());
        assertEquals("[Passenger1, Passenger2]", SearchTest.rows(details, R.id.pass_list, R.id.pass_name).toString());

        // With no active network the refresh must end at once: no waitFor follows, yet the spinner
        // is already off and the Offline message is shown.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(android.net.ConnectivityManager.class)).setActiveNetworkInfo(null);
        refresh(home, R.id.swipeContainer);
        assertFalse(((SwipeRefreshLayout) home.findViewById(R.id.swipeContainer)).isRefreshing());
        assertTrue(shown(home.findViewById(R.id.msg)));
        assertEquals(home.getString(R.string.Offline), ((TextView) home.findViewById(R.id.msg)).getText().toString());
    }

    @Test
    public void theTappedTicketIsCancelledWithItsOtpAndRefundedToTheWallet() throws Exception {
        String date = SearchTest.day(15);
        String first = book("cancel@example.com", date, "SRS Travels", "31");
        String second = book("cancel@example.com", date, "SRS Travels", "32");
        Home home = bookingsTab();
        assertEquals(2, SearchTest.rows(home, R.id.booked_list, R.id.destination).size());

        // Row 0 is the first ticket, as the ticketno extra confirms, and the wrong code leaves it
        // uncancelled.
        final Verify_otp wrong = cancel(home, 0, "000000");
        waitFor(() -> "Invalid Email or Mobile number".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(first, wrong.getIntent().getStringExtra("ticketno"));
        assertFalse(server.busApi.tickets.get(first).cancelled);

        home = bookingsTab();
        final Verify_otp right = cancel(home, 0, null);
        waitFor(right::isFinishing);
        Home after = next(right, Home.class);
        assertEquals("Mybookings", after.getIntent().getStringExtra("type"));
        assertTrue(server.busApi.tickets.get(first).cancelled);
        assertFalse(server.busApi.tickets.get(second).cancelled);
        // 425.25 is 472.5 * 90 / 100, the same amount the band test expects for its 60-hour band.
        assertEquals(425.25, server.backend.user("cancel@example.com").wallet, 0.001);

        home = bookingsTab();
        assertEquals(1, SearchTest.rows(home, R.id.booked_list, R.id.destination).size());
        // The cancelled ticket moves to the cancelled list, whose confirm field reads Cancelled.
        assertEquals("[Cancelled]", SearchTest.rows(home, R.id.cancelled_list, R.id.confirm).toString());
    }

    @Test
    public void theRefundFollowsThePolicyBandOfTheHoursLeft() throws Exception {
        String date = SearchTest.day(20);
        // Departure is 10:15 PM local time on the booked day, parsed with the US locale so the PM
        // marker is read.
        long departure = new SimpleDateFormat("yyyy-MM-dd hh:mm aa", Locale.US).parse(date + " 10:15 PM").getTime();
        // Each pair is hours before departure and percent refunded; for {30, 75} the expected
        // refund is 472.5 * 75 / 100 = 354.375.
        double[][] bands = {{60, 90}, {30, 75}, {18, 50}, {6, 0}};
        String[] seats = {"33", "34", "35", "36"};
        try {
            for (int i = 0; i < bands.length; i++) {
                // Each band uses its own user and seat, so no earlier cancellation touches this
                // one.
                String ticketNo = book("band" + i + "@example.com", date, "SRS Travels", seats[i]);
                // The offset is the real hours to departure minus the band's hours: a departure
                // 480 hours off with band 60 gives 420.
                server.busApi.clockOffsetHours = (departure - System.currentTimeMillis()) / 3600000.0 - bands[i][0];
                final Verify_otp verify = cancel(bookingsTab(), 0, null);
                waitFor(verify::isFinishing);
                next(verify, Home.class);
                BusApi.Ticket ticket = server.busApi.tickets.get(ticketNo);
                assertTrue(ticket.cancelled);
                assertEquals(472.5 * bands[i][1] / 100, ticket.refund, 0.01);
                server.busApi.clockOffsetHours = 0;
            }
        } finally {
            server.busApi.clockOffsetHours = 0;
        }
    }
}
