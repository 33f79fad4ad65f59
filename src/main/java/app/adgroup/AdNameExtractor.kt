package app.adgroup

import ads.unit.InterstitialAd2

/**
 * Function object mapping an ad to its adUnitName, for places expecting a function value.
 */
object AdNameExtractor : (InterstitialAd2) -> String {
    override fun invoke(p1: InterstitialAd2): String = p1.adUnitName
}
