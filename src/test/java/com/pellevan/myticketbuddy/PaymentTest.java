/*
 * Robolectric tests for the payment screen: wallet use, promo codes, the cash discount, the
 * gateway round trip and the outcome of paid, unpaid and refused payments. The payment helpers log
 * in, set the wallet balance on the server and in local preferences, fill the passenger form
 * through PassengersTest and wait for Payment_details to finish loading. pay plays the WebView's
 * part by posting the gateway form over HTTP and handing the final URL to the activity's
 * WebViewClient. paid first marks the next payment as paid on the backend and then follows through
 * to Booking_success.
 */
package com.pellevan.myticketbuddy;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.webkit.WebView;
import android.widget.TextView;

import com.pellevan.myticketbuddy.activities.Booking_success;
import com.pellevan.myticketbuddy.activities.Home;
import com.pellevan.myticketbuddy.activities.Passenger_details;
import com.pellevan.myticketbuddy.activities.Payment_details;
import com.pellevan.myticketbuddy.activities.payment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import standin.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PaymentTest extends AppTestBase {

    private final Application app = RuntimeEnvironment.getApplication();

    /** A logged-in user with this wallet balance, on Payment_details for these seats of that bus. */
    static Payment_details payment(String email, double wallet, String date, String operator, String... seats) throws Exception {
        // The login email is reused as the contact email.
        return payment(email, email, wallet, date, operator, seats);
    }

    /** The same, with this contact email typed on Passenger_details. */
    static Payment_details payment(String email, String contact, double wallet, String date, String operator, String... seats) throws Exception {
        // The phone number is derived from the email's hash, so the same email always gets the
        // same number. hashCode modulo 1000000000 lies strictly between -1000000000 and
        // 1000000000, abs brings it to 0 to 999999999, and the leading 9 is prepended; a small
        // hash gives fewer digits.
        logIn("Payer", email, "9" + Math.abs(email.hashCode() % 1000000000L));
        // The balance is set both on the server user and in the local wallet_amt preference, so
        // the screen and the server start from the same amount.
        server.backend.user(email).wallet = wallet;
        RuntimeEnvironment.getApplication().getSharedPreferences("MTB_Profile", Context.MODE_PRIVATE).edit()
                .putString("wallet_amt", String.valueOf(wallet)).commit();
        final Passenger_details details = PassengersTest.passengers(date, operator, seats);
        for (int n = 1; n <= seats.length; n++) {
            // Every seat gets a male passenger named from its row with age "3" + n, e.g. n = 2
            // gives "Passenger2", "32".
            PassengersTest.passenger(details, n, "Passenger" + n, true, "3" + n);
        }
        // Typed after the passenger rows, so it replaces any email the form prefilled.
        type(details, R.id.email, contact);
        click(details, R.id.continue_booking);
        waitFor(() -> shadowOf(details).peekNextStartedActivity() != null);
        final Payment_details pay = next(details, Payment_details.class);
        // Payment_details shows its loader while it fetches the fare. Returning before the loader
        // hides would let callers read a total that is not yet filled in.
        waitFor(() -> !shown(pay.findViewById(R.id.loader)));
        return pay;
    }

    private static String total(Payment_details pay) {
        return ((TextView) pay.findViewById(R.id.total_price)).getText().toString();
    }

    /**
     * Opens the promo field, applies the code, then waits for any sign of an answer: a changed
     * total, a toast or a dialog. The total is captured first so an unchanged one is not taken as
     * done. Leftover toasts or dialogs from earlier steps would end the wait at once, which is why
     * a caller resets them.
     */
    private static void promo(final Payment_details pay, String code) throws Exception {
        click(pay, R.id.view_promocode);
        type(pay, R.id.promocode, code);
        final String before = total(pay);
        click(pay, R.id.promo_apply);
        waitFor(() -> !before.equals(total(pay)) || ShadowToast.shownToastCount() > 0 || ShadowDialog.getLatestDialog() != null);
    }

    /** Pays on Payment_details; the WebView's part (post the form, follow the redirects, report
     * the last page) is done here as the host would. Returns the Payment_details the gateway opens. */
    static Payment_details pay(Payment_details details) throws Exception {
        // Pay now asks for confirmation. The positive button accepts, and idling lets the
        // resulting activity start be queued.
        click(details, R.id.pay_now);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        payment gateway = next(details, payment.class);
        Intent in = gateway.getIntent();
        // The gateway intent's amount, name, email and phone extras are URL-encoded into the form,
        // so characters such as @ in an email survive the post.
        String form = "key=YOUR_MERCHANT_KEY&txnid=1&amount=" + URLEncoder.encode(in.getStringExtra("pu_amt"), "UTF-8")
                + "&firstname=" + URLEncoder.encode(in.getStringExtra("pu_firstname"), "UTF-8")
                + "&email=" + URLEncoder.encode(in.getStringExtra("pu_email"), "UTF-8")
                + "&phone=" + URLEncoder.encode(in.getStringExtra("pu_phone"), "UTF-8")
                + "&pay_mode=online&payment_source=mobile&productinfo=Bus+Ticket";
        // The form goes to the server's payment route, as the WebView would send it.
        HttpURLConnection post = (HttpURLConnection) new URL(server.base() + "?r=bus/default/Payment").openConnection();
        post.setDoOutput(true);
        post.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = post.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        // Reading the response makes the connection send the form and follow any redirects, so
        // getURL then returns the last page's URL.
        post.getInputStream().close();
        WebView web = gateway.findViewById(R.id.pay);
        // Passing that URL to the activity's own WebViewClient runs its result handling, which is
        // what starts Payment_details.
        shadowOf(web).getWebViewClient().onPageFinished(web, post.getURL().toString());
        return next(gateway, Payment_details.class);
    }

    /** Pays on Payment_details with the next payment made paid; returns the Booking_success it opens. */
    static Booking_success paid(Payment_details details) throws Exception {
        // The next payment is marked paid before paying, so the round trip reports success.
        server.backend.payNextPayment();
        final Payment_details confirmed = pay(details);
        // The confirmed Payment_details books the ticket asynchronously, so the test polls for the
        // activity it starts.
        waitFor(() -> shadowOf(confirmed).peekNextStartedActivity() != null);
        return next(confirmed, Booking_success.class);
    }

    @Test
    public void paidBookingUsesTheWalletBooksTheSeatAndEndsOnBookingSuccess() throws Exception {
        String date = SearchTest.day(10);
        // A wallet of 500 covers this one-seat fare, so the total to pay is ₹0.
        Payment_details details = payment("paid@example.com", 500, date, "SRS Travels", "21");
        assertEquals("\u20B9 0", total(details));
        Booking_success success = paid(details);

        String ticketNo = ((TextView) success.findViewById(R.id.ticno)).getText().toString();
        assertTrue(server.busApi.tickets.containsKey(ticketNo));
        assertEquals("21", String.join(",", server.busApi.tickets.get(ticketNo).seats));
        assertTrue(server.backend.bookings.containsKey(ticketNo));
        // 500 minus the seat's 472.5 fare (the total the unpaid test shows with an empty wallet)
        // leaves 27.5. Both the server and the local copy hold that amount.
        assertEquals(27.5, server.backend.user("paid@example.com").wallet, 0.001);
        assertEquals("27.5", app.getSharedPreferences("MTB_Profile", Context.MODE_PRIVATE).getString("wallet_amt", null));

        click(success, R.id.home);
        Intent home = shadowOf(success).getNextStartedActivity();
        assertEquals(Home.class.getName(), home.getComponent().getClassName());
        // Going home from the success screen clears the selected-route preferences.
        assertTrue(app.getSharedPreferences("MTB_Selected_route", Context.MODE_PRIVATE).getAll().isEmpty());
    }

    @Test
    public void unpaidPaymentReturnsWithItsStatusAndBooksNothing() throws Exception {
        String date = SearchTest.day(11);
        Payment_details details = payment("unpaid@example.com", 0, date, "SRS Travels", "22");
        // With an empty wallet the full fare of 472.5 is due.
        assertEquals("\u20B9 472.5", total(details));
        // The ticket count is noted so the test can show that nothing was added.
        int tickets = server.busApi.tickets.size();
        Payment_details back = pay(details);
        // Without payNextPayment the gateway round trip returns status failure, and the screen
        // toasts it.
        assertEquals("failure", back.getIntent().getStringExtra("status"));
        assertEquals("Transaction Failed", ShadowToast.getTextOfLatestToast());
        // Sleeping and then idling let any late booking work run before the ticket count is
        // compared.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(tickets, server.busApi.tickets.size());
    }

    @Test
    public void aBookingTheBusApiRefusesSaysSoAndGoesHome() throws Exception {
        Payment_details details = payment("refused@example.com", 0, SearchTest.day(17), "SRS Travels", "25");
        // This block key is stored in the selected-route preferences, which makes the bus API
        // refuse the booking after a successful payment.
        app.getSharedPreferences("MTB_Selected_route", Context.MODE_PRIVATE).edit().putString("blockkey", "BK0").commit();
        server.backend.payNextPayment();
        final Payment_details confirmed = pay(details);
        waitFor(() -> shadowOf(confirmed).peekNextStartedActivity() != null);
        // A refused booking is reported as sold out, and the screen then opens Home.
        assertEquals("The Seat You selected had been Sold Out. Please choose another seat.", ShadowToast.getTextOfLatestToast());
        next(confirmed, Home.class);
    }

    @Test
    public void promoCodesApplyByTheirTypeAndRefusedOnesDoNot() throws Exception {
        // Two seats make a total of 1995.
        Payment_details details = payment("promo@example.com", 0, SearchTest.day(12), "KPN Travels", "L7", "U7");
        assertEquals("\u20B9 1995", total(details));
        promo(details, "FIRST10");
        // FIRST10 takes a tenth: 1995 - 199.5 = 1795.5.
        assertEquals("\u20B9 1795.5", total(details));
        assertEquals("FIRST10 Applied Successfully", ((TextView) details.findViewById(R.id.promo_after)).getText().toString());

        // apply is reset to N/A and a new Payment_details is built, so the next code starts from
        // the undiscounted 1995.
        app.getSharedPreferences("MTB_promo", Context.MODE_PRIVATE).edit().putString("apply", "N/A").commit();
        details = Robolectric.buildActivity(Payment_details.class).setup().get();
        promo(details, "SAVE100");
        // SAVE100 takes a flat 100: 1995 - 100 = 1895.
        assertEquals("\u20B9 1895", total(details));

        app.getSharedPreferences("MTB_promo", Context.MODE_PRIVATE).edit().putString("apply", "N/A").commit();
        details = Robolectric.buildActivity(Payment_details.class).setup().get();
        promo(details, "NOSUCHCODE");
        // An unknown code is answered with an alert dialog rather than a toast.
        assertEquals("Invalid Promocode", alertText());
        // Resetting toasts and dialogs keeps promo's wait from ending on the earlier answer.
        ShadowToast.reset();
        ShadowDialog.reset();
        promo(details, "OLD50");
        // A code past its use limit is refused by toast. The total stays at 1995 and apply stays
        // N/A.
        assertEquals("This Promocode Already Used 2 Times, Can't Apply", ShadowToast.getTextOfLatestToast());
        assertEquals("\u20B9 1995", total(details));
        assertEquals("N/A", app.getSharedPreferences("MTB_promo", Context.MODE_PRIVATE).getString("apply", null));
    }

    @Test
    public void mtbCashIsCappedAtItsShareOfTheFareAndOtherwiseUsedWhole() throws Exception {
        final Payment_details below = payment("cash@example.com", 0, SearchTest.day(13), "KPN Travels", "L8", "U8");
        click(below, R.id.mtb);
        waitFor(() -> !"\u20B9 1995".equals(total(below)));
        // 1995 - 100 = 1895, and 100 is stored as the cash used. 100 is below a tenth of 1995
        // (199.5), so it is used whole.
        assertEquals("\u20B9 1895", total(below));
        assertEquals("100.0", app.getSharedPreferences("MTB_discount_type", Context.MODE_PRIVATE).getString("cash", null));

        final Payment_details above = payment("cash2@example.com", 0, SearchTest.day(13), "SRS Travels", "23");
        click(above, R.id.mtb);
        waitFor(() -> !"\u20B9 472.5".equals(total(above)));
        // Here 47.25 is used, exactly a tenth of 472.5: 472.5 - 47.25 = 425.25.
        assertEquals("\u20B9 425.25", total(above));
        assertEquals("47.25", app.getSharedPreferences("MTB_discount_type", Context.MODE_PRIVATE).getString("cash", null));
    }

    @Test
    public void aLoggedInUserPayingWithAnotherContactEmailEndsOnBookingSuccess() throws Exception {
        Payment_details details = payment("holder@example.com", "friend@example.com", 0, SearchTest.day(14), "SRS Travels", "24");
        Booking_success success = paid(details);
        String ticketNo = ((TextView) success.findViewById(R.id.ticno)).getText().toString();
        assertTrue(server.busApi.tickets.containsKey(ticketNo));
        // The booking's second field holds the logged-in holder's user id even though another
        // contact email was typed.
        assertEquals(server.backend.user("holder@example.com").userid, server.backend.bookings.get(ticketNo)[1]);
    }
}
