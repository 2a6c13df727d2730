/*
 * Keeps only attachment-request pairs that have a request.
 */
package app.crash

import app.api.ApiRequest
import app.storage.Attachment

val RequestPresentFilter: (Pair<Attachment, ApiRequest?>) -> Boolean = { (_, request) -> request != null }
