package app.article.query

import app.checks.FieldChecks
import app.graphql.builder.FieldFactory
import app.schema.ArticleType
import app.schema.ArticleTypeEnum
import app.schema.BooleanScalar
import ui.compose.card.CarouselVariant
import app.schema.CollectionComponentType
import app.schema.CollectionContentType
import app.schema.DateScalar
import app.schema.FallBackStoryLinkType
import app.schema.ImageLayoutType
import app.schema.IntScalar
import app.schema.LayoutPropertiesType
import app.schema.PodcastEpisodeAudioType
import app.schema.PodcastEpisodeType
import app.schema.PodcastShowType
import app.schema.SponsorType
import app.shared.util.AppUtils
import app.util2.AppendUtil
import app.util4.CommonHelpers
import app.billing3.l_2
import app.billing3.m
import app.billing3.o_2
import app.billing3.s_2

/** Compiled GraphQL selection sets for the collection components query. */
object CollectionFragments {
  /**
   * The cta field of StandardCollection. __typename comes before the Cta spread so that the
   * response can be matched to the type condition. Every collection type has its own ctaN list
   * with the same contents, so a change meant for all collections has to be made in each of them.
   */
  val ctaFragment: List<s_2> = listOf(
    l_2("__typename", FieldFactory.notNullScalarType("__typename", "name", "type"), null,
        emptyList(), emptyList(), emptyList()),
    m("Cta", FieldFactory.ListType("Cta", "Cta", "typeCondition", "possibleTypes"),
        emptyList(), CtaFragmentSelections.getFields())
  )

  /**
   * Selection for each element of items. The five names given with the CollectionItem spread are
   * the concrete types that the spread applies to. An item whose __typename is not among them
   * receives only __typename. The same five names are repeated in every collectionItemN list, so a
   * new item type has to be added to each of them.
   */
  val collectionItemFragment: List<s_2> = listOf(
    l_2("__typename", FieldFactory.notNullScalarType("__typename", "name", "type"), null,
        emptyList(), emptyList(), emptyList()),
    m("CollectionItem",
        listOf("CollectionUnknownItem", "CollectionArticleItem",
            "CollectionRelatedArticleItem", "CollectionExternalLinkItem", "CollectionGameItem"),
        emptyList(), CollectionSelections.getCollectionSelections())
  )

  /**
   * StandardCollection reads only cta and items.
   */
  val standardCollectionSelections: List<l_2> = listOf(
    l_2("cta", o_2.b(CommonHelpers.getCoroutineScope()), null,
        emptyList(), FieldFactory.checkedList("selections", ctaFragment), ctaFragment),
    l_2("items", o_2.b(o_2.a(o_2.b(AppUtils.getSharedInstance()))), null,
        emptyList(), FieldFactory.checkedList("selections", collectionItemFragment),
        collectionItemFragment)
  )

  /**
   * The cta for TakeoverCollection. Its contents match ctaFragment.
   */
  val cta2Fragment: List<s_2> = listOf(
    l_2("__typename", FieldFactory.notNullScalarType("__typename", "name", "type"), null,
        emptyList(), emptyList(), emptyList()),
    m("Cta", FieldFactory.ListType("Cta", "Cta", "typeCondition", "possibleTypes"),
        emptyList(), CtaFragmentSelections.getFields())
  )

  /**
   * The items for TakeoverCollection. Its contents match collectionItemFragment.
   */
  val collectionItem2Fragment: List<s_2> = listOf(
    l_2("__typename", FieldFactory.notNullScalarType("__typename", "name", "type"), null,
        emptyList(), emptyList(), emptyList()),
    m("CollectionItem",
        listOf("CollectionUnknownItem", "CollectionArticleItem",
            "CollectionRelatedArticleItem", "CollectionExternalLinkItem", "CollectionGameItem"),
        emptyList(), CollectionSelections.getCollectionSelections())
  )

