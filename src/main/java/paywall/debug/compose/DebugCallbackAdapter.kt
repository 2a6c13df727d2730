/*
 * Implements one callback type that many call sites can share: the index fixed at construction
 * picks a branch that casts the incoming argument, usually wraps it in an event or value type, and
 * forwards it to call. Every branch returns Unit except index 7, which returns its argument. A
 * wrong argument type throws ClassCastException. A null call throws NullPointerException in every
 * branch except 28. Any index outside 0 to 28, including negatives, falls to the last branch.
 */
package paywall.debug.compose

import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.findRootCoordinates
import app.account.AccountEntitlementStatus
import app.chapters.ChapterEvent
import app.content.FocusState
import app.events.StringEvent
import app.home.ContinueListeningEpisodeCardClicked
import app.home.InsiderSponsorshipBannerViewed
import app.home.QuickLinkClicked
import app.iap.IapEntitlementResult
import app.paywall.lambdas.UpdateDiscountAndOffer
import app.paywall.lambdas.UpdateEditorMode
import app.paywall.lambdas.UpdateEditorText
import app.paywall.lambdas.UpdateSelectedIndex
import app.pdfviewer.PageLinkTapped
import app.pricing.EntitlementPricing
import app.storage.SqlStatement
import symeza.SymeZa

// Shared callback: [index] selects how the argument is turned into the value passed to [call].
class DebugCallbackAdapter(
  val call: ((Any?) -> Any?)?,
  val index: Int,
) : (Any?) -> Any? {
  override fun invoke(arg: Any?): Any? =
      when (index) {
    // Indexes 0 to 3 only check that the argument is a Boolean and then always send their fixed
    // account status, whether the box was checked or unchecked.
    0 -> {
    arg as Boolean
    call!!(AccountEntitlementStatus.REGISTERED)
    Unit
  }
    1 -> {
    arg as Boolean
    call!!(AccountEntitlementStatus.ESPRESSO)
    Unit
  }
    2 -> {
    arg as Boolean
    call!!(AccountEntitlementStatus.PODCAST)
    Unit
  }
    3 -> {
    arg as Boolean
    call!!(AccountEntitlementStatus.FULL_DIGITAL_ACCESS)
    Unit
  }
    // The Boolean is ignored here too, and the result sent is always IapEntitlementResult.NONE.
    4 -> {
    arg as Boolean
    call!!(IapEntitlementResult.NONE)
    Unit
  }
    5 -> {
    call!!(arg as EntitlementPricing)
    Unit
  }
    6 -> {
    call!!(StringEvent(arg as String))
    Unit
  }
    // Forwards the argument unchanged and, unlike the other branches, returns it instead of Unit.
    7 -> {
    call!!(arg)
    arg
  }
    8 -> {
    call!!(UpdateEditorMode(arg as String))
    Unit
  }
    9 -> {
    call!!(UpdateEditorText(arg as String))
    Unit
  }
    10 -> {
    call!!(UpdateDiscountAndOffer(arg as String))
    Unit
  }
    11 -> {
    call!!(UpdateSelectedIndex(arg as Int))
    Unit
  }
    12 -> {
    call!!(arg as ChapterEvent)
    Unit
  }
    13 -> {
    call!!(arg as ChapterEvent)
    Unit
  }
    14 -> {
    call!!(arg as Int)
    Unit
  }
    15 -> {
    call!!(arg as Int)
    Unit
  }
    16 -> {
    call!!(arg as String)
    Unit
  }
    17 -> {
    call!!(SymeZa(arg as SqlStatement))
    Unit
  }
    18 -> {
    call!!(arg as String)
    Unit
  }
    19 -> {
    call!!(arg as String)
    Unit
  }
    20 -> {
    call!!(arg as String)
    Unit
  }
    21 -> {
    call!!(arg as String)
    Unit
  }
    22 -> {
    call!!(arg as String)
    Unit
  }
    23 -> {
    call!!(arg as String)
    Unit
  }
    24 -> {
    call!!(arg as String)
    Unit
  }
    25 -> {
    call!!(ContinueListeningEpisodeCardClicked(arg as String))
    Unit
  }
    26 -> {
    call!!(InsiderSponsorshipBannerViewed(arg as String))
    Unit
  }
    // Only the contentId of the focus state is passed on, wrapped as a quick link click.
    27 -> {
    val it = arg as FocusState
    call!!(QuickLinkClicked(it.contentId))
    Unit
  }
    // Sends the node's bounding box in root coordinates, clipped by its ancestors; with a null
    // call nothing is sent and no exception is thrown.
    28 -> {
    val coords = arg as LayoutCoordinates
    call?.invoke(coords.findRootCoordinates().localBoundingBoxOf(coords, true))
    Unit
  }
    else -> {
    call!!(PageLinkTapped(arg as String))
    Unit
  }
  }
}
