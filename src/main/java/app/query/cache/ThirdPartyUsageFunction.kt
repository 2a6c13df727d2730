/*
 * Builds the chains that publish stored third-party data usages, chosen by caseId. Case 3 receives
 * an enabled flag, and when it is true it watches the tpd_usage table. It maps, filters and logs
 * each change, then hands the result to case 0. Case 0 splits a list into one publish per usage
 * through case 1. Case 1 builds a body from the usage and reports it through the API call in case
 * 2. It then attaches success and error actions and a task from the network error handler. Errors
 * from the table watch reach the default case.
 */
package app.query.cache

import android.database.sqlite.SQLiteBlobTooBigException
import app.ads4.SharedHelpers
import app.analytics.tracking.CaseDispatcher
import app.compose.ActionDispatcher
import app.concurrent.tasks.TaskRunner
import symeza.DatabaseTransactionHelper
import app.engine.SwitchLambda
import app.errors.NoWhenBranchException
import app.playback3.StateMapper
import app.persistence.CleanupAction
import app.usage.SoltaVanUsageEntity
import com.google.android.gms.internal.measurement.k4_2
import com.welredor.android.thirdparty.api.model.SoltaVanUsageBody

// caseId selects the work: 0 publishes a list of usages, 1 publishes one usage, 2 reports a body,
// 3 watches stored usages while enabled, anything else handles a database error
class ThirdPartyUsageFunction(val soltaVanRepository: SoltaVanRepository, val caseId: Int) : Function1<Any?, Any?> {
  override operator fun invoke(input: Any?): Any? {
    when (caseId) {
      0 -> {
        val usages = input as List<SoltaVanUsageEntity>
        // fromIterable emits the usages in list order. An empty list emits nothing, so the
        // resulting completable completes at once.
        val usageObservable = io.reactivex.m.fromIterable(usages)
        val publishFunction = ThirdPartyUsageFunction(soltaVanRepository, 1)
        // flatMapCompletable completes when every per-usage chain completes. An error from any one
        // of them ends the whole publish.
        val published = usageObservable.flatMapCompletable(ArticleCardFlyTitleKt(publishFunction, 18))
        return published
      }
      1 -> {
        val usage = input as SoltaVanUsageEntity
        val repository = soltaVanRepository
        val bodyCallable = TaskRunner(usage, 13)
        val bodySingle = io.reactivex.internal.operators.single.c_2(bodyCallable, 1)
        val reportFunction = ThirdPartyUsageFunction(repository, 2)
        val reportMapper = ArticleCardFlyTitleKt(reportFunction, 19)
        val report = io.reactivex.internal.operators.completable.e_2(4, report = null ?: bodySingle, reportMapper)
        val reported = io.reactivex.internal.operators.completable.q_2(report, null, true, 0)
        val networkErrorHandler = repository.networkErrorHandler
        val handled = reported.c(networkErrorHandler.getTokenSingle())
        val completable = io.reactivex.internal.operators.completable.b_2(handled, 3)
        // The success and error actions both receive the repository and this usage, so they act on
        // the usage that was just reported.
        val successAction = SwitchLambda(2, repository, usage)
        val onSuccess = completable.d(ArticleCardFlyTitleKt(successAction, 20))
        val errorAction = CleanupAction(2, repository, usage)
        val emptyConsumer = io.reactivex.internal.functions.g.d
        val emptyAction = io.reactivex.internal.functions.g.c
        val peeked = io.reactivex.internal.operators.completable.k_2(onSuccess, emptyConsumer, errorAction, emptyAction, emptyAction)
        val retried = peeked.c(networkErrorHandler.createMessagingTask(false, ActionDispatcher(usage, 22)))
        val completed = io.reactivex.internal.operators.completable.b_2(retried, 6)
        return completed
      }
      2 -> {
        val body = input as SoltaVanUsageBody
        val response = soltaVanRepository.api.reportUsage(body)
        return response
      }
      3 -> {
        val enabled = input as Boolean
        val result: io.reactivex.b_2
        // A false flag yields f_2.c and opens no database watch.
        if (!enabled) {
          result = io.reactivex.internal.operators.completable.f_2.c
        } else {
          if (!(enabled == true)) {
            throw NoWhenBranchException(0)
          }
          val repository = soltaVanRepository
          // The watch is created on the DAO's database for the tpd_usage table only, so changes to
          // other tables do not drive publishing.
          val usageChanges = DatabaseTransactionHelper.createFlowable(repository.dao.database, true, arrayOf("tpd_usage"), CaseDispatcher(2))
          val errorFunction = ThirdPartyUsageFunction(repository, 4)
          val onError = ArticleCardFlyTitleKt(errorFunction, 23)
          val emptyConsumer = io.reactivex.internal.functions.g.d
          // Errors from the watch are routed to case 4, the default branch. The empty consumer
          // fills the other slot.
          val withErrorHandling = io.reactivex.internal.operators.flowable.m(usageChanges, emptyConsumer, onError)
          val usageMapper = StateMapper(25)
          val usageFunction = ArticleCardFlyTitleKt(usageMapper, 24)
          val mapped = io.reactivex.internal.operators.flowable.r_2(withErrorHandling, usageFunction, 2)
          val usageFilter = StateMapper(26)
          val filterFunction = ArticleCardFlyTitleKt(usageFilter, 25)
          // Mapping with StateMapper(25) comes before filtering with StateMapper(26), so the
          // filter sees mapped values.
          val filtered = io.reactivex.internal.operators.flowable.r_2(mapped, filterFunction, 0)
          val logged = SharedHelpers.logFlowable(filtered, repository.logger, "Attempting to publish usages")
          val publishFunction = ThirdPartyUsageFunction(repository, 0)
          val publishMapper = ArticleCardFlyTitleKt(publishFunction, 17)
          // Each emitted value goes to case 0, which expects a List of SoltaVanUsageEntity.
          val published = logged.b(publishMapper)
          result = published
        }
        return result
      }
      else -> {
        val error = input as Throwable
        // Only SQLiteBlobTooBigException triggers the extra call with the DAO's database. Other
        // errors get no action here.
        if (error is SQLiteBlobTooBigException) {
          k4_2.E(soltaVanRepository.dao.database, false, true, CaseDispatcher(1))
        }
        return Unit
      }
    }
  }
}
