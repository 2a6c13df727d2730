/*
 * Builds the app's in-app subscription paywall models from store ProductDetails and server
 * entitlement configs, and also carries several unrelated callback roles. Those roles are SQLite
 * migrations of the session table, session sync-status updates and deletes, UI trace reading,
 * profile-installer result logging, window size class computation, background job scheduling, and
 * no-op log, cache and decode hooks. The only instance state is schemaVersion, which migrate reads
 * to pick its branch. Companion functions keep no state and open the database through
 * DatabaseManager on each call. createProductPaywall first computes the yearly savings and yearly
 * amount once, then hands them to buildPaywallProduct for every matched term.
 */
package app.content2

import addons.AddOnDetails
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.os.Build
import android.util.Log
import app.core.AppContextHolder
import appinfo.AppInfo
import billing.ProductDetailsExtensions
import breakpoints.WidthBreakpoints
import cache.DiskCache
import com.android.billingclient.api.ProductDetails
import com.priraro.liskov.core.model.paywall.v2.PaywallRemoteProduct
import com.newrelic.agent.android.instrumentation.JSONArrayInstrumentation
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation
import com.urbanairship.job.AirshipWorker
import crash.CrashReportingState
import dbmanager.DatabaseManager
import decoding.DecodeCallbacks
import device.DeviceInfo
import entitlementpricing.PaywallEntitlementPricingOverride
import errors.UnexpectedBranchException
import format.PriceText
import io.reactivex.internal.operators.observable.i4_2
import io.reactivex.internal.operators.observable.m4_2
import io.reactivex.internal.operators.observable.r4_2
import java.io.File
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.NumberFormat
import java.util.Currency
import java.util.concurrent.TimeUnit
import jobs.JobInfo
import jobs.SchedulerException
import com.urbanairship.json.JsonValue
import keys.Key
import logging.LogStore
import marketing.MarketingCard
import migrations.Migration
import network.NetworkRequestCompat
import offerpricing.OverrideOffers
import offers.OfferPricing
import org.json.JSONArray
import paths.ByteString
import paths.Path
import pathsupport.PathSlashes
import pathsupport.ResourceFileSystem
import paywallconfig.PaywallEntitlementConfigBundle
import paywallconfig.PaywallProductConfigBundle
import paywallmodel.FreeTrialOffer
import paywallmodel.IntroductoryOffer
import paywallmodel.NoOffer
import paywallmodel.PaywallDecorator
import paywallmodel.PaywallMarketingCard
import paywallmodel.PaywallProduct
import paywallmodel.PaywallType
import paywallmodel.ProductExtras
import paywallmodel.ProductPaywall
import paywallmodel.SubscriptionPeriod
import pools.BitmapPool
import pricingoverrides.PriceOverrides
import profiles.DiagnosticsCallback
import ranges.RangeUtils
import sdksettings.SettingsManager
import temporal.ChronoField
import temporal.TemporalAccessor
import temporal.TemporalQuery
import time.LocalDate
import traces.UiTrace
import androidx.compose.ui.unit.Dp
import units.DpSizes
import windowsize.WindowHeightSizeClass
import windowsize.WindowSizeClass
import windowsize.WindowWidthSizeClass
import androidx.work.BackoffPolicy
import work.Constraints
import work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.Logger
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import work.OneTimeWorkRequestBuilder
import workruntime.HeightBreakpoints
import workruntime.WorkManagerImpl
import workspec.DataSerialization
import workspec.WorkSpec
import androidx.media3.datasource.cache.CacheWriter

/**
 * schemaVersion is the only field; migrate is the only code here that reads it, so every other
 * member behaves the same whatever version was passed.
 */
