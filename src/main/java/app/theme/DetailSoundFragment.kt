/*
 * Shows one selected SoundItem full screen and lets the user apply it as a live wallpaper. When
 * the item is a reward item and the user isn't premium, a rewarded ad comes first. setupView reads
 * the item from the arguments, then either plays its video muted and looping on a TextureView or
 * shows its image, and wires the two buttons. applyWallpaper shows a blocking progress dialog,
 * runs SetWallpaperAction on a worker thread and arms a 7-second timeout; the system screen's
 * answer comes back through wallpaperLauncher. Banner and native ads are refreshed on setup and on
 * every resume, and torn down in onDestroy.
 */
package app.theme

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.Surface
import android.view.TextureView
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import app.layouts.DetailSoundBinding
import ads.banner.adsEnabled
import ads.banner.showBannerAd
import ads.holder.AdHolder
import ads.unit.BannerAdUnit
import com.xmassanta.livewallpaper.santaclaus.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import billing.BillingManager
import remoteconfig.BooleanRemoteParser
import model.SoundItem
import model.TabType
import ui.fragment.BaseFragment
import app.dialog.ApplyDialog
import ads.banner.AdPreloader
import events.ThemeChangedEvent
import events.EventBus
import app.extensions.hide
import app.extensions.show
import livedata.ThemeSuccessHolder

