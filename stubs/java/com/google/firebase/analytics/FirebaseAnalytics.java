/*
 * Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics), which no registry here serves.
 * It keeps each logged event in memory and writes it to the log; nothing leaves the device.
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class FirebaseAnalytics {

    private static FirebaseAnalytics instance;

    /** The events logged so far, in order, as "name: params". */
    public final List<String> events = new ArrayList<>();

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    /**
     * Every event name is kept here; Firebase drops events with invalid names.
     */
    public void logEvent(String name, Bundle params) {
        String event = name + ": " + params;
        events.add(event);
        Log.d("FirebaseAnalytics", event);
    }
}
