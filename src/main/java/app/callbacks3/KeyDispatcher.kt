/*
 * Implements many callback interfaces in one class, and the integer kind fixed at construction
 * picks the branch each method takes. One path turns a serialized AES-CMAC or HMAC key proto into
 * a key object: it fills a parameters builder, builds it, then feeds the result into a key
 * builder. Server replies are parsed as JSON into a set of list IDs, an MSISDN validity result or
 * a channel ID. Other methods reset stored ANR action histories, build a UserAgentProvider around
 * a lazily shared Cache, and two private helpers read typed fields from a JsonMap.
 */
package app.callbacks3

import app.ads4.Coordinator
import json.ActionHistory
import app.reporting.AnrStore
import cmac.CmacParametersBuilder
import cmackey.CmacKeyBuilder
import com.google.android.gms.internal.measurement.i5_2
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.crypto.tink.internal.e_2
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException
import com.urbanairship.json.JsonException
import com.urbanairship.json.JsonList
import com.urbanairship.json.JsonMap
import com.urbanairship.json.JsonValue
import components.DependencyContainer
import components.InstanceFactory
import components.QualifiedType
import consumers.ValueConsumer
import hmac.HmacKeyBuilder
import keyparams.CmacConversions
import keyparams.HmacConversions
import keyparams.Variants
import keys.CryptoKey
import logging.DebugLogger
import modules.Module
import notifications.NotificationEventHandler
import proto.AesCmacKeyProto
import proto.HmacKeyProto
import proto.OutputPrefix
import reports.ReportUpdater
import responses.ResponseParser
import secrets.SecretKeyBytes
import settings.SettingsSink
import tasks.ResultContinuation
import useragent.Cache
import useragent.Decor
import useragent.UserAgentProvider
import util.VariantUtil
import validation.InvalidMsisdn
import validation.ValidMsisdn
import java.security.GeneralSecurityException

/**
 * Shared callback implementation; [kind] selects which behaviour each method performs.
 */
