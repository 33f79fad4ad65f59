package com.talvinia.app.firstopen

/**
 * Load state of the native ad of NewOnBoardingActivity.
 */
enum class AdLoadState {
    IDLE,
    LOADING,
    FAILED
}