  /**
   * TakeoverCollection has the same shape as StandardCollection, but it is built from its own
   * cta2Fragment and collectionItem2Fragment.
   */
  val takeoverCollectionSelections: List<l_2> = listOf(
    l_2("cta", o_2.b(CommonHelpers.getCoroutineScope()), null,
        emptyList(), FieldFactory.checkedList("selections", cta2Fragment), cta2Fragment),
    l_2("items", o_2.b(o_2.a(o_2.b(AppUtils.getSharedInstance()))), null,
        emptyList(), FieldFactory.checkedList("selections", collectionItem2Fragment),
        collectionItem2Fragment)
  )

  val cta3Fragment: List<s_2> = listOf(
    l_2("__typename", FieldFactory.notNullScalarType("__typename", "name", "type"), null,
        emptyList(), emptyList(), emptyList()),
    m("Cta", FieldFactory.ListType("Cta", "Cta", "typeCondition", "possibleTypes"),
        emptyList(), CtaFragmentSelections.getFields())
  )

  val collectionItem3Fragment: List<s_2> = listOf(
    l_2("__typename", FieldFactory.notNullScalarType("__typename", "name", "type"), null,
        emptyList(), emptyList(), emptyList()),
    m("CollectionItem",
        listOf("CollectionUnknownItem", "CollectionArticleItem",
            "CollectionRelatedArticleItem", "CollectionExternalLinkItem", "CollectionGameItem"),
        emptyList(), CollectionSelections.getCollectionSelections())
  )

  /**
   * DiscoverRailCollection reads cta and items from its own third pair of lists.
   */
  val discoverRailCollectionSelections: List<l_2> = listOf(
    l_2("cta", o_2.b(CommonHelpers.getCoroutineScope()), null,
        emptyList(), FieldFactory.checkedList("selections", cta3Fragment), cta3Fragment),
    l_2("items", o_2.b(o_2.a(o_2.b(AppUtils.getSharedInstance()))), null,
        emptyList(), FieldFactory.checkedList("selections", collectionItem3Fragment),
        collectionItem3Fragment)
  )

  val cta4Fragment: List<s_2> = listOf(
    l_2("__typename", FieldFactory.notNullScalarType("__typename", "name", "type"), null,
        emptyList(), emptyList(), emptyList()),
    m("Cta", FieldFactory.ListType("Cta", "Cta", "typeCondition", "possibleTypes"),
        emptyList(), CtaFragmentSelections.getFields())
  )

  val collectionItem4Fragment: List<s_2> = listOf(
    l_2("__typename", FieldFactory.notNullScalarType("__typename", "name", "type"), null,
        emptyList(), emptyList(), emptyList()),
    m("CollectionItem",
        listOf("CollectionUnknownItem", "CollectionArticleItem",
            "CollectionRelatedArticleItem", "CollectionExternalLinkItem", "CollectionGameItem"),
        emptyList(), CollectionSelections.getCollectionSelections())
  )

  /**
   * TopStoriesCollection reads cta and items from its own fourth pair of lists.
   */
  val topStoriesCollectionSelections: List<l_2> = listOf(
    l_2("cta", o_2.b(CommonHelpers.getCoroutineScope()), null,
        emptyList(), FieldFactory.checkedList("selections", cta4Fragment), cta4Fragment),
    l_2("items", o_2.b(o_2.a(o_2.b(AppUtils.getSharedInstance()))), null,
        emptyList(), FieldFactory.checkedList("selections", collectionItem4Fragment),
        collectionItem4Fragment)
  )

  val cta5Fragment: List<s_2> = listOf(
    l_2("__typename", FieldFactory.notNullScalarType("__typename", "name", "type"), null,
        emptyList(), emptyList(), emptyList()),
    m("Cta", FieldFactory.ListType("Cta", "Cta", "typeCondition", "possibleTypes"),
        emptyList(), CtaFragmentSelections.getFields())
  )

  val collectionItem5Fragment: List<s_2> = listOf(
    l_2("__typename", FieldFactory.notNullScalarType("__typename", "name", "type"), null,
        emptyList(), emptyList(), emptyList()),
    m("CollectionItem",
        listOf("CollectionUnknownItem", "CollectionArticleItem",
            "CollectionRelatedArticleItem", "CollectionExternalLinkItem", "CollectionGameItem"),
        emptyList(), CollectionSelections.getCollectionSelections())
  )

