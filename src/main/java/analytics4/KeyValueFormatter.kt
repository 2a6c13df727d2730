/*
 * Formats a flag as "key=1" when enabled, otherwise "key=0".
 */
package analytics4

import keys.KeyFlag

object KeyValueFormatter : (KeyFlag) -> String {
    override fun invoke(runningApplication: KeyFlag) =
        runningApplication.key + "=" + if (runningApplication.enabled) "1" else "0"
}