class DetailSoundFragment : BaseFragment<ViewBinding>() {
    /**
     * Set in setupView from the "sound" argument; reading it earlier throws
     * UninitializedPropertyAccessException. SetWallpaperAction and the wallpaperLauncher callback
     * both read it.
     */
    lateinit var soundSelected: SoundItem
    var applyDialog: ApplyDialog? = null
    /**
     * Created once the texture surface is available, and released both when that surface is
     * destroyed and in onDestroyView; it is null otherwise, so every lifecycle call uses ?.
     */
    private var mediaPlayer: MediaPlayer? = null
    var themeType: TabType? = null
    /**
     * Job returned by showBannerAd; refreshAds cancels the previous one before starting another,
     * so only one banner job runs at a time.
     */
    private var adHandle: Job? = null
    private val adLoadingState = MutableStateFlow(false)
    private val adShowingState = MutableStateFlow(false)
    private var progressDialog: AlertDialog? = null
    /**
     * Used only to post the apply timeout; onDestroyView removes all of its callbacks.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Receives the result of both the live-wallpaper change screen started by SetWallpaperAction
     * and DefaultPreviewActivity.
     */
    val wallpaperLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        // The system screen answers RESULT_OK once the wallpaper is set: MainActivity shows "theme applied".
        if (it.resultCode == Activity.RESULT_OK) ThemeSuccessHolder.mutableThemeSuccess.value = soundSelected.imageRes()
        // Posted for every result, including a cancelled one.
        EventBus.post(ThemeChangedEvent())
    }

    private val detailBinding get() = binding as DetailSoundBinding

    override fun createBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): ViewBinding {
        return DetailSoundBinding.inflate(inflater, container, false)
    }

    override fun onBackPressed() {
        handleBackPress(this)
        // Posted after handleBackPress, whatever that call did.
        EventBus.post(ThemeChangedEvent())
    }

    override fun setupView() {
        refreshAds()

        soundSelected = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // The !! makes a missing or wrong-typed "sound" argument throw NullPointerException;
            // API 33 and above use the type-checked overload.
            arguments?.getParcelable("sound", SoundItem::class.java)!!
        } else {
            @Suppress("DEPRECATION") arguments?.getParcelable("sound")!!
        }
        soundSelected = soundSelected.copy()

        themeType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getSerializable("themeType", TabType::class.java)
        } else {
            // as? yields null instead of throwing when the argument is absent or isn't a TabType.
            @Suppress("DEPRECATION") arguments?.getSerializable("themeType") as? TabType
        }
        // Media type 1 plays as a video, anything else shows a still image
        if (soundSelected.mediaType() == 1) {
            detailBinding.videoView.show()
            detailBinding.imageView.hide()
            detailBinding.videoView.surfaceTextureListener =
                object : TextureView.SurfaceTextureListener {
                    override fun onSurfaceTextureAvailable(
                        surface: SurfaceTexture, width: Int, height: Int
                    ) {
                        try {
                            // A fresh player for each surface; the previous one was released in
                            // onSurfaceTextureDestroyed.
                            val player = MediaPlayer()
                            player.setDataSource(
                                requireContext(), Uri.parse(
                                    "android.resource://" + requireContext().packageName + "/" + soundSelected.videoId()
                                )
                            )

                            player.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING)
                            player.setSurface(Surface(surface))
                            player.isLooping = true
                            // Muted, with both channels at volume 0.
                            player.setVolume(0f, 0f)

                            player.setOnPreparedListener {
                                it.start() // Start playing when prepared
                            }

                            // Preparation runs asynchronously; playback starts in the prepared
                            // listener above, not here.
                            player.prepareAsync()
                            // Stored after prepareAsync so that onPause, onResume and the apply
                            // timeout can pause or restart it.
                            mediaPlayer = player

                        } catch (e: Exception) {
                            // Any setup failure just leaves the video view blank, and mediaPlayer
                            // keeps its previous value.
                            Log.e("DetailSoundFragment", "Error setting up MediaPlayer", e)
                        }
                    }

                    override fun onSurfaceTextureSizeChanged(
                        surface: SurfaceTexture, width: Int, height: Int
                    ) {
                    }

                    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                        mediaPlayer?.apply {
                            stop()
                            release()
                        }
                        mediaPlayer = null
                        // Returning true lets the TextureView release the SurfaceTexture itself.
                        return true
                    }

                    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
                    }
                }
        } else {
            detailBinding.videoView.hide()
            detailBinding.imageView.show()
            detailBinding.imageView.setImageResource(soundSelected.imageRes())
        }

        detailBinding.applyButton.setOnClickListener {
            applyWallpaper()
        }

        // Premium users get the plain apply path even for reward items.
        if (soundSelected.isReward && !BillingManager.instance().isPremium) {
            // The group's enabled flag comes from the "reward_theme" remote-config string;
            // RewardAdShowAction skips the ad and applies directly when the flag is off.
            AdHolder.rewardGroup.updateEnabled(
                BooleanRemoteParser.parse(
                    requireContext().getSharedPreferences(
                        "remote_config", Context.MODE_PRIVATE
                    ).getString("reward_theme", "") ?: "", true
                )
            )
            AdHolder.rewardGroup.load(requireContext())

            detailBinding.rewardButton.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.crown_new, 0, 0, 0
            )
            detailBinding.rewardButton.setOnClickListener {
                // Shows the ad; the wallpaper is applied later through NextActionCallback.
                RewardAdShowAction(this).invoke()
            }
        } else {
            detailBinding.rewardButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            detailBinding.rewardButton.setOnClickListener {
                // The non-reward path opens DefaultPreviewActivity with the video id, and its
                // result goes to wallpaperLauncher.
                val intentModeLive = Intent(requireContext(), DefaultPreviewActivity::class.java)
                intentModeLive.putExtra("uri", soundSelected.videoId())
                wallpaperLauncher.launch(
                    intentModeLive
                )
            }
        }
    }

    fun applyWallpaper() {
        // Closes any dialog left from a previous tap, so repeated taps don't stack dialogs.
        progressDialog?.takeIf { it.isShowing }?.dismiss()
        progressDialog = null

        val progressBar = ProgressBar(requireContext()).apply {
            isIndeterminate = true
        }

        progressDialog = AlertDialog.Builder(requireContext()).setView(progressBar)
            .setTitle("Applying wallpaper...").setCancelable(false).create()
        progressDialog?.show()

        val wallpaperThread = Thread {
            // SetWallpaperAction runs on this worker thread, not the main thread.
            SetWallpaperAction(this).invoke()
            // The system screen has been asked for: the "applying" dialog closes.
            activity?.runOnUiThread { progressDialog?.dismiss() }
        }

        wallpaperThread.start()

        // Timeout check after 7000 ms (7 s). If the worker is still running, it is interrupted,
        // the dialog is closed, the video resumes and a toast is shown; if the worker has
        // finished, nothing happens.
        mainHandler.postDelayed({
            if (wallpaperThread.isAlive) {
                wallpaperThread.interrupt()

                progressDialog?.dismiss()
                progressDialog = null

                mediaPlayer?.start()

                activity?.runOnUiThread {
                    Toast.makeText(
                        context, "Wallpaper setting took too long", Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }, 7000)
    }

    private fun refreshAds() {
        val banner = AdHolder.banner
        // The banner shows only if ads are globally on and its remote-config entry, keyed by the
        // ad unit name, parses true.
        banner.setEnabled(
            adsEnabled && BooleanRemoteParser.parse(
                requireContext().getSharedPreferences("remote_config", Context.MODE_PRIVATE)
                    .getString(banner.adUnitName, "") ?: "", true
            )
        )
        banner.loadBanner(requireActivity())

        // Cancel first, because onResume calls this again on every resume.
        adHandle?.cancel()
        adHandle = showBannerAd(
            requireActivity(),
            banner,
            detailBinding.adContainer,
            adLoadingState
        )

        // Released again in onDestroy.
        AdHolder.nativeGroup.load(requireActivity())
    }

    override fun onDestroy() {
        detailBinding.adContainer.removeAllViews()
        adHandle?.cancel()
        AdHolder.nativeGroup.release()
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Dismissed here because the view is going away; the timeout callback is removed just
        // below so it can't touch the dialog afterwards.
        progressDialog?.takeIf { it.isShowing }?.dismiss()

        mainHandler.removeCallbacksAndMessages(null)

        mediaPlayer?.let {
            it.release()
        }
        mediaPlayer = null
    }

    override fun onPause() {
        super.onPause()
        mediaPlayer?.pause()
    }

    override fun onResume() {
        super.onResume()
        mediaPlayer?.start()
        // Both flags are reset before refreshAds starts a new banner job.
        adLoadingState.value = false
        adShowingState.value = false
        refreshAds()
    }
    override fun onStop() {
        super.onStop()
        // Warms the ad preloader each time the screen stops.
        AdPreloader.instance.preload(requireContext())
    }
    /** Reports the ApplyDialog's answer: apply the selected wallpaper. */
    inner class Listener {
        fun onApply() = applyWallpaper()
    }

    object RewardStateUpdater {
        /**
         * Counterpart of refreshAds for callers that hold only an activity. When isReward is true it
         * also refreshes and reloads the reward group, which here also requires adsEnabled.
         */
        fun updateRewardState(isReward: Boolean, activity: FragmentActivity) {
            val banner = AdHolder.banner
            banner.setEnabled(
                adsEnabled && BooleanRemoteParser.parse(
                    activity.getSharedPreferences("remote_config", Context.MODE_PRIVATE)
                        .getString(banner.adUnitName, "") ?: "", true
                )
            )
            banner.loadBanner(activity)

            if (isReward) {
                AdHolder.rewardGroup.updateEnabled(
                    adsEnabled && BooleanRemoteParser.parse(
                        activity.getSharedPreferences("remote_config", Context.MODE_PRIVATE)
                            .getString("reward_theme", "") ?: "", true
                    )
                )
                AdHolder.rewardGroup.load(activity)
            }
        }
    }
}
