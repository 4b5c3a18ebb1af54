// Stand-in for the app's push-notification module (com.notifications.firebase.services.MessagingService,
// built on Firebase Cloud Messaging; neither the module nor firebase-messaging is available here). There
// are no push messages without Firebase, so initialize only notes in Logcat that push is off.
package com.notifications.firebase.services;

import android.content.Context;
import android.util.Log;

public final class MessagingService {
    private MessagingService() {
    }

    public static void initialize(Context context) {
        Log.i("MessagingService", "push messages are not available (stand-in)");
    }
}
