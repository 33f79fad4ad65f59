package ads.model

import com.google.android.gms.ads.nativead.NativeAd

/**
 * A loaded AdMob native ad, with the layout it was loaded for.
 */
class NativeAdWrapper(@JvmField val nativeAd: NativeAd) {
    @JvmField var layoutRes: Int = 0
}
