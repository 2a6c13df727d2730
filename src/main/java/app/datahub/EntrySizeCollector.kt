/*
 * Modes 0 and 1 do the same thing: for a file stored under the name "fileName.extension", they
 * record the UTF-8 byte length of that name and the file's length on disk by appending an
 * EntryInfo to entries. Any other mode casts its three arguments and entries to other types and
 * returns what d1_2.L returns. The caller must pass entries as an ArrayList<EntryInfo> in modes 0
 * and 1 and as a TransitionConsumer otherwise, or the cast throws ClassCastException.
 */
package app.datahub

import app.entry.EntryInfo
import app.layout.PlacementBlock
import app.transition.TransitionConsumer
import java.io.File
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda
import kotlin.text.Charsets
import app.density.b_2
import pn.a1
import pn.d1_2

class EntrySizeCollector(
    val entries: Any,
    val mode: Int
) : Lambda<Any?>(3), Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (mode) {
            0 -> { 

                val fileName = p1 as String
                val mimeType = p2 as String
                val inputStream = p3 as File


                val entryName = fileName + "." + mimeType

                // Compute size of entry name in bytes (UTF-8)
                val nameBytes = entryName.toByteArray(Charsets.UTF_8)
                // The count is in bytes, not characters: "é" plus ".txt" is 5 characters but 6
                // bytes in UTF-8.
                val entryNameLength = nameBytes.size

                // Length of the file on disk
                val zipFileLength = inputStream.length()

                // File.length() yields 0 for a missing file, so such a file is recorded with
                // length 0 rather than failing.
                var info = EntryInfo(entryNameLength, zipFileLength)
                (entries as ArrayList<EntryInfo>).add(info)


                return Unit
            }
            // Identical to mode 0.
            1 -> { 

                val fileName = p1 as String
                val mimeType = p2 as String
                val inputStream = p3 as File


                val entryName = fileName + "." + mimeType

                // Compute size of entry name in bytes (UTF-8)
                val nameBytes = entryName.toByteArray(Charsets.UTF_8)
                val entryNameLength = nameBytes.size

                // Length of the file on disk
                val zipFileLength = inputStream.length()

                var info = EntryInfo(entryNameLength, zipFileLength)
                (entries as ArrayList<EntryInfo>).add(info)


                return Unit
            }
            else -> { 

                val dataObject = p1 as d1_2
                val layoutInfo = p2 as a1
                val constraints = p3 as b_2

                val constraintsValue = constraints.a

                val placeable = layoutInfo.G(constraintsValue)

                // The placeable from G supplies both its a and b values and the PlacementBlock,
                // which also takes entries as its consumer.
                return d1_2.L(dataObject, placeable.a, placeable.b,
                    PlacementBlock(24, placeable, entries as TransitionConsumer)
                )
            }
        }
    }
}
