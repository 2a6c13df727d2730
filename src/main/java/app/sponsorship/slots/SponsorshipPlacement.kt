/*
 * Where on a page a sponsor slot stands, with its id (the slot's view model key and ad request id)
 * and the page's name (as the page's sponsorship logs name it); the show page has one.
 */
package app.sponsorship.slots

enum class SponsorshipPlacement(val id: String, val pageName: String) {
    ShowPage("show_page", "Show page"),
}
