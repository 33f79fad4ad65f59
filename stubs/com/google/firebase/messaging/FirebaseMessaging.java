// Stand-in for Firebase Cloud Messaging's FirebaseMessaging (com.google.firebase:firebase-messaging), only the
// internal fields that ads/splash/ListenerAdapter reads in its messaging branch: the token store (l), the RPC
// to Play services (d) and the executor (g). No messages arrive here.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.TaskExecutors;

import java.util.concurrent.Executor;

public final class FirebaseMessaging {
    public static e0_2 l;

    public final GmsRpc d = new GmsRpc();
    public final Executor g = TaskExecutors.MAIN_THREAD;
}
