/*
 * Covers Home's bottom tabs, with app state seeded straight into SharedPreferences and the MTB
 * SQLite database instead of through a login. Each test seeds first, then builds Home. Tabs are
 * switched with a click followed by a looper drain. Which screen a tap opens is read from
 * Robolectric's queue of started intents, which hands each intent out only once.
 */
package com.pellevan.myticketbuddy;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.pellevan.myticketbuddy.activities.About_us;
import com.pellevan.myticketbuddy.activities.Available_buses;
import com.pellevan.myticketbuddy.activities.Co_passenger;
import com.pellevan.myticketbuddy.activities.Feedback;
import com.pellevan.myticketbuddy.activities.Home;
import com.pellevan.myticketbuddy.activities.Journey_date;
import com.pellevan.myticketbuddy.activities.Login;
import com.pellevan.myticketbuddy.activities.Offers;
import com.pellevan.myticketbuddy.activities.Search_city;
import com.pellevan.myticketbuddy.activities.Signup;
import com.pellevan.myticketbuddy.activities.Terms_conditions;
import com.pellevan.myticketbuddy.activities.View_profile;
import com.pellevan.myticketbuddy.activities.Wallet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest extends AppTestBase {

    private final Application app = RuntimeEnvironment.getApplication();

    private Home home(boolean loggedIn) {
        // commit() writes synchronously, so the login flag and profile fields are in place before
        // setup() reads them.
        app.getSharedPreferences("MTB_Profile", Context.MODE_PRIVATE).edit().putBoolean("hasLoggedIn", loggedIn)
                .putString("gender", "Female").putString("mobile", "9000000010").putString("email", "tara@example.com").commit();
        app.getSharedPreferences("MTB_popup", Context.MODE_PRIVATE).edit().putInt("count", 1).commit();
        return Robolectric.buildActivity(Home.class).setup().get();
    }

    private static void tab(Home home, int id) {
        home.findViewById(id).performClick();
        // Draining the main looper lets work posted by the tab switch finish before assertions
        // read its views.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String started(Home home) {
        // getNextStartedActivity removes the intent it returns, so each start is seen only once;
        // it gives null when none is queued.
        Intent intent = shadowOf(home).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void searchTabShowsRouteAndRecentSearchesAndSearchesWhenBothCitiesAreSet() {
        Home home = home(false);
        app.getSharedPreferences("MTB_city", Context.MODE_PRIVATE).edit().putString("From", "Chennai").commit();
        // Switching away and back makes the home tab read MTB_city again, with only From set.
        tab(home, R.id.nav_booking);
        tab(home, R.id.nav_home);
        click(home, R.id.search);
        // With the destination missing, search shows a snackbar instead of starting a screen, so
        // the next queued start is the picker.
        assertEquals(home.getString(R.string.Enter_d_city), snackbarText(home));
        click(home, R.id.going_to);
        Intent picker = shadowOf(home).getNextStartedActivity();
        assertEquals(Search_city.class.getName(), picker.getComponent().getClassName());
        // The picker is asked for the to end of the route.
        assertEquals("to", picker.getStringExtra("from"));
        click(home, R.id.journey_date);
        assertEquals(Journey_date.class.getName(), started(home));

        app.getSharedPreferences("MTB_city", Context.MODE_PRIVATE).edit().putString("To", "Bangalore").commit();
        app.getSharedPreferences("MTB_date", Context.MODE_PRIVATE).edit().putString("j_date", "2099-01-02").commit();
        SQLiteDatabase db = app.openOrCreateDatabase("MTB", Context.MODE_PRIVATE, null);
        // IF NOT EXISTS lets the row go in whether or not the table already exists.
        db.execSQL("CREATE TABLE IF NOT EXISTS recent_search(Id INTEGER PRIMARY KEY AUTOINCREMENT, Source VARCHAR, Destination VARCHAR, jdate VARCHAR);");
        db.execSQL("INSERT INTO recent_search (Source,Destination,jdate) VALUES(?,?,?)", new Object[]{"Mumbai", "Pune", "2099-01-01"});
        db.close();
        tab(home, R.id.nav_booking);
        tab(home, R.id.nav_home);
        assertEquals("Chennai", ((TextView) home.findViewById(R.id.leaving_from)).getText().toString());
        assertEquals("Bangalore", ((TextView) home.findViewById(R.id.going_to)).getText().toString());
        assertEquals("2099-01-02", ((TextView) home.findViewById(R.id.journey_date)).getText().toString());
        RecyclerView recent = home.findViewById(R.id.recent_search);
        assertEquals(1, recent.getAdapter().getItemCount());
        click(home, R.id.search);
        Intent search = shadowOf(home).getNextStartedActivity();
        assertEquals(Available_buses.class.getName(), search.getComponent().getClassName());
        // The default here is true, so this passes only when isFilter is present and false.
        assertFalse(search.getBooleanExtra("isFilter", true));
        // Searching copies the journey date into MTB_Selected_route.
        assertEquals("2099-01-02", app.getSharedPreferences("MTB_Selected_route", Context.MODE_PRIVATE).getString("Journey_date", null));
    }

    @Test
    public void myBookingsTabHostsBookedAndCancelledTabs() {
        Home home = home(true);
        tab(home, R.id.nav_booking);
        TabLayout tabs = home.findViewById(R.id.tabs);
        assertEquals(2, tabs.getTabCount());
        assertEquals("Confirmed", tabs.getTabAt(0).getText().toString());
        assertEquals("Cancelled", tabs.getTabAt(1).getText().toString());
        assertTrue(home.findViewById(R.id.booked_list) != null);
        assertTrue(home.findViewById(R.id.cancelled_list) != null);
    }

    @Test
    public void myAccountTabShowsTheLoginPanelOrTheProfileAndEachRowOpensItsScreen() {
        // A logged-out Home shows the login panel, whose two buttons open Login and Signup.
        Home out = home(false);
        tab(out, R.id.nav_account);
        assertTrue(shown(out.findViewById(R.id.login_panel)));
        click(out, R.id.Login);
        assertEquals(Login.class.getName(), started(out));
        click(out, R.id.Signup);
        assertEquals(Signup.class.getName(), started(out));

        // A second Home built with hasLoggedIn true shows the profile instead, filled from the
        // seeded preferences.
        Home in = home(true);
        tab(in, R.id.nav_account);
        assertFalse(shown(in.findViewById(R.id.login_panel)));
        assertEquals("Female", ((TextView) in.findViewById(R.id.Gender)).getText().toString());
        assertEquals("9000000010", ((TextView) in.findViewById(R.id.Mobile)).getText().toString());
        // The three arrays line up by index: each row, the screen it opens and the type extra it
        // must carry, where null means no extra.
        int[] rows = {R.id.profile_panel, R.id.wallet, R.id.offers, R.id.about_us, R.id.co_passengers, R.id.my_bookings, R.id.help};
        Class<?>[] screens = {View_profile.class, Wallet.class, Offers.class, About_us.class, Co_passenger.class, Home.class, Home.class};
        // My bookings and Help both reuse Home and differ only by type.
        String[] types = {null, null, null, null, null, "Mybookings", "Help"};
        for (int i = 0; i < rows.length; i++) {
            click(in, rows[i]);
            Intent next = shadowOf(in).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            assertEquals(types[i], next.getStringExtra("type"));
        }
    }

    @Test
    public void callSupportAsksForThePermissionAndCallsOnceGrantedOrExplainsWhenDenied() {
        Home home = home(true);
        tab(home, R.id.nav_account);
        click(home, R.id.call_support);
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        assertEquals(Manifest.permission.CALL_PHONE, request.requestedPermissions[0]);
        // The result is delivered by hand because Robolectric records permission requests without
        // answering them.
        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Drains every queued start and checks that none is a call.
        for (Intent i; (i = shadowOf(home).getNextStartedActivity()) != null; ) {
            assertFalse(Intent.ACTION_CALL.equals(i.getAction()));
        }

        // With the permission granted, the next click must start the call itself.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        click(home, R.id.call_support);
        Intent call = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:5550100100", call.getDataString());
    }

    @Test
    public void helpTabListsTheFaqAndAQuestionOpensFeedbackWhereAMessageIsSent() throws Exception {
        Home home = home(true);
        tab(home, R.id.nav_help);
        RecyclerView faq = home.findViewById(R.id.faq_list);
        assertEquals(5, faq.getAdapter().getItemCount());
        // Position 1 is the second question, so its strings are faq_2 and faq_2_ans.
        faq.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.faq_text).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(home.getString(R.string.faq_2), intent.getStringExtra("title"));
        assertEquals(home.getString(R.string.faq_2_ans), intent.getStringExtra("desc"));
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);

        // Feedback is built from the captured intent, as the app would start it.
        final Feedback feedback = Robolectric.buildActivity(Feedback.class, intent).setup().get();
        assertEquals(home.getString(R.string.faq_2_ans), ((TextView) feedback.findViewById(R.id.desc)).getText().toString());
        int before = server.backend.feedback.size();
        click(feedback, R.id.send);
        // An empty message gives the Feedback_e snackbar, and the count check below shows that
        // nothing was sent.
        assertEquals(feedback.getString(R.string.Feedback_e), snackbarText(feedback));
        type(feedback, R.id.message, "The refund came quickly");
        click(feedback, R.id.send);
        // The send answers on another thread, so the looper is pumped until the success alert
        // shows.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && alertText().equals(feedback.getString(R.string.Feedback_s)));
        assertEquals(before + 1, server.backend.feedback.size());
        assertTrue(server.backend.feedback.get(before).endsWith("The refund came quickly"));
        // Back from Feedback starts Home on the Help tab, rather than only finishing.
        feedback.onBackPressed();
        Intent back = shadowOf(feedback).getNextStartedActivity();
        assertEquals(Home.class.getName(), back.getComponent().getClassName());
        assertEquals("Help", back.getStringExtra("type"));
    }

    @Test
    public void aboutUsOpensTheTermsAndTheirBackReturns() {
        About_us about = Robolectric.buildActivity(About_us.class).setup().get();
        click(about, R.id.terms);
        Terms_conditions terms = next(about, Terms_conditions.class);
        // Back from Terms_conditions starts About_us again, and next() fails unless that is the
        // queued start.
        terms.onBackPressed();
        next(terms, About_us.class);
    }
}