public class KeyDispatcher(@JvmField val kind: Int) :
    HostOperation,
    ValueConsumer,
    ResponseParser,
    SettingsSink,
    ResultContinuation,
    e_2,
    InstanceFactory,
    ReportUpdater,
    NotificationEventHandler {

    constructor(module: Module) : this(6)

    /**
     * Kind 11 parses an AES-CMAC key and every other kind parses an HMAC key. Each branch checks
     * the type URL, parses the proto and requires version 0. It then builds the parameters and
     * sets the key bytes and ID requirement on the key builder.
     */
    @Throws(GeneralSecurityException::class)
    override fun a(serialization: com.google.crypto.tink.internal.r_2): CryptoKey {
        when (kind) {
            11 -> {
                // This check sits outside the try, so a wrong URL escapes as
                // IllegalArgumentException instead of being wrapped in GeneralSecurityException.
                if (serialization.b as String != "type.googleapis.com/google.crypto.tink.AesCmacKey") {
                    throw IllegalArgumentException(
                        "Wrong type URL in call to AesCmacParameters.parseParameters"
                    )
                }
                try {
                    val aesCmacKeyFormat =
                        AesCmacKeyProto.parseFrom(
                            serialization.d as com.google.crypto.tink.shaded.protobuf.h_2,
                            com.google.crypto.tink.shaded.protobuf.n_2.a()
                        )
                    if (aesCmacKeyFormat.getVersion() != 0) {
                        throw GeneralSecurityException("Only version 0 keys are accepted")
                    }
                    val cmacParams = CmacParametersBuilder(22, false)
                    // Every builder field is cleared and the variant set to the initial CMAC
                    // variant before the proto values are written in.
                    cmacParams.keySize = null
                    cmacParams.tagSize = null
                    cmacParams.variant = Variants.INITIAL_CMAC_VARIANT
                    // The key size is the byte length of the proto's key value, so a 32-byte key
                    // gives 32.
                    cmacParams.setKeySizeBytes(aesCmacKeyFormat.getKeyValue().size())
                    var tagSizeI = aesCmacKeyFormat.getParams().getTagSize()
                    // Only tag sizes from 10 through 16 inclusive pass; a tag size of 9 or 17
                    // throws, and the message includes the value.
                    if (tagSizeI < 10 || 16 < tagSizeI) {
                        throw GeneralSecurityException(
                            "Invalid tag size for AesCmacParameters: $tagSizeI"
                        )
                    }
                    cmacParams.tagSize = tagSizeI
                    // The variant derived from serialization.f replaces the initial variant set
                    // above.
                    cmacParams.variant = CmacConversions.toVariant(serialization.f as OutputPrefix)

                    // The parameters are built before the key builder is created because they
                    // become that builder's parameters field.
                    val newP = cmacParams.build()
                    val parametersBuilder =
                        CmacKeyBuilder(22, false)
                    parametersBuilder.keyBytes = null
                    parametersBuilder.idRequirement = null
                    parametersBuilder.parameters = newP

                    parametersBuilder.keyBytes =
                        SecretKeyBytes(
                            VariantUtil.copyFrom(aesCmacKeyFormat.getKeyValue().o())
                        )
                    // The ID requirement is taken from serialization.g and may be null.
                    parametersBuilder.idRequirement = serialization.g as Int?

                    return parametersBuilder.build()
                } catch (e: InvalidProtocolBufferException) {
                    // Proto decoding errors and builder IllegalArgumentExceptions both surface as
                    // the same GeneralSecurityException, with no cause attached.
                    throw GeneralSecurityException("Parsing AesCmacKey failed")
                } catch (e: IllegalArgumentException) {
                    throw GeneralSecurityException("Parsing AesCmacKey failed")
                }
            }

            else -> {
                if (serialization.b as String != "type.googleapis.com/google.crypto.tink.HmacKey") {
                    throw java.lang.IllegalArgumentException(
                        "Wrong type URL in call to HmacProtoSerialization.parseKey"
                    )
                }
                try {
                    val hmacKey = HmacKeyProto.parseFrom(
                        serialization.d as com.google.crypto.tink.shaded.protobuf.h_2,
                        com.google.crypto.tink.shaded.protobuf.n_2.a()
                    )
                    if (hmacKey.getVersion() != 0) {
                        throw GeneralSecurityException("Only version 0 keys are accepted")
                    }
                    val hmacParams = Coordinator()
                    hmacParams.keySize = null
                    hmacParams.tagSize = null
                    hmacParams.hashType = null
                    hmacParams.variant = Variants.INITIAL_HMAC_VARIANT
                    // Key size, tag size and hash type come straight from the proto; the hash enum
                    // is mapped through HmacConversions.
                    hmacParams.keySize = hmacKey.getKeyValue().size()
                    hmacParams.tagSize = hmacKey.getParams().getTagSize()
                    hmacParams.hashType =
                        HmacConversions.toHashType(hmacKey.getParams().getHash())
                    hmacParams.variant =
                        HmacConversions.toVariant(serialization.f as OutputPrefix)

                    val newP = hmacParams.build()
                    val parametersBuilder =
                        HmacKeyBuilder()
                    parametersBuilder.keyBytes = null
                    parametersBuilder.idRequirement = null
                    parametersBuilder.parameters = newP

                    parametersBuilder.keyBytes =
                        SecretKeyBytes(
                            VariantUtil.copyFrom(hmacKey.getKeyValue().o())
                        )
                    // As in the CMAC branch, the ID requirement comes from serialization.g.
                    parametersBuilder.idRequirement = serialization.g as Int?
                    return parametersBuilder.build()
                } catch (e: InvalidProtocolBufferException) {
                    throw GeneralSecurityException("Parsing HmacKey failed")
                } catch (e: IllegalArgumentException) {
                    throw GeneralSecurityException("Parsing HmacKey failed")
                }
            }
        }
    }

    override fun accept(value: Any?) {
        val kind = this.kind
        // Any value that is not a StateReceiver fails this cast with ClassCastException.
        val receiver = value as StateReceiver
        when (kind) {
            // Kind 1 calls update and every other kind calls reset.
            1 -> receiver.update()
            else -> receiver.reset()
        }
    }

    override fun onSettingChanged(enabled: Boolean) {
        DebugLogger.getInstance().logD(enabled)
    }

    override fun handle(value: String?) {
        // When the store returns no ANR records, nothing is passed on and nothing is saved.
        val anrDataList = AnrStore.getAll()
        if (anrDataList.isNotEmpty()) {
            // This runs before the loop, so it receives the records while their action items are
            // still present.
            com.bumptech.glide.c_2.d(value, anrDataList)
            for (record in anrDataList) {
                // Keep the log but give each record a fresh history with no recorded items
                val log = record.actionHistory.log
                // Each record keeps its log object, but its items list is emptied and it is
                // attached to a new ActionHistory(0).
                log.items = ArrayList()
                val history = ActionHistory(0)
                record.actionHistory = history
                history.log = log
            }
            // The modified records are written back as a whole list.
            AnrStore.saveAll(anrDataList)
        }
    }

    override fun create(container: DependencyContainer): Any {
        // Every Decor bound in the container is collected into a set for the provider.
        val versions = container.setOf(QualifiedType.unqualified(Decor::class.java))
        // Lazily create the shared instance with double-checked locking
        var cache = Cache.instance
        if (cache == null) {
            synchronized(Cache::class.java) {
                cache = Cache.instance
                if (cache == null) {
                    cache = Cache(0)
                    Cache.instance = cache
                }
            }
        }
        // All providers created here share the single Cache instance.
        return UserAgentProvider(versions, cache)
    }

    /**
     * Each kind parses the body only when i5_2.n(status) returns true and returns null otherwise;
     * malformed JSON or a missing required field throws JsonException.
     */
    @Throws(JsonException::class)
    override fun parseResponse(status: Int, body: String?, headers: LinkedHashMap<String, String>): Any? {
        return when (kind) {
            // Kind 7 returns the strings in list_ids as a set, so duplicates collapse, and a
            // missing field gives an empty set. A non-string entry throws.
            7 -> if (i5_2.n(status)) {
                JsonValue.parseString(body).requireMap()
                    .optionalField<JsonList>("list_ids")
                    ?.map { it.requireString() }
                    ?.toSet()
                    ?: emptySet()
            } else {
                null
            }

            21 -> if (i5_2.n(status)) {
                // Kind 21 uses optMap, so a non-object body reads as a map without valid, and
                // requireField then throws.
                val map = JsonValue.parseString(body).optMap()
                // When valid is true the msisdn field is required; when it is false, InvalidMsisdn
                // is returned without reading msisdn.
                if (map.requireField<Boolean>("valid")) {
                    ValidMsisdn(map.requireField<String>("msisdn"))
                } else {
                    InvalidMsisdn
                }
            } else {
                null
            }

            28 -> if (i5_2.n(status)) {
                // Kind 28 needs the body to be a JSON object containing channel_id.
                JsonValue.parseString(body).requireMap().requireField<String>("channel_id")
            } else {
                null
            }

            else -> if (i5_2.n(status)) {
                // Any other kind tolerates a non-object body at first, but a missing channel_id
                // still makes requireString throw.
                JsonValue.parseString(body).optMap().opt("channel_id").requireString()
            } else {
                null
            }
        }
    }

    override fun execute(holder: ScreenshotListenerHolder, dao: ArticleEntityDao, index: Int): Any {
        when (kind) {
            // Kinds 0, 2 and 4 always throw.
            0, 2, 4 -> throw ClassCastException()

            else -> {
                // The DAO is attached to the holder before the result is produced; the index
                // argument is not read.
                holder.attach(dao)
                return com.google.android.gms.internal.measurement.d4_2.B(
                    ArticleTeaserComposables(-6)
                )
            }
        }
    }

    /**
     * The value is ignored, and every call returns Tasks.d(null).
     */
    override fun then(value: Any?): Task<*> = Tasks.d(null)
}

