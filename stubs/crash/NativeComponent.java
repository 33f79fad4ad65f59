// Stand-in for Firebase Crashlytics' native (NDK) crash component interface, under the name
// ads/splash/ListenerAdapter reaches.
package crash;

public interface NativeComponent {
}
