/*
 * The members that R8 merged into the paywall entitlement mapper (app/buildqueue/PaywallMapper.kt)
 * from other classes: an image, a view session and a key factory callback, an analytics event
 * mapper, and helpers of the announcements store, experiment groups, clock, slugs, For You tabs,
 * article layouts and interpolation. They were moved here from that file, which keeps the mapper;
 * nothing calls them and their types stand nowhere or out, so this file stays out of the build.
 */
package app.buildqueue

import android.content.SharedPreferences
import android.graphics.Bitmap
import app.content.article.ArticleType
import app.billing.ProductPricing
import app.callbacks.PaywallCallback
import app.core3.MediaCoordinator
import app.entitlement.ui.LeadFormat
import app.events.EventRecord
import experiments.ExperimentGroup
import app.feedback2.PurchaseCallback
import app.filter.Candidate
import app.image.ImageSource
import app.layout.ArticleLayout
import paywall.entitlement.PaywallSubscriptionOffersState
import app.overrides.PricingOverrides
import app.pageview.TrackedEvent
import app.paywall.config.PaywallEntitlementConfigBundle
import app.paywall.config.PaywallProductConfigBundle
import app.paywall4.Discount
import app.paywall4.EntitlementFlag
import app.paywall4.EntitlementType
import app.paywall4.FreeTrial
import app.paywall4.NoneObject
import app.paywall4.PaymentTerm
import app.paywall4.PaywallEntitlement
import app.paywall4.PaywallEntitlementProduct
import app.paywall4.PaywallMarketingCardContent
import app.paywall4.PaywallType
import app.paywall4.ProductHighlights
import app.core7.PaywallViewListener
import app.paywallview.ViewSession
import prefs2.TabType
import app.products.ProductListener
import app.result.IllegalInitException
import app.serialization2.PaywallMarketingCardResponse
import app.time.Timestamp
import io.reactivex.internal.functions.PaywallEntitlementMapper
import io.reactivex.internal.functions.SdkBridge
import io.reactivex.internal.operators.observable.PaywallAndSurveyHelper
import io.talbelia.internal.functions.ReadQueueHelper
import app.util12.MiscUtils
import com.android.billingclient.api.ProductDetails
import com.priraro.liskov.core.model.paywall.v2.PaywallRemoteProduct
import com.priraro.liskov.core.model.paywall.v2.PaywallRemoteProductTerm
import com.priraro.liskov.core.model.paywall.v2.ProductPlatformData
import io.reactivex.functions.BiFunction
import paywall.pricing.ProductCatalog
import java.math.BigDecimal
import java.math.RoundingMode
import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.Provider
import java.text.NumberFormat
import java.time.Clock
import java.time.Instant
import java.util.Arrays
import java.util.Currency
import java.util.Locale

