/*
 * The menu from the server: the FindMasthead query of the app's GraphQL client (the masthead of
 * the given type, the query's default masthead when none is given). Its featured links make the
 * featured group, and each titled section a group of its links; a link is a menu item named by
 * its text, opening its content's canonical URL. A link without a target is left out.
 */
package app.explore.usecases

import app.coroutine9.AuthQueryRunner
import app.graphql.FindMastheadQuery
import app.menu.MenuType
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.cache.normalized.FetchPolicy
import com.priraro.liskov.core.model.menu.MenuItem
import com.priraro.liskov.core.model.menu.MenuItemType
import com.priraro.liskov.core.model.menu.fromValue
import menu.model.MenuGroup
import menu.model.MenuGroups

class MastheadMenuSource(private val graphQlService: AuthQueryRunner) {
    suspend fun fetchResult(menuType: MenuType?): Result<MenuGroups> = runCatching {
        val query = FindMastheadQuery(Optional.presentIfNotNull(menuType))
        val masthead = graphQlService.executeQuery(query, FetchPolicy.NetworkOnly).data?.findMasthead
        val featured = masthead?.featured.orEmpty().filterNotNull().mapNotNull { link ->
            val url = link.url ?: return@mapNotNull null
            MenuItem(url.id, link.text.orEmpty(), null, url.canonicalUrl, MenuItemType.fromValue(url.type.rawValue), link.image?.url)
        }
        val sections = masthead?.sections.orEmpty().filterNotNull().map { section ->
            MenuGroup(
                section.title.orEmpty(),
                section.items.orEmpty().filterNotNull().mapNotNull { link ->
                    val url = link.url ?: return@mapNotNull null
                    MenuItem(url.id, link.text.orEmpty(), null, url.canonicalUrl, MenuItemType.fromValue(url.type.rawValue), null)
                },
            )
        }
        MenuGroups(if (featured.isEmpty()) null else MenuGroup("", featured), sections)
    }
}
