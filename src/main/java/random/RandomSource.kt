package random

import java.io.Serializable

abstract class RandomSource {
    /**
     * Returns an `Int` value containing at least [bitCount], but at most 32 random bits at its least significant bits.
     * Higher bits are zeroes.
     */
    abstract fun nextBits(bitCount: Int): Int

    /**
     * Returns the next random Int from the random number generator.
     *
     * The returned value can be negative, positive, or zero.
     */
    open fun nextInt(): Int = nextBits(32)

    /**
     * Returns a random non-negative Int below 2147418112.
     */
    open fun nextPositiveInt(): Int = nextPositiveIntSafe()

    /**
     * Returns a random non-negative Int below 2147418112, redrawing samples that fall
     * into the incomplete top range so that every result is equally likely.
     */
    open fun nextPositiveIntSafe(): Int {
        var bits: Int
        var result: Int
        do {
            // Shifting right without sign drops the sign bit, giving 0 to 2147483647.
            bits = nextInt() ushr 1
            result = bits % 2147418112
        } while (bits - result + 2147418111 < 0)
        return result
    }

    /**
     * Shared instance that forwards every call to [SECURE].
     */
    class Default : RandomSource(), Serializable {
        override fun nextBits(bitCount: Int): Int = SECURE.nextBits(bitCount)
        override fun nextInt(): Int = SECURE.nextInt()
        override fun nextPositiveInt(): Int = SECURE.nextPositiveInt()
        override fun nextPositiveIntSafe(): Int = SECURE.nextPositiveIntSafe()
        /**
         * Serializes a placeholder that resolves back to DEFAULT, so deserializing never creates a
         * second instance.
         */
        private fun writeReplace(): Any = SerializedDefault

        private object SerializedDefault : Serializable {
            private const val serialVersionUID: Long = 0L

            private fun readResolve(): Any = DEFAULT
        }
    }

    companion object {
        /**
         * The shared [Default] instance.
         */
        val DEFAULT: Default = Default()

        @PublishedApi
        internal val SECURE: RandomSource = ThreadLocalRandomSource()

    }
}
