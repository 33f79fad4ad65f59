/*
 * A single object, built on first access, so every screen using a slot shares the same unit or
 * group and whatever ad it has loaded. Each unit ID is the shared prefix plus its own suffix.
 * Groups list their units as ID-to-name pairs, while the banners and the detail interstitial stand
 * alone. It also keeps one slot for the loading dialog.
 */
package ads.holder

import ads.dialog.LoadingAdsDialog
import ads.unit.BannerAdUnit
import ads.unit.InterstitialAdUnit
import app.adgroup.InterstitialAdGroup
import app.adgroup.NativeAdGroup
import app.adgroup.RewardAdGroup
import com.ads.control.admob.AppOpenManager

/**
 * Every ad slot of the app. A unit's name (the second of each pair) is also the remote-config key
 * that switches it; a group's remoteKey names the entry for the whole slot.
 */
object AdHolder {

    private const val ID = "ca-app-pub-0000000000000000/"

    val bannerUnit = BannerAdUnit(ID + "0000000001", "banner_splash", false)

    val bannerAdUnit = BannerAdUnit(ID + "0000000002", "banner_home", false)

    val banner = BannerAdUnit(ID + "0000000003", "banner_detail", false)

    // High floor first, then the normal floor: the order of setEnabled's flags.
    val interstitialGroup = InterstitialAdGroup(
        arrayOf(ID + "0000000004" to "inter_splash_high", ID + "0000000005" to "inter_splash")
    )

    /**
     * The detail interstitial is a single unit, not a group.
     */
    val interstitialUnit = InterstitialAdUnit(ID + "0000000006", "inter_detail")

    /**
     * A getter, not a stored value, so each read calls AppOpenManager.getInstance().
     */
    val appOpenUnit: AppOpenManager get() = AppOpenManager.getInstance()

    /**
     * In every two-unit group, the high or 2floor unit comes first.
     */
    val nativeLanguage = NativeAdGroup(
        "native_language", "native_language",
        arrayOf(ID + "0000000007" to "native_language_high", ID + "0000000008" to "native_language")
    )

    /**
     * A separate group object with its own unit IDs and keys, apart from nativeLanguage.
     */
    val nativeLanguageDup = NativeAdGroup(
        "native_language_dup", "native_language_dup",
        arrayOf(ID + "0000000009" to "native_language_dup_high", ID + "0000000010" to "native_language_dup")
    )

    val nativePermission = NativeAdGroup(
        "native_permission", "native_permission",
        arrayOf(ID + "0000000011" to "native_permission_high", ID + "0000000012" to "native_permission")
    )

    // The full-screen page between the onboarding pages.
    val nativeAdGroup = NativeAdGroup(
        "native_onboarding_full_screen", "native_onboarding_full_screen",
        arrayOf(ID + "0000000013" to "native_onboarding_full_screen")
    )

    // One group per onboarding page (0, 1, 2), each with the 2-floor and the normal unit.
    val defaultAdGroup = NativeAdGroup(
        "native_onboarding_1", "native_onboarding",
        arrayOf(ID + "0000000014" to "native_onboarding_2floor", ID + "0000000015" to "native_onboarding")
    )

    /**
     * The three onboarding groups share the second argument and the unit names. They differ only
     * in the first argument and the unit IDs.
     */
    val adGroupOne = NativeAdGroup(
        "native_onboarding_2", "native_onboarding",
        arrayOf(ID + "0000000016" to "native_onboarding_2floor", ID + "0000000017" to "native_onboarding")
    )

    val adGroupTwo = NativeAdGroup(
        "native_onboarding_3", "native_onboarding",
        arrayOf(ID + "0000000018" to "native_onboarding_2floor", ID + "0000000019" to "native_onboarding")
    )

    val exitNativeAdGroup = NativeAdGroup(
        "native_exit", "native_exit",
        arrayOf(ID + "0000000020" to "native_exit")
    )

    val homeGroup = NativeAdGroup(
        "native_home", "native_home",
        arrayOf(ID + "0000000021" to "native_home")
    )

    val nativeGroup = NativeAdGroup(
        "native_detail", "native_detail",
        arrayOf(ID + "0000000022" to "native_detail")
    )

    val nativeApplyTheme = NativeAdGroup(
        "native_apply_theme", "native_apply_theme",
        arrayOf(ID + "0000000023" to "native_apply_theme")
    )

    val nativeLoadingTheme = NativeAdGroup(
        "native_loading_theme", "native_loading_theme",
        arrayOf(ID + "0000000024" to "native_loading_theme")
    )

    /**
     * Takes one key, unlike the native groups, which take two strings.
     */
    val rewardGroup = RewardAdGroup("reward_theme", arrayOf(ID + "0000000025" to "reward_theme"))

    /**
     * Starts null, and this object never sets or clears it.
     */
    var loadingDialog: LoadingAdsDialog? = null
}
