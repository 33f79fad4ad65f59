/*
 * Shows one home tab's list of wallpaper and sound items, chosen by the TabType stored in the
 * fragment arguments. For non-premium users it adds an optional purchase banner and native ad
 * slots between the items. A tap logs an analytics event and checks a click counter against a
 * comma-separated sequence from the "remote_config" preferences to decide whether the shared
 * interstitial is shown before a loading or detail screen opens. The interstitial, the counter and
 * the one-time load flag live in the companion object, so every tab instance shares them.
 * ConfigEvent messages from EventBus re-apply the ad settings or strip the rows that are not
 * items, and the back-stack listeners are registered only between onResume and onPause.
 */
package app.theme

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.firebase.analytics.FirebaseAnalytics

import com.xmassanta.livewallpaper.santaclaus.R

import ads.holder.AdHolder
import analytics.AnalyticsHolder
import ui.fragment.BaseFragment
import billing.BillingManager
import events.EventBus
import databinding.ItemThemeBinding
import events.ConfigEvent
import events.LoadedEvent
import events.RefreshEvent
import interstitial.InterstitialCallback
import ads.admob.AdmobInterstitialManager
import app.ads.AdLogger
import model.SoundItem
import model.TabType
import ads.banner.adsEnabled
import ads.banner.showNativeAd
import remoteconfig.BooleanRemoteParser
import themelist.AdSlot
import themelist.BannerItem
import themelist.ListItem
import themelist.ThemeAdapter

import java.util.Locale

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * setupView must run with arguments set, as Factory.newInstance sets them, before the adapter
 * callbacks read themeType.
 */
class ItemThemeFragment : BaseFragment<ItemThemeBinding>() {

    /**
     * Assigned in setupView from the ARG_THEME_TYPE argument; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var themeType: TabType
    /**
     * The tab's catalog, cleared and rebuilt on each setupView from the when over themeType.
     */
    private val sounds = mutableListOf<SoundItem>()
    /**
     * The rows handed to the adapter: SoundItem, BannerItem and AdSlot entries mixed, in display
     * order.
     */
    private val items = mutableListOf<ListItem>()
    /**
     * Bound to the main looper; onDestroy removes whatever is still queued on it.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    val TAG = "javaClass"

    companion object {
        /**
         * Holds TabType.name as a String; Factory writes it and setupView turns it back into the
         * enum with valueOf.
         */
        private const val ARG_THEME_TYPE = "arg_theme_type"

