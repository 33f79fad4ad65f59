// Stand-in for RxJava 2's io.reactivex.functions.Action as the Firebase SDKs use it (RxJava 2 is not served),
// under the name ads/splash/DispatchAdapter implements.
package functions;

public interface Action {
    void run();
}
