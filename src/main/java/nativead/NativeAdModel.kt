package nativead

import android.app.Activity
import android.content.Context

/**
 * One native ad request of a screen: [activity] is the screen that loads and shows the ad.
 */
class NativeAdModel(val context: Context, val activity: Activity, val callback: NativeAdCallback)
