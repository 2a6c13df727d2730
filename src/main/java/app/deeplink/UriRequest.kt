/*
 * A link to resolve into a route of the app: the link, and whether it comes from outside the app
 * (a sponsored page of the menu does not).
 */
package app.deeplink

import android.net.Uri

data class UriRequest(val isPresent: Boolean, val uri: Uri)
