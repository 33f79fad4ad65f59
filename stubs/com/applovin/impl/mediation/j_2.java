// Stand-in for an SDK-internal merged lambda (obfuscated name mediation.j) that ads.splash.MultiCallbackListener
// builds with a Remote Config object: the continuation run once two config fetches have ended. Its task
// answers whether the first fetch gave a value.
package com.applovin.impl.mediation;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class j_2 implements Continuation<Object, Task<Boolean>> {
    private final Task<?> first;

    public j_2(Object owner, Task<?> first, Task<?> second, int kind) {
        this.first = first;
    }

    @Override
    public Task<Boolean> then(Task<Object> task) {
        return Tasks.forResult(first.isSuccessful() && first.getResult() != null);
    }
}
