package app.graphql

/**
 * A rich topic's identity, as the tag query selects it: only its url, which may be null.
 */
data class IdentityModel(
    val url: String?,
)
