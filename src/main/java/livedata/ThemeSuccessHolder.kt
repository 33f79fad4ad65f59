package livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * Fires when a theme has just been applied: the value is the applied item's thumbnail, -1 once
 * MainActivity has shown the "theme applied" screen for it.
 */
object ThemeSuccessHolder {
    val mutableThemeSuccess = MutableLiveData<Int>()
    val themeSuccess: LiveData<Int> = mutableThemeSuccess
}
