/*
 * Where on a page a sponsor slot stands; the show page has one.
 */
package app.sponsorship.slots

enum class SponsorshipPlacement {
    ShowPage,
}
