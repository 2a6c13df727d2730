/*
 * Builds, once, the nested GraphQL selection lists that say which fields to read for each kind of
 * page collection component. Leaf lists come first: CTA and item fragments, video source fields,
 * and podcast episode, show and sponsor shapes. These are embedded in one list per collection
 * kind, and those lists become type-conditioned branches of collectionContentUnionFields, which
 * componentsFields places under "components". Data moves strictly bottom-up: each list is read
 * only by lists assigned after it, so the order of the init block is the dependency order. Every
 * field is a val assigned exactly once and holds a read-only list.
 */
package app.fragments

import app.articles.ArticleUtils
import app.content2.ArticleType
import app.content2.BooleanType
import app.content2.CarouselVariantType
import app.content2.CollectionComponentType
import app.content2.CollectionContentType
import app.content2.CollectionItemType
import app.content2.CollectionKindType
import app.content2.CtaType
import app.content2.DateScalarType
import app.content2.FallbackStoryLinkDefinitions
import app.content2.ImageLayoutType
import app.content2.IntType
import app.content2.LayoutPropertiesType
import app.content2.PodcastEpisodeAudioType
import app.content2.PodcastEpisodeType
import app.content2.PodcastShowType
import app.content2.PodcastSponsorshipType
import app.content2.StringType
import app.scalars.ScalarTypes
import app.support3.SupportUtils
import app.util8.AppUtils

/**
 * Compiled GraphQL selection sets for the page collection components.
 */
object ContentFragments3 {
  /**
   * CTA selection for StandardCollection: a "__typename" entry plus a "Cta" branch whose fields
   * come from LinkTextSchemas.getDescriptors(). The twelve other ctaFragments* lists are built
   * with identical arguments but are separate instances, so a change to the CTA shape must be
   * repeated in each one.
   */
  @JvmField val ctaFragmentsV1: List<cz.t>
  /**
   * Item selection for StandardCollection: "__typename" plus a "CollectionItem" branch that lists
   * its five concrete item type names inline and takes its fields from CollectionItems.getItems().
   * Nine other item lists repeat this exact shape.
   */
  @JvmField val collectionItemFragmentsV1: List<cz.t>
  /**
   * StandardCollection body: only "cta" and "items". It is embedded as the "StandardCollection"
   * branch of collectionContentUnionFields.
   */
  @JvmField val standardCollectionFields: List<cz.t>
  @JvmField val ctaFragmentsTakeover: List<cz.t>
  @JvmField val collectionItemFragmentsTakeover: List<cz.t>
  @JvmField val takeoverCollectionFields: List<cz.t>
  @JvmField val ctaFragmentsDiscoverRail: List<cz.t>
  @JvmField val collectionItemFragmentsDiscoverRail: List<cz.t>
  @JvmField val discoverRailCollectionFields: List<cz.t>
  @JvmField val ctaFragmentsTopStories: List<cz.t>
  @JvmField val collectionItemFragmentsTopStories: List<cz.t>
  @JvmField val topStoriesCollectionFields: List<cz.t>
  @JvmField val ctaFragmentsEmbeds: List<cz.t>
  @JvmField val collectionItemFragmentsEmbeds: List<cz.t>
  @JvmField val embedsCollectionFields: List<cz.t>
  @JvmField val ctaFragmentsCarousel: List<cz.t>
  /**
   * Carousel item selection; despite its name it has the same contents as
   * collectionItemFragmentsV1.
   */
  @JvmField val carouselItemFragments: List<cz.t>
  @JvmField val carouselCollectionFields: List<cz.t>
  @JvmField val ctaFragmentsVideoCarousel: List<cz.t>
  /**
   * Selection under "fallbackStoryLink" for VideoCarouselCollection: the single field "sourceId".
   */
  @JvmField val videoCarouselSourceFields: List<cz.t>
  @JvmField val videoCarouselCollectionFields: List<cz.t>
  @JvmField val ctaFragmentsFeaturedVideo: List<cz.t>
  @JvmField val featuredVideoSourceFields: List<cz.t>
  @JvmField val featuredVideoCollectionFields: List<cz.t>
  @JvmField val ctaFragmentsCoverPackage: List<cz.t>
  @JvmField val collectionItemFragmentsCoverPackage: List<cz.t>
  @JvmField val coverPackageCollectionFields: List<cz.t>
  @JvmField val ctaFragmentsLatestEdition: List<cz.t>
  @JvmField val collectionItemFragmentsLatestEdition: List<cz.t>
  @JvmField val latestEditionCollectionFields: List<cz.t>
  /**
   * Item selection for Newsletter, the same shape as the other CollectionItem lists. Newsletter
   * has no matching CTA list.
   */
  @JvmField val newsletterItemFragments: List<cz.t>
  @JvmField val newsletterCollectionFields: List<cz.t>
  @JvmField val ctaFragmentsTagCollection: List<cz.t>
  @JvmField val tagCollectionFields: List<cz.t>
  @JvmField val ctaFragmentsPodcastCarousel: List<cz.t>
  @JvmField val collectionItemFragmentsPodcastCarousel: List<cz.t>
  @JvmField val podcastCarouselCollectionFields: List<cz.t>
  /**
   * Selection under "layoutProperties" for TwibPodcastCollection: one field,
   * "allowRightColumnPlacement".
   */
  @JvmField val allowRightColumnPlacementFields: List<cz.t>
  /**
   * Selection under an episode's "audio" field: "duration", "durationInSeconds" and "url".
   */
  @JvmField val videoDurationFields: List<cz.t>
  /**
   * Episode selection for TwibPodcastCollection: "id", "audio" (using videoDurationFields),
   * "title" and "publishedDate".
   */
  @JvmField val episodeFields: List<cz.t>
  @JvmField val twibPodcastCollectionFields: List<cz.t>
  @JvmField val ctaFragmentsMixedEpisodes: List<cz.t>
  /**
   * Selection under "sponsor": "__typename" plus a "PodcastSponsorship" branch whose fields come
   * from PodcastSponsorshipDefinitions.rootFields().
   */
  @JvmField val podcastSponsorshipFields: List<cz.t>
  @JvmField val podcastSponsorSelections: List<cz.t>
  @JvmField val podcastShowFields: List<cz.t>
  @JvmField val podcastFields: List<cz.t>
  /**
   * Selection for each element of MixedEpisodesCarouselCollection's "content". It has a
   * "CollectionContent" branch and an "article" field that leads down to podcast show sponsorship.
   */
  @JvmField val collectionContentFields: List<cz.t>
  @JvmField val mixedEpisodesCarouselItemFields: List<cz.t>
  /**
   * Selection applied to each entry of "components": fields every collection shares, followed by
   * one type-conditioned branch per collection kind.
   */
  @JvmField val collectionContentUnionFields: List<cz.t>
  /**
   * Top-level selection of this object; it holds only the "components" field, whose elements use
   * collectionContentUnionFields.
   */
  @JvmField val componentsFields: List<cz.t>

