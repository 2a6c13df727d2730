package app.entry

import java.io.File
import java.io.IOException
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder

/** A file replaced whole or not at all, its half-written ".new" sibling never read back. */
class AtomicFileWriterTest {
    @get:Rule
    val folder = TemporaryFolder()

    private val base by lazy { File(folder.root, "pending") }
    private val writer by lazy { AtomicFileWriter(base) }

    @Test
    fun aWriteReplacesTheContentAndAMissingFileReadsNull() {
        assertNull(writer.readBytes())

        writer.writeAtomically { it.write("1\n2".toByteArray()) }

        assertArrayEquals("1\n2".toByteArray(), writer.readBytes())
        assertFalse(File(folder.root, "pending.new").exists())
    }

    @Test
    fun aWriteThatFailsLeavesTheOldContentAndItsLeftoverIsDiscardedOnRead() {
        writer.writeAtomically { it.write("old".toByteArray()) }

        assertThrows(IOException::class.java) {
            writer.writeAtomically {
                it.write("half".toByteArray())
                throw IOException("disk full")
            }
        }

        assertArrayEquals("old".toByteArray(), writer.readBytes())
        assertFalse(File(folder.root, "pending.new").exists())
    }

    @Test
    fun aFileWithoutAnExistingParentDirectoryOrThatIsADirectoryIsRefused() {
        assertThrows(IllegalArgumentException::class.java) { AtomicFileWriter(File("pending")) }
        assertThrows(IllegalArgumentException::class.java) { AtomicFileWriter(File(folder.root, "absent/pending")) }
        assertThrows(IllegalArgumentException::class.java) { AtomicFileWriter(folder.newFolder("dir")) }
    }

    @Test
    fun deletingRemovesTheFileAndItsLeftover() {
        writer.writeAtomically { it.write("x".toByteArray()) }
        File(folder.root, "pending.new").writeText("half")

        writer.deleteFiles()

        assertEquals(emptyList<String>(), folder.root.list()!!.toList())
    }
}
