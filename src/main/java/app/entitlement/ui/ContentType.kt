/*
 * The kind of content a teaser stands for.
 */
package app.entitlement.ui

enum class ContentType {
    ARTICLE,
    PODCAST,
    VIDEO,
    INTERACTIVE,
    WEB_PAGE,
}
