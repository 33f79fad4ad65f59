package events

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * The app's one event bus. Events reach the subscribers on the posting thread; a subscriber keeps
 * the returned Disposable (fragments put it in their disposables) and disposes it when done.
 */
object EventBus {
    val events: PublishSubject<Any> = PublishSubject.create()

    fun post(event: Any) {
        events.onNext(event)
    }

    /** Subscribes to the events of type [T]; `subscribe<Any>` receives every event. */
    inline fun <reified T : Any> subscribe(noinline handler: (T) -> Unit): Disposable {
        val typed: Observable<T> = events.ofType(T::class.java)
        return typed.subscribe { handler(it) }
    }
}
