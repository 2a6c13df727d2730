/*
 * How far the link resolver (DeepLinkRouter) got with the latest link: not asked yet, resolving,
 * resolved into a route, or failed with an error route.
 */
package app.deeplink

enum class ResolveState {
    NONE,
    IN_PROGRESS,
    RESOLVED,
    ERROR,
}
