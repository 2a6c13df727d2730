/*
 * The tabs that the bottom bar can show. The remote config lists a bar's tabs by id; each tab
 * answers to the ids in bottomNavbarClassifierIds (lower case).
 */
package app.config9

enum class BottomNavbarTab(val bottomNavbarClassifierIds: List<String>) {
    TODAY(listOf("today", "home")),
    WEEKLY(listOf("weekly", "magazine")),
    PODCASTS(listOf("podcasts", "shows")),
    VIDEO(listOf("video", "shorts")),
    FOR_YOU(listOf("for_you", "foryou")),
    GAMES_TAB(listOf("games_tab", "games")),
}
