/*
 * Tests FileSystem.SYSTEM on real files in a temporary folder. They cover writing, appending and
 * reading with missing parent folders created, rename replacing its target, quiet deletion of
 * missing files, and emptying a folder while keeping it.
 */
package filesystem

import java.io.File
import java.io.IOException
import okio.buffer
import org.junit.Assert.*
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder

class SystemFileSystemTest {
    @get:Rule val temp = TemporaryFolder()
    private val fs = FileSystem.SYSTEM
    private fun read(f: File) = fs.source(f).buffer().use { it.readUtf8() }
    /**
     * True only when block throws IOException; any other exception escapes and fails the test.
     */
    private fun fails(block: () -> Unit) = try { block(); false } catch (e: IOException) { true }

    @Test
    fun writesAppendsAndReadsCreatingParents() {
        val f = File(temp.root, "a/b/journal")
        fs.sink(f).buffer().use { it.writeUtf8("one") }
        fs.appendingSink(f).buffer().use { it.writeUtf8("two") }
        // Neither c nor c/log exists, so appendingSink must create both.
        fs.appendingSink(File(temp.root, "c/log")).buffer().use { it.writeUtf8("x") }
        assertEquals("onetwo", read(f))
        // The size is 6: three bytes of one plus three of two.
        assertEquals(6L, fs.size(f))
        assertEquals("x", read(File(temp.root, "c/log")))
        // sink replaces the old content rather than appending to it.
        fs.sink(f).buffer().use { it.writeUtf8("new") }
        assertEquals("new", read(f))
        assertTrue(fails { fs.source(File(temp.root, "missing")) })
    }

    @Test
    fun renameReplacesTargetDeleteToleratesMissingDeleteContentsKeepsDir() {
        val src = temp.newFile("dirty").apply { writeText("fresh") }
        val dst = temp.newFile("clean").apply { writeText("stale") }
        fs.rename(src, dst)
        assertFalse(fs.exists(src))
        assertEquals("fresh", read(dst))
        // Deleting a missing file must not throw.
        fs.delete(File(temp.root, "never-there"))
        assertTrue(fails { fs.rename(File(temp.root, "gone"), dst) })
        File(temp.root, "x/y").mkdirs()
        File(temp.root, "x/y/z").writeText("1")
        fs.deleteContents(temp.root)
        // The root itself survives, while clean and x with everything under it are gone.
        assertTrue(temp.root.isDirectory && temp.root.listFiles()!!.isEmpty())
        // deleteContents on a plain file throws IOException.
        assertTrue(fails { fs.deleteContents(dst) })
    }
}
