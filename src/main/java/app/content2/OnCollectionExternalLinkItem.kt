/*
 * External link collection item: a required URL plus optional overrides.
 */
package app.content2

data class OnCollectionExternalLinkItem(
    val url: String,
    val overrides: OverridesWrapper?
)
