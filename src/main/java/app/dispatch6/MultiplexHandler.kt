/*
 * Implements many callback interfaces in one class and picks what the shared methods apply, a and
 * dispatch do from the kind value given at construction. apply turns stored work records into
 * ItemCache objects, orders a subtitle source's entries into a layout, or encodes a toolbar
 * variant as UTF-8 bytes. a parses serialized AES-CMAC or HMAC keys into CryptoKey objects and
 * reports parse failures as GeneralSecurityException. dispatch turns a status code and JSON body
 * into an MSISDN result, a channel id or a map of subscription lists, returning null when
 * p.x(status) is false. The other overrides supply a token, a tagged registry, a debug filter,
 * completed tasks and a session-ready flush.
 */
package app.dispatch6

import app.analytics2.AppsFlyerSessionController
import app.analytics2.AppsFlyerTracker
import app.api.TokenProvider
import app.dispatch14.KeyMaterial
import app.dispatch14.TaggedDispatcher
import app.dispatch16.SwitchDispatcher
import app.belmetor.tagged.TaggedComponent
import app.belmetor.tagged.TaggedDelegate
import app.belmetor.tagged.TaggedRegistry
import app.network.request.Dispatcher2
import app.result.HashSeeds
import app.result.IntSeed
import app.shared2.SessionCoordinator
import app.textmenu2.Utils
import app.util3.TextHelpers
import com.appsflyer.share.SessionReadyListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.crypto.tink.internal.e_2
import com.google.crypto.tink.internal.s_2
import com.google.crypto.tink.shaded.protobuf.ByteString
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException
import com.uber.rxdogtag.p
import components.ComponentContainer
import components.ComponentFactory
import components.Qualified
import continuation.TaskContinuation
import cryptokeys.CryptoKey
import debugview.DebugFilter
import debugview.DebugViewState
import debugview.NoFilter
import hmackeys.HmacKeyBuilder
import homeicons.HomeIconContent
import com.urbanairship.json.JsonException
import com.urbanairship.json.JsonList
import com.urbanairship.json.JsonMap
import com.urbanairship.json.JsonValue
import keybuilders.AesCmacKeyBuilder
import layout.CustomLayout
import layout.LayoutLists
import lifecycle.Releasable
import macbuilders.AesCmacParamsBuilder
import macparams.AesCmacVariants
import macparams.HmacFormats
import macparams.MacVariants
import mapping.ResultMapper
import media.playback.subtitle.SubtitleSource
import msisdn.MsisdnInvalid
import msisdn.MsisdnResult
import msisdn.MsisdnVerified
import scheduling.RunTimeCalculator
import tasks.TaskSource
import androidx.compose.ui.text.AnnotatedString as AnnotatedText
import tinkproto.AesCmacKeyProto
import tinkproto.AiIconPreviewProvider
import tinkproto.CalendarMonthPreviewContent
import toolbar.ToolbarVariant
import toolbarjson.ToolbarEncoder
import work.CollectionState
import work.EntityConverters
import work.ItemCache
import work.WorkData
import workspec.WorkSpecRecord
import java.nio.charset.Charset
import java.security.GeneralSecurityException
import java.util.UUID
import kotlin.reflect.KClass

/**
 * kind is a val, so one instance always takes the same branch in each method, and any kind a
 * method does not list falls into that method's else branch.
 */
class MultiplexHandler(val kind: Int) : ValueTransform, TokenProvider, e_2, SessionReadyListener, ComponentFactory, Dispatcher2, DebugViewState, Releasable, ResultMapper, TaskSource, TaskContinuation {

    /**
     * Collects every TaggedComponent bound in the container into a set and wraps it in a new
     * TaggedRegistry together with TaggedDelegate.instance. Each call builds a new registry, but
     * once that delegate exists every registry shares it.
     */
    override fun create(container: ComponentContainer): Any {
        val set = container.setOf(Qualified.of(TaggedComponent::class.java))
        // Lazily created shared delegate (double-checked locking)
        val delegate = TaggedDelegate.instance ?: synchronized(TaggedDelegate::class.java) {
            TaggedDelegate.instance ?: TaggedDelegate(0).also { TaggedDelegate.instance = it }
        }
        return TaggedRegistry(set, delegate)
    }

