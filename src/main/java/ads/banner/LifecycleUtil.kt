/*
 * These helpers collect a flow from the owner's lifecycleScope only while the lifecycle is at
 * least a given state, and return the launched Job.
 */
package ads.banner

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

fun <T> LifecycleOwner.collectOnLifecycle(
    flow: Flow<T>,
    state: Lifecycle.State,
    action: suspend (value: T) -> Unit
): Job =
    lifecycleScope.launch {
        // Collection is cancelled below the state and restarts from the beginning each time the
        // state is reached again.
        repeatOnLifecycle(state) {
            flow.collect(action)
        }
    }

fun <T> LifecycleOwner.collectLatestOnResume(flow: Flow<T>, action: suspend (value: T) -> Unit): Job =
    lifecycleScope.launch {
        repeatOnLifecycle(Lifecycle.State.RESUMED) {
            // A newer value cancels an action that is still suspended.
            flow.collectLatest(action)
        }
    }
