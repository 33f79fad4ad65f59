package app.ads

class SplashAdListener(private val splashActivity: SplashActivity) : h3.m_2() {
    override fun b() = splashActivity.onSplashFinished()
    override fun l() = splashActivity.onSplashFinished()

    override fun d(errorResult: i3.b_2) {
        val message = errorResult.a()
        // A background failure sets state 5 so onResume retries the ad instead of navigating now.
        if (message?.contains("in background") ?: false) {
            splashActivity.adState = 5
        } else {
            splashActivity.onSplashFinished()
        }
    }
}
