/*
 * Opens a File as a UTF-8 BufferedReader behind a plain function type, with one shared instance
 * available as READER_FACTORY.
 */
package app.dispatch14

import java.io.BufferedReader
import java.io.File

// Opens a file as a UTF-8 buffered reader
class OpenBufferedReader : Function1<File, BufferedReader> {

    /**
     * The caller owns the returned reader and must close it.
     */
    override fun invoke(p1: File): BufferedReader =
        p1.bufferedReader(Charsets.UTF_8)

    companion object {
        val READER_FACTORY: Function1<File, BufferedReader> =
            OpenBufferedReader()
    }
}
