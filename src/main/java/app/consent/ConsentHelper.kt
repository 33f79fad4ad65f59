package app.consent

import android.app.Activity
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform

/**
 * Runs the consent step: updates the consent information, shows the form when one is required and
 * then reports whether ads may be requested. A failed update reports what is already known.
 */
class ConsentHelper(private val activity: Activity) {
    private val consentInformation = UserMessagingPlatform.getConsentInformation(activity)

    fun gatherConsent(callback: ConsentCallback) {
        val params = ConsentRequestParameters.Builder().setTagForUnderAgeOfConsent(false).build()
        consentInformation.requestConsentInfoUpdate(
            activity,
            params,
            {
                UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity) {
                    callback.onConsentResult(consentInformation.canRequestAds())
                }
            },
            {
                callback.onConsentResult(consentInformation.canRequestAds())
            }
        )
    }
}
