/*
 * Static helpers for several jobs: starting and resuming coroutines with failures sent to a
 * completion, reading and writing rows of the "anrs_table" database table, resolving overrides
 * with fixed-index null-argument errors, turning exceptions and snapshots into text or JSON,
 * measuring a row with weighted children, and building app store intents. The abstract class holds
 * one construction-time `kind` value that only its `toString` reads. The companion's nullable
 * `keyboardArrowUpIcon` and `mdcAdapter` fields are lazy caches: each is filled on the first call
 * of its getter and returned unchanged after that.
 */
package app.util2

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.support.v4.media.session.b_2
import androidx.compose.foundation.layout.v3_2
import androidx.compose.foundation.layout.w3
import androidx.compose.foundation.layout.y0_2
import app.anr.AnrReport
import app.audio.AudioRelationLoader
import app.bugreport.util.BugReportUtils
import app.cache.holder.ArticleFragment
import app.carousel.CarouselCollectionItems
import app.checks.Checks
import app.classes.ClassEntry
import app.concurrent2.AtomicFuture
import app.concurrent2.ExecutionListener
import app.concurrent2.Waiter
import kotlin.coroutines.Continuation
import app.core.AppCompatDelegateBase
import app.core5.CoreHelper
import app.coroutines.ScopeCoroutine
import app.coroutines.WrappedDispatchException
import app.database.DatabaseManager
import app.descriptors.CallableEntry
import app.descriptors.ConstructorEntry
import app.descriptors.Declaration
import app.descriptors.NamedEntry
import app.dispatch2.ErrorLogger
import common.TypedDelegate as ValueHolder
import app.download5.DownloadState
import app.factory2.ServiceLocator
import app.fallback.LocalStore
import app.fallback.QueryResult
import app.graphics.ChannelState
import app.graphics.Color2
import app.holder.DelegateHolder
import app.intrinsics.CardImageStyle
import app.layout.MeasureResult
import app.layout.MeasureScope
import app.layout.Measurable
import app.layout.Placeable
import app.logging.ProviderLoader
import app.mdc.MdcAdapter
import app.modifiers.BoundsModifierNode
import app.names.AirshipDebugState
import app.nodes.NodeChainUtils
import app.nodes.NodeCoordinator
import app.nodes.PositionedCoordinates
import app.overrides.OverrideCollector
import app.storage.Attachment
import app.resume.ResumeHelpers
import app.storage.CacheDirectoryResolver
import app.store.StoreUtils
import app.supply.HintHolder
import app.supply.ItemsSource
import app.supply.PaywallDebugState
import app.vector.ArticleCardTitles
import app.vector.ImageVector
import app.vector.ImageVectorBuilder
import app.vector.PathLineTo
import app.vector.PathMoveTo
import app.vector.PathRelativeLineTo
import autofill.ApiService
import autofill.AutofillContentType
import com.priraro.lamarr.R
import com.google.android.gms.internal.measurement.a4_2
import com.google.android.gms.internal.measurement.c4_2
import com.welredor.android.common.moshi.DateAdapter
import com.welredor.android.engine.model.Event
import com.urbanairship.AirshipConfigOptions
import core.util.CoreUtils
import core.util.Reporter
import core.util.SubstituteProvider
import disposition.DaoGroupHolder
import events4.EventEntity
import payload.Payload
import java.io.Serializable
import java.io.UnsupportedEncodingException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.text.DateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Base type whose subclasses supply the compare-and-update checks on an AtomicFuture, the merge of
 * Waiter values, the thread reporting and the text returned by `describe`.
 */
abstract class SharedHelpers constructor(switchingField: Int) {
    /**
     * Set once from the constructor argument. Only `toString` reads it, and a value of 25 makes
     * `toString` return `describe()` instead of the default Object text.
     */
    @JvmField
    val kind: Int

    init {
        kind = switchingField
    }

    abstract fun matchesPair(
        future: AtomicFuture,
        expect: ExecutionListener,
        update: ExecutionListener
    ): Boolean

    abstract fun matchesValues(future: AtomicFuture, expect: Any?, update: Any?): Boolean

    abstract fun matchesGroups(future: AtomicFuture, expect: Waiter, update: Waiter): Boolean

    abstract fun mergeInto(from: Waiter?, to: Waiter?)

    /**
     * With kind 25 this returns the subclass's `describe()` text. Any other kind falls back to
     * `super.toString()`, which prints the class name and hash.
     */
    override fun toString(): String {
        when (kind) {
            25 -> return describe()
            else -> {
                return super.toString()
            }
        }
    }

    abstract fun describe(): String

    abstract fun reportThreadState(waiter: Waiter, thread: Thread)

