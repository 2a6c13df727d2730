/*
 * Pairs an input stream to wrap with the callback that receives its captured body.
 */
package app.net.capture

import java.io.InputStream

class InputStreamHolder(
    val delegateStream: InputStream,
    val onBodyReady: (String?, Long?) -> Unit,
)
