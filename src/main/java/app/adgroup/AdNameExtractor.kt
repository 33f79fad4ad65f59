/*
 * Function object that maps an interstitial unit to its adUnitName.
 */
package app.adgroup

import ads.unit.InterstitialAdUnit

object AdNameExtractor : (InterstitialAdUnit) -> String {
    override fun invoke(p1: InterstitialAdUnit): String = p1.adUnitName
}