  /**
   * Kotlin rejects reading one of these vals here before it is assigned. A parent list can
   * therefore only be moved below every child list it embeds, never above. An exception thrown by
   * any helper call aborts this block, and the JVM then leaves ContentFragments3 uninitialized for
   * the rest of the process.
   */
  init {
    // The value of this read is discarded. Its only effect is to make StringType initialize at
    // this point, if it has not already, before any list below is built.
    StringType.type

    // StandardCollection
    ctaFragmentsV1 = listOf(
      cz.m("__typename", ArticleUtils.checkedSingleEmpty("__typename", "name", "type"), null, emptyList(), emptyList(), emptyList()),
      cz.n_2("Cta", ArticleUtils.possibleTypesChecked("Cta", "Cta", "typeCondition", "possibleTypes"), emptyList(), LinkTextSchemas.getDescriptors()),
    )
    // The five type names here are spelled out inline rather than obtained through
    // ArticleUtils.possibleTypesChecked as the "Cta" branch is. The same five names appear in all
    // ten item lists, so a change to them has to be made in each copy.
    collectionItemFragmentsV1 = listOf(
      cz.m("__typename", ArticleUtils.checkedSingleEmpty("__typename", "name", "type"), null, emptyList(), emptyList(), emptyList()),
      cz.n_2(
        "CollectionItem",
        listOf("CollectionUnknownItem", "CollectionArticleItem", "CollectionRelatedArticleItem", "CollectionExternalLinkItem", "CollectionGameItem"),
        emptyList(),
        CollectionItems.getItems(),
      ),
    )
    // These two reads, like the one at the top of init, are made only for their side effect:
    // CtaType and CollectionItemType are initialized before the first collection body that selects
    // "cta" and "items" is assembled.
    CtaType.type
    CollectionItemType.type
    // Each nested entry passes its child list twice: once wrapped in
    // ArticleUtils.emptyListChecked("selections", …) and once bare as the last argument. Both
    // arguments must name the same list, so replacing a child list means changing both places.
    standardCollectionFields = listOf(
      cz.m("cta", cz.p.b(AppUtils.getDefaultSettings()), null, emptyList(), ArticleUtils.emptyListChecked("selections", ctaFragmentsV1), ctaFragmentsV1),
      cz.m("items", cz.p.b(cz.p.a(cz.p.b(SupportUtils.defaultScope()))), null, emptyList(), ArticleUtils.emptyListChecked("selections", collectionItemFragmentsV1), collectionItemFragmentsV1),
    )

    // TakeoverCollection
    ctaFragmentsTakeover = listOf(
      cz.m("__typename", ArticleUtils.checkedSingleEmpty("__typename", "name", "type"), null, emptyList(), emptyList(), emptyList()),
      cz.n_2("Cta", ArticleUtils.possibleTypesChecked("Cta", "Cta", "typeCondition", "possibleTypes"), emptyList(), LinkTextSchemas.getDescriptors()),
    )
    // TakeoverCollection repeats the StandardCollection pair with fresh list instances. Its body
    // below is likewise just "cta" and "items".
    collectionItemFragmentsTakeover = listOf(
      cz.m("__typename", ArticleUtils.checkedSingleEmpty("__typename", "name", "type"), null, emptyList(), emptyList(), emptyList()),
      cz.n_2(
        "CollectionItem",
        listOf("CollectionUnknownItem", "CollectionArticleItem", "CollectionRelatedArticleItem", "CollectionExternalLinkItem", "CollectionGameItem"),
        emptyList(),
        CollectionItems.getItems(),
      ),
    )
    // Becomes the "TakeoverCollection" branch of collectionContentUnionFields.
    takeoverCollectionFields = listOf(
      cz.m("cta", cz.p.b(AppUtils.getDefaultSettings()), null, emptyList(), ArticleUtils.emptyListChecked("selections", ctaFragmentsTakeover), ctaFragmentsTakeover),
      cz.m("items", cz.p.b(cz.p.a(cz.p.b(SupportUtils.defaultScope()))), null, emptyList(), ArticleUtils.emptyListChecked("selections", collectionItemFragmentsTakeover), collectionItemFragmentsTakeover),
    )

    // DiscoverRailCollection
    ctaFragmentsDiscoverRail = listOf(
      cz.m("__typename", ArticleUtils.checkedSingleEmpty("__typename", "name", "type"), null, emptyList(), emptyList(), emptyList()),
      cz.n_2("Cta", ArticleUtils.possibleTypesChecked("Cta", "Cta", "typeCondition", "possibleTypes"), emptyList(), LinkTextSchemas.getDescriptors()),
    )
    // DiscoverRailCollection uses the same item shape; only the variable holding it differs.
    collectionItemFragmentsDiscoverRail = listOf(
      cz.m("__typename", ArticleUtils.checkedSingleEmpty("__typename", "name", "type"), null, emptyList(), emptyList(), emptyList()),
      cz.n_2(
        "CollectionItem",
        listOf("CollectionUnknownItem", "CollectionArticleItem", "CollectionRelatedArticleItem", "CollectionExternalLinkItem", "CollectionGameItem"),
        emptyList(),
        CollectionItems.getItems(),
      ),
    )
    // Becomes the "DiscoverRailCollection" branch; its fields are the same as the
    // StandardCollection body.
    discoverRailCollectionFields = listOf(
      cz.m("cta", cz.p.b(AppUtils.getDefaultSettings()), null, emptyList(), ArticleUtils.emptyListChecked("selections", ctaFragmentsDiscoverRail), ctaFragmentsDiscoverRail),
      cz.m("items", cz.p.b(cz.p.a(cz.p.b(SupportUtils.defaultScope()))), null, emptyList(), ArticleUtils.emptyListChecked("selections", collectionItemFragmentsDiscoverRail), collectionItemFragmentsDiscoverRail),
    )

    // TopStoriesCollection
    ctaFragmentsTopStories = listOf(
      cz.m("__typename", ArticleUtils.checkedSingleEmpty("__typename", "name", "type"), null, emptyList(), emptyList(), emptyList()),
      cz.n_2("Cta", ArticleUtils.possibleTypesChecked("Cta", "Cta", "typeCondition", "possibleTypes"), emptyList(), LinkTextSchemas.getDescriptors()),
    )
    // TopStoriesCollection uses the same item shape, built again as its own list.
    collectionItemFragmentsTopStories = listOf(
      cz.m("__typename", ArticleUtils.checkedSingleEmpty("__typename", "name", "type"), null, emptyList(), emptyList(), emptyList()),
      cz.n_2(
        "CollectionItem",
        listOf("CollectionUnknownItem", "CollectionArticleItem", "CollectionRelatedArticleItem", "CollectionExternalLinkItem", "CollectionGameItem"),
        emptyList(),
        CollectionItems.getItems(),
      ),
    )
    // Becomes the "TopStoriesCollection" branch, with only "cta" and "items".
    topStoriesCollectionFields = listOf(
      cz.m("cta", cz.p.b(AppUtils.getDefaultSettings()), null, emptyList(), ArticleUtils.emptyListChecked("selections", ctaFragmentsTopStories), ctaFragmentsTopStories),
      cz.m("items", cz.p.b(cz.p.a(cz.p.b(SupportUtils.defaultScope()))), null, emptyList(), ArticleUtils.emptyListChecked("selections", collectionItemFragmentsTopStories), collectionItemFragmentsTopStories),
    )

    // EmbedsCollection
    ctaFragmentsEmbeds = listOf(
      cz.m("__typename", ArticleUtils.checkedSingleEmpty("__typename", "name", "type"), null, emptyList(), emptyList(), emptyList()),
      cz.n_2("Cta", ArticleUtils.possibleTypesChecked("Cta", "Cta", "typeCondition", "possibleTypes"), emptyList(), LinkTextSchemas.getDescriptors()),
    )
    // EmbedsCollection uses the same item shape.
    collectionItemFragmentsEmbeds = listOf(
      cz.m("__typename", ArticleUtils.checkedSingleEmpty("__typename", "name", "type"), null, emptyList(), emptyList(), emptyList()),
      cz.n_2(
        "CollectionItem",
        listOf("CollectionUnknownItem", "CollectionArticleItem", "CollectionRelatedArticleItem", "CollectionExternalLinkItem", "CollectionGameItem"),
        emptyList(),
        CollectionItems.getItems(),
      ),
    )
    // Becomes the "EmbedsCollection" branch, with only "cta" and "items".
    embedsCollectionFields = listOf(
      cz.m("cta", cz.p.b(AppUtils.getDefaultSettings()), null, emptyList(), ArticleUtils.emptyListChecked("selections", ctaFragmentsEmbeds), ctaFragmentsEmbeds),
      cz.m("items", cz.p.b(cz.p.a(cz.p.b(SupportUtils.defaultScope()))), null, emptyList(), ArticleUtils.emptyListChecked("selections", collectionItemFragmentsEmbeds), collectionItemFragmentsEmbeds),
    )

    // CarouselCollection
    ctaFragmentsCarousel = listOf(
      cz.m("__typename", ArticleUtils.checkedSingleEmpty("__typename", "name", "type"), null, emptyList(), emptyList(), emptyList()),
      cz.n_2("Cta", ArticleUtils.possibleTypesChecked("Cta", "Cta", "typeCondition", "possibleTypes"), emptyList(), LinkTextSchemas.getDescriptors()),
    )
    // Carousel items are selected exactly as in the other collections.
    carouselItemFragments = listOf(
      cz.m("__typename", ArticleUtils.checkedSingleEmpty("__typename", "name", "type"), null, emptyList(), emptyList(), emptyList()),
      cz.n_2(
        "CollectionItem",
        listOf("CollectionUnknownItem", "CollectionArticleItem", "CollectionRelatedArticleItem", "CollectionExternalLinkItem", "CollectionGameItem"),
        emptyList(),
        CollectionItems.getItems(),
      ),
    )
    // CarouselCollection adds two leaf fields to the usual pair. "imageLayout" passes
    // ImageLayoutType.type directly, while "variant" passes CarouselVariantType.type through
    // ArticleUtils.nonNullChecked. For example, a carousel component yields __typename, id,
    // headline and type from the shared part, then cta, items, imageLayout and variant from this
    // branch.
    carouselCollectionFields = listOf(
      cz.m("cta", cz.p.b(AppUtils.getDefaultSettings()), null, emptyList(), ArticleUtils.emptyListChecked("selections", ctaFragmentsCarousel), ctaFragmentsCarousel),
      cz.m("items", cz.p.b(cz.p.a(cz.p.b(SupportUtils.defaultScope()))), null, emptyList(), ArticleUtils.emptyListChecked("selections", carouselItemFragments), carouselItemFragments),
      cz.m("imageLayout", ImageLayoutType.type, null, emptyList(), emptyList(), emptyList()),
      cz.m("variant", ArticleUtils.nonNullChecked(CarouselVariantType.type, "variant", "name", "type"), null, emptyList(), emptyList(), emptyList()),
    )

    // VideoCarouselCollection
    ctaFragmentsVideoCarousel = listOf(
      cz.m("__typename", ArticleUtils.checkedSingleEmpty("__typename", "name", "type"), null, emptyList(), emptyList(), emptyList()),
      cz.n_2("Cta", ArticleUtils.possibleTypesChecked("Cta", "Cta", "typeCondition", "possibleTypes"), emptyList(), LinkTextSchemas.getDescriptors()),
    )
    // This list is embedded only under "fallbackStoryLink" below, not at the top of the body.
    videoCarouselSourceFields = listOf(
      cz.m("sourceId", ArticleUtils.checkedSingleEmpty("sourceId", "name", "type"), null, emptyList(), emptyList(), emptyList()),
    )
    // VideoCarouselCollection has no "items". Instead it selects "playlistId" and "source" as leaf
    // fields, and "fallbackStoryLink", whose own selection is just "sourceId". Its CTA comes from
    // ctaFragmentsVideoCarousel.
    videoCarouselCollectionFields = listOf(
      cz.m("cta", cz.p.b(AppUtils.getDefaultSettings()), null, emptyList(), ArticleUtils.emptyListChecked("selections", ctaFragmentsVideoCarousel), ctaFragmentsVideoCarousel),
      cz.m("playlistId", ArticleUtils.checkedSingleEmpty("playlistId", "name", "type"), null, emptyList(), emptyList(), emptyList()),
      cz.m("source", ArticleUtils.checkedSingleEmpty("source", "name", "type"), null, emptyList(), emptyList(), emptyList()),
      cz.m("fallbackStoryLink", cz.p.b(FallbackStoryLinkDefinitions.definition), null, emptyList(), ArticleUtils.emptyListChecked("selections", videoCarouselSourceFields), videoCarouselSourceFields),
    )

    // FeaturedVideoCollection
    ctaFragmentsFeaturedVideo = listOf(
      cz.m("__typename", ArticleUtils.checkedSingleEmpty("__typename", "name", "type"), null, emptyList(), emptyList(), emptyList()),
      cz.n_2("Cta", ArticleUtils.possibleTypesChecked("Cta", "Cta", "typeCondition", "possibleTypes"), emptyList(), LinkTextSchemas.getDescriptors()),
    )
    // Same single "sourceId" field as videoCarouselSourceFields, kept as a separate list for
    // FeaturedVideoCollection.
    featuredVideoSourceFields = listOf(
      cz.m("sourceId", ArticleUtils.checkedSingleEmpty("sourceId", "name", "type"), null, emptyList(), emptyList(), emptyList()),
    )
    // FeaturedVideoCollection's body has the same four fields as VideoCarouselCollection's. The
    // two are built independently, so editing one leaves the other unchanged.
    featuredVideoCollectionFields = listOf(
      cz.m("cta", cz.p.b(AppUtils.getDefaultSettings()), null, emptyList(), ArticleUtils.emptyListChecked("selections", ctaFragmentsFeaturedVideo), ctaFragmentsFeaturedVideo),
      cz.m("playlistId", ArticleUtils.checkedSingleEmpty("playlistId", "name", "type"), null, emptyList(), emptyList(), emptyList()),
      cz.m("source", ArticleUtils.checkedSingleEmpty("source", "name", "type"), null, emptyList(), emptyList(), emptyList()),
      cz.m("fallbackStoryLink", cz.p.b(FallbackStoryLinkDefinitions.definition), null, emptyList(), ArticleUtils.emptyListChecked("selections", featuredVideoSourceFields), featuredVideoSourceFields),
    )

    // CoverPackageCollection
    ctaFragmentsCoverPackage = listOf(
      cz.m("__typename", ArticleUtils.checkedSingleEmpty("__typename", "name", "type"), null, emptyList(), emptyList(), emptyList()),
      cz.n_2("Cta", ArticleUtils.possibleTypesChecked("Cta", "Cta", "typeCondition", "possibleTypes"), emptyList(), LinkTextSchemas.getDescriptors()),
    )
    // CoverPackageCollection uses the standard item shape.
    collectionItemFragmentsCoverPackage = listOf(
      cz.m("__typename", ArticleUtils.checkedSingleEmpty("__typename", "name", "type"), null, emptyList(), emptyList(), emptyList()),
      cz.n_2(
        "CollectionItem",
        listOf("CollectionUnknownItem", "CollectionArticleItem", "CollectionRelatedArticleItem", "CollectionExternalLinkItem", "CollectionGameItem"),
        emptyList(),
        CollectionItems.getItems(),
      ),
    )
    // Becomes the "CoverPackageCollection" branch, with "cta" and "items".
    coverPackageCollectionFields = listOf(
      cz.m("cta", cz.p.b(AppUtils.getDefaultSettings()), null, emptyList(), ArticleUtils.emptyListChecked("selections", ctaFragmentsCoverPackage), ctaFragmentsCoverPackage),
      cz.m("items", cz.p.b(cz.p.a(cz.p.b(SupportUtils.defaultScope()))), null, emptyList(), ArticleUtils.emptyListChecked("selections", collectionItemFragmentsCoverPackage), collectionItemFragmentsCoverPackage),
    )

    // LatestEditionCollection
    ctaFragmentsLatestEdition = listOf(
      cz.m("__typename", ArticleUtils.checkedSingleEmpty("__typename", "name", "type"), null, emptyList(), emptyList(), emptyList()),
      cz.n_2("Cta", ArticleUtils.possibleTypesChecked("Cta", "Cta", "typeCondition", "possibleTypes"), emptyList(), LinkTextSchemas.getDescriptors()),
    )
    // LatestEditionCollection uses the standard item shape.
    collectionItemFragmentsLatestEdition = listOf(
      cz.m("__typename", ArticleUtils.checkedSingleEmpty("__typename", "name", "type"), null, emptyList(), emptyList(), emptyList()),
      cz.n_2(
        "CollectionItem",
        listOf("CollectionUnknownItem", "CollectionArticleItem", "CollectionRelatedArticleItem", "CollectionExternalLinkItem", "CollectionGameItem"),
        emptyList(),
        CollectionItems.getItems(),
      ),
    )
    // Becomes the "LatestEditionCollection" branch, with "cta" and "items".
    latestEditionCollectionFields = listOf(
      cz.m("cta", cz.p.b(AppUtils.getDefaultSettings()), null, emptyList(), ArticleUtils.emptyListChecked("selections", ctaFragmentsLatestEdition), ctaFragmentsLatestEdition),
      cz.m("items", cz.p.b(cz.p.a(cz.p.b(SupportUtils.defaultScope()))), null, emptyList(), ArticleUtils.emptyListChecked("selections", collectionItemFragmentsLatestEdition), collectionItemFragmentsLatestEdition),
    )

    // Newsletter
    newsletterItemFragments = listOf(
      cz.m("__typename", ArticleUtils.checkedSingleEmpty("__typename", "name", "type"), null, emptyList(), emptyList(), emptyList()),
      cz.n_2(
        "CollectionItem",
        listOf("CollectionUnknownItem", "CollectionArticleItem", "CollectionRelatedArticleItem", "CollectionExternalLinkItem", "CollectionGameItem"),
        emptyList(),
        CollectionItems.getItems(),
      ),
    )
    // Newsletter has no "cta". It selects "slug" as a leaf and "items" using
    // newsletterItemFragments.
    newsletterCollectionFields = listOf(
      cz.m("slug", ArticleUtils.checkedSingleEmpty("slug", "name", "type"), null, emptyList(), emptyList(), emptyList()),
      cz.m("items", cz.p.b(cz.p.a(cz.p.b(SupportUtils.defaultScope()))), null, emptyList(), ArticleUtils.emptyListChecked("selections", newsletterItemFragments), newsletterItemFragments),
    )

    // TagCollection
    ctaFragmentsTagCollection = listOf(
      cz.m("__typename", ArticleUtils.checkedSingleEmpty("__typename", "name", "type"), null, emptyList(), emptyList(), emptyList()),
      cz.n_2("Cta", ArticleUtils.possibleTypesChecked("Cta", "Cta", "typeCondition", "possibleTypes"), emptyList(), LinkTextSchemas.getDescriptors()),
    )
    // TagCollection selects no "items". Inside this branch it repeats "__typename" and adds a
    // nested "TagCollection" condition whose fields come from TopicFragments.getRootFields(),
    // followed by its own "cta".
    tagCollectionFields = listOf(
      cz.m("__typename", ArticleUtils.checkedSingleEmpty("__typename", "name", "type"), null, emptyList(), emptyList(), emptyList()),
      cz.n_2("TagCollection", ArticleUtils.possibleTypesChecked("TagCollection", "TagCollection", "typeCondition", "possibleTypes"), emptyList(), TopicFragments.getRootFields()),
      cz.m("cta", cz.p.b(AppUtils.getDefaultSettings()), null, emptyList(), ArticleUtils.emptyListChecked("selections", ctaFragmentsTagCollection), ctaFragmentsTagCollection),
    )

    // PodcastCarouselCollection
    ctaFragmentsPodcastCarousel = listOf(
      cz.m("__typename", ArticleUtils.checkedSingleEmpty("__typename", "name", "type"), null, emptyList(), emptyList(), emptyList()),
      cz.n_2("Cta", ArticleUtils.possibleTypesChecked("Cta", "Cta", "typeCondition", "possibleTypes"), emptyList(), LinkTextSchemas.getDescriptors()),
    )
    // PodcastCarouselCollection uses the standard item shape.
    collectionItemFragmentsPodcastCarousel = listOf(
      cz.m("__typename", ArticleUtils.checkedSingleEmpty("__typename", "name", "type"), null, emptyList(), emptyList(), emptyList()),
      cz.n_2(
        "CollectionItem",
        listOf("CollectionUnknownItem", "CollectionArticleItem", "CollectionRelatedArticleItem", "CollectionExternalLinkItem", "CollectionGameItem"),
        emptyList(),
        CollectionItems.getItems(),
      ),
    )
    // "variant" is the first entry here and, unlike the carousel's, passes the extra string
    // "carouselVariant" where other entries pass null. Its fourth argument uses
    // ArticleUtils.emptyConditionsChecked instead of an empty list. The same entry is repeated
    // verbatim in mixedEpisodesCarouselItemFields.
    podcastCarouselCollectionFields = listOf(
      cz.m(
        "variant",
        CarouselVariantType.type,
        "carouselVariant",
        ArticleUtils.emptyConditionsChecked(CarouselVariantType.type, "variant", "name", "type"),
        emptyList(),
        emptyList(),
      ),
      cz.m("cta", cz.p.b(AppUtils.getDefaultSettings()), null, emptyList(), ArticleUtils.emptyListChecked("selections", ctaFragmentsPodcastCarousel), ctaFragmentsPodcastCarousel),
      cz.m("items", cz.p.b(cz.p.a(cz.p.b(SupportUtils.defaultScope()))), null, emptyList(), ArticleUtils.emptyListChecked("selections", collectionItemFragmentsPodcastCarousel), collectionItemFragmentsPodcastCarousel),
    )

    // TwibPodcastCollection
    allowRightColumnPlacementFields = listOf(
      cz.m("allowRightColumnPlacement", cz.p.b(BooleanType.type), null, emptyList(), emptyList(), emptyList()),
    )
    // Despite its name, this list is used only under an episode's "audio" field in episodeFields.
    videoDurationFields = listOf(
      cz.m("duration", ArticleUtils.checkedSingleEmpty("duration", "name", "type"), null, emptyList(), emptyList(), emptyList()),
      cz.m("durationInSeconds", cz.p.b(IntType.type), null, emptyList(), emptyList(), emptyList()),
      cz.m("url", ArticleUtils.checkedSingleEmpty("url", "name", "type"), null, emptyList(), emptyList(), emptyList()),
    )
    // "publishedDate" uses DateScalarType.type, while "id" and "title" use
    // ScalarTypes.scalarType().
    episodeFields = listOf(
      cz.m("id", ScalarTypes.scalarType(), null, emptyList(), emptyList(), emptyList()),
      cz.m("audio", PodcastEpisodeAudioType.type, null, emptyList(), ArticleUtils.emptyListChecked("selections", videoDurationFields), videoDurationFields),
      cz.m("title", ScalarTypes.scalarType(), null, emptyList(), emptyList(), emptyList()),
      cz.m("publishedDate", DateScalarType.type, null, emptyList(), emptyList(), emptyList()),
    )
    // TwibPodcastCollection reselects "id", "type" and "headline", which the shared part of the
    // union already asks for. Its "podcast" entry differs from the others by passing the result of
    // a_2.p(...) as its fourth argument, and it carries episodeFields. Path: podcast → episode
    // fields → audio → duration, durationInSeconds, url.
    twibPodcastCollectionFields = listOf(
      cz.m("id", ArticleUtils.checkedSingleEmpty("id", "name", "type"), null, emptyList(), emptyList(), emptyList()),
      cz.m("type", ArticleUtils.nonNullChecked(CollectionKindType.type, "type", "name", "type"), null, emptyList(), emptyList(), emptyList()),
      cz.m("headline", ScalarTypes.scalarType(), null, emptyList(), emptyList(), emptyList()),
      cz.m("layoutProperties", cz.p.b(LayoutPropertiesType.type), null, emptyList(), ArticleUtils.emptyListChecked("selections", allowRightColumnPlacementFields), allowRightColumnPlacementFields),
      cz.m(
        "podcast",
        PodcastEpisodeType.type,
        null,
        kotlin.collections.unsigned.a_2.p("podcast", "name", PodcastEpisodeType.type, "type"),
        ArticleUtils.emptyListChecked("selections", episodeFields),
        episodeFields,
      ),
    )

    // MixedEpisodesCarouselCollection
    ctaFragmentsMixedEpisodes = listOf(
      cz.m("__typename", ArticleUtils.checkedSingleEmpty("__typename", "name", "type"), null, emptyList(), emptyList(), emptyList()),
      cz.n_2("Cta", ArticleUtils.possibleTypesChecked("Cta", "Cta", "typeCondition", "possibleTypes"), emptyList(), LinkTextSchemas.getDescriptors()),
    )
    // Innermost list of the MixedEpisodesCarouselCollection chain, reached through content →
    // article → podcast → show → sponsor.
    podcastSponsorshipFields = listOf(
      cz.m("__typename", ArticleUtils.checkedSingleEmpty("__typename", "name", "type"), null, emptyList(), emptyList(), emptyList()),
      cz.n_2(
        "PodcastSponsorship",
        ArticleUtils.possibleTypesChecked("PodcastSponsorship", "PodcastSponsorship", "typeCondition", "possibleTypes"),
        emptyList(),
        PodcastSponsorshipDefinitions.rootFields(),
      ),
    )
    // Show-level selection: the show's "id" and its "sponsor", which uses
    // podcastSponsorshipFields.
    podcastSponsorSelections = listOf(
      cz.m("id", ScalarTypes.scalarType(), null, emptyList(), emptyList(), emptyList()),
      cz.m("sponsor", PodcastSponsorshipType.type, null, emptyList(), ArticleUtils.emptyListChecked("selections", podcastSponsorshipFields), podcastSponsorshipFields),
    )
    // This read's value is unused. It forces PodcastShowType to initialize before the "show" entry
    // that uses PodcastShowType.type is built.
    PodcastShowType.definition
    // The single "show" field, placed under "podcast" by podcastFields.
    podcastShowFields = listOf(
      cz.m("show", PodcastShowType.type, null, emptyList(), ArticleUtils.emptyListChecked("selections", podcastSponsorSelections), podcastSponsorSelections),
    )
    // Reuses the same "podcast" entry form as twibPodcastCollectionFields, but here the selection
    // reaches the show and sponsor instead of episode details.
    podcastFields = listOf(
      cz.m(
        "podcast",
        PodcastEpisodeType.type,
        null,
        kotlin.collections.unsigned.a_2.p("podcast", "name", PodcastEpisodeType.type, "type"),
        ArticleUtils.emptyListChecked("selections", podcastShowFields),
        podcastShowFields,
      ),
    )
    // Like the read at PodcastShowType above, this forces ArticleType to initialize before
    // "article" is built from ArticleType.type.
    ArticleType.definition
    // An element of "content" gets the fields of CollectionContentFragments.getRootFields() when
    // it matches "CollectionContent". Its "article" is read through podcastFields, giving a chain
    // five levels deep down to sponsorship.
    collectionContentFields = listOf(
      cz.m("__typename", ArticleUtils.checkedSingleEmpty("__typename", "name", "type"), null, emptyList(), emptyList(), emptyList()),
      cz.n_2(
        "CollectionContent",
        ArticleUtils.possibleTypesChecked("CollectionContent", "CollectionContent", "typeCondition", "possibleTypes"),
        emptyList(),
        CollectionContentFragments.getRootFields(),
      ),
      cz.m("article", ArticleType.type, null, emptyList(), ArticleUtils.emptyListChecked("selections", podcastFields), podcastFields),
    )
    // MixedEpisodesCarouselCollection has the same "variant" and "cta" as
    // PodcastCarouselCollection. Its list field is "content" (using CollectionContentType.type)
    // instead of "items", and it uses collectionContentFields for the selection.
    mixedEpisodesCarouselItemFields = listOf(
      cz.m(
        "variant",
        CarouselVariantType.type,
        "carouselVariant",
        ArticleUtils.emptyConditionsChecked(CarouselVariantType.type, "variant", "name", "type"),
        emptyList(),
        emptyList(),
      ),
      cz.m("cta", cz.p.b(AppUtils.getDefaultSettings()), null, emptyList(), ArticleUtils.emptyListChecked("selections", ctaFragmentsMixedEpisodes), ctaFragmentsMixedEpisodes),
      cz.m("content", cz.p.a(cz.p.b(CollectionContentType.type)), null, emptyList(), ArticleUtils.emptyListChecked("selections", collectionContentFields), collectionContentFields),
    )

    // Collection components
    collectionContentUnionFields = listOf(
      cz.m("__typename", ArticleUtils.checkedSingleEmpty("__typename", "name", "type"), null, emptyList(), emptyList(), emptyList()),
      cz.m("id", ArticleUtils.checkedSingleEmpty("id", "name", "type"), null, emptyList(), emptyList(), emptyList()),
      cz.m("headline", ScalarTypes.scalarType(), null, emptyList(), emptyList(), emptyList()),
      cz.m("type", ArticleUtils.nonNullChecked(CollectionKindType.type, "type", "name", "type"), null, emptyList(), emptyList(), emptyList()),
      cz.n_2(
        "StandardCollection",
        ArticleUtils.possibleTypesChecked("StandardCollection", "StandardCollection", "typeCondition", "possibleTypes"),
        ArticleUtils.emptyListChecked("selections", standardCollectionFields),
        standardCollectionFields,
      ),
      cz.n_2(
        "TakeoverCollection",
        ArticleUtils.possibleTypesChecked("TakeoverCollection", "TakeoverCollection", "typeCondition", "possibleTypes"),
        ArticleUtils.emptyListChecked("selections", takeoverCollectionFields),
        takeoverCollectionFields,
      ),
      cz.n_2(
        "DiscoverRailCollection",
        ArticleUtils.possibleTypesChecked("DiscoverRailCollection", "DiscoverRailCollection", "typeCondition", "possibleTypes"),
        ArticleUtils.emptyListChecked("selections", discoverRailCollectionFields),
        discoverRailCollectionFields,
      ),
      cz.n_2(
        "TopStoriesCollection",
        ArticleUtils.possibleTypesChecked("TopStoriesCollection", "TopStoriesCollection", "typeCondition", "possibleTypes"),
        ArticleUtils.emptyListChecked("selections", topStoriesCollectionFields),
        topStoriesCollectionFields,
      ),
      cz.n_2(
        "EmbedsCollection",
        ArticleUtils.possibleTypesChecked("EmbedsCollection", "EmbedsCollection", "typeCondition", "possibleTypes"),
        ArticleUtils.emptyListChecked("selections", embedsCollectionFields),
        embedsCollectionFields,
      ),
      cz.n_2(
        "CarouselCollection",
        ArticleUtils.possibleTypesChecked("CarouselCollection", "CarouselCollection", "typeCondition", "possibleTypes"),
        ArticleUtils.emptyListChecked("selections", carouselCollectionFields),
        carouselCollectionFields,
      ),
      cz.n_2(
        "VideoCarouselCollection",
        ArticleUtils.possibleTypesChecked("VideoCarouselCollection", "VideoCarouselCollection", "typeCondition", "possibleTypes"),
        ArticleUtils.emptyListChecked("selections", videoCarouselCollectionFields),
        videoCarouselCollectionFields,
      ),
      cz.n_2(
        "FeaturedVideoCollection",
        ArticleUtils.possibleTypesChecked("FeaturedVideoCollection", "FeaturedVideoCollection", "typeCondition", "possibleTypes"),
        ArticleUtils.emptyListChecked("selections", featuredVideoCollectionFields),
        featuredVideoCollectionFields,
      ),
      cz.n_2(
        "CoverPackageCollection",
        ArticleUtils.possibleTypesChecked("CoverPackageCollection", "CoverPackageCollection", "typeCondition", "possibleTypes"),
        ArticleUtils.emptyListChecked("selections", coverPackageCollectionFields),
        coverPackageCollectionFields,
      ),
      cz.n_2(
        "LatestEditionCollection",
        ArticleUtils.possibleTypesChecked("LatestEditionCollection", "LatestEditionCollection", "typeCondition", "possibleTypes"),
        ArticleUtils.emptyListChecked("selections", latestEditionCollectionFields),
        latestEditionCollectionFields,
      ),
      cz.n_2(
        "Newsletter",
        ArticleUtils.possibleTypesChecked("Newsletter", "Newsletter", "typeCondition", "possibleTypes"),
        ArticleUtils.emptyListChecked("selections", newsletterCollectionFields),
        newsletterCollectionFields,
      ),
      cz.n_2(
        "TagCollection",
        ArticleUtils.possibleTypesChecked("TagCollection", "TagCollection", "typeCondition", "possibleTypes"),
        ArticleUtils.emptyListChecked("selections", tagCollectionFields),
        tagCollectionFields,
      ),
      cz.n_2(
        "PodcastCarouselCollection",
        ArticleUtils.possibleTypesChecked("PodcastCarouselCollection", "PodcastCarouselCollection", "typeCondition", "possibleTypes"),
        ArticleUtils.emptyListChecked("selections", podcastCarouselCollectionFields),
        podcastCarouselCollectionFields,
      ),
      cz.n_2(
        "TwibPodcastCollection",
        ArticleUtils.possibleTypesChecked("TwibPodcastCollection", "TwibPodcastCollection", "typeCondition", "possibleTypes"),
        ArticleUtils.emptyListChecked("selections", twibPodcastCollectionFields),
        twibPodcastCollectionFields,
      ),
      cz.n_2(
        "MixedEpisodesCarouselCollection",
        ArticleUtils.possibleTypesChecked("MixedEpisodesCarouselCollection", "MixedEpisodesCarouselCollection", "typeCondition", "possibleTypes"),
        ArticleUtils.emptyListChecked("selections", mixedEpisodesCarouselItemFields),
        mixedEpisodesCarouselItemFields,
      ),
    )
    // Example trace: a "components" element whose __typename is "Newsletter" gets __typename, id,
    // headline and type from the shared part, then slug and items from its branch. Each item is
    // then read through __typename and the "CollectionItem" branch.
    componentsFields = listOf(
      cz.m("components", cz.p.b(cz.p.a(CollectionComponentType.type)), null, emptyList(), ArticleUtils.emptyListChecked("selections", collectionContentUnionFields), collectionContentUnionFields),
    )
  }
}
