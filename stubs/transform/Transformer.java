// Stand-in for an SDK-internal one-argument transform (the AppLovin JSON-to-ad helpers implement it), under the
// name ads/splash/DispatchAdapter and ListenerAdapter implement.
package transform;

public interface Transformer {
    Object apply(Object input);
}
