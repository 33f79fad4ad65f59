package app.splash

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import app.language.setLanguage
import com.talvinia.app.App
import com.xmassanta.livewallpaper.santaclaus.R
import ui.fragment.BaseFragment

/**
 * Base of the app's screens: applies the saved language, sets the content from [createBinding] and
 * then calls [setupViews].
 */
abstract class BaseActivity<VB : ViewBinding> : AppCompatActivity() {
    lateinit var binding: VB

    abstract fun createBinding(): VB

    abstract fun setupViews()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        App.instance.getString("LANGUAGE", null)?.let { setLanguage(this, it) }
        binding = createBinding()
        setContentView(binding.root)
        setupViews()
    }

    /**
     * Adds the fragment on top of the main screen's container and keeps it on the back stack.
     */
    fun showFragment(fragment: BaseFragment<*>) {
        supportFragmentManager.beginTransaction()
            .add(R.id.fragment_container, fragment, fragment.javaClass.simpleName)
            .addToBackStack(fragment.javaClass.simpleName)
            .commit()
    }
}
