/*
 * Collects unrelated helpers behind one class, h_2, which implements several factory and callback
 * interfaces and keeps static utilities in its companion object. Instance methods build stream
 * handlers, fixed track selections, key pair generators and default settings, set a global toggle
 * from callback results, point media readers at asset file slices, and splice ad placeholders into
 * a list of home collections. The companion deletes text around a collapsed cursor in a
 * code-point-aware way, batches sessions by factoring out shared fields, reads and writes fragment
 * span events in an APM database table, renders exception chains as text and maps a packed size to
 * width and height classes. Apart from the public instance field and ToggleState, the methods
 * share no state and need no call order.
 */
package io.reactivex.internal.functions

import adrotation.AdRotation
import adslots.AdPlacementConfig
import adslots.AdSlot
import adslots.AdUnitConfig
import ai.belmetor.library.model.session.CoreSession
import ai.belmetor.library.model.session.SessionMapper
import ai.belmetor.library.model.session.SessionRemoteEntity
import ai.belmetor.library.model.session.SessionsBatchDTO
import android.content.ContentValues
import android.content.res.AssetFileDescriptor
import android.database.Cursor
import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import android.text.Editable
import android.text.Selection
import apm.ApmServiceLocator
import callbacks.ResultCallback
import chunking.chunkList
import app.model.content.CollectionType
import com.priraro.liskov.core.model.HomeCollection
import com.priraro.liskov.core.model.paywall.v2.PaywallProductCardsConfig
import com.google.android.gms.internal.ads.f6_2
import cryptoengine.EngineFactory
import dimensions.Dimension
import dimensions.DimensionSize
import errorreporting.ErrorReporter
import fixedselection.FixedSelection
import fragmentevents.FragmentEvent
import fragmentspans.FragmentSpanEvent
import heightclasses.heightBreakpoint
import homeads.AdInsertionResult
import inputediting.BatchEditConnection
import io.reactivex.functions.p
import io.reactivex.internal.operators.observable.r4_2
import io.talbelia.internal.functions.d_2
import java.io.BufferedWriter
import java.io.IOException
import java.security.KeyPairGenerator
import java.security.NoSuchAlgorithmException
import java.security.Provider
import java.text.NumberFormat
import java.time.Clock
import java.time.LocalDate
import java.time.Period
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import java.util.ArrayList
import java.util.Currency
import java.util.HashMap
import java.util.Locale
import keyvalue.KeyValueStore
import kotlin.math.max
import kotlin.math.min
import app.logging.Logger as Logs
import lookup.LookupValue
import mediahandling.BandwidthEstimator
import mediahandling.MediaHandler
import offers.OfferDetail
import org.json.JSONObject
import paywall.BillingPeriod
import paywall.DiscountOffer
import paywall.Entitlement
import paywall.FreeTrialOffer
import app.paywall4.PaywallType
import placeholders.applyPlaceholders
import preferences.PreferencesManager
import pricetext.toPlaceholderValue
import productcards.ProductCardContent
import quantities.quantityLabel
import reflection.ReflectionUtils
import selection.SelectionFactory
import selection.SelectionResult
import selection.SelectionSpec
import sessionfields.SessionField
import settings.Settings
import settings.SettingsParser
import settingssource.SettingsSource
import sizeclasses.HeightSizeClass
import sizeclasses.ScreenSizeClass
import sizeclasses.WidthSizeClass
import spans.AtomicSpan
import streaming.StreamHandler
import streaming.StreamHandlerFactory
import streaming.StreamParams
import streaming.StreamState
import toggles.ToggleState
import widthclasses.widthBreakpoint

/**
 * One object serves every implemented interface, so a single instance, usually the one from
 * getInstance, can be handed to any of these factory, parser or callback roles.
 */
