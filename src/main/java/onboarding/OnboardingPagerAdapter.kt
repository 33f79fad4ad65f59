package onboarding

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.talvinia.app.ui.firstopen.obd2.OnBoardingFullFragmentActivity
import remoteconfig.BooleanRemoteParser

class OnboardingPagerAdapter(
    fragment: AppCompatActivity,
    private val listener: OnBoardingFullFragmentActivity.PageListener,
) : FragmentStateAdapter(fragment) {
    /**
     * The activity serves both the connectivity service and the "remote_config" preferences.
     */
    private val fragment: AppCompatActivity

    init {
        this.fragment = fragment
    }

    /** The page count, fixed by the first getItemCount; 0 until then. */
    private var pageCount = 0

    /**
     * The count is 4 only when the active network reports internet and
     * "native_onboarding_full_screen" parses true. Otherwise it is 3. It is worked out on the first
     * call and kept, so losing connectivity mid-flow does not change the page count.
     */
    override fun getItemCount(): Int {
        if (pageCount != 0) return pageCount
        val connectivityManager =
            fragment.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network, capabilities are null and the count is 3.
        val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
        pageCount = if (capabilities != null &&
            capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) && BooleanRemoteParser.parse(
                fragment.getSharedPreferences("remote_config", Context.MODE_PRIVATE)
                    .getString("native_onboarding_full_screen", "") ?: "" ,
                true
            )
        ) 4 else 3
        return pageCount
    }

    /**
     * With four pages the full-screen ad page comes third, before the last slide. Each slide
     * reports Next and Get started to the activity's listener.
     */
    override fun createFragment(position: Int): Fragment {
        val withAdPage = itemCount == 4
        if (withAdPage && position == 2) {
            return FullScreenAdFragment().apply {
                arguments = Bundle().apply { putInt("on_boarding_position", position) }
            }
        }
        val slide = if (withAdPage && position == 3) 2 else position
        return OnboardingFragment.newInstance(slide).also { it.listener = listener }
    }
}
