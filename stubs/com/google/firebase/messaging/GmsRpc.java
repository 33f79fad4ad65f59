// Stand-in for Firebase Cloud Messaging's GmsRpc (com.google.firebase:firebase-messaging): holds the RPC to
// Play services (c) that ads/splash/ListenerAdapter reaches as FirebaseMessaging.d.c.
package com.google.firebase.messaging;

import com.google.android.gms.cloudmessaging.Rpc;

public final class GmsRpc {
    public final Rpc c = new Rpc();
}
