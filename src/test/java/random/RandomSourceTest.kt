/*
 * Tests RandomSource: the positive-int draw that redraws out-of-range values, the SECURE source's
 * bit ranges, per-thread SecureRandom storage, and DEFAULT keeping its identity through
 * serialization.
 */
package random

import java.io.*
import java.security.SecureRandom
import org.junit.Assert.*
import org.junit.Test

class RandomSourceTest {
    private class Scripted(vararg values: Int) : RandomSource() {
        private val queue = ArrayDeque(values.toList())
        /**
         * Ignores bitCount and hands out the queued values in order; removeFirst throws once they
         * run out, so the test also bounds how many draws happen.
         */
        override fun nextBits(bitCount: Int): Int = queue.removeFirst()
    }

    @Test
    fun positiveIntRedrawsTheIncompleteTopRange() {
        // -1 shifts to 2147483647, in the incomplete top range: redrawn; 10 gives 5.
        assertEquals(5, Scripted(-1, 10).nextPositiveInt())
    }

    @Test
    fun secureSourceKeepsItsRangesWithASecureRandomPerThread() {
        val s = RandomSource.SECURE
        val five = List(2000) { s.nextBits(5) }
        // Five bits must stay within 0..31, and at least one of 2000 draws must use the top bit.
        assertTrue(five.all { it in 0..31 } && five.any { it >= 16 })
        assertTrue(List(100) { s.nextBits(0) }.all { it == 0 })
        // DEFAULT must never return a value of 2147418112 or more.
        assertTrue(List(2000) { RandomSource.DEFAULT.nextPositiveInt() }.all { it in 0 until 2147418112 })
        val storage = RandomStorage()
        var other: java.util.Random? = null
        Thread { other = storage.get() }.apply { start(); join() }
        // A different thread must get its own SecureRandom from the same storage.
        assertTrue(storage.get() is SecureRandom && other is SecureRandom && other !== storage.get())
    }

    @Test
    fun defaultDeserializesToTheSameInstance() {
        val bytes = ByteArrayOutputStream().also { ObjectOutputStream(it).use { o -> o.writeObject(RandomSource.DEFAULT) } }
        // assertSame needs the very same object back, not an equal copy.
        assertSame(RandomSource.DEFAULT, ObjectInputStream(ByteArrayInputStream(bytes.toByteArray())).readObject())
    }
}
