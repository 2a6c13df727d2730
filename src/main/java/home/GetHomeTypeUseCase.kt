/*
 * Which home the reader gets, as the home prefetch asks for it. The home that the app shows is the
 * mobile home page (homedata.HomepageCollectionsSource asks for the mobile platform's home
 * whoever reads), so that is the home prefetched; the account-based choice (app.home5's
 * HomeTypeResolver, group accounts and Play subscribers) is not in the build.
 */
package home

import app.home.collection.HomeType

class GetHomeTypeUseCase {
    fun execute(): HomeType = HomeType.MOBILE
}
