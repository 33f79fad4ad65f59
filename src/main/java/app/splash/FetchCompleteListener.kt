package app.splash

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * Remote config fetch result of the splash: a successful fetch is written into the "remote_config"
 * preferences; either way the splash goes on.
 */
class FetchCompleteListener(
    private val activity: BaseSplashActivity,
    private val remoteConfig: FirebaseRemoteConfig
) : OnCompleteListener<Boolean> {
    override fun onComplete(task: Task<Boolean>) {
        if (task.isSuccessful) saveRemoteConfig(activity, remoteConfig)
        activity.goToMainScreen()
    }
}
