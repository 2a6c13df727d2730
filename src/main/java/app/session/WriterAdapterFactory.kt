/*
 * Turns any java.io.Writer into a WriterAdapter, and can be passed wherever a (Writer) ->
 * WriterAdapter function is expected.
 */
package app.session

import app.writer.WriterAdapter
import java.io.Writer

/** Wraps a [Writer] in a [WriterAdapter]. */
object WriterAdapterFactory : (Writer) -> WriterAdapter {
    override fun invoke(writer: Writer): WriterAdapter = WriterAdapter(writer)
}
