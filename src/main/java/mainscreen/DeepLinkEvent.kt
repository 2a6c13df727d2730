package mainscreen

import android.net.Uri

/**
 * A deep link the main activity received in a VIEW intent, at launch or in onNewIntent.
 */
data class DeepLinkEvent(val uri: Uri)
