package ads.banner

import android.view.View
import app.ads.AdLogger
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner

/**
 * Shows the slot once the ad view is in it.
 */
fun showAds(layout: FrameLayout, owner: LifecycleOwner) {
    AdLogger.log(owner, "showAds: ${layout.childCount} view(s) in $layout")
    layout.visibility = View.VISIBLE
}
