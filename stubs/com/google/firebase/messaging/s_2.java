// Stand-in for Firebase Cloud Messaging's messaging analytics (com.google.firebase:firebase-messaging), under the
// name ads/splash/ListenerAdapter writes (s_2.b): the notification event is kept in the log.
package com.google.firebase.messaging;

import android.content.Intent;
import android.util.Log;

public final class s_2 {
    private s_2() {
    }

    public static void b(Intent intent) {
        Log.d("FirebaseMessaging", "Notification event: " + intent);
    }
}
