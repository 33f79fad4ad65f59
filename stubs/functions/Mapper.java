// Stand-in for RxJava 2's io.reactivex.functions.Function as Firebase In-App Messaging uses it (RxJava 2 is not
// served; RxJava 3's Function does not take the nullable values these lambdas pass), under the name
// ads/splash/ListenerAdapter implements.
package functions;

public interface Mapper {
    Object apply(Object input);
}
