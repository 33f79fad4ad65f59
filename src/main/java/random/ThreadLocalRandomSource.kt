/*
 * Reads its Random from a RandomStorage anew on each access.
 */
package random

import java.util.Random

internal class ThreadLocalRandomSource : BaseRandom() {
    private val implStorage = RandomStorage()

    override val random: Random
        get() = implStorage.get()
}
