/*
 * Consent dialog state carrying the view to attach, compared by value.
 */
package app.consent.events

import android.view.View

data class AttachConsentView(val view: View) : ConsentDialogState()
