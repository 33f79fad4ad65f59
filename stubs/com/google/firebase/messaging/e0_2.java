// Stand-in for Firebase Cloud Messaging's token store (com.google.firebase:firebase-messaging), under the name
// ads/splash/ListenerAdapter writes (e0_2, the type of FirebaseMessaging.l). Nothing is stored here.
package com.google.firebase.messaging;

public final class e0_2 {
}