  /**
   * EmbedsCollection reads cta and items from its own fifth pair of lists.
   */
  val embedsCollectionSelections: List<l_2> = listOf(
    l_2("cta", o_2.b(CommonHelpers.getCoroutineScope()), null,
        emptyList(), FieldFactory.checkedList("selections", cta5Fragment), cta5Fragment),
    l_2("items", o_2.b(o_2.a(o_2.b(AppUtils.getSharedInstance()))), null,
        emptyList(), FieldFactory.checkedList("selections", collectionItem5Fragment),
        collectionItem5Fragment)
  )

  val cta6Fragment: List<s_2> = listOf(
    l_2("__typename", FieldFactory.notNullScalarType("__typename", "name", "type"), null,
        emptyList(), emptyList(), emptyList()),
    m("Cta", FieldFactory.ListType("Cta", "Cta", "typeCondition", "possibleTypes"),
        emptyList(), CtaFragmentSelections.getFields())
  )

  val collectionItem6Fragment: List<s_2> = listOf(
    l_2("__typename", FieldFactory.notNullScalarType("__typename", "name", "type"), null,
        emptyList(), emptyList(), emptyList()),
    m("CollectionItem",
        listOf("CollectionUnknownItem", "CollectionArticleItem",
            "CollectionRelatedArticleItem", "CollectionExternalLinkItem", "CollectionGameItem"),
        emptyList(), CollectionSelections.getCollectionSelections())
  )

  /**
   * CarouselCollection adds imageLayout and variant to the shared cta and items. Its variant uses
   * fieldWithType with no alias slot. Compare this with the podcast carousels.
   */
  val carouselCollectionSelections: List<l_2> = listOf(
    l_2("cta", o_2.b(CommonHelpers.getCoroutineScope()), null,
        emptyList(), FieldFactory.checkedList("selections", cta6Fragment), cta6Fragment),
    l_2("items", o_2.b(o_2.a(o_2.b(AppUtils.getSharedInstance()))), null,
        emptyList(), FieldFactory.checkedList("selections", collectionItem6Fragment),
        collectionItem6Fragment),
    l_2("imageLayout", ImageLayoutType.type, null, emptyList(), emptyList(), emptyList()),
    l_2("variant", FieldFactory.fieldWithType(CarouselVariant.type, "variant", "name", "type"), null,
        emptyList(), emptyList(), emptyList())
  )

  val cta7Fragment: List<s_2> = listOf(
    l_2("__typename", FieldFactory.notNullScalarType("__typename", "name", "type"), null,
        emptyList(), emptyList(), emptyList()),
    m("Cta", FieldFactory.ListType("Cta", "Cta", "typeCondition", "possibleTypes"),
        emptyList(), CtaFragmentSelections.getFields())
  )

  /**
   * Selection under fallbackStoryLink for the video carousel. sourceIdFields holds the same
   * contents for the featured video.
   */
  val sourceIdSelections: List<l_2> = listOf(
    l_2("sourceId", FieldFactory.notNullScalarType("sourceId", "name", "type"), null,
        emptyList(), emptyList(), emptyList())
  )

  /**
   * VideoCarouselCollection has no items. It reads playlistId, source, and a fallbackStoryLink of
   * which only sourceId is requested.
   */
  val videoCarouselCollectionSelections: List<l_2> = listOf(
    l_2("cta", o_2.b(CommonHelpers.getCoroutineScope()), null,
        emptyList(), FieldFactory.checkedList("selections", cta7Fragment), cta7Fragment),
    l_2("playlistId", FieldFactory.notNullScalarType("playlistId", "name", "type"), null,
        emptyList(), emptyList(), emptyList()),
    l_2("source", FieldFactory.notNullScalarType("source", "name", "type"), null,
        emptyList(), emptyList(), emptyList()),
    l_2("fallbackStoryLink", o_2.b(FallBackStoryLinkType.type), null,
        emptyList(), FieldFactory.checkedList("selections", sourceIdSelections), sourceIdSelections)
  )

