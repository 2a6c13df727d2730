/*
 * Converts a Component value to and from JSON. read first scans the object for __typename, id,
 * headline and type. It then tests __typename against a fixed list of type names, and for each
 * match it rewinds the shared reader and lets that type's adapter read the whole object again into
 * its on* field. write mirrors this: the four scalar fields come first under their names, then
 * each non-null on* value goes to the same adapter that read it, in the same order. The reader
 * must support rewind for these repeated reads.
 */
package app.content2

import com.apollographql.apollo.api.possibleTypes
import com.apollographql.apollo.api.evaluate
import app.billing3.Adapters
import app.billing3.Codec
import com.apollographql.apollo.api.CustomScalarAdapters
import app.json.JsonReader2
import app.json.JsonWriter2
import app.schema.ArticleTypeEnum
import com.apollographql.apollo.api.missingField

object CollectionAdapter3 : Codec<Component> {
  /**
   * The index that selectName returns maps to a name here: 0 is __typename, 1 is id, 2 is headline
   * and 3 is type.
   */
  val RESPONSE_NAMES = listOf("__typename", "id", "headline", "type")

  /**
   * Returns a Component whose __typename, id and type must be present; headline and every on*
   * field may be null.
   */
  override fun read(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): Component {
    // All four start null, so an absent field can still be detected after the loop.
    var typename: String? = null
    var id: String? = null
    var headline: String? = null
    var type: ArticleTypeEnum? = null
    // Collects the scalar fields until selectName gives a result other than 0 to 3; the loop
    // itself never checks for required fields.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = Adapters.StringAdapter.read(reader, customScalarAdapters)
        1 -> id = Adapters.StringAdapter.read(reader, customScalarAdapters)
        // Read through the nullable adapter, so a JSON null leaves headline null, and the
        // Component accepts that without a missingField check.
        2 -> headline = Adapters.NullableStringAdapter.read(reader, customScalarAdapters)
        // The raw string is matched against ArticleTypeEnum.knownValues(); a string outside that
        // list becomes UNKNOWN__ instead of failing, and the raw string is not kept. The !! makes
        // a JSON null here throw.
        3 -> type = reader.nextString()!!.let { rawValue -> ArticleTypeEnum.knownValues().find { it.rawValue == rawValue } ?: ArticleTypeEnum.UNKNOWN__ }
        else -> break
      }
    }
    // Unlike id and type, a missing __typename fails here with an IllegalStateException carrying
    // the message below, before any fragment adapter runs.
    checkNotNull(typename) {
      "__typename was not found"
    }
    // Each type check is independent, so several on* fields can be set if more than one matches,
    // and unmatched ones stay null. Every match rewinds the reader before its adapter reads, and the
    // checks run in this fixed order on one shared reader.
    val onStandardCollection = if (possibleTypes("StandardCollection").evaluate(customScalarAdapters.falseVariables, typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
      // Goes back to the object's first field, because the scan loop above or an earlier fragment
      // adapter has already moved the reader.
      reader.rewind()
      OnStandardCollectionAdapter.fromJson(reader, customScalarAdapters)
    } else {
      null
    }

    val onTakeoverCollection = if (possibleTypes("TakeoverCollection").evaluate(customScalarAdapters.falseVariables, typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
      reader.rewind()
      CtaCollectionAdapter.read(reader, customScalarAdapters)
    } else {
      null
    }

    val onDiscoverRailCollection = if (possibleTypes("DiscoverRailCollection").evaluate(customScalarAdapters.falseVariables, typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
      reader.rewind()
      CoverPackageCollectionAdapter.read(reader, customScalarAdapters)
    } else {
      null
    }

    val onTopStoriesCollection = if (possibleTypes("TopStoriesCollection").evaluate(customScalarAdapters.falseVariables, typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
      reader.rewind()
      TakeoverCollectionAdapter.readFrom(reader, customScalarAdapters)
    } else {
      null
    }

    val onEmbedsCollection = if (possibleTypes("EmbedsCollection").evaluate(customScalarAdapters.falseVariables, typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
      reader.rewind()
      DiscoverRailCollectionAdapter.fromJson(reader, customScalarAdapters)
    } else {
      null
    }

    val onCarouselCollection = if (possibleTypes("CarouselCollection").evaluate(customScalarAdapters.falseVariables, typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
      reader.rewind()
      CardAdapter.OnCarouselCollection.fromJson(reader, customScalarAdapters)
    } else {
      null
    }

    val onVideoCarouselCollection = if (possibleTypes("VideoCarouselCollection").evaluate(customScalarAdapters.falseVariables, typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
      reader.rewind()
      OnVideoCarouselCollectionAdapter.fromJson(reader, customScalarAdapters)
    } else {
      null
    }

    val onFeaturedVideoCollection = if (possibleTypes("FeaturedVideoCollection").evaluate(customScalarAdapters.falseVariables, typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
      reader.rewind()
      PlaylistBlockAdapter.read(reader, customScalarAdapters)
    } else {
      null
    }

    val onCoverPackageCollection = if (possibleTypes("CoverPackageCollection").evaluate(customScalarAdapters.falseVariables, typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
      reader.rewind()
      CarouselCollectionAdapter.fromJson(reader, customScalarAdapters)
    } else {
      null
    }

    val onLatestEditionCollection = if (possibleTypes("LatestEditionCollection").evaluate(customScalarAdapters.falseVariables, typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
      reader.rewind()
      CtaItemsAdapter.fromJson(reader, customScalarAdapters)
    } else {
      null
    }

    val onNewsletter = if (possibleTypes("Newsletter").evaluate(customScalarAdapters.falseVariables, typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
      reader.rewind()
      CollectionItemsAdapter.read(reader, customScalarAdapters)
    } else {
      null
    }

    val onTagCollection = if (possibleTypes("TagCollection").evaluate(customScalarAdapters.falseVariables, typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
      reader.rewind()
      CtaNodeAdapter.read24(reader, customScalarAdapters)
    } else {
      null
    }

    val onPodcastCarouselCollection = if (possibleTypes("PodcastCarouselCollection").evaluate(customScalarAdapters.falseVariables, typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
      reader.rewind()
      CarouselCollectionAdapter2.read22(reader, customScalarAdapters)
    } else {
      null
    }

    val onTwibPodcastCollection = if (possibleTypes("TwibPodcastCollection").evaluate(customScalarAdapters.falseVariables, typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
      reader.rewind()
      PodcastCollectionAdapter.fromJson(reader, customScalarAdapters)
    } else {
      null
    }

    val onMixedEpisodesCarouselCollection = if (possibleTypes("MixedEpisodesCarouselCollection").evaluate(customScalarAdapters.falseVariables, typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
      reader.rewind()
      CarouselAdapter.readCarousel(reader, customScalarAdapters)
    } else {
      null
    }

    // missingField throws for an absent id or type; these checks run only after every matching
    // fragment adapter has already read.
    return Component(
      __typename = typename,
      id = id ?: missingField(reader, "id"),
      headline = headline,
      type = type ?: missingField(reader, "type"),
        onStandardCollection = onStandardCollection,
        onTakeoverCollection = onTakeoverCollection,
        onDiscoverRailCollection = onDiscoverRailCollection,
        onTopStoriesCollection = onTopStoriesCollection,
        onEmbedsCollection = onEmbedsCollection,
        onCarouselCollection = onCarouselCollection,
        onVideoCarouselCollection = onVideoCarouselCollection,
        onFeaturedVideoCollection = onFeaturedVideoCollection,
        onCoverPackageCollection = onCoverPackageCollection,
        onLatestEditionCollection = onLatestEditionCollection,
        onNewsletter = onNewsletter,
        onTagCollection = onTagCollection,
        onPodcastCarouselCollection = onPodcastCarouselCollection,
        onTwibPodcastCollection = onTwibPodcastCollection,
        onMixedEpisodesCarouselCollection = onMixedEpisodesCarouselCollection
    )
  }

  /**
   * Writes in a fixed order: the four named scalar fields, then the fragment values, which carry
   * no field name of their own.
   */
  override fun write(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: Component) {
    writer.name("__typename")
    Adapters.StringAdapter.write(writer, customScalarAdapters, value.__typename)
    writer.name("id")
    Adapters.StringAdapter.write(writer, customScalarAdapters, value.id)
    writer.name("headline")
    Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.headline)
    writer.name("type")
    // Writes the enum's rawValue, so a value that was read as UNKNOWN__ is written as UNKNOWN__'s
    // rawValue, not as the string that was read.
    writer.value(value.type.rawValue)
    // A null on* field writes nothing, so only the fragments that matched on read appear in the
    // output, each one written by the adapter that read it.
    value.onStandardCollection?.let { OnStandardCollectionAdapter.toJson(writer, customScalarAdapters, it) }
    value.onTakeoverCollection?.let { CtaCollectionAdapter.write(writer, customScalarAdapters, it) }
    value.onDiscoverRailCollection?.let { CoverPackageCollectionAdapter.write(writer, customScalarAdapters, it) }
    value.onTopStoriesCollection?.let { TakeoverCollectionAdapter.writeTo(writer, customScalarAdapters, it) }
    value.onEmbedsCollection?.let { DiscoverRailCollectionAdapter.toJson(writer, customScalarAdapters, it) }
    value.onCarouselCollection?.let { CardAdapter.OnCarouselCollection.toJson(writer, customScalarAdapters, it) }
    value.onVideoCarouselCollection?.let { OnVideoCarouselCollectionAdapter.toJson(writer, customScalarAdapters, it) }
    value.onFeaturedVideoCollection?.let { PlaylistBlockAdapter.write(writer, customScalarAdapters, it) }
    value.onCoverPackageCollection?.let { CarouselCollectionAdapter.toJson(writer, customScalarAdapters, it) }
    value.onLatestEditionCollection?.let { CtaItemsAdapter.toJson(writer, customScalarAdapters, it) }
    value.onNewsletter?.let { CollectionItemsAdapter.write(writer, customScalarAdapters, it) }
    value.onTagCollection?.let { CtaNodeAdapter.write(writer, customScalarAdapters, it) }
    value.onPodcastCarouselCollection?.let { CarouselCollectionAdapter2.write(writer, customScalarAdapters, it) }
    value.onTwibPodcastCollection?.let { PodcastCollectionAdapter.toJson(writer, customScalarAdapters, it) }
    value.onMixedEpisodesCarouselCollection?.let { CarouselAdapter.writeCarousel(writer, customScalarAdapters, it) }
  }
}
