/*
 * Checks MainActivity's routing at start-up. With no login flag it opens Pre_login and finishes;
 * with hasLoggedIn set in MTB_Profile it opens Home; with the EXIT extra it finishes and starts
 * nothing. Each test builds the activity with Robolectric and reads the next started intent from
 * its shadow.
 */
package com.pellevan.myticketbuddy;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.pellevan.myticketbuddy.activities.Home;
import com.pellevan.myticketbuddy.activities.Login;
import com.pellevan.myticketbuddy.activities.MainActivity;
import com.pellevan.myticketbuddy.activities.Signup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTestBase {

    @Test
    public void loggedOutStartShowsPreLoginWhoseButtonsOpenLoginAndSignup() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(Pre_login.class.getName(), next.getComponent().getClassName());
        assertTrue(main.isFinishing());

        // Pre_login is built from the exact intent MainActivity started, and its slider must hold
        // four pages.
        Pre_login pre = Robolectric.buildActivity(Pre_login.class, next).setup().get();
        assertEquals(4, ((ViewPager) pre.findViewById(R.id.slider_pager)).getAdapter().getCount());
        pre.findViewById(R.id.login).performClick();
        assertEquals(Login.class.getName(), shadowOf(pre).getNextStartedActivity().getComponent().getClassName());
        // getNextStartedActivity consumes the intent it returns, so this read sees only the Signup
        // start.
        pre.findViewById(R.id.sign_up).performClick();
        assertEquals(Signup.class.getName(), shadowOf(pre).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loggedInStartShowsHome() {
        // The flag is committed before MainActivity is built, because the routing decision happens
        // during setup.
        RuntimeEnvironment.getApplication().getSharedPreferences("MTB_Profile", Context.MODE_PRIVATE)
                .edit().putBoolean("hasLoggedIn", true).commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(Home.class.getName(), next.getComponent().getClassName());
        // Home is built from that intent only to prove it sets up without throwing.
        Robolectric.buildActivity(Home.class, next).setup();
    }

    @Test
    public void exitMakesMainActivityFinishWithoutOpeningAScreen() {
        Intent exit = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("EXIT", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, exit).setup().get();
        assertTrue(main.isFinishing());
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }
}
