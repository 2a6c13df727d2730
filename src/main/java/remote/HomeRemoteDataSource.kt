/*
 * The home's tabs from the server (it stood nowhere; home.tabs.HomeTabsRepository calls it): the
 * HomeTabs query of the app's GraphQL client, from the network, each tab as the first commit's
 * fetch maps it (app/tasks7/SuspendTaskLambda.kt, its last branch): a link whose address has no path
 * is the home, the others take their link's type; only the home and topic tabs are kept. A failed
 * fetch is the failure of the result.
 */
package remote

import app.coroutine9.AuthQueryRunner
import com.apollographql.apollo.cache.normalized.FetchPolicy
import com.priraro.liskov.core.model.home.tabs.HomeTabItem
import com.priraro.liskov.core.model.menu.MenuItemType
import com.priraro.liskov.core.model.menu.fromValue
import hometabs.HomeTabsQuery
import java.net.URL
import request.HomeRequest

class HomeRemoteDataSource(private val graphQlService: AuthQueryRunner) {
    suspend fun getHomeTabs(homeRequest: HomeRequest): Result<List<HomeTabItem>> = runCatching {
        val items = graphQlService.executeQuery(HomeTabsQuery(homeRequest.platform.rawValue), FetchPolicy.NetworkOnly)
            .data?.tabs?.items.orEmpty()
        items.map { tab ->
            val url = tab?.link?.url.orEmpty()
            val isHome = runCatching { Regex("^/?$").matches(URL(url).path) }.getOrDefault(false)
            val type = if (isHome) MenuItemType.HOME else MenuItemType.fromValue(tab?.link?.type.orEmpty())
            HomeTabItem(tab?.link?.id.orEmpty(), tab?.label.orEmpty(), url, type)
        }.filter { it.type == MenuItemType.HOME || it.type == MenuItemType.TOPIC }
    }
}
