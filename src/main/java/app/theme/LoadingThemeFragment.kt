/*
 * Shows a loading screen that fills a progress bar and fades in the sound thumbnail over about
 * three seconds, then replaces itself with ApplyThemeFragment. Each tick is one Runnable that
 * reposts itself on the main-thread handler until progress reaches 100. If the fragment is not
 * resumed at that point, navigation is stored in pendingAction and onResume runs it. During
 * loading, the fragment also starts the apply-theme ad and the loading-theme native ad.
 */
package app.theme

import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import ads.banner.adsEnabled
import ads.banner.showNativeAd
import ads.holder.AdHolder
import app.layouts.LoadingThemeBinding
import app.splash.BaseActivity
import com.bumptech.glide.Glide
import com.xmassanta.livewallpaper.santaclaus.R
import kotlinx.coroutines.flow.MutableStateFlow
import model.SoundItem
import model.TabType as ThemeType
import remoteconfig.BooleanRemoteParser
import remoteconfig.RemoteStringReader
import ui.fragment.BaseFragment

class LoadingThemeFragment : BaseFragment<ViewBinding>() {
    private val handler = Handler(Looper.getMainLooper())
    private lateinit var adLoadedState: MutableStateFlow<Boolean>
    /**
     * Set in onResume and cleared in onPause. Navigation runs directly only while this is true.
     */
    private var isResumed = false
    // Navigation postponed until the fragment is resumed again
    private var pendingAction: (() -> Unit)? = null

    init {
        adLoadedState = MutableStateFlow(false)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return LoadingThemeBinding.bind(
            inflater.inflate(
                R.layout.fragment_loading_theme,
                container,
                false
            )
        )
    }

    override fun setupView() {
        val context = requireActivity()
        // Starts the next screen's ad slot now, so its native ad can load while the progress bar
        // runs.
        ApplyThemeFragment.RemoteFlagInitializer.initRemoteConfigFlag(context)

        val sound: SoundItem = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable("sound", SoundItem::class.java)!!
        } else {
            @Suppress("DEPRECATION")
            arguments?.getParcelable<SoundItem>("sound")!!
        }

        // Unlike ApplyThemeFragment, the theme type is required here, and a missing value throws.
        val themeType: ThemeType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getSerializable("themeType", ThemeType::class.java)!!
        } else {
            @Suppress("DEPRECATION")
            (arguments?.getSerializable("themeType")!! as ThemeType)
        }

        Glide.with((binding as LoadingThemeBinding).imgApplyPicture)
            .load(sound.thumbnail)
            .into((binding as LoadingThemeBinding).imgApplyPicture)

        var progress = 0
        val totalDuration = 3000L
        val interval = 30L
        // Integer division: 100 * 30 / 3000 = 1, giving 100 ticks of 30 ms, about 3 s in total. An
        // interval below 30 would yield 0, and progress would never advance.
        val stepProgress = (100 * interval / totalDuration).toInt()

        val progressRunnable = object : Runnable {
            override fun run() {
                // isAdded is checked first because requireActivity throws on a detached fragment.
                // Returning here also ends the repost chain.
                if (!isAdded || requireActivity().isFinishing || requireActivity().isDestroyed) return
                if (progress < 100) {
                    progress += stepProgress

                    (binding as LoadingThemeBinding).progressBar.progress = progress
                    handler.postDelayed(this, interval)

                    // Opacity follows progress but never drops below 0.4. For example, progress 20
                    // gives 0.2, raised to 0.4, while progress 70 gives 0.7.
                    var alpha = progress / 100f
                    if (alpha < 0.4f) alpha = 0.4f

                    (binding as LoadingThemeBinding).imgApplyPicture.alpha = alpha
                } else {
                    // Once progress reaches 100, the runnable no longer reposts itself, so this
                    // branch runs once. It pops the loading screen and shows ApplyThemeFragment
                    // with the same sound and theme type.
                    val navigateAction: () -> Unit = {
                        navigateBack()
                        (requireActivity() as BaseActivity<*>).showFragment(
                            ApplyThemeFragment().apply {
                                arguments = Bundle().apply {
                                    putParcelable("sound", sound)
                                    putSerializable("themeType", themeType)
                                }
                            }
                        )
                    }
                    if (isResumed) {
                        navigateAction()
                    } else {
                        pendingAction = navigateAction
                    }
                }
            }
        }
        handler.post(progressRunnable)

        // Enabled only when ads are on and the remote flag parses as true, with true as the parser
        // default.
        AdHolder.nativeLoadingTheme.setEnabled(
            adsEnabled &&
                    BooleanRemoteParser.parse(
                        RemoteStringReader.read(
                            requireContext(),
                            AdHolder.nativeLoadingTheme.remoteKey
                        ), defaultValue = true
                    )
        )

        // Loading starts before showNativeAd binds the slot to the ad container.
        AdHolder.nativeLoadingTheme.load(requireActivity())

        showNativeAd(
            requireActivity(),
            AdHolder.nativeLoadingTheme,
            (binding as LoadingThemeBinding).frAds,
            R.layout.layout_native_ads_language_new,
            adLoadedState
        )
    }

    override fun onPause() {
        super.onPause()
        isResumed = false
    }

    override fun onResume() {
        super.onResume()
        isResumed = true
        // The postponed navigation runs at most once because it is cleared right after.
        pendingAction?.invoke()
        pendingAction = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the pending progress tick and any other posted runnables, so none run after the
        // view is gone.
        handler.removeCallbacksAndMessages(null)
    }
}
