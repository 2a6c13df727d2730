/*
 * Adapts PodcastsFragment callbacks to a two-argument function whose untyped arguments are cast
 * per kind: a slug and optional season for navigation, or a Composer and Int for content.
 */
package app.navigation2

import android.os.Bundle
import androidx.compose.runtime.Composer
import com.priraro.lamarr.R
import com.priraro.liskov.feature.podcasts.PodcastsFragment
import kotlin.jvm.functions.Function2

class PodcastsNavigationLambda(
        val podcastsFragment: PodcastsFragment,
        val kind: Int
    ) :
    Function2<Any?, Any?, Any?> {

    // kind 0 opens the podcast detail screen, any other kind renders the fragment content
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val slug = p1 as String
                // A null season passes; any non-Int value throws ClassCastException.
                val defaultPodcastSeason = p2 as Int?
                val navController = com.uber.rxdogtag.p.p(podcastsFragment)
                val bundle = Bundle()
                bundle.putString("param_podcast_slug", slug)
                // The season key is written only when present, so the detail screen sees it
                // missing rather than a default.
                if (defaultPodcastSeason != null) {
                    bundle.putInt("param_default_podcast_season", defaultPodcastSeason)
                }
                navController.navigate(R.id.navigationPodcastDetail, bundle, null)
                // Unit keeps the navigation branch's result an Any? value.
                return Unit
            }
            else -> return PodcastsFragment.liskovThemeContent(podcastsFragment, p1 as Composer, p2 as Int)
        }
    }
}
