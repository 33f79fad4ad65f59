package filesystem

import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import okio.Sink
import okio.Source

/**
 * Access to read and write files on a hierarchical data store.
 */
interface FileSystem {
    /**
     * Returns a source that reads from `file`. Use this to consume a file's contents.
     *
     * @throws FileNotFoundException if there is no file at `file`.
     */
    @Throws(FileNotFoundException::class)
    fun source(file: File): Source

    /**
     * Returns a sink that writes to `file`. Use this to create a file or overwrite its contents.
     */
    @Throws(FileNotFoundException::class)
    fun sink(file: File): Sink

    /**
     * Returns a sink that appends to `file`. Use this to append new content to the end of a file.
     */
    @Throws(FileNotFoundException::class)
    fun appendingSink(file: File): Sink

    /**
     * Deletes `file`, throwing an [IOException] if it cannot be deleted.
     */
    @Throws(IOException::class)
    fun delete(file: File)

    /**
     * Returns true if there is a file at `file`.
     */
    fun exists(file: File): Boolean

    /**
     * Returns the bytes that `file` occupies on disk.
     */
    fun size(file: File): Long

    /**
     * Move `source` to `target`, throwing an [IOException] if the move fails.
     */
    @Throws(IOException::class)
    fun rename(source: File, target: File)

    /**
     * Delete the contents of `directory`, throwing an [IOException] if any file could not be
     * deleted.
     */
    @Throws(IOException::class)
    fun deleteContents(directory: File)

    /**
     * Empty so that members can be added as extensions on FileSystem.Companion and called as
     * FileSystem.member without an instance. Implementations report a missing or undeletable file
     * by throwing, as documented above, rather than through return values.
     */
    companion object
}
