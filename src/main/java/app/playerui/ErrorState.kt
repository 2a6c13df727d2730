/*
 * Player state holding the SDK exception for a failure; its string form shows only that exception.
 */
package app.playerui

import sdk.error.SdkBaseException as ApiErrorException

data class ErrorState(val liskovException: ApiErrorException) : PlayerState() {
  override fun toString(): String = "Error(liskovException=$liskovException)"
}