  val cta8Fragment: List<s_2> = listOf(
    l_2("__typename", FieldFactory.notNullScalarType("__typename", "name", "type"), null,
        emptyList(), emptyList(), emptyList()),
    m("Cta", FieldFactory.ListType("Cta", "Cta", "typeCondition", "possibleTypes"),
        emptyList(), CtaFragmentSelections.getFields())
  )

  val sourceIdFields: List<l_2> = listOf(
    l_2("sourceId", FieldFactory.notNullScalarType("sourceId", "name", "type"), null,
        emptyList(), emptyList(), emptyList())
  )

  /**
   * FeaturedVideoCollection has the same field set as VideoCarouselCollection, but its
   * fallbackStoryLink uses sourceIdFields.
   */
  val featuredVideoCollectionSelections: List<l_2> = listOf(
    l_2("cta", o_2.b(CommonHelpers.getCoroutineScope()), null,
        emptyList(), FieldFactory.checkedList("selections", cta8Fragment), cta8Fragment),
    l_2("playlistId", FieldFactory.notNullScalarType("playlistId", "name", "type"), null,
        emptyList(), emptyList(), emptyList()),
    l_2("source", FieldFactory.notNullScalarType("source", "name", "type"), null,
        emptyList(), emptyList(), emptyList()),
    l_2("fallbackStoryLink", o_2.b(FallBackStoryLinkType.type), null,
        emptyList(), FieldFactory.checkedList("selections", sourceIdFields), sourceIdFields)
  )

  val cta9Fragment: List<s_2> = listOf(
    l_2("__typename", FieldFactory.notNullScalarType("__typename", "name", "type"), null,
        emptyList(), emptyList(), emptyList()),
    m("Cta", FieldFactory.ListType("Cta", "Cta", "typeCondition", "possibleTypes"),
        emptyList(), CtaFragmentSelections.getFields())
  )

  val collectionItem7Fragment: List<s_2> = listOf(
    l_2("__typename", FieldFactory.notNullScalarType("__typename", "name", "type"), null,
        emptyList(), emptyList(), emptyList()),
    m("CollectionItem",
        listOf("CollectionUnknownItem", "CollectionArticleItem",
            "CollectionRelatedArticleItem", "CollectionExternalLinkItem", "CollectionGameItem"),
        emptyList(), CollectionSelections.getCollectionSelections())
  )

  /**
   * CoverPackageCollection reads cta and items from cta9Fragment and collectionItem7Fragment. The
   * numbering of the cta lists and the item lists drifts apart from this point on.
   */
  val coverPackageCollectionSelections: List<l_2> = listOf(
    l_2("cta", o_2.b(CommonHelpers.getCoroutineScope()), null,
        emptyList(), FieldFactory.checkedList("selections", cta9Fragment), cta9Fragment),
    l_2("items", o_2.b(o_2.a(o_2.b(AppUtils.getSharedInstance()))), null,
        emptyList(), FieldFactory.checkedList("selections", collectionItem7Fragment),
        collectionItem7Fragment)
  )

  val cta10Fragment: List<s_2> = listOf(
    l_2("__typename", FieldFactory.notNullScalarType("__typename", "name", "type"), null,
        emptyList(), emptyList(), emptyList()),
    m("Cta", FieldFactory.ListType("Cta", "Cta", "typeCondition", "possibleTypes"),
        emptyList(), CtaFragmentSelections.getFields())
  )

  val collectionItem8Fragment: List<s_2> = listOf(
    l_2("__typename", FieldFactory.notNullScalarType("__typename", "name", "type"), null,
        emptyList(), emptyList(), emptyList()),
    m("CollectionItem",
        listOf("CollectionUnknownItem", "CollectionArticleItem",
            "CollectionRelatedArticleItem", "CollectionExternalLinkItem", "CollectionGameItem"),
        emptyList(), CollectionSelections.getCollectionSelections())
  )

