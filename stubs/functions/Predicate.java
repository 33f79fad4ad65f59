// Stand-in for RxJava 2's io.reactivex.functions.Predicate as Firebase In-App Messaging uses it (RxJava 2 is not
// served), under the name ads/splash/ListenerAdapter and MultiCallbackListener implement.
package functions;

public interface Predicate {
    boolean test(Object value);
}
