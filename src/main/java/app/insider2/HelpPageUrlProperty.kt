/*
 * Exposes a CymeDexUiState's help page URL, which may be null, through get.
 */
package app.insider2

import app.insider2.CymeDexUiState

private object HelpPageUrlProperty {
    fun get(receiver: CymeDexUiState): String? {
        return receiver.helpPageUrl
    }
}
