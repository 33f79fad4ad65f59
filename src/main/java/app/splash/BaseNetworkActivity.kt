package app.splash

import androidx.viewbinding.ViewBinding
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * A screen that fetches remote config before it goes on. The fetched values are written into the
 * "remote_config" preferences, then [markNeedsRefresh] runs once, also when the fetch fails or
 * takes longer than the timeout.
 */
abstract class BaseNetworkActivity<VB : ViewBinding> : BaseActivity<VB>() {
    var needsRefresh = false
    private var remoteConfigDone = false

    open fun markNeedsRefresh() {
        needsRefresh = true
    }

    fun setupRemoteConfig(timeoutMs: Long) {
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        val timeout = Runnable { onRemoteConfigDone() }
        binding.root.postDelayed(timeout, timeoutMs)
        remoteConfig.fetchAndActivate().addOnCompleteListener(this) { task ->
            binding.root.removeCallbacks(timeout)
            if (task.isSuccessful) saveRemoteConfig(this, remoteConfig)
            onRemoteConfigDone()
        }
    }

    private fun onRemoteConfigDone() {
        if (remoteConfigDone) return
        remoteConfigDone = true
        markNeedsRefresh()
    }
}
