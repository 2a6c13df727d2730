/*
 * A deep link to resolve into a target, and whether it came from outside the app.
 */
package app.deeplinkrequest

import android.net.Uri

data class ResolveDeepLinkRequest(val isExternal: Boolean, val uri: Uri)
