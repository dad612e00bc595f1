package com.pellevan.myticketbuddy;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Starts the stand-in servers before the app reads Config, and joins screens as the app does. */
public abstract class AppTestBase {

    /**
     * Static and started once per class, so data one test adds stays in the server for the next.
     */
    protected static StandInServer server;

    @BeforeClass
    public static void startStandIns() throws Exception {
        server = StandInServer.startForApp();
    }

    /** The host's part of the app's start: Picasso's provider, which the manifest declares. And
     * ButterKnife's click debouncer is static; a test that ended before its re-enabling post ran
     * must not swallow the next test's first click. */
    @Before
    public void startHost() throws Exception {
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class, "com.pellevan.myticketbuddy.com.squareup.picasso");
        // The field is static, hence the null instance below.
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** Registers a user in the stand-in and logs in on the Login screen; returns the Home it opens. */
    protected static com.pellevan.myticketbuddy.activities.Home logIn(String name, String email, String phone) throws Exception {
        // "password1" must match the password typed below.
        server.backend.addUser(name, email, phone, "password1", "Male");
        final com.pellevan.myticketbuddy.activities.Login login = Robolectric.buildActivity(com.pellevan.myticketbuddy.activities.Login.class).setup().get();
        type(login, R.id.Email_Id, email);
        type(login, R.id.Password, "password1");
        click(login, R.id.Login_Now);
        // Login finishes itself once the login succeeds; only then has it started Home.
        waitFor(login::isFinishing);
        return next(login, com.pellevan.myticketbuddy.activities.Home.class);
    }

    /** Runs the main looper until the condition holds (the servers answer on other threads). */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        // 15 seconds in all; the condition is checked after each idle, and 20 ms of sleep lets the
        // server threads answer.
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            // An exception from the condition ends the wait and fails the test.
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out");
    }

    /** The screen that the activity started next, created as the app would. */
    protected static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails on a different screen; throws NullPointerException when no activity was started.
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Types an OTP into Verify_otp's six boxes, each focused as a user's finger would (the
     * window's focus tracking is the host's part). */
    protected static void typeOtp(Activity verify, String otp) {
        int[] boxes = {R.id.o11, R.id.o21, R.id.o31, R.id.o41, R.id.o51, R.id.o61};
        // The OTP must have at least six characters, or substring throws.
        for (int i = 0; i < 6; i++) {
            TextView box = verify.findViewById(boxes[i]);
            box.requestFocus();
            shadowOf(verify).setCurrentFocus(box);
            box.setText(otp.substring(i, i + 1));
        }
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Runs what the click handler posted before the test reads the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The message of the alert dialog that shows now. */
    protected static String alertText() {
        // Throws NullPointerException if no dialog has been shown yet.
        return String.valueOf(((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText());
    }

    /** The text of the newest Snackbar on the activity's screen. */
    protected static String snackbarText(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        java.util.List<View> found = new java.util.ArrayList<>();
        collect(activity.getWindow().getDecorView(), found);
        // Null when no snackbar text view is on the screen; with several, the last in depth-first
        // order counts.
        return found.isEmpty() ? null : String.valueOf(((TextView) found.get(found.size() - 1)).getText());
    }

    private static void collect(View view, java.util.List<View> found) {
        if (view.getId() == R.id.snackbar_text) {
            found.add(view);
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collect(((android.view.ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    protected static boolean shown(View view) {
        return view.getVisibility() == View.VISIBLE;
    }
}
