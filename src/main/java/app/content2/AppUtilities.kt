/*
 * Gathers unrelated helpers behind one class whose integer kind chooses how each callback
 * interface behaves: database migrations, a zone query, a consumer that does nothing, a predicate
 * that always fails and a continuation that always yields true. The companion holds stateless
 * helpers that build byte strings from base64, hex or UTF-8 text, parse button settings out of
 * JSON, and assemble paywall text. buildPaywallContent filters configs by tag, merges their items,
 * and passes every section through buildProductTexts, which calls replacePlaceholders for each
 * text.
 */
package app.content2

import android.database.sqlite.SQLiteDatabase
import android.os.Bundle
import app.consent.ForYouConfigData
import app.core.AppContextHolder
import app.util2.CommonUtils
import buttons.ButtonClickBehaviorType
import buttons.OptInType
import bytes.ByteString
import bytes.ByteStringUtils
import com.priraro.liskov.core.model.paywall.v2.PaywallRemoteProductConfig
import com.google.android.gms.internal.measurement.k4_2
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation
import errors.NoWhenBranchException
import foryou.ForYouSection
import hex.HexDigits
import com.urbanairship.json.JsonException
import com.urbanairship.json.JsonList
import com.urbanairship.json.JsonValue
import layout.ButtonLayout
import common.BelmetorUtils
import migration.DatabaseMigration
import paywall.PaywallActions
import paywall.PaywallContent
import paywall.PaywallTextItem
import paywallconfig.PaywallRestoreConfigBundle
import tasks.TaskContinuation
import temporal.TemporalAccessor
import temporal.TemporalQueries
import temporal.TemporalQuery
import time.ZoneId
import time.ZoneOffset
import java.util.Locale

/**
 * Callers pick the behavior with kind: 9, 10 and any other value select different migrations, 17
 * selects the zone query and 15 changes toString; the other overrides ignore kind.
 */
