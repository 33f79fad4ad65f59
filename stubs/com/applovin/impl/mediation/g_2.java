// Stand-in for an AppLovin SDK internal mediation-adapter wrapper (obfuscated name mediation.g); e is the show step
// reached from ads.splash.SequencedTaskRunnable, which records what it was asked to show and where.
package com.applovin.impl.mediation;

import android.app.Activity;

import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters;

public class g_2 {
    public MaxAdapterResponseParameters parameters;
    public Activity activity;

    public static void e(g_2 adapter, MaxAdapterResponseParameters parameters, Activity activity) {
        adapter.parameters = parameters;
        adapter.activity = activity;
    }
}
