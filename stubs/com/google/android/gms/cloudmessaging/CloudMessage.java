// Stand-in for Play services' CloudMessage (com.google.android.gms:play-services-cloud-messaging): a message as
// the intent that carried it.
package com.google.android.gms.cloudmessaging;

import android.content.Intent;

public final class CloudMessage {
    private final Intent intent;

    public CloudMessage(Intent intent) {
        this.intent = intent;
    }

    public Intent getIntent() {
        return intent;
    }
}
