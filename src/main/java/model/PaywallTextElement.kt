/*
 * A piece of the paywall's offer text, as the paywall's annotated-string builder walks it.
 */
package model

enum class PaywallTextElement {
    PARAGRAPH_BREAK,
}