  /**
   * LatestEditionCollection reads cta and items from cta10Fragment and collectionItem8Fragment.
   */
  val latestEditionCollectionSelections: List<l_2> = listOf(
    l_2("cta", o_2.b(CommonHelpers.getCoroutineScope()), null,
        emptyList(), FieldFactory.checkedList("selections", cta10Fragment), cta10Fragment),
    l_2("items", o_2.b(o_2.a(o_2.b(AppUtils.getSharedInstance()))), null,
        emptyList(), FieldFactory.checkedList("selections", collectionItem8Fragment),
        collectionItem8Fragment)
  )

  val collectionItem9Fragment: List<s_2> = listOf(
    l_2("__typename", FieldFactory.notNullScalarType("__typename", "name", "type"), null,
        emptyList(), emptyList(), emptyList()),
    m("CollectionItem",
        listOf("CollectionUnknownItem", "CollectionArticleItem",
            "CollectionRelatedArticleItem", "CollectionExternalLinkItem", "CollectionGameItem"),
        emptyList(), CollectionSelections.getCollectionSelections())
  )

  /**
   * A Newsletter component has no cta. It reads slug and items only.
   */
  val newsletterSelections: List<l_2> = listOf(
    l_2("slug", FieldFactory.notNullScalarType("slug", "name", "type"), null,
        emptyList(), emptyList(), emptyList()),
    l_2("items", o_2.b(o_2.a(o_2.b(AppUtils.getSharedInstance()))), null,
        emptyList(), FieldFactory.checkedList("selections", collectionItem9Fragment),
        collectionItem9Fragment)
  )

  val cta11Fragment: List<s_2> = listOf(
    l_2("__typename", FieldFactory.notNullScalarType("__typename", "name", "type"), null,
        emptyList(), emptyList(), emptyList()),
    m("Cta", FieldFactory.ListType("Cta", "Cta", "typeCondition", "possibleTypes"),
        emptyList(), CtaFragmentSelections.getFields())
  )

  /**
   * This list itself contains a second TagCollection spread, with fields from
   * TagArticleSelections, and a cta. It has no items entry.
   */
  val tagCollectionSelections: List<s_2> = listOf(
    l_2("__typename", FieldFactory.notNullScalarType("__typename", "name", "type"), null,
        emptyList(), emptyList(), emptyList()),
    m("TagCollection",
        FieldFactory.ListType("TagCollection", "TagCollection", "typeCondition", "possibleTypes"),
        emptyList(), TagArticleSelections.getTagArticleSelections()),
    l_2("cta", o_2.b(CommonHelpers.getCoroutineScope()), null,
        emptyList(), FieldFactory.checkedList("selections", cta11Fragment), cta11Fragment)
  )

  val cta12Fragment: List<s_2> = listOf(
    l_2("__typename", FieldFactory.notNullScalarType("__typename", "name", "type"), null,
        emptyList(), emptyList(), emptyList()),
    m("Cta", FieldFactory.ListType("Cta", "Cta", "typeCondition", "possibleTypes"),
        emptyList(), CtaFragmentSelections.getFields())
  )

  val collectionItem10Fragment: List<s_2> = listOf(
    l_2("__typename", FieldFactory.notNullScalarType("__typename", "name", "type"), null,
        emptyList(), emptyList(), emptyList()),
    m("CollectionItem",
        listOf("CollectionUnknownItem", "CollectionArticleItem",
            "CollectionRelatedArticleItem", "CollectionExternalLinkItem", "CollectionGameItem"),
        emptyList(), CollectionSelections.getCollectionSelections())
  )

  /**
   * Unlike carouselCollectionSelections, variant here passes "carouselVariant" and an argument
   * list from fieldWithArgs in the slots that the other entries leave null and empty. Keep the two
   * variant entries apart when editing either carousel.
   */
  val podcastCarouselCollectionSelections: List<l_2> = listOf(
    l_2("variant", CarouselVariant.type, "carouselVariant",
        FieldFactory.fieldWithArgs(CarouselVariant.type, "variant", "name", "type"),
        emptyList(), emptyList()),
    l_2("cta", o_2.b(CommonHelpers.getCoroutineScope()), null,
        emptyList(), FieldFactory.checkedList("selections", cta12Fragment), cta12Fragment),
    l_2("items", o_2.b(o_2.a(o_2.b(AppUtils.getSharedInstance()))), null,
        emptyList(), FieldFactory.checkedList("selections", collectionItem10Fragment),
        collectionItem10Fragment)
  )

