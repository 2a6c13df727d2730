/*
 * Converts between the text form of the schema's enum values and their Kotlin enum constants, and
 * passes several input objects to the writer field by field, all in one class whose integer index
 * picks the type. The method e reads a string from the reader and maps it to a known constant or
 * UNKNOWN__, and throws for indices that stand for input types. The method k casts the value to
 * its index's type and passes either its rawValue or its named fields to the writer, some fields
 * only when they are h0_2 instances. The companion holds one shared instance per index, and some
 * input branches of k reuse those same instances inside c_2 calls for nested enum fields.
 */
package graphql.adapter

import app.schema.AddIconContent
import app.schema.AiIconPreviewProvider
import app.schema.ArticleFragment
import app.schema.AudioModeButtons
import app.schema.BrandType
import app.schema.Cadence
import app.schema.Category
import app.schema.CastFilledIconPreviewContent
import ui.compose.card.CarouselVariant
import app.schema.CueSession
import app.schema.DateRange
import app.schema.DebugViewState
import app.schema.DownloadPreviewContent
import app.schema.EditionTypeHolder
import app.schema.GraphicsLayerWriter
import app.schema.ItemsSource
import app.schema.LayoutNode
import app.schema.MediaControlState
import app.schema.MediaToLiveEvent
import app.schema.PaginationArguments
import app.schema.PagingType
import app.schema.PodcastEpisodeQueryResultOrder
import app.schema.PodcastShowEpisodeFilters
import app.schema.PreviewStateProvider
import app.schema.RegionTypeHolder
import app.schema.SearchEditionFilter
import app.schema.SelectionState
import app.schema.ShowType
import app.trace.Helpers
import app.billing3.a_2
import app.billing3.c_2
import app.billing3.h0_2
import app.billing3.u
import gz.e_2
import gz.f_2

