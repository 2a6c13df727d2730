/*
 * Function-typed selectors over untyped input: one checks that a String is not blank, one picks
 * the event id or else the interest id, and one picks the interest description.
 */
package app.entitlements.model

import app.insider.model.InterestWithEvent

internal fun interface EventFieldSelector : (Any?) -> Any? {

  companion object {
    val notBlankCheck = EventFieldSelector { return@EventFieldSelector !(it as String).isBlank() }

    val textSelector = EventFieldSelector {
      val info = it as InterestWithEvent
      info.event?.id ?: info.interest.id
    }

    val urlSelector = EventFieldSelector { return@EventFieldSelector (it as InterestWithEvent).interest.description }
  }

  override fun invoke(eventParams: Any?): Any?
}
