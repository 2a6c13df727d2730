/*
 * Debug state variant pairing an optional preview-content result with the ignoreReturnOrder flag.
 */
package app.network

import app.preview.CastFilledIconPreviewContent

data class Success(
    val result: CastFilledIconPreviewContent?,
    val ignoreReturnOrder: Boolean
) : AirshipDebugState()
