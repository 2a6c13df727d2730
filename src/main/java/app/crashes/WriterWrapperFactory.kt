package app.crashes

import app.output.WriterAdapter
import java.io.Writer

/**
 * Wraps a destination [Writer] in a [WriterAdapter].
 */
internal object WriterWrapperFactory : Function1<Writer, WriterAdapter> {
  /**
   * Function form, so it can be passed wherever a Writer mapper is expected.
   */
  override fun invoke(writer: Writer): WriterAdapter = WriterAdapter(writer)
}
