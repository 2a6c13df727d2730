package app.foryou

/**
 * Where a sponsorship banner came from: the content management system, an ad served by Google
 * Ad Manager, or the insider events feed.
 */
enum class SponsorshipSource {
    CMS,
    GAM,
    INSIDER,
}