  /**
   * allowRightColumnPlacement is the only layout property requested.
   */
  val layoutPropertiesSelections: List<l_2> = listOf(
    l_2("allowRightColumnPlacement", o_2.b(BooleanScalar.booleanType), null,
        emptyList(), emptyList(), emptyList())
  )

  /**
   * duration and url are requested through notNullScalarType, while durationInSeconds uses an
   * IntScalar type.
   */
  val audioSelections: List<l_2> = listOf(
    l_2("duration", FieldFactory.notNullScalarType("duration", "name", "type"), null,
        emptyList(), emptyList(), emptyList()),
    l_2("durationInSeconds", o_2.b(IntScalar.intType), null,
        emptyList(), emptyList(), emptyList()),
    l_2("url", FieldFactory.notNullScalarType("url", "name", "type"), null,
        emptyList(), emptyList(), emptyList())
  )

  /**
   * Episode fields read under the TwibPodcastCollection podcast: id, title, audio and
   * publishedDate.
   */
  val podcastSelections: List<l_2> = listOf(
    l_2("id", AppendUtil.nonNullStringType(), null, emptyList(), emptyList(), emptyList()),
    l_2("audio", PodcastEpisodeAudioType.type, null,
        emptyList(), FieldFactory.checkedList("selections", audioSelections), audioSelections),
    l_2("title", AppendUtil.nonNullStringType(), null, emptyList(), emptyList(), emptyList()),
    l_2("publishedDate", DateScalar.dateType, null, emptyList(), emptyList(), emptyList())
  )

  /**
   * TwibPodcastCollection asks again for id, type and headline, which collectionTypesSelections
   * already requests for every component. It adds layoutProperties and a single podcast episode.
   * That episode carries a check list from FieldChecks that the other object fields here do not
   * have.
   */
  val twibPodcastCollectionSelections: List<l_2> = listOf(
    l_2("id", FieldFactory.notNullScalarType("id", "name", "type"), null,
        emptyList(), emptyList(), emptyList()),
    l_2("type", FieldFactory.fieldWithType(ArticleTypeEnum.type, "type", "name", "type"), null,
        emptyList(), emptyList(), emptyList()),
    l_2("headline", AppendUtil.nonNullStringType(), null, emptyList(), emptyList(), emptyList()),
    l_2("layoutProperties", o_2.b(LayoutPropertiesType.type), null,
        emptyList(), FieldFactory.checkedList("selections", layoutPropertiesSelections),
        layoutPropertiesSelections),
    l_2("podcast", PodcastEpisodeType.type, null,
        FieldChecks.checkedList("podcast", "name", PodcastEpisodeType.type, "type"),
        FieldFactory.checkedList("selections", podcastSelections), podcastSelections)
  )

  val cta13Fragment: List<s_2> = listOf(
    l_2("__typename", FieldFactory.notNullScalarType("__typename", "name", "type"), null,
        emptyList(), emptyList(), emptyList()),
    m("Cta", FieldFactory.ListType("Cta", "Cta", "typeCondition", "possibleTypes"),
        emptyList(), CtaFragmentSelections.getFields())
  )

  /**
   * The sponsor is read through a PodcastSponsorship spread, with __typename first so that the
   * response can be matched to that type condition.
   */
  val podcastSponsorshipSelections: List<s_2> = listOf(
    l_2("__typename", FieldFactory.notNullScalarType("__typename", "name", "type"), null,
        emptyList(), emptyList(), emptyList()),
    m("PodcastSponsorship",
        FieldFactory.ListType("PodcastSponsorship", "PodcastSponsorship", "typeCondition", "possibleTypes"),
        emptyList(), PodcastSponsorshipSelections.getPodcastSponsorshipSelections())
  )

  /**
   * Read under show. Only id and sponsor are requested.
   */
  val sponsorSelections: List<l_2> = listOf(
    l_2("id", AppendUtil.nonNullStringType(), null, emptyList(), emptyList(), emptyList()),
    l_2("sponsor", SponsorType.type, null,
        emptyList(), FieldFactory.checkedList("selections", podcastSponsorshipSelections),
        podcastSponsorshipSelections)
  )

