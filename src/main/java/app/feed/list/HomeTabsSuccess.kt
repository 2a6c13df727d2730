/*
 * Carries loaded home tab data as a successful home state part.
 */
package app.feed.list

import feature.toc.Titled as HomeTabData

data class HomeTabsSuccess(val homeTabData: List<HomeTabData>) : HomeStatePart() {
    override fun toString(): String = "Success(homeTabData=$homeTabData)"
}
