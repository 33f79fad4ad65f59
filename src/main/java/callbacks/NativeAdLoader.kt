package callbacks

import ads.splash.AdCallback

/**
 * Loader of MAX native ads.
 */
class NativeAdLoader {
    /** What a MAX native load reports to. */
    open class Callback : AdCallback()
}
