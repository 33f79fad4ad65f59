package app.dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import app.theme.DetailSoundFragment
import app.ui.ClickListener
import com.xmassanta.livewallpaper.santaclaus.R

/**
 * Asks the user to confirm applying the selected wallpaper. Apply closes the dialog and reports to
 * the detail screen's [listener]; the close button only dismisses it.
 */
class ApplyDialog(context: Context, private val listener: DetailSoundFragment.Listener) : Dialog(context) {

    init {
        setContentView(R.layout.dialog_apply)
        findViewById<View>(R.id.btnApply).setOnClickListener {
            dismiss()
            listener.onApply()
        }
        findViewById<View>(R.id.btnClose).setOnClickListener(ClickListener(this, 4))
    }
}
