/*
 * Implements FileSystem on java.io.File and okio, exposed as FileSystem.SYSTEM through an
 * extension on the companion while the object stays private. Sinks create missing parent
 * directories on demand. delete and rename treat an absent file as already removed, and
 * deleteContents empties each subdirectory before deleting it.
 */
package filesystem

import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import okio.Sink
import okio.Source
import okio.appendingSink
import okio.sink
import okio.source

/** The host machine's local file system. */
val FileSystem.Companion.SYSTEM: FileSystem
    get() = SystemFileSystem

private object SystemFileSystem : FileSystem {
    @Throws(FileNotFoundException::class)
    override fun source(file: File): Source = file.source()

    /** Creates the missing parent directories, then the file. */
    @Throws(FileNotFoundException::class)
    override fun sink(file: File): Sink {
        // The common case opens the file directly. Only a FileNotFoundException leads to creating
        // the parents and one retry; if the retry fails, its exception propagates to the caller.
        return try {
            file.sink()
        } catch (_: FileNotFoundException) {
            file.parentFile?.mkdirs()
            file.sink()
        }
    }

    @Throws(FileNotFoundException::class)
    override fun appendingSink(file: File): Sink {
        return try {
            file.appendingSink()
        } catch (_: FileNotFoundException) {
            file.parentFile?.mkdirs()
            file.appendingSink()
        }
    }

    /** A file that is already gone counts as deleted. */
    @Throws(IOException::class)
    override fun delete(file: File) {
        // File.delete returns false both when deletion fails and when the file is absent. The
        // exists check tells these apart, so only a file that is still there throws.
        if (!file.delete() && file.exists()) {
            throw IOException("failed to delete $file")
        }
    }

    override fun exists(file: File): Boolean = file.exists()

    override fun size(file: File): Long = file.length()

    /** Replaces an existing target. */
    @Throws(IOException::class)
    override fun rename(source: File, target: File) {
        // The target is deleted first because File.renameTo does not overwrite an existing target
        // on every platform.
        delete(target)
        if (!source.renameTo(target)) {
            throw IOException("failed to rename $source to $target")
        }
    }

    /** Deletes every file and subdirectory below [directory], but not the directory itself. */
    @Throws(IOException::class)
    override fun deleteContents(directory: File) {
        val files = directory.listFiles() ?: throw IOException("not a readable directory: $directory")
        for (file in files) {
            if (file.isDirectory) {
                deleteContents(file)
            }
            if (!file.delete()) {
                throw IOException("failed to delete $file")
            }
        }
    }

    override fun toString(): String = "FileSystem.SYSTEM"
}
