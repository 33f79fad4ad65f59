package results

/**
 * Told the result code once billing has finished setting up.
 */
fun interface ResultCallback {
    fun onResult(code: Int)
}
