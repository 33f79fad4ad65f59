/*
 * When invoked, it starts OnBoardingActivity2 from the given language screen, passing true.
 */
package app.ads

import com.talvinia.app.firstopen.LanguageFO1Activity
import com.talvinia.app.firstopen.obd2.OnBoardingActivity2

class OpenOnboardingAction(private val activity: LanguageFO1Activity) : Function0<Unit> {
    override fun invoke() {
        OnBoardingActivity2.Launcher.start(activity, true)
    }
}