// One adapter class for the schema's enum and input types; [index] selects the type.
public class EnumSelectorAdapter(
  @JvmField
  public val index: Int,
) : a_2 {
  /**
   * Reading side: each enum index reads one string and returns the first constant in that type's
   * knownValues whose rawValue equals it. The input-type indices 4, 6, 17, 22, 24, 25, and every
   * index outside 0 to 28 (including 29, used by SEARCHEDITIONFILTER_INPUT), throw
   * IllegalStateException before anything is read.
   */
  public override fun e(reader: e_2, customScalarAdapters: u): Any? {
    // Branch numbers must stay in step with the companion's constructor arguments and with the
    // same numbers in k; renumbering one side alone would pair an instance with the wrong type.
    when (index) {
      0 -> {
        // The reader and customScalarAdapters are passed together with their parameter names, and
        // the result is compared as an exact, case-sensitive string.
        val rawValue = Helpers.readString2(reader, "reader", customScalarAdapters, "customScalarAdapters")
        // A rawValue that matches none of knownValues does not throw; it yields UNKNOWN__, so
        // callers must be ready to receive that constant. Every other enum branch below follows
        // this same lookup and fallback.
        return AudioModeButtons.knownValues.find { it.rawValue == rawValue } ?:
            AudioModeButtons.UNKNOWN__
      }
      1 -> {
        val rawValue = Helpers.readString2(reader, "reader", customScalarAdapters, "customScalarAdapters")
        return CarouselVariant.knownValues.find { it.rawValue == rawValue } ?:
            CarouselVariant.UNKNOWN__
      }
      2 -> {
        val rawValue = Helpers.readString2(reader, "reader", customScalarAdapters, "customScalarAdapters")
        return ArticleFragment.knownValues.find { it.rawValue == rawValue } ?:
            ArticleFragment.UNKNOWN__
      }
      3 -> {
        val rawValue = Helpers.readString2(reader, "reader", customScalarAdapters, "customScalarAdapters")
        return BrandType.knownValues.find { it.rawValue == rawValue } ?: BrandType.UNKNOWN__
      }
      4 -> {
        // Index 4 has no enum type to read, so it fails at once, and k for index 4 fails too,
        // which means an instance built with 4 cannot complete either call.
        throw IllegalStateException("Input type used in output position")
      }
      5 -> {
        val rawValue = Helpers.readString2(reader, "reader", customScalarAdapters, "customScalarAdapters")
        return ItemsSource.knownValues.find { it.rawValue == rawValue } ?: ItemsSource.UNKNOWN__
      }
      6 -> {
        throw IllegalStateException("Input type used in output position")
      }
      7 -> {
        val rawValue = Helpers.readString2(reader, "reader", customScalarAdapters, "customScalarAdapters")
        return EditionTypeHolder.knownValues.find { it.rawValue == rawValue } ?:
            EditionTypeHolder.UNKNOWN__
      }
      8 -> {
        val rawValue = Helpers.readString2(reader, "reader", customScalarAdapters, "customScalarAdapters")
        return DebugViewState.knownValues.find { it.rawValue == rawValue } ?: DebugViewState.UNKNOWN__
      }
      9 -> {
        val rawValue = Helpers.readString2(reader, "reader", customScalarAdapters, "customScalarAdapters")
        return LayoutNode.knownValues.find { it.rawValue == rawValue } ?: LayoutNode.UNKNOWN__
      }
      10 -> {
        val rawValue = Helpers.readString2(reader, "reader", customScalarAdapters, "customScalarAdapters")
        return AiIconPreviewProvider.knownValues.find { it.rawValue == rawValue } ?:
            AiIconPreviewProvider.UNKNOWN__
      }
      11 -> {
        val rawValue = Helpers.readString2(reader, "reader", customScalarAdapters, "customScalarAdapters")
        return CueSession.knownValues.find { it.rawValue == rawValue } ?:
            CueSession.UNKNOWN__
      }
      12 -> {
        val rawValue = Helpers.readString2(reader, "reader", customScalarAdapters, "customScalarAdapters")
        return MediaToLiveEvent.knownValues.find { it.rawValue == rawValue } ?:
            MediaToLiveEvent.UNKNOWN__
      }
      13 -> {
        val rawValue = Helpers.readString2(reader, "reader", customScalarAdapters, "customScalarAdapters")
        return SelectionState.knownValues.find { it.rawValue == rawValue } ?:
            SelectionState.UNKNOWN__
      }
      14 -> {
        val rawValue = Helpers.readString2(reader, "reader", customScalarAdapters, "customScalarAdapters")
        return PreviewStateProvider.knownValues.find { it.rawValue == rawValue } ?:
            PreviewStateProvider.UNKNOWN__
      }
      15 -> {
        val rawValue = Helpers.readString2(reader, "reader", customScalarAdapters, "customScalarAdapters")
        return GraphicsLayerWriter.knownValues.find { it.rawValue == rawValue } ?:
            GraphicsLayerWriter.UNKNOWN__
      }
      16 -> {
        val rawValue = Helpers.readString2(reader, "reader", customScalarAdapters, "customScalarAdapters")
        return MediaControlState.knownValues.find { it.rawValue == rawValue } ?:
            MediaControlState.UNKNOWN__
      }
      17 -> {
        throw IllegalStateException("Input type used in output position")
      }
      18 -> {
        val rawValue = Helpers.readString2(reader, "reader", customScalarAdapters, "customScalarAdapters")
        return PagingType.knownValues.find { it.rawValue == rawValue } ?: PagingType.UNKNOWN__
      }
      19 -> {
        val rawValue = Helpers.readString2(reader, "reader", customScalarAdapters, "customScalarAdapters")
        return Cadence.knownValues.find { it.rawValue == rawValue } ?: Cadence.UNKNOWN__
      }
      20 -> {
        val rawValue = Helpers.readString2(reader, "reader", customScalarAdapters, "customScalarAdapters")
        return Category.knownValues.find { it.rawValue == rawValue } ?: Category.UNKNOWN__
      }
      21 -> {
        val rawValue = Helpers.readString2(reader, "reader", customScalarAdapters, "customScalarAdapters")
        return CastFilledIconPreviewContent.knownValues.find { it.rawValue == rawValue } ?:
            CastFilledIconPreviewContent.UNKNOWN__
      }
      22 -> {
        throw IllegalStateException("Input type used in output position")
      }
      23 -> {
        val rawValue = Helpers.readString2(reader, "reader", customScalarAdapters, "customScalarAdapters")
        return AddIconContent.knownValues.find { it.rawValue == rawValue } ?: AddIconContent.UNKNOWN__
      }
      24 -> {
        throw IllegalStateException("Input type used in output position")
      }
      25 -> {
        throw IllegalStateException("Input type used in output position")
      }
      26 -> {
        val rawValue = Helpers.readString2(reader, "reader", customScalarAdapters, "customScalarAdapters")
        return ShowType.knownValues.find { it.rawValue == rawValue } ?: ShowType.UNKNOWN__
      }
      27 -> {
        val rawValue = Helpers.readString2(reader, "reader", customScalarAdapters, "customScalarAdapters")
        return DownloadPreviewContent.knownValues.find { it.rawValue == rawValue } ?:
            DownloadPreviewContent.UNKNOWN__
      }
      28 -> {
        val rawValue = Helpers.readString2(reader, "reader", customScalarAdapters, "customScalarAdapters")
        return RegionTypeHolder.knownValues.find { it.rawValue == rawValue } ?:
            RegionTypeHolder.UNKNOWN__
      }
      else -> {
        // Besides index 29, this also catches negative indices and indices above 29, so an
        // instance built with such a number fails here rather than returning null.
        throw IllegalStateException("Input type used in output position")
      }
    }
  }

  /**
   * Writing side: the unchecked cast in each branch throws if value is null or is not the type for
   * this index, before the writer is used. Enum branches pass only rawValue to writer.H0, so a
   * constant read back as UNKNOWN__ is written with whatever rawValue that constant carries.
   */
  public override fun k(
    writer: f_2,
    customScalarAdapters: u,
    `value`: Any?,
  ) {
    // Unlike e, the else branch here does not throw by itself: it treats value as a
    // SearchEditionFilter, so any index outside 0 to 28 ends up on that path.
    when (index) {
      0 -> {
        val _audioModeButtons = `value` as AudioModeButtons
        writer.H0(_audioModeButtons.rawValue)
      }
      1 -> {
        val _carouselVariant = `value` as CarouselVariant
        writer.H0(_carouselVariant.rawValue)
      }
      2 -> {
        val _articleFragment = `value` as ArticleFragment
        writer.H0(_articleFragment.rawValue)
      }
      3 -> {
        val _brandType = `value` as BrandType
        writer.H0(_brandType.rawValue)
      }
      4 -> {
        // The value type of this input adapter is never instantiated, so every write fails.
        if (`value` == null) {
          throw NullPointerException()
        } else {
          throw ClassCastException()
        }
      }
      5 -> {
        val _itemsSource = `value` as ItemsSource
        writer.H0(_itemsSource.rawValue)
      }
      6 -> {
        // Both dates are always passed on, fromDate first and then toDate, each preceded by
        // writer.u0 with its field name and both handled by the same c_2.d adapter.
        val _dateRange = `value` as DateRange
        writer.u0("fromDate")
        c_2.d.k(writer, customScalarAdapters, _dateRange.fromDate)
        writer.u0("toDate")
        c_2.d.k(writer, customScalarAdapters, _dateRange.toDate)
      }
      7 -> {
        val _editionTypeHolder = `value` as EditionTypeHolder
        writer.H0(_editionTypeHolder.rawValue)
      }
      8 -> {
        val _debugViewState = `value` as DebugViewState
        writer.H0(_debugViewState.rawValue)
      }
      9 -> {
        val _layoutNode = `value` as LayoutNode
        writer.H0(_layoutNode.rawValue)
      }
      10 -> {
        val _aiIconPreviewProvider = `value` as AiIconPreviewProvider
        writer.H0(_aiIconPreviewProvider.rawValue)
      }
      11 -> {
        val _cueSession = `value` as CueSession
        writer.H0(_cueSession.rawValue)
      }
      12 -> {
        val _mediaToLiveEvent = `value` as MediaToLiveEvent
        writer.H0(_mediaToLiveEvent.rawValue)
      }
      13 -> {
        val _selectionState = `value` as SelectionState
        writer.H0(_selectionState.rawValue)
      }
      14 -> {
        val _previewStateProvider = `value` as PreviewStateProvider
        writer.H0(_previewStateProvider.rawValue)
      }
      15 -> {
        val _graphicsLayerWriter = `value` as GraphicsLayerWriter
        writer.H0(_graphicsLayerWriter.rawValue)
      }
      16 -> {
        val _mediaControlState = `value` as MediaControlState
        writer.H0(_mediaControlState.rawValue)
      }
      17 -> {
        // All four fields are read up front; three of them are optional on the writer side, while
        // pageSize is passed on unconditionally.
        val _paginationArguments = `value` as PaginationArguments
        val _first = _paginationArguments.first
        val _pageSize = _paginationArguments.pageSize
        val _pageNumber = _paginationArguments.pageNumber
        val _pagingType = _paginationArguments.pagingType
        // The type check decides whether the field appears at all: when first is not an h0_2
        // instance, neither its name nor a value goes to the writer.
        if (_first is h0_2) {
          writer.u0("first")
          c_2.d(c_2.g).q(writer, customScalarAdapters, _first)
        }

        // pageSize has no h0_2 check, so its name and value are passed in every case, in second
        // position after the optional first.
        writer.u0("pageSize")
        c_2.d(c_2.g).q(writer, customScalarAdapters, _pageSize)

        if (_pageNumber is h0_2) {
          writer.u0("pageNumber")
          c_2.d(c_2.g).q(writer, customScalarAdapters, _pageNumber)
        }

        if (_pagingType is h0_2) {
          writer.u0("pagingType")
          // The nested adapter for pagingType is built from PAGINGTYPE_RAWVALUE, the shared
          // instance with index 18, so changing branch 18 here also changes how this field is
          // handled.
          c_2.d(c_2.b(PAGINGTYPE_RAWVALUE)).q(writer, customScalarAdapters,
              _pagingType)
        }

      }
      18 -> {
        val _pagingType = `value` as PagingType
        writer.H0(_pagingType.rawValue)
      }
      19 -> {
        val _cadence = `value` as Cadence
        writer.H0(_cadence.rawValue)
      }
      20 -> {
        val _category = `value` as Category
        writer.H0(_category.rawValue)
      }
      21 -> {
        val _castFilledIconPreviewContent = `value` as CastFilledIconPreviewContent
        writer.H0(_castFilledIconPreviewContent.rawValue)
      }
      22 -> {
        // Both fields are optional in the same way as in branch 17: each appears only when it is
        // an h0_2 instance, with orderBy before orderDirection.
        val _podcastEpisodeQueryResultOrder = `value` as PodcastEpisodeQueryResultOrder
        val _orderBy = _podcastEpisodeQueryResultOrder.orderBy
        val _orderDirection = _podcastEpisodeQueryResultOrder.orderDirection
        if (_orderBy is h0_2) {
          writer.u0("orderBy")
          // orderBy goes through CASTFILLEDICONPREVIEWCONTENT_RAWVALUE, index 21, and
          // orderDirection below goes through GRAPHICSLAYERWRITER_RAWVALUE, index 15; the pairing
          // comes from these companion references, not from the field names.
          c_2.d(c_2.b(CASTFILLEDICONPREVIEWCONTENT_RAWVALUE)).q(writer, customScalarAdapters,
              _orderBy)
        }

        if (_orderDirection is h0_2) {
          writer.u0("orderDirection")
          c_2.d(c_2.b(GRAPHICSLAYERWRITER_RAWVALUE)).q(writer, customScalarAdapters,
              _orderDirection)
        }

      }
      23 -> {
        val _addIconContent = `value` as AddIconContent
        writer.H0(_addIconContent.rawValue)
      }
      24 -> {
        // The value type of this input adapter is never instantiated, so every write fails.
        if (`value` == null) {
          throw NullPointerException()
        } else {
          throw ClassCastException()
        }
      }
      25 -> {
        // Only season is read from the filters object; when it is not an h0_2 instance, the branch
        // passes nothing at all to the writer.
        val _podcastShowEpisodeFilters = `value` as PodcastShowEpisodeFilters
        val _season = _podcastShowEpisodeFilters.season
        if (_season is h0_2) {
          writer.u0("season")
          c_2.d(c_2.g).q(writer, customScalarAdapters, _season)
        }

      }
      26 -> {
        val _showType = `value` as ShowType
        writer.H0(_showType.rawValue)
      }
      27 -> {
        val _downloadPreviewContent = `value` as DownloadPreviewContent
        writer.H0(_downloadPreviewContent.rawValue)
      }
      28 -> {
        val _regionTypeHolder = `value` as RegionTypeHolder
        writer.H0(_regionTypeHolder.rawValue)
      }
      else -> {
        // Both fields are passed on without any h0_2 check, editionType first and then
        // countryCode, each after its name.
        val _searchEditionFilter = `value` as SearchEditionFilter
        writer.u0("editionType")
        // The editionType value goes through three c_2 layers around EDITIONTYPEHOLDER_RAWVALUE,
        // index 7, so branch 7 of this class is the innermost step for each element it reaches.
        c_2.d(c_2.b(c_2.a(EDITIONTYPEHOLDER_RAWVALUE))).q(writer,
            customScalarAdapters, _searchEditionFilter.editionType)
        writer.u0("countryCode")
        // countryCode uses the c_2.i adapter inside c_2.d, with no enum instance from this class
        // involved.
        c_2.d(c_2.i).q(writer, customScalarAdapters,
            _searchEditionFilter.countryCode)
      }
    }
  }

  /**
   * Thirty shared instances, one for each index from 0 to 29; since the class keeps only the
   * immutable index, one instance can be reused by every caller.
   */
  public companion object {
    @JvmField
    public val AUDIOMODEBUTTONS_RAWVALUE: EnumSelectorAdapter = EnumSelectorAdapter(0)

    @JvmField
    public val CAROUSELVARIANT_RAWVALUE: EnumSelectorAdapter = EnumSelectorAdapter(1)

    @JvmField
    public val ARTICLEFRAGMENT_RAWVALUE: EnumSelectorAdapter = EnumSelectorAdapter(2)

    @JvmField
    public val BRANDTYPE_RAWVALUE: EnumSelectorAdapter = EnumSelectorAdapter(3)

    /**
     * Index 4 throws in both e and k, so this instance only completes neither call.
     */
    @JvmField
    public val DATERANGE_OBJ: EnumSelectorAdapter = EnumSelectorAdapter(4)

    @JvmField
    public val ITEMSSOURCE_OUTPUT: EnumSelectorAdapter = EnumSelectorAdapter(5)

    /**
     * Index 6 throws in e and is usable only through k, for DateRange values.
     */
    @JvmField
    public val DATERANGE_INPUT: EnumSelectorAdapter = EnumSelectorAdapter(6)

    @JvmField
    public val EDITIONTYPEHOLDER_RAWVALUE: EnumSelectorAdapter = EnumSelectorAdapter(7)

    @JvmField
    public val DEBUGVIEWSTATE_RAWVALUE: EnumSelectorAdapter = EnumSelectorAdapter(8)

    @JvmField
    public val LAYOUTNODE_RAWVALUE: EnumSelectorAdapter = EnumSelectorAdapter(9)

    @JvmField
    public val AIICONPREVIEWPROVIDER_RAWVALUE: EnumSelectorAdapter =
        EnumSelectorAdapter(10)

    @JvmField
    public val CUESESSION_RAWVALUE: EnumSelectorAdapter = EnumSelectorAdapter(11)

    @JvmField
    public val MEDIATOLIVEEVENT_RAWVALUE: EnumSelectorAdapter = EnumSelectorAdapter(12)

    @JvmField
    public val SELECTIONSTATE_RAWVALUE: EnumSelectorAdapter = EnumSelectorAdapter(13)

    @JvmField
    public val PREVIEWSTATEPROVIDER_RAWVALUE: EnumSelectorAdapter =
        EnumSelectorAdapter(14)

    @JvmField
    public val GRAPHICSLAYERWRITER_RAWVALUE: EnumSelectorAdapter =
        EnumSelectorAdapter(15)

    @JvmField
    public val MEDIACONTROLSTATE_RAWVALUE: EnumSelectorAdapter = EnumSelectorAdapter(16)

    /**
     * Index 17 throws in e; through k it handles PaginationArguments values.
     */
    @JvmField
    public val PAGINATIONARGUMENTS_INPUT: EnumSelectorAdapter = EnumSelectorAdapter(17)

    @JvmField
    public val PAGINGTYPE_RAWVALUE: EnumSelectorAdapter = EnumSelectorAdapter(18)

    @JvmField
    public val CADENCE_RAWVALUE: EnumSelectorAdapter = EnumSelectorAdapter(19)

    @JvmField
    public val CATEGORY_RAWVALUE: EnumSelectorAdapter = EnumSelectorAdapter(20)

    @JvmField
    public val CASTFILLEDICONPREVIEWCONTENT_RAWVALUE: EnumSelectorAdapter =
        EnumSelectorAdapter(21)

    @JvmField
    public val PODCASTEPISODEQUERYRESULTORDER_INPUT: EnumSelectorAdapter =
        EnumSelectorAdapter(22)

    @JvmField
    public val ADDICONCONTENT_RAWVALUE: EnumSelectorAdapter = EnumSelectorAdapter(23)

    /**
     * Index 24 throws in e, and in k it throws NullPointerException for null and
     * ClassCastException otherwise.
     */
    @JvmField
    public val PAGEVIEWHANDLER_INSTANCE: EnumSelectorAdapter = EnumSelectorAdapter(24)

    @JvmField
    public val PODCASTSHOWEPISODEFILTERS_INPUT: EnumSelectorAdapter =
        EnumSelectorAdapter(25)

    @JvmField
    public val SHOWTYPE_RAWVALUE: EnumSelectorAdapter = EnumSelectorAdapter(26)

    @JvmField
    public val DOWNLOADPREVIEWCONTENT_RAWVALUE: EnumSelectorAdapter =
        EnumSelectorAdapter(27)

    @JvmField
    public val REGIONTYPEHOLDER_RAWVALUE: EnumSelectorAdapter = EnumSelectorAdapter(28)

    /**
     * Index 29 has no branch of its own; it reaches the else branch of both methods, which throws
     * in e and handles SearchEditionFilter in k.
     */
    @JvmField
    public val SEARCHEDITIONFILTER_INPUT: EnumSelectorAdapter = EnumSelectorAdapter(29)
  }
}
