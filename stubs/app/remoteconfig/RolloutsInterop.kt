// Stand-in for a Google datatransport / Firebase internal that app.callbacks.CallbackRouter reaches under
// this decompiler-given name (the SDK is not available here). Called members only.
package app.remoteconfig

import app.crash.RolloutsSubscriber

/** Remote Config's interop entry for rollout subscribers. */
class RolloutsInterop {
    val subscribers = mutableListOf<RolloutsSubscriber>()

    fun registerSubscriber(subscriber: RolloutsSubscriber) {
        subscribers.add(subscriber)
    }
}
