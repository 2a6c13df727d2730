/*
 * Logs the lifecycle callbacks of an ad view to Logger.tree, with variant choosing the tag and
 * which events get reported. Variants 0 and 2 report all six overridden callbacks at info level
 * under "AdView". Variant 8 reports only load success and failure, under "ArticleAdDemo". Any
 * other variant logs nothing.
 */
package ads.demo

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import app.logging.Logger

// ─── AdLoader callback ────────────────────────────────────────────────────────

/** Logs AdView lifecycle events; [variant] selects which events are logged and under which tag. */
class AdViewListener(val variant: Int) : AdListener() {

  override fun onAdLoaded() {
    when (variant) {

      // AdViewFactory passes 0 for the home unit and 2 for the weekly unit, so both demo screens
      // end up in this branch.
      0, 2 -> {
        val log = Logger.tree
        log.tag("AdView")
        log.info("Ad loaded successfully")
      }

      // AdViewFactory never passes 8. The messages for this variant embed fixed ids rather than
      // reading them from the view.
      8 -> {
        val log = Logger.tree
        log.tag("ArticleAdDemo")
        log.info("Interscroller onAdLoaded — adId=/0000/example-app/article/technology formatId=00000000")
      }
    }
  }

  override fun onAdFailedToLoad(adError: LoadAdError) {
    when (variant) {
      0,
      2 -> {
        val log = Logger.tree
        log.tag("AdView")
        // Only the message is logged, through a %s placeholder at info level. Variant 8 below also
        // logs the code and domain, and at error level.
        log.info("Ad failed to load: %s", adError.message)
      }

      8 -> {
        val log = Logger.tree
        log.tag("ArticleAdDemo")
        log.error(
          "Interscroller onAdFailedToLoad — code=${adError.code} domain=${adError.domain} msg=${adError.message}"
        )
      }
    }
  }

  override fun onAdClicked() {
    // Click, close, impression and open events are logged only for variants 0 and 2; variant 8
    // falls through silently here.
    when (variant) {
      0,
      2 -> {
        val log = Logger.tree
        log.tag("AdView")
        log.info("Ad clicked")
      }
    }
  }

  override fun onAdClosed() {
    when (variant) {
      0,
      2 -> {
        val log = Logger.tree
        log.tag("AdView")
        log.info("Ad closed")
      }
    }
  }

  override fun onAdImpression() {
    when (variant) {
      0,
      2 -> {
        val log = Logger.tree
        log.tag("AdView")
        log.info("Ad onAdImpression triggered ")
      }
    }
  }

  override fun onAdOpened() {
    when (variant) {
      0,
      2 -> {
        val log = Logger.tree
        log.tag("AdView")
        log.info("Ad opened")
      }
    }
  }
}
