/*
 * Reads the insider FAQ list, possibly null, from a CymeDexUiState through get.
 */
package app.insider2

import app.insider2.CymeDexUiState

private object InsiderFaqProperty {
    fun get(receiver: CymeDexUiState): List<*>? {
        return receiver.insiderFaq
    }
}
