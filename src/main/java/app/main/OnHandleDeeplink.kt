/*
 * Event carrying a deeplink Uri and its referrer, which may be null.
 */
package app.main

import android.net.Uri

internal data class OnHandleDeeplink(val uri: Uri, val referrer: String?) : Event()
