/*
 * Routes a tap to one of three screens, chosen by kind: 0 closes the first-open language screen, 1
 * advances or finishes onboarding, and any other value logs two analytics events and applies the
 * choice in a DetailSoundFragment. target is cast to the type that kind implies, so a mismatched
 * pair throws ClassCastException on click.
 */
package app.ads

import analytics.AnalyticsHolder
import android.content.Intent
import android.view.View
import app.theme.DetailSoundFragment
import com.talvinia.app.App
import com.talvinia.app.firstopen.FirstOpenLanguageActivityNew
import com.talvinia.app.firstopen.OnBoardingActivity
import com.talvinia.app.ui.activity.MainActivity

class ActionClickListener(private val target: Any, private val kind: Int) :
    View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val activity = target as FirstOpenLanguageActivityNew
                activity.finish()
            }
            1 -> {
                val activity = target as OnBoardingActivity
                // Page 2 is treated as the last page. From it, MainActivity starts as a fresh task
                // that clears the back stack, and only then is the onboarding-complete flag
                // stored.
                if (activity.currentPage != 2) {
                    activity.binding.viewPager.currentItem = activity.currentPage + 1
                } else {
                    val intent = Intent(activity, MainActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.putExtra("IS_FIRST_OPEN", true)
                    activity.startActivity(intent)
                    App.SharePreferenceAccessor.getSharePreference()
                        .putBoolean("IS_COMPLETE_ONBOARDING", true)
                }
            }
            else -> {
                val fragment = target as DetailSoundFragment
                val detailEvent = "APPLY_CATE_" + fragment.themeType.toString()
                // take(40) trims names to 40 characters, the Firebase Analytics limit for event
                // names; a longer name is cut rather than rejected.
                AnalyticsHolder.firebaseAnalytics?.logEvent(detailEvent.take(40), null)
                // Built from the selected sound's code and the theme type, so it can pass 40
                // characters more easily than the category event.
                val detailEv = "apply_${fragment.soundSelected.code}_${fragment.themeType.toString()}"
                AnalyticsHolder.firebaseAnalytics?.logEvent(detailEv.take(40), null)
                fragment.applyWallpaper()
            }
        }
    }

}
