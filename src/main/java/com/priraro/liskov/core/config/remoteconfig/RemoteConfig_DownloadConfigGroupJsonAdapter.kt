/*
 * Reads and writes a DownloadConfigGroup as a JSON object of fourteen snake_case keys, using one
 * Int adapter and one Long adapter shared by all fields. Only edition_download_limit and
 * concurrent_edition_downloads are required. The other twelve may be omitted and then take the
 * class's declared defaults. fromJson records which optional keys it saw in a bit mask. If all
 * were seen it calls the primary constructor directly; otherwise it calls Kotlin's defaults
 * constructor, found by reflection and cached in constructorRef. toJson writes every field in the
 * same fixed key order.
 */
package com.priraro.liskov.core.config.remoteconfig

import com.priraro.liskov.core.config.remoteconfig.RemoteConfig.DownloadConfigGroup
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as JsonExceptions

class RemoteConfig_DownloadConfigGroupJsonAdapter(moshi: Moshi) :
    JsonAdapter<DownloadConfigGroup>() {

    /**
     * Index n in this list is branch n in fromJson and also bit n of mask0, so inserting or
     * reordering a name shifts both the branch and the bit.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("edition_download_limit",
        "podcast_download_limit", "pdf_download_limit", "concurrent_edition_downloads",
        "concurrent_pdf_downloads", "concurrent_podcast_downloads", "concurrent_qao_downloads",
        "stale_download_cleanup_mins", "refresh_interval_mins", "download_auto_stop_throttle_mins",
        "auto_download_prompt_expiry_mins", "to_queue_max_retry_attempts",
        "to_queue_retry_base_delay_secs", "to_queue_retry_max_delay_secs")

    private val intAdapter: JsonAdapter<Int>

    private val longAdapter: JsonAdapter<Long>

    init {
        // Every Int field shares intAdapter and every Long field shares longAdapter.
        intAdapter = moshi.adapter(Int::class.java, emptySet(), "editionDownloadLimit")
        longAdapter = moshi.adapter(Long::class.java, emptySet(), "staleDownloadCleanupInMinute")
    }

    @Volatile
    private var constructorRef: Constructor<DownloadConfigGroup>? = null

    override fun fromJson(reader: JsonReader): DownloadConfigGroup {
        // Required fields start null so an absent key can be detected. Optional fields start at 0
        // and rely on mask0, not on their value, to record whether JSON supplied them.
        var editionDownloadLimit: Int? = null
        var podcastDownloadLimit: Int? = 0
        var pdfDownloadLimit: Int? = 0
        var concurrentEditionDownload: Int? = null
        var concurrentPdfDownload: Int? = 0
        var concurrentPodcastDownload: Int? = 0
        var concurrentQaoDownload: Int? = 0
        var staleDownloadCleanupInMinute: Long? = 0L
        var downloadsReconcileRefreshIntervalInMinute: Long? = 0L
        var downloadAutoStopThrottleInMinute: Long? = 0L
        var autoDownloadPromptExpiryMins: Long? = 0L
        var toQueueMaxRetryAttempts: Int? = 0
        var toQueueRetryBaseDelaySecs: Long? = 0L
        var toQueueRetryMaxDelaySecs: Long? = 0L
        // All bits start set, and reading optional key n clears bit n. Bits 0 and 3 belong to the
        // two required keys and are never cleared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys return -1 and are skipped with their values. A repeated key overwrites
            // the value and clears an already-cleared bit, which changes nothing else.
            when (reader.selectName(options)) {
                0 -> {
                    editionDownloadLimit = intAdapter.fromJson(reader)
                    // A literal null for any key throws unexpectedNull, unlike an absent key, so
                    // every value stored by this loop is non-null.
                    if (editionDownloadLimit == null) {
                        throw JsonExceptions.unexpectedNull("editionDownloadLimit",
                            "edition_download_limit", reader)
                    }
                }
                1 -> {
                    podcastDownloadLimit = intAdapter.fromJson(reader)
                    if (podcastDownloadLimit == null) {
                        throw JsonExceptions.unexpectedNull("podcastDownloadLimit",
                            "podcast_download_limit", reader)
                    }
                    // 2.inv() clears bit 1 for option index 1. Every optional branch below clears
                    // 1 shl its own index in the same way.
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    pdfDownloadLimit = intAdapter.fromJson(reader)
                    if (pdfDownloadLimit == null) {
                        throw JsonExceptions.unexpectedNull("pdfDownloadLimit",
                            "pdf_download_limit", reader)
                    }
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    concurrentEditionDownload = intAdapter.fromJson(reader)
                    if (concurrentEditionDownload == null) {
                        throw JsonExceptions.unexpectedNull("concurrentEditionDownload",
                            "concurrent_edition_downloads", reader)
                    }
                }
                4 -> {
                    concurrentPdfDownload = intAdapter.fromJson(reader)
                    if (concurrentPdfDownload == null) {
                        throw JsonExceptions.unexpectedNull("concurrentPdfDownload",
                            "concurrent_pdf_downloads", reader)
                    }
                    mask0 = mask0 and 16.inv()
                }
                5 -> {
                    concurrentPodcastDownload = intAdapter.fromJson(reader)
                    if (concurrentPodcastDownload == null) {
                        throw JsonExceptions.unexpectedNull("concurrentPodcastDownload",
                            "concurrent_podcast_downloads", reader)
                    }
                    mask0 = mask0 and 32.inv()
                }
                6 -> {
                    concurrentQaoDownload = intAdapter.fromJson(reader)
                    if (concurrentQaoDownload == null) {
                        throw JsonExceptions.unexpectedNull("concurrentQaoDownload",
                            "concurrent_qao_downloads", reader)
                    }
                    mask0 = mask0 and 64.inv()
                }
                7 -> {
                    // The minute and second keys go through longAdapter, while counts and limits
                    // go through intAdapter. Moving a key to another branch must keep its adapter.
                    staleDownloadCleanupInMinute = longAdapter.fromJson(reader)
                    if (staleDownloadCleanupInMinute == null) {
                        throw JsonExceptions.unexpectedNull("staleDownloadCleanupInMinute",
                            "stale_download_cleanup_mins", reader)
                    }
                    mask0 = mask0 and 128.inv()
                }
                8 -> {
                    downloadsReconcileRefreshIntervalInMinute = longAdapter.fromJson(reader)
                    if (downloadsReconcileRefreshIntervalInMinute == null) {
                        throw JsonExceptions.unexpectedNull(
                            "downloadsReconcileRefreshIntervalInMinute", "refresh_interval_mins",
                            reader)
                    }
                    mask0 = mask0 and 256.inv()
                }
                9 -> {
                    downloadAutoStopThrottleInMinute = longAdapter.fromJson(reader)
                    if (downloadAutoStopThrottleInMinute == null) {
                        throw JsonExceptions.unexpectedNull("downloadAutoStopThrottleInMinute",
                            "download_auto_stop_throttle_mins", reader)
                    }
                    mask0 = mask0 and 512.inv()
                }
                10 -> {
                    autoDownloadPromptExpiryMins = longAdapter.fromJson(reader)
                    if (autoDownloadPromptExpiryMins == null) {
                        throw JsonExceptions.unexpectedNull("autoDownloadPromptExpiryMins",
                            "auto_download_prompt_expiry_mins", reader)
                    }
                    mask0 = mask0 and 1024.inv()
                }
                11 -> {
                    toQueueMaxRetryAttempts = intAdapter.fromJson(reader)
                    if (toQueueMaxRetryAttempts == null) {
                        throw JsonExceptions.unexpectedNull("toQueueMaxRetryAttempts",
                            "to_queue_max_retry_attempts", reader)
                    }
                    mask0 = mask0 and 2048.inv()
                }
                12 -> {
                    toQueueRetryBaseDelaySecs = longAdapter.fromJson(reader)
                    if (toQueueRetryBaseDelaySecs == null) {
                        throw JsonExceptions.unexpectedNull("toQueueRetryBaseDelaySecs",
                            "to_queue_retry_base_delay_secs", reader)
                    }
                    mask0 = mask0 and 4096.inv()
                }
                13 -> {
                    toQueueRetryMaxDelaySecs = longAdapter.fromJson(reader)
                    if (toQueueRetryMaxDelaySecs == null) {
                        throw JsonExceptions.unexpectedNull("toQueueRetryMaxDelaySecs",
                            "to_queue_retry_max_delay_secs", reader)
                    }
                    mask0 = mask0 and 8192.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // The object is closed before any missing-property check, so the reader has consumed it
        // fully when an error is raised.
        reader.endObject()
        // Every property that has a default was read, so the primary constructor can be used
        if (mask0 == 0xffffc009.toInt()) {
            // The as casts cannot fail here because optional values started non-null and any null
            // read from JSON has already thrown. Required fields still need their own missing
            // checks, because the mask never tracks them.
            return DownloadConfigGroup(
                editionDownloadLimit = editionDownloadLimit ?: throw JsonExceptions.missingProperty("editionDownloadLimit",
                    "edition_download_limit", reader),
                podcastDownloadLimit = podcastDownloadLimit as Int,
                pdfDownloadLimit = pdfDownloadLimit as Int,
                concurrentEditionDownload = concurrentEditionDownload ?: throw JsonExceptions.missingProperty("concurrentEditionDownload",
                    "concurrent_edition_downloads", reader),
                concurrentPdfDownload = concurrentPdfDownload as Int,
                concurrentPodcastDownload = concurrentPodcastDownload as Int,
                concurrentQaoDownload = concurrentQaoDownload as Int,
                staleDownloadCleanupInMinute = staleDownloadCleanupInMinute as Long,
                downloadsReconcileRefreshIntervalInMinute = downloadsReconcileRefreshIntervalInMinute as Long,
                downloadAutoStopThrottleInMinute = downloadAutoStopThrottleInMinute as Long,
                autoDownloadPromptExpiryMins = autoDownloadPromptExpiryMins as Long,
                toQueueMaxRetryAttempts = toQueueMaxRetryAttempts as Int,
                toQueueRetryBaseDelaySecs = toQueueRetryBaseDelaySecs as Long,
                toQueueRetryMaxDelaySecs = toQueueRetryMaxDelaySecs as Long
            )
        }
        // Otherwise use the synthetic defaults constructor with the mask of properties left unset
        var constructorRef = constructorRef
        // The field was read once into a local, so the null test and the later call use the same
        // reference.
        if (constructorRef == null) {
            // The parameter types are the fourteen field types in declaration order, with Int and
            // Long as JVM primitives, then an Int for the mask and the marker type. If they differ
            // from DownloadConfigGroup's constructor, getDeclaredConstructor throws
            // NoSuchMethodException.
            constructorRef =
                DownloadConfigGroup::class.java.getDeclaredConstructor(Int::class.java, Int::class.java, Int::class.java, Int::class.java, Int::class.java, Int::class.java, Int::class.java, Long::class.java, Long::class.java, Long::class.java, Long::class.java, Int::class.java, Long::class.java, Long::class.java, Int::class.java, JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER)
            this@RemoteConfig_DownloadConfigGroupJsonAdapter.constructorRef = constructorRef
        }
        // Arguments follow declaration order, then mask0, then null for the marker. A set bit
        // makes the constructor ignore the 0 passed for that field and use its declared default.
        // The two required fields are checked for absence here too.
        return constructorRef.newInstance(
            editionDownloadLimit ?: throw JsonExceptions.missingProperty("editionDownloadLimit",
                "edition_download_limit", reader),
            podcastDownloadLimit,
            pdfDownloadLimit,
            concurrentEditionDownload ?: throw JsonExceptions.missingProperty("concurrentEditionDownload",
                "concurrent_edition_downloads", reader),
            concurrentPdfDownload,
            concurrentPodcastDownload,
            concurrentQaoDownload,
            staleDownloadCleanupInMinute,
            downloadsReconcileRefreshIntervalInMinute,
            downloadAutoStopThrottleInMinute,
            autoDownloadPromptExpiryMins,
            toQueueMaxRetryAttempts,
            toQueueRetryBaseDelaySecs,
            toQueueRetryMaxDelaySecs,
            mask0,
        null)
    }

    override fun toJson(writer: JsonWriter, value_: DownloadConfigGroup?) {
        // Null is refused instead of written; wrapping with nullSafe() is how nullable values get
        // written.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        // Only the first name is written directly. Each helper call receives a value and the JSON
        // name of the key after it, so moving or adding a field means editing two neighbouring
        // calls.
        writer.name("edition_download_limit")
        intAdapter.toJson(writer, value_.editionDownloadLimit)
        writer.name("podcast_download_limit")
        intAdapter.toJson(writer, value_.podcastDownloadLimit)
        writer.name("pdf_download_limit")
        intAdapter.toJson(writer, value_.pdfDownloadLimit)
        writer.name("concurrent_edition_downloads")
        intAdapter.toJson(writer, value_.concurrentEditionDownload)
        writer.name("concurrent_pdf_downloads")
        intAdapter.toJson(writer, value_.concurrentPdfDownload)
        writer.name("concurrent_podcast_downloads")
        intAdapter.toJson(writer, value_.concurrentPodcastDownload)
        writer.name("concurrent_qao_downloads")
        intAdapter.toJson(writer, value_.concurrentQaoDownload)
        writer.name("stale_download_cleanup_mins")
        longAdapter.toJson(writer, value_.staleDownloadCleanupInMinute)
        writer.name("refresh_interval_mins")
        longAdapter.toJson(writer, value_.downloadsReconcileRefreshIntervalInMinute)
        writer.name("download_auto_stop_throttle_mins")
        longAdapter.toJson(writer, value_.downloadAutoStopThrottleInMinute)
        writer.name("auto_download_prompt_expiry_mins")
        longAdapter.toJson(writer, value_.autoDownloadPromptExpiryMins)
        writer.name("to_queue_max_retry_attempts")
        intAdapter.toJson(writer, value_.toQueueMaxRetryAttempts)
        writer.name("to_queue_retry_base_delay_secs")
        longAdapter.toJson(writer, value_.toQueueRetryBaseDelaySecs)
        writer.name("to_queue_retry_max_delay_secs")
        // The last value goes straight to longAdapter because no key follows it before the object
        // closes.
        longAdapter.toJson(writer, value_.toQueueRetryMaxDelaySecs)
        writer.endObject()
    }

    /**
     * Returns a fixed label used when the adapter is printed.
     */
    override fun toString(): String =
        "GeneratedJsonAdapter(RemoteConfig.DownloadConfigGroup)"
}
