package app.splash

import androidx.viewbinding.ViewBinding

/**
 * Base of the splash screen: once remote config has been fetched, [goToMainScreen] shows the splash
 * ad or goes straight to [onSplashFinished], which routes to the next screen.
 */
abstract class BaseSplashActivity : BaseActivity<ViewBinding>() {
    /**
     * While true, the ad callbacks do not navigate.
     */
    var navigationBlocked = false

    abstract fun onSplashFinished()

    abstract fun goToMainScreen()
}
