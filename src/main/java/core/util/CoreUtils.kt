/*
 * Collects unrelated helpers in one object. The crash and ANR helpers remove state files,
 * attachment files and database rows. The JSON parsers turn contact actions, sender ids, timestamp
 * ranges and prompts into model objects. Precondition checks throw IllegalArgumentException,
 * IllegalStateException, NullPointerException or IndexOutOfBoundsException, and unsigned long
 * arithmetic and a Poly1305 tag are computed by hand. Locale, icon, constraint and mapping helpers
 * cover episodes, playback history, HTTP calls, GraphQL responses and value trees. The only
 * mutable fields are state, flag and the lazily built info icon; the deletion helpers call one
 * another, and the other methods are independent.
 */
package core.util

import android.content.Context
import android.content.res.Configuration
import android.net.Uri
import android.os.Handler
import android.os.LocaleList
import android.os.Looper
import android.support.v4.media.session.b_2
import android.text.TextUtils
import android.view.View
import androidx.compose.foundation.layout.y2_2
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp
import app.analytics.EngagementHost
import app.anr.AnrReport
import app.compat.SharedUtilities
import app.contacts.AttributeMutationParser
import app.contacts.AttributesAction
import app.contacts.ChannelAction
import app.contacts.ChannelOptOutAction
import app.contacts.ChannelSubscriptionAction
import app.contacts.ContactAction
import app.contacts.ContactActionType
import app.contacts.ContactChannelParser
import app.contacts.DateAttributeAction
import app.contacts.IdentifyAction
import app.contacts.ResetAction
import app.contacts.ResolveAction
import app.contacts.SettingAction
import app.contacts.SubscriptionListMutationParser
import app.contacts.TagAction
import app.contacts.TagGroupsMutationParser
import app.contacts.UpdateAction
import app.crash.CrashCallback
import app.crash.CrashReport
import app.db.AttachmentsDbHelper
import app.db.CrashesDbHelper
import app.db.DatabaseManager
import app.db.entity.PodcastEpisodeEntity
import app.features.FeatureRegistry
import app.features.FeatureState
import app.graphql.GraphqlOperation
import app.graphql.JsonToken
import app.graphql.OperationResponse
import app.graphql.ResponseContext
import app.graphql.ResponseJsonReader
import app.graphql.ResponseParser
import app.graphql.ScalarAdapters
import app.graphql.exception.GraphqlException
import app.graphql.exception.JsonDataError
import app.graphql.exception.ResponseParseException
import app.history.PlaybackHistory
import app.history.PlaybackHistoryEntity
import app.http.ClientCall
import app.http.DelegatedClientCall
import app.http.DelegatedRequest
import app.http.DelegatedResponse
import app.logging.ErrorReporter
import app.network.ErrorClassifier
import app.prompt.IntervalPrompt
import app.prompt.JsonMapHelpers
import app.prompt.PromptActionParser
import app.prompt.PromptButtonParser
import app.push.SenderIdConfig
import app.repro.FatalReproConfig
import app.repro.NonFatalReproConfig
import app.repro.ReproScreenshotsArchiver
import app.repro.ReproStores
import app.rx.CoroutineSingleSource
import app.schedule.TimestampRange
import app.storage.Attachment
import app.storage.AttachmentType
import app.storage.DeleteUriOperation
import app.storage.StateFileOwner
import app.subscription.SubscriptionSources
import app.subscription.SubscriptionType
import app.termination.TerminationSnapshot
import app.ui.AmplitudeView
import app.ui.BaseActivity
import app.ui.state.ErrorState
import app.ui.state.GenericErrorState
import app.ui.state.OfflineErrorState
import com.amplitude.android.engagement.ui.anchoring.amplitudeView
import com.priraro.liskov.MainApplication
import com.google.android.gms.internal.measurement.c4_2
import com.google.android.gms.internal.measurement.e_2
import com.google.android.gms.internal.measurement.f_2
import com.google.android.gms.internal.measurement.h_2
import com.google.android.gms.internal.measurement.l_2
import com.google.android.gms.internal.measurement.o_2
import com.google.android.gms.internal.measurement.r_2
import com.google.android.gms.internal.measurement.x3
import com.urbanairship.UALog
import com.urbanairship.json.JsonException
import com.urbanairship.json.JsonMap
import com.urbanairship.json.JsonValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import org.json.JSONObject
import java.io.File
import java.util.Arrays
import java.util.Locale
import java.util.UUID
import kotlin.coroutines.CoroutineContext
import kotlin.reflect.KClass

object CoreUtils : SharedUtilities {
    var state: UtilState? = null
    var flag: Boolean = false

    /**
     * Removes the row whose anr_id equals the report id inside a transaction.
     * setTransactionSuccessful is reached only if delete returns normally, so a throwing delete is
     * rolled back by endTransaction in the finally block and the exception propagates to the
     * caller.
     */
    fun deleteAnrRow(databaseAnr: AnrReport) {
        val selectionArgs = arrayOf<String?>(databaseAnr.id)
        val selection = "anr_id=? "
        val database = DatabaseManager.getInstance().openDatabase()
        database.beginTransaction()
        try {
            database.delete(
                "anrs_table",
                selection,
                selectionArgs
            )
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
            synchronized(database) {}
        }
    }

    /**
     * Takes one of two paths. With no state file URI, the local state file and the row are removed
     * at once. Otherwise DeleteUriOperation runs synchronously, and only a true result removes the
     * local file and the row; on false both stay in place and only the error branch runs.
     */
    fun deleteAnr(context: Context, databaseAnr: AnrReport) = when {
        databaseAnr.state?.stateFileUri == null -> {
            b_2.s("BELMETOR-CR", "No state file found. deleting ANR")
            deleteStateFile(databaseAnr, context)
            deleteAnrRow(databaseAnr)
        }

        else -> {
            b_2.O(
                "BELMETOR-CR",
                "attempting to delete state file for ANR with id: ${databaseAnr.id}"
            )
            val isDeleted = DeleteUriOperation(
                databaseAnr.state!!.stateFileUri,
                29
            ).execute(null) as Boolean

            if (isDeleted) {
                deleteStateFile(databaseAnr, context)
                deleteAnrRow(databaseAnr)
            } else {
                b_2.s("BELMETOR-CR", "Error while deleting ANR state file")
            }
        }
    }

    /**
     * A null localPath returns at once, so neither the file nor any database row is touched. With
     * a path, the row is removed whether or not the file delete succeeded: by id when the id is
     * not -1, otherwise by name and report id when both are non-null, and in any other case no row
     * is removed.
     */
    fun deleteAttachment(attachment: Attachment, reportId: String?) {
        val localPath = attachment.localPath
        when (localPath) {
            null -> {}
            else -> {
                if (!File(localPath).delete()) {
                    b_2.P("BELMETOR-CR", "Attachment: $attachment is not removed")
                } else {
                    b_2.r("BELMETOR-CR", "Attachment: $attachment is removed")
                }

                when {
                    attachment.id != -1L -> AttachmentsDbHelper.deleteById(attachment.id)
                    attachment.name != null && reportId != null ->
                        AttachmentsDbHelper.deleteByName(attachment.name, reportId)
                }
            }
        }
    }

