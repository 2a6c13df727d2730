/*
 * Holds a response type name alongside its parsed CTA fragment.
 */
package app.content2

data class Cta8(
    val `__typename`: String,
    val ctaFragment: CtaFragment
)
