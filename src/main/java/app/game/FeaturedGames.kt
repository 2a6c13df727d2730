/*
 * Holds a fixed list of four featured games and splices them into the home feed. addFeaturedGames
 * picks one target collection, wraps each game as a CollectionGameItem and replaces that
 * collection's items with a new list that starts with the games. The collection objects are
 * changed in place, so the caller sees the result through the list it passed in, and nothing is
 * returned.
 */
package app.game

import app.carousel.CollectionGameItem
import app.carousel.GameType
import app.model.content.CollectionType
import com.priraro.liskov.core.model.HomeCollection
import com.priraro.liskov.core.model.Image
import com.priraro.liskov.core.model.ImageType
import com.priraro.liskov.core.model.home.Game

object FeaturedGames {

    /**
     * Three entries are GameType.PUZZLR and one is GameType.TEG_INTERACTIVE. The two Boxr entries
     * differ only in their date-bearing id, urls, date and title, and all four share the same
     * image URL. The list order is the order the games take at the front of the collection.
     */
    val featuredGames: List<Game> = listOf(
        Game(
            id = "boxr-2026-02-25",
            type = GameType.PUZZLR,
            url = "https://www.news-site.example/games/boxr?puzzlr-tenant=economist&puzzlr-date=2026-02-25",
            gameUrl = "https://boxr.puzzlr.net/?puzzlr-tenant=economist&puzzlr-date=2026-02-25",
            date = "2026-02-25",
            title = "Boxr 2026-02-25",
            image = Image(
                "boxr-promo",
                null,
                "https://www.news-site.example/content-assets/images/20250816_BRD001.jpg",
                null,
                ImageType.Promo,
                null,
                null,
                null,
                null,
            ),
            description = "Today's Boxr puzzle",
            category = "Games",
        ),
        Game(
            id = "boxr-2026-02-24",
            type = GameType.PUZZLR,
            url = "https://www.news-site.example/games/boxr?puzzlr-tenant=economist&puzzlr-date=2026-02-24",
            gameUrl = "https://boxr.puzzlr.net/?puzzlr-tenant=economist&puzzlr-date=2026-02-24",
            date = "2026-02-24",
            title = "Boxr 2026-02-24",
            image = Image(
                "boxr-promo",
                null,
                "https://www.news-site.example/content-assets/images/20250816_BRD001.jpg",
                null,
                ImageType.Promo,
                null,
                null,
                null,
                null,
            ),
            description = "Today's Boxr puzzle",
            category = "Games",
        ),
        Game(
            id = "dateline-2026-04-02",
            type = GameType.PUZZLR,
            url = "https://www.news-site.example/games/dateline?puzzlr-tenant=economist&puzzlr-date=2026-04-02",
            gameUrl = "https://dateline.puzzlr.net?puzzlr-tenant=economist&puzzlr-date=2026-04-02",
            date = "2026-04-02",
            title = "Dateline 2026-04-02",
            image = Image(
                "dateline-promo",
                null,
                "https://www.news-site.example/content-assets/images/20250816_BRD001.jpg",
                null,
                ImageType.Promo,
                null,
                null,
                null,
                null,
            ),
            description = "Today's Dateline",
            category = "Games",
        ),
        Game(
            id = "dateline-econ",
            type = GameType.TEG_INTERACTIVE,
            url = "https://www.news-site.example/interactive/dateline-history-quiz-game",
            gameUrl = "https://www.news-site.example/interactive/dateline-history-quiz-game",
            date = "2026-04-02",
            title = "Dateline Econ",
            image = Image(
                "dateline-econ-promo",
                null,
                "https://www.news-site.example/content-assets/images/20250816_BRD001.jpg",
                null,
                ImageType.Promo,
                null,
                null,
                null,
                null,
            ),
            description = "Today's Econ Dateline",
            category = "Games",
        ),
    )

    /** Prepends the featured games to the first top-stories, takeover or standard collection. */
    fun addFeaturedGames(collections: List<HomeCollection>) {
        // The three types count equally, so whichever matching collection comes first in the list
        // is chosen. If no collection has any of these types, the method returns and nothing is
        // changed.
        val collection = collections.firstOrNull {
            it.type == CollectionType.TOP_STORIES ||
            it.type == CollectionType.TAKEOVER_COLLECTION ||
            it.type == CollectionType.STANDARD
        } ?: return
        // Every game gets the same extra arguments (null, 0, 10), so the wrapped items differ only
        // in their game.
        val gameItems = featuredGames.map { CollectionGameItem(it, null, 0, 10) }
        // This builds a new list and assigns it rather than inserting into the old one. A
        // collection holding 3 items ends with 7: the four games in list order, then the original
        // 3. Nothing checks for games already present, so a second call adds another four.
        collection.items = gameItems + collection.items
    }
}
