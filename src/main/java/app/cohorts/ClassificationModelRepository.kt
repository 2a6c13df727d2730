/*
 * Fetches model activations from the segmentation API and exposes the Xandr and GAM lists as two
 * separate flows. The configured classification models are deduplicated, and each distinct model
 * list restarts collection of the query states. Every query state triggers one API call, retried
 * through the network error handler once connected. One shared upstream serves both public flows,
 * and each of those flows starts with an empty list.
 */
package app.cohorts

import com.welredor.android.classificationmodels.api.ClmSegmentationApi

import app.config.ConfigProvider
import app.events5.ContextualInformationSource
import app.network.NetworkErrorHandler

import io.reactivex.Observable

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.rx2.asFlow

internal class ClassificationModelRepository(
  contextualInformationProvider: ContextualInformationSource,
  configProvider: ConfigProvider,
  private val segmentationApi: ClmSegmentationApi,
  queryStatesObservable: Observable<QueryState>,
  networkErrorHandler: NetworkErrorHandler,
  coroutineScope: CoroutineScope,
) : ClmSource, CohortSource {
  /**
   * flatMapLatest cancels the inner query-state collection, including any pending retry, when a
   * new distinct model list arrives, so no request runs against outdated models.
   */
  private val activationsFlow: SharedFlow<ClassificationModelActivations> =
    configProvider.configuration
      .map { config -> config.classificationModels }
      .distinctUntilChanged()
      .flatMapLatest { classificationModels ->
        queryStatesObservable.asFlow().map { queryState ->
          networkErrorHandler.retryWhenConnected {
            // Contextual information is read again for every request rather than captured once.
            segmentationApi.getActivations(
              classificationModels,
              queryState,
              contextualInformationProvider.contextualInformation(),
            )
          }
        }
      }
      .shareIn(
        scope = coroutineScope,
        started = SharingStarted.WhileSubscribed(),
        replay = 1,
      )

  /**
   * Because of the leading empty list, a collector gets a value at once; a late subscriber sees
   * the empty list and then the replayed activations.
   */
  override fun getClmFlow(): Flow<List<String>> =
    activationsFlow
      .map { activations -> activations.xandrActivations }
      .onStart { emit(emptyList()) }

  override fun getCohortFlow(): Flow<List<String>> =
    activationsFlow
      .map { activations -> activations.gamActivations }
      .onStart { emit(emptyList()) }
}
