/*
 * Reads the For You tab the reader last visited. app.ui.foryou.ForYouViewModel receives it but
 * calls no member of it in the tree, so it has none yet.
 */
package history

import javax.inject.Inject

class GetLastVisitedForYouUseCase @Inject constructor()
