/*
 * Holds one set as a CoreUtils data value, compared by its contents.
 */
package app.tags3

import app.error2.CoreUtils

data class ChannelTags(val tags: Set<*>) : CoreUtils()
