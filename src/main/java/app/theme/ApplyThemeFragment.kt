/*
 * Shows the screen reached once theme loading finishes: a native ad in the ad container, the
 * chosen sound's thumbnail, and an apply button. The sound and theme type come from the fragment
 * arguments set by LoadingThemeFragment. The companion prepares the shared apply-theme native ad
 * slot, and LoadingThemeFragment calls it before this screen exists, so the ad can already be
 * loading when setupView shows it.
 */
package app.theme

import android.content.Context
import android.os.Build
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import ads.banner.showNativeAd
import ads.banner.adsEnabled
import ads.holder.AdHolder
import app.layouts.FragmentLoadDoneThemeBinding
import com.bumptech.glide.Glide
import com.xmassanta.livewallpaper.santaclaus.R
import kotlinx.coroutines.flow.MutableStateFlow
import model.SoundItem
import model.TabType as ThemeType
import remoteconfig.BooleanRemoteParser
import ui.fragment.BaseFragment

class ApplyThemeFragment : BaseFragment<FragmentLoadDoneThemeBinding>() {
    private val adLoadedState = MutableStateFlow(false)

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentLoadDoneThemeBinding.bind(inflater.inflate(R.layout.fragment_load_done_theme, container, false))

    companion object RemoteFlagInitializer {

        // When adsEnabled is false, the slot is disabled without reading preferences. In both
        // branches it is then set to auto-reload and load is called, so load runs even for a
        // disabled slot.
        fun initRemoteConfigFlag(context: FragmentActivity) {
            // The remote flag is only read when ads are enabled at all
            val isEnabled = if (adsEnabled) {
                val key = AdHolder.nativeApplyTheme.remoteKey
                val sharedPrefs = context.getSharedPreferences("remote_config", Context.MODE_PRIVATE)
                // getString returns a nullable String, so the elvis operator keeps the value
                // non-null for the parser.
                val status = sharedPrefs.getString(key, "") ?: ""
                BooleanRemoteParser.parse(status, defaultValue = true)
            } else {
                false
            }

            // The enabled flag and auto-reload are set before load, so the load call sees the
            // final settings.
            AdHolder.nativeApplyTheme.setEnabled(isEnabled)
            AdHolder.nativeApplyTheme.setAutoReload(true)
            AdHolder.nativeApplyTheme.load(context)
        }
    }

    override fun setupView() {
        val context = requireActivity()

        showNativeAd(
            context,
            AdHolder.nativeApplyTheme,
            binding.frAds,
            R.layout.layout_native_ads_language_new,
            adLoadedState
        )

        // "sound" must be present in the arguments: the non-null assertion throws if it is
        // missing. API 33 and later use the typed overload; older versions use the deprecated
        // untyped call.
        val soundSelected: SoundItem = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            arguments?.getParcelable("sound", SoundItem::class.java)!!
        else
            @Suppress("DEPRECATION") arguments?.getParcelable<SoundItem>("sound")!!

        // The theme type may be null here and is passed on unchecked, but SoundThemeClickListener
        // asserts it non-null when the button is clicked.
        val themeType: ThemeType? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            arguments?.getSerializable("themeType", ThemeType::class.java)
        else
            @Suppress("DEPRECATION") arguments?.getSerializable("themeType") as? ThemeType

        binding.btnApplyTheme.setOnClickListener(SoundThemeClickListener(this, soundSelected, themeType))

        Glide.with(binding.imgApplyPicture)
            .load(soundSelected.thumbnail)
            .into(binding.imgApplyPicture)

        DetailSoundFragment.RewardStateUpdater.updateRewardState(soundSelected.rewardKey, context)
    }
}
