/*
 * Wraps one FetchMode as a parameter object whose toString labels it as Param.
 */
package follow.params

import app.fetch.FetchMode

data class FetchPolicyParams(val fetchPolicy: FetchMode) {
  override fun toString(): String = "Param(fetchPolicy=$fetchPolicy)"
}
