package app.ads

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.widget.CompoundButton
import androidx.core.app.ActivityCompat
import com.talvinia.app.firstopen.PermissionActivity

class NotificationToggleListener(private val activity: PermissionActivity) : CompoundButton.OnCheckedChangeListener {
    /**
     * Turning the switch off does nothing; a permission cannot be revoked from here.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) = when {
        isChecked -> {
            val requestCode = activity.notificationRequestCode
            // Below API 33 notifications need no runtime permission, so the request is made only
            // on TIRAMISU and up and only while it is still not granted.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                androidx.core.content.ContextCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED
            ) {
                // Counted before the result arrives, so it counts requests rather than actual
                // denials.
                activity.deniedCount++
                ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.POST_NOTIFICATIONS), requestCode)
            } else Unit
        }
        else -> Unit
    }
}