class SessionDatabase(val schemaVersion: Int) : LogStore, DiskCache, Migration, DiagnosticsCallback, i4_2<Any>,
    kotlin.coroutines.f_2, DecodeCallbacks, TemporalQuery<LocalDate?> {

    /**
     * The two mapper arguments are not stored; this delegates with schemaVersion 27, which sends
     * migrate to its else branch.
     */
    constructor(
        entitlementTypeMapper: EntitlementTypeMapper,
        entitlementProductMapper: EntitlementProductMapper
    ) : this(27)

    /**
     * Chooses one migration step by schemaVersion: 9 adds columns to session_table, 10 creates
     * ndk_crashes_table, and any other value checks bugs_table.
     */
    override fun migrate(db: SQLiteDatabase?) {
        when (schemaVersion) {
            9 -> {
                // Each column default is evaluated once when the migration runs, so every existing
                // row gets the SDK level, device model, app version and token of the device at
                // migration time, not of when the session was recorded.
                val deviceInfo =
                    "ALTER TABLE session_table ADD COLUMN os TEXT DEFAULT \"SDK Level ${Build.VERSION.SDK_INT}\""
                execSql(db, deviceInfo)

                val deviceModel =
                    "ALTER TABLE session_table ADD COLUMN device TEXT DEFAULT \"${DeviceInfo.getDeviceModel()}\""
                execSql(db, deviceModel)

                execSql(db,
                    "ALTER TABLE session_table ADD COLUMN sdk_version TEXT DEFAULT \"19.9.1\"")

                val context = AppContextHolder.getApplicationContext()
                // With no application context the interpolation writes the literal text null as
                // the column default.
                val versionName =
                    "ALTER TABLE session_table ADD COLUMN app_version TEXT DEFAULT \"${if (context == null) null else AppInfo.getAppVersion(context)}\""
                execSql(db, versionName)

                // The default is 1 or 0, taken from the crash reporting state at the moment of
                // migration.
                val crashEnabled = "ALTER TABLE session_table ADD COLUMN " +
                        "crash_reporting_enabled INTEGER DEFAULT ${if (CrashReportingState.isCrashReportingEnabled()) 1 else 0}"
                execSql(db, crashEnabled)

                execSql(db,
                    "ALTER TABLE session_table ADD COLUMN sync_status INTEGER DEFAULT 0")

                execSql(db,
                    "ALTER TABLE session_table ADD COLUMN app_token TEXT DEFAULT \"${SettingsManager.getInstance().appToken}\"")

                // An empty JSONArray serializes to "[]", so both key-list columns start as empty
                // JSON arrays.
                val emptyList = JSONArrayInstrumentation.toString(JSONArray())

                execSql(db,
                    "ALTER TABLE session_table ADD COLUMN user_attributes_keys TEXT DEFAULT \"$emptyList\"")

                execSql(db,
                    "ALTER TABLE session_table ADD COLUMN user_events_keys TEXT DEFAULT \"$emptyList\"")

                execSql(db,
                    "ALTER TABLE session_table ADD COLUMN users_page_enabled INTEGER DEFAULT 1")
            }

            10 -> {
                // IF NOT EXISTS makes rerunning this step harmless, and the session_id primary key
                // allows at most one crash row per session.
                val createNdkCrashTable = "CREATE TABLE IF NOT EXISTS " +
                        "ndk_crashes_table ( " +
                        "session_id TEXT PRIMARY KEY," +
                        "crash_stack_trace TEXT," +
                        "temp_server_token TEXT," +
                        "sync_state INTEGER default 0," +
                        "state_file TEXT," +
                        "uuid TEXT DEFAULT NULL)"

                execSql(db, createNdkCrashTable)
            }

            else -> {
                if (db != null) {
                    // An empty or unreadable bugs table is dropped.
                    try {
                        // The query reads every row of bugs_table. If the table is missing, the
                        // query throws and the catch branch drops it instead.
                        val cursor: Cursor? =
                            SQLiteInstrumentation.query(db, "bugs_table", null, null, null, null, null, null)
                        // use closes the cursor even when the count check or the drop throws.
                        cursor.use {
                            if (it == null || it.count <= 0) {
                                SQLiteInstrumentation.execSQL(db, "DROP TABLE IF EXISTS bugs_table")
                            }
                        }
                    } catch (_: Exception) {
                        // DROP TABLE IF EXISTS does not fail when the table is already gone, but
                        // any exception from this call is not caught and leaves migrate.
                        SQLiteInstrumentation.execSQL(db, "DROP TABLE IF EXISTS bugs_table")
                    }
                }
            }
        }
    }

    // Non-null databases go through the New Relic instrumentation.
    private fun execSql(db: SQLiteDatabase?, query: String) {
        if (db == null) {
            db!!.execSQL(query)
        } else {
            SQLiteInstrumentation.execSQL(db, query)
        }
    }

    /**
     * Returns null in two cases: when the entitlement type has no appearance, or when none of its
     * terms matches an available store product. Otherwise it returns one ProductPaywall holding
     * the built products, the optional marketing card, trial eligibility and the known decorators.
     */
    fun createProductPaywall(
        paywallType: PaywallType,
        paywallEntitlementConfigBundle: PaywallEntitlementConfigBundle,
        availableIapProducts: List<ProductDetails>,
        paywallEntitlementPricingOverride: PaywallEntitlementPricingOverride,
        marketingCardResponse: List<MarketingCard>
    ): ProductPaywall? {
        val entitlement = paywallEntitlementConfigBundle.product
        val appearance = EntitlementTypeMapper.toAppearance(entitlement.entitlementType)
        if (appearance == null) {
            return null
        }
        // find the marketing card of this entitlement
        val marketingCard: MarketingCard? =
            marketingCardResponse.firstOrNull { it.entitlementType == entitlement.entitlementType }
        // Both yearly figures come from the entitlement's 1- and 12-cycle terms as a whole, so
        // they are computed once and passed to every product built below.
        val savingYearly = getYearlyDiscountPercent(entitlement, availableIapProducts)
        val amountYearly = getYearlyPriceAmount(entitlement, availableIapProducts)
        // Terms are matched to ProductDetails by productId and keep their original order. A term
        // is dropped when no product matches it or when buildPaywallProduct returns null.
        val products = entitlement.terms.mapNotNull { terms ->
            val entProduct = availableIapProducts.firstOrNull { it.productId == terms.platformData.productId }
            if (entProduct == null) {
                return@mapNotNull null
            }
            val paywallProductConfigBundle = PaywallProductConfigBundle(
                paywallEntitlementConfigBundle.textConfigs,
                paywallEntitlementConfigBundle.benefitConfigs,
                paywallEntitlementConfigBundle.addOnConfig,
                appearance,
                entitlement.productTermsId,
                terms.billingCycle,
                paywallEntitlementConfigBundle.isFeatured,
                amountYearly
            )
            buildPaywallProduct(
                paywallType,
                paywallProductConfigBundle,
                entProduct,
                paywallEntitlementPricingOverride,
                savingYearly
            )
        }
        if (products.isEmpty()) {
            return null
        }
        val marketingContent = marketingCard?.let { PaywallMarketingCard(it.heading, it.body, it.footer) }
        val trialEligible = paywallEntitlementConfigBundle.trialEligible
        // Unrecognised decorator strings map to UNKNOWN and are filtered out, so the paywall only
        // carries known decorators.
        val decorators = entitlement.decorators.map { PaywallDecorator.fromValue(it) }
            .filter { it != PaywallDecorator.UNKNOWN }
        return ProductPaywall(
            entitlement.productTermsId,
            products,
            appearance,
            marketingContent,
            trialEligible,
            decorators
        )
    }

    /**
     * Builds one product: it picks the period, reads base pricing, chooses price texts by the
     * override ordinal, and works out the offer. The offer then yields tags, which drive the
     * placeholders, texts, benefits and add-ons. Returns null only when the product has no base
     * pricing phase.
     */
    private fun buildPaywallProduct(
        paywallType: PaywallType,
        paywallProductConfigBundle: PaywallProductConfigBundle,
        billingProductDetails: ProductDetails,
        paywallEntitlementPricingOverride: PaywallEntitlementPricingOverride,
        savingYearly: Int
    ): PaywallProduct? {
        // Only a billing cycle of exactly 12 counts as yearly; for example, cycles 1, 3 and 6 all
        // become MONTH.
        val subscriptionPeriod =
            if (paywallProductConfigBundle.billingCycle == 12) SubscriptionPeriod.YEAR else SubscriptionPeriod.MONTH

        // Get pricing from product details
        val pricing = ProductDetailsExtensions.basePricingPhase(billingProductDetails)
        val productId = billingProductDetails.productId
        // This searches the phases of every subscription offer and takes the billing period of the
        // first zero-priced phase. It stays null when no phase is free.
        val freeTrialPeriod = billingProductDetails.subscriptionOfferDetails
            ?.flatMap { it.pricingPhases.pricingPhaseList }
            ?.firstOrNull { it.priceAmountMicros == 0L }
            ?.billingPeriod
        if (pricing == null) {
            return null
        }
        val priceMicro = pricing.priceAmountMicros

        // The branch follows the override's ordinal. Ordinals 0 to 2 use the store's formatted
        // price; ordinal 3 uses the PriceOverrides entry for this product, or an empty string when
        // there is none. Any other ordinal throws.
        val localizedPrice: String = when (paywallEntitlementPricingOverride.ordinal) {
            0, 1, 2 -> pricing.formattedPrice
            3 -> PriceOverrides.byProductId[productId]?.formattedPrice ?: ""
            else -> throw UnexpectedBranchException(0)
        }

        // For yearly products the per-month text is the yearly price divided by 12 and formatted
        // in the default locale with the store currency. For example, 119,880,000 micros becomes
        // 119.88, divided by 12 gives 9.99. Monthly products get null.
        val localizedPricePerMonthText: String? = when (paywallEntitlementPricingOverride.ordinal) {
            0, 1, 2 -> if (subscriptionPeriod == SubscriptionPeriod.YEAR) {
                val nf = NumberFormat.getCurrencyInstance()
                nf.currency = Currency.getInstance(pricing.priceCurrencyCode)
                nf.format(priceMicro / 1_000_000.0 / 12)
            } else {
                null
            }
            3 -> if (subscriptionPeriod == SubscriptionPeriod.YEAR) {
                PriceOverrides.byProductId[productId]?.pricePerMonthText
            } else {
                null
            }
            else -> throw UnexpectedBranchException(0)
        }

        // Any override other than NONE builds the offer from OverrideOffers. It uses the trial
        // period found above, or else the default chosen from the subscription period's ordinal,
        // which throws for any other ordinal.
        val offerPricing: OfferPricing = if (paywallEntitlementPricingOverride != PaywallEntitlementPricingOverride.NONE) {
            val defaultPeriod = when (subscriptionPeriod.ordinal) {
                0 -> "P1W"
                1 -> "P1M"
                else -> throw UnexpectedBranchException(0)
            }
            OverrideOffers.create(paywallEntitlementPricingOverride, productId, freeTrialPeriod ?: defaultPeriod)
        } else {
            // Without an override, the store's promotional offer decides: a free phase gives a
            // free trial, a discounted phase gives an introductory offer, and otherwise NoOffer.
            val offer = ProductDetailsExtensions.promotionalOffer(billingProductDetails)
            val noOffer = NoOffer
            if (offer != null) {
                val phases: List<ProductDetails.PricingPhase> = offer.pricingPhases.pricingPhaseList
                // FreeTrialOffer receives the trial period found across all offers, which may come
                // from a different offer than this one.
                if (phases.any { it.priceAmountMicros == 0L }) {
                    FreeTrialOffer(freeTrialPeriod)
                } else {
                    // discountedPricingPhase is given the base price in micros. The intro price is
                    // then converted to whole currency units, and for yearly products it is also
                    // divided by 12 for a per-month text.
                    val introPricing = ProductDetailsExtensions.discountedPricingPhase(billingProductDetails, priceMicro)
                    if (introPricing != null) {
                        val introPrice = introPricing.priceAmountMicros / 1_000_000.0
                        val introFormattedPrice: String = introPricing.formattedPrice
                        val introPricePerMonthText = if (subscriptionPeriod == SubscriptionPeriod.YEAR) {
                            val nf = NumberFormat.getCurrencyInstance()
                            nf.currency = Currency.getInstance(introPricing.priceCurrencyCode)
                            nf.format(introPrice / 12)
                        } else {
                            null
                        }
                        IntroductoryOffer(introPrice, introFormattedPrice, subscriptionPeriod, introPricePerMonthText)
                    } else {
                        noOffer
                    }
                }
            } else {
                noOffer
            }
        }

        // These tags feed resolveTexts, mapBenefits and mapAddOns, so all three see the same offer
        // and period classification.
        val productTags = EntitlementProductMapper.mapProductTags(
            paywallType,
            paywallProductConfigBundle.appearance,
            offerPricing,
            subscriptionPeriod,
            paywallProductConfigBundle.isFeatured
        )
        // price starts as the store price in whole units. The placeholders and texts below are
        // built from this value before any override is applied.
        var price = priceMicro / 1_000_000.0
        val placeholders = EntitlementProductMapper.buildPlaceholders(
            offerPricing,
            paywallProductConfigBundle.billingCycle,
            localizedPrice,
            price,
            localizedPricePerMonthText ?: "",
            paywallProductConfigBundle.productTermsId,
            pricing.priceCurrencyCode,
            savingYearly,
            paywallProductConfigBundle.yearlyAmount
        )
        val texts = EntitlementProductMapper.resolveTexts(paywallProductConfigBundle.textConfigs, placeholders, productTags)
        val title = texts.title
        // Only ordinal 3 replaces the returned price, using the override price or 0.0 when none is
        // found. The placeholders already built keep the store price.
        when (paywallEntitlementPricingOverride.ordinal) {
            0, 1, 2 -> Unit
            3 -> price = PriceOverrides.byProductId[productId]?.price ?: 0.0
            else -> throw UnexpectedBranchException(0)
        }
        val currencyCode: String = pricing.priceCurrencyCode
        // displayPrice is formatted from localizedPrice, so for ordinal 3 it shows the override
        // text, or the result of formatting an empty string.
        val displayPrice = PriceText.formatPrice(localizedPrice)
        val extras = ProductExtras(emptyList(), emptyList())
        val benefits = BenefitMapper.mapBenefits(paywallProductConfigBundle.benefitConfigs, placeholders, productTags)
        val addOns: AddOnDetails = AddOnMapper.mapAddOns(productTags, placeholders, paywallProductConfigBundle.addOnConfig)

        // The returned product always has a null field after the per-month text and an empty list
        // before benefits; only the values computed above vary.
        return PaywallProduct(
            billingProductDetails.productId,
            title,
            price,
            currencyCode,
            displayPrice,
            subscriptionPeriod,
            localizedPricePerMonthText,
            null,
            offerPricing,
            texts.priceLabel,
            texts.description,
            extras,
            emptyList(),
            benefits,
            addOns,
            texts.subtitle,
            texts.footnote,
            texts.disclaimer,
            texts.trialLabel,
            texts.badge,
            texts.cta
        )
    }

    /**
     * The same fixed debug message is logged whatever diagnostic arrives.
     */
    override fun onDiagnosticReceived() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    override fun onResultReceived(resultCode: Int, diagnostics: Any?) {
        // Maps installer result codes to their names; code 9 and any unknown code log an empty
        // message.
        val result = when (resultCode) {
            1 -> {
                "RESULT_INSTALL_SUCCESS"
            }
            2 -> {
                "RESULT_ALREADY_INSTALLED"
            }
            3 -> {
                "RESULT_UNSUPPORTED_ART_VERSION"
            }
            4 -> {
                "RESULT_NOT_WRITABLE"
            }
            5 -> {
                "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            }
            6 -> {
                "RESULT_BASELINE_PROFILE_NOT_FOUND"
            }
            7 -> {
                "RESULT_IO_EXCEPTION"
            }
            8 -> {
                "RESULT_PARSE_EXCEPTION"
            }
            10 -> {
                "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            }
            11 -> {
                "RESULT_DELETE_SKIP_FILE_SUCCESS"
            }
            else -> ""
        }
        when (resultCode) {
            // Codes 6 to 8 are logged as errors with diagnostics as the throwable. For these codes
            // diagnostics must be null or a Throwable, otherwise the cast throws
            // ClassCastException.
            6, 7, 8 -> Log.e("ProfileInstaller", result, diagnostics as Throwable?)
            else -> Log.d("ProfileInstaller", result)
        }
    }

    /**
     * Returns null for a null cursor. Otherwise it reads from the cursor's current position to its
     * end, one UiTrace per row. The cursor is left open, so closing it stays with the caller. A
     * missing column makes getColumnIndexOrThrow throw.
     */
    fun readTracesFromCursor(cursor: Cursor?): ArrayList<UiTrace>? = cursor?.run {
        val traces = ArrayList<UiTrace>()

        while (moveToNext()) {
            val url: String = getString(getColumnIndexOrThrow("url"))
            val startTime = getLong(getColumnIndexOrThrow("start_timestamp_micro"))
            val duration = getLong(getColumnIndexOrThrow("duration_micro"))
            val isFullScreenInt = getInt(getColumnIndexOrThrow("is_full_screen"))
            // Only the stored value 1 counts as full screen; 0 or any other integer gives false.
            val isFullScreen = isFullScreenInt == 1
            val vitalsJson = getString(getColumnIndexOrThrow("vitals_json"))

            val trace = UiTrace(startTime, duration, url, vitalsJson, isFullScreen)

            traces.add(trace)
        }

        traces
    }

    /**
     * Sets sync_status to 2 on each listed session. Each id gets its own update outside any
     * transaction, so an exception partway leaves the earlier rows already changed. An empty list
     * does nothing.
     */
    fun markSessionsSynced(sessionIds: List<String>) {
        for (sessionId in sessionIds) {
            val selectionArgs = arrayOf(sessionId)

            val cv = ContentValues()
            cv.put("sync_status", 2)
            DatabaseManager.getInstance().openDatabase().run {
                try {
                    update("session_table", cv, "session_id = ? ", selectionArgs)
                } finally {
                    synchronized(this) {}
                }
            }
        }
    }

    companion object {
        @JvmField
        var instance: SessionDatabase? = null

        @JvmStatic
        fun deleteSessions(sessionIds: List<String>) {
            for (sessionId in sessionIds) {
                val selectionArgs = arrayOf(sessionId)

                DatabaseManager.getInstance().openDatabase().run {
                    try {
                        delete("session_table", "session_id = ? ", selectionArgs)
                    } finally {
                        synchronized(this) {}
                    }
                }
            }
        }

        @JvmStatic
        fun isNotClassResource(classElement: Path): Boolean {
            val root = ResourceFileSystem.ROOT
            var name = classElement.bytes
            // A forward slash is looked for first; a backslash is used only when the path has no
            // forward slash at all.
            var startIndex = name.lastIndexOf(PathSlashes.SLASH)
            if (startIndex == -1) {
                startIndex = classElement.bytes.lastIndexOf(PathSlashes.BACKSLASH)
            }
            if (startIndex != -1) {
                name = name.substring(startIndex + 1)
            } else if (classElement.volumeLetter() != null && name.size == 2) {
                name = ByteString.EMPTY
            }
            return !name.utf8().endsWith(".class", ignoreCase = true)
        }

        @JvmStatic
        fun resetUnsyncedSessions() {
            val cv = ContentValues()
            cv.put("sync_status", 1)
            DatabaseManager.getInstance().openDatabase().run {
                try {
                    // If update throws before setTransactionSuccessful, endTransaction in the
                    // finally block rolls the change back, so either all matching rows move or
                    // none do.
                    beginTransaction()
                    update("session_table", cv, "sync_status = ? ", arrayOf(0.toString()))
                    setTransactionSuccessful()
                } finally {
                    endTransaction()
                    synchronized(this) {}
                }
            }
        }

        @JvmStatic
        fun computeSizeClasses(size: Long): WindowSizeClass {
            val supportedWidthClasses = WindowWidthSizeClass.DEFAULT_SIZE_CLASSES
            val supportedHeightClasses = WindowHeightSizeClass.DEFAULT_SIZE_CLASSES

            // Calculate new width class.
            val width = DpSizes.getWidth(size)
            if (Dp.compareTo(width, 0f) < 0) {
                throw IllegalArgumentException("Width must not be negative")
            }
            if (supportedWidthClasses.isEmpty()) {
                throw IllegalArgumentException("Must support at least one size class")
            }
            // The first supported breakpoint reached wins, else the last supported one.
            var newWidthClass = 0
            for (candidate in WindowWidthSizeClass.BREAKPOINTS) {
                val value = candidate.value
                if (supportedWidthClasses.contains(WindowWidthSizeClass(value))) {
                    if (Dp.compareTo(width, WidthBreakpoints.minWidthDp(value)) >= 0) {
                        newWidthClass = value
                        break
                    }
                    newWidthClass = value
                }
            }

            // Calculate new height class.
            val heightSizeClasses = WindowHeightSizeClass.DEFAULT_SIZE_CLASSES
            val height = DpSizes.getHeight(size)
            if (Dp.compareTo(height, 0f) < 0) {
                throw IllegalArgumentException("Width must not be negative")
            }
            if (supportedHeightClasses.isEmpty()) {
                throw IllegalArgumentException("Must support at least one size class")
            }
            // The initial 2 survives only if no class in BREAKPOINTS is supported; otherwise the
            // loop overwrites it just as for width.
            var newHeightClass = 2
            for (candidate in WindowHeightSizeClass.BREAKPOINTS) {
                val value = candidate.value
                if (supportedHeightClasses.contains(WindowHeightSizeClass(value))) {
                    if (Dp.compareTo(height, HeightBreakpoints.minHeightDp(value)) >= 0) {
                        newHeightClass = value
                        break
                    }
                    newHeightClass = value
                }
            }
            return WindowSizeClass(newWidthClass, newHeightClass)
        }

        @JvmStatic
        fun buildWorkRequest(job: JobInfo, delayMillis: Long): OneTimeWorkRequest {
            val jsonInputs = LinkedHashMap<String, Any?>()
            // extras and rate_limit_ids are stored as JSON strings, while the other fields keep
            // their own types.
            jsonInputs["action"] = job.action
            jsonInputs["extras"] = job.extras.toJsonString(false)
            jsonInputs["component"] = job.component
            jsonInputs["network_required"] = job.networkRequired
            jsonInputs["min_delay"] = job.minDelay
            jsonInputs["initial_backoff"] = job.initialBackoff
            jsonInputs["conflict_strategy"] = job.conflictStrategy
            jsonInputs["rate_limit_ids"] = JsonValue.wrapOpt(job.rateLimitIds).toJsonString(false)
            val data = Data(jsonInputs)
            DataSerialization.toByteArray(data)
            var request = OneTimeWorkRequestBuilder(AirshipWorker::class.java, 0).addTag("airship").setInputData(data)

            // Exponential backoff, clamped to the allowed delay range.
            val unit = TimeUnit.MILLISECONDS
            val backoffPolicy = BackoffPolicy.EXPONENTIAL
            request.backoffCriteriaSet = true
            val workSpec = request.workSpec
            workSpec.backoffPolicy = backoffPolicy
            // initialBackoff is read as milliseconds, warned about when out of range, and clamped.
            // For example, 5,000 logs the minimum warning and becomes 10,000, while 20,000,000
            // logs the maximum warning and becomes 18,000,000.
            val backoffMillis = unit.toMillis(job.initialBackoff)
            val tag = WorkSpec.TAG
            if (backoffMillis > 18000000L) {
                Logger.get().warning(tag, "Backoff delay duration exceeds maximum value")
            }
            if (backoffMillis < 10000L) {
                Logger.get().warning(tag, "Backoff delay duration less than minimum value")
            }
            workSpec.backoffDelayDuration = RangeUtils.coerceIn(backoffMillis, 10000L, 18000000L)

            val defaultNetworkRequest = NetworkRequestCompat.DEFAULT
            // Network is required only when the job asks for it. Every other constraint flag is
            // false, and both -1 values are fixed.
            val networkType = if (job.networkRequired) NetworkType.CONNECTED else NetworkType.NOT_REQUIRED
            val networkRequest = NetworkRequestCompat(null)
            request = request.setConstraints(
                Constraints(networkRequest, networkType, false, false, false, false, -1L, -1L, emptySet())
            )

            // A zero or negative delay adds no initial delay, so the work can run as soon as its
            // constraints allow.
            if (delayMillis > 0L) {
                request.setInitialDelay(delayMillis, unit)
            }

            return request.build()
        }

        @JvmStatic
        fun getYearlyPriceAmount(
            product: PaywallRemoteProduct,
            products: List<ProductDetails>
        ): Double? {
            val monthlyProduct = products.firstOrNull { details ->
                val monthlyTerm = product.terms.firstOrNull { it.billingCycle == 1 }
                details.productId == monthlyTerm?.platformData?.productId
            } ?: return null
            val pricing = ProductDetailsExtensions.basePricingPhase(monthlyProduct) ?: return null
            val monthlyPriceMicros = pricing.priceAmountMicros
            return monthlyPriceMicros / 1_000_000.0 * 12
        }

        @JvmStatic
        fun getYearlyDiscountPercent(
            product: PaywallRemoteProduct,
            products: List<ProductDetails>
        ): Int {
            val yearlyTerm = product.terms.firstOrNull { it.billingCycle == 12 }
            val yearlyId = yearlyTerm?.platformData?.productId
            val yearlyProduct = products.firstOrNull { it.productId == yearlyId } ?: return 0
            val yearlyPricing = ProductDetailsExtensions.basePricingPhase(yearlyProduct) ?: return 0
            val yearlyPriceMicros = yearlyPricing.priceAmountMicros

            // First check if yearly has an intro offer
            val introPriceMicros =
                ProductDetailsExtensions.discountedPricingPhase(yearlyProduct, yearlyPriceMicros)?.priceAmountMicros

            // Without a discounted yearly phase, the comparison falls back to the monthly
            // product's base price.
            if (introPriceMicros == null) {
                // Fall back to regular monthly product price for comparison
                val monthlyTerm = product.terms.firstOrNull { it.billingCycle == 1 }
                val monthlyId = monthlyTerm?.platformData?.productId
                val monthlyProduct = products.firstOrNull { it.productId == monthlyId } ?: return 0
                val monthlyPricing = ProductDetailsExtensions.basePricingPhase(monthlyProduct) ?: return 0
                return calculateSavingsPercent(
                    monthlyPriceMicros = monthlyPricing.priceAmountMicros.toDouble(),
                    yearlyPriceMicros = yearlyPriceMicros.toDouble()
                )
            }

            val introPrice = introPriceMicros.toDouble()
            val regularPrice = yearlyPriceMicros.toDouble()
            // The percentage is (regular − intro) / regular, rounded half-up to 4 decimals, times
            // 100 and truncated. For example, regular 100,000,000 and intro 50,000,000 give 0.5000
            // → 50. A zero or negative intro price returns 0.
            if (introPrice > 0 && regularPrice > 0) {
                val regular = BigDecimal(regularPrice.toString())
                val difference = regular.subtract(BigDecimal(introPrice.toString()))
                val ratio = difference.divide(regular, 4, RoundingMode.HALF_UP)
                val hundred = BigDecimal.valueOf(100)
                val percentage = ratio.multiply(hundred)
                val percent = percentage.toInt()
                if (percent > 0) {
                    return percent
                }
            }
            return 0
        }

        /**
         * Compares twelve monthly payments with the yearly price. For example, 10,000,000 and
         * 100,000,000 micros give a total of 120,000,000 and savings of 20,000,000; 0.1667 × 100 =
         * 16.67 truncates to 16. A yearly price at or above the total returns 0.
         */
        private fun calculateSavingsPercent(monthlyPriceMicros: Double, yearlyPriceMicros: Double): Int {
            if (monthlyPriceMicros <= 0 || yearlyPriceMicros <= 0) return 0

            val monthlyPrice = BigDecimal(monthlyPriceMicros.toString())
            val yearlyPrice = BigDecimal(yearlyPriceMicros.toString())
            val twelve = BigDecimal.valueOf(12)
            val hundred = BigDecimal.valueOf(100)

            val monthlyTotal = monthlyPrice.multiply(twelve)
            val savings = monthlyTotal.subtract(yearlyPrice)
            val percentage = savings.divide(monthlyTotal, 4, RoundingMode.HALF_UP)
                .multiply(hundred)

            return percentage.toInt().takeIf { it > 0 } ?: 0
        }

        @JvmStatic
        @Throws(SchedulerException::class)
        fun scheduleWork(context: Context, job: JobInfo, delayMillis: Long) {
            try {
                val workRequest = buildWorkRequest(job, delayMillis)
                // Conflict strategy 0 replaces, 1 appends or replaces, and any other value keeps
                // the work already queued.
                val conflictStrategy = when (job.conflictStrategy) {
                    0 -> ExistingWorkPolicy.REPLACE
                    1 -> ExistingWorkPolicy.APPEND_OR_REPLACE
                    else -> ExistingWorkPolicy.KEEP
                }

                // The unique name joins component and action, so component c with action a becomes
                // c:a. Jobs sharing that pair are resolved by the conflict policy above.
                val workName = "${job.component}:${job.action}"
                WorkManagerImpl.getInstance(context).enqueueUniqueWork(workName, conflictStrategy, workRequest)
            } catch (e: Exception) {
                throw SchedulerException("Failed to schedule job", e)
            }
        }
    }

    /**
     * The decode, log and cache hooks below do nothing: writes are dropped, readLog returns null
     * and get returns null, so callers see an empty store.
     */
    override fun onBitmapDecoded(bitmap: Bitmap?, bitmapPool: BitmapPool?) = Unit

    override fun writeLog(timestamp: Long, message: String?) = Unit
    override fun clear() = Unit
    override fun closeLog() = Unit

    override fun readLog(): String? = null

    /**
     * Returns a date only when the temporal supports EPOCH_DAY, passing that day count to
     * LocalDate.ofEpochDay; anything else gives null rather than throwing.
     */
    override fun queryFrom(temporal: TemporalAccessor): LocalDate? =
        if (temporal.isSupported(ChronoField.EPOCH_DAY)) {
            LocalDate.ofEpochDay(temporal.getLong(ChronoField.EPOCH_DAY))
        } else {
            null
        }

    override fun get(key: Key?): File? {
        return null
    }

    override fun put(key: Key?, writer: CacheWriter?) {}

    /**
     * Each call returns a new r4_2 built with 16.
     */
    override fun call(): m4_2<Any> {
        return r4_2<Any>(16)
    }

}
