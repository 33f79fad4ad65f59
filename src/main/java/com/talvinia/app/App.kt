/*
 * Sets up process-wide state at startup. onCreate stores the Application, opens the private
 * preferences file into SharePreferenceAccessor, creates the Helper and starts billing. instance,
 * sharePreference and both getters all return that one accessor object. Every read and write goes
 * through its nullable sharedPreferences, so before onCreate runs, reads return their defaults and
 * writes are dropped.
 */
package com.talvinia.app

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData
import ads.model.NativeAdWrapper
import billing.BillingManager

/**
 * The Application. It opens the app's preferences and holds the native ad preloaded for onboarding.
 */
class App : Application() {

    override fun onCreate() {
        super.onCreate()
        // app is lateinit, so reading App.app before this line throws.
        app = this
        SharePreferenceAccessor.sharedPreferences = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        helper = Helper()
        BillingManager.getInstance().initBilling(this)
    }

    /**
     * The app's preferences. Boolean reads and putInt take the value first and the key second.
     */
    object SharePreferenceAccessor {
        @JvmField
        var sharedPreferences: SharedPreferences? = null

        @JvmField
        val sharePreference: SharePreferenceAccessor = this

        val preferences: SharedPreferences?
            get() = sharedPreferences

        @JvmStatic
        fun getSharePreference(): SharePreferenceAccessor = this

        /**
         * The default covers both a missing preferences object and a missing key. For example,
         * getBoolean(false, "IS_COMPLETE_ONBOARDING") stays false until true has been stored.
         */
        fun getBoolean(default: Boolean, key: String): Boolean =
            sharedPreferences?.getBoolean(key, default) ?: default

        fun getValue(default: Boolean, key: String): Boolean = getBoolean(default, key)

        fun getString(key: String, default: String?): String? =
            sharedPreferences?.getString(key, default) ?: default

        fun getInt(key: String, default: Int): Int = sharedPreferences?.getInt(key, default) ?: default

        fun putBoolean(key: String, value: Boolean) {
            // apply writes to disk in the background, but later reads see the new value at once.
            sharedPreferences?.edit()?.putBoolean(key, value)?.apply()
        }

        fun putInt(value: Int, key: String) {
            sharedPreferences?.edit()?.putInt(key, value)?.apply()
        }

        fun putString(key: String, value: String?) {
            sharedPreferences?.edit()?.putString(key, value)?.apply()
        }
    }

    /**
     * Holds the onboarding native ad loaded ahead of the onboarding screen; null when it failed.
     */
    class Helper {
        val nativeAdLiveData = MutableLiveData<NativeAdWrapper?>()
    }

    companion object {
        const val PREFS_NAME = "app_pref"

        @JvmStatic
        lateinit var app: App

        @JvmField
        val instance = SharePreferenceAccessor

        @JvmField
        val sharePreference = SharePreferenceAccessor

        /**
         * Stays null until onCreate runs.
         */
        @JvmField
        var helper: Helper? = null

        @JvmStatic
        fun getInstance(): SharePreferenceAccessor = instance

        @JvmStatic
        fun getSharePreference(): SharePreferenceAccessor = sharePreference
    }
}
