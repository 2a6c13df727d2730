/*
 * Holds one insertion-ordered map as a CoreUtils data value, compared by its contents.
 */
package app.tags3

import app.error2.CoreUtils

data class ChannelTagGroups(val tags: LinkedHashMap<*, *>) : CoreUtils()
