/*
 * Property reference to CymeDexUiState.insiderFaq, usable as a getter function.
 */
package cymedex

internal val insiderFaqProperty = CymeDexUiState::insiderFaq
