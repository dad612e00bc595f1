/*
 * Tests for the app's Firebase messaging service. They call onMessageReceived directly with
 * data-only RemoteMessages and check the broadcast it sends, the notification channel and the
 * notification it posts. Posting is not immediate, so tests poll, or sleep and then idle, before
 * counting notifications.
 */
package com.pellevan.myticketbuddy;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;
import com.pellevan.myticketbuddy.utilities.MyFirebaseMessagingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushTest extends AppTestBase {

    /**
     * The application's NotificationManager, whose Robolectric shadow lists every posted
     * notification.
     */
    private static NotificationManager notifications() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void anOfferMessageIsBroadcastAndPostedWithItsPicture() throws Exception {
        // create() runs the service's onCreate without any binding.
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        Map<String, String> data = new HashMap<>();
        data.put("title", "Weekend offer");
        data.put("message", "10% off all trips");
        // The picture URL points at the test server, so the image download is answered locally.
        data.put("img_url", server.base() + "img/notification.png");
        data.put("offer_type", "3");
        service.onMessageReceived(new RemoteMessage(data));

        List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // The offer broadcast is expected to be the last one sent.
        Intent offer = broadcasts.get(broadcasts.size() - 1);
        assertEquals("Offer_Received", offer.getAction());
        // The message data arrives as a Bundle under the Position extra, and offer_type reads back
        // from it.
        assertEquals("3", ((Bundle) offer.getParcelableExtra("Position")).getString("offer_type"));
        assertTrue(notifications().getNotificationChannel("MTB") != null);

        // The test polls until exactly one notification is posted.
        waitFor(() -> shadowOf(notifications()).getAllNotifications().size() == 1);
        Notification posted = shadowOf(notifications()).getAllNotifications().get(0);
        assertEquals("Weekend offer", posted.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("10% off all trips", posted.extras.getString(Notification.EXTRA_TEXT));
        // The downloaded image is attached as the notification's picture.
        assertTrue(posted.extras.containsKey(Notification.EXTRA_PICTURE));
    }

    @Test
    public void aMessageWithNoPictureIsPostedWithout() throws Exception {
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        Map<String, String> data = new HashMap<>();
        data.put("title", "Plain news");
        data.put("message", "No picture");
        // No img_url key is given this time.
        service.onMessageReceived(new RemoteMessage(data));
        waitFor(() -> shadowOf(notifications()).getAllNotifications().size() == 1);
        Notification posted = shadowOf(notifications()).getAllNotifications().get(0);
        assertEquals("Plain news", posted.extras.getString(Notification.EXTRA_TITLE));
        assertFalse(posted.extras.containsKey(Notification.EXTRA_PICTURE));
    }

    @Test
    public void aMessageWithNoDataPostsNothing() throws Exception {
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        service.onMessageReceived(new RemoteMessage(Collections.<String, String>emptyMap()));
        // Sleeping and then idling give any background work a chance to post. A zero count then
        // means nothing was posted, not that it was still pending.
        Thread.sleep(300);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(0, shadowOf(notifications()).getAllNotifications().size());
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().isEmpty());
    }
}