  /**
   * Sole field read from a podcast episode inside mixed-episode content.
   */
  val showWrapperSelections: List<l_2> = listOf(
    l_2("show", PodcastShowType.type, null,
        emptyList(), FieldFactory.checkedList("selections", sponsorSelections), sponsorSelections)
  )

  /**
   * The podcast under a content article carries the same FieldChecks list as the podcast in
   * twibPodcastCollectionSelections. Only the show is read from it here.
   */
  val articleSelections: List<l_2> = listOf(
    l_2("podcast", PodcastEpisodeType.type, null,
        FieldChecks.checkedList("podcast", "name", PodcastEpisodeType.type, "type"),
        FieldFactory.checkedList("selections", showWrapperSelections), showWrapperSelections)
  )

  /**
   * Selection for each element of content. Besides the CollectionContent spread, it reads article
   * directly, so that the podcast sponsor can be reached under it.
   */
  val collectionContentSelections: List<s_2> = listOf(
    l_2("__typename", FieldFactory.notNullScalarType("__typename", "name", "type"), null,
        emptyList(), emptyList(), emptyList()),
    m("CollectionContent",
        FieldFactory.ListType("CollectionContent", "CollectionContent", "typeCondition", "possibleTypes"),
        emptyList(), CollectionContentSelections.getCollectionContentSelections()),
    l_2("article", ArticleType.type, null,
        emptyList(), FieldFactory.checkedList("selections", articleSelections), articleSelections)
  )

  /**
   * MixedEpisodesCarouselCollection reads content instead of items. The path to the sponsor data
   * is content → article → podcast → show → sponsor, five levels deep, built from the lists
   * declared just above. The variant entry matches the one in podcastCarouselCollectionSelections
   * and is separate from the variant in carouselCollectionSelections, so the two kinds of carousel
   * can change independently.
   */
  val mixedEpisodesCarouselSelections: List<l_2> = listOf(
    l_2("variant", CarouselVariant.type, "carouselVariant",
        FieldFactory.fieldWithArgs(CarouselVariant.type, "variant", "name", "type"),
        emptyList(), emptyList()),
    l_2("cta", o_2.b(CommonHelpers.getCoroutineScope()), null,
        emptyList(), FieldFactory.checkedList("selections", cta13Fragment), cta13Fragment),
    l_2("content", o_2.a(o_2.b(CollectionContentType.type)), null,
        emptyList(), FieldFactory.checkedList("selections", collectionContentSelections),
        collectionContentSelections)
  )