        /**
         * Shared by every tab instance; filled by storeAd, and while it is null no tap shows an
         * interstitial.
         */
        var interstitialAd: InterstitialAd? = null
        /**
         * Click counter starting at 1 and compared with the inter_home_showing sequence; every tap
         * path advances it, on the non-Pangle ad path only when the ad is dismissed.
         */
        var interHomeShow = 1
        /**
         * Set after the first setupView in the process, so the initial interstitial load runs
         * once, from whichever tab is set up first.
         */
        var checkLoad = false
        /**
         * Opens LoadingThemeFragment when the home native group's remote flag parses as true, and
         * DetailSoundFragment otherwise; both get the same "sound" and "themeType" arguments.
         */
        fun navigateToSound(fragment: ItemThemeFragment, sound: SoundItem, themeType: TabType) {
            // A missing or null preference becomes "" and is parsed with true as the fallback.
            val nativeHomeEnabled = (fragment.requireContext()
                .getSharedPreferences("remote_config", Context.MODE_PRIVATE)
                .getString(AdHolder.homeGroup.remoteKey, "") ?: "")
                .let { BooleanRemoteParser.parse(it, true) }
            if (nativeHomeEnabled) {
                fragment.showFragment(
                    LoadingThemeFragment().apply {
                        arguments = Bundle().apply {
                            putParcelable("sound", sound)
                            putSerializable("themeType", themeType)
                        }
                    }
                )
            } else {
                fragment.showFragment(
                    DetailSoundFragment().apply {
                        arguments = Bundle().apply {
                            putParcelable("sound", sound)
                            putSerializable("themeType", themeType)
                        }
                    }
                )
            }
        }

    }

    /**
     * newInstance is the only shown way to put ARG_THEME_TYPE into the arguments.
     */
    object Factory {
        fun newInstance(themeType: TabType): ItemThemeFragment {
            return ItemThemeFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_THEME_TYPE, themeType.name)
                }
            }
        }
    }

    /**
     * One flag per AdSlot, in the order the slots are created, so nativeAdList[adsIndex] pairs
     * with AdSlot(adsIndex); LoadedEvent resets each flag to false.
     */
    private val nativeAdList = mutableListOf<MutableStateFlow<Boolean>>()

    /**
     * Built with the fragment, but its callbacks call requireActivity and requireContext, so they
     * work only while the fragment is attached.
     */
    private val adapter: ThemeAdapter = ThemeAdapter(object : ThemeAdapter.Listener {
        // Loads the home group, then renders into frAds with that slot's state flow; adsIndex is
        // within the list because each AdSlot added one flow.
        override fun bindNativeAd(frAds: FrameLayout, adsIndex: Int) {
            AdLogger.log(this, "adsIndex : $adsIndex")
            AdHolder.homeGroup.load(requireActivity())
            showNativeAd(
                requireActivity(),
                AdHolder.homeGroup,
                frAds,
                R.layout.native_ads_soundlist,
                nativeAdList[adsIndex]
            )
        }

        override fun onSoundClicked(sound: SoundItem) {
            // Reassigns the shared analytics instance on every tap before logging.
            AnalyticsHolder.analytics = FirebaseAnalytics.getInstance(requireContext())
            // Example: sound 15 on the trending tab gives "CLICK_15_TRENDING", 17 characters,
            // which passes unchanged.
            val logEventName = "CLICK_${sound.id}_$themeType"
            // Firebase Analytics rejects event names longer than 40 characters, so longer names
            // are cut to their first 40.
            val fixedEventName = if (logEventName.length > 40) {
                logEventName.take(40)
            } else {
                logEventName
            }

            AnalyticsHolder.analytics?.logEvent(
                fixedEventName,
                null)
            val sequenceStr = requireContext().getSharedPreferences(
                "remote_config", Context.MODE_PRIVATE
            )
                .getString("inter_home_showing", "") ?: ""
            // Any piece that is not an integer empties the whole sequence; an empty preference
            // splits to [""], toInt throws, and no interstitial is ever chosen.
            val sequence = try {
                sequenceStr.split(",").map { it.toInt() }
            } catch (e: Exception) {
                listOf()
            }
            Log.e(
                TAG,
                "inter_home onItemClicked ${interstitialAd}, interHomeShow = ${interHomeShow}" +
                        "sequence = $sequenceStr"
            )
            // Example: sequence "2,4" with interHomeShow 2 shows the ad; the counter then moves to
            // 3 and the next tap skips it.
            if (!BillingManager.instance().isPremium && interstitialAd != null && sequence.contains(
                    interHomeShow
                )
            )
            {
                // Matches the mediation adapter class name case-insensitively; a missing
                // responseInfo or name counts as not Pangle.
                var isPangle = interstitialAd?.responseInfo?.mediationAdapterClassName?.lowercase(
                    Locale.ROOT
                )?.contains("pangle") ?: false

                // Pangle-served ads are not shown: the counter advances and the detail opens
                // straight away.
                if (isPangle) {
                    interHomeShow++
                    navigateToSound(this@ItemThemeFragment, sound, themeType)
                } else {
                    // Captured by the callback so onNextAction navigates at most once for this
                    // show.
                    var isFinish = false
                    // On this path interHomeShow advances when the ad is dismissed.
                    AdmobInterstitialManager.getInstance().show(
                        requireActivity(),
                        interstitialAd,
                        object : InterstitialCallback() {
                            // Navigation waits for this callback instead of following show
                            // directly.
                            override fun onNextAction() {
                                if (!isFinish) {
                                    isFinish = true
                                    navigateToSound(this@ItemThemeFragment, sound, themeType)
                                }
                            }

                            override fun onAdDismissed() {
                                interHomeShow++
                            }

                            override fun onShow() {
                                // The shown ad can't be shown again: the next one is loaded now.
                                InterstitialAdListener(this@ItemThemeFragment, kotlin.jvm.internal.Ref.BooleanRef().apply { element = true }, sound).loadInterstitial()
                            }
                        })
                }
            } else {
                // No ad chosen (premium, nothing loaded or counter not in the sequence): advance
                // the counter and open the item.
                interHomeShow++
                navigateToSound(this@ItemThemeFragment, sound, themeType)
            }
        }

        // Opens PurchaseFragment tagged with openFrom "banner"; take(40) leaves the 14-character
        // event name as it is.
        override fun onBannerClicked() {
            showFragment(PurchaseFragment().apply {
                arguments = Bundle().apply {
                    putString("openFrom", "banner")
                }
            })
            AnalyticsHolder.analytics?.logEvent(
                "tap_banner_iap".take(40),
                null
            )
        }
    })

    /**
     * Inflates fragment_item_theme without attaching it and binds the generated ItemThemeBinding
     * to it.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ItemThemeBinding {
        val view = inflater.inflate(R.layout.fragment_item_theme, container, false)
        return ItemThemeBinding.bind(view)
    }

    /**
     * Order matters: themeType must be set before the catalog is built, and sounds and
     * nativeAdList are filled before the adapter receives items.
     */
    override fun setupView() {
        // Back on the home tabs goes to MainActivity's exit dialog, not to this fragment.
        callback.isEnabled = false
        /// add inter
        if (!checkLoad) {
            // Any exception thrown here is dropped, and checkLoad still becomes true, so this
            // block does not run again.
            try {
                // cho home
                if (!BillingManager.instance().isPremium) {
                    // Premium users skip the load, so interstitialAd stays null for them unless
                    // another path sets it.
                    AdmobInterstitialManager.getInstance().loadInterstitialAd(
                        requireContext(),
                        "ca-app-pub-0000000000000000/0000000000",
                        object : InterstitialCallback() {
                            // Stores the loaded ad in the companion, where onSoundClicked in any
                            // tab reads it.
                            override fun storeAd(ad: InterstitialAd) {
                                interstitialAd = ad
                            }

                            override fun onAdFailedToLoad() {
                                // Tries again through InterstitialLoader, which retries every second.
                                InterstitialLoader(this@ItemThemeFragment).invoke()

                            }

                        })
                }
            } catch (e: java.lang.Exception) {
            }
            // Set outside the premium check, so becoming non-premium later does not trigger this
            // load.
            checkLoad = true
        }
        // The group is loaded once here and once more after its enabled state is set below.
        AdHolder.homeGroup.load(requireActivity())
        val requireActivity = requireActivity()
        // Enabled only when the global adsEnabled flag and the group's remote flag, which falls
        // back to true, are both on.
        val remoteEnabled = AdHolder.homeGroup.let { group ->
            (requireActivity.getSharedPreferences("remote_config", Context.MODE_PRIVATE)
                .getString(group.remoteKey, "") ?: "").let { BooleanRemoteParser.parse(it, true) }.also { enabled ->
                    group.setEnabled(adsEnabled && enabled)
                    group.load(requireActivity)
                }
        }
        // With the home native group switched off remotely, the reward state is reset to false
        // through DetailSoundFragment.
        if (!remoteEnabled) {
            fun updateRewardState(isReward:Boolean, requireActivity: FragmentActivity) {
                DetailSoundFragment.RewardStateUpdater.updateRewardState(isReward, requireActivity)
            }
            updateRewardState(false, requireActivity())
        }

        // A missing name falls back to TRENDING; a name that is not a TabType makes valueOf throw
        // IllegalArgumentException.
        arguments?.let {
            val typeName = it.getString(ARG_THEME_TYPE)
            themeType = TabType.valueOf(typeName ?: TabType.TRENDING.name)
        }

        // Both lists are cleared together so a recreated view starts slot indices at 0 again and
        // matches the rebuilt AdSlot rows.
        sounds.clear()
        nativeAdList.clear()
        sounds.addAll(
            when (themeType) {
                // 24 entries: ids 1 to 14 pair an image with a raw video, while ids 15 to 24 pass
                // the same drawable twice plus a fourth argument of 2.
                TabType.TRENDING -> listOf(
                    SoundItem(1, R.drawable.img_trending_video_1, R.raw.video_trending_1),
                    SoundItem(2, R.drawable.img_trending_video_2, R.raw.video_trending_2),
                    SoundItem(3, R.drawable.img_trending_video_3, R.raw.video_trending_3),
                    SoundItem(4, R.drawable.img_trending_video_4, R.raw.video_trending_4),
                    SoundItem(5, R.drawable.img_trending_video_5, R.raw.video_trending_5),
                    SoundItem(6, R.drawable.img_trending_video_6, R.raw.video_trending_6),
                    SoundItem(7, R.drawable.img_trending_video_7, R.raw.video_trending_7),
                    SoundItem(8, R.drawable.img_trending_video_8, R.raw.video_trending_8),
                    SoundItem(9, R.drawable.img_trending_video_9, R.raw.video_trending_9),
                    SoundItem(10, R.drawable.img_trending_video_10, R.raw.video_trending_10),
                    SoundItem(11, R.drawable.img_trending_video_11, R.raw.video_trending_11),
                    SoundItem(12, R.drawable.img_trending_video_12, R.raw.video_trending_12),
                    SoundItem(13, R.drawable.img_trending_video_13, R.raw.video_trending_13),
                    SoundItem(14, R.drawable.img_trending_video_14, R.raw.video_trending_14),
                    SoundItem(
                        15,
                        R.drawable.trending_1,
                        R.drawable.trending_1,
                        2
                    ),
                    SoundItem(
                        16,
                        R.drawable.trending_2,
                        R.drawable.trending_2,
                        2
                    ),
                    SoundItem(
                        17,
                        R.drawable.trending_3,
                        R.drawable.trending_3,
                        2
                    ),

                    SoundItem(
                        18,
                        R.drawable.trending_4,
                        R.drawable.trending_4,
                        2
                    ),
                    SoundItem(
                        19,
                        R.drawable.trending_5,
                        R.drawable.trending_5,
                        2
                    ),
                    SoundItem(
                        20,
                        R.drawable.trending_6,
                        R.drawable.trending_6,
                        2
                    ),
                    SoundItem(
                        21,
                        R.drawable.trending_7,
                        R.drawable.trending_7,
                        2
                    ),
                    SoundItem(
                        22,
                        R.drawable.trending_8,
                        R.drawable.trending_8,
                        2
                    ),
                    SoundItem(
                        23,
                        R.drawable.trending_9,
                        R.drawable.trending_9,
                        2
                    ),
                    SoundItem(
                        24,
                        R.drawable.trending_10,
                        R.drawable.trending_10,
                        2
                    )
                )

                // Eight entries, ids 100 to 107, each an image with a raw video.
                TabType.LIVE -> listOf(
                    SoundItem(100, R.drawable.img_live_wallpaper_1, R.raw.live_wallpaper_1),
                    SoundItem(101, R.drawable.img_live_wallpaper_2, R.raw.live_wallpaper_2),
                    SoundItem(102, R.drawable.img_live_wallpaper_3, R.raw.live_wallpaper_3),
                    SoundItem(103, R.drawable.img_live_wallpaper_4, R.raw.live_wallpaper_4),
                    SoundItem(104, R.drawable.img_live_wallpaper_5, R.raw.live_wallpaper_5),
                    SoundItem(105, R.drawable.img_live_wallpaper_6, R.raw.live_wallpaper_6),
                    SoundItem(106, R.drawable.img_live_wallpaper_7, R.raw.live_wallpaper_7),
                    SoundItem(107, R.drawable.img_live_wallpaper_8, R.raw.live_wallpaper_8)
                )

                // Six entries, ids 200 to 205, in the same drawable-twice form with 2.
                TabType.WALLPAPER -> listOf(
                    SoundItem(
                        200,
                        R.drawable.wallpaper_1,
                        R.drawable.wallpaper_1,
                        2
                    ),
                    SoundItem(
                        201,
                        R.drawable.wallpaper_2,
                        R.drawable.wallpaper_2,
                        2
                    ),
                    SoundItem(
                        202,
                        R.drawable.wallpaper_3,
                        R.drawable.wallpaper_3,
                        2
                    ),
                    SoundItem(
                        203,
                        R.drawable.wallpaper_4,
                        R.drawable.wallpaper_4,
                        2
                    ),
                    SoundItem(
                        204,
                        R.drawable.wallpaper_5,
                        R.drawable.wallpaper_5,
                        2
                    ),
                    SoundItem(
                        205,
                        R.drawable.wallpaper_6,
                        R.drawable.wallpaper_6,
                        2
                    )
                )
            }
        )
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager =
            LinearLayoutManager(requireContext())
        // get id premium
        val listIdPremium = requireContext()
            .getSharedPreferences("remote_config", Context.MODE_PRIVATE)
            .getString("theme_vip_indexs", "")?.split(",")?.mapNotNull {
                it.toIntOrNull()
            }?.toMutableList() ?: mutableListOf()

        // Fallback used when the remote list yields no ids; all eight of these ids belong to the
        // trending tab, so the other tabs get no premium items from it.
        if (listIdPremium.isEmpty()) {
            listIdPremium.add(1)
            listIdPremium.add(2)
            listIdPremium.add(3)
            listIdPremium.add(7)
            listIdPremium.add(9)
            listIdPremium.add(10)
            listIdPremium.add(21)
            listIdPremium.add(22)
        }

        for (sound in sounds) {
            // Matches on SoundItem.id, so the ids in theme_vip_indexs must use the same numbering
            // as the catalog above.
            if (listIdPremium.contains(sound.id)) {
                sound.isPremium = true
            }
        }
        items.clear()
        // Premium users see only the items, with no banner and no ad slots, and nativeAdList stays
        // empty.
        if (BillingManager.instance().isPremium) {
            items.addAll(sounds)
        } else {
            // The purchase banner is opt-in: a missing value is parsed with false as the fallback.
            if ((requireContext()
                    .getSharedPreferences("remote_config", Context.MODE_PRIVATE)
                    .getString("iap_show_banner", "") ?: "")
                    .let { BooleanRemoteParser.parse(it, false) }
            ) {
                items.add(BannerItem())
            }
            // Despite its name this is the item count; the slots come from the modulo test below.
            val adCount = sounds.count()
            var adsIndex = 0
            // A slot follows indices 0, 3, 6 and so on: 24 trending items give 8 slots (0 to 7), 8
            // live items give 3 and 6 wallpapers give 2, laid out as item0, ad0, item1, item2,
            // item3, ad1.
            for (i in 0 until adCount) {
                items.add(sounds[i])
                if (i % 3 == 0) {
                    items.add(AdSlot(adsIndex++))
                    nativeAdList.add(MutableStateFlow(false))
                }
            }
        }
        // Submits the same list instance that the event handler below later changes and submits
        // again.
        adapter.submitList(items)
        // The subscription is added to disposables at the end of setupView.
        val listenerRegistration =
            EventBus.subscribe<ConfigEvent> { event ->
                // Xử lý sự kiện
                if (event is LoadedEvent) {
                    val requireActivity = requireActivity()
                    val remoteEnabled = AdHolder.homeGroup.let { group ->
                        (requireActivity.getSharedPreferences("remote_config", Context.MODE_PRIVATE)
                            .getString(group.remoteKey, "") ?: "").let { BooleanRemoteParser.parse(it, true) }.also { enabled ->
                                group.setEnabled(adsEnabled && enabled)
                                group.load(requireActivity)
                            }
                    }
                    if (!remoteEnabled) {
                        fun updateRewardState(isReward:Boolean, requireActivity: FragmentActivity) {
                            DetailSoundFragment.RewardStateUpdater.updateRewardState(isReward, requireActivity)
                        }
                        updateRewardState(false, requireActivity())
                    }
                    // Each slot's flag goes back to false and load runs once per slot, eight times
                    // on the trending tab.
                    for (adLoadedState in nativeAdList) {
                        adLoadedState.value = false
                        AdHolder.homeGroup.load(requireActivity())
                    }
                }

                // RefreshEvent keeps only SoundItem rows, dropping the banner and ad slots;
                // nativeAdList keeps its flows.
                if (event is RefreshEvent) {

                    val currentList = items.filterIsInstance<SoundItem>()
                    items.clear()
                    items.addAll(currentList)
                    adapter.submitList(items)
                }
            }
        disposables.add(listenerRegistration)

    }

    /**
     * Clears the handler after the superclass call, removing every pending callback and message.
     */
    override fun onDestroy() {
        Log.i(TAG, "onDestroy: MainActivity")
        super.onDestroy()
        mainHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Added here and removed in onPause, so only the resumed tab reacts to back-stack changes.
     */
    override fun onResume() {
        super.onResume()
        parentFragmentManager.addOnBackStackChangedListener(backStackListener)
        requireActivity().supportFragmentManager.addOnBackStackChangedListener(homeBackStackListener)
    }

    override fun onPause() {
        super.onPause()
        parentFragmentManager.removeOnBackStackChangedListener(backStackListener)
        requireActivity().supportFragmentManager.removeOnBackStackChangedListener(homeBackStackListener)
    }

    /** One listener per tab, added while it is resumed, so none outlives the tab. */
    private val backStackListener by lazy { BackStackChangeListener() }

    /** Posts BackStackChangedEvent when the activity's back stack returns to the home screen. */
    private val homeBackStackListener by lazy { HomeBackStackListener(this) }

    /**
     * Reacts to changes in the parent manager's back stack; with no entries left it does nothing.
     */
    inner class BackStackChangeListener : FragmentManager.OnBackStackChangedListener {
        override fun onBackStackChanged() {
            // Đây là hàm được gọi khi back stack thay đổi
            if(parentFragmentManager.backStackEntryCount == 0) {
                return
            }

            // This takes the first fragment of the two listed types in the manager's order,
            // which is not necessarily the top entry.
            val currentFragment = parentFragmentManager.fragments.firstOrNull {
                it is ItemThemeFragment || it is DetailSoundFragment
            }

            // Runs when the first matching fragment is another instance, either another tab or a
            // detail screen, and re-applies and reloads the home ad group.
            if (currentFragment != null && currentFragment != this@ItemThemeFragment) {
                val parentActivity = requireActivity()
                AdHolder.homeGroup.let { group ->
                    (parentActivity.getSharedPreferences("remote_config", Context.MODE_PRIVATE)
                        .getString(group.remoteKey, "") ?: "").let { BooleanRemoteParser.parse(it, true) }.also { enabled ->
                            group.setEnabled(adsEnabled && enabled)
                            group.load(parentActivity)
                        }
                }
            }
        }
    }

    /**
     * Only the superclass behaviour runs here.
     */
    override fun onStop() {
        super.onStop()

    }
}
