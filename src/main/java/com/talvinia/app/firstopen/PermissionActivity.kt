/*
 * Asks for notification permission on first open and then hands off to MainActivity. setupViews
 * shows an already granted permission through the title tint and a locked toggle, attaches
 * NotificationToggleListener, loads remote config and shows the permission native ad, which
 * reports its populated state to permissionState. onRequestPermissionsResult handles both request
 * codes by recolouring the title and syncing the toggle, and after enough denials it leaves for
 * the main screen. NotificationPermissions holds static helpers that other screens can call to
 * test the permission, preload the ad and pick the next screen.
 */
package com.talvinia.app.firstopen

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.viewbinding.ViewBinding

import ads.holder.AdHolder
import app.splash.BaseActivity
import com.talvinia.app.App
import com.talvinia.app.ui.activity.MainActivity
import com.xmassanta.livewallpaper.santaclaus.R
import app.layouts.ActivityPermissionBinding
import kotlinx.coroutines.flow.MutableStateFlow
import app.ads.NotificationToggleListener
import ads.banner.adsEnabled
import ads.banner.showNativeAd
import remoteconfig.BooleanRemoteParser

class PermissionActivity : BaseActivity<ActivityPermissionBinding>() {
    /**
     * Both codes are accepted by onRequestPermissionsResult and handled the same way.
     */
    val notificationRequestCode = 101
    val settingsRequestCode = 102
    /**
     * Passed to showNativeAd as the flow that reports whether the native ad has been populated.
     */
    val permissionState = MutableStateFlow(false)
    /**
     * onRequestPermissionsResult sends the user on to the main screen once this reaches 3 on a
     * denial.
     */
    var deniedCount = 0

    override fun createBinding(): ActivityPermissionBinding {
        return ActivityPermissionBinding.inflate(layoutInflater)
    }


    override fun setupViews() {

        if (NotificationPermissions.hasNotificationPermission(this)) {
            DrawableCompat.setTint(
                binding.title.background,
                ContextCompat.getColor(
                    this,
                    R.color.color_primary
                )
            )

            binding.toggle.apply {
                // The listener is cleared before setChecked(true) so the programmatic check runs
                // no listener; the real one is attached right after this block.
                setOnCheckedChangeListener(null)
                setChecked(true)
                // Disabled so a granted permission cannot be toggled off from here.
                isEnabled = false
            }

        }
        binding.toggle.setOnCheckedChangeListener(NotificationToggleListener(this))
        binding.title.setOnClickListener { openMainScreen() }
        MainActivity.Companion.RemoteConfigLoader.loadRemoteConfig(this)
        val permissionNativeAd = AdHolder.nativePermission
        permissionNativeAd.load(this)
        showNativeAd(
            activity = this, adGroup = permissionNativeAd,
            layout = binding.frame,
            defaultLayoutId = R.layout.layout_native_ads_language_new,
            nativeAdPopulatedFlow = permissionState
        )

    }

    /**
     * The title leads on to the main screen as a first open; this screen leaves the back stack.
     */
    private fun openMainScreen() {
        finish()
        startActivity(
            Intent(this, MainActivity::class.java).putExtra("IS_FIRST_OPEN", true)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }

    object NotificationPermissions {

        fun hasNotificationPermission(context: Context): Boolean {
            // Below Android 13 (TIRAMISU) there is no runtime notification permission, so this
            // returns true without checking.
            return Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
                    ContextCompat.checkSelfPermission(
                        context,
                        Manifest.permission.POST_NOTIFICATIONS
                    ) == PackageManager.PERMISSION_GRANTED
        }

        fun showPermissionIfNeeded(activity: Activity): Boolean {
            // Returns true only when the permission is missing, after configuring and loading the
            // permission native ad so it is ready if the screen opens; the let discards the holder
            // to yield true.
            return if (!hasNotificationPermission(activity)) {
                AdHolder.nativePermission.apply {
                    // Two flags go in: the global adsEnabled switch combined with the remote
                    // "native_permission_high" value, parsed with a default of true, and the
                    // stored "native_permission" preference.
                    setEnabled(
                        *booleanArrayOf(
                            adsEnabled && BooleanRemoteParser.parse(
                                activity.getSharedPreferences(
                                    "remote_config",
                                    Context.MODE_PRIVATE
                                )
                                    .getString("native_permission_high", "")
                                    .orEmpty(),
                                true
                            ),
                            App.sharePreference.getBoolean(
                                true,
                                "native_permission"
                            )
                        )
                    )
                    load(activity)
                }.let { true }
            } else {
                false
            }
        }

        fun launchAppropriateScreen(context: Context) {
            if (hasNotificationPermission(context)) {
                context.startActivity(Intent(context, MainActivity::class.java))
            } else {
                context.startActivity(Intent(context, PermissionActivity::class.java))
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (requestCode == notificationRequestCode || requestCode == settingsRequestCode) {
            // An empty result, which a cancelled request produces, is treated as a denial; only
            // the first entry is read.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                DrawableCompat.setTint(
                    binding.title.background,
                    ContextCompat.getColor(
                        this,
                        R.color.color_primary
                    )
                )
                // Because the toggle listener is attached, this fires it when the toggle was
                // unchecked.
                binding.toggle.setChecked(true)
            } else {
                DrawableCompat.setTint(
                    binding.title.background,
                    ContextCompat.getColor(
                        this,
                        R.color.md_grey
                    )
                )
                Toast.makeText(this, "Notification permission is denied", Toast.LENGTH_SHORT).show()
                binding.toggle.setChecked(false)
                // Like openMainScreen, this finishes and restarts the task on MainActivity marked
                // as first open.
                if (deniedCount >= 3) {
                    finish()
                    Intent(this, MainActivity::class.java).apply {
                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        putExtra("IS_FIRST_OPEN", true)
                        startActivity(this)
                    }
                }
            }
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