    companion object {
        // Creates a coroutine from `function` with `receiver` and `completion`, intercepts it, and
        // resumes it with Unit. Anything thrown while creating or starting it is passed to
        // `resumeWithException`, so the completion learns of the failure and the throwable still
        // propagates to the caller.
        @JvmStatic
        fun runCoroutineSafely(
            function: Function2<*, *, *>,
            receiver: ScopeCoroutine,
            completion: ScopeCoroutine
        ) {
            // Creating, intercepting and resuming all sit inside one try, so a failure at any of
            // these steps goes to the same catch.
            try {
                val continuation = CardImageStyle.intercepted(
                    CardImageStyle.createCoroutine(function, receiver, completion)
                )
                ResumeHelpers.resumeCancellable(Unit, continuation)
            } catch (t: Throwable) {
                // The completion stands in for the continuation here: it receives the failure and
                // `resumeWithException` then rethrows it.
                resumeWithException(completion, t)
            }
        }

        // Does the same job as `runCoroutineSafely` for a continuation that already exists. It
        // only intercepts and resumes it with Unit, and sends any throwable to the completion.
        @JvmStatic
        fun resumeSafely(continuation: Continuation, completion: ScopeCoroutine) {
            try {
                val intercepted = CardImageStyle.intercepted(continuation)
                ResumeHelpers.resumeCancellable(Unit, intercepted)
            } catch (t: Throwable) {
                resumeWithException(completion, t)
            }
        }

        // Resumes `continuation` with the failure built by `AppCompatDelegateBase.wrapFailure` and
        // then throws the same exception. Callers therefore see both a failed resume and a thrown
        // exception, and this function never returns normally.
        @JvmStatic
        fun resumeWithException(continuation: Continuation, e: Throwable) {
            var exception = e
            // A WrappedDispatchException is replaced by its `original`, so both the resumed
            // failure and the rethrown exception carry the inner cause and not the wrapper.
            if (exception is WrappedDispatchException) {
                exception = exception.original
            }
            continuation.resumeWith(AppCompatDelegateBase.wrapFailure(exception))
            // The rethrow comes after the resume, so the continuation is already completed when
            // the caller's stack unwinds.
            throw exception
        }

        // Returns the "state" column of every row in anrs_table, in cursor order. Null cells are
        // kept as null entries.
        @JvmStatic
        fun getAnrStates(): ArrayList<String?> {
            val states = ArrayList<String?>()
            // With no app context set, the database is not touched and the list comes back empty.
            if (ValueHolder.getAppContext() == null) return states
            var cursor: Cursor? = null
            try {
                cursor = DatabaseManager.getInstance().getDatabase().query(
                    "anrs_table", arrayOf<String?>("state"), null, null, null
                )
                // The loop runs only when `moveToFirst` succeeds, so an empty table gives an empty
                // list.
                if (cursor != null && cursor.moveToFirst()) {
                    do {
                        states.add(cursor.getString(cursor.getColumnIndexOrThrow("state")))
                    } while (cursor.moveToNext())
                }
            } catch (e: Exception) {
                // A failure in the query or while reading rows is only logged. The states read up
                // to that point are still returned.
                b_2.s("BELMETOR-CR", "Error while getting ANRs state files")
            } finally {
                cursor?.close()
            }
            return states
        }

        // Entry point for static members. Null arguments are reported with indices 6, 7, 9, 10 and
        // 11, so the error message names this method. `membersFromCurrent` is not checked here,
        // but `resolveOverridesInternal` checks it with index 14. The last argument passed on is
        // true.
        @JvmStatic
        fun resolveOverridesForStaticMembers(
            name: AirshipDebugState?,
            membersFromSupertypes: Collection<*>?,
            membersFromCurrent: java.util.AbstractCollection<*>?,
            classDescriptor: CarouselCollectionItems?,
            errorReporter: AudioRelationLoader?,
            overridingUtil: ArticleFragment?
        ): LinkedHashSet<Any?> {
            if (name == null) reportNull(6)
            if (membersFromSupertypes == null) reportNull(7)
            if (classDescriptor == null) reportNull(9)
            if (errorReporter == null) reportNull(10)
            if (overridingUtil == null) reportNull(11)
            return resolveOverridesInternal(
                name, membersFromSupertypes, membersFromCurrent, classDescriptor, errorReporter, overridingUtil, true
            )
        }

        // Entry point for non-static members. It checks all six arguments with indices 0 to 5,
        // which `reportNull` labels "resolveOverridesForNonStaticMembers", and then delegates with
        // the static flag false.
        @JvmStatic
        fun resolveOverrides(
            name: AirshipDebugState?,
            membersFromSupertypes: Collection<*>?,
            membersFromCurrent: Collection<*>?,
            classDescriptor: ClassEntry?,
            errorReporter: AudioRelationLoader?,
            overridingUtil: ArticleFragment?
        ): LinkedHashSet<Any?> {
            if (name == null) reportNull(0)
            if (membersFromSupertypes == null) reportNull(1)
            if (membersFromCurrent == null) reportNull(2)
            if (classDescriptor == null) reportNull(3)
            if (errorReporter == null) reportNull(4)
            if (overridingUtil == null) reportNull(5)
            return resolveOverridesInternal(
                name, membersFromSupertypes, membersFromCurrent, classDescriptor, errorReporter, overridingUtil, false
            )
        }

        // Both public entry points end here. It checks the arguments again with indices 12 to 17,
        // lets `overridingUtil.generateOverrides` feed an OverrideCollector, and returns the set
        // that collector fills.
        @JvmStatic
        fun resolveOverridesInternal(
            name: AirshipDebugState?,
            membersFromSupertypes: Collection<*>?,
            membersFromCurrent: Collection<*>?,
            classDescriptor: ClassEntry?,
            errorReporter: AudioRelationLoader?,
            overridingUtil: ArticleFragment?,
            isStaticContext: Boolean
        ): LinkedHashSet<Any?> {
            if (name == null) reportNull(12)
            if (membersFromSupertypes == null) reportNull(13)
            if (membersFromCurrent == null) reportNull(14)
            if (classDescriptor == null) reportNull(15)
            if (errorReporter == null) reportNull(16)
            if (overridingUtil == null) reportNull(17)
            // A LinkedHashSet keeps the order in which the collector adds members and drops
            // duplicates. The set is handed to the collector and is also the return value.
            val result = LinkedHashSet<Any?>()
            overridingUtil.generateOverrides(
                name,
                membersFromSupertypes,
                membersFromCurrent,
                classDescriptor,
                OverrideCollector(errorReporter, result, isStaticContext)
            )
            return result
        }

        // Throws the error for a null @NotNull argument (or return value for index 18)
        @JvmStatic
        fun reportNull(i: Int): Nothing {
            // Index 18 selects the return-value message, which has two placeholders. Every other
            // index uses the three-placeholder argument message. For example, reportNull(3)
            // formats "Argument for @NotNull parameter 'classDescriptor' of
            // kotlin/reflect/jvm/internal/impl/load/java/components/DescriptorResolverUtils.resolveOverridesForNonStaticMembers
            // must not be null" and throws IllegalArgumentException.
            val s = if (i != 18) "Argument for @NotNull parameter '%s' of %s.%s must not be null"
            else "@NotNull method %s.%s must not return null"
            val os = arrayOfNulls<Any>(if (i != 18) 3 else 2)
            when (i) {
                1, 7, 13 -> os[0] = "membersFromSupertypes"
                2, 8, 14 -> os[0] = "membersFromCurrent"
                3, 9, 15 -> os[0] = "classDescriptor"
                4, 10, 16 -> os[0] = "errorReporter"
                5, 11, 17 -> os[0] = "overridingUtil"
                18 -> os[0] = "kotlin/reflect/jvm/internal/impl/load/java/components/DescriptorResolverUtils"
                20 -> os[0] = "annotationClass"
                else -> os[0] = "name"
            }
            if (i != 18) {
                os[1] = "kotlin/reflect/jvm/internal/impl/load/java/components/DescriptorResolverUtils"
            } else {
                os[1] = "resolveOverrides"
            }
            // The method name depends on the index range: 6–11 map to the static variant, 12–17 to
            // resolveOverrides, 19–20 to getAnnotationParameterByName, and 0–5 (plus any other
            // unlisted index) to the non-static variant. Index 18 leaves the slot empty because
            // its format has only two placeholders.
            when (i) {
                6, 7, 8, 9, 10, 11 -> os[2] = "resolveOverridesForStaticMembers"
                12, 13, 14, 15, 16, 17 -> os[2] = "resolveOverrides"
                18 -> {}
                19, 20 -> os[2] = "getAnnotationParameterByName"
                else -> os[2] = "resolveOverridesForNonStaticMembers"
            }
            val s1 = String.format(s, *os)
            throw if (i != 18) IllegalArgumentException(s1) else IllegalStateException(s1)
        }

        // Wraps one string in an AutofillContentType, built from a one-element set.
        @JvmStatic
        fun singletonSet(s: String): AutofillContentType {
            return AutofillContentType(setOf(s))
        }

        // Looks up a value parameter of the class's constructor by name. It returns null unless
        // the class has exactly one constructor, or when no parameter matches.
        @JvmStatic
        fun findMemberByName(name: AirshipDebugState?, annotationClass: ClassEntry?): Declaration? {
            if (name == null) reportNull(19)
            if (annotationClass == null) reportNull(20)
            val descriptors = annotationClass.getConstructors()
            // If there are zero constructors or more than one, the parameter cannot be picked
            // without ambiguity, so the result is null.
            if (descriptors.size != 1) return null
            val scope = (descriptors.iterator().next() as ConstructorEntry as CallableEntry)
                .getValueParameters() as List<Declaration>
            for (fd in scope) {
                // Matching uses `equals` on the name objects. The first parameter whose name is
                // equal wins.
                if ((fd as NamedEntry).getName().equals(name)) {
                    return fd
                }
            }
            return null
        }

        // Renders the exception's `toString()` line followed by one "\t at frame" line per stack
        // frame. Each line ends in a newline.
        @JvmStatic
        fun stackTraceToString(e: Throwable): String {
            val sb = StringBuilder(e.toString())
            sb.append("\n")
            val stackTraceElements = e.stackTrace
            // The number of frames is the smaller of the real depth and the limit from the state
            // component's settings, obtained with argument 200. With 350 frames and a limit of
            // 200, only the first 200 are written.
            val length: Int = Math.min(
                stackTraceElements.size,
                ServiceLocator.getStateComponent().settings.getLimit(200).toInt()
            )
            for (i in 0..<length) {
                sb.append("\t at ").append(stackTraceElements[i].toString()).append("\n")
            }
            return sb.toString()
        }

        // Formats a timestamp in epoch milliseconds. For English locales it gives relative text
        // for anything under a week old. Otherwise, and for older dates, it uses the medium date
        // format.
        @JvmStatic
        fun formatRelativeDate(context: Context, l: Long): String? {
            val publicationDate = Date(l)
            val defaultFormat = DateFormat.getDateInstance(DateFormat.MEDIUM)
            // The check compares ISO 639-2 language codes, so every English variant (for example
            // en-GB) takes the relative path and all other languages get the plain date.
            if (Locale.getDefault().getISO3Language() != Locale.ENGLISH.getISO3Language()) {
                return defaultFormat.format(publicationDate)
            }

            val current = Date()
            // All four units come from the same millisecond difference and are truncated. For 90
            // minutes ago, seconds is 5400, minutes 90 and hours 1, so the hours branch is chosen
            // with a count of 1.
            val seconds = TimeUnit.MILLISECONDS.toSeconds(current.time - publicationDate.time)
            val minutes = TimeUnit.MILLISECONDS.toMinutes(current.time - publicationDate.time)
            val hours = TimeUnit.MILLISECONDS.toHours(current.time - publicationDate.time)
            val days = TimeUnit.MILLISECONDS.toDays(current.time - publicationDate.time)
            // A timestamp in the future gives a negative difference, which is below 60 seconds, so
            // it is also shown as the "just now" text.
            if (seconds < 60L) {
                return CoreUtils.getLocalizedString(
                    ValueHolder.getLocale(context),
                    R.string.feature_request_str_just_now,
                    context,
                    null
                )
            } else if (minutes < 60L) {
                return context.getResources().getQuantityString(
                    R.plurals.instabug_feature_rq_str_minutes_ago,
                    minutes.toInt(),
                    minutes
                )
            } else if (hours < 24L) {
                return context.getResources().getQuantityString(
                    R.plurals.instabug_feature_rq_str_hours_ago,
                    hours.toInt(),
                    hours
                )
            } else if (days < 7L) {
                return context.getResources().getQuantityString(
                    R.plurals.instabug_feature_rq_str_days_ago,
                    days.toInt(),
                    days
                )
            } else {
                return defaultFormat.format(publicationDate)
            }
        }

        // Returns the arrow-up vector icon. It is built on the first call and then served from
        // `keyboardArrowUpIcon`.
        @JvmStatic
        fun getKeyboardArrowUpIcon(): ImageVector {
            val cached = keyboardArrowUpIcon
            if (cached != null) {
                return cached
            }

            // The icon is defined on a 24 by 24 grid for both its size and its viewport, and is
            // not mirrored for right-to-left layouts.
            val ib = ImageVectorBuilder("Filled.KeyboardArrowUp", 24f, 24f, 24f, 24f, autoMirror = false)
            val fill = ChannelState(Color2.black)
            // Traced in viewport units: start at (7.41, 15.41), line to (12, 10.83), relative move
            // to (16.59, 15.41), line to (18, 14), relative to (12, 8), relative to (6, 14), then
            // close back to the start. This outlines an upward chevron with its apex at (12, 8).
            val pathNodes = mutableListOf(
                PathMoveTo(7.41f, 15.41f),
                PathLineTo(12f, 10.83f),
                PathRelativeLineTo(4.59f, 4.58f),
                PathLineTo(18f, 14f),
                PathRelativeLineTo(-6f, -6f),
                PathRelativeLineTo(-6f, 6f),
                ArticleCardTitles.close
            )
            ImageVectorBuilder.addPath(ib, pathNodes, fill)

            val result = ib.build()
            keyboardArrowUpIcon = result

            return result
        }

        // Writes `values` to the anrs_table row whose anr_id equals `anrUUID`, inside a
        // transaction. No matching row means nothing changes.
        @JvmStatic
        fun updateAnr(anrUUID: String, values: ContentValues) {
            val useCase = DatabaseManager.getInstance().getDatabase()
            val whereArgs: Array<String> = arrayOf<String>(anrUUID)

            // `endTransaction` in the finally block always closes the transaction. The changes are
            // committed only if `setTransactionSuccessful` ran, so an exception in `update` rolls
            // back.
            useCase.beginTransaction()
            try {
                useCase.update(
                    "anrs_table",
                    values,
                    "anr_id=? ",
                    whereArgs
                )
                useCase.setTransactionSuccessful()
            } finally {
                useCase.endTransaction()
            }
        }

        // Returns the adapter cached in `mdcAdapter`, resolving it from the provider on the first
        // call only.
        @JvmStatic
        fun getMdcAdapter(): MdcAdapter? {
            if (mdcAdapter == null) {
                val provider = ProviderLoader.getProvider()
                val adapter: MdcAdapter
                if (provider != null) {
                    adapter = provider.getMdcAdapter()
                    // A SubstituteProvider's adapter is still cached like any other. This method
                    // never refreshes the field once it is set.
                    if (provider is SubstituteProvider) {
                        Reporter.warn("Temporary mdcAdapter given by SubstituteServiceProvider.");
                        Reporter.warn("This mdcAdapter will be replaced after backend initialization has completed.");
                    }
                } else {
                    Reporter.error("Failed to find provider.")
                    Reporter.error("Defaulting to no-operation MDCAdapter implementation.")
                    // With no provider found, CoreHelper(7) is used. The log lines above describe
                    // it as a no-operation adapter.
                    adapter = CoreHelper(7)
                }
                // After this assignment the field is non-null, so later calls skip the lookup and
                // the logging.
                mdcAdapter = adapter
            }
            return mdcAdapter
        }

        // Normalises an ItemsSource. Values already of type PaywallDebugState or HintHolder are
        // returned as they are. Other Serializable values are wrapped in HintHolder, and
        // everything else, null included, is wrapped in PaywallDebugState.
        @JvmStatic
        fun wrapSerializable(source: ItemsSource?): ItemsSource {
            // The order of the checks matters: both wrapper types are tested before the
            // Serializable check, so an existing wrapper is never wrapped a second time.
            if (source is PaywallDebugState) {
                return source
            } else if (source is HintHolder) {
                return source
            } else if (source is Serializable) {
                return HintHolder(source)
            } else {
                return PaywallDebugState(source)
            }
        }

        // Turns an array of {"key": ..., "value": ...} objects into one flat object. For example,
        // [{"key":"a","value":"1"}] becomes {"a":"1"}.
        @JvmStatic
        @Throws(JSONException::class)
        fun jsonArrayToObject(ffArray: JSONArray): JSONObject {
            val result = JSONObject()
            val length: Int = ffArray.length()
            for (i in 0..<length) {
                val ff = ffArray.optJSONObject(i)
                // `optString` gives an empty string for a missing key or value, and turns numbers
                // into text. A repeated key overwrites the earlier entry, so the last one wins.
                result.put(ff.optString("key"), ff.optString("value"))
            }
            return result
        }

        // Builds a selection string and its argument values for an "IN" filter on session_serial.
        // Both are derived from the same list, so they stay in the same order.
        @JvmStatic
        fun buildSessionSerialFilter(list: ArrayList<Number>): Pair<String, Any?> {
            val selection = "session_serial IN " + a4_2.D(list)

            val listValues = ArrayList<String>(list.size)
            for (s in list) {
                // Each number goes through `toLong()` before it is turned into text, so a value
                // such as 3.7 is passed as "3".
                listValues.add(s.toLong().toString())
            }

            val selectionArgs = a4_2.h(listValues)
            return Pair<String, Any?>(selection, selectionArgs)
        }

        // Stores one ANR report in anrs_table inside a transaction. `@Synchronized` on the
        // companion makes concurrent callers of this method run one at a time.
        @JvmStatic
        @Synchronized
        fun insertAnr(report: AnrReport) {
            val useCase = DatabaseManager.getInstance().getDatabase()
            useCase.beginTransaction()
            try {
                val values = ContentValues()
                values.put("anr_main_thread_data", report.mainThreadData)
                values.put("anr_rest_of_threads_data", report.restOfThreadsData)
                values.put("anr_upload_state", report.uploadState)

                // The "state" column is written only when the report has a state and that state
                // has a URI. Otherwise the column is left out of the insert.
                val state = report.state
                if (state != null) {
                    val uri = state.uri
                    if (uri != null) {
                        values.put("state", uri.toString())
                    }
                }

                values.put("anr_id", report.anrId)
                values.put("long_message", report.longMessage)
                values.put("anr_version", report.version)
                values.put("early_anr", report.earlyAnr)

                // The uuid column is likewise set only for a non-null identifier uuid.
                val uuid = report.identifier.uuid
                if (uuid != null) {
                    values.put("uuid", uuid)
                }

                // Each attachment is inserted under the report's anrId before the row itself. An
                // id of -1 is treated as no id, and such an attachment keeps its previous id.
                for (attachment in report.attachments.list as List<Attachment>) {
                    val id = CacheDirectoryResolver.insertAttachment(attachment, report.anrId)
                    if (id != -1L) {
                        attachment.id = id
                    }
                }

                // The row insert and the commit mark are the last steps, so an exception in any
                // earlier step skips `setTransactionSuccessful` and the transaction is rolled
                // back.
                useCase.insert("anrs_table", values)
                useCase.setTransactionSuccessful()
            } finally {
                useCase.endTransaction()
            }
        }

        // Throws IllegalStateException when a known, non-negative expected length differs from the
        // bytes received. A null or negative expected length, or the head method, skips the check.
        // For example, an expected length of 100 with 80 bytes received on any other method
        // throws.
        @JvmStatic
        fun checkContentLength(expectedLength: Long?, receivedLength: Long, method: DaoGroupHolder) {
            if (expectedLength != null && expectedLength >= 0 && method != DaoGroupHolder.headMethod && expectedLength != receivedLength) {
                val message = "Content-Length mismatch: expected $expectedLength bytes, but received $receivedLength bytes"
                throw IllegalStateException(message.toString())
            }
        }

        // Returns the lowercase hex MD5 of the UTF-8 bytes of `s`, which is 32 characters long.
        @JvmStatic
        fun md5Hex(s: String?): String? {
            // A null or empty input gives an empty string, not the digest of empty input.
            if (s == null || s.isEmpty()) return ""
            try {
                val bytes = s.toByteArray(charset("UTF-8"))
                val digest = MessageDigest.getInstance("MD5").digest(bytes)
                val hexString = StringBuilder()
                for (b in digest) {
                    // Masking with 0xFF turns a negative byte into 0–255, and values below 0x10
                    // get a leading zero. The byte 0x0A is written as "0a", not "a", so every byte
                    // takes exactly two characters.
                    val hex = b.toInt() and 0xFF
                    if (hex < 0x10) {
                        hexString.append("0")
                        hexString.append(Integer.toHexString(hex))
                    } else {
                        hexString.append(Integer.toHexString(hex))
                    }
                }
                return hexString.toString()
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
            } catch (e: NoSuchAlgorithmException) {
                e.printStackTrace()
            }
            // This line is reached only when one of the two caught exceptions occurred. Those
            // exceptions are printed, and the method returns null.
            return null
        }

        // Builds a map from each row's session_serial to the JSON array parsed from its
        // features_flags_array column, then closes the query result.
        @JvmStatic
        @Throws(JSONException::class)
        fun buildSessionFeatureFlags(`as`: QueryResult): HashMap<Long?, JSONArray?> {
            val sessionFeatureFlagMap = HashMap<Long?, JSONArray?>()

            // Rows are read with `moveToNext`, starting from wherever the cursor currently is. A
            // fresh cursor therefore starts at the first row.
            while (`as`.cursor.moveToNext()) {
                val sessionId = BugReportUtils.getLongColumn(`as`, "session_serial")
                val featureFlags =
                    JSONArray(BugReportUtils.getNonNullStringColumn(`as`, "features_flags_array"))
                // If session_serial repeats, the later row's array replaces the earlier one.
                sessionFeatureFlagMap[sessionId] = featureFlags
            }
            // The query result is closed here, so the caller must not read it after this call.
            `as`.close()
            return sessionFeatureFlagMap
        }

        // Scales what `Color2.alpha` reads from `value` by `factor`. A NaN factor, or one of 1 or
        // more, returns `value` untouched.
        @JvmStatic
        fun scaleLongBy(factor: Float, value: Long): Long {
            // Because a factor of 1 or more is returned early, this function can only lower the
            // alpha. For example, a factor of 0.5 on an alpha of 0.8 gives 0.4.
            if (java.lang.Float.isNaN(factor) || factor >= 1.0f) {
                return value
            }
            return Color2.copyWithAlpha(Color2.alpha(value) * factor, value)
        }

        // Measures the children in [start, end) along a main axis. First it measures the
        // unweighted children, then it splits the leftover space among the weighted ones by
        // weight, then it works out the cross-axis extent around the alignment position. On return
        // every entry of `placeables` in that range is filled.
        @JvmStatic
        fun measureWeightedRow(
            policy: v3_2,
            width: Int,
            minWidth: Int,
            maxSize: Int,
            crossAxisSize: Int,
            mainAxisSpacing: Int,
            measureScope: MeasureScope,
            measurables: List<Measurable>,
            placeables: Array<Placeable?>,
            start: Int,
            end: Int,
            crossAxisSizes: IntArray,
            crossAxisSize_Dim: Int
        ): MeasureResult {
            // `spacing` is the Long form of `mainAxisSpacing`, used so that the spacing totals
            // below are computed in Long arithmetic.
            val spacing = mainAxisSpacing.toLong()
            val size = end - start
            val fixedSpaces = IntArray(size)
            var crossAxisMax = 0
            var weightedSpaces = 0
            var containsFixedSpace = false
            var totalFixedSpace = 0
            var outSpacing = 0
            var totalWeight = 0.0f

            // measure children without weight
            for (i in start..<end) {
                val measurable = measurables[i]
                val data = b_2.y(measurable)
                val weight = b_2.z(data)
                // This flag becomes true after the first child whose data's `c` is a y0_2, and it
                // then stays true. It decides whether the alignment pass further down runs.
                if (!containsFixedSpace) {
                    containsFixedSpace = data?.c is y0_2
                }
                if (weight > 0f) {
                    totalWeight += weight
                    weightedSpaces += 1
                } else {
                    var placeable = placeables[i]
                    val remainingSize = maxSize - totalFixedSpace
                    if (placeable == null) {
                        // A placeable that is already present is reused without measuring again.
                        // An unbounded maxSize stays unbounded, and a negative remaining size is
                        // clamped to 0.
                        val maxAxisSize = if (maxSize == Int.MAX_VALUE) Int.MAX_VALUE
                            else (if (remainingSize < 0) 0 else remainingSize)
                        placeable = measurable.measure(policy.k(0, maxAxisSize, crossAxisSize, false))
                    }

                    val h = policy.h(placeable)
                    val l = policy.l(placeable)

                    fixedSpaces[i - start] = h

                    val newRemainingSize = (remainingSize - h).coerceAtLeast(0)
                    // The spacing after a child is capped by the space left. With maxSize 100, 95
                    // already used and spacing 10, the child gets 5 of spacing, so the total never
                    // passes maxSize because of spacing alone.
                    outSpacing = minOf(mainAxisSpacing, newRemainingSize)
                    totalFixedSpace += h + outSpacing
                    crossAxisMax = maxOf(crossAxisMax, l)
                    placeables[i] = placeable
                }
            }

            var mainAxisSize: Int
            // With no weighted children, the spacing added after the last fixed child is taken
            // back out, since no child follows it.
            if (weightedSpaces == 0) {
                // subtract last spacing from totalFixedSpace
                totalFixedSpace -= outSpacing
                mainAxisSize = 0
            } else {
                // Only the gaps between weighted children are counted here. Each fixed child
                // already has its own trailing spacing inside totalFixedSpace.
                val totalSpacing = (weightedSpaces - 1) * spacing
                var outRemainingSize: Long =
                    (maxSize.takeIf { it != Int.MAX_VALUE } ?: width) - totalFixedSpace - totalSpacing

                // Compute remaining size per weight
                outRemainingSize = outRemainingSize.coerceAtLeast(0L)
                // Example: 100 px left, three children of weight 1 and no spacing give 33.33 per
                // weight. Each child rounds to 33, so the loop below leaves 1 px of remainder.
                // Unweighted children have weight 0 and subtract nothing.
                val sizePerWeight = outRemainingSize / totalWeight
                for (i in start..<end) {
                    outRemainingSize -= Math.round(b_2.z(b_2.y(measurables[i])) * sizePerWeight).toLong()
                }

                var weightedSize = 0
                for (i in start..<end) {
                    if (placeables[i] == null) {
                        val measurable = measurables[i]
                        val data = b_2.y(measurable)
                        val weight = b_2.z(data)
                        if (!(weight > 0f)) {
                            Checks.throwIllegalState("All weights <= 0 should have placeables")
                        }
                        // spread the rounding remainder one pixel at a time
                        val remainderUnit = java.lang.Long.signum(outRemainingSize)
                        outRemainingSize -= remainderUnit.toLong()
                        // The remainder is handed out one pixel per weighted child, by its sign.
                        // In the example above the first weighted child gets 34 and the next two
                        // get 33. A negative remainder takes a pixel away instead, with 0 as the
                        // lower bound.
                        val childMainAxisSize = maxOf(0, Math.round(sizePerWeight * weight) + remainderUnit)

                        // The first argument is childMainAxisSize unless data's `b` is false or
                        // the size is Int.MAX_VALUE, in which case it is 0. The second argument is
                        // always childMainAxisSize.
                        val childConstraints = policy.k(
                            if ((data?.b ?: true) && childMainAxisSize != Int.MAX_VALUE) childMainAxisSize else 0,
                            childMainAxisSize,
                            crossAxisSize,
                            true
                        )
                        val placeable = measurable.measure(childConstraints)
                        val h = policy.h(placeable)
                        val l = policy.l(placeable)

                        fixedSpaces[i - start] = h
                        weightedSize += h

                        crossAxisMax = maxOf(crossAxisMax, l)
                        placeables[i] = placeable
                    }
                }

                // The weighted part is clamped to between 0 and the space that remains after the
                // fixed children, so rounding cannot push the row past maxSize.
                mainAxisSize = (weightedSize + totalSpacing).toInt()
                val remainingSize = maxSize - totalFixedSpace
                if (mainAxisSize < 0) {
                    mainAxisSize = 0
                }
                if (mainAxisSize > remainingSize) {
                    mainAxisSize = remainingSize
                }
            }

            // compute baseline
            var selectableSpace: Int
            var scrollableSpace: Int
            // Skipped when no child's data matched y0_2. Both extents are then 0 and add nothing
            // to the height.
            if (containsFixedSpace) {
                selectableSpace = 0
                scrollableSpace = 0
                for (i in start..<end) {
                    val placeable = placeables[i]!!
                    val data = placeable.getParentData() as? w3
                    val alignment = data?.c
                    val position = alignment?.alignmentPosition(placeable)
                    if (position != null) {
                        var intValue: Int = position
                        val crossSize = policy.l(placeable)
                        // `selectableSpace` keeps the largest alignment position. A position of
                        // Int.MIN_VALUE counts as 0.
                        selectableSpace = Math.max(selectableSpace, if (intValue != Int.MIN_VALUE) position else 0)
                        if (intValue == Int.MIN_VALUE) {
                            intValue = crossSize
                        }
                        // `scrollableSpace` keeps the largest cross size minus position. For a
                        // position of Int.MIN_VALUE the whole cross size is used, which makes that
                        // child's contribution 0.
                        scrollableSpace = Math.max(scrollableSpace, crossSize - intValue)
                    }
                }
            } else {
                scrollableSpace = 0
                selectableSpace = 0
            }

            // return layout block and dimensions
            val totalSize = totalFixedSpace + mainAxisSize
            // The main size is at least `width`. A negative total, which can only come from the
            // clamping above, is treated as 0.
            val finalWidth = maxOf(if (totalSize < 0) 0 else totalSize, width)
            // The cross size is the largest of the tallest child, `minWidth`, and the sum of the
            // two alignment extents. For example, extents of 12 and 30 give at least 42.
            val finalHeight = maxOf(crossAxisMax, maxOf(minWidth, scrollableSpace + selectableSpace))

            // One slot per child in the range. The array is passed with finalWidth and fixedSpaces
            // to `policy.f`, and then on to `policy.j`.
            val mainAxisPositions = IntArray(size)
            policy.f(finalWidth, fixedSpaces, mainAxisPositions, measureScope)
            return policy.j(
                placeables,
                measureScope,
                selectableSpace,
                mainAxisPositions,
                finalWidth,
                finalHeight,
                crossAxisSizes,
                crossAxisSize_Dim,
                start,
                end
            )
        }

        // Returns the value a DelegateHolder unwraps to. Any other object gives null.
        @JvmStatic
        fun getAsObject(`object`: Any // The input object, which might be a wrapped value
        ): Any? {
            var result = null
            if (`object` is DelegateHolder) {
                return (`object` as DelegateHolder).unwrap()
            }

            return result
        }

        // Builds a DownloadState describing a non-fatal error from the throwable and the frame
        // that raised it. If filling it in fails, the problem is logged and the partly filled
        // object is still returned.
        @JvmStatic
        fun createNonFatal(e: Throwable, element: StackTraceElement?, reportType: String?, level: Int): DownloadState {
            val newNonFatal = DownloadState()
            // Every assignment is inside the try, so the fields already set are kept when a later
            // step throws.
            try {
                newNonFatal.title = e.javaClass.name
                newNonFatal.note = reportType

                val stackTraceElements = e.stackTrace
                val exceptionCanonicalName = e.javaClass.canonicalName
                val mergedStackStrace = StringBuilder()
                if (exceptionCanonicalName != null) {
                    mergedStackStrace.append(exceptionCanonicalName).append("\n")
                }
                // Unlike `stackTraceToString`, this writes every frame with no limit. It starts
                // with the canonical class name, which is left out for anonymous or local classes
                // because their canonical name is null.
                for (stackTraceElement in stackTraceElements) {
                    mergedStackStrace.append("\t at ").append(stackTraceElement.toString()).append("\n")
                }
                newNonFatal.label = mergedStackStrace.toString()
                newNonFatal.flags = level

                // Fields from the element are copied only when they are non-null. `retryCount`
                // receives the element's line number, which can be negative when the line is
                // unknown.
                if (element != null) {
                    if (element.className != null) {
                        newNonFatal.subtitle = element.className
                    }
                    if (element.fileName != null) {
                        newNonFatal.etag = element.fileName
                    }
                    if (element.methodName != null) {
                        newNonFatal.url = element.methodName
                    }
                    newNonFatal.retryCount = element.lineNumber
                } else {
                    b_2.H("BELMETOR-Core", "Incomplete non-fatal stacktrace")
                }
            } catch (ex: Exception) {
                // This catches the failure instead of throwing, so a caller always gets a
                // DownloadState.
                ErrorLogger.logException(ex, StringBuilder("Something went wrong while creating non-fatal: "), "BELMETOR-Core")
            }
            return newNonFatal
        }

        // Serialises an exception into name, location, exception, message, stackTrace and,
        // recursively, cause. A null exception gives an empty object.
        @JvmStatic
        fun exceptionToJson(exception: Throwable?): JSONObject {
            val exceptionJson = JSONObject()
            if (exception != null) {
                try {
                    exceptionJson.put("name", exception.javaClass.name)
                    // Try to get the location from the first element of the stack trace
                    val stackTraceElements: Array<StackTraceElement>? = exception.stackTrace
                    var location: StackTraceElement? = null
                    // The location comes from the top stack frame only. An empty trace leaves it
                    // null and leads to the log hint below.
                    if (stackTraceElements != null && stackTraceElements.isNotEmpty()) {
                        location = stackTraceElements[0]
                    }
                    // Check if location and file name are valid
                    if (location != null && location.fileName != null) {
                        // The location is written as "File.kt:42". It is only added when the file
                        // name is known, and the hint lines are logged otherwise.
                        exceptionJson.put("location", location.fileName + ":" + location.lineNumber)
                    } else {
                        b_2.P("BELMETOR-CR", "Incomplete crash stacktrace, if you're using Proguard, add the following line to your configuration file to have file name and line number in your crash report:")
                        b_2.P("BELMETOR-CR", "-keepattributes SourceFile,LineNumberTable")
                    }
                    exceptionJson.put("exception", exception.toString())
                    if (exception.message != null) {
                        exceptionJson.put("message", exception.message)
                    }
                    exceptionJson.put("stackTrace", stackTraceToString(exception))
                    // The cause is serialised by the same method, so a chain of three exceptions
                    // gives three nested objects under "cause".
                    if (exception.cause != null) {
                        exceptionJson.put("cause", exceptionToJson(exception.cause))
                    }
                } catch (e: JSONException) {
                    b_2.t(
                        "BELMETOR-CR",
                        e.message
                            ?: "Json exception while creating formatted exception", e
                    )
                }
            }
            return exceptionJson
        }

        // Writes the snapshot's foreground timeline and session composite id into a JSON object.
        // Any throwable becomes a wrapped failure, which is handed, together with the message
        // naming the snapshot class, to `c4_2.o`. That call's return value is cast to JSONObject?.
        @JvmStatic
        fun serializeSnapshot(snapshot: Payload): JSONObject? {
            val result: Any = try {
                val json = JSONObject()
                val timeline = JSONArray()
                for (foreground in snapshot.getForegroundTimeline() as List<Boolean>) {
                    timeline.put(foreground)
                }
                json.put("FOREGROUND_TIMELINE", timeline)
                val compositeId = snapshot.getSessionCompositeId()
                // A null composite id is stored as JSONObject.NULL, so the key is always present
                // in the output.
                json.put("SESSION_COMPOSITE_ID", compositeId ?: JSONObject.NULL)
                json
            } catch (e: Throwable) {
                AppCompatDelegateBase.wrapFailure(e)
            }
            // Both outcomes, the built JSON object or the wrapped failure, go through the same
            // call.
            return c4_2.o(
                result, null,
                "error while serialized " + snapshot.javaClass.toString() + " to JsonObject", false
            ) as JSONObject?
        }

        // Copies the entity's name, properties, session id and visit id into an Event. The event
        // time is converted to text with `DateAdapter.a.toDateString`.
        @JvmStatic
        fun toWelredorEvent(eventEntity: EventEntity): Event {
            return Event(
                eventEntity.eventName,
                eventEntity.properties,
                DateAdapter.a.toDateString(eventEntity.eventTime),
                eventEntity.sessionId, eventEntity.visitId
            )
        }

        // Casts the ApiService to AutofillContentType and copies its content hints into an array.
        // Any other ApiService type throws ClassCastException.
        @JvmStatic
        fun toStringArray(authState: ApiService): Array<String> {
            return ((authState as AutofillContentType).contentHints as Collection<String>).toTypedArray()
        }

        // Throws NullPointerException when the provided object is null, and does nothing
        // otherwise.
        @JvmStatic
        fun checkProvidesNotNull(`object`: Any?) {
            if (`object` == null) {
                throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
            }
        }

        // Returns true only when the node is attached, its outer coordinator is attached to the
        // root, and `position` lies inside the node's window rectangle, edges included.
        @JvmStatic
        fun isPointInBounds(modifierNode: BoundsModifierNode, position: Long): Boolean {
            // A detached node, or coordinates not attached to the root, both fall through to
            // false.
            if (modifierNode.node.isAttached) {
                val coordinates: PositionedCoordinates =
                    NodeChainUtils.requireLayoutNode(modifierNode).nodes.outerCoordinator as NodeCoordinator
                if (coordinates.isAttachedToRoot()) {
                    val windowPosition = coordinates.localToWindow(0L)
                    // Positions are packed into a Long with the x float's bits in the high 32 bits
                    // and the y float's bits in the low 32 bits. `localToWindow(0L)` gives the
                    // node's top-left corner in window space.
                    val left = java.lang.Float.intBitsToFloat((windowPosition shr 32).toInt())
                    val top = java.lang.Float.intBitsToFloat((windowPosition and 0xffffffffL).toInt())
                    val nodeSize = modifierNode.size
                    // The size packs integer width in the high half and height in the low half.
                    // With a corner at (10, 20) and a size of 100 by 50, a point hits when x is in
                    // [10, 110] and y is in [20, 70].
                    val bottom = (nodeSize and 0xffffffffL).toInt() + top
                    val x = java.lang.Float.intBitsToFloat((position shr 32).toInt())
                    // y is decoded only after x passes, so a miss on x returns false without
                    // reading y.
                    if (left <= x && x <= (nodeSize shr 32).toInt() + left) {
                        val y = java.lang.Float.intBitsToFloat((position and 0xffffffffL).toInt())
                        if (top <= y && y <= bottom) {
                            return true
                        }
                    }
                }
            }
            return false
        }

        // Builds a VIEW intent for the app's store page. A URI configured in `options.f` takes
        // precedence. Without one, `platform` 1 selects an amzn URI and every other value selects
        // the Play web page.
        @JvmStatic
        fun getAppStoreIntent(context: Context, platform: Int, options: AirshipConfigOptions): Intent {
            val appStoreUri = options.f
            // The configured URI is pinned to the com.android.vending package only when it starts
            // with the Play store web prefix and that app is installed. Otherwise the system
            // chooses the handler.
            if (appStoreUri != null) {
                val intent = Intent("android.intent.action.VIEW", appStoreUri)
                if (appStoreUri.toString().startsWith("https://play.google.com/store") &&
                    StoreUtils.isPlayStoreInstalled(context.applicationContext)
                ) {
                    intent.setPackage("com.android.vending")
                }
                return intent
            }
            val packageName = context.packageName
            // For `platform` 1 the intent uses the amzn scheme URI for this package name and is
            // not pinned to any package.
            if (platform == 1) {
                return Intent("android.intent.action.VIEW", Uri.parse("amzn://apps/android?p=" + packageName))
            }
            val intent = Intent(
                "android.intent.action.VIEW",
                Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)
            )
            // The Play web URL is pinned to com.android.vending only when that app is installed.
            // This way the page still opens in a browser when the app is missing.
            if (StoreUtils.isPlayStoreInstalled(context.applicationContext)) {
                intent.setPackage("com.android.vending")
            }
            return intent
        }

        // Cache for `getKeyboardArrowUpIcon`. It is null until that method first runs.
        @JvmField
        var keyboardArrowUpIcon: ImageVector? = null

        @JvmField
        var analyticsAdapter: LocalStore? = null

        // Cache for `getMdcAdapter`. Once that method sets it, the method returns the stored
        // adapter without another lookup.
        @JvmField
        var mdcAdapter: MdcAdapter? = null

        const val FLAG_ONE = 0

        const val FLAG_TWO = 0

        const val FLAG_ZERO = 0

        @JvmStatic
        fun isMediaStoreUri(uri: Uri?): Boolean {
            return uri != null && "content" == uri.scheme && "media" == uri.authority
        }
    }
}
