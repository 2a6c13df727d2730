/*
 * Handles a set of unrelated callbacks and, in its companion, builds the text for paywall product
 * cards. The companion helpers fit together through shared types and tokens: buildTags yields the
 * Set<String> that buildProductCardTexts filters card configs against, and buildPlaceholderMap
 * yields a Map<String, String> keyed by the same brace tokens, such as {PERIOD}, that the default
 * card texts carry. formatPrice, formatSavingAmount and getCurrencySymbol supply values for that
 * map. When a currency code cannot be used, they fall back to a symbol stripped out of an already
 * formatted price string. On the instance side, the version field is the only state, and it alone
 * decides which schema change upgradeDatabase runs.
 */
package app.content2

import android.content.res.AssetFileDescriptor
import android.database.sqlite.SQLiteDatabase
import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import app.ads4.AdParamsBuilder
import app.background.PaywallMapper
import app.billing.DiscountBillingOffer
import app.billing.FreeTrialOffer
import app.billing.PaymentTerm
import app.billing.PaywallCardType
import app.billing.PaywallType
import app.cache.Cache2
import app.cache.CacheFactory
import app.cache.CacheManager
import app.catalog.CollectionType
import app.common.MixedHelper
import app.converters.Converter
import app.converters.ConverterFactory
import app.converters.ConverterRegistry
import app.converters.PayloadMarker
import app.converters.ResponseConverter
import app.diagnostics.util.AppHelpers
import app.digest.Sha256Digest
import app.dispatch12.MultiHandler
import app.errors.NoWhenBranchException
import app.formatting.Formatter
import app.logging.Logger3
import app.logs.Logger2
import app.network3.ResponseAdapter
import app.paywall.PaywallCardTexts
import app.proto.ConnectivityChecker
import app.proto.RequestConfig
import app.reporting.Observer
import app.reports.Reporter
import sr.monitoring.ResourceStrings
import app.results.ResultHandler
import app.temporal.TimeAccessor
import app.temporal.TimeField
import app.temporal.TimeQuery
import app.time.LocalTimeFactory
import app.tracking.Tracker
import com.priraro.liskov.core.model.paywall.v2.PaywallProductCardProperty
import com.priraro.liskov.core.model.paywall.v2.PaywallProductCardsConfig
import com.google.android.gms.internal.ads.h1
import com.google.android.gms.internal.measurement.k4_2
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation
import java.io.InputStream
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import java.text.NumberFormat
import java.time.Clock
import java.time.LocalDate
import java.time.Period
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import java.util.Currency
import java.util.Locale
import javax.crypto.spec.SecretKeySpec
import app.plurals.AppUtils as AppUtilsCommon

/**
 * The version given to the primary constructor is the only state an instance holds, and it chooses
 * the branch of upgradeDatabase; the other overrides keep no state between calls.
 */
