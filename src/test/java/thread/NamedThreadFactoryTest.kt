package thread

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class NamedThreadFactoryTest {
    @Test
    fun threadsCarryTheNameAndDaemonFlagAndRunTheTask() {
        var ran = false
        val daemon = NamedThreadFactory("OkHttp Dispatcher", true).newThread { ran = true }
        assertEquals("OkHttp Dispatcher", daemon.name)
        assertTrue(daemon.isDaemon)
        daemon.start()
        daemon.join()
        assertTrue(ran)
        assertFalse(NamedThreadFactory("worker", false).newThread {}.isDaemon)
    }
}
