/*
 * Implements a zero-argument function so each dialog option can be handed over as a click
 * callback, with one instance per option, chosen by its index.
 */
package app.main

import app.dialog.AlertDialogController

/**
 * Dialog action selected by [caseIndex]: some actions first hand an event to [owner],
 * every action then dismisses the alert dialog.
 */
private class ActionInvoker(
  private val caseIndex: Int,
  private val owner: MainActivityViewModel
) : () -> Unit {
  override fun invoke() {
    // Only cases 0, 6 and 8 report an analytics event; every other index, including unknown ones,
    // just dismisses.
    when (caseIndex) {
      0 -> {
        // Reporting comes first, so the event is sent even if the cast below throws.
        owner.reportAnalyticsEvent(AdFreeDialogOptionSelected)
        (owner.alertDialogManager as AlertDialogController).dismiss()
      }
      1 -> {
        (owner.alertDialogManager as AlertDialogController).dismiss()
      }
      2 -> {
        (owner.alertDialogManager as AlertDialogController).dismiss()
      }
      3 -> {
        (owner.alertDialogManager as AlertDialogController).dismiss()
      }
      4 -> {
        (owner.alertDialogManager as AlertDialogController).dismiss()
      }
      5 -> {
        (owner.alertDialogManager as AlertDialogController).dismiss()
      }
      6 -> {
        owner.reportAnalyticsEvent(GooglePlayErrorDialogOptionSelected)
        (owner.alertDialogManager as AlertDialogController).dismiss()
      }
      7 -> {
        (owner.alertDialogManager as AlertDialogController).dismiss()
      }
      8 -> {
        // Unlike the other two events, this one is built as a new instance on every call.
        owner.reportAnalyticsEvent(SubHDFreeOptionSelected())
        (owner.alertDialogManager as AlertDialogController).dismiss()
      }
      else -> {
        (owner.alertDialogManager as AlertDialogController).dismiss()
      }
    }
  }
}