    override fun provideToken(): String {
        // Calls TextHelpers.defaultConfig() on every request instead of caching the token, so it
        // returns whatever that config holds at call time.
        return TextHelpers.defaultConfig().token
    }

    override fun apply(p1: Any?): Any? {
        when (kind) {
            19 -> {
                // Kind 19 maps each work record to an ItemCache in list order. A null list yields
                // null rather than an empty list, and an empty list yields an empty list.
                val oldList = p1 as List<WorkSpecRecord>?
                return oldList?.map { oldItem ->
                    val collectionStates = oldItem.progress
                    val workState = oldItem.state
                    // Only the first progress entry is kept, and a record with no progress entries
                    // gets WorkData.EMPTY.
                    val state: WorkData = if (!collectionStates.isEmpty()) {
                        collectionStates[0]
                    } else {
                        WorkData.EMPTY
                    }
                    // UUID.fromString throws IllegalArgumentException for an id that is not a
                    // valid UUID string, which aborts the mapping of the whole list.
                    val uuid: UUID = UUID.fromString(oldItem.id)

                    // Copying the tags into a HashSet drops duplicate tags and does not keep their
                    // order.
                    val set = HashSet(oldItem.tags)

                    val outputData = oldItem.output
                    val executionCount: Int = oldItem.runAttemptCount
                    val generation: Int = oldItem.generation
                    val constraints = oldItem.constraints
                    val initialDelay: Long = oldItem.initialDelay
                    val intervalDuration: Long = oldItem.intervalDuration

                    val existingState: CollectionState?
                    if (intervalDuration != 0L) {
                        val flexDuration = oldItem.flexDuration
                        existingState = CollectionState(intervalDuration, flexDuration)
                    } else {
                        existingState = null
                    }

                    // Only enqueued work gets a computed next run time, and every other state gets
                    // Long.MAX_VALUE. Inside this branch the first argument reduces to
                    // executionCount > 0, so it is false before the first attempt and true after
                    // one.
                    val scheduledTime: Long = if (workState == EntityConverters.ENQUEUED) {
                        RunTimeCalculator.nextRunTime(
                            workState == EntityConverters.ENQUEUED && executionCount > 0,
                            executionCount,
                            oldItem.backoffPolicy,
                            oldItem.backoffDelayDuration,
                            oldItem.lastEnqueueTime,
                            oldItem.periodCount,
                            intervalDuration != 0L,
                            initialDelay,
                            oldItem.flexDuration,
                            intervalDuration,
                            oldItem.nextScheduleTimeOverride
                        )
                    } else {
                        Long.MAX_VALUE
                    }

                    ItemCache(
                        uuid,
                        workState,
                        set,
                        outputData,
                        state,
                        executionCount,
                        generation,
                        constraints,
                        initialDelay,
                        existingState,
                        scheduledTime,
                        oldItem.stopReason
                    )
                }
            }
            27 -> {
                // Kind 27 calls prepare before reading media.state, so the entries that are
                // ordered are the ones present after preparation. The ordered list is then passed
                // to CustomLayout.copyOf.
                val media = p1 as SubtitleSource
                media.prepare()
                return CustomLayout.copyOf(LayoutLists.ordered(media.state.entries, SwitchDispatcher(8)))
            }
            else -> {
                val toolbar = p1 as ToolbarVariant
                // Every kind other than 19 and 27 reaches this branch, so the input must be a
                // ToolbarVariant or the cast throws ClassCastException. The encoded text is
                // returned as UTF-8 bytes.
                return ToolbarEncoder.encode(toolbar).toByteArray(Charset.forName("UTF-8"))
            }
        }
    }

