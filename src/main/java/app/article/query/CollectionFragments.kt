/*
 * Builds, once when the object is first initialized, the tree of compiled GraphQL selections that
 * tells the Apollo runtime which fields to read for a list of collection components.
 * componentsFieldSelections is the root. It selects components, and each entry is read through
 * collectionTypesSelections, which asks for shared fields and then one inline fragment per
 * component type. Each fragment's selection list is declared earlier in the object and nests
 * further lists for call-to-action links, collection items and podcast data, some taken from other
 * objects. Kotlin initializes object properties from top to bottom, so every list must be declared
 * before any list that refers to it.
 */
package app.article.query

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull
import com.apollographql.apollo.api.list
import app.schema.ArticleType
import app.schema.CollectionItemType
import app.schema.CtaType
import app.schema.StringScalar
import app.schema.ArticleTypeEnum
import app.schema.BooleanScalar
import app.schema.CarouselVariant
import app.schema.CollectionComponentType
import app.schema.CollectionContentType
import app.schema.DateScalar
import app.schema.FallBackStoryLinkType
import app.schema.ImageLayout
import app.schema.IntScalar
import app.schema.LayoutPropertiesType
import app.schema.PodcastEpisodeAudioType
import app.schema.PodcastEpisodeType
import app.schema.PodcastShowType
import app.schema.PodcastSponsorshipType

