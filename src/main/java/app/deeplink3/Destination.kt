package app.deeplink3

import android.os.Bundle

/**
 * Where a link leads in the app: a destination of the main navigation graph and its arguments, as
 * the deep link resolver gives them (the topic page of a topic link, with its slug, for instance).
 */
data class Destination(
    val destinationId: Int,
    val args: Bundle? = null,
)
