/*
 * Gives the For You screen its tabs. app.ui.foryou.ForYouViewModel receives it but calls no member
 * of it in the tree, so it has none yet.
 */
package foryoutabs

import javax.inject.Inject

class GetForYouTabsUseCase @Inject constructor()
