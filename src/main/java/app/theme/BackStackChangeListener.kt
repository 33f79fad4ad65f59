package app.theme

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import hf.EventBus
import ze.BackStackChangedEvent

class BackStackChangeListener(private val host: ItemThemeFragment) : FragmentManager.OnBackStackChangedListener {
    override fun onBackStackChanged() {
        // Looks at the most recently added fragment; an empty list gives null and no event.
        val currentFragment: Fragment? = host.parentFragmentManager.fragments.lastOrNull()
        // Posts only when that fragment's tag equals ItemThemeFragment's simple class name.
        if (currentFragment?.tag == ItemThemeFragment::class.java.simpleName) {
            EventBus.post(BackStackChangedEvent())
        }
    }
}