    /**
     * Kind 3 parses an AES-CMAC key and any other kind parses an HMAC key. A wrong type URL throws
     * IllegalArgumentException before the try block, so it reaches the caller unconverted. Proto
     * and argument errors raised inside the try become GeneralSecurityException.
     */
    @Throws(GeneralSecurityException::class)
    override fun a(serialization: s_2): CryptoKey {
        when (kind) {
            3 -> {
                if ((serialization.a_3 as String) != "type.googleapis.com/google.crypto.tink.AesCmacKey") {
                    throw IllegalArgumentException("Wrong type URL in call to AesCmacParameters.parseParameters")
                }
                try {
                    // Parsing uses the empty extension registry, so the proto is read without any
                    // registered extensions.
                    val protoKey = AesCmacKeyProto.parseFrom(
                        serialization.c as ByteString,
                        ExtensionRegistryLite.getEmptyRegistry()
                    )
                    // Only version 0 is accepted. Any other version throws
                    // GeneralSecurityException, which the catch clauses below do not handle, so it
                    // propagates with this message.
                    if (protoKey.version != 0) {
                        throw GeneralSecurityException("Only version 0 keys are accepted")
                    }
                    val protoParams = AesCmacParamsBuilder()
                    protoParams.keySizeBytes = null
                    protoParams.tagSizeBytes = null
                    protoParams.variant = MacVariants.defaultAesCmacVariant
                    // The key size is taken from the length of the stored key bytes, so 32 stored
                    // bytes give a key size of 32.
                    protoParams.setKeySize(protoKey.keyValue.size())
                    val tagSize: Int = protoKey.params.tagSize
                    // Tag sizes from 10 to 16 inclusive pass. A tag size of 9 or 17 throws
                    // GeneralSecurityException before any parameters are built.
                    if (tagSize < 10 || 16 < tagSize) {
                        throw GeneralSecurityException(
                            Utils.concatWithInt(tagSize, "Invalid tag size for AesCmacParameters: ")
                        )
                    }
                    protoParams.tagSizeBytes = tagSize
                    // This replaces the default variant set a few lines above, so the default only
                    // matters if this line is never reached.
                    protoParams.variant = AesCmacVariants.fromOutputPrefix(serialization.e as CalendarMonthPreviewContent)
                    val parameters = protoParams.build()
                    val keyBuilder = AesCmacKeyBuilder(8)
                    keyBuilder.second = null
                    keyBuilder.third = null
                    // The key builder gets the finished parameters, then the key bytes wrapped in
                    // a TaggedDispatcher, then an optional Int from the serialization, and
                    // buildParameters produces the key from all three.
                    keyBuilder.first = parameters
                    val keyBytes: ByteArray = protoKey.keyValue.toByteArray()
                    keyBuilder.second = TaggedDispatcher(KeyMaterial.copyOf(keyBytes), 0)
                    keyBuilder.third = serialization.f as Int?
                    return keyBuilder.buildParameters()
                } catch (e: InvalidProtocolBufferException) {
                    // Malformed proto bytes and argument errors inside the try end in the same
                    // GeneralSecurityException message, so the caller cannot tell which check
                    // failed.
                    throw GeneralSecurityException("Parsing AesCmacKey failed")
                } catch (e: IllegalArgumentException) {
                    throw GeneralSecurityException("Parsing AesCmacKey failed")
                }
            }
            else -> {
                // This is the HMAC counterpart of the type URL check above. A mismatch escapes as
                // IllegalArgumentException because it happens outside the try block.
                if ((serialization.a_3 as String) != "type.googleapis.com/google.crypto.tink.HmacKey") {
                    throw IllegalArgumentException("Wrong type URL in call to HmacProtoSerialization.parseKey")
                }
                try {
                    val protoKey = AiIconPreviewProvider.parseFrom(
                        serialization.c as ByteString,
                        ExtensionRegistryLite.getEmptyRegistry()
                    )
                    if (protoKey.version != 0) {
                        throw GeneralSecurityException("Only version 0 keys are accepted")
                    }
                    // The HMAC parameters take the key size from the key bytes' length, the tag
                    // size and hash type from the proto params, and the variant from the
                    // serialization. The default variant assigned first is replaced before
                    // buildParameters runs.
                    val paramsBuilder = SessionCoordinator(3)
                    paramsBuilder.first = null
                    paramsBuilder.second = null
                    paramsBuilder.third = null
                    paramsBuilder.fourth = MacVariants.defaultHmacVariant
                    paramsBuilder.first = protoKey.keyValue.size()
                    paramsBuilder.second = protoKey.params.tagSize
                    paramsBuilder.third = HmacFormats.hashTypeOf(protoKey.params.hash)
                    paramsBuilder.fourth = HmacFormats.variantOf(serialization.e as CalendarMonthPreviewContent)
                    val parameters = paramsBuilder.buildParameters()
                    // The key is assembled the same way as in the AES-CMAC branch, from
                    // parameters, wrapped key bytes and the optional Int, but it is finished with
                    // buildKey.
                    val keyBuilder = HmacKeyBuilder(9, false)
                    keyBuilder.second = null
                    keyBuilder.third = null
                    keyBuilder.first = parameters
                    val keyBytes: ByteArray = protoKey.keyValue.toByteArray()
                    keyBuilder.second = TaggedDispatcher(KeyMaterial.copyOf(keyBytes), 0)
                    keyBuilder.third = serialization.f as Int?
                    return keyBuilder.buildKey()
                } catch (e: InvalidProtocolBufferException) {
                    throw GeneralSecurityException("Parsing HmacKey failed")
                } catch (e: IllegalArgumentException) {
                    throw GeneralSecurityException("Parsing HmacKey failed")
                }
            }
        }
    }

