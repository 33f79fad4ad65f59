package app.adgroup

import ads.unit.InterstitialAd2
import android.util.Log

/**
 * Logs the click, then hands only the unit id to onClicked.
 */
@Suppress("FunctionName")
fun ShowAdsOnClicked(
    ad: InterstitialAd2,
    onClicked: (String) -> Unit,
): () -> Unit = {
    val adUnitName = ad.adUnitName
    val adUnitId = ad.adUnitId
    Log.i(TAG, "showAds: $adUnitName $adUnitId onAdClicked")
    onClicked(adUnitId)
}
