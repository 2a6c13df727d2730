/*
 * Immutable pair of live and postmortem TaggedHolder values with data-class equality.
 */
package app.coldstart

import app.ads4.TaggedHolder

data class ColdStartConfig(val live: TaggedHolder, val postmortem: TaggedHolder)
