/*
 * Passes this fragment to AdLogger, then applies the selected wallpaper.
 */
package app.theme

import app.ads.AdLogger

class NextActionCallback(private val fragment: DetailSoundFragment) : () -> Unit {
    override fun invoke() {
        AdLogger.log(fragment, "onNextAction")
        fragment.applyWallpaper()
    }
}
