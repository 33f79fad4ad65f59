package fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import app.layouts.FragmentThemeSuccessBinding
import ui.fragment.BaseFragment

/**
 * "Theme applied" screen shown by MainActivity after a theme was set as the live wallpaper. It shows
 * the applied item's picture and closes on its button or on Back.
 */
class ThemeSuccessFragment : BaseFragment<FragmentThemeSuccessBinding>() {

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentThemeSuccessBinding {
        return FragmentThemeSuccessBinding.inflate(inflater, container, false)
    }

    override fun setupView() {
        binding.imgTheme.setImageResource(requireArguments().getInt(ARG_THEME_SUCCESS))
        binding.btnClose.setOnClickListener { handleBackPress(this) }
    }

    override fun onBackPressed() {
        handleBackPress(this)
    }

    companion object {
        private const val ARG_THEME_SUCCESS = "theme_success"

        fun newInstance(success: Int) = ThemeSuccessFragment().apply {
            arguments = Bundle().apply { putInt(ARG_THEME_SUCCESS, success) }
        }
    }
}
