// Stand-in for the AppLovin SDK's internal one-argument function interface (obfuscated name r.a), which
// ads/splash/MultiCallbackListener implements for its JSON-array parsing lambda.
package r;

public interface a_2 {
    Object apply(Object input);
}
