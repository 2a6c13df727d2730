/*
 * Turns a topics load stage and the view model's data loader into a function that maps the current
 * ForYouTopicsUiState to the next one. Mode 0, which the two-argument constructor selects,
 * branches on the stage: it either resets the collections to loading or marks a refetch. Modes 1
 * and 2 ignore that branching and only swap in the snackbar state that the loader's z or j returns
 * for a SnackbarAction built from the same stage.
 */
package app.foryou2

import com.priraro.lamarr.R
import app.coroutines11.ResourceFormatter
import app.snackbar.SnackBarState
import app.firebase.LoadingAction

// One class for several state updates; [mode] picks the update.
internal class TopicStateReducer(
  private val viewModel: ForYouViewModel,
  private val state: TopicsLoadStage,
  private val mode: Int,
) : (ForYouTopicsUiState) -> ForYouTopicsUiState {

  /**
   * Defaults mode to 0, so this form always takes the stage-based branch.
   */
  constructor(state: TopicsLoadStage, viewModel: ForYouViewModel) : this(viewModel, state, 0)

  override operator fun invoke(currentState: ForYouTopicsUiState): ForYouTopicsUiState {
    return when (mode) {
      0 ->
        when (state) {
          // Both plain stages start a fresh load: they clear the error flag, empty the selected
          // topic ids and put the collections back into Loading.
          TopicsLoadStage.ONBOARDING, TopicsLoadStage.FOLLOWING -> {
            currentState.copy(
              collectionsState = LoadingState.Loading,
              hasError = false,
              selectedTopicIds = emptyList(),
            )
          }

          // Unlike the following stage, the onboarding refetch flags topic loading and shows no
          // snackbar.
          TopicsLoadStage.ONBOARDING_FETCH -> {
            currentState.copy(
              isRefetching = true,
              isLoadingTopics = true,
            )
          }

          TopicsLoadStage.FOLLOWING_FETCH -> {
            // The snackbar text comes from loader.b, which must be a ResourceFormatter or the cast
            // throws ClassCastException.
            val loader = viewModel.dataLoader
            currentState.copy(
              isRefetching = true,
              snackbarState =
                SnackBarState(
                  message =
                    (loader.b as ResourceFormatter).getStringResource(
                      R.string.for_you_topic_snackbar_loading
                    ),
                  actionLabel = null,
                  isSingleRowSnackbar = true,
                  maxLines = null,
                  action = LoadingAction(loader, 12),
                ),
            )
          }
        }

      1 -> {
        currentState.copy(
          snackbarState = viewModel.dataLoader.z(SnackbarAction(viewModel, state, 0)),
        )
      }

      else -> {
        currentState.copy(
          snackbarState = viewModel.dataLoader.j(SnackbarAction(viewModel, state, 1)),
        )
      }
    }
  }
}
