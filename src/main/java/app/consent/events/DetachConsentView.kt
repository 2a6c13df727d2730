/*
 * Consent dialog state carrying the view to detach, compared by value.
 */
package app.consent.events

import android.view.View

data class DetachConsentView(val view: View) : ConsentDialogState()