  /**
   * Selection for every element of components. __typename, id, headline and type are asked of
   * every component. Each other entry is a spread for one concrete collection type, and it takes
   * its fields from a list declared above. Kotlin initializes object properties in declaration
   * order, so every list named here must stay declared above this one, or it would not yet be
   * built when this list is created. A component whose type has no spread here gets only the four
   * shared fields.
   */
  val collectionTypesSelections: List<s_2> = listOf(
    l_2("__typename", FieldFactory.notNullScalarType("__typename", "name", "type"), null,
        emptyList(), emptyList(), emptyList()),
    l_2("id", FieldFactory.notNullScalarType("id", "name", "type"), null,
        emptyList(), emptyList(), emptyList()),
    l_2("headline", AppendUtil.nonNullStringType(), null, emptyList(), emptyList(), emptyList()),
    l_2("type", FieldFactory.fieldWithType(ArticleTypeEnum.type, "type", "name", "type"), null,
        emptyList(), emptyList(), emptyList()),
    m("StandardCollection",
        FieldFactory.ListType("StandardCollection", "StandardCollection", "typeCondition", "possibleTypes"),
        FieldFactory.checkedList("selections", standardCollectionSelections),
        standardCollectionSelections),
    m("TakeoverCollection",
        FieldFactory.ListType("TakeoverCollection", "TakeoverCollection", "typeCondition", "possibleTypes"),
        FieldFactory.checkedList("selections", takeoverCollectionSelections),
        takeoverCollectionSelections),
    m("DiscoverRailCollection",
        FieldFactory.ListType("DiscoverRailCollection", "DiscoverRailCollection", "typeCondition",
            "possibleTypes"),
        FieldFactory.checkedList("selections", discoverRailCollectionSelections),
        discoverRailCollectionSelections),
    m("TopStoriesCollection",
        FieldFactory.ListType("TopStoriesCollection", "TopStoriesCollection", "typeCondition",
            "possibleTypes"),
        FieldFactory.checkedList("selections", topStoriesCollectionSelections),
        topStoriesCollectionSelections),
    m("EmbedsCollection",
        FieldFactory.ListType("EmbedsCollection", "EmbedsCollection", "typeCondition", "possibleTypes"),
        FieldFactory.checkedList("selections", embedsCollectionSelections),
        embedsCollectionSelections),
    m("CarouselCollection",
        FieldFactory.ListType("CarouselCollection", "CarouselCollection", "typeCondition", "possibleTypes"),
        FieldFactory.checkedList("selections", carouselCollectionSelections),
        carouselCollectionSelections),
    m("VideoCarouselCollection",
        FieldFactory.ListType("VideoCarouselCollection", "VideoCarouselCollection", "typeCondition",
            "possibleTypes"),
        FieldFactory.checkedList("selections", videoCarouselCollectionSelections),
        videoCarouselCollectionSelections),
    m("FeaturedVideoCollection",
        FieldFactory.ListType("FeaturedVideoCollection", "FeaturedVideoCollection", "typeCondition",
            "possibleTypes"),
        FieldFactory.checkedList("selections", featuredVideoCollectionSelections),
        featuredVideoCollectionSelections),
    m("CoverPackageCollection",
        FieldFactory.ListType("CoverPackageCollection", "CoverPackageCollection", "typeCondition",
            "possibleTypes"),
        FieldFactory.checkedList("selections", coverPackageCollectionSelections),
        coverPackageCollectionSelections),
    m("LatestEditionCollection",
        FieldFactory.ListType("LatestEditionCollection", "LatestEditionCollection", "typeCondition",
            "possibleTypes"),
        FieldFactory.checkedList("selections", latestEditionCollectionSelections),
        latestEditionCollectionSelections),
    m("Newsletter",
        FieldFactory.ListType("Newsletter", "Newsletter", "typeCondition", "possibleTypes"),
        FieldFactory.checkedList("selections", newsletterSelections),
        newsletterSelections),
    m("TagCollection",
        FieldFactory.ListType("TagCollection", "TagCollection", "typeCondition", "possibleTypes"),
        FieldFactory.checkedList("selections", tagCollectionSelections),
        tagCollectionSelections),
    m("PodcastCarouselCollection",
        FieldFactory.ListType("PodcastCarouselCollection", "PodcastCarouselCollection", "typeCondition",
            "possibleTypes"),
        FieldFactory.checkedList("selections", podcastCarouselCollectionSelections),
        podcastCarouselCollectionSelections),
    m("TwibPodcastCollection",
        FieldFactory.ListType("TwibPodcastCollection", "TwibPodcastCollection", "typeCondition",
            "possibleTypes"),
        FieldFactory.checkedList("selections", twibPodcastCollectionSelections),
        twibPodcastCollectionSelections),
    m("MixedEpisodesCarouselCollection",
        FieldFactory.ListType("MixedEpisodesCarouselCollection", "MixedEpisodesCarouselCollection",
            "typeCondition", "possibleTypes"),
        FieldFactory.checkedList("selections", mixedEpisodesCarouselSelections),
        mixedEpisodesCarouselSelections)
  )

  /**
   * Outermost entry: the components field, whose elements are read with collectionTypesSelections.
   * It is declared last because it needs that list, and through it every other list in this
   * object, to be built first.
   */
  val componentsFieldSelections: List<l_2> = listOf(
    l_2("components", o_2.b(o_2.a(CollectionComponentType.type)), null,
        emptyList(), FieldFactory.checkedList("selections", collectionTypesSelections),
        collectionTypesSelections)
  )
}
