/*
 * One adapter object implements several unrelated callback interfaces and forwards each call to a
 * static helper or to fields of the owner object it wraps. Every method casts owner to its own
 * expected type, so an instance works only for the interface whose method matches the owner it was
 * built with. Calling any other method throws ClassCastException. The methods share no state
 * beyond owner.
 */
package ads.splash;

import android.util.Log;
import android.view.View;

import com.applovin.impl.vb_2;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.perf.config.RemoteConfigManager;
import com.vungle.ads.i0_2;

import app.dispatch.c0_2;

import org.json.JSONArray;

public final class MultiCallbackListener implements AppLovinSdk.SdkInitializationListener, vb_2.a_2, r.a_2, com.facebook.internal.l_2.a_2,
        io.reactivex.functions.Predicate, OnSuccessListener, SuccessContinuation, com.vungle.ads.internal.h_2.b_2 {
    public final Object owner;

    public MultiCallbackListener(Object obj) {
        this.owner = obj;
    }

    @Override
    public final Object a() {
        return com.applovin.impl.adview.a_2.p((com.applovin.impl.adview.a_2) this.owner);
    }

    @Override
    public final Object apply(Object obj) {
        return com.applovin.impl.sdk.ad.b_2.y((com.applovin.impl.sdk.ad.b_2) this.owner, (JSONArray) obj);
    }

    @Override
    public final void e(boolean enabled) {
        // When enabled is true, the owner string is parsed into an l6.a_2. The result is passed on
        // only if its b and c fields are set, and any exception from parsing or passing is
        // swallowed so it never reaches the caller.
        String str = (String) this.owner;
        int i = s5.l_2.b;
        if (enabled) {
            try {
                l6.a_2 data = new l6.a_2(str);
                if (data.b != null && data.c != null) {
                    h6.e_2.g(data.a, data.toString());
                }
            } catch (Exception unused) {
            }
        }
    }

    @Override
    public final void onImpression(View view) {
        i0_2.c((i0_2) this.owner, view);
    }

    @Override
    public final void onSdkInitialized(AppLovinSdkConfiguration appLovinSdkConfiguration) {
        // A successful AppLovin SDK initialization is reported to the owner AdCallback through
        // onClick.
        AdCallback adCallback = (AdCallback) this.owner;
        Log.d("AppLovin", "init: applovin success");
        adCallback.onClick();
    }

    @Override
    public final void onSuccess(Object obj) {
        RemoteConfigManager.a((RemoteConfigManager) this.owner, (Boolean) obj);
    }

    @Override
    public final boolean test(Object obj) {
        c0_2 handler = (c0_2) this.owner;
        oc.c_2 campaign = (oc.c_2) obj;
        // When the owner's k.b flag is true, every campaign passes without a time check.
        boolean skipCheck = handler.k.b;
        boolean result = true;
        if (!skipCheck) {
            long start = 0;
            long end = 0;
            boolean hasPayload = false;
            // If the first check on campaign.l() matches, the bounds come from o(); if the second
            // matches, they come from j(). A campaign matching neither fails.
            if (x.g_2.a(campaign.l(), 1)) {
                start = campaign.o().k();
                end = campaign.o().h();
                hasPayload = true;
            } else if (x.g_2.a(campaign.l(), 2)) {
                start = campaign.j().k();
                end = campaign.j().h();
                hasPayload = true;
            }
            // Passes only while the current time lies strictly between start and end
            if (hasPayload) {
                long now = handler.d.a();
                result = now > start && now < end;
            } else {
                result = false;
            }
        }
        return result;
    }

    @Override
    public final Task then(Object obj) {
        ec.d_2 config = (ec.d_2) this.owner;
        Void unused = (Void) obj;
        Task<fc.e_2> firstTask = config.d.b();
        Task<fc.e_2> secondTask = config.e.b();
        // Tasks.whenAllComplete finishes once both tasks end, whether they succeed or fail. The
        // continuation then runs on config.c's executor with both tasks available to it.
        Task whenAllComplete = Tasks.whenAllComplete(firstTask, secondTask);
        com.applovin.impl.mediation.j_2 continuation = new com.applovin.impl.mediation.j_2(config, firstTask, secondTask, 4);
        return whenAllComplete.continueWithTask(config.c, continuation);
    }
}
