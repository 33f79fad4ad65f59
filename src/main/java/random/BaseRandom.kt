/*
 * Backs RandomSource with a subclass-supplied java.util.Random and forwards each draw to it.
 */
package random

import java.util.Random

internal abstract class BaseRandom : RandomSource() {
    abstract val random: Random

    public override fun nextBits(bitCount: Int): Int {
        // Keeps the top bitCount bits of one draw; for 0 the mask is zero, so 0 results.
        return random.nextInt().ushr(32 - bitCount) and (-bitCount).shr(31)
    }

    public override fun nextInt(): Int {
        return random.nextInt()
    }

    public override fun nextPositiveInt(): Int {
        return random.nextInt(2147418112)
    }
}