    fun deleteCrashReport(context: Context, crashReport: CrashReport) {
        // Runs in order over the attachments and then the state file; the first failure skips
        // everything after it, and the error is passed on inside onFailure rather than rethrown.
        runCatching {
            //deleting screenshots and logs
            crashReport.attachments.forEach { attachment ->
                deleteAttachment(attachment, crashReport.id)
            }
            //deleting crash state file if exists
            deleteCrashStateFile(context, crashReport)
        }.onFailure { error ->
            b_2.t("BELMETOR-CR", "couldn't delete crash ${crashReport.id}", error)
        }
    }

    /**
     * Mirrors deleteAnr, except that the URI path is asynchronous: executeAsync receives a
     * CrashCallback built from this report and context, and on that path this method itself
     * deletes neither the local state file nor the crash row.
     */
    fun deleteCrashStateFile(context: Context, crashReport: CrashReport) = when {
        crashReport.state?.stateFileUri == null -> {
            b_2.O("BELMETOR-CR", "No state file found. deleting the crash")
            deleteStateFile(crashReport, context)
            // A null id skips the row deletion, although the local state file has already been
            // removed.
            crashReport.id?.let { id ->
                CrashesDbHelper.delete(id)
            }
        }

        else -> {
            b_2.O(
                "BELMETOR-CR",
                "attempting to delete state file for crash with id: ${crashReport.id}"
            )
            DeleteUriOperation(
                crashReport.state!!.stateFileUri,
                29
            ).executeAsync(CrashCallback(21, crashReport, context))
        }
    }

    /**
     * Works for both crashes and ANRs through StateFileOwner. deleteRecursively also removes a
     * directory and its contents, and a file that does not exist is skipped.
     */
    fun deleteStateFile(databaseCrash: StateFileOwner, context: Context) {
        databaseCrash.getStateFile(context).takeIf { it.exists() }?.deleteRecursively()
    }

