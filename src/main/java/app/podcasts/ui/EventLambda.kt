/*
 * Adapts a two-argument callback into events on the PodcastShowViewModel it holds. The first
 * argument is cast to String for every kind, and the kind decides how the second argument is used.
 */
package app.podcasts.ui

import app.foryou.SponsorshipSource
import app.navigation4.AppComponent
import app.navigation4.PodcastShowViewModel
import app.navigation4.SponsorshipViewed

class EventLambda(private val target: PodcastShowViewModel, private val kind: Int) :
    (Any?, Any?) -> Any? {
    override fun invoke(slugArg: Any?, audioAvailableArg: Any?): Any? {
        val slug = slugArg as String

        return when (kind) {
            0 -> {
                // This value is cast and then ignored: kind 0 sends AppComponent whatever the slug
                // is, but mismatched argument types still throw.
                val audioAvailable = audioAvailableArg as Boolean
                target.onEvent(AppComponent)
                Unit
            }

            else -> {
                val source = audioAvailableArg as SponsorshipSource
                target.onEvent(SponsorshipViewed(slug, source))
                Unit
            }
        }
    }
}
