/*
 * Pairs a success flag with an optional ErrorEvent.
 */
package app.elrifen

import app.ads.errors.ErrorEvent

data class ElriFenResult(val success: Boolean, val errorEvent: ErrorEvent?)