    /**
     * The input must be a JSON map, or requireMap throws. Dispatch is on the ordinal of
     * ContactActionType, so branches 0 to 10 depend on the order of the enum constants; reordering
     * them changes which action each type string produces.
     */
    @Throws(JsonException::class)
    fun parseActionPayload(json: JsonValue): ContactAction {
        val data = json.requireMap()

        // A missing type field and a name with no matching constant both end up as the "Unknown
        // type!" JsonException, with the first error kept as its cause.
        val actionType = try {
            val typeValue = data.b("type")
                ?: throw JsonException("Missing required field: 'type'")
            ContactActionType.valueOf(typeValue.r())
        } catch (e: Exception) {
            throw JsonException("Unknown type! $data", e)
        }

        return when (actionType.ordinal) {
            0 -> {
                val payload = (data.b("PAYLOAD_KEY")
                    ?: throw JsonException("Missing required field: 'PAYLOAD_KEY'")).q()!!

                // The three mutation keys are read with f and p, not through the throwing null
                // check used for PAYLOAD_KEY.
                val tagGroupMutations =
                    payload.f("TAG_GROUP_MUTATIONS_KEY").p().a.map { TagGroupsMutationParser.fromJson(it) }

                val attributeMutations =
                    AttributeMutationParser.fromJsonList(payload.f("ATTRIBUTE_MUTATIONS_KEY").p())

                // An invalid subscription list mutation is dropped and logged while the valid ones
                // are kept; for example, three entries with one invalid entry give a list of two.
                val subscriptionListMutations =
                    payload.f("SUBSCRIPTION_LISTS_MUTATIONS_KEY").p().a.mapNotNull { jsonValue ->
                        try {
                            SubscriptionListMutationParser.fromJson(jsonValue)
                        } catch (exception: JsonException) {
                            UALog.e(exception, "Invalid subscription list mutation!")
                            null
                        }
                    }

                // An empty list is passed as null, so an update with no mutations of a kind
                // carries null for that kind.
                UpdateAction(
                    tagGroupMutations.takeIf { tagGroupMutations.isNotEmpty() },
                    attributeMutations.takeIf { attributeMutations.isNotEmpty() },
                    subscriptionListMutations.takeIf { subscriptionListMutations.isNotEmpty() }
                )
            }

            1 -> {
                val payload = data.b("PAYLOAD_KEY")
                    ?: throw JsonException("Missing required field: 'PAYLOAD_KEY'")
                IdentifyAction(payload.requireString())
            }

            2 -> ResetAction

            3 -> ResolveAction

            4 -> {
                val payload = data.b("PAYLOAD_KEY")
                    ?: throw JsonException("Missing required field: 'PAYLOAD_KEY'")
                AttributesAction(payload.q()!!)
            }

            5 -> {
                val payload = data.b("PAYLOAD_KEY")
                    ?: throw JsonException("Missing required field: 'PAYLOAD_KEY'")
                SettingAction(payload.q()!!)
            }

            6 -> {
                val payload = data.b("PAYLOAD_KEY")
                    ?: throw JsonException("Missing required field: 'PAYLOAD_KEY'")
                TagAction(payload.q()!!)
            }

            7 -> {
                val payload = data.b("PAYLOAD_KEY")
                    ?: throw JsonException("Missing required field: 'PAYLOAD_KEY'")
                ChannelSubscriptionAction(payload.q()!!)
            }

            8 -> {
                val payload = (data.b("PAYLOAD_KEY")
                    ?: throw JsonException("Missing required field: 'PAYLOAD_KEY'")).q()!!

                // Both DATE and REQUIRED must be present, or a JsonException is thrown; 0L and
                // false are only the default arguments given to getLong and getBoolean.
                val date = (payload.b("DATE") ?: throw JsonException("Missing required field: 'DATE'"))
                    .getLong(0L)
                val required = (payload.b("REQUIRED") ?: throw JsonException("Missing required field: 'REQUIRED'"))
                    .getBoolean(false)
                DateAttributeAction(date, required)
            }

            9 -> {
                // Branches 9 and 10 use require, which itself throws when the key is missing,
                // instead of the explicit null check used by the earlier branches.
                val payload = data.require("PAYLOAD_KEY")
                ChannelAction(ContactChannelParser.fromJson(payload))
            }

            10 -> {
                val payload = data.require("PAYLOAD_KEY")
                // CHANNEL and OPT_OUT are both read from the same nested payload map, which is
                // converted with requireMap once for each of the two reads.
                val channelPayload = payload.requireMap().require("CHANNEL")
                val channel = ContactChannelParser.fromJson(channelPayload)

                val optOut = (payload.requireMap().b("OPT_OUT")
                    ?: throw JsonException("Missing required field: 'OPT_OUT'")).getBoolean(false)

                ChannelOptOutAction(channel, optOut)
            }

            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Attempts to parse the json value into a sender id.
     *
     * @param value The JSON value.
     * @return The parsed sender id.
     */
    @Throws(JsonException::class)
    fun parseSenderId(value: JsonValue): SenderIdConfig {
        // The input must be a map containing sender_id, or a JsonException is thrown.
        val senderId = value.requireMap().b("sender_id")
            ?: throw JsonException("Missing required field: 'sender_id'")
        return SenderIdConfig(senderId.r())
    }

    @Throws(JsonException::class)
    fun parseTimestampRange(
        constraint: JsonMap?
    ): TimestampRange? {
        // Both timestamps are read before the null check; a null map returns null, while a map
        // lacking either key still yields a TimestampRange with null for that bound.
        val start = constraint?.b("start_timestamp")?.getLong(0L)
        val end = constraint?.b("end_timestamp")?.getLong(0L)

        return if (constraint == null) {
            null
        } else {
            TimestampRange(
                start,
                end
            )
        }
    }

    /**
     * Parses an [IntervalPrompt] from [json].
     */
    @Throws(JsonException::class)
    fun parseInAppMessage(json: JsonMap): IntervalPrompt = IntervalPrompt(
        (json.b("interval") ?: throw JsonException("Missing required field: 'interval'")).getInt(0),
        (json.b("message") ?: throw JsonException("Missing required field: 'message'")).r(),
        PromptButtonParser.fromJson(
            (json.b("button") ?: throw JsonException("Missing required field: 'button'")).q()!!
        ),
        JsonMapHelpers.optionalMap(json, "on_success")?.let { PromptActionParser.fromJson(it) }
    )

    fun annotationKClass(annotation: Annotation): KClass<out Annotation> =
        annotation.annotationClass

    /**
     * Tests the root cause, not the throwable itself; a wrapper exception whose root cause counts
     * as a network error still yields OfflineErrorState.
     */
    fun toErrorState(throwable: Throwable): ErrorState = if (
        ErrorClassifier.isNetworkError(ErrorClassifier.rootCause(throwable))
    ) OfflineErrorState else GenericErrorState

    /**
     * Index 0 maps to "P" and indexes 1 to 26 map to consecutive characters starting at U+0100;
     * for example 1 gives U+0100 and 26 gives U+0119. Any other index, negative or above 26,
     * yields no symbol.
     */
    fun indexToSymbol(index: Int): String = when (index) {
        0 -> "P"
        in 1..26 -> ('\u0100' + (index - 1)).toString()
        else -> ""
    }

    /**
     * Stays null until the first infoIcon call; every later call returns that same instance.
     */
    var cachedInfoIcon: ImageVector? = null

    fun infoIcon(): ImageVector {
        cachedInfoIcon?.let { return it }
        // The 24 by 24 viewport equals the default size in dp, so the path coordinates map one to
        // one onto dp.
        val builder = ImageVector.Builder(
            name = "Filled.Info",
            defaultWidth = 24.0f.dp,
            defaultHeight = 24.0f.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f,
            autoMirror = false
        )
        val fill = SolidColor(Color.Black)
        val path = PathBuilder()
        // The outer disc is a circle of radius 10 centred on (12, 12), traced from the top point
        // as four curves through (2, 12), (12, 22) and (22, 12).
        path.moveTo(12.0f, 2.0f)
        path.curveTo(6.48f, 2.0f, 2.0f, 6.48f, 2.0f, 12.0f)
        path.reflectiveCurveToRelative(4.48f, 10.0f, 10.0f, 10.0f)
        path.reflectiveCurveToRelative(10.0f, -4.48f, 10.0f, -10.0f)
        path.reflectiveCurveTo(17.52f, 2.0f, 12.0f, 2.0f)
        path.close()
        // A 2 by 6 bar with corners (11, 11) and (13, 17).
        path.moveTo(13.0f, 17.0f)
        path.horizontalLineToRelative(-2.0f)
        path.verticalLineToRelative(-6.0f)
        path.horizontalLineToRelative(2.0f)
        path.verticalLineToRelative(6.0f)
        path.close()
        // A 2 by 2 square with corners (11, 7) and (13, 9), sitting above the bar.
        path.moveTo(13.0f, 9.0f)
        path.horizontalLineToRelative(-2.0f)
        path.lineTo(11.0f, 7.0f)
        path.horizontalLineToRelative(2.0f)
        path.verticalLineToRelative(2.0f)
        path.close()
        // All three subpaths go into one node list with a single black fill. The result is stored
        // in cachedInfoIcon before it is returned, so the path is built only while the cache is
        // empty.
        builder.addPath(path.nodes, fill = fill)
        val icon = builder.build()
        cachedInfoIcon = icon
        return icon
    }

    /**
     * kClass must be an instance of kotlin.jvm.internal.p; any other KClass fails the cast with
     * ClassCastException.
     */
    fun annotationsClass(kClass: KClass<*>): Class<*> =
        (kClass as kotlin.jvm.internal.p).b()

    /**
     * A primitive class is mapped by name to its wrapper, so int gives java.lang.Integer and void
     * gives java.lang.Void; a non-primitive class comes back unchanged.
     */
    fun annotationsJavaObjectType(kClass: KClass<*>): Class<*> {
        val jvmClass = (kClass as kotlin.jvm.internal.p).b()
        return if (jvmClass.isPrimitive) {
            when (jvmClass.name) {
                "double" -> Double::class.javaObjectType
                "int" -> Int::class.javaObjectType
                "byte" -> Byte::class.javaObjectType
                "char" -> Char::class.javaObjectType
                "long" -> Long::class.javaObjectType
                "void" -> Void::class.javaObjectType
                "boolean" -> Boolean::class.javaObjectType
                "float" -> Float::class.javaObjectType
                "short" -> Short::class.javaObjectType
                else -> jvmClass
            }
        } else {
            jvmClass
        }
    }

    /**
     * The reverse of annotationsJavaObjectType: java.lang.Integer gives int, a primitive comes
     * back unchanged, and any other class, such as java.lang.String, gives null.
     */
    fun annotationsJavaPrimitiveType(kClass: KClass<*>): Class<*>? {
        val jvmClass = (kClass as kotlin.jvm.internal.p).b()
        return if (jvmClass.isPrimitive) {
            jvmClass
        } else {
            when (jvmClass.name) {
                "java.lang.Integer" -> Int::class.javaPrimitiveType
                "java.lang.Float" -> Float::class.javaPrimitiveType
                "java.lang.Short" -> Short::class.javaPrimitiveType
                "java.lang.Character" -> Char::class.javaPrimitiveType
                "java.lang.Boolean" -> Boolean::class.javaPrimitiveType
                "java.lang.Byte" -> Byte::class.javaPrimitiveType
                "java.lang.Long" -> Long::class.javaPrimitiveType
                "java.lang.Void" -> Void.TYPE
                "java.lang.Double" -> Double::class.javaPrimitiveType
                else -> null // Handle non-primitive and unknown types
            }
        }
    }

    fun kotlinClass(jClass: Class<*>): KClass<*> = jClass.kotlin

    /**
     * Tries three sources in order. First, a configuration context for the locale. Second, when
     * that yields null or throws, the context's own resources switched to the locale for one
     * lookup. Third, the default getString. A null context skips all three and returns "".
     */
    fun getLocalizedString(locale: Locale, id: Int, context: Context?, vararg args: Any?): String {
        val localizedString = if (context != null) {
            try {
                // Copying the configuration leaves the context's own configuration untouched on
                // this first path.
                val configuration = Configuration(context.resources.configuration)
                configuration.setLocale(locale)
                context.createConfigurationContext(configuration)
                    ?.getText(id)
                    ?.toString()
                    ?.format(*args)
            } catch (e: Exception) {
                b_2.s(
                    "BELMETOR-Core",
                    "Error: ${e.message} while getting localized string"
                )
                null
            }
        } else {
            null
        }

        // This fallback changes the resources' live configuration, so the original locale must be
        // restored afterwards, or later lookups through the same resources would keep using the
        // requested locale.
        return localizedString ?: context?.let {
            val configuration = it.resources.configuration
            val originalLocale = configuration.locale
            configuration.locale = locale
            // Updating the preferred locale of the app's resources.
            it.resources.updateConfiguration(configuration, null)
            val target = it.resources.getString(id)
            configuration.locale = originalLocale
            // Restoring the saved locale in the configuration.
            it.resources.updateConfiguration(configuration, null)
            target.format(*args)
        } ?: context?.getString(id)?.format(*args) ?: ""
    }

    val NO_FLAGS: Int                      = 0
    val NO_OPTIONS: Int                    = 0
    val NO_MODE: Int                       = 0

    fun isRtlLocale(locale: Locale?): Boolean {
        val direction = TextUtils.getLayoutDirectionFromLocale(locale)
        return direction == View.LAYOUT_DIRECTION_RTL
    }

    /**
     * Returns the receiver unchanged when the application context is not an EngagementHost, when
     * no engagement client is available, or when amplitudeView returns null.
     */
    fun AmplitudeView.attachAmplitudeView(
        context: Context,
        tag: String
    ): AmplitudeView {
        val host = context.applicationContext as? EngagementHost
        // The cast requires the EngagementHost to be MainApplication; any other host
        // implementation fails with ClassCastException.
        val client = if (host != null) {
            (host as MainApplication).analyticEngagementProvider.engagement
        } else {
            null
        }
        if (client == null) return this

        return this.amplitudeView(client, tag) ?: this
    }

    /**
     * Reads four bytes starting at index, least significant first, and masks each with 0xFF to
     * undo sign extension; bytes 01 02 03 04 give 0x04030201. index + 3 must lie inside data.
     */
    fun readLittleEndianUInt32(index: Int, data: ByteArray): Long {
        var r: Long = data[index].toLong().and(0xFFL)
        r = r or data[index + 1].toLong().and(0xFFL).shl(8)
        r = r or data[index + 2].toLong().and(0xFFL).shl(16)
        r = r or data[index + 3].toLong().and(0xFFL).shl(24)
        return r.and(0xFFFFFFFFL)
    }

    fun PlaybackHistoryEntity.toBiHistory(): PlaybackHistory {
        // Each time is multiplied by 1000 and truncated by toLong, and a null time becomes 0; a
        // listenTime of 12.3456 gives 12345.
        val lt = this.listenTime?.times(1000) ?: 0.0
        val wt = this.watchTime?.times(1000) ?: 0.0
        val ct = this.totalTime?.times(1000) ?: 0.0

        // The arguments are positional, so the total time goes in before custom and the watch time
        // after completed; their order must follow PlaybackHistory's constructor.
        return PlaybackHistory(
            this.mediaId,
            this.playState,
            this.episodeId,
            this.updatedDate,
            lt.toLong(),
            ct.toLong(),
            this.custom,
            this.libraryId,
            this.completed,
            wt.toLong(),
            this.watchTimeEnded,
            this.timeEnded
        )
    }

    /**
     * Without a stored episode the feed entity is returned as is. Otherwise non-empty feed values
     * win over stored ones, while download, bookmark and played flags always come from the stored
     * episode.
     */
    fun mergeEpisodes(
        rssEpisode: PodcastEpisodeEntity,
        dbEpisode: PodcastEpisodeEntity?,
        isPreview: Boolean
    ): PodcastEpisodeEntity {
        if (dbEpisode == null) return rssEpisode

        // The three audio fields are copied together, all from the feed or all from the stored
        // episode, depending on whether the feed entity has audio.
        val isStream = rssEpisode.audio != null
        // A preview always takes the feed description, even an empty one; otherwise an empty feed
        // description falls back to the stored one.
        val description =
            if (isPreview || rssEpisode.description.isNotEmpty()) rssEpisode.description else dbEpisode.description
        // A feed thumbnail with a blank URL gives way to the stored one; when no stored thumbnail
        // exists, the blank feed thumbnail is still used.
        val thumbnail =
            rssEpisode.thumbnail?.takeUnless { it.url.isBlank() } ?: dbEpisode.thumbnail ?: rssEpisode.thumbnail
        // -1 marks an unknown position or duration in the feed, so a feed position of -1 with a
        // stored position of 120 keeps 120.
        return PodcastEpisodeEntity(
            rssEpisode.id,
            rssEpisode.tegID,
            rssEpisode.title.ifEmpty { dbEpisode.title },
            rssEpisode.episodeType.ifEmpty { dbEpisode.episodeType },
            rssEpisode.subtitle ?: dbEpisode.subtitle,
            rssEpisode.datePublished.ifEmpty { dbEpisode.datePublished },
            rssEpisode.dateFirstPublished.ifEmpty { dbEpisode.dateFirstPublished },
            rssEpisode.dateRevised.ifEmpty { dbEpisode.dateRevised },
            rssEpisode.dateModified.ifEmpty { dbEpisode.dateModified },
            if (isStream) rssEpisode.audioUrl else dbEpisode.audioUrl,
            if (isStream) rssEpisode.audio else dbEpisode.audio,
            rssEpisode.image ?: dbEpisode.image,
            rssEpisode.imageCaption ?: dbEpisode.imageCaption,
            dbEpisode.isDownloaded,
            dbEpisode.isBookmarked,
            if (rssEpisode.position == -1) dbEpisode.position else rssEpisode.position,
            if (rssEpisode.duration == -1) dbEpisode.duration else rssEpisode.duration,
            dbEpisode.isPlayed,
            if (isStream) rssEpisode.audioId else dbEpisode.audioId,
            description,
            thumbnail,
            rssEpisode.updatedAt
        )
    }

    /**
     * Builds a DelegatedClientCall around the same client, wrapping the original request, the
     * original response, its headers and the content function.
     */
    fun ClientCall.toHttpClientCall(content: (Any?) -> Any?): DelegatedClientCall {
        val headers = this.response.headers
        val result = DelegatedClientCall(this.client)
        // The request and response wrappers are created after result because both take the new
        // call as their owner.
        result.request = DelegatedRequest(result, this.request)
        result.response = DelegatedResponse(result, this.response, content, headers)

        return result
    }

    /**
     * Rejects any context that contains a Job with IllegalArgumentException, then wraps a
     * CoroutineSingleSource built from this context and the block.
     */
    fun <T> CoroutineContext.toSingle(
        block: suspend CoroutineScope.() -> T,
    ): io.reactivex.internal.operators.single.b_2<T> {
        require(get(Job) == null) {
            "Single context cannot contain job in it." + "Its lifecycle should be managed via Disposable handle. Had $this"
        }
        return io.reactivex.internal.operators.single.b_2(CoroutineSingleSource(this, block, 0), 0)
    }

    /**
     * Reads TIMESTAMP, FOREGROUND_TIMELINE, IS_IN_ANR and HAS_CRASHED, all required; a missing key
     * or a wrong type throws inside runCatching, and the captured Result is handed to c4_2.o.
     */
    fun parseTerminationSnapshot(json: JSONObject?): TerminationSnapshot? {
        val result = runCatching {
            // Because runCatching is inline, this return leaves parseTerminationSnapshot itself
            // with null.
            if (json == null) return null
            val timeline = json.getJSONArray("FOREGROUND_TIMELINE")
            // Keeps the timeline entries in array order, one Boolean per index.
            val foregroundTimeline = List(timeline.length()) {
                timeline.getBoolean(it)
            }
            // An absent or empty session id becomes null.
            val sessionId = json.optString("SESSION_COMPOSITE_ID").takeIf {
                it.isNotEmpty()
            }
            TerminationSnapshot(
                json.getLong("TIMESTAMP"),
                foregroundTimeline,
                sessionId,
                json.getBoolean("IS_IN_ANR"),
                json.getBoolean("HAS_CRASHED")
            )
        }
        return c4_2.o(
            result,
            null,
            "Error while parsing the PreAndroidRTerminationSnapshot.",
            false
        ) as TerminationSnapshot?
    }

    /**
     * With a locale, sets the locale list, the JVM default locale, the locale and the layout
     * direction. The final updateConfiguration runs even for a null locale and then reapplies the
     * current configuration.
     */
    fun setAppLocale(context: BaseActivity, locale: Locale?) {
        val config = context.resources.configuration

        locale?.let {
            // Update the configuration with the selected locale.
            config.setLocales(LocaleList(it))
            Locale.setDefault(it)

            val localeConfig = context.resources.configuration
            localeConfig.setLocale(it)
            localeConfig.setLayoutDirection(it)
            context.createConfigurationContext(localeConfig)
        }

        val displayMetrics = context.resources.displayMetrics
        context.resources.updateConfiguration(config, displayMetrics)
    }

    /**
     * Posts c_2(19) to the main looper. An exception thrown while posting is caught and passed to
     * b_2.t; the runnable itself runs later, outside this try.
     */
    fun postAfterSurveyTask() {
        try {
            Handler(Looper.getMainLooper())
                .post(ai.belmetor.chat.c_2(19))
        } catch (e: Exception) {
            b_2.t(
                "BELMETOR-Surveys",
                "AfterShowingSurveyRunnable has been failed to run.",
                e
            )
        }
    }

    /**
     * use closes the reader on every path. Any throwable, including the END_DOCUMENT error below,
     * becomes an OperationResponse carrying the exception instead of propagating.
     */
    fun ResponseJsonReader.parseResponse(
        operation: GraphqlOperation,
        requestUuid: UUID?,
        customScalarAdapters: ScalarAdapters,
        keys: Set<*>?,
    ): OperationResponse = use { reader ->
        try {
            val response = ResponseParser.parseData(reader, operation, requestUuid, customScalarAdapters, keys)
            // Tokens left over after the data, such as a second JSON object, are an error even
            // when parseData succeeded.
            if (reader.peek() != JsonToken.END_DOCUMENT) {
                throw JsonDataError("Expected END_DOCUMENT but was ${reader.peek()}", 2)
            }
            response
        } catch (e: Throwable) {
            // A failed response still needs an id, so a random UUID is used when the request had
            // none.
            val uuid = requestUuid ?: UUID.randomUUID()
            // A GraphqlException is kept as it is; any other throwable is wrapped as the cause of
            // a ResponseParseException.
            val exception = if (e is GraphqlException) e else ResponseParseException("Error while reading JSON response", e)
            OperationResponse(uuid, operation, null, null, exception, emptyMap<Any?, Any?>(), ResponseContext.EMPTY, true)
        }
    }

    /**
     * Fatal and non-fatal reports read separate configurations. An attachment is added only when
     * screenshots are enabled, the screenshot directory exists and the archive returns a location;
     * any throwable is reported, not rethrown.
     */
    fun addReproScreenshotsAttachment(context: Context, crashReport: CrashReport) {
        try {
            val configurations = if (crashReport.isFatal) {
                FatalReproConfig.getConfigurations()
            } else {
                NonFatalReproConfig.getConfigurations()
            }
            if (configurations.isScreenshotsEnabled()) {
                val directory = ReproStores.screenshots().directory()
                if (directory != null) {
                    val archive = ReproScreenshotsArchiver.archive(
                        context,
                        crashReport.id,
                        crashReport.getStateFile(context),
                        directory
                    )
                    // The first part of the archive pair is the URI string and the second the
                    // encrypted flag; a null first part adds no attachment.
                    if (archive.first != null) {
                        val uri = Uri.parse(archive.first as String)
                        val encrypted = archive.second as Boolean
                        crashReport.addAttachment(uri, AttachmentType.VISUAL_USER_STEPS, encrypted)
                    }
                }
            }
        } catch (e: Throwable) {
            ErrorReporter.report(
                e,
                StringBuilder("Error while adding Repro screenshots attachment to crash incident: "),
                e,
                0
            )
        }
    }

    /**
     * Passes k, i, j, h of value for Horizontal and j, h, k, i for any other orientation, so the
     * first and second pairs of arguments swap.
     */
    fun constraintsForOrientation(value: Long, orientation: y2_2): Long {
        if (orientation == y2_2.Horizontal) {
            return oo.c_2.Constraints(oo.b_2.k(value), oo.b_2.i(value), oo.b_2.j(value), oo.b_2.h(value))
        }
        return oo.c_2.Constraints(oo.b_2.j(value), oo.b_2.h(value), oo.b_2.k(value), oo.b_2.i(value))
    }

    /**
     * Identical to postAfterSurveyTask except that c_2 is built with 18.
     */
    fun postAfterSurveyCallback() {
        try {
            Handler(Looper.getMainLooper())
                .post(ai.belmetor.chat.c_2(18))
        } catch (e: Exception) {
            b_2.t(
                "BELMETOR-Surveys",
                "AfterShowingSurveyRunnable has been failed to run.",
                e
            )
        }
    }

    /**
     * Writes the low four bytes of value, least significant first, and drops any higher bits;
     * 0x04030201 at index 0 gives 01 02 03 04.
     */
    fun writeLittleEndianUInt32(arr: ByteArray, value: Long, index: Int) {
        var v = value
        for (i in 0..3) {
            arr[index + i] = (v and 0xFF).toByte()
            v = v shr 8
        }
    }

    /**
     * Assumes index is already out of range. A negative index is reported before size is checked;
     * a negative size throws IllegalArgumentException; otherwise the message says index exceeds
     * size.
     */
    fun checkIndexMessage(index: Int, size: Int, desc: String?): String = when {
        index < 0 -> b_2.F("%s (%s) must not be negative", desc, index)
        size < 0 -> throw IllegalArgumentException("negative size: $size")
        else -> // index > size
            b_2.F("%s (%s) must not be greater than size (%s)", desc, index, size)
    }

    fun nonBlankNonUrlOrNull(url: String?): String? {
        return if (url.isNullOrBlank() || url.startsWith("http://", ignoreCase = true) || url.startsWith("https://", ignoreCase = true)) {
            null
        } else {
            url
        }
    }

    /**
     * Runs only when the report has state and the matching fatal or non-fatal configuration has
     * interactions enabled, then replaces reproInteractions with the current steps; any throwable
     * is reported, not rethrown.
     */
    fun updateReproInteractions(crashReport: CrashReport) {
        try {
            val state = crashReport.state
            if (state != null) {
                val configurations = if (crashReport.isFatal) {
                    FatalReproConfig.getConfigurations()
                } else {
                    NonFatalReproConfig.getConfigurations()
                }
                if (configurations.isInteractionsEnabled()) {
                    state.reproInteractions = ReproStores.interactions().steps()
                }
            }
        } catch (e: Throwable) {
            ErrorReporter.report(
                e,
                StringBuilder("Error while updating Repro interactions in crash incident: "),
                e,
                0
            )
        }
    }

    fun one(): Double = 0.toDouble() * 2 + 1

    /**
     * The message arguments are evaluated even when expression is true; only a false expression
     * throws IllegalArgumentException.
     */
    fun checkArgumentInt(
        errorMessageArg: Int,
        errorMessageTemplate: String,
        expression: Boolean
    ) {
        if (!expression) {
            throw IllegalArgumentException(b_2.F(errorMessageTemplate, errorMessageArg))
        }
    }

    /**
     * Treats x as unsigned: the top 53 bits are scaled by 2048 and the low 11 bits added, so both
     * parts stay exact; -1L gives about 1.8446744073709552E19 rather than -1.0.
     */
    fun longToDouble(x: Long): Double =
        (x ushr 11).toDouble() * 2048 + (x and 0x7ffL)

    fun checkArgumentLongs(
        errorMessageArg1: Long,
        errorMessageArg2: Long,
        errorMessageTemplate: String,
        expression: Boolean
    ) {
        if (!expression) {
            throw IllegalArgumentException(
                b_2.F(errorMessageTemplate, errorMessageArg1, errorMessageArg2)
            )
        }
    }

    /**
     * Treats x as an unsigned 64-bit value; non-negative values use the normal signed conversion.
     * radix must be one that Long.toString accepts.
     */
    fun unsignedLongToString(radix: Int, x: Long): String =
        when {
            x >= 0 -> {
                x.toString(radix)
            }
            else -> {
                // Unsigned division by the radix, split into quotient and last digit.
                val radixLong = radix.toLong()
                // Halving with ushr makes the value non-negative, so signed division works;
                // doubling back gives a quotient that is either exact or one too small.
                val quotient = (x ushr 1) / radixLong shl 1
                val remainder = x - quotient * radixLong
                // For radix 10 and x = -1, the quotient is 1844674407370955160 and the remainder
                // 15; since 15 is at least 10, the output is 1844674407370955161 followed by 5,
                // which is 18446744073709551615.
                if (remainder >= radixLong) {
                    (quotient + 1).toString(radix) +
                            (remainder - radixLong).toString(radix)
                } else {
                    quotient.toString(radix) +
                            remainder.toString(radix)
                }
            }
        }

    fun checkArgumentObject(
        errorMessageArg: Any?,
        errorMessageTemplate: String,
        expression: Boolean
    ) {
        if (!expression) {
            throw IllegalArgumentException(b_2.F(errorMessageTemplate, errorMessageArg))
        }
    }

    /**
     * Every number becomes h_2 of a Double, so Int and Long lose their type, and a Long above
     * 2^53, such as 2^53 + 1, rounds to 2^53. A Float, or any other unlisted type, throws
     * IllegalArgumentException.
     */
    fun Any?.toProtoValue(): o_2 = when (this) {
        null -> o_2.S
        is String -> r_2(this)
        is Double -> h_2(this)
        is Long -> h_2(this.toDouble())
        is Int -> h_2(this.toDouble())
        is Boolean -> f_2(this)
        is Map<*, *> -> l_2().apply {
            for (key in this@toProtoValue.keys) {
                val row = this@toProtoValue[key]
                val value = row.toProtoValue()
                // The value is converted before the key is checked, so an entry with a null key is
                // left out but still throws when its value has an unsupported type; other keys are
                // stored as their toString.
                key?.let {
                    f(it.toString(), value)
                }
            }
        }

        is List<*> -> e_2().apply {
            // Converts items in list order; nested maps and lists recurse through toProtoValue.
            for (item in this@toProtoValue) {
                val value = item.toProtoValue()
                t(r(), value)
            }
        }

        else -> throw IllegalArgumentException("Invalid value type")
    }

    fun checkArgumentInts(
        errorMessageTemplate: String,
        errorMessageArg1: Int,
        errorMessageArg2: Int,
        expression: Boolean
    ) {
        if (!expression) {
            throw IllegalArgumentException(
                b_2.F(errorMessageTemplate, errorMessageArg1, errorMessageArg2)
            )
        }
    }

    /**
     * A null receiver returns o_2.Q. Otherwise the branch is picked by x() minus one, so only x()
     * values 2 to 5 are accepted and any other value throws IllegalArgumentException.
     */
    fun x3?.convertEntity(): o_2 {
        if (this == null) return o_2.Q
        return when (x() - 1) {
            // When r() is false, s() is never read and o_2.c0 is returned instead; the next two
            // branches likewise pass null when v() or t() is false.
            1 -> when {
                r() -> r_2(s())
                else -> o_2.c0
            }

            2 -> when {
                v() -> h_2(w())
                else -> h_2(null)
            }

            3 -> when {
                t() -> f_2(u())
                else -> f_2(null)
            }

            // Converts every child from p() recursively, in order, and passes the list together
            // with q().
            4 -> {
                val properties = mutableListOf<o_2>().apply {
                    for (child in p()) {
                        val convertedChild = child.convertEntity()
                        add(convertedChild)
                    }
                }
                com.google.android.gms.internal.measurement.p(q(), properties)
            }

            else -> throw IllegalArgumentException("Unknown type found. Cannot convert entity")
        }
    }

    fun checkArgumentLong(
        errorMessageTemplate: String,
        errorMessageArg: Long,
        expression: Boolean
    ) {
        if (!expression) {
            throw IllegalArgumentException(b_2.F(errorMessageTemplate, errorMessageArg))
        }
    }

    /**
     * A null messageKey yields the message "null" through toString.
     */
    fun checkArgumentMessage(messageKey: String?, expression: Boolean) {
        if (!expression) {
            throw IllegalArgumentException(messageKey.toString())
        }
    }

    fun checkArgument(expression: Boolean) {
        if (!expression) {
            throw IllegalArgumentException()
        }
    }

    /**
     * Unlike the other checkArgument variants, the expression comes first here.
     */
    fun checkArgumentComparable(
        expression: Boolean, errorMessageTemplate: String,
        errorMessageArg1: Any?, errorMessageArg2: Comparable<*>?
    ) {
        if (!expression) {
            throw IllegalArgumentException(
                b_2.F(errorMessageTemplate, errorMessageArg1, errorMessageArg2)
            )
        }
    }

    /**
     * Valid indexes are 0 to size - 1, so with size 0 every index fails; index 3 with size 3
     * throws "must be less than size".
     */
    fun checkElementIndex(index: Int, size: Int) {
        if (index !in 0..size - 1) {
            throw IndexOutOfBoundsException(
                when {
                    index >= 0 -> when {
                        // A negative size with a non-negative index throws
                        // IllegalArgumentException while the message is being built, so no
                        // IndexOutOfBoundsException is thrown.
                        size < 0 -> throw IllegalArgumentException("negative size: $size")
                        else -> b_2.F("%s (%s) must be less than size (%s)", "index", index, size)
                    }

                    else -> b_2.F("%s (%s) must not be negative", "index", index)
                }
            )
        }
    }

    fun checkNotNullSimple(obj: Any) {
        obj.javaClass
    }

    /**
     * Throws NullPointerException carrying errorMessage, which may itself be null.
     */
    fun checkNotNullMessage(ref: Any?, errorMessage: String?) {
        if (ref == null) {
            throw NullPointerException(errorMessage)
        }
    }

    /**
     * A position may equal size, so index 3 with size 3 passes, unlike checkElementIndex.
     */
    fun checkPositionIndex(index: Int, size: Int) {
        if (index in 0..size)
            return
        else
            throw IndexOutOfBoundsException(checkIndexMessage(index, size, "index"))
    }

    /**
     * Passes when 0 ≤ start ≤ end ≤ size. Otherwise start is checked first, then end, then their
     * order; start 4 and end 2 with size 5 pass both range checks and fail with the order message.
     */
    fun checkPositionIndexes(start: Int, end: Int, size: Int) {
        when {
            start in 0..end && end in start..size -> return
            start !in 0..size -> throw IndexOutOfBoundsException(
                checkIndexMessage(
                    start,
                    size,
                    "start index"
                )
            )

            end !in 0..size -> throw IndexOutOfBoundsException(checkIndexMessage(end, size, "end index"))
            else -> throw IndexOutOfBoundsException(
                b_2.F(
                    "end index (%s) must not be less than start index (%s)",
                    end,
                    start
                )
            )
        }
    }

    /**
     * A null errorMessage yields the message "null" through toString.
     */
    fun checkStateMessage(
        errorMessage: String?,
        expression: Boolean
    ) {
        if (!expression) {
            throw IllegalStateException(errorMessage.toString())
        }
    }

    fun checkState(
        expression: Boolean
    ) {
        if (!expression) {
            throw IllegalStateException()
        }
    }

    /**
     * Computes the 16-byte Poly1305 tag with 26-bit limbs. Bytes 0 to 15 of the key give the
     * clamped r and bytes 16 to 31 give s. An empty message never enters the loop, so the tag is
     * just s.
     */
    fun poly1305Mac(key: ByteArray, message: ByteArray): ByteArray {
        if (key.size != 32) {
            throw IllegalArgumentException("The key length in bytes must be 32.")
        }

        // Clamped "r" part of the key, split into five 26-bit limbs.
        val r0: Long = readLittleEndianUInt32(0, key) and 0x3ffffffL
        // Limb k starts at bit 26k, so the reads start at bytes 0, 3, 6, 9 and 12 with shifts 0,
        // 2, 4, 6 and 8; for example bit 26 is byte 3 plus 2 bits.
        val r1: Long = (readLittleEndianUInt32(3, key) shr 2) and 0x3ffff03L
        val r2: Long = (readLittleEndianUInt32(6, key) shr 4) and 0x3ffc0ffL
        val r3: Long = (readLittleEndianUInt32(9, key) shr 6) and 0x3f03fffL
        // Only 20 bits are kept for the top limb, because the clamped r fits in 124 bits and the
        // limb starts at bit 104.
        val r4: Long = (readLittleEndianUInt32(12, key) shr 8) and 0xfffffL

        // Precomputed 5 * r limbs used for the modular reduction.
        val r_1: Long = r1 * 5L
        // Because 2^130 is congruent to 5 modulo 2^130 - 5, products that would land above limb 4
        // fold back into the low limbs multiplied by 5.
        val r_2: Long = r2 * 5L
        val r_3: Long = r3 * 5L
        val r_4: Long = r4 * 5L

        // accumulator: h0, h1, h2, h3, h4 are the 26-bit limbs of the accumulator
        var h0 = 0L
        var h1 = 0L
        var h2 = 0L
        var h3 = 0L
        var h4 = 0L

        // Holds 16 message bytes plus the extra high byte: a full block puts the 1 at byte 16, a
        // shorter block puts it just after its data and zeroes the rest.
        val el = ByteArray(17)
        var bytesRead = 0
        while (bytesRead < message.size) {
            // Copy the next block of up to 16 bytes, append the 1 byte and zero-pad the rest.
            var iMax = minOf(16, message.size - bytesRead)
            System.arraycopy(message, bytesRead, el, 0, iMax)
            el[iMax] = 1
            if (iMax != 16) {
                iMax++
                Arrays.fill(el, iMax, 17, 0.toByte())
            }

            // Add chunk to the accumulator
            val c0: Long = h0 + (readLittleEndianUInt32(0, el) and 0x3ffffffL)
            val c1: Long = h1 + ((readLittleEndianUInt32(3, el) shr 2) and 0x3ffffffL)
            val c2: Long = h2 + ((readLittleEndianUInt32(6, el) shr 4) and 0x3ffffffL)
            val c3: Long = h3 + ((readLittleEndianUInt32(9, el) shr 6) and 0x3ffffffL)
            // el[16] shifted by 24 within the limb starting at bit 104 sets bit 128, which is 1
            // for a full block and 0 for a shorter one.
            val c4: Long = h4 + (((readLittleEndianUInt32(12, el) shr 8) and 0x3ffffffL) or (el[16].toInt() shl 24).toLong())

            // Multiply by r
            val u0: Long = c4 * r_1 + (c3 * r_2 + (c2 * r_3 + (c1 * r_4 + c0 * r0)))
            val u1: Long = c4 * r_2 + (c3 * r_3 + (c2 * r_4 + (c1 * r0 + c0 * r1))) + (u0 shr 26)
            val u2: Long = c4 * r_3 + (c3 * r_4 + (c2 * r0 + (c1 * r1 + c0 * r2))) + (u1 shr 26)
            val u3: Long = c4 * r_4 + (c3 * r0 + (c2 * r1 + (c1 * r2 + c0 * r3))) + (u2 shr 26)
            val u4: Long = c4 * r0 + (c3 * r1 + (c2 * r2 + (c1 * r3 + c0 * r4))) + (u3 shr 26)

            // Apply next carry turn.
            h4 = u4 and 0x3ffffffL
            // The carry out of the top limb is multiplied by 5 and added to limb 0, then limb 0's
            // own carry moves into limb 1.
            val carry: Long = (u4 shr 26) * 5L + (u0 and 0x3ffffffL)
            bytesRead += 16
            h2 = u2 and 0x3ffffffL
            h3 = u3 and 0x3ffffffL
            h0 = carry and 0x3ffffffL
            h1 = (u1 and 0x3ffffffL) + (carry shr 26)
        }

        // After the loop one more pass brings every limb back under 2^26, folding the top carry
        // into limb 0 again through the factor 5.
        h2 += h1 shr 26
        h1 = h1 and 0x3ffffffL
        h3 += h2 shr 26
        h2 = h2 and 0x3ffffffL
        h4 += h3 shr 26
        h3 = h3 and 0x3ffffffL
        h0 += (h4 shr 26) * 5
        h4 = h4 and 0x3ffffffL
        h1 += h0 shr 26
        h0 = h0 and 0x3ffffffL

        // compute h + -p
        val x0: Long = h0 + 5
        val x1: Long = h1 + (x0 shr 26)
        val x2: Long = h2 + (x1 shr 26)
        val x3: Long = h3 + (x2 shr 26)
        // Adding 5 and then subtracting 2^26 from the top limb gives h minus (2^130 - 5); x4 is
        // negative exactly when h is smaller than that modulus.
        val x4: Long = h4 + (x3 shr 26) - (1 shl 26)

        // select h if h < p else h-p
        val t_ = x4 shr 63

        // t_ is all ones when x4 is negative and zero otherwise, so the masks pick each limb
        // without a branch.
        h0 = h0 and t_ or (x0 and 0x3ffffffL and t_.inv())
        h1 = h1 and t_ or (x1 and 0x3ffffffL and t_.inv())
        h2 = h2 and t_ or (x2 and 0x3ffffffL and t_.inv())
        h3 = h3 and t_ or (x3 and 0x3ffffffL and t_.inv())
        h4 = h4 and t_ or (x4 and t_.inv())

        // h %= 2^128
        h0 = (h0 or (h1 shl 26)) and 0xffffffffL
        // Repacks the limbs, which start at bits 0, 26, 52, 78 and 104, into four 32-bit words;
        // the second word takes h1 from bit 6 upward plus h2 shifted left by 20.
        h1 = ((h1 shr 6) or (h2 shl 20)) and 0xffffffffL
        h2 = ((h2 shr 12) or (h3 shl 14)) and 0xffffffffL
        h3 = ((h3 shr 18) or (h4 shl 8)) and 0xffffffffL

        // s = (s + t) % 2^128
        val f0: Long = h0 + readLittleEndianUInt32(16, key)
        h0 = f0 and 0xffffffffL
        // Each word adds the matching 32-bit word of s plus the carry from the word below; the
        // carry out of the last word is dropped, giving the sum modulo 2^128.
        val f1: Long = h1 + readLittleEndianUInt32(20, key) + (f0 shr 32)
        h1 = f1 and 0xffffffffL
        val f2: Long = h2 + readLittleEndianUInt32(24, key) + (f1 shr 32)
        h2 = f2 and 0xffffffffL
        val f3: Long = h3 + readLittleEndianUInt32(28, key) + (f2 shr 32)
        h3 = f3 and 0xffffffffL

        // get the output message
        val res = ByteArray(16)
        // The tag is written as four little-endian words, so byte 0 is the lowest byte of h0.
        writeLittleEndianUInt32(res, h0, 0)
        writeLittleEndianUInt32(res, h1, 4)
        writeLittleEndianUInt32(res, h2, 8)
        writeLittleEndianUInt32(res, h3, 12)

        return res
    }

    /**
     * Chooses each argument separately but gives the same order as constraintsForOrientation: k,
     * i, j, h for Horizontal and j, h, k, i otherwise.
     */
    fun constraintsForDirection(value: Long, orientation: y2_2): Long {
        return oo.c_2.Constraints(
            if (orientation == y2_2.Horizontal) {
                oo.b_2.k(value)
            } else {
                oo.b_2.j(value)
            },
            if (orientation == y2_2.Horizontal) {
                oo.b_2.i(value)
            } else {
                oo.b_2.h(value)
            },
            if (orientation == y2_2.Horizontal) {
                oo.b_2.j(value)
            } else {
                oo.b_2.k(value)
            },
            if (orientation == y2_2.Horizontal) {
                oo.b_2.h(value)
            } else {
                oo.b_2.i(value)
            }
        )
    }

    /**
     * The first argument is always 0. The third is j(value) only when bit value 4 is set in flags,
     * so flags 5 keeps it and flags 3 passes 0.
     */
    fun constraintsForFlags(flags: Int, value: Long): Long {
        return oo.c_2.Constraints(
            0,
            oo.b_2.i(value),
            if ((flags and 4) != 0) {
                oo.b_2.j(value)
            } else {
                0
            },
            oo.b_2.h(value)
        )
    }

    /**
     * Dispatch is on the SubscriptionType ordinal, so ordinals 0 and 1 share one result and
     * reordering the enum changes the mapping; an ordinal above 3 throws.
     */
    fun subscriptionTypeToSources(subscriptionType: SubscriptionType): SubscriptionSources =
        when (subscriptionType.ordinal) {
            0, 1 -> SubscriptionSources(
                listOf("TE.DIGITAL"),
                listOf("TE.NEWSLETTER", "TE.WEB", "TE.APP", "TE.PODCAST", "TE.INSIDER", "TE.INSIDERNL"),
                "ECORE"
            )
            2 -> SubscriptionSources(
                listOf("TE.PLAY"),
                listOf("TE.PODCAST", "TE.PODCASTWEB", "TE.PODCASTNL", "TE.INSIDER"),
                "PLAYT"
            )
            3 -> SubscriptionSources(
                listOf("TE.PODCAST"),
                listOf("TE.PODCAST", "TE.PODCASTWEB", "TE.PODCASTNL"),
                "PDCST"
            )
            else -> throw NoWhenBranchMatchedException()
        }

    /**
     * Only FeatureState.ENABLED counts; every other state returned by the registry gives false.
     */
    fun isSurveysEnabled(): Boolean =
        FeatureRegistry.getState("SURVEYS") == FeatureState.ENABLED
}
