/*
 * Stand-in for Firebase Cloud Messaging's service base class (com.google.firebase:firebase-messaging),
 * which no registry here serves. The host (on a device, Google Play services; here, a test) creates the
 * service and calls onMessageReceived and onNewToken on it.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }
}
