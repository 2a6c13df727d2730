/*
 * Routes two kinds of screen callback through a single Function2 class, picking the behaviour from
 * the id fixed when the object is built.
 */
package app.navigation4

import androidx.compose.runtime.Composer
import app.navigation.findNavController
import app.podcastdetail.podcastDetailArguments
import com.priraro.liskov.feature.podcasts.PodcastsFragment

// Callbacks of the podcasts screen: id 0 opens a show's detail page, any other id renders the screen content.
class PodcastsFragmentLambda(
    val fragment: PodcastsFragment,
    val id: Int,
) : Function2<Any?, Any?, Any?> {

    override fun invoke(first: Any?, second: Any?): Any? {
        when (id) {
            0 -> {
                // Unchecked casts: a first argument that is not a String, or a second that is not
                // an Int, throws ClassCastException when invoked.
                val slug = first as String
                val position = second as Int?
                fragment.findNavController().navigate(
                    com.priraro.lamarr.R.id.navigationPodcastDetail,
                    podcastDetailArguments(position, slug),
                    null,
                )
                // This branch returns Unit because navigating produces no value for the Any?
                // result.
                return Unit
            }
            else -> return PodcastsFragment.composeContent(fragment, first as Composer, second as Int?)
        }
    }
}
