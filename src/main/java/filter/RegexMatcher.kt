/*
 * Tests whether HubLog's shared regex matches anywhere in a holder's text, with one space
 * appended.
 */
package filter

import app.files.HubLog
import text.TextHolder

object RegexMatcher : (TextHolder) -> Boolean {
    override fun invoke(holder: TextHolder): Boolean =
        HubLog.regex.containsMatchIn("${holder.text} ")
}