    override fun filter(text: AnnotatedText): DebugFilter {
        return DebugFilter(text, NoFilter)
    }

    /**
     * Each branch parses body only when p.x(status) is true and otherwise returns null. Parse
     * errors and missing required fields throw JsonException to the caller.
     */
    @Throws(JsonException::class)
    override fun dispatch(status: Int, body: String?, extras: LinkedHashMap<*, *>): Any? {
        when (kind) {
            15 -> {
                val result: MsisdnResult?
                if (p.x(status)) {
                    // optMap returns an empty map for a body that is not a JSON object, so such a
                    // body fails on the missing 'valid' field instead of on its shape.
                    val json = JsonValue.parseString(body)
                    val fields: JsonMap = json.optMap()
                    val validJson: JsonValue = fields.get("valid")
                        ?: throw JsonException("Missing required field: 'valid'", 0)
                    val validType: KClass<*> = Boolean::class
                    // validType is fixed to Boolean::class, so only the getBoolean branch runs. A
                    // 'valid' value that is not a boolean reads as false and produces
                    // MsisdnInvalid.
                    val valid: Boolean = when (validType) {
                        String::class -> validJson.getString() as Boolean
                        CharSequence::class -> validJson.getString() as Boolean
                        Boolean::class -> validJson.getBoolean(false)
                        Long::class -> validJson.getLong(0L) as Boolean
                        HashSeeds::class -> HashSeeds(validJson.getLong(0L)) as Boolean
                        Double::class -> validJson.getDouble(0.0) as Boolean
                        Float::class -> validJson.getFloat(0.0F) as Boolean
                        Int::class -> validJson.getInt(0) as Boolean
                        IntSeed::class -> IntSeed(validJson.getInt(0)) as Boolean
                        JsonList::class -> validJson.optList() as Boolean
                        JsonMap::class -> validJson.optMap() as Boolean
                        JsonValue::class -> validJson as Boolean
                        else -> throw JsonException("Invalid type 'Boolean' for field 'valid'", 0)
                    }

                    // A true 'valid' still needs an 'msisdn' field, and if it is absent the method
                    // throws instead of returning a result.
                    if (valid) {
                        val msisdnJson: JsonValue = fields.get("msisdn")
                            ?: throw JsonException("Missing required field: 'msisdn'", 0)
                        val msisdnType: KClass<*> = String::class
                        // msisdnType is fixed to String::class, so only the getString branch runs.
                        // For example, {"valid":true,"msisdn":"123"} yields MsisdnVerified("123").
                        val msisdn: String = when (msisdnType) {
                            String::class -> msisdnJson.getString() as String
                            CharSequence::class -> msisdnJson.getString() as String
                            Boolean::class -> msisdnJson.getBoolean(false) as String
                            Long::class -> msisdnJson.getLong(0L) as String
                            HashSeeds::class -> HashSeeds(msisdnJson.getLong(0L)) as String
                            Double::class -> msisdnJson.getDouble(0.0) as String
                            Float::class -> msisdnJson.getFloat(0.0F) as String
                            Int::class -> msisdnJson.getInt(0) as String
                            IntSeed::class -> IntSeed(msisdnJson.getInt(0)) as String
                            JsonList::class -> msisdnJson.optList() as String
                            JsonMap::class -> msisdnJson.optMap() as String
                            JsonValue::class -> msisdnJson as String
                            else -> throw JsonException("Invalid type 'String' for field 'msisdn'", 0)
                        }
                        result = MsisdnVerified(msisdn)
                    } else {
                        result = MsisdnInvalid
                    }
                } else {
                    result = null
                }
                return result
            }

            24 -> {
                val channelId: String?
                if (p.x(status)) {
                    // Kind 24 uses requireMap, so a body that is not a JSON object throws
                    // JsonException before the field lookup.
                    val fields: JsonMap = JsonValue.parseString(body).requireMap()
                    val channelJson: JsonValue = fields.get("channel_id")
                        ?: throw JsonException("Missing required field: 'channel_id'", 0)
                    val channelType: KClass<*> = String::class
                    // channelType is fixed to String::class, so only the first branch runs. Its
                    // nullable cast lets a channel_id that is not a string come back as null
                    // instead of throwing.
                    channelId = when (channelType) {
                        String::class -> channelJson.getString() as String?
                        CharSequence::class -> channelJson.getString() as String?
                        Boolean::class -> channelJson.getBoolean(false) as String?
                        Long::class -> channelJson.getLong(0L) as String?
                        HashSeeds::class -> HashSeeds(channelJson.getLong(0L)) as String?
                        Double::class -> channelJson.getDouble(0.0) as String?
                        Float::class -> channelJson.getFloat(0.0F) as String?
                        Int::class -> channelJson.getInt(0) as String?
                        IntSeed::class -> IntSeed(channelJson.getInt(0)) as String?
                        JsonList::class -> channelJson.optList() as String
                        JsonMap::class -> channelJson.optMap() as String
                        JsonValue::class -> channelJson as String?
                        else -> throw JsonException("Invalid type 'String' for field 'channel_id'", 0)
                    }
                } else {
                    channelId = null
                }
                return channelId
            }

            25 -> {
                // Kind 25 reads the same field but is lenient about the body's shape, because
                // optMap and opt tolerate a body that is not an object. requireString then throws
                // JsonException when channel_id is missing or is not a string.
                return if (p.x(status)) {
                    JsonValue.parseString(body).optMap().opt("channel_id").requireString()
                } else {
                    null
                }
            }

            else -> {
                val result: Map<String, Set<HomeIconContent>>?
                if (p.x(status)) {
                    // The body must be an object holding a subscription_lists array, and each
                    // require call throws JsonException if it is not.
                    val lists: JsonList = JsonValue.parseString(body).requireMap().require("subscription_lists").requireList()
                    // This map inverts the entries so that each list id points to every scope that
                    // names it, with ids in order of first appearance. For example, {scope A,
                    // list_ids [x, y]} and {scope B, list_ids [x]} give x to {A, B} and y to {A}.
                    val subscriptions = LinkedHashMap<String, MutableSet<HomeIconContent>>()
                    lists.map { entry ->
                        val scope: HomeIconContent = HomeIconContent.fromJson(entry.optMap().opt("scope"))
                        val iterator = entry.optMap().opt("list_ids").optList().list.iterator()
                        while (iterator.hasNext()) {
                            // Each list id must be a string. A non-string id throws and discards
                            // the partly built map.
                            val listId: String = (iterator.next() as JsonValue).requireString()
                            var set = subscriptions[listId]
                            if (set == null) {
                                set = HashSet()
                                subscriptions[listId] = set
                            }
                            set.add(scope)
                        }
                    }
                    // Each mutable set is copied into a new Set, so later changes to the builder's
                    // sets do not reach the returned map. The insertion order of the list ids is
                    // kept.
                    result = subscriptions.mapValues { it.value.toSet() }.toMap()
                } else {
                    result = null
                }
                return result
            }
        }
    }

    /**
     * Every kind returns a Task that has already completed with a null result, so continuations
     * chained on it run without waiting.
     */
    override fun nextTask(p1: Any?): Task<Void> {
        when (kind) {
            20 -> {
                return Tasks.forResult(null)
            }
            21 -> {
                return Tasks.forResult(null)
            }
            else -> {
                return Tasks.forResult(null)
            }
        }
    }

    override fun onSessionReady() {
        // Setting the flag and calling flushPending happen under AppsFlyerSessionController.lock,
        // so other code that synchronizes on that lock cannot run between the two steps.
        synchronized(AppsFlyerSessionController.lock) {
            AppsFlyerSessionController.sessionReady = true
            AppsFlyerTracker.flushPending()
        }
    }

    override fun release() {}
}