class h_2() :
  p,
  StreamHandlerFactory,
  SettingsParser,
  videoinit.MediaInitializer,
  ResultCallback,
  SelectionFactory,
  EngineFactory {
  constructor(
    benefitMapper: d_2,
    paywallV2RestoreSubsAndTermsMapper: r4_2,
  ) : this()

  /**
   * The JSON payload is ignored; the result depends only on the current time through
   * buildDefaultConfig, so two calls a few milliseconds apart give different expiry times.
   */
  override fun parse(source: SettingsSource, json: JSONObject): Settings = buildDefaultConfig(source)

  override fun createDefault(): MediaHandler {
    return StreamHandler()
  }

  override fun create(params: StreamParams, state: StreamState): MediaHandler {
    return StreamHandler(params, state)
  }

  /**
   * The output array has the same length as definitions and keeps each position: a null spec
   * yields a null slot, and a non-null one becomes a FixedSelection over its group and track
   * indices. The bandwidth estimator is not consulted.
   */
  override fun createSelections(
    definitions: Array<SelectionSpec?>,
    bandwidthEstimator: BandwidthEstimator,
  ): Array<SelectionResult?> {
    val mapToArray = arrayOfNulls<SelectionResult>(definitions.size)
    for (i in definitions.indices) {
      val definition = definitions[i]
      mapToArray[i] = definition?.let { FixedSelection(it.group, it.trackIndices, null, 0) }
    }
    return mapToArray
  }

  @Throws(NoSuchAlgorithmException::class)
  override fun createInstance(algorithm: String, provider: Provider?): KeyPairGenerator {
    return if (provider == null) {
      KeyPairGenerator.getInstance(algorithm)
    } else {
      KeyPairGenerator.getInstance(algorithm, provider)
    }
  }

  /**
   * The result must be a Boolean, or the cast throws ClassCastException before the toggle is
   * touched.
   */
  override fun onResult(obj: Any) {
    ToggleState.setEnabled(obj as Boolean)
  }

  /**
   * Accepts every value, so any filter built on this predicate passes all items through.
   */
  override fun test(obj: Any): Boolean = true

  /**
   * Any error turns the toggle off; the cast fails with ClassCastException if the object is not a
   * Throwable.
   */
  override fun onError(obj: Any) {
    obj as Throwable
    ToggleState.setEnabled(false)
  }

  override fun initializeRetriever(
    mediaMetadataRetriever: MediaMetadataRetriever,
    obj: Any,
  ) {
    obj as AssetFileDescriptor
    // Passing the start offset and length confines reading to the asset's byte range, because an
    // AssetFileDescriptor can point into a larger file that holds other data.
    mediaMetadataRetriever.setDataSource(obj.fileDescriptor, obj.startOffset, obj.length)
  }

  @Throws(IOException::class)
  override fun initializeExtractor(
    mediaExtractor: MediaExtractor,
    obj: Any,
  ) {
    obj as AssetFileDescriptor
    mediaExtractor.setDataSource(obj.fileDescriptor, obj.startOffset, obj.length)
  }

  /**
   * Slot positions are indices into the original list. For example, with 10 collections,
   * firstPosition 3, interval 4 and maxAds 3, the slots fall at 2, 6 and 10. Index 10 is accepted
   * because the loop allows position == collectionCount, which appends after the last item.
   */
  suspend fun insertAdSlots(
    collections: List<HomeCollection>,
    rotation: AdRotation,
  ): AdInsertionResult {
    val collectionCount = collections.size
    val interval = rotation.interval
    val firstPosition = rotation.firstPosition
    val maxAds = rotation.maxAds

    val config =
      AdPlacementConfig(
        firstPosition,
        interval,
        maxAds,
      )
    val adSlots =
      if (maxAds == 0 || interval == 0 || collectionCount == 0) {
        emptyList()
      } else {
        buildList {
          // firstPosition is 1-based, so subtracting one gives a 0-based index, and values of 0 or
          // below clamp to the front of the list.
          var position = (firstPosition - 1).coerceAtLeast(0)
          var adIndex = 1

          while (size < config.maxAds && position <= collectionCount) {
            // Each slot gets a 1-based string id from adIndex, and that id later becomes the
            // placeholder collection's identifier.
            val adSize = AdUnitConfig(300, 250, adIndex.toString(), "home")

            add(
              AdSlot(position, adSize),
            )

            position += interval
            adIndex++
          }
        }
      }
    if (adSlots.isEmpty()) {
      return AdInsertionResult(collections, emptyList())
    } else {
      val updated = collections.toMutableList()

      // Insert from highest index to lowest to keep indices unchanged
      adSlots
        .sortedWith(compareByDescending { it.position })
        .forEach { item ->
          updated.add(
            item.position,
            HomeCollection(item.adUnit.slotId, "", CollectionType.AD),
          )
        }

      return AdInsertionResult(updated, adSlots)
    }
  }

  companion object {
    @JvmField
    var instance: h_2? = null

    /**
     * Creates the shared instance on first use if nothing has assigned the public field yet; later
     * calls return whatever the field holds.
     */
    fun getInstance(): h_2 {
      if (instance == null) {
        instance = h_2()
      }
      return instance!!
    }

    /**
     * Deletes only when an AtomicSpan overlaps the target range, and then widens the deletion to
     * cover whole spans so no atomic span is left partly cut. It returns false, deleting nothing,
     * when the editable is null, a length is negative, the selection is missing or not collapsed,
     * or a code-point walk hits an unpaired surrogate.
     */
    fun handleDeleteSurroundingText(
      connection: BatchEditConnection?,
      editable: Editable?,
      beforeLength: Int,
      afterLength: Int,
      inCodePoints: Boolean,
    ): Boolean {
      if (editable == null || beforeLength < 0 || afterLength < 0) {
        return false
      }
      val selectionStart = Selection.getSelectionStart(editable)
      val selectionEnd = Selection.getSelectionEnd(editable)
      if (selectionStart == -1 || selectionEnd == -1 || selectionStart != selectionEnd) {
        return false
      }
      var start: Int
      var end: Int
      // Counting in code points keeps surrogate pairs together. For "a😀b" with the cursor at index
      // 3 and beforeLength 1, the walk reads the low surrogate at 2, then the high surrogate at 1,
      // and start becomes 1, so the whole emoji is covered.
      if (inCodePoints) {
        // Walk back over beforeLength code points; an unpaired surrogate yields -1
        start = -1
        var remainingBefore = max(beforeLength, 0)
        if (selectionStart >= 0 && editable.length >= selectionStart && remainingBefore >= 0) {
          var index = selectionStart
          var waitingForHighSurrogate = false
          while (true) {
            if (remainingBefore == 0) {
              start = index
              break
            }
            index--
            if (index < 0) {
              // Running off the front while a low surrogate still waits for its high half leaves
              // start at -1, which is treated as an unpaired surrogate.
              if (!waitingForHighSurrogate) {
                start = 0
              }
              break
            }
            val current = editable[index]
            if (waitingForHighSurrogate) {
              if (!Character.isHighSurrogate(current)) {
                break
              }
              remainingBefore--
              waitingForHighSurrogate = false
            } else if (!Character.isSurrogate(current)) {
              remainingBefore--
            } else if (Character.isHighSurrogate(current)) {
              break
            } else {
              waitingForHighSurrogate = true
            }
          }
        }

        // Walk forward over afterLength code points; an unpaired surrogate yields -1
        end = -1
        var remainingAfter = max(afterLength, 0)
        val textLength = editable.length
        if (selectionEnd >= 0 && textLength >= selectionEnd && remainingAfter >= 0) {
          var index = selectionEnd
          var waitingForLowSurrogate = false
          while (true) {
            if (remainingAfter == 0) {
              end = index
              break
            }
            if (index >= textLength) {
              // Reaching the end of the text while a high surrogate waits for its low half leaves
              // end at -1.
              if (!waitingForLowSurrogate) {
                end = textLength
              }
              break
            }
            val current = editable[index]
            if (waitingForLowSurrogate) {
              if (!Character.isLowSurrogate(current)) {
                break
              }
              remainingAfter--
              index++
              waitingForLowSurrogate = false
            } else if (!Character.isSurrogate(current)) {
              remainingAfter--
              index++
            } else if (Character.isLowSurrogate(current)) {
              break
            } else {
              index++
              waitingForLowSurrogate = true
            }
          }
        }

        if (start == -1 || end == -1) {
          return false
        }
      } else {
        // In the plain char-count branch the bounds simply clamp to the text. For example, a
        // cursor at 5 with beforeLength 10 gives start 0.
        start = max(selectionStart - beforeLength, 0)
        end = min(selectionEnd + afterLength, editable.length)
      }
      // Each overlapping span stretches the range outward to its own bounds, so the final range is
      // the union of the requested range and every such span.
      val spans = editable.getSpans(start, end, AtomicSpan::class.java)
      if (spans != null && spans.isNotEmpty()) {
        for (span in spans) {
          val spanStart = editable.getSpanStart(span)
          val spanEnd = editable.getSpanEnd(span)
          start = min(spanStart, start)
          end = max(spanEnd, end)
        }
        val deleteStart = max(start, 0)
        val deleteEnd = min(end, editable.length)
        // connection must be non-null on this path, or the !! throws after the spans have been
        // found. The batch brackets the single delete.
        connection!!.beginBatchEdit()
        editable.delete(deleteStart, deleteEnd)
        connection.endBatchEdit()
        return true
      }
      return false
    }

    /**
     * Produces one DTO per chunk of at most maxBatchSize sessions. A size of 0 or less is raised
     * to 1, and a null or empty list gives an empty result.
     */
    fun toSessionBatchDtos(
      maxBatchSize: Int,
      list: List<CoreSession>?,
    ): ArrayList<SessionsBatchDTO> {
      // split the sessions into batches of maxBatchSize
      val batches: List<List<CoreSession>> =
        if (list != null && list.isNotEmpty()) {
          chunkList(list, max(1, maxBatchSize), ArrayList())
        } else {
          emptyList()
        }

      val result = ArrayList<SessionsBatchDTO>()

      for (currentBatch in batches) {
        val dto: SessionsBatchDTO =
          when (
            currentBatch.size
          ) {
            0 -> {
              SessionMapper.toDTO(emptyMap<String, Any>(), emptyList<SessionRemoteEntity>())
            }

            // A lone session is sent whole, with no factoring of common fields.
            1 -> {
              SessionMapper.toDTO(
                SessionMapper.toRemoteEntity(currentBatch[0]),
              )
            }

            else -> {
              val commonSession = currentBatch[0]
              val remainingSessions = currentBatch.subList(1, currentBatch.size)

              val commonFieldsMap = HashMap<String, Any>()

              // A field counts as common only if it has the SessionField annotation, is non-null
              // in the first session, and is equal in every other session of the batch. For
              // example, if a field holds 5 in all three sessions it goes into the shared map
              // once, but a null in the first session or a 6 in any other keeps it per-session.
              fields@ for (field in commonSession.javaClass.getDeclaredFields()) {
                field.setAccessible(true)

                if (field.getAnnotation(SessionField::class.java) == null) {
                  continue
                }

                for (session in remainingSessions) {
                  val otherField =
                    try {
                      session.javaClass.getDeclaredField(field.getName()).also { it.setAccessible(true) }
                    } catch (e: Exception) {
                      (ReflectionUtils.loggerHolder.logger as ErrorReporter).report(e)
                      null
                    }
                  if (otherField == null) {
                    continue@fields
                  }
                  val commonValue = ReflectionUtils.getFieldValue(field, commonSession)
                  val otherValue = ReflectionUtils.getFieldValue(otherField, session)
                  if (commonValue == null || commonValue != otherValue) {
                    continue@fields
                  }
                }

                // The map key comes from this call on the field and the first session's flag, and
                // per-session maps later skip any field whose key is already here.
                val key: String =
                  com.uber.rxdogtag.p.e(field, commonSession.isUsersPageEnabled)
                val value = ReflectionUtils.getFieldValue(field, commonSession)
                if (value != null) {
                  commonFieldsMap[key] = value
                }
              }

              val batchedSessions = ArrayList<SessionRemoteEntity>()

              // Every session, the first included, gets an entity holding only its annotated
              // non-null fields that are not in the common map, so shared values are sent once per
              // batch.
              for (session in currentBatch) {
                val fieldNames: Set<String> = commonFieldsMap.keys

                val sessionFieldsMap: MutableMap<String, Any> = HashMap<String, Any>()
                for (field in session.javaClass.getDeclaredFields()) {
                  field.setAccessible(true)

                  if (field.getAnnotation(SessionField::class.java) == null) {
                    continue
                  }

                  val key: String =
                    com.uber.rxdogtag.p.e(field, session.isUsersPageEnabled)
                  if (fieldNames.contains(key)) {
                    continue
                  }

                  val value: Any? = ReflectionUtils.getFieldValue(field, session)
                  if (value != null) {
                    sessionFieldsMap[key] = value
                  }
                }

                batchedSessions.add(
                  SessionMapper.toRemoteEntity(
                    session.id,
                    sessionFieldsMap,
                  ),
                )
              }

              SessionMapper.toDTO(commonFieldsMap, batchedSessions)
            }
          }

        // The batch's production-usage flag is taken from its last session.
        if (currentBatch.isNotEmpty()) {
          dto.setProductionUsage(
            currentBatch[currentBatch.size - 1].productionUsage,
          )
        }

        result.add(dto)
      }

      return result
    }

    /**
     * Returns the rows read before any failure, so an error partway through yields a partial list
     * and a missing database manager or database yields an empty one. Errors are logged to the APM
     * logger and also passed to c_2.g instead of being thrown.
     */
    fun getFragmentSpanEvents(fragmentId: Long): ArrayList<FragmentSpanEvent> {
      val fragmentEvents = ArrayList<FragmentSpanEvent>()
      var cursor: Cursor? = null
      val result =
        runCatching {
          val databaseManager = ApmServiceLocator.getDatabaseManager()
          val db = databaseManager?.openDatabase()
          cursor =
            db?.query(
              "apm_fragment_spans_events",
              null,
              "fragment_id = ?",
              arrayOf(fragmentId.toString()),
              null,
            )

          while (cursor?.moveToNext() == true) {
            cursor?.let {
              fragmentEvents.add(
                cursorToFragmentEvent(it),
              )
            }
          }
        }
      // Closing outside runCatching releases the cursor whether the query and reads succeeded or
      // not.
      cursor?.close()
      result.onFailure {
        ApmServiceLocator.getApmLogger()
          .logError("Error while getting fragment events for fragment with id $fragmentId from db due to ${it.message}")
        com.bumptech.glide.c_2.g(
          "Error while getting fragment events for fragment with id $fragmentId from db due to ${it.message}",
          0,
          it,
        )
      }
      return fragmentEvents
    }

    /**
     * getColumnIndexOrThrow throws IllegalArgumentException for a missing column, which
     * getFragmentSpanEvents catches and logs.
     */
    fun cursorToFragmentEvent(cursor: Cursor): FragmentSpanEvent {
      val id = cursor.getLong(cursor.getColumnIndexOrThrow("id"))
      val fragmentId = cursor.getLong(cursor.getColumnIndexOrThrow("fragment_id"))
      val name = cursor.getString(cursor.getColumnIndexOrThrow("event_name"))
      val start = cursor.getLong(cursor.getColumnIndexOrThrow("start_time"))
      val duration = cursor.getLong(cursor.getColumnIndexOrThrow("duration"))
      return FragmentSpanEvent(id, name, start, duration, fragmentId)
    }

    fun insertFragmentEvents(
      events: List<FragmentEvent>,
      fragmentId: Long,
    ) {
      // Each insert runs in its own runCatching, so a failing event is logged and the remaining
      // events are still written. The database is opened again for every event.
      for (event in events) {
        runCatching {
          ApmServiceLocator
            .getDatabaseManager()
            ?.openDatabase()
            ?.let { db ->
              val values =
                ContentValues().apply {
                  put("event_name", event.name)
                  put("fragment_id", fragmentId)
                  put("start_time", event.startTime)
                  put("duration", event.duration)
                }

              db.insert("apm_fragment_spans_events", values)
            }
        }.onFailure { error ->
          ApmServiceLocator.getApmLogger()
            .logError("Error while inserting fragment event ${event.name} into db due to ${error.message}")
          com.bumptech.glide.c_2.g(
            "Error while inserting fragment event ${event.name} into db due to ${error.message}",
            0,
            error,
          )
        }
      }
    }

    /**
     * Writes the throwable, its stack frames, its suppressed throwables and then each cause in
     * turn, one per line, with "Caused by: " before each cause. The shared set catches cycles: a
     * throwable already written is printed once more as a circular reference, and writing stops at
     * that level.
     */
    @Throws(IOException::class)
    fun writeThrowableChain(
      writer: BufferedWriter,
      throwable: Throwable?,
      causePrefix: String?,
      indent: String,
      printedThrowables: MutableSet<Throwable>,
    ) {
      var currentThrowable = throwable
      var prefix = causePrefix

      while (currentThrowable != null) {
        // Throwable does not override equals, so the set compares by identity and two distinct
        // exceptions with the same message are both written.
        if (!printedThrowables.add(currentThrowable)) {
          writer.append(indent + prefix + "[CIRCULAR REFERENCE: " + describeThrowable(currentThrowable) + "]")
            .append(
              '\n',
            )
          return
        }
        writer.append(indent + prefix + describeThrowable(currentThrowable)).append('\n')

        for (element in currentThrowable.stackTrace) {
          writer.append(indent + "\tat " + element).append('\n')
        }

        for (suppressed in currentThrowable.suppressed) {
          // Suppressed throwables are rendered as nested blocks, not inline within the "Caused by" hierarchy.
          writeThrowableChain(writer, suppressed, "Suppressed: ", indent + "\t", printedThrowables)
        }

        currentThrowable = currentThrowable.cause
        prefix = "Caused by: "
      }
    }

    /**
     * A null message gives just the class name, and an empty message still gets the ": "
     * separator.
     */
    fun describeThrowable(throwable: Throwable): String {
      val className = throwable.javaClass.name
      val message = throwable.message

      if (message == null) {
        return className
      } else {
        return className + ": " + escapeString(message)
      }
    }

    /**
     * Backslashes are doubled first so the backslashes added by the later replacements are not
     * doubled again. For example, a message with a real newline becomes a backslash followed by n,
     * while an existing backslash-n becomes two backslashes and n.
     */
    fun escapeString(string: String): String =
      string
        .replace("\\", "\\\\")
        .replace("\n", "\\n")
        .replace("\r", "\\r")
        .replace("\t", "\\t")

    /**
     * A missing preferences manager, a null store or an absent key all read as 0 and so count as
     * the first sort; a store of another type throws on the cast.
     */
    fun isFirstSortTime(): Boolean {
      val sharedEditor =
        if (PreferencesManager.getInstance() != null) {
          PreferencesManager.getInstance()!!.store as KeyValueStore?
        } else {
          null
        }
      val lastSortedAction = sharedEditor?.getInt("last_sort_by_action", 0) ?: 0
      return lastSortedAction == 0
    }

    /**
     * Linear scan that returns the first entry whose value matches exactly, or null when none
     * does.
     */
    fun findByValue(value: String): LookupValue? = LookupValue.allValues.firstOrNull { it.value == value }

    /**
     * The Long packs both dimensions, which DimensionSize splits apart. A negative dimension or an
     * empty supported set throws IllegalArgumentException through require.
     */
    fun computeSizeClass(size: Long): ScreenSizeClass {
      val supportedWidths = WidthSizeClass.defaultSupported
      val supportedHeights = HeightSizeClass.defaultSupported

      val width = DimensionSize.width(size)
      require(Dimension.compare(width, 0f) >= 0) { "Width must not be negative" }
      require(supportedWidths.isNotEmpty()) { "Must support at least one size class" }
      // Pick the largest supported class whose breakpoint fits, else the smallest supported one
      var widthClass = 0
      for (sizeClass in WidthSizeClass.ordered) {
        val value = sizeClass.value
        // Membership is tested on the wrapped class, so supportedWidths must hold WidthSizeClass
        // values. Each supported class visited overwrites widthClass, so if none fits, the last
        // supported class in the ordering is kept.
        if (supportedWidths.contains(WidthSizeClass(value))) {
          widthClass = value
          if (Dimension.compare(width, widthBreakpoint(value)) >= 0) {
            break
          }
        }
      }

      val height = DimensionSize.height(size)
      require(Dimension.compare(height, 0f) >= 0) { "Width must not be negative" }
      require(supportedHeights.isNotEmpty()) { "Must support at least one size class" }
      var heightClass = 2
      // Height follows the same rule as width, using its own ordering, supported set and
      // breakpoints.
      for (sizeClass in HeightSizeClass.ordered) {
        val value = sizeClass.value
        if (supportedHeights.contains(HeightSizeClass(value))) {
          heightClass = value
          if (Dimension.compare(height, heightBreakpoint(value)) >= 0) {
            break
          }
        }
      }

      return ScreenSizeClass(widthClass, heightClass)
    }

    /**
     * The first argument is an absolute expiry in epoch milliseconds: 3,600,000 ms is 60 × 60 ×
     * 1000, one hour after the call. The source is not read, and the remaining arguments are
     * fixed.
     */
    fun buildDefaultConfig(source: SettingsSource): Settings =
      Settings(
        System.currentTimeMillis() + 3600000, // Refresh after 1 hour
        ai.belmetor.bug.j_2(8, 18),
        f6_2(true, false, false),
        10.0,
        1.2,
        60,
      )
  }
}
