package app.ui

typealias UrlFormatter = (String) -> String

fun UrlFormatter(isEmail: Boolean): UrlFormatter = { value ->
    if (isEmail) {
        "mailto:$value"
    } else {
        when {
            value.startsWith("http://") -> value
            value.startsWith("https://") -> value
            else -> "https://$value"
        }
    }
}

val emailFormatter: UrlFormatter = UrlFormatter(isEmail = true)

/** Ensures a URL has a scheme, prepending "https://" if missing. */
val urlFormatter: UrlFormatter = UrlFormatter(isEmail = false)