class AppUtilities(@JvmField val kind: Int) :
    DatabaseMigration,
    kotlin.coroutines.f_2,
    TaskContinuation<Void?, Boolean>,
    io.reactivex.functions.p<Any?>,
    io.talbelia.functions.a_2<Any?>,
    TemporalQuery<ZoneId?> {

    override fun queryFrom(temporal: TemporalAccessor): ZoneId? {
        when (kind) {
            17 -> {
                // For kind 17 this yields only a region-based zone ID: a missing zone or a fixed
                // ZoneOffset both give null.
                val zone = temporal.query(TemporalQueries.ZONE_ID)
                return if (zone == null || zone is ZoneOffset) null else zone
            }
            else -> {
                return temporal.query(TemporalQueries.ZONE_ID)
            }
        }
    }

    override fun accept(t: Any?) {
    }

    /**
     * The incoming result is ignored, and the returned task is already completed with true.
     */
    override fun then(result: Void?): Task<Boolean> {
        return Tasks.forResult(true)
    }

    /**
     * Kind 15 reports itself as "EmptyConsumer", matching accept, which does nothing.
     */
    override fun toString(): String {
        when (kind) {
            15 -> {
                return "EmptyConsumer"
            }
            else -> {
                return super.toString()
            }
        }
    }

    /**
     * Rejects every item, whatever kind is.
     */
    override fun test(t: Any?): Boolean {
        return false
    }

    override fun migrate(database: SQLiteDatabase?) {
        when (kind) {
            9 -> {
                if (database != null) {
                    // Each format call builds a statement such as "ALTER TABLE anrs_table ADD
                    // COLUMN uuid TEXT DEFAULT NULL", so existing rows get a null uuid.
                    SQLiteInstrumentation.execSQL(database, String.format("ALTER TABLE %s ADD COLUMN %s%s DEFAULT NULL", "anrs_table", "uuid", " TEXT"))
                    SQLiteInstrumentation.execSQL(database, String.format("ALTER TABLE %s ADD COLUMN %s%s DEFAULT NULL", "crashes_table", "uuid", " TEXT"))
                    SQLiteInstrumentation.execSQL(database, String.format("ALTER TABLE %s ADD COLUMN %s%s DEFAULT NULL", "ndk_crashes_table", "uuid", " TEXT"))
                    // Existing sessions are filled with 'V2' by the column default.
                    SQLiteInstrumentation.execSQL(database, "ALTER TABLE apm_session_table ADD COLUMN core_session_version  TEXT DEFAULT 'V2'")
                }
            }
            10 -> {
                BelmetorUtils.logDebug("BELMETOR-Core", "migration 20_21")
                // Without an app context this whole step is skipped, including the table deletes,
                // because the directory lookup needs that context.
                if (AppContextHolder.getAppContext() != null) {
                    if (database != null) {
                        BelmetorUtils.logDebug("BELMETOR-Core", "clearBugsAndCrashesTables")
                        SQLiteInstrumentation.execSQL(database, "DELETE FROM crashes_table")
                        SQLiteInstrumentation.execSQL(database, "DELETE FROM bugs_table")
                    }
                    val context = AppContextHolder.getAppContext()
                    BelmetorUtils.logDebug("BELMETOR-Core", "clearInstabugAttachmentDirectory started")
                    val instabugDirectory = CommonUtils.getInstabugDirectory(context, false)
                    if (instabugDirectory != null) {
                        CommonUtils.deleteRecursively(instabugDirectory)
                        BelmetorUtils.logDebug("BELMETOR-Core", "clearInstabugAttachmentDirectory finished")
                    }
                }
            }
            else -> {
                // Existing surveys become dismissible through the default of 1; this branch
                // requires a non-null database.
                val string = "ALTER TABLE surveys_table ADD COLUMN isDismissible BOOLEAN DEFAULT 1"
                SQLiteInstrumentation.execSQL(database!!, string)
            }
        }
    }

    companion object {
        @JvmField
        var shared: AppUtilities? = null

        @JvmStatic
        fun createPageBundle(url: String, pageTitle: String?): Bundle {
            // Stores the URL under "param_url" and the title, which may be null, under
            // "param_page_title".
            return k4_2.g("param_url" to url, "param_page_title" to pageTitle)
        }

        // Accepts both the standard and the URL-safe alphabet; returns null for malformed input.
        @JvmStatic
        fun decodeBase64(base64: String): ByteString? {
            // Trailing padding and whitespace are trimmed first, so "TQ==" is decoded as if it
            // were "TQ".
            var limit = base64.length
            while (limit > 0) {
                val c = base64[limit - 1]
                if (c != '=' && c != '\n' && c != '\r' && c != ' ' && c != '\t') {
                    break
                }
                limit--
            }
            // Upper bound of 6 bits per kept character; inner whitespace or padding can make it
            // too large, and the array is trimmed at the end.
            var out = ByteArray((limit * 6L / 8L).toInt())
            var outCount = 0
            var inCount = 0
            var word = 0
            var pos = 0
            while (pos < limit) {
                val c = base64[pos]
                val bits: Int
                // Maps characters to 0..63: 'a' (97) minus 71 gives 26, and '0' (48) plus 4 gives
                // 52.
                if (c in 'A'..'Z') {
                    bits = c.code - 65
                } else if (c in 'a'..'z') {
                    bits = c.code - 71
                } else if (c in '0'..'9') {
                    bits = c.code + 4
                } else if (c == '+' || c == '-') {
                    bits = 62
                } else if (c == '/' || c == '_') {
                    bits = 63
                } else {
                    if (c != '\n' && c != '\r' && c != ' ' && c != '\t') {
                        return null
                    }
                    pos++
                    continue
                }
                // Each group of four characters fills 24 bits and is written out as three bytes.
                // Any bits that overflow above those 24 do no harm, because every byte is read
                // from bits 0..23 only.
                word = (word shl 6) or bits
                inCount++
                if (inCount % 4 == 0) {
                    out[outCount++] = (word shr 16).toByte()
                    out[outCount++] = (word shr 8).toByte()
                    out[outCount++] = word.toByte()
                }
                pos++
            }
            val remainder = inCount % 4
            // A single leftover character carries only 6 bits, which cannot make a byte, so the
            // input counts as malformed.
            if (remainder == 1) {
                return null
            }
            if (remainder == 2) {
                // Two leftover characters give 12 bits, which make one byte. For "TQ": T=19 and
                // Q=16, so word=19 shl 6 or 16=1232; shifting left 12 and then right 16 gives 77.
                out[outCount++] = ((word shl 12) shr 16).toByte()
            } else if (remainder == 3) {
                // Three leftover characters give 18 bits; shifting by 6 aligns them to 24 bits so
                // the top two bytes can be taken.
                val shifted = word shl 6
                out[outCount++] = (shifted shr 16).toByte()
                out[outCount++] = (shifted shr 8).toByte()
            }
            if (outCount != out.size) {
                out = out.copyOf(outCount)
            }
            return ByteString(out)
        }

        @JvmStatic
        fun decodeHex(hex: String): ByteString {
            // Each byte needs two digits: "4d" gives 4 shl 4 plus 13, which is 77.
            if (hex.length % 2 != 0) {
                throw IllegalArgumentException("Unexpected hex string: $hex")
            }
            val result = ByteArray(hex.length / 2)
            for (i in 0 until result.size) {
                result[i] = ((HexDigits.decodeHexDigit(hex[i * 2]) shl 4) + HexDigits.decodeHexDigit(hex[(i * 2) + 1])).toByte()
            }
            return ByteString(result)
        }

        @JvmStatic
        fun encodeUtf8(s: String): ByteString {
            val byteString = ByteString(s.toByteArray(Charsets.UTF_8))
            // Sets the byte string's utf8 field to the source string next to the encoded bytes.
            byteString.utf8 = s
            return byteString
        }

        @JvmStatic
        fun parseButtonLayout(value: JsonValue): ButtonLayout {
            val string = value.requireString()
            // Matches the exact string against each layout's value and throws a JsonException if
            // none matches.
            return ButtonLayout.entries.firstOrNull { it.value == string }
                ?: throw JsonException("Invalid button layout $string")
        }

        @JvmStatic
        fun parseOptIn(value: JsonValue): OptInType {
            val string = value.requireString()
            return OptInType.entries.first { it.value == string }
        }

        @JvmStatic
        fun parseClickBehaviors(json: JsonList): List<ButtonClickBehaviorType> {
            if (json.list.isEmpty()) {
                return emptyList()
            }
            val arrayList = ArrayList<ButtonClickBehaviorType>()
            for (value in json.list) {
                val s = value.optString()
                // Values are lowercased with Locale.ROOT before matching, so "DISMISS"-style
                // casing is accepted. An unknown value aborts the whole list.
                val type = ButtonClickBehaviorType.values().firstOrNull { it.value == s.lowercase(Locale.ROOT) }
                    ?: throw JsonException("Unknown ButtonClickBehaviorType value: $s")
                arrayList.add(type)
            }
            // Sorts by enum declaration order, not input order, and keeps duplicates.
            return arrayList.sorted()
        }

        @JvmStatic
        fun buildProductTexts(
            list: List<PaywallRemoteProductConfig>,
            map: Map<String, String>,
            set: Set<String?>
        ): List<PaywallTextItem> {
            // A config counts only if every dot-separated part of its tag is in the set: "a.b"
            // needs both "a" and "b".
            val filtered = list.filter { set.containsAll(it.tag.split(".").toSet()) }
            val texts = buildMap<Int, PaywallTextItem> {
                for (element in filtered) {
                    // Items whose key is not an integer are dropped. A later config overwrites an
                    // earlier one at the same position, and a null text removes that position.
                    for (obj in element.items.filter { it.key.toIntOrNull() != null }) {
                        val position = obj.key.toInt()
                        val str = obj.text
                        if (str != null) {
                            put(position, PaywallTextItem(replacePlaceholders(str, map), obj.secondaryText ?: ""))
                        } else {
                            remove(position)
                        }
                    }
                }
            }
            // Orders by numeric position, so key "10" comes after "2".
            return texts.toSortedMap().values.toList()
        }

        @JvmStatic
        fun buildPaywallContent(
            paywallTags: Set<String?>,
            textMapper: Map<String, String>,
            payWallRestoreSubAndTermsConfigBundle: PaywallRestoreConfigBundle
        ): PaywallContent {
            val restoreConfigs = payWallRestoreSubAndTermsConfigBundle.restoreConfigs

            // Restore items are merged in the same way as in buildProductTexts: later configs win
            // and a null text deletes the key. A missing title, message or button becomes an empty
            // string.
            val filter = restoreConfigs.filter {
                paywallTags.containsAll(it.tag.split(".").toSet())
            }

            val map = buildMap<String, String> {
                for (element in filter) {
                    for (obj in element.items) {
                        val str = obj.text
                        val str2 = obj.key
                        if (str != null) {
                            put(str2, replacePlaceholders(str, textMapper))
                        } else {
                            remove(str2)
                        }
                    }
                }
            }

            return PaywallContent(
                PaywallActions(map.getOrDefault("title", ""), map.getOrDefault("message", ""), map.getOrDefault("button", "")),
                buildProductTexts(payWallRestoreSubAndTermsConfigBundle.firstSectionConfigs, textMapper, paywallTags),
                buildProductTexts(payWallRestoreSubAndTermsConfigBundle.secondSectionConfigs, textMapper, paywallTags),
                buildProductTexts(payWallRestoreSubAndTermsConfigBundle.thirdSectionConfigs, textMapper, paywallTags),
                buildProductTexts(payWallRestoreSubAndTermsConfigBundle.fourthSectionConfigs, textMapper, paywallTags)
            )
        }

        @JvmStatic
        fun toForYouSection(forYouConfigData: ForYouConfigData): ForYouSection {
            // Relies on the declaration order of ForYouConfigData: reordering it changes the
            // mapping, and any ordinal above 5 throws.
            return when (forYouConfigData.ordinal) {
                0 -> ForYouSection.TOPICS
                1 -> ForYouSection.BOOKMARKS
                2 -> ForYouSection.HISTORY
                3 -> ForYouSection.DOWNLOADS
                4 -> ForYouSection.FEED
                5 -> ForYouSection.NEWSLETTERS
                else -> throw NoWhenBranchException(0)
            }
        }

        @JvmStatic
        fun bytesOfRange(length: Int, bArray: ByteArray): ByteString {
            val length2: Int
            // This sentinel length takes the whole array; any other length is bounds-checked
            // before the first length bytes are copied.
            if (length == -1234567890) {
                length2 = bArray.size
            } else {
                length2 = length
            }
            ByteStringUtils.checkOffsetAndCount(bArray.size, 0, length2)
            return ByteString(bArray.copyOfRange(0, length2))
        }

        // Replaces every occurrence of a key of the map in the text by its value.
        @JvmStatic
        fun replacePlaceholders(s: String, map: Map<String, String>): String {
            if (map.isEmpty() || s.isEmpty()) {
                return s
            }
            // Keys are escaped, so they match literally, and sorted longest first, so with keys
            // "%p" and "%price" the text "%price" gets the longer key's value.
            val pattern = map.keys
                .sortedWith(compareByDescending<String> { it.length })
                .joinToString("|") { Regex.escape(it) }
            // Runs in a single pass, so text coming from a replacement value is never replaced
            // again.
            return Regex(pattern).replace(s) { match -> map[match.value] ?: match.value }
        }
    }
}
