// Stand-in for AppMetrica's AppMetricaConfig (io.appmetrica.analytics:analytics): the activation settings.
// Only its type is used here (ads/splash/SequencedTaskRunnable).
package io.appmetrica.analytics;

public final class AppMetricaConfig {
}
