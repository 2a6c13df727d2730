/*
 * Links into the shorts (vertical video) feed, on the web or in the app's own scheme, for
 * example https://site/shorts or app://shorts/abc.
 */
package app.deeplinks

object ShortsDeepLinkPattern {
    val regex = Regex("(?:https?://[^/]+/(?:[^?#]*/)?|[a-z][a-z0-9.+-]*://)shorts(?:[/?#].*)?", RegexOption.IGNORE_CASE)
}
