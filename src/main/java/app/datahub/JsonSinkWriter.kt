/*
 * Writes the serializer's JSON to a caller-supplied OutputStream as UTF-8. Both modes behave the
 * same: wrap the stream in an Android JsonWriter, let the DispatchHolder write itself with
 * maxDepth, then flush. The writer is flushed but never closed, so the stream stays open for the
 * caller.
 */
package app.datahub

import android.util.JsonWriter
import app.dispatch22.DispatchHolder
import java.io.OutputStream
import java.io.OutputStreamWriter
import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import kotlin.text.Charsets

class JsonSinkWriter(
    val serializer: DispatchHolder,
    val maxDepth: Int,
    val mode: Int
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        when (mode) {
            0 -> { 
                val stream = p1 as OutputStream
                val writer = JsonWriter(OutputStreamWriter(stream, Charsets.UTF_8))
                val depth = maxDepth
                serializer.writeJson(writer, depth)
                // OutputStreamWriter buffers its output, so without this flush the last bytes
                // could stay in memory and never reach the stream.
                writer.flush()
                return Unit
            }
            else -> { 

                val stream = p1 as OutputStream
                val jsonWriter = JsonWriter(OutputStreamWriter(stream, Charsets.UTF_8))
                val objToWrite = serializer
                val depth = maxDepth


                objToWrite.writeJson(jsonWriter, depth)

                jsonWriter.flush()



                return Unit
            }
        }
    }
}
