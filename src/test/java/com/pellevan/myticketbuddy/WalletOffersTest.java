package com.pellevan.myticketbuddy;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.pellevan.myticketbuddy.activities.Co_passenger;
import com.pellevan.myticketbuddy.activities.Home;
import com.pellevan.myticketbuddy.activities.Login;
import com.pellevan.myticketbuddy.activities.Offers;
import com.pellevan.myticketbuddy.activities.Passenger_details;
import com.pellevan.myticketbuddy.activities.Payment_details;
import com.pellevan.myticketbuddy.activities.Wallet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WalletOffersTest extends AppTestBase {

    private static Wallet wallet() throws Exception {
        final Wallet wallet = Robolectric.buildActivity(Wallet.class).setup().get();
        waitFor(() -> !shown(wallet.findViewById(R.id.loader)));
        return wallet;
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void walletShowsBalancesAndSendsACheckedRefundRequest() throws Exception {
        Wallet out = wallet();
        // Before logIn, the wallet shows only its login panel, whose button opens Login.
        assertTrue(shown(out.findViewById(R.id.login_panel)));
        click(out, R.id.Login);
        assertEquals(Login.class.getName(), shadowOf(out).getNextStartedActivity().getComponent().getClassName());

        logIn("Wallet Owner", "wallet@example.com", "9000000040");
        server.backend.user("wallet@example.com").wallet = 300;
        final Wallet wallet = wallet();
        assertEquals("\u20B9 300", ((TextView) wallet.findViewById(R.id.MTB_Wallet)).getText().toString());
        assertEquals("\u20B9 100", ((TextView) wallet.findViewById(R.id.MTB_Cash)).getText().toString());
        click(wallet, R.id.refund_amount);
        Dialog form = ShadowDialog.getLatestDialog();
        assertEquals("300", text(form, R.id.r_amt));
        // Each step fills the field in fields[i] with steps[i][0], then submits and expects the
        // error named steps[i][1]; step 0 fills nothing. For example, the account holder is empty
        // first, then the account number is the first field left empty.
        String[][] steps = {{"", "r_ac_holder_e"}, {"Wallet Owner", "r_ac_no_e"}, {"12345678", "r_bn_e"}, {"State Bank", "r_ifsc_e"}};
        int[] fields = {0, R.id.r_ac_holder, R.id.r_ac_no, R.id.r_bn};
        for (int i = 0; i < steps.length; i++) {
            if (fields[i] != 0) {
                ((TextView) form.findViewById(fields[i])).setText(steps[i][0]);
            }
            form.findViewById(R.id.submit).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // The error is looked up by resource name; a name that does not exist gives 0, and
            // getString(0) throws.
            int message = wallet.getResources().getIdentifier(steps[i][1], "string", wallet.getPackageName());
            assertEquals(wallet.getString(message), snackbarIn(form));
        }
        ((TextView) form.findViewById(R.id.r_ifsc)).setText("SBIN0000001");
        form.findViewById(R.id.submit).performClick();
        // A successful refund replaces the form with a new alert, which the test waits for until
        // its message text is filled.
        waitFor(() -> ShadowDialog.getLatestDialog() != form && ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(android.R.id.message) != null && !alertText().isEmpty());
        assertEquals("Thank you. The amount will be credited to your bank within 7 working days.", alertText());
        assertEquals(0, server.backend.user("wallet@example.com").wallet, 0.001);
        assertTrue(server.backend.refunds.get(server.backend.refunds.size() - 1).contains("SBIN0000001"));

        // With a zero balance, the refund button only toasts and opens no form.
        Wallet empty = wallet();
        click(empty, R.id.refund_amount);
        assertEquals("Insufficient Fund", ShadowToast.getTextOfLatestToast());
        empty.onBackPressed();
        Intent back = shadowOf(empty).getNextStartedActivity();
        assertEquals(Home.class.getName(), back.getComponent().getClassName());
        // Back from the wallet goes to Home with type "Myaccount" rather than just finishing.
        assertEquals("Myaccount", back.getStringExtra("type"));

        server.backend.user("wallet@example.com").wallet = 120.75;
        click(wallet(), R.id.refund_amount);
        // A balance of 120.75 prefills "120": the fraction is dropped, not rounded.
        assertEquals("120", text(ShadowDialog.getLatestDialog(), R.id.r_amt));
    }

    /**
     * The snackbar is searched in the dialog's own window, since it is shown over the dialog; null
     * means no snackbar is up.
     */
    private static String snackbarIn(Dialog dialog) {
        android.view.View text = dialog.getWindow().getDecorView().findViewById(R.id.snackbar_text);
        return text == null ? null : ((TextView) text).getText().toString();
    }

    @Test
    public void offersListEachOffersOwnCodeOpenTheirPopupAndShowOnTheSearchTab() throws Exception {
        final Offers offers = Robolectric.buildActivity(Offers.class).setup().get();
        // The list gets its adapter only after the offers arrive, so the test waits for it before
        // reading rows.
        waitFor(() -> ((RecyclerView) offers.findViewById(R.id.offer_list)).getAdapter() != null);
        assertEquals("[Use Code: FIRST10, Use Code: SAVE100]", SearchTest.rows(offers, R.id.offer_list, R.id.offer_coupon_code).toString());
        assertEquals("Offer Valid From 01-Jun-2026 To 30-Jun-2027", SearchTest.rows(offers, R.id.offer_list, R.id.offer_coupon_validity).get(1));
        RecyclerView list = offers.findViewById(R.id.offer_list);
        // Tapping the second offer opens its popup with that offer's title.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        assertEquals("Save Rs 100 on any trip", text(popup, R.id.off_title));

        final Home home = Robolectric.buildActivity(Home.class).setup().get();
        waitFor(() -> ((RecyclerView) home.findViewById(R.id.offer_list)).getAdapter() != null);
        // Home's search tab lists the same two offers.
        assertEquals(2, ((RecyclerView) home.findViewById(R.id.offer_list)).getAdapter().getItemCount());
    }

    @Test
    public void coPassengersSavedByABookingAreListedEditedAndDeleted() throws Exception {
        Co_passenger none = Robolectric.buildActivity(Co_passenger.class).setup().get();
        // With no bookings yet, the empty message is shown.
        assertTrue(shown(none.findViewById(R.id.e_msg)));

        final Passenger_details details = PassengersTest.passengers(SearchTest.day(16), "VRL Travels", "13", "14");
        type(details, R.id.email, "co@example.com");
        type(details, R.id.Mobile_No, "9000000041");
        PassengersTest.passenger(details, 1, "Main", true, "40");
        PassengersTest.passenger(details, 2, "Kavya", false, "12");
        click(details, R.id.continue_booking);
        // peekNextStartedActivity does not consume the intent, so next() can still take the
        // Payment_details start.
        waitFor(() -> shadowOf(details).peekNextStartedActivity() != null);
        next(details, Payment_details.class);

        Co_passenger list = Robolectric.buildActivity(Co_passenger.class).setup().get();
        assertFalse(shown(list.findViewById(R.id.e_msg)));
        // Only the second passenger, Kavya, is saved as a co-passenger, not Main.
        assertEquals("[Kavya]", SearchTest.rows(list, R.id.co_passenger_list, R.id.Name_v).toString());
        assertEquals("Female, 12Years", SearchTest.rows(list, R.id.co_passenger_list, R.id.Age_v).get(0));
        RecyclerView rows = list.findViewById(R.id.co_passenger_list);
        android.view.View row = rows.findViewHolderForAdapterPosition(0).itemView;
        row.findViewById(R.id.Arrow).performClick();
        ((TextView) row.findViewById(R.id.Name)).setText("");
        // Saving an empty name shows the Name_e snackbar and keeps the same screen.
        row.findViewById(R.id.Save).performClick();
        assertEquals(list.getString(R.string.Name_e), snackbarText(list));
        ((TextView) row.findViewById(R.id.Name)).setText("Kavya R");
        row.findViewById(R.id.Save).performClick();
        // A valid save starts a new Co_passenger, which lists the changed name.
        Co_passenger edited = next(list, Co_passenger.class);
        assertEquals("[Kavya R]", SearchTest.rows(edited, R.id.co_passenger_list, R.id.Name_v).toString());
        rows = edited.findViewById(R.id.co_passenger_list);
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.Delete).performClick();
        // After the delete's posted work runs, the adapter is empty, and a freshly built screen
        // shows the empty message, so the deletion persisted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, rows.getAdapter().getItemCount());
        assertTrue(shown(Robolectric.buildActivity(Co_passenger.class).setup().get().findViewById(R.id.e_msg)));
    }
}
