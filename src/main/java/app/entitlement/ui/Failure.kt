/*
 * Wraps a thrown exception as the failed case of LiskovResult.
 */
package app.entitlement.ui

data class Failure(
    val exception: Throwable
) : app.entitlement.ui.LiskovResult<Nothing>(){

}
