/*
 * Handles clicks in the home screen's privacy popup menu by opening the privacy policy page with
 * an ACTION_VIEW intent started from HomeFragment.
 */
package app.theme

import android.content.Intent
import android.net.Uri
import android.view.MenuItem
import android.widget.PopupMenu
import com.ads.control.admob.AppOpenManager
import com.xmassanta.livewallpaper.santaclaus.R

class PrivacyMenuListener(private val homeFragment: HomeFragment) :
    PopupMenu.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        return if (item.itemId == R.id.menu_privacy) {
            AppOpenManager.f().t = true
            val intent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://app-site.example/privacy-policy")
            )
            homeFragment.startActivity(intent)
            true
        } else {
            // Returning false leaves any other menu item unconsumed.
            false
        }
    }
}