class AppSupport(@JvmField val version: Int) : PaywallMapper, Tracker, Reporter, Formatter, io.reactivex.functions.p,
    io.talbelia.functions.a_2, ConverterFactory, ResultHandler, ResponseAdapter, TimeQuery, Observer {

    /**
     * Delegates with version 27, which is neither 9 nor 10, so an instance made this way runs the
     * else branch of upgradeDatabase.
     */
    constructor(
        benefitMapper: ReportingHelper, paywallV2RestoreSubsAndTermsMapper: AppUtilities
    ) : this(27) {
    }

    /**
     * Rebuilds a time of day from the NANO_OF_DAY count of nanoseconds, and returns null rather
     * than throwing when the accessor does not support that field.
     */
    override fun toLocalTime(temporal: TimeAccessor): Any? {
        return if (temporal.isSupported(TimeField.NANO_OF_DAY)) {
            LocalTimeFactory.ofNanoOfDay(temporal.getLong(TimeField.NANO_OF_DAY))
        } else null
    }

    /**
     * Each call wraps a fresh SHA-256 MessageDigest, so digests are never shared between callers;
     * the checked NoSuchAlgorithmException is rethrown as an unchecked RuntimeException.
     */
    override fun createDigest(): Any {
        return try {
            Sha256Digest(MessageDigest.getInstance("SHA-256"))
        } catch (e: NoSuchAlgorithmException) {
            throw RuntimeException(e)
        }
    }

    /**
     * Reports an error that reached no onError handler, wrapped with an explanatory message. A
     * null argument still produces a non-null cause, a new NullPointerException, while the message
     * then ends in the text null.
     */
    override fun accept(o: Any?) {
        val e = o as Throwable?
        app.util9.AppUtils.reportUnhandledError(
            io.talbelia.exceptions.c_2(
                "The exception was not handled due to missing onError " +
                        "handler in the subscribe() method call. Further reading: " +
                        "https://github.com/ReactiveX/RxJava/wiki/Error-Handling | " + e,
                e ?: NullPointerException()
            )
        )
    }

    /**
     * Every call throws NullPointerException, so no Boolean is ever returned.
     */
    override fun test(o: Any?): Boolean {
        throw NullPointerException()
    }

    companion object {
        /**
         * Public and writable; getInstance fills it only while it is null.
         */
        @JvmField
        var instance: AppSupport? = null

        /**
         * Assembles a MixedHelper from the passed connectivity checker, logger and diagnostics
         * handler, plus a RequestConfig over decorator and an AdParamsBuilder whose config,
         * nonceSource and extra fields receive clock, a SecureRandom and an HmacSHA256 key.
         */
        @JvmStatic
        fun buildSdkConfig(
            clock: h1,
            connectivity: ConnectivityChecker,
            logger: Logger2,
            diagnostics: MultiHandler,
            decorator: ReportingHelper,
        ): MixedHelper {
            val requestConfig = RequestConfig(decorator)
            val random = SecureRandom()
            val signer = AdParamsBuilder()
            signer.context = "YOUR_APP_TOKEN"
            signer.config = clock
            signer.nonceSource = random
            val authKeyHex = "YOUR_HMAC_SECRET_HEX"
            // Decodes the hex-encoded HMAC key into 32 bytes
            val authKeyBytes = ByteArray(32)
            // Reads 64 characters, two per byte: character 2i supplies the high four bits and
            // character 2i+1 the low four. A null from either lookup throws
            // IllegalArgumentException before any key is built.
            for (i in authKeyBytes.indices) {
                val high = kotlin.text.c_2.b(authKeyHex[i * 2])
                    ?: throw IllegalArgumentException("public-key must be valid 32-byte hex")
                val low = kotlin.text.c_2.b(authKeyHex[i * 2 + 1])
                    ?: throw IllegalArgumentException("public-key must be valid 32-byte hex")
                // If the lookups return 10 and 3, the byte is 10 shl 4 or 3 = 163, which toByte
                // stores as -93.
                authKeyBytes[i] = (high shl 4 or low).toByte()
            }
            signer.extra = SecretKeySpec(authKeyBytes, "HmacSHA256")
            val connectionFactory = SessionDatabase(6)
            val client = MixedHelper()
            client.config = requestConfig
            client.signer = signer
            client.connectivity = connectivity
            client.logger = logger
            client.diagnostics = diagnostics
            return client
        }

        @JvmStatic
        fun getInstance(): AppSupport? {
            if (instance == null) {
                instance = AppSupport(18)
            }
            return instance
        }

        @JvmStatic
        fun formatPrice(originalFormattedPrice: String, amount: Double): String {
            // Strips digits, dots, commas, whitespace and no-break spaces, leaving only the
            // symbol: "€12,99" gives "€" and "12,99 zł" gives "zł".
            val currencySymbol = originalFormattedPrice.replace("[0-9.,\\s\\u00A0]".toRegex(), "")
            // A string made only of digits leaves nothing behind, so the dollar sign is used.
            val symbol = currencySymbol.ifEmpty { "$" }
            // The symbol goes in front when the trimmed original starts with it (case-sensitive);
            // otherwise it follows the amount after a space. With amount 5.0, "€12,99" yields
            // "€5.00" and "12,99 zł" yields "5.00 zł".
            val prefix = originalFormattedPrice.trim().startsWith(symbol, false)
            // Always two decimals, written in the default locale's notation, so a locale that uses
            // a decimal comma writes 5,00.
            val formattedAmount = String.format(Locale.getDefault(), "%.2f", amount)
            return if (prefix) {
                symbol + formattedAmount
            } else {
                "$formattedAmount $symbol"
            }
        }

        @JvmStatic
        fun getRenewalDate(monthly: Boolean): String {
            val clock = Clock.systemDefaultZone()
            return if (monthly) {
                // plusMonths keeps the day of the month but clamps it to the last valid day, so
                // the 31st followed by a 30-day month gives the 30th.
                LocalDate.now(clock).plusMonths(1)
                    .format(DateTimeFormatter.ofPattern("MMMM d, yyyy", Locale.ENGLISH))
            } else {
                LocalDate.now(clock).plusYears(1)
                    .format(DateTimeFormatter.ofPattern("MMMM d, yyyy", Locale.ENGLISH))
            }
        }

        @JvmStatic
        fun findByValue(value: String): CollectionType? {
            for (paymentMode in CollectionType.entries) {
                if (paymentMode.key == value) {
                    return paymentMode
                }
            }
            return null
        }

        @JvmStatic
        fun getCurrencySymbol(currencyCode: String, fallback: String): String {
            return try {
                val currency = Currency.getInstance(currencyCode)
                currency.getSymbol(Locale.getDefault())
            } catch (e: Exception) {
                Logger3.instance!!.setTag("PaywallEntitlementProductMapper")
                Logger3.instance!!.error(e, "Failed to get currency symbol for code: $currencyCode")
                fallback.replace("[0-9.,\\s\\u00A0]".toRegex(), "")
            }
        }

        @JvmStatic
        fun buildProductCardTexts(
            cardConfigs: List<PaywallProductCardsConfig?>,
            textMapper: Map<String, String>,
            tags: Set<String>,
        ): PaywallCardTexts {
            // A config is kept only if every dot-separated part of assignTo is in tags:
            // "upgrade.monthly" needs both tags, "*" matches any set from buildTags, and an empty
            // assignTo needs an empty-string tag. A null config throws at the !!.
            val filteredProductCards =
                cardConfigs.filter { config -> tags.containsAll(config!!.assignTo.split(".").toSet()) }
            var term: String? = null
            var headline: String? = null
            var subheadline: String? = null
            var tag: String? = null
            var pricePerMonth: String? = null
            var proposition: String? = null
            var billing: String? = null
            var footer: String? = null
            var subscribeButton: String? = null

            // Configs are visited in list order, so when two matching configs set the same
            // property the later one wins; property names not listed below are ignored.
            for (config in filteredProductCards) {
                for (property in config!!.data) {
                    val p = property!!.property
                    val text = property.text
                    when (p) {
                        "term" -> term = text
                        "headline" -> headline = text
                        "subheadline" -> subheadline = text
                        "tag" -> tag = text
                        "pricePerMonth" -> pricePerMonth = text
                        "proposition" -> proposition = text
                        "billing" -> billing = text
                        "footer" -> footer = text
                        "subscribeButton" -> subscribeButton = text
                    }
                }
            }

            // Only term and pricePerMonth have non-empty defaults, and those defaults carry
            // {PERIOD} and {PRICE_MONTHLY}, both keys that buildPlaceholderMap supplies.
            return PaywallCardTexts(
                term = k4_2.I(term ?: "**{PERIOD}**", textMapper),
                headline = k4_2.I(headline ?: "", textMapper),
                subheadline = k4_2.I(subheadline ?: "", textMapper),
                tag = k4_2.I(tag ?: "", textMapper),
                pricePerMonth = k4_2.I(
                    pricePerMonth ?: "**{PRICE_MONTHLY}**/month",
                    textMapper
                ),
                proposition = k4_2.I(proposition ?: "", textMapper),
                billing = k4_2.I(billing ?: "", textMapper),
                footer = k4_2.I(footer ?: "", textMapper),
                subscribeButton = k4_2.I(subscribeButton ?: "", textMapper)
            )
        }

        @JvmStatic
        fun buildTags(
            paywallType: PaywallType,
            cardType: PaywallCardType,
            offer: app.helpers2.AppHelpers?,
            term: PaymentTerm?,
            upgradeFromAnnual: Boolean,
        ): Set<String> {
            val tags = buildSet {
                add("*")
                val paywallOrdinal = paywallType.ordinal
                // Paywall types at ordinals 3, 4 and 5 get the upgrade tag, so reordering the
                // PaywallType entries changes which paywalls receive it.
                if (paywallOrdinal == 3 || paywallOrdinal == 4 || paywallOrdinal == 5) {
                    add("upgrade")
                }

                if (upgradeFromAnnual) {
                    add("upgrade-from-annual")
                }

                // A null offer, or an offer of any other kind, adds no offer tag.
                if (offer is FreeTrialOffer) {
                    add("free-trial")
                } else if (offer is DiscountBillingOffer) {
                    add("discount")
                }

                if (term == PaymentTerm.MONTH) {
                    add("monthly")
                } else if (term == PaymentTerm.YEAR) {
                    add("annual")
                }

                // Card type ordinals 0, 1 and 2 map to digital, podcast and play, and any other
                // ordinal throws. Example: paywall ordinal 4, a free trial, MONTH, card ordinal 0
                // and upgradeFromAnnual false give *, upgrade, free-trial, monthly, digital.
                when (cardType.ordinal) {
                    0 -> add("digital")
                    1 -> add("podcast")
                    2 -> add("play")
                    else -> throw NoWhenBranchException(0)
                }
            }

            return tags
        }

        @JvmStatic
        fun formatSavingAmount(
            price: Double?,
            annualPrice: Double?,
            currencyCode: String,
            fallbackPrice: String?
        ): String {
            // With no price, a zero amount is formatted in the style of fallbackPrice, which must
            // then be non-null: "£49.99" gives "£0.00" before trimming.
            if (price == null) {
                val fallbackLabel: String = formatPrice(fallbackPrice!!, 0.0)
                return AppHelpers.trimTrailingZeros(fallbackLabel)
            }
            // annualPrice must be non-null here. For 120.0 and 99.99 the saving is 20.01; for 90.0
            // and 99.99 it is clamped to 0.0.
            var saving: Double = price - annualPrice!!
            if (saving < 0) saving = 0.0
            return try {
                // Uses the default locale's currency format with the given currency and exactly
                // two decimals, so in a US English locale GBP 20.01 prints as £20.01.
                val nf: NumberFormat =
                    NumberFormat.getCurrencyInstance(Locale.getDefault())
                nf.setCurrency(Currency.getInstance(currencyCode))
                nf.setMinimumFractionDigits(2)
                nf.setMaximumFractionDigits(2)
                AppHelpers.trimTrailingZeros(nf.format(saving))
            } catch (e: Exception) {
                Logger3.instance!!.setTag("PaywallEntitlementProductMapper")
                Logger3.instance!!.error(
                        e,
                        "Failed to format saving amount for currency code: $currencyCode"
                )
                val fallbackSaving: String = formatPrice(fallbackPrice!!, saving)
                AppHelpers.trimTrailingZeros(fallbackSaving)
            }
        }

        @JvmStatic
        fun buildPlaceholderMap(
            offer: app.helpers2.AppHelpers, periodMonths: Int, annualPrice: String,
            annualPriceAmount: Double, monthlyPrice: String,
            productName: String, currencyCode: String, savingPercentage: Int,
            discountAmount: Double?,
        ): Map<String, String> {
            return buildMap<String, String> {
                // Only free-trial offers that have a duration get {OFFER_PERIOD_DESC}. A null
                // duration leaves the key out entirely, while an unparsable one maps it to an
                // empty string.
                if (offer is FreeTrialOffer) {
                    val duration = offer.duration
                    if (duration != null) {
                        var periodDesc: String? = null
                        val period: Period? = try {
                            // Expects an ISO-8601 period such as P1M or P2W; Period.parse turns
                            // weeks into days, so P2W yields 14 days.
                            Period.parse(duration)
                        } catch (e: DateTimeParseException) {
                            Logger3.instance!!
                                .debug("Invalid trial period duration format: " + e.message)
                            null
                        }
                        if (period != null) {
                            val years = period.years
                            val months = period.months
                            val days = period.days
                            val parts =
                                mutableListOf<String>()
                            // Any part for which pluralize returns null is left out of the
                            // description.
                            val yearsStr = AppUtilsCommon.pluralize(years, "year")
                            if (yearsStr != null) {
                                parts.add(yearsStr)
                            }
                            val monthsStr = AppUtilsCommon.pluralize(months, "month")
                            if (monthsStr != null) {
                                parts.add(monthsStr)
                            }
                            if (days > 0) {
                                // Days are shown as weeks when the text used W or the count
                                // divides by 7, so P14D and P2W both give pluralize(2, "week"),
                                // while P10D gives pluralize(10, "day").
                                if (duration.contains("W") || days % 7 == 0) {
                                    val daysStr = AppUtilsCommon.pluralize(days / 7, "week")
                                    if (daysStr != null) {
                                        parts.add(daysStr)
                                    }
                                } else {
                                    val daysStr = AppUtilsCommon.pluralize(days, "day")
                                    if (daysStr != null) {
                                        parts.add(daysStr)
                                    }
                                }
                            }
                            if (parts.isNotEmpty()) {
                                // Parts are joined in year, month, week-or-day order, so P1Y2M
                                // gives the year text, then a comma, then the month text.
                                periodDesc = parts.joinToString(", ")
                            }
                        }
                        put("{OFFER_PERIOD_DESC}", periodDesc ?: "")
                    }
                }
                // Only a 12-month period takes the annual branch; any other value, including 0 or
                // 6, gets the monthly wording.
                if (periodMonths == 12) {
                    put("{PERIOD}", "Annual")
                    put("{PERIODLY}", "annually")
                    put("{PERIOD_UNIT}", "year")

                    // A discount offer supplies the discounted annual price, while the
                    // undiscounted annualPrice is kept under {PRICE_ANNUALLY_FULL}; the offer's
                    // monthly price replaces monthlyPrice when it is non-null.
                    if (offer is DiscountBillingOffer) {
                        val annualPriceDiscounted: String = offer.annualPrice
                        put("{PRICE_ANNUALLY}", AppHelpers.trimTrailingZeros(annualPriceDiscounted))
                        put("{PRICE_ANNUALLY_FULL}", AppHelpers.trimTrailingZeros(annualPrice))

                        val monthlyPriceDiscounted: String? = offer.monthlyPrice
                        val monthlyVal = monthlyPriceDiscounted?.let { AppHelpers.trimTrailingZeros(it) }
                            ?: AppHelpers.trimTrailingZeros(monthlyPrice)
                        put("{PRICE_MONTHLY}", monthlyVal)
                        // Here formatSavingAmount subtracts the offer's savingAmount from
                        // annualPriceAmount, and a null savingAmount throws inside it.
                        val saving: Double? = offer.savingAmount
                        put(
                            "{SAVING_AMOUNT}",
                            formatSavingAmount(
                                price = annualPriceAmount,
                                annualPrice = saving,
                                currencyCode = currencyCode,
                                fallbackPrice = annualPriceDiscounted
                            )
                        )
                    } else {
                        put("{PRICE_ANNUALLY}", AppHelpers.trimTrailingZeros(annualPrice))
                        put("{PRICE_ANNUALLY_FULL}", AppHelpers.trimTrailingZeros(annualPrice))
                        put("{PRICE_MONTHLY}", AppHelpers.trimTrailingZeros(monthlyPrice))
                        // Without a discount, the saving is discountAmount minus
                        // annualPriceAmount, and a null discountAmount yields a zero amount in
                        // annualPrice's format.
                        put(
                            "{SAVING_AMOUNT}",
                            formatSavingAmount(
                                price = discountAmount,
                                annualPrice = annualPriceAmount,
                                currencyCode = currencyCode,
                                fallbackPrice = annualPrice
                            )
                        )
                    }
                    // A savingPercentage of 17 becomes "17%".
                    put("{SAVING_PERCENTAGE}", "$savingPercentage%")
                    put("{RENEWAL_DATE}", getRenewalDate(false))
                } else {
                    // This branch takes {PRICE_MONTHLY} from the annualPrice argument and sets
                    // none of the annual price, saving or percentage keys.
                    put("{PERIOD}", "Monthly")
                    put("{PERIODLY}", "monthly")
                    put("{PERIOD_UNIT}", "month")
                    put("{PRICE_MONTHLY}", AppHelpers.trimTrailingZeros(annualPrice))
                    put("{RENEWAL_DATE}", getRenewalDate(true))
                }
                put("{STORE_NAME}", "Google Play Store")
                put("{PRODUCT_NAME}", productName)
                // annualPrice is the fallback a symbol is stripped from when the code is unknown.
                // getCurrencySymbol runs twice, so a bad code is logged twice.
                put("{CURRENCY_CODE}", getCurrencySymbol(currencyCode, annualPrice))
                // The symbol followed by 0, such as $0.
                put("{PRICE_ZERO}", getCurrencySymbol(currencyCode, annualPrice) + "0")
            }
        }
    }

    /**
     * Reads only the asset's slice of the file, starting at startOffset for length bytes, because
     * an asset descriptor can point into a larger file. Any argument that is not an
     * AssetFileDescriptor throws ClassCastException.
     */
    override fun setDataSource(extractor: MediaExtractor, o: Any?) {
        val afd = o as AssetFileDescriptor
        extractor.setDataSource(afd.fileDescriptor, afd.startOffset, afd.length)
    }

    /**
     * Does nothing, and onChange, onPayload and onRangeMoved below are no-ops as well.
     */
    override fun onEvent(i: Int, i1: Int) {
    }

    /**
     * Applies the same slice rule as the MediaExtractor overload, here to a metadata retriever.
     */
    override  fun setDataSource(retriever: MediaMetadataRetriever, o: Any?) {
        val afd = o as AssetFileDescriptor
        retriever.setDataSource(afd.fileDescriptor, afd.startOffset, afd.length)
    }

    override  fun onChange(i: Int, i1: Int) {
    }

    override  fun onPayload(i: Int, i1: Int, o: Any?) {
    }

    /**
     * Returns whatever tag the ResourceStrings singleton holds at the time of the call.
     */
    override  fun getTag(): String {
        return ResourceStrings.getInstance().tag
    }

    override  fun onRangeMoved(i: Int, i1: Int) {
    }

    /**
     * Returns the chats memory cache, creating it together with its disk counterpart on the first
     * call. The lookup is repeated after creation so that the value returned is the one
     * CacheManager holds; the cast lets null through but throws if the entry is of another type.
     */
    override fun run(): Any? {
        if (CacheManager.getInstance().getCache("chats_memory_cache") == null) {
            CacheManager.getInstance().createCache(
                "chats_disk_cache",
                      "chats_memory_cache",
                               CacheFactory(1)
            )
        }
        return CacheManager.getInstance()
            .getCache("chats_memory_cache") as Cache2?
    }

    /**
     * Runs exactly one schema change chosen by version, not a chain of steps: 9 rebuilds
     * session_table, 10 adds a crash column, and anything else sets up the experiment tables.
     * Branches 9 and 10 throw on a null database, while the else branch then does nothing.
     */
    override fun upgradeDatabase(database: SQLiteDatabase?) {
        when(version) {
            9-> {
                run {
                    // The temp table declares these 18 columns in the same order the copy below
                    // selects them, because that INSERT has no column list and fills the columns
                    // by position.
                    SQLiteInstrumentation
                        .execSQL(
                            database!!, "CREATE TABLE IF NOT EXISTS session_table_temp ( " +
                                    "session_id TEXT," +
                                    "started_at INTEGER," +
                                    "duration INTEGER," +
                                    "user_events TEXT," +
                                    "user_attributes TEXT," +
                                    "user_events_keys TEXT," +
                                    "user_attributes_keys TEXT," +
                                    "user_email TEXT," +
                                    "uuid TEXT," +
                                    "user_name TEXT," +
                                    "os TEXT," +
                                    "app_token TEXT," +
                                    "device TEXT," +
                                    "sdk_version TEXT," +
                                    "app_version TEXT," +
                                    "crash_reporting_enabled INTEGER," +
                                    "users_page_enabled INTEGER," +
                                    "sync_status INTEGER " +
                                    ")"
                        )
                }

                // This must run before the drop, and any session_table column not named in the
                // select is lost.
                run {
                    // Copy data from old table to new table
                    SQLiteInstrumentation
                        .execSQL(
                            database,
                            "INSERT INTO session_table_temp SELECT session_id,started_at,duration,user_events,user_attributes," +
                                    "user_events_keys,user_attributes_keys,user_email," +
                                    "uuid,user_name,os,app_token,device,sdk_version," +
                                    "app_version,crash_reporting_enabled,users_page_enabled,sync_status FROM session_table"
                        )
                }

                // Dropping before the rename frees the name session_table so the rename can take
                // it.
                run {
                    // Drop old table
                    SQLiteInstrumentation
                        .execSQL(
                            database,
                            "DROP TABLE IF EXISTS session_table"
                        )
                }

                run {
                    // Rename new table to old table name
                    SQLiteInstrumentation
                        .execSQL(
                            database,
                            "ALTER TABLE session_table_temp RENAME TO session_table"
                        )
                }
            }

            // SQLite rejects adding a column that already exists, so this step fails on a table
            // that already has threads_details.
            10-> {
                SQLiteInstrumentation
                    .execSQL(
                        database!!,
                        "ALTER TABLE crashes_table ADD COLUMN threads_details TEXT"
                    )
            }

            else -> {
                database?.run {
                    // Because session_id is UNIQUE, each session has at most one experiment row;
                    // the cascade deletes that row with its session only while SQLite foreign-key
                    // enforcement is on for the connection.
                    SQLiteInstrumentation
                        .execSQL(
                            database, "CREATE TABLE IF NOT EXISTS apm_experiment" +
                                    " ( id INTEGER PRIMARY KEY AUTOINCREMENT," +
                                    "experiment_array BLOB," +
                                    "session_id INTEGER UNIQUE , " +
                                    "CONSTRAINT session_id_foreign_key FOREIGN KEY (session_id) " +
                                    "REFERENCES apm_session_table(session_id) ON DELETE CASCADE " +
                                    ")"
                        )
                }

                // Existing rows read experiments_total_count as 0 through the default.
                database?.run {
                    SQLiteInstrumentation
                        .execSQL(
                            database,
                            "ALTER TABLE apm_session_meta_data ADD COLUMN experiments_total_count  INTEGER DEFAULT 0"
                        )
                }

                // With IF EXISTS, these drops do nothing when the tables are already gone.
                database?.run {
                    SQLiteInstrumentation
                        .execSQL(
                            database,
                            "DROP TABLE IF EXISTS sdk_api"
                        )
                }

                database?.run {
                    SQLiteInstrumentation
                        .execSQL(
                            database,
                            "DROP TABLE IF EXISTS sdk_event"
                        )
                }
            }
        }
    }

    /**
     * Asks the registry for a converter between PayloadMarker and InputStream and wraps it in a
     * ResponseConverter with the argument 1; a new pair is built on every call.
     */
    override fun createConverter(registry: ConverterRegistry): Converter {
        return ResponseConverter(
                registry.create(
                      PayloadMarker::class.java,
                               InputStream::class.java
                ), 1
        )
    }

}
