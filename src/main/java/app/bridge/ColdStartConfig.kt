/*
 * Holds two FlexibleHolder values, live and postmortem, as one immutable value.
 */
package app.bridge

import app.core3.FlexibleHolder

internal data class ColdStartConfig(
  val live: FlexibleHolder,
  val postmortem: FlexibleHolder,
)
