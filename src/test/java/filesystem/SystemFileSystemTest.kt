package filesystem

import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import okio.buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder

class SystemFileSystemTest {
    @get:Rule
    val temp = TemporaryFolder()

    private val fs = FileSystem.SYSTEM

    private fun read(file: File) = fs.source(file).buffer().use { it.readUtf8() }

    @Test
    fun writesAppendsReadsAndSizesFilesCreatingParents() {
        val file = File(temp.root, "a/b/journal")
        fs.sink(file).buffer().use { it.writeUtf8("one") }
        fs.appendingSink(file).buffer().use { it.writeUtf8("two") }
        fs.appendingSink(File(temp.root, "c/log")).buffer().use { it.writeUtf8("x") }
        assertEquals("onetwo", read(file))
        assertEquals(6L, fs.size(file))
        assertEquals("x", read(File(temp.root, "c/log")))
        fs.sink(file).buffer().use { it.writeUtf8("new") }
        assertEquals("new", read(file))
        try {
            fs.source(File(temp.root, "missing"))
            throw AssertionError("missing file opened")
        } catch (expected: FileNotFoundException) {
        }
    }

    @Test
    fun renameReplacesTargetAndDeleteToleratesMissingFiles() {
        val source = temp.newFile("dirty").apply { writeText("fresh") }
        val target = temp.newFile("clean").apply { writeText("stale") }
        fs.rename(source, target)
        assertFalse(fs.exists(source))
        assertEquals("fresh", read(target))
        fs.delete(File(temp.root, "never-there"))
        fs.delete(target)
        assertFalse(fs.exists(target))
        try {
            fs.rename(File(temp.root, "gone"), target)
            throw AssertionError("rename of a missing file passed")
        } catch (expected: IOException) {
        }
    }

    @Test
    fun deleteContentsEmptiesTheDirectoryButKeepsIt() {
        val dir = temp.newFolder("cache")
        File(dir, "x/y").mkdirs()
        File(dir, "x/y/z").writeText("1")
        File(dir, "top").writeText("2")
        fs.deleteContents(dir)
        assertTrue(dir.isDirectory)
        assertEquals(0, dir.listFiles()!!.size)
        try {
            fs.deleteContents(File(dir, "top"))
            throw AssertionError("a missing directory was emptied")
        } catch (expected: IOException) {
        }
    }
}
