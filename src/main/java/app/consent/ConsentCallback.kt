package app.consent

/**
 * Told once the consent step is over; [granted] says whether ads may be requested.
 */
fun interface ConsentCallback {
    fun onConsentResult(granted: Boolean)
}