/** Reads [key] as [T]; throws when the field is missing or [T] is not a supported type. */
private inline fun <reified T> JsonMap.requireField(key: String): T {
    // A missing key throws; a present key of the wrong JSON type falls back to the default given
    // below, so a string in a Boolean field reads as false.
    val field = get(key) ?: throw JsonException("Missing required field: '$key'")
    return when (T::class) {
        String::class -> field.optString() as T
        CharSequence::class -> field.optString() as T
        Boolean::class -> field.getBoolean(false) as T
        Long::class -> field.getLong(0L) as T
        ULong::class -> field.getLong(0L).toULong() as T
        Double::class -> field.getDouble(0.0) as T
        Float::class -> field.getFloat(0.0f) as T
        // Integer fields are matched only through java.lang.Integer here; unsupported types reach
        // the else branch and throw.
        java.lang.Integer::class -> field.getInt(0) as T
        UInt::class -> field.getInt(0).toUInt() as T
        JsonList::class -> field.optList() as T
        JsonMap::class -> field.optMap() as T
        JsonValue::class -> field as T
        else -> throw JsonException("Invalid type '${T::class.java.simpleName}' for field '$key'")
    }
}

/** Reads [key] as [T], or returns null when the field is missing. */
private inline fun <reified T> JsonMap.optionalField(key: String): T? {
    // An absent key returns null before the type check runs, so an unsupported T throws only when
    // the key is present.
    val field = get(key) ?: return null
    return when (T::class) {
        String::class -> field.optString() as T
        CharSequence::class -> field.optString() as T
        // Present fields convert as in requireField, so a number read as Boolean gives false
        // rather than null.
        Boolean::class -> field.getBoolean(false) as T
        Long::class -> field.getLong(0L) as T
        ULong::class -> field.getLong(0L).toULong() as T
        Double::class -> field.getDouble(0.0) as T
        Float::class -> field.getFloat(0.0f) as T
        java.lang.Integer::class -> field.getInt(0) as T
        Int::class -> field.getInt(0) as T
        UInt::class -> field.getInt(0).toUInt() as T
        JsonList::class -> field.optList() as T
        JsonMap::class -> field.optMap() as T
        JsonValue::class -> field as T
        else -> throw JsonException("Invalid type '${T::class.java.simpleName}' for field '$key'")
    }
}
