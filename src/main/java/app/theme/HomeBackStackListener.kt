package app.theme

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import events.EventBus
import events.BackStackChangedEvent

class HomeBackStackListener(private val host: ItemThemeFragment) : FragmentManager.OnBackStackChangedListener {
    override fun onBackStackChanged() {
        // Looks at the most recently added fragment; an empty list gives null and no event.
        val currentFragment: Fragment? = host.requireActivity().supportFragmentManager.fragments.lastOrNull()
        // Posts only when that fragment's tag equals HomeFragment's simple class name, the screen
        // holding the ItemThemeFragment tabs.
        if (currentFragment?.tag == HomeFragment::class.java.simpleName) {
            EventBus.post(BackStackChangedEvent())
        }
    }
}
