/*
 * The format of an article's lead: what the article opens with.
 */
package app.entitlement.ui

enum class LeadFormat {
    DEFAULT,
    PODCAST,
    VIDEO,
    INTERACTIVE,
}
