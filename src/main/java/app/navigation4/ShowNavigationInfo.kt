/*
 * Where a show page stands for analytics: the page type, the show's brand, slug and title, and
 * the id of this page view, which the page's sponsorship events carry.
 */
package app.navigation4

data class ShowNavigationInfo(
    val pageType: String,
    val brand: String?,
    val slug: String?,
    val title: String,
    val id: String,
)
