/*
 * Whether a link leads off the publication's own site (its hosts, or a relative path). The
 * publication's hosts are those of app.articles.ArticleUrlMatcher, which is out of the build.
 */
package links

private val siteUrl = Regex(
    "^(https?:\\/\\/((www|dev|stage|espresso|.*\\.espresso|1843|myaccount)\\.)?publisher.example/|\\/)",
    RegexOption.MULTILINE,
)

/** True when the address is on no host of the site. */
fun String.isExternalUrl(): Boolean = !siteUrl.containsMatchIn(this)
