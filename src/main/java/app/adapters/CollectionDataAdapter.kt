/*
 * Reads and writes CollectionData, a record with four scalar fields plus up to fourteen optional
 * nested collection values chosen by its typename. Reading first takes __typename, id, headline
 * and type from the field loop. It then tests the typename against each collection kind with
 * i5_2.h, fills only the matching nested values, and finally requires id and type. Writing mirrors
 * this: the four scalar fields, then each non-null nested value through the same adapter used to
 * read it, in the same order.
 */
package app.adapters

import app.content2.CollectionType
import com.google.android.gms.internal.ads.al_2
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.possibleTypes
import app.context.a_2
import app.context.c_2
import app.context.v_2
import gz.e_2
import gz.f_2

public object CollectionDataAdapter : a_2<CollectionData> {
  public val FIELD_NAMES: List<String> = listOf("__typename", "id", "headline", "type")

  public override fun f(reader: e_2, customScalarAdapters: v_2):
      CollectionData {
    // All four start null so the checks after the loop can tell which fields never arrived;
    // headline is read with c_2.e and is allowed to stay null.
    var __typename: String? = null
    var id: String? = null
    var headline: String? = null
    var type: CollectionType? = null

    // The labelled loop lets the else branch leave the while from inside the when. Branch numbers
    // follow FIELD_NAMES order, so index 2 is headline and 3 is type, and a field seen twice keeps
    // its last value.
    loop@ while (true) {
      when (reader.j1(FIELD_NAMES)) {
        0 -> __typename = c_2.a.f(reader, customScalarAdapters)
        1 -> id = c_2.a.f(reader, customScalarAdapters)
        2 -> headline = c_2.e.f(reader, customScalarAdapters)
        3 -> {
          // The raw value comes from al_2.m, which is passed the reader and adapters along with
          // their parameter names, and is then compared with each CollectionType entry's rawValue.
          val rawValue = al_2.m(reader, "reader", customScalarAdapters, "customScalarAdapters")
          // Unmatched raw values fall back to UNKNOWN__
          type = CollectionType.entries.find { it.rawValue == rawValue } ?: CollectionType.UNKNOWN__
        }
        else -> break@loop
      }
    }

    // __typename is checked right after the loop because every nested-collection test below
    // compares against it. Unlike id and type, its absence raises IllegalStateException with a
    // message instead of going through d4_2.N.
    if (__typename == null) {
      throw IllegalStateException("__typename was not found")
    }

    // Each test passes the kind name, customScalarAdapters.a, the typename and
    // customScalarAdapters.b to i5_2.h; when it holds, reader.l0() is called and the matching
    // adapter reads from the same reader. The tests are separate ifs rather than an else-if chain,
    // so every one is evaluated and any number of nested values may be filled. A typename that
    // matches none leaves all fourteen null.
    val standardCollection: StandardCollection? = if (evaluate(possibleTypes("StandardCollection"), 
        customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
      reader.l0()
      StandardCollectionAdapter.fromJson(reader, customScalarAdapters)
    } else {
      null
    }

    val takeoverCollection: TakeoverCollection? =
        if (evaluate(possibleTypes("TakeoverCollection"), customScalarAdapters.falseVariables, __typename,
            customScalarAdapters.deferredFragmentIdentifiers, null)) {
      reader.l0()
      TakeoverCollectionAdapter.fromJson(reader, customScalarAdapters)
    } else {
      null
    }

    val discoverRailCollection: DiscoverRailCollection? =
        if (evaluate(possibleTypes("DiscoverRailCollection"), customScalarAdapters.falseVariables,
            __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
      reader.l0()
      DiscoverRailCollectionAdapter2.fromJson(reader, customScalarAdapters)
    } else {
      null
    }

    val topStoriesCollection: TopStoriesCollection? = if (evaluate(possibleTypes("TopStoriesCollection"),
        customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
      reader.l0()
      TopStoriesCollectionAdapter.fromJson(reader, customScalarAdapters)
    } else {
      null
    }

    val embedsCollection: EmbedsCollection? = if (evaluate(possibleTypes("EmbedsCollection"),
        customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
      reader.l0()
      DiscoverRailCollectionAdapter.fromJson(reader, customScalarAdapters)
    } else {
      null
    }

    val carouselCollection: CarouselCollection? = if (evaluate(possibleTypes("CarouselCollection"),
        customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
      reader.l0()
      CarouselCollectionAdapter.fromJson(reader, customScalarAdapters)
    } else {
      null
    }

    val videoCarouselCollection: VideoCarouselCollection? =
        if (evaluate(possibleTypes("VideoCarouselCollection"),
        customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
      reader.l0()
      VideoCarouselCollectionAdapter.fromJson(reader, customScalarAdapters)
    } else {
      null
    }

    val featuredVideoCollection: FeaturedVideoCollection? =
        if (evaluate(possibleTypes("FeaturedVideoCollection"),
        customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
      reader.l0()
      FeaturedVideoCollectionAdapter.fromJson(reader, customScalarAdapters)
    } else {
      null
    }

    val coverPackageCollection: CoverPackageCollection? =
        if (evaluate(possibleTypes("CoverPackageCollection"),
        customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
      reader.l0()
      CoverPackageCollectionAdapter.fromJson(reader, customScalarAdapters)
    } else {
      null
    }

    val latestEditionCollection: LatestEditionCollection? =
        if (evaluate(possibleTypes("LatestEditionCollection"), customScalarAdapters.falseVariables, __typename,
            customScalarAdapters.deferredFragmentIdentifiers, null)) {
      reader.l0()
      CtaItemsAdapter.fromJson(reader, customScalarAdapters)
    } else {
      null
    }

    val newsletter: Newsletter? = if (evaluate(possibleTypes("Newsletter"),
        customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
      reader.l0()
      NewsletterAdapter.fromJson(reader, customScalarAdapters)
    } else {
      null
    }

    val tagCollection: TagCollection? = if (evaluate(possibleTypes("TagCollection"),
        customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
      reader.l0()
      TagCollectionAdapter.fromJson(reader, customScalarAdapters)
    } else {
      null
    }

    val podcastCarouselCollection: PodcastCarouselCollection? =
        if (evaluate(possibleTypes("PodcastCarouselCollection"),
        customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
      reader.l0()
      PodcastCarouselCollectionAdapter.fromJson(reader, customScalarAdapters)
    } else {
      null
    }

    val twibPodcastCollection: TwibPodcastCollection? =
        if (evaluate(possibleTypes("TwibPodcastCollection"),
        customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
      reader.l0()
      TwibPodcastCollectionAdapter.fromJson(reader, customScalarAdapters)
    } else {
      null
    }

    val mixedEpisodesCarouselCollection: MixedEpisodesCarouselCollection? =
        if (evaluate(possibleTypes("MixedEpisodesCarouselCollection"), customScalarAdapters.falseVariables,
        __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
      reader.l0()
      MixedEpisodesCarouselCollectionAdapter.fromJson(reader, customScalarAdapters)
    } else {
      null
    }

    // id and type are checked only after all nested reads, so a response lacking either still runs
    // every matching nested adapter before failing with NullPointerException, once d4_2.N has been
    // called with the field name.
    if (id == null) {
      missingField(reader, "id")
      throw NullPointerException()
    }

    if (type == null) {
      missingField(reader, "type")
      throw NullPointerException()
    }

    // Arguments are positional: the four scalars first, then the nested values in the same order
    // they were tested above.
    return CollectionData(__typename, id, headline, type, standardCollection, takeoverCollection,
        discoverRailCollection, topStoriesCollection, embedsCollection, carouselCollection,
        videoCarouselCollection, featuredVideoCollection, coverPackageCollection,
        latestEditionCollection, newsletter, tagCollection, podcastCarouselCollection,
        twibPodcastCollection, mixedEpisodesCarouselCollection)
  }

  public override fun t(
    writer: f_2,
    customScalarAdapters: v_2,
    `value`: CollectionData,
  ) {
    // __typename, id and headline are written with the same c_2 adapters used to read them, so a
    // null headline passes through c_2.e on the way out just as on the way in.
    writer.r0("__typename")
    c_2.a.t(writer, customScalarAdapters, value.__typename)

    writer.r0("id")
    c_2.a.t(writer, customScalarAdapters, value.id)

    writer.r0("headline")
    c_2.e.t(writer, customScalarAdapters, value.headline)

    writer.r0("type")
    // The enum's rawValue is written, not the string that was read. A value that fell back to
    // UNKNOWN__ is therefore written as UNKNOWN__'s own rawValue, and the original text is lost.
    writer.E0(value.type.rawValue)
    // Nested values get no key of their own here. Each non-null one is handed to its adapter with
    // the same writer and null ones are skipped, so an object read earlier writes back only the
    // nested values its typename matched.
    if (value.standardCollection != null) {
      StandardCollectionAdapter.toJson(writer, customScalarAdapters, value.standardCollection)
    }

    if (value.takeoverCollection != null) {
      TakeoverCollectionAdapter.toJson(writer, customScalarAdapters, value.takeoverCollection)
    }

    if (value.discoverRailCollection != null) {
      DiscoverRailCollectionAdapter2.toJson(writer, customScalarAdapters,
          value.discoverRailCollection)
    }

    if (value.topStoriesCollection != null) {
      TopStoriesCollectionAdapter.toJson(writer, customScalarAdapters, value.topStoriesCollection)
    }

    if (value.embedsCollection != null) {
      DiscoverRailCollectionAdapter.toJson(writer, customScalarAdapters, value.embedsCollection)
    }

    if (value.carouselCollection != null) {
      CarouselCollectionAdapter.toJson(writer, customScalarAdapters, value.carouselCollection)
    }

    if (value.videoCarouselCollection != null) {
      VideoCarouselCollectionAdapter.toJson(writer, customScalarAdapters,
          value.videoCarouselCollection)
    }

    if (value.featuredVideoCollection != null) {
      FeaturedVideoCollectionAdapter.toJson(writer, customScalarAdapters,
          value.featuredVideoCollection)
    }

    if (value.coverPackageCollection != null) {
      CoverPackageCollectionAdapter.toJson(writer, customScalarAdapters,
          value.coverPackageCollection)
    }

    if (value.latestEditionCollection != null) {
      CtaItemsAdapter.toJson(writer, customScalarAdapters, value.latestEditionCollection)
    }

    if (value.newsletter != null) {
      NewsletterAdapter.toJson(writer, customScalarAdapters, value.newsletter)
    }

    if (value.tagCollection != null) {
      TagCollectionAdapter.toJson(writer, customScalarAdapters, value.tagCollection)
    }

    if (value.podcastCarouselCollection != null) {
      PodcastCarouselCollectionAdapter.toJson(writer, customScalarAdapters,
          value.podcastCarouselCollection)
    }

    if (value.twibPodcastCollection != null) {
      TwibPodcastCollectionAdapter.toJson(writer, customScalarAdapters,
          value.twibPodcastCollection)
    }

    // This is the last nested value written, which keeps the write order identical to the read
    // order above.
    if (value.mixedEpisodesCarouselCollection != null) {
      MixedEpisodesCarouselCollectionAdapter.toJson(writer, customScalarAdapters,
          value.mixedEpisodesCarouselCollection)
    }
  }
}
