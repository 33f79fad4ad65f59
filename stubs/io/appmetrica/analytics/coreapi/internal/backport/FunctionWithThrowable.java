// Stand-in for AppMetrica's FunctionWithThrowable (io.appmetrica.analytics:analytics-core-api): a function that
// may throw.
package io.appmetrica.analytics.coreapi.internal.backport;

public interface FunctionWithThrowable<I, O> {
    O apply(I input) throws Throwable;
}