class PaywallMapper() : ProductListener<Candidate>, PurchaseCallback, PaywallCallback<KeyFactory>,
        PaywallViewListener, BiFunction<TrackedEvent, Int, EventRecord> {

    override fun isAccepted(productDetails: Candidate): Boolean {
        // Every candidate passes.
        return true
    }

    override fun onBitmapReady(productDetails: Bitmap, productImage: ImageSource) {
    }

    override fun onCleared() {
    }

    override fun onSessionEnded(productBitmap: ViewSession) {
        // Ending the view session finishes it here.
        productBitmap.finish()
    }

    override fun onSessionStarted(productDetails: ViewSession) {
    }

    /**
     * Copies the event's fields and appends the count as the last field.
     */
    override fun apply(event: TrackedEvent, count: Int): EventRecord {
        return EventRecord(
            event.name,
            event.properties,
            event.clientInfo,
            event.viewId,
            event.context,
            event.time,
            count
        )
    }

    @Throws(NoSuchAlgorithmException::class)
    override fun createInstance(algorithm: String, provider: Provider?): KeyFactory {
        // A null provider falls back to the highest-priority installed provider for the algorithm.
        if (provider == null) {
            return KeyFactory.getInstance(algorithm)
        }
        return KeyFactory.getInstance(algorithm, provider)
    }

    companion object {
        @JvmField
        var INSTANCE: PaywallMapper? = null

        @JvmStatic
        fun getInstance(): PaywallMapper? {
            // Created on first call and reused afterwards. INSTANCE is public and can be replaced
            // directly.
            if (INSTANCE == null) {
                INSTANCE = PaywallMapper()
            }
            return INSTANCE
        }

        @JvmStatic
        fun setAnnouncementsLastFetchTime(announcements_last_fetch_time: Long) {
            // Silently does nothing when there is no coordinator or its secondary is not an
            // editor. apply() writes asynchronously.
            if (MediaCoordinator.getInstance() != null) {
                val secondary: SharedPreferences.Editor? =
                        MediaCoordinator.getInstance()?.secondary as SharedPreferences.Editor?
                if (secondary != null) {
                    val to_KEY_ANNOUNCEMENTS_LAST_FETCH_TIME: String =
                            "announcements_last_fetch_time"
                    secondary.putLong(to_KEY_ANNOUNCEMENTS_LAST_FETCH_TIME, announcements_last_fetch_time)
                    secondary.apply()
                }
            }
        }

        @JvmStatic
        fun findByValue(value: String): ExperimentGroup? {
            for (experimentGroupEnum in ExperimentGroup.values()) {
                if ("holdout" == value) {
                    return experimentGroupEnum
                }
            }
            return null
        }

        @JvmStatic
        fun now(): Timestamp {
            // Always read from the UTC system clock, independent of the device time zone.
            val baseInstant: Instant = Clock.systemUTC().instant()
            return Timestamp(baseInstant)
        }

        @JvmStatic
        fun toSlug(s: String?): String {
            val str = "-"
            if (s == null) {
                return ""
            }
            // Example: "  Rock & Roll  " becomes "rock-and-roll". Runs of whitespace collapse to
            // one hyphen, other punctuation is kept, and null becomes "".
            val lowerCase = s.trim().lowercase(Locale.ROOT)
            val replaced = lowerCase.replace("&", "and")
            return Regex("\\s+").replace(replaced, str)
        }

        @JvmStatic
        fun findTabByName(tabString: String): TabType? {
            for (tab in TabType.all) {
                // Case-insensitive. The first match in TabType.all order wins.
                if (tab.label.equals(tabString, ignoreCase = true)) {
                    return tab
                }
            }
            return null
        }

        @JvmStatic
        fun resolveArticleType(
            articleType: ArticleType?,
            leadFormat: LeadFormat?,
            metaCrumbs: String?,
            hasPodcast: Boolean,
        ): ArticleLayout {
            val isInteractive = metaCrumbs?.let {
                ArticleLayout.INTERACTIVE_PATTERN.matcher(it).find()
            } ?: false
            // Article types take precedence over lead format, so a TWIB type with a video lead
            // still gets its TWIB layout.
            if (articleType == ArticleType.TWIB_GOBBET) {
                return ArticleLayout.GOBBET_ARTICLE
            }
            if (articleType == ArticleType.TWIB_CHUNK) {
                return ArticleLayout.CHUNK_ARTICLE
            }
            if (articleType == ArticleType.TWIB_ZINGER) {
                return ArticleLayout.QUOTE_ARTICLE
            }
            if (leadFormat == LeadFormat.VIDEO) {
                return ArticleLayout.VIDEO_ARTICLE
            }
            // A podcast lead without a podcast falls through to the interactive or standard
            // layout.
            if (leadFormat == LeadFormat.PODCAST && hasPodcast) {
                return ArticleLayout.PODCAST_ARTICLE
            }
            // The interactive layout is chosen by the lead format or by the pattern in metaCrumbs.
            // A null metaCrumbs counts as not interactive.
            return if (leadFormat == LeadFormat.INTERACTIVE || isInteractive) {
                ArticleLayout.INTERACTIVE_ARTICLE
            } else {
                ArticleLayout.STANDARD_ARTICLE
            }

        }

        // Piecewise-linear lookup of |x| in the sorted xValues, mirrored for negative x;
        // past the last point the last ratio y/x is extrapolated.
        @JvmStatic
        fun interpolate(x: Float, xValues: FloatArray, yValues: FloatArray): Float {
            val absX: Float = Math.abs(x)
            val fluff = Math.signum(x)

            // Binary search needs xValues sorted ascending; yValues must be at least as long. An
            // empty xValues falls into the past-the-end branch and throws on index -1.
            val i: Int = Arrays.binarySearch(xValues, absX)
            if (i >= 0) {
                // An exact hit returns the stored y with x's sign. At x = 0 signum is 0, so the
                // result is always 0 (or -0).
                return yValues[i] * fluff
            }

            val insertion: Int = -(i + 1)
            // Past the last point, the ratio uses the signed x, so the sign is kept without fluff.
            // Example: xValues [1, 2], yValues [10, 30], x = 4 gives 30 / 2 * 4 = 60.
            if (insertion - 1 >= xValues.size - 1) {
                val lastX = xValues[xValues.size - 1]
                val lastY = yValues[xValues.size - 1]
                return if (lastX != 0F) lastY / lastX * x else 0F
            }

            val x1: Float
            val x2: Float
            val y1: Float
            val y2: Float

            // Below the first point, (0, 0) acts as the lower end. With the same tables, x = 0.5
            // gives 5.
            if (insertion - 1 == -1) {
                x1 = 0F
                y1 = 0F
                x2 = xValues[0]
                y2 = yValues[0]
            } else {
                x1 = xValues[insertion - 1]
                x2 = xValues[insertion]
                y1 = yValues[insertion - 1]
                y2 = yValues[insertion]
            }

            // Between points, with the same tables, x = -1.5 has insertion 1 and t = 0.5, giving
            // 20, then -20 after the sign. Clamping t to 0..1 keeps rounding from leaving the
            // segment.
            val t = if (x2 == x1) 0F else ((absX - x1) / (x2 - x1))
            val ct = Math.min(1F, t)

            return (y1 + ((y2 - y1) * Math.max(0F, ct))) * fluff
        }
    }
}
