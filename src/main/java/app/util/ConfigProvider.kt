package app.util

/**
 * Delegates to FirebaseHub.getInstance() and returns whatever instance that yields.
 */
fun getConfig(): FirebaseHub {
    return FirebaseHub.getInstance()
}
