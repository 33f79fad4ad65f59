package ads.unit

import android.os.Bundle
import android.util.Log
import androidx.fragment.app.FragmentActivity
import app.adgroup.AdErrorCallback
import app.adgroup.ShowAdCallback
import app.theme.NextActionCallback
import app.theme.OnAdClickedCallback
import app.theme.OnAdShowedCallback
import ads.banner.AdPreloader
import ads.status.AdStatus
import ads.model.AdErrorResult
import com.ads.control.admob.AppOpenManager
import com.facebook.appevents.AppEventsLogger
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Forwards full-screen ad events to the caller's callbacks, passing the owning RewardAdUnit's
 * adUnitId to the click, impression and show handlers. A click first logs event_user_click_ads
 * with the unit id to Firebase Analytics and Facebook App Events, then asks AdPreloader to
 * preload. An impression marks the owner Shown, which makes isAvailable report true so the next
 * load can start. AppOpenManager's flag s is set true when content shows and false after the
 * dismiss callback runs. A failed show wraps the AdError in an AdErrorResult for onError.
 */
class FullScreenCallback(private val activity: FragmentActivity, private val owner: RewardAdUnit, private val onClick: OnAdClickedCallback, private val onDismiss: NextActionCallback, private val onError: AdErrorCallback, private val onImpression: ShowAdCallback, private val onShown: OnAdShowedCallback) : FullScreenContentCallback() {
    override fun onAdClicked() {
        val adUnitId = owner.adUnitId
        Log.d("AperoLogEventManager", "User click ad for ad unit $adUnitId.")
        val bundle = Bundle()
        bundle.putString("ad_unit_id", adUnitId)
        FirebaseAnalytics.getInstance(activity).logEvent("event_user_click_ads", bundle)
        AppEventsLogger.newLogger(activity).logEvent("event_user_click_ads", bundle)
        AdPreloader.getInstance().preload()
        onClick.invoke(owner.adUnitId)
    }

    override fun onAdDismissedFullScreenContent() {
        onDismiss.invoke()
        AppOpenManager.f().s = false
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        onError.invoke(AdErrorResult(adError))
    }

    override fun onAdImpression() {
        owner.statusState.value = AdStatus.Shown
        onImpression.invoke(owner.adUnitId)
    }

    override fun onAdShowedFullScreenContent() {
        onShown.invoke(owner.adUnitId)
        AppOpenManager.f().s = true
    }
}
