// Stand-in for AppMetrica's ActivationBarrierCallback (io.appmetrica.analytics:analytics-core-api): told when the
// wait for activation ends.
package io.appmetrica.analytics.coreapi.internal.servicecomponents;

public interface ActivationBarrierCallback {
    void onWaitFinished();
}
