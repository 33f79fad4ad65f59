/*
 * Checks that NamedThreadFactory threads take the given name and daemon flag and run the passed
 * task.
 */
package thread

import org.junit.Assert.*
import org.junit.Test

class NamedThreadFactoryTest {
    @Test
    fun threadsCarryTheNameAndDaemonFlagAndRunTheTask() {
        var ran = false
        val t = NamedThreadFactory("OkHttp Dispatcher", true).newThread { ran = true }
        assertTrue(t.name == "OkHttp Dispatcher" && t.isDaemon)
        // join waits for the task to end, so ran is read only after the task has set it.
        t.start(); t.join()
        assertTrue(ran)
        assertFalse(NamedThreadFactory("w", false).newThread {}.isDaemon)
    }
}
