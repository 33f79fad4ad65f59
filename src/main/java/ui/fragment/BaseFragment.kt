/*
 * Base for view-binding fragments. onCreate applies the saved or device language and registers a
 * back callback that routes to onBackPressed. onCreateView builds the binding and logs a
 * screen-view event, and onViewCreated then calls setupView. Timers from postDelayed deliver on
 * the main thread and stay in disposables until onDestroyView clears them, while onDestroy removes
 * the back callback. Navigation helpers either hand a fragment to MainActivity or pop the back
 * stack, finishing the activity once the stack is empty.
 */
package ui.fragment

import analytics.AnalyticsHolder
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.splash.BaseActivity
import androidx.viewbinding.ViewBinding
import com.google.firebase.analytics.FirebaseAnalytics
import com.talvinia.app.App
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers
import com.talvinia.app.ui.activity.MainActivity
import java.util.Locale
import java.util.Objects
import java.util.concurrent.TimeUnit

abstract class BaseFragment<T : ViewBinding> : Fragment() {
    /**
     * Set in onCreateView, so reading it earlier throws; the JVM getter is renamed so it does not
     * clash with getBinding().
     */
    @get:JvmName("getViewBinding")
    lateinit var binding: T

    /** The same binding, for pages that read it as getBinding(). */
    fun getBinding(): T = binding
    protected val disposables = CompositeDisposable()
    lateinit var callback: OnBackPressedCallback
    protected abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): T
    protected abstract fun setupView()

    fun showFragment(fragment: BaseFragment<*>) {
        // The cast throws ClassCastException when the host activity is not MainActivity.
        val act = requireActivity() as MainActivity
        act.showFragment(fragment)
    }

    fun handleBackPress(curFragment: BaseFragment<*>) {
        val act = requireActivity() as BaseActivity<*>
        // Pops only when the last fragment the manager lists is this one; otherwise it just logs a
        // warning.
        if (act.supportFragmentManager.backStackEntryCount > 0) {
            val frag =
                act.supportFragmentManager.fragments.last()
            if (frag == curFragment) {
                act.supportFragmentManager.popBackStackImmediate()
                Log.i("BaseActivity", "handleBackpress: pop ${curFragment.tag}")
            } else {
                Log.w("BaseActivity", "handleBackpress: could not pop ${curFragment.tag}")
            }
            act.window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            act.window.statusBarColor = ContextCompat.getColor(act, android.R.color.transparent)
        }
        // popBackStackImmediate updates the count synchronously, so popping the final entry, or
        // having none to begin with, finishes the activity.
        if (act.supportFragmentManager.backStackEntryCount == 0) {
            act.finish()
        }
    }

    // Invokes [callback] once the delay has elapsed; the subscription is cleared in onDestroyView.
    fun postDelayed(delayMS: Long, callback: () -> Unit) {
        val unit = TimeUnit.MILLISECONDS
        val scheduler = Schedulers.computation()
        Objects.requireNonNull(unit, "unit is null")
        Objects.requireNonNull(scheduler, "scheduler is null")
        val observable: Observable<Long> =
            Observable.timer(delayMS.coerceAtLeast(0L), unit, scheduler)
        val observeScheduler = AndroidSchedulers.mainThread() ?: throw NullPointerException("scheduler == null")
        val delayedObservable =
            observable.observeOn(observeScheduler)
        val output = Consumer<Long> { callback() }
        val disposable = delayedObservable.subscribe(output)
        disposables.add(disposable)
    }

    fun navigateBack() {
        val fragmentManager = requireActivity().supportFragmentManager
        if (fragmentManager.backStackEntryCount > 0) {
            // Unlike handleBackPress, this pop is queued rather than immediate.
            fragmentManager.popBackStack()
        } else {
            requireActivity().finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val c: Context = requireContext()
        val preferences = App.SharePreferenceAccessor.getSharePreference()
        // A stored LANGUAGE value wins; null or empty falls back to the device language, e.g.
        // unset on an English device gives "en".
        var language: String? = preferences.getString("LANGUAGE", null)
        if (TextUtils.isEmpty(language)) {
            language = Locale.getDefault().language
        }
        val configuration = Configuration()
        val locale = language?.let { Locale(it) }
        if (locale != null) {
            Locale.setDefault(locale)
        }
        // The Configuration is newly built, so the locale is the only field this code sets before
        // updating resources.
        configuration.locale = locale
        c.resources.updateConfiguration(configuration, null)
        callback = object : OnBackPressedCallback(true) {

            override fun handleOnBackPressed() {
                onBackPressed()
            }
        }

        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }

    /**
     * Empty by default, so the enabled callback swallows back presses unless a subclass overrides
     * this.
     */
    open fun onBackPressed() {

    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = createBinding(inflater, container)
        // Replaces the shared AnalyticsHolder instance each time a view is created.
        AnalyticsHolder.analytics = FirebaseAnalytics.getInstance(requireContext())
        val name = this.javaClass.simpleName
        AnalyticsHolder.analytics?.let {
            val bundle = Bundle().apply {
                // Names over 40 characters are cut, e.g. a 45-character class name keeps its first
                // 40.
                putString(FirebaseAnalytics.Param.SCREEN_NAME, name.take(40))
                putString(FirebaseAnalytics.Param.SCREEN_CLASS, name.take(40))
            }
            it.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle)
        }
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        callback.remove()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear, unlike dispose, leaves disposables reusable for the next view this fragment
        // creates.
        disposables.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
    }
}
