// Stand-in for an internal class of the ad helper library (com.ads.control) that app.theme.InterstitialLoader
// reaches under this obfuscated name (the library is not available here). Called members only.
package d3

/** The helper library's ad manager singleton, created lazily by its callers. */
class AdManager {
    companion object {
        @JvmStatic
        var instance: AdManager? = null
    }
}
