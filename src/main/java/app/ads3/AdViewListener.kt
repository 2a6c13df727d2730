/*
 * Logs Ad Manager lifecycle callbacks under a tag chosen by variant. Variants 0 and 2 log every
 * event under "AdView". Variant 8 logs only load success and failure, under "ArticleAdDemo". Any
 * other variant logs nothing.
 */
package app.ads3

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import logging.Logger2
import logging.Logger3

class AdViewListener(
    private val variant: Int
): AdListener() {
    /**
     * This is recomputed on every access and sets the tag on the shared Logger3.logger, so that
     * tag stays for other users of the logger. An unknown variant returns the logger with its tag
     * unchanged.
     */
    private val logger: Logger2
        get() {
            val tag = when (variant) {
                8 -> "ArticleAdDemo"
                0, 2 -> "AdView"
                else -> return Logger3.logger
            }
            return Logger3.logger.apply { setTag(tag) }
        }

    override fun onAdClosed() {
        when (variant) {
            0, 2 -> {
                logger.info("Ad closed")
            }
        }
    }

    override fun onAdImpression() {
        when (variant) {
            0, 2 -> {
                logger.info("Ad onAdImpression triggered ")
            }
        }
    }

    override fun onAdFailedToLoad(adError: LoadAdError) {
        when (variant) {
            8 -> {
                // The error code, domain and message are all logged so that a variant 8 failure
                // can be told apart.
                logger.error("Interscroller onAdFailedToLoad — code=${adError.code} domain=${adError.domain} msg=${adError.message}")
            }
            0, 2 -> {
                // The message is passed as a format argument, unlike the interpolated variant 8
                // string.
                logger.info("Ad failed to load: %s", adError.message)
            }
        }
    }

    override fun onAdLoaded() {
        when (variant) {
            8 -> {
                logger.info("Interscroller onAdLoaded — adId=AD_UNIT_ID_ARTICLE formatId=FORMAT_ID")
            }
            0, 2 -> {
                logger.info("Ad loaded successfully")
            }
        }
    }

    override fun onAdOpened() {
        when (variant) {
            0, 2 -> {
                logger.info("Ad opened")
            }
        }
    }

    override fun onAdClicked() {
        when (variant) {
            0, 2 -> {
                logger.info("Ad clicked")
            }
        }
    }
}
