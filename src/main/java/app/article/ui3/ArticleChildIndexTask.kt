/*
 * Observes user data for the given load data and child indexes and hands each emission to
 * UserDataTask, with case 3 when caseIndex is 0 and case 4 otherwise. collectLatest cancels an
 * unfinished UserDataTask whenever newer data arrives.
 */
package app.article.ui3

import app.brirarix.sync.MixedIdsParam
import kotlinx.coroutines.flow.collectLatest

class ArticleChildIndexTask(private val caseIndex: Int, private val viewModel: ArticleDetailItemViewModel, private val symeZaData: ArrayList<*>, private val childIndexes: ArrayList<*>) {
  suspend fun run() {

    viewModel.itemUseCases.observeContentUserData.execute(
      MixedIdsParam(
        symeZaData,
        childIndexes,
      ),
    ).collectLatest { UserDataTask(if (caseIndex == 0) 3 else 4, viewModel).run(it) }
  }
}
