/*
 * The bottom bar's reselection events (HomeNavViewModel.navigationBarEvents) as the screens that
 * scroll back to their top on them take them (NavBarReselectedEventHandler).
 */
package app.events

import app.navigation.NavBarPage
import kotlinx.coroutines.flow.Flow

typealias ArticleTopicEvents = Flow<NavBarPage>
