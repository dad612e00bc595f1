/*
 * Robolectric tests that walk account flows through the real activities: signing up with an OTP,
 * refused sign-up fields and numbers, resetting a forgotten password, editing the profile through
 * an OTP, logging out, the sign-up popup on Home, leaving the app from Home, and Back on Login.
 * The tests drive the screens with the base class's typing, clicking and waiting helpers and take
 * OTPs from server.backend, where some first add users. Results are checked on screens, dialogs,
 * toasts and snackbars, and in the MTB_Profile preferences the app writes.
 */
package com.pellevan.myticketbuddy;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.TextView;

import com.pellevan.myticketbuddy.activities.Forgot_Password;
import com.pellevan.myticketbuddy.activities.Forgot_pass;
import com.pellevan.myticketbuddy.activities.Home;
import com.pellevan.myticketbuddy.activities.Login;
import com.pellevan.myticketbuddy.activities.MainActivity;
import com.pellevan.myticketbuddy.activities.Signup;
import com.pellevan.myticketbuddy.activities.Verify_otp;
import com.pellevan.myticketbuddy.activities.View_profile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountTest extends AppTestBase {

    /**
     * The same MTB_Profile file that the app's activities read and write, so the assertions see
     * what a flow stored.
     */
    private static SharedPreferences profile() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("MTB_Profile", Context.MODE_PRIVATE);
    }

    private static Home loggedInHome(String name, String email, String phone) throws Exception {
        return logIn(name, email, phone);
    }

    @Test
    public void signUpWithOtpLogsInOnHome() throws Exception {
        final Signup signup = Robolectric.buildActivity(Signup.class).setup().get();
        type(signup, R.id.Name, "Meera");
        type(signup, R.id.Email_Id, "meera@example.com");
        type(signup, R.id.Mobile_No, "9000000001");
        type(signup, R.id.Password, "meera1234");
        click(signup, R.id.Register);
        // Waits for Signup to finish before asking for the activity it started.
        waitFor(signup::isFinishing);
        final Verify_otp verify = next(signup, Verify_otp.class);
        // The number is shown with a +91 prefix ahead of the ten digits typed.
        assertEquals("+91 9000000001", ((TextView) verify.findViewById(R.id.mobile_no)).getText().toString());
        // The code comes from the test backend's record for this number rather than being fixed in
        // the test.
        typeOtp(verify, server.backend.lastOtp("9000000001"));
        click(verify, R.id.apply);
        waitFor(verify::isFinishing);
        next(verify, Home.class);
        assertTrue(profile().getBoolean("hasLoggedIn", false));
        assertEquals("Meera", profile().getString("name", null));
        assertEquals("meera@example.com", profile().getString("email", null));
    }

    @Test
    public void signUpChecksFieldsInOrderAndRefusesTakenMobileAndWrongOtp() throws Exception {
        server.backend.addUser("Old", "old@example.com", "9000000002", "password1", "");
        final Signup signup = Robolectric.buildActivity(Signup.class).setup().get();
        click(signup, R.id.Register);
        // An empty form reports the name first, and after that the email, then the mobile number,
        // showing that each click names only the first failing field in that order.
        assertEquals(signup.getString(R.string.Name_e), snackbarText(signup));
        type(signup, R.id.Name, "New");
        type(signup, R.id.Email_Id, "not-an-email");
        click(signup, R.id.Register);
        assertEquals(signup.getString(R.string.Email_v), snackbarText(signup));
        type(signup, R.id.Email_Id, "new@example.com");
        type(signup, R.id.Mobile_No, "900");
        click(signup, R.id.Register);
        assertEquals(signup.getString(R.string.Mobile_Number_v), snackbarText(signup));
        type(signup, R.id.Mobile_No, "9000000002");
        type(signup, R.id.Password, "newpass12");
        click(signup, R.id.Register);
        // A mobile number already held by a user added through server.backend is refused in a
        // dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals(signup.getString(R.string.Mobile_a), alertText());

        type(signup, R.id.Mobile_No, "9000000003");
        click(signup, R.id.Register);
        waitFor(signup::isFinishing);
        final Verify_otp verify = next(signup, Verify_otp.class);
        String right = server.backend.lastOtp("9000000003");
        // Picks a code sure to differ from the right one: if the right code is 111111 the test
        // types 222222, otherwise it types 111111.
        typeOtp(verify, right.equals("111111") ? "222222" : "111111");
        click(verify, R.id.apply);
        waitFor(() -> alertText().equals(verify.getString(R.string.Msg_v)));
        // A wrong code leaves the user logged out.
        assertFalse(profile().getBoolean("hasLoggedIn", false));
        // Signup is already finishing, yet its Login_Here link still starts Login.
        click(signup, R.id.Login_Here);
        assertEquals(Login.class.getName(), shadowOf(signup).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void forgottenPasswordIsChangedThroughOtpAndOnlyTheNewOneLogsIn() throws Exception {
        server.backend.addUser("Kiran", "kiran@example.com", "9000000004", "oldpassword", "Male");
        final Login login = Robolectric.buildActivity(Login.class).setup().get();
        click(login, R.id.Forgot_Password);
        final Forgot_Password forgot = next(login, Forgot_Password.class);
        type(forgot, R.id.value, "9000000004");
        click(forgot, R.id.Submit);
        waitFor(forgot::isFinishing);
        final Verify_otp verify = next(forgot, Verify_otp.class);
        String right = server.backend.lastOtp("9000000004");
        typeOtp(verify, right.equals("111111") ? "222222" : "111111");
        click(verify, R.id.apply);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && alertText().equals(verify.getString(R.string.Msg_v)));
        // No screen opens after the wrong code, and the same Verify_otp accepts the right one
        // next.
        assertNull(shadowOf(verify).peekNextStartedActivity());
        typeOtp(verify, right);
        click(verify, R.id.apply);
        // Here success shows as a started activity rather than Verify_otp finishing.
        waitFor(() -> shadowOf(verify).peekNextStartedActivity() != null);
        final Forgot_pass reset = next(verify, Forgot_pass.class);
        type(reset, R.id.pass, "newpassword");
        type(reset, R.id.cpass, "newpassword");
        click(reset, R.id.reset);
        waitFor(() -> shadowOf(reset).peekNextStartedActivity() != null);
        final Login again = next(reset, Login.class);

        type(again, R.id.Email_Id, "kiran@example.com");
        type(again, R.id.Password, "oldpassword");
        click(again, R.id.Login_Now);
        // The old password is refused with a dialog and Login stays open.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertFalse(again.isFinishing());
        type(again, R.id.Password, "newpassword");
        click(again, R.id.Login_Now);
        waitFor(again::isFinishing);
        assertEquals("Kiran", profile().getString("name", null));
    }

    @Test
    public void profileEditIsSavedThroughOtp() throws Exception {
        Home home = loggedInHome("Anu", "anu@example.com", "9000000005");
        home.findViewById(R.id.nav_account).performClick();
        // Runs what the tab switch posted to the main looper, so the account panel exists before
        // it is clicked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        click(home, R.id.profile_panel);
        View_profile view = next(home, View_profile.class);
        click(view, R.id.edit);
        type(view, R.id.name_edit, "Anu Varma");
        type(view, R.id.mob_edit, "9000000006");
        click(view, R.id.female);
        click(view, R.id.save);
        waitFor(view::isFinishing);
        final Verify_otp verify = next(view, Verify_otp.class);
        typeOtp(verify, server.backend.lastOtp("9000000006"));
        click(verify, R.id.apply);
        // The verified edit opens View_profile again, showing the new name, mobile and gender.
        waitFor(() -> shadowOf(verify).peekNextStartedActivity() != null);
        View_profile updated = next(verify, View_profile.class);
        assertEquals("Anu Varma", ((TextView) updated.findViewById(R.id.name_view)).getText().toString());
        assertEquals("9000000006", ((TextView) updated.findViewById(R.id.mob_view)).getText().toString());
        assertTrue(((android.widget.RadioButton) updated.findViewById(R.id.female)).isChecked());
        assertEquals("Successfully Updated", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logoutClearsProfileOpensLoginAndTheTabShowsTheLoginPanel() throws Exception {
        Home home = loggedInHome("Dev", "dev@example.com", "9000000007");
        home.findViewById(R.id.nav_account).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // While logged in, the login panel is hidden.
        assertFalse(shown(home.findViewById(R.id.login_panel)));
        click(home, R.id.logout_panel);
        assertFalse(profile().getBoolean("hasLoggedIn", false));
        next(home, Login.class);
        // A new Home shows the account tab as it is after logout: login panel shown, profile panel
        // hidden.
        Home after = Robolectric.buildActivity(Home.class).setup().get();
        after.findViewById(R.id.nav_account).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(shown(after.findViewById(R.id.login_panel)));
        assertFalse(shown(after.findViewById(R.id.profile_panel)));
    }

    @Test
    public void signUpPopupShowsUntilClosedOnce() {
        Robolectric.buildActivity(Home.class).setup();
        // The sign-up popup appears on the first Home, and its close button dismisses it.
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        assertEquals("SIGN UP", ((TextView) popup.findViewById(R.id.signup1)).getText().toString());
        assertTrue(((TextView) popup.findViewById(R.id.sign_get)).getTypeface() != null);
        popup.findViewById(R.id.close).performClick();
        assertFalse(popup.isShowing());
        // Clearing the latest dialog lets the null check below prove that the second Home opened
        // no popup.
        ShadowDialog.reset();
        Robolectric.buildActivity(Home.class).setup();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void backOnHomeAsksThenExitsThroughMainActivity() {
        // commit writes synchronously, so Home sees the logged-in flag during setup.
        profile().edit().putBoolean("hasLoggedIn", true).commit();
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        home.onBackPressed();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("Are you sure want to exit?", alertText());
        ((android.support.v7.app.AlertDialog) ask).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(home.isFinishing());
        MainActivity main = next(home, MainActivity.class);
        // MainActivity finishes and starts nothing, which is the branch it takes when started with
        // EXIT set to true.
        assertTrue(main.isFinishing());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void backFromALoginOpenedWithoutFromStaysOnLogin() {
        // Login is built without a from extra; Back then starts no activity.
        Activity login = Robolectric.buildActivity(Login.class).setup().get();
        login.onBackPressed();
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
