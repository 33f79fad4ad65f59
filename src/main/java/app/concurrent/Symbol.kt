package app.concurrent

/**
 * A unique marker value, compared by identity; [symbol] names it in logs.
 */
class Symbol(@JvmField val symbol: String) {
    override fun toString(): String = "<$symbol>"
}
