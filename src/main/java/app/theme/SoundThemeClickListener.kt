/*
 * On click, pops the apply screen and opens DetailSoundFragment with the same sound and theme
 * type. A null theme type makes the non-null assertion throw at click time.
 */
package app.theme

import android.os.Bundle
import android.view.View
import model.SoundItem
import model.TabType as ThemeType

class SoundThemeClickListener(
    private val fragment: ApplyThemeFragment,
    private val sound: SoundItem,
    private val themeType: ThemeType?
) : View.OnClickListener {

    override fun onClick(view : View) {
        fragment.navigateBack()
        fragment.showFragment(DetailSoundFragment().apply {
            arguments = Bundle().apply {
                putParcelable("sound", sound)
                putSerializable("themeType", this@SoundThemeClickListener.themeType!!)
            }
        })
    }
}
