package com.talvinia.app.ui.firstopen.obd2

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import ads.banner.adsEnabled
import ads.holder.AdHolder
import app.layouts.ActivityOnboardingFullFragmentBinding
import app.splash.BaseActivity
import com.talvinia.app.App
import com.talvinia.app.firstopen.PermissionActivity
import com.talvinia.app.ui.activity.MainActivity
import onboarding.OnboardingListener
import onboarding.OnboardingPagerAdapter
import onboarding.SlideAnimatorListener
import remoteconfig.BooleanRemoteParser
import remoteconfig.RemoteStringReader

/**
 * The onboarding: its slides (and the full-screen ad page) in a ViewPager2, with a swipe hint.
 * Get started on the last slide ends onboarding.
 */
class OnBoardingFullFragmentActivity : BaseActivity<ActivityOnboardingFullFragmentBinding>() {
    val pageListener = PageListener()

    override fun createBinding(): ActivityOnboardingFullFragmentBinding =
        ActivityOnboardingFullFragmentBinding.inflate(layoutInflater)

    override fun setupViews() {
        binding.viewPager.adapter = OnboardingPagerAdapter(this, pageListener)
        // The swipe hint: the pages slide a little to the left and back once.
        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 1600L
            startDelay = 800L
            addUpdateListener(SlideAnimatorListener(this@OnBoardingFullFragmentActivity))
            start()
        }
    }

    inner class PageListener : OnboardingListener {
        override fun onNext() {
            binding.viewPager.currentItem = binding.viewPager.currentItem + 1
        }

        /**
         * Marks onboarding complete, then opens the permission screen while notifications are not
         * granted, else the main screen as a first open. The onboarding leaves the back stack.
         */
        override fun onComplete() {
            App.instance.putBoolean("IS_COMPLETE_ONBOARDING", true)
            val activity = this@OnBoardingFullFragmentActivity
            val intent = if (PermissionActivity.NotificationPermissions.hasNotificationPermission(activity)) {
                Intent(activity, MainActivity::class.java).putExtra("IS_FIRST_OPEN", true)
            } else {
                Intent(activity, PermissionActivity::class.java)
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
            finish()
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, OnBoardingFullFragmentActivity::class.java))
        }

        /**
         * Loads the first slide's native ad ahead of the onboarding, with the same flags the slide
         * sets.
         */
        @JvmStatic
        fun preLoadAds(activity: Activity) {
            AdHolder.defaultAdGroup.setEnabled(
                adsEnabled && BooleanRemoteParser.parse(RemoteStringReader.read(activity, "native_onboarding_2floor"), true),
                adsEnabled && BooleanRemoteParser.parse(RemoteStringReader.read(activity, "native_onboarding"), true)
            )
            AdHolder.defaultAdGroup.load(activity)
        }
    }
}
