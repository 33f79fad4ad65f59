// Stand-in for Play services' cloud-messaging Rpc (com.google.android.gms:play-services-cloud-messaging). No
// Play services here, so there is never proxied notification data: the task completes with null.
package com.google.android.gms.cloudmessaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class Rpc {
    public Task<CloudMessage> getProxiedNotificationData() {
        return Tasks.forResult(null);
    }
}
