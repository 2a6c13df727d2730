/*
 * Pairs an output stream to wrap with the callback that receives its captured body.
 */
package app.net.capture

import java.io.OutputStream

class OutputStreamHolder(
    val delegateStream: OutputStream,
    val onBodyReady: (String?, Long?) -> Unit,
)
