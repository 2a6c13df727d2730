/*
 * How an article of the weekly-in-brief product is rendered: the plain TWIB layout, or the full
 * TWIB 2.0 layout, which also shows the article's audio bar.
 */
package app.renrobex

enum class TwibRenderType {
    TWIB,
    TWIB_20_FULL,
}
