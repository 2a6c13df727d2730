/*
 * Holds required filter and show lists serialized by ShowListPortfolioSerializer, which reads its
 * element serializers from the companion array by index.
 */
package podcast

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

@Serializable(with = ShowListPortfolioSerializer::class)
data class ShowListPortfolio(
  val filters: MutableList<PodcastFeedFilter>,
  val shows: MutableList<PodcastFeedShow>,
) {
  companion object {
    // element serializers for filters and shows, created on first use
    val childSerializers: Array<Lazy<KSerializer<*>>> = arrayOf(
      lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(PodcastFeedFilter.serializer()) },
      lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(PodcastFeedShow.serializer()) },
    )
  }
}
