/*
 * Opens a file as a UTF-8 BufferedReader with an 8 KiB buffer, usable as a File-to-reader
 * function.
 */
package app.logstore

import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.InputStreamReader
import kotlin.text.Charsets

public object FileReaderFactory : Function1<File, BufferedReader> {
    public override operator fun invoke(file: File): BufferedReader =
        BufferedReader(InputStreamReader(FileInputStream(file), Charsets.UTF_8), 8*1024)
}
