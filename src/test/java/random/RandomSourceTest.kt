package random

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.security.SecureRandom
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class RandomSourceTest {
    /** Answers nextBits(32) from a script, as a subclass of the abstract source would. */
    private class Scripted(vararg values: Int) : RandomSource() {
        private val queue = ArrayDeque(values.toList())
        override fun nextBits(bitCount: Int): Int = queue.removeFirst()
    }

    @Test
    fun positiveIntRedrawsTheIncompleteTopRange() {
        // -1 gives 2147483647 after the shift, which lies in the incomplete top range and is
        // redrawn; 10 gives 5.
        assertEquals(5, Scripted(-1, 10).nextPositiveInt())
        assertEquals(7, Scripted(7).nextInt())
    }

    @Test
    fun secureSourceKeepsItsRangesPerThread() {
        val source = RandomSource.SECURE
        val draws5 = List(2000) { source.nextBits(5) }
        assertTrue(draws5.all { it in 0..31 } && draws5.any { it >= 16 })
        assertTrue(List(200) { source.nextBits(0) }.all { it == 0 })
        assertTrue(List(2000) { source.nextBits(32) }.any { it < 0 })
        assertTrue(List(2000) { source.nextPositiveInt() }.all { it in 0 until 2147418112 })
        assertTrue(List(2000) { RandomSource.DEFAULT.nextPositiveIntSafe() }.all { it in 0 until 2147418112 })

        val storage = RandomStorage()
        var other: java.util.Random? = null
        Thread { other = storage.get() }.apply { start(); join() }
        assertTrue(storage.get() is SecureRandom && other is SecureRandom)
        assertNotSame(storage.get(), other)
        assertSame(storage.get(), storage.get())
    }

    @Test
    fun defaultSurvivesSerializationAsTheSameInstance() {
        val bytes = ByteArrayOutputStream().also { ObjectOutputStream(it).use { out -> out.writeObject(RandomSource.DEFAULT) } }
        val back = ObjectInputStream(ByteArrayInputStream(bytes.toByteArray())).use { it.readObject() }
        assertSame(RandomSource.DEFAULT, back)
    }
}