/** Compiled GraphQL selection sets for the collection components query. */
object CollectionFragments {
  /**
   * Call-to-action selection. __typename is requested beside the Cta inline fragment so the parser
   * can check the object's type against the fragment's condition before it reads the
   * LinkTextSchema fields. The numbered ctaNFragment lists below repeat this shape as separate
   * lists, so changing one leaves the others as they are.
   */
  val ctaFragment: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", StringScalar.stringType.notNull()).build(),
    CompiledFragment.Builder("Cta", listOf("Cta")).selections(LinkTextSchema.getFields()).build()
  )

  /**
   * Item selection used under items. The CollectionItem fragment lists five possible concrete
   * types, so its collectionSelections fields are read only when __typename names one of them. An
   * item of any other type yields just __typename.
   */
  val collectionItemFragment: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", StringScalar.stringType.notNull()).build(),
    CompiledFragment.Builder("CollectionItem", listOf("CollectionUnknownItem", "CollectionArticleItem",
            "CollectionRelatedArticleItem", "CollectionExternalLinkItem", "CollectionGameItem")).selections(CollectionSelections.collectionSelections).build()
  )

  /**
   * StandardCollection reads a non-null cta and items typed [CollectionItem!]!, so neither the
   * list nor any element of it may be null in a response.
   */
  val standardCollectionSelections: List<CompiledField> = listOf(
    CompiledField.Builder("cta", CtaType.type.notNull()).selections(ctaFragment).build(),
    CompiledField.Builder("items", CollectionItemType.type.notNull().list().notNull()).selections(collectionItemFragment).build()
  )

  /**
   * Same content as ctaFragment, kept as its own list for takeoverCollectionSelections.
   */
  val cta2Fragment: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", StringScalar.stringType.notNull()).build(),
    CompiledFragment.Builder("Cta", listOf("Cta")).selections(LinkTextSchema.getFields()).build()
  )

  /**
   * Same shape as collectionItemFragment. The five CollectionItem possible types are written out
   * again here and in each numbered copy, so a change to that list must be made in every copy.
   */
  val collectionItem2Fragment: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", StringScalar.stringType.notNull()).build(),
    CompiledFragment.Builder("CollectionItem", listOf("CollectionUnknownItem", "CollectionArticleItem",
            "CollectionRelatedArticleItem", "CollectionExternalLinkItem", "CollectionGameItem")).selections(CollectionSelections.collectionSelections).build()
  )

  /**
   * TakeoverCollection selects the same cta and items pair, with the same nullability as
   * StandardCollection, through its own copies of the fragment lists.
   */
  val takeoverCollectionSelections: List<CompiledField> = listOf(
    CompiledField.Builder("cta", CtaType.type.notNull()).selections(cta2Fragment).build(),
    CompiledField.Builder("items", CollectionItemType.type.notNull().list().notNull()).selections(collectionItem2Fragment).build()
  )

  /**
   * Cta selection owned by discoverRailCollectionSelections.
   */
  val cta3Fragment: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", StringScalar.stringType.notNull()).build(),
    CompiledFragment.Builder("Cta", listOf("Cta")).selections(LinkTextSchema.getFields()).build()
  )

  /**
   * Item selection owned by discoverRailCollectionSelections, with the same five possible types.
   */
  val collectionItem3Fragment: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", StringScalar.stringType.notNull()).build(),
    CompiledFragment.Builder("CollectionItem", listOf("CollectionUnknownItem", "CollectionArticleItem",
            "CollectionRelatedArticleItem", "CollectionExternalLinkItem", "CollectionGameItem")).selections(CollectionSelections.collectionSelections).build()
  )

  /**
   * DiscoverRailCollection reads the cta and items pair with the same nullability as
   * StandardCollection.
   */
  val discoverRailCollectionSelections: List<CompiledField> = listOf(
    CompiledField.Builder("cta", CtaType.type.notNull()).selections(cta3Fragment).build(),
    CompiledField.Builder("items", CollectionItemType.type.notNull().list().notNull()).selections(collectionItem3Fragment).build()
  )

  /**
   * Cta selection owned by topStoriesCollectionSelections.
   */
  val cta4Fragment: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", StringScalar.stringType.notNull()).build(),
    CompiledFragment.Builder("Cta", listOf("Cta")).selections(LinkTextSchema.getFields()).build()
  )

  /**
   * Item selection owned by topStoriesCollectionSelections.
   */
  val collectionItem4Fragment: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", StringScalar.stringType.notNull()).build(),
    CompiledFragment.Builder("CollectionItem", listOf("CollectionUnknownItem", "CollectionArticleItem",
            "CollectionRelatedArticleItem", "CollectionExternalLinkItem", "CollectionGameItem")).selections(CollectionSelections.collectionSelections).build()
  )

  /**
   * TopStoriesCollection reads only the shared cta and items pair, both required.
   */
  val topStoriesCollectionSelections: List<CompiledField> = listOf(
    CompiledField.Builder("cta", CtaType.type.notNull()).selections(cta4Fragment).build(),
    CompiledField.Builder("items", CollectionItemType.type.notNull().list().notNull()).selections(collectionItem4Fragment).build()
  )

  /**
   * Cta selection owned by embedsCollectionSelections.
   */
  val cta5Fragment: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", StringScalar.stringType.notNull()).build(),
    CompiledFragment.Builder("Cta", listOf("Cta")).selections(LinkTextSchema.getFields()).build()
  )

  /**
   * Item selection owned by embedsCollectionSelections.
   */
  val collectionItem5Fragment: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", StringScalar.stringType.notNull()).build(),
    CompiledFragment.Builder("CollectionItem", listOf("CollectionUnknownItem", "CollectionArticleItem",
            "CollectionRelatedArticleItem", "CollectionExternalLinkItem", "CollectionGameItem")).selections(CollectionSelections.collectionSelections).build()
  )

  /**
   * EmbedsCollection reads only the shared cta and items pair, both required.
   */
  val embedsCollectionSelections: List<CompiledField> = listOf(
    CompiledField.Builder("cta", CtaType.type.notNull()).selections(cta5Fragment).build(),
    CompiledField.Builder("items", CollectionItemType.type.notNull().list().notNull()).selections(collectionItem5Fragment).build()
  )

  /**
   * Cta selection owned by carouselCollectionSelections.
   */
  val cta6Fragment: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", StringScalar.stringType.notNull()).build(),
    CompiledFragment.Builder("Cta", listOf("Cta")).selections(LinkTextSchema.getFields()).build()
  )

  /**
   * Item selection owned by carouselCollectionSelections.
   */
  val collectionItem6Fragment: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", StringScalar.stringType.notNull()).build(),
    CompiledFragment.Builder("CollectionItem", listOf("CollectionUnknownItem", "CollectionArticleItem",
            "CollectionRelatedArticleItem", "CollectionExternalLinkItem", "CollectionGameItem")).selections(CollectionSelections.collectionSelections).build()
  )

  /**
   * CarouselCollection adds imageLayout and variant to the shared cta and items. Its variant is a
   * non-null field with no alias. Compare this with the podcast carousels.
   */
  val carouselCollectionSelections: List<CompiledField> = listOf(
    CompiledField.Builder("cta", CtaType.type.notNull()).selections(cta6Fragment).build(),
    CompiledField.Builder("items", CollectionItemType.type.notNull().list().notNull()).selections(collectionItem6Fragment).build(),
    CompiledField.Builder("imageLayout", ImageLayout.type).build(),
    CompiledField.Builder("variant", CarouselVariant.type.notNull()).build()
  )

  /**
   * Cta selection used only by videoCarouselCollectionSelections.
   */
  val cta7Fragment: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", StringScalar.stringType.notNull()).build(),
    CompiledFragment.Builder("Cta", listOf("Cta")).selections(LinkTextSchema.getFields()).build()
  )

  /**
   * A single non-null sourceId read from a fallback story link. sourceIdFields below holds an
   * identical list.
   */
  val sourceIdSelections: List<CompiledField> = listOf(
    CompiledField.Builder("sourceId", StringScalar.stringType.notNull()).build()
  )

  /**
   * VideoCarouselCollection has no items list. Alongside cta it reads non-null playlistId and
   * source strings and a required fallbackStoryLink, from which only sourceId is taken.
   */
  val videoCarouselCollectionSelections: List<CompiledField> = listOf(
    CompiledField.Builder("cta", CtaType.type.notNull()).selections(cta7Fragment).build(),
    CompiledField.Builder("playlistId", StringScalar.stringType.notNull()).build(),
    CompiledField.Builder("source", StringScalar.stringType.notNull()).build(),
    CompiledField.Builder("fallbackStoryLink", FallBackStoryLinkType.type.notNull()).selections(sourceIdSelections).build()
  )

  /**
   * Cta selection used only by featuredVideoCollectionSelections.
   */
  val cta8Fragment: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", StringScalar.stringType.notNull()).build(),
    CompiledFragment.Builder("Cta", listOf("Cta")).selections(LinkTextSchema.getFields()).build()
  )

  /**
   * Same single sourceId field as sourceIdSelections, referenced by
   * featuredVideoCollectionSelections.
   */
  val sourceIdFields: List<CompiledField> = listOf(
    CompiledField.Builder("sourceId", StringScalar.stringType.notNull()).build()
  )

  /**
   * FeaturedVideoCollection selects the same four fields, with the same nullability, as
   * videoCarouselCollectionSelections. The two are kept as separate lists, so an edit to one does
   * not reach the other.
   */
  val featuredVideoCollectionSelections: List<CompiledField> = listOf(
    CompiledField.Builder("cta", CtaType.type.notNull()).selections(cta8Fragment).build(),
    CompiledField.Builder("playlistId", StringScalar.stringType.notNull()).build(),
    CompiledField.Builder("source", StringScalar.stringType.notNull()).build(),
    CompiledField.Builder("fallbackStoryLink", FallBackStoryLinkType.type.notNull()).selections(sourceIdFields).build()
  )

  /**
   * Cta selection owned by coverPackageCollectionSelections.
   */
  val cta9Fragment: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", StringScalar.stringType.notNull()).build(),
    CompiledFragment.Builder("Cta", listOf("Cta")).selections(LinkTextSchema.getFields()).build()
  )

  /**
   * Item selection owned by coverPackageCollectionSelections.
   */
  val collectionItem7Fragment: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", StringScalar.stringType.notNull()).build(),
    CompiledFragment.Builder("CollectionItem", listOf("CollectionUnknownItem", "CollectionArticleItem",
            "CollectionRelatedArticleItem", "CollectionExternalLinkItem", "CollectionGameItem")).selections(CollectionSelections.collectionSelections).build()
  )

  /**
   * CoverPackageCollection reads only the shared cta and items pair, both required.
   */
  val coverPackageCollectionSelections: List<CompiledField> = listOf(
    CompiledField.Builder("cta", CtaType.type.notNull()).selections(cta9Fragment).build(),
    CompiledField.Builder("items", CollectionItemType.type.notNull().list().notNull()).selections(collectionItem7Fragment).build()
  )

  /**
   * Cta selection owned by latestEditionCollectionSelections.
   */
  val cta10Fragment: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", StringScalar.stringType.notNull()).build(),
    CompiledFragment.Builder("Cta", listOf("Cta")).selections(LinkTextSchema.getFields()).build()
  )

  /**
   * Item selection owned by latestEditionCollectionSelections.
   */
  val collectionItem8Fragment: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", StringScalar.stringType.notNull()).build(),
    CompiledFragment.Builder("CollectionItem", listOf("CollectionUnknownItem", "CollectionArticleItem",
            "CollectionRelatedArticleItem", "CollectionExternalLinkItem", "CollectionGameItem")).selections(CollectionSelections.collectionSelections).build()
  )

  /**
   * LatestEditionCollection reads only the shared cta and items pair, both required.
   */
  val latestEditionCollectionSelections: List<CompiledField> = listOf(
    CompiledField.Builder("cta", CtaType.type.notNull()).selections(cta10Fragment).build(),
    CompiledField.Builder("items", CollectionItemType.type.notNull().list().notNull()).selections(collectionItem8Fragment).build()
  )

  /**
   * Item selection used by newsletterSelections.
   */
  val collectionItem9Fragment: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", StringScalar.stringType.notNull()).build(),
    CompiledFragment.Builder("CollectionItem", listOf("CollectionUnknownItem", "CollectionArticleItem",
            "CollectionRelatedArticleItem", "CollectionExternalLinkItem", "CollectionGameItem")).selections(CollectionSelections.collectionSelections).build()
  )

  /**
   * Newsletter has no cta. It reads a non-null slug and the required items list, so it is the only
   * component shape here that pairs slug with items.
   */
  val newsletterSelections: List<CompiledField> = listOf(
    CompiledField.Builder("slug", StringScalar.stringType.notNull()).build(),
    CompiledField.Builder("items", CollectionItemType.type.notNull().list().notNull()).selections(collectionItem9Fragment).build()
  )

  /**
   * Cta selection used by tagCollectionSelections.
   */
  val cta11Fragment: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", StringScalar.stringType.notNull()).build(),
    CompiledFragment.Builder("Cta", listOf("Cta")).selections(LinkTextSchema.getFields()).build()
  )

  /**
   * This list is itself applied under the TagCollection fragment in collectionTypesSelections, and
   * it nests a second TagCollection fragment for the TagArticleSelections fields. The inner
   * __typename lets that nested condition be checked. It reads cta but no items.
   */
  val tagCollectionSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", StringScalar.stringType.notNull()).build(),
    CompiledFragment.Builder("TagCollection", listOf("TagCollection")).selections(TagArticleSelections.tagArticleSelections).build(),
    CompiledField.Builder("cta", CtaType.type.notNull()).selections(cta11Fragment).build()
  )

  /**
   * Cta selection owned by podcastCarouselCollectionSelections.
   */
  val cta12Fragment: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", StringScalar.stringType.notNull()).build(),
    CompiledFragment.Builder("Cta", listOf("Cta")).selections(LinkTextSchema.getFields()).build()
  )

  /**
   * Item selection owned by podcastCarouselCollectionSelections.
   */
  val collectionItem10Fragment: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", StringScalar.stringType.notNull()).build(),
    CompiledFragment.Builder("CollectionItem", listOf("CollectionUnknownItem", "CollectionArticleItem",
            "CollectionRelatedArticleItem", "CollectionExternalLinkItem", "CollectionGameItem")).selections(CollectionSelections.collectionSelections).build()
  )

  /**
   * Unlike carouselCollectionSelections, variant here is read under the alias
   * "carouselVariant", which the other entries leave null. Keep the two
   * variant entries apart when editing either carousel.
   */
  val podcastCarouselCollectionSelections: List<CompiledField> = listOf(
    CompiledField.Builder("variant", CarouselVariant.type).alias("carouselVariant").build(),
    CompiledField.Builder("cta", CtaType.type.notNull()).selections(cta12Fragment).build(),
    CompiledField.Builder("items", CollectionItemType.type.notNull().list().notNull()).selections(collectionItem10Fragment).build()
  )

  /**
   * layoutProperties carries one required boolean, allowRightColumnPlacement, read by
   * twibPodcastCollectionSelections.
   */
  val layoutPropertiesSelections: List<CompiledField> = listOf(
    CompiledField.Builder("allowRightColumnPlacement", BooleanScalar.booleanType.notNull()).build()
  )

  /**
   * duration and url are non-null strings, while durationInSeconds is an
   * IntScalar type.
   */
  val audioSelections: List<CompiledField> = listOf(
    CompiledField.Builder("duration", StringScalar.stringType.notNull()).build(),
    CompiledField.Builder("durationInSeconds", IntScalar.intType.notNull()).build(),
    CompiledField.Builder("url", StringScalar.stringType.notNull()).build()
  )

  /**
   * Episode fields for TwibPodcastCollection. id and title are required, while audio and
   * publishedDate are nullable. An episode with no audio still parses, with audio left null and
   * none of the audioSelections fields read.
   */
  val podcastSelections: List<CompiledField> = listOf(
    CompiledField.Builder("id", StringScalar.stringType.notNull()).build(),
    CompiledField.Builder("audio", PodcastEpisodeAudioType.type).selections(audioSelections).build(),
    CompiledField.Builder("title", StringScalar.stringType.notNull()).build(),
    CompiledField.Builder("publishedDate", DateScalar.dateType).build()
  )

  /**
   * TwibPodcastCollection asks again for id, type and headline, which collectionTypesSelections
   * already requests for every component. It adds layoutProperties and a single podcast episode.
   */
  val twibPodcastCollectionSelections: List<CompiledField> = listOf(
    CompiledField.Builder("id", StringScalar.stringType.notNull()).build(),
    CompiledField.Builder("type", ArticleTypeEnum.type.notNull()).build(),
    CompiledField.Builder("headline", StringScalar.stringType.notNull()).build(),
    CompiledField.Builder("layoutProperties", LayoutPropertiesType.type.notNull()).selections(layoutPropertiesSelections).build(),
    CompiledField.Builder("podcast", PodcastEpisodeType.type).selections(podcastSelections).build()
  )

  /**
   * Cta selection used by mixedEpisodesCarouselSelections.
   */
  val cta13Fragment: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", StringScalar.stringType.notNull()).build(),
    CompiledFragment.Builder("Cta", listOf("Cta")).selections(LinkTextSchema.getFields()).build()
  )

  /**
   * Sponsor selection. The PodcastSponsorship fragment takes its fields from ImageSchema and is
   * guarded by __typename like the other fragments.
   */
  val podcastSponsorshipSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", StringScalar.stringType.notNull()).build(),
    CompiledFragment.Builder("PodcastSponsorship", listOf("PodcastSponsorship")).selections(ImageSchema.getFields()).build()
  )

  /**
   * Show fields are a required id and a nullable sponsor, so a show without a sponsor leaves
   * sponsor null instead of failing the response.
   */
  val sponsorSelections: List<CompiledField> = listOf(
    CompiledField.Builder("id", StringScalar.stringType.notNull()).build(),
    CompiledField.Builder("sponsor", PodcastSponsorshipType.type).selections(podcastSponsorshipSelections).build()
  )

  /**
   * Wraps sponsorSelections under a nullable show field on the episode.
   */
  val showWrapperSelections: List<CompiledField> = listOf(
    CompiledField.Builder("show", PodcastShowType.type).selections(sponsorSelections).build()
  )

  /**
   * The podcast under a content article has the same type as the podcast in
   * twibPodcastCollectionSelections. Only the show is read from it here.
   */
  val articleSelections: List<CompiledField> = listOf(
    CompiledField.Builder("podcast", PodcastEpisodeType.type).selections(showWrapperSelections).build()
  )

  /**
   * Content entry selection. The CollectionContent fragment supplies ItemFields.rootFields, while
   * article is selected outside the fragment, directly on the content object, and may be null.
   * Every step of the chain article, podcast, show, sponsor is nullable, so a reader must handle a
   * null at each level.
   */
  val collectionContentSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", StringScalar.stringType.notNull()).build(),
    CompiledFragment.Builder("CollectionContent", listOf("CollectionContent")).selections(ItemFields.rootFields).build(),
    CompiledField.Builder("article", ArticleType.type).selections(articleSelections).build()
  )

  /**
   * MixedEpisodesCarouselCollection reads variant under the same carouselVariant alias, with the
   * same nullable type, as the podcast carousel. It then reads a content list typed
   * [CollectionContent!]: the list may be null but its entries may not. It has no items field.
   */
  val mixedEpisodesCarouselSelections: List<CompiledField> = listOf(
    CompiledField.Builder("variant", CarouselVariant.type).alias("carouselVariant").build(),
    CompiledField.Builder("cta", CtaType.type.notNull()).selections(cta13Fragment).build(),
    CompiledField.Builder("content", CollectionContentType.type.notNull().list()).selections(collectionContentSelections).build()
  )

  /**
   * Shared selection for each component. __typename, id, headline and type are read for every
   * entry, and then at most one inline fragment matches, since each lists a single possible type
   * equal to its own name. A component whose __typename is none of the fifteen names yields only
   * the four shared fields. For example, __typename Newsletter adds slug and items, and nothing
   * else.
   */
  val collectionTypesSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", StringScalar.stringType.notNull()).build(),
    CompiledField.Builder("id", StringScalar.stringType.notNull()).build(),
    CompiledField.Builder("headline", StringScalar.stringType.notNull()).build(),
    CompiledField.Builder("type", ArticleTypeEnum.type.notNull()).build(),
    CompiledFragment.Builder("StandardCollection", listOf("StandardCollection")).selections(standardCollectionSelections).build(),
    CompiledFragment.Builder("TakeoverCollection", listOf("TakeoverCollection")).selections(takeoverCollectionSelections).build(),
    CompiledFragment.Builder("DiscoverRailCollection", listOf("DiscoverRailCollection")).selections(discoverRailCollectionSelections).build(),
    CompiledFragment.Builder("TopStoriesCollection", listOf("TopStoriesCollection")).selections(topStoriesCollectionSelections).build(),
    CompiledFragment.Builder("EmbedsCollection", listOf("EmbedsCollection")).selections(embedsCollectionSelections).build(),
    CompiledFragment.Builder("CarouselCollection", listOf("CarouselCollection")).selections(carouselCollectionSelections).build(),
    CompiledFragment.Builder("VideoCarouselCollection", listOf("VideoCarouselCollection")).selections(videoCarouselCollectionSelections).build(),
    CompiledFragment.Builder("FeaturedVideoCollection", listOf("FeaturedVideoCollection")).selections(featuredVideoCollectionSelections).build(),
    CompiledFragment.Builder("CoverPackageCollection", listOf("CoverPackageCollection")).selections(coverPackageCollectionSelections).build(),
    CompiledFragment.Builder("LatestEditionCollection", listOf("LatestEditionCollection")).selections(latestEditionCollectionSelections).build(),
    CompiledFragment.Builder("Newsletter", listOf("Newsletter")).selections(newsletterSelections).build(),
    CompiledFragment.Builder("TagCollection", listOf("TagCollection")).selections(tagCollectionSelections).build(),
    CompiledFragment.Builder("PodcastCarouselCollection", listOf("PodcastCarouselCollection")).selections(podcastCarouselCollectionSelections).build(),
    CompiledFragment.Builder("TwibPodcastCollection", listOf("TwibPodcastCollection")).selections(twibPodcastCollectionSelections).build(),
    CompiledFragment.Builder("MixedEpisodesCarouselCollection", listOf("MixedEpisodesCarouselCollection")).selections(mixedEpisodesCarouselSelections).build()
  )

  /**
   * Root selection. components is typed [CollectionComponent]!, so the list itself must be present
   * but, unlike the items lists, its entries may be null. Each non-null entry is read through
   * collectionTypesSelections. It is declared last because it depends, directly or through
   * nesting, on the lists above.
   */
  val componentsFieldSelections: List<CompiledField> = listOf(
    CompiledField.Builder("components", CollectionComponentType.type.list().notNull()).selections(collectionTypesSelections).build()
  )
}
