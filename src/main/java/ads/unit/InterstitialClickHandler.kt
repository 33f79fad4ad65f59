/*
 * Click callback that notifies the shared AdPreloader, then runs onClicked.
 */
package ads.unit

import ads.banner.AdPreloader

class InterstitialClickHandler(
    private val onClicked: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        AdPreloader.instance.onAdClicked()
        onClicked()
    }
}
