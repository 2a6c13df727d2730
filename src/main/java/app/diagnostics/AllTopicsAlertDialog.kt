/*
 * The all-topics screen's alert over a pending pick (app.collections.AllTopicsViewModel's
 * topicsAlertDialog): its two answers, leaving without saving and saving.
 */
package app.diagnostics

class AllTopicsAlertDialog(
    val onDismiss: () -> Unit,
    val onConfirm: () -> Unit,
)
