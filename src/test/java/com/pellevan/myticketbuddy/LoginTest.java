package com.pellevan.myticketbuddy;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.pellevan.myticketbuddy.activities.Home;
import com.pellevan.myticketbuddy.activities.Login;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AppTestBase {

    @Test
    public void registeredUserLogsInAndLandsOnHomeWithProfile() throws Exception {
        String userid = server.backend.addUser("Asha Rao", "asha@example.com", "9876543210", "secret123", "Female").userid;
        final Login login = Robolectric.buildActivity(Login.class).setup().get();
        type(login, R.id.Email_Id, "asha@example.com");
        type(login, R.id.Password, "secret123");
        click(login, R.id.Login_Now);
        waitFor(() -> login.isFinishing());

        SharedPreferences profile = login.getSharedPreferences("MTB_Profile", Context.MODE_PRIVATE);
        assertTrue(profile.getBoolean("hasLoggedIn", false));
        assertEquals("Asha Rao", profile.getString("name", null));
        assertEquals("9876543210", profile.getString("mobile", null));
        assertEquals("Female", profile.getString("gender", null));
        assertEquals(userid, profile.getString("user_id", null));
        next(login, Home.class);
    }

    @Test
    public void wrongPasswordShowsTheAlertTheCodeChooses() throws Exception {
        server.backend.addUser("Ravi", "ravi@example.com", "9123456780", "rightpass1", "Male");
        final Login login = Robolectric.buildActivity(Login.class).setup().get();
        // Entering the mobile number instead of the email changes which alert wording is shown.
        type(login, R.id.Email_Id, "9123456780");
        type(login, R.id.Password, "wrongpass1");
        click(login, R.id.Login_Now);
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("Invalid mobile number or password", alertText());
        type(login, R.id.Email_Id, "ravi@example.com");
        click(login, R.id.Login_Now);
        // A dialog already exists from the first try, so this waits on the message text instead of
        // a non-null dialog.
        waitFor(() -> alertText().equals("Invalid email id or password"));
        // Neither failed login started a screen.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void emptyOrShortFieldsShowTheirSnackbarAndSendNothing() {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        // The checks run in order: empty identifier, then empty password, then a password the code
        // rejects as invalid, here five letters long.
        click(login, R.id.Login_Now);
        assertEquals(login.getString(R.string.Email_Mob_e), snackbarText(login));
        type(login, R.id.Email_Id, "asha@example.com");
        click(login, R.id.Login_Now);
        assertEquals(login.getString(R.string.Password_e), snackbarText(login));
        type(login, R.id.Password, "short");
        click(login, R.id.Login_Now);
        assertEquals(login.getString(R.string.Password_v), snackbarText(login));
        // The loader stays GONE through all three rejections.
        assertEquals(View.GONE, login.findViewById(R.id.loader).getVisibility());
    }
}
