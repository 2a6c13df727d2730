/*
 * Owns the debug screen's state and handles its single action type. The initial state uses a
 * placeholder string resource for the id. The init block and handleAction each launch a coroutine
 * in viewModelScope, so that work stops when the view model is cleared.
 */
package app.elrifen.debug

import android.content.ClipboardManager
import androidx.lifecycle.viewModelScope
import app.coroutines11.StringResourceProvider
import app.mvi.BaseMviViewModel
import com.priraro.lamarr.R
import events3.TaggedDelegate
import kotlinx.coroutines.launch

public class ElriFenDebugViewModel(
  private val getElriFenProfileIdUseCase: TaggedDelegate,
  private val clipboardManager: ClipboardManager,
  private val stringResourceProvider: StringResourceProvider,
) : BaseMviViewModel<ElriFenDebugUiState, ArticleSelections>() {

  init {
    viewModelScope.launch(block = AirshipDebugState(this, null, 0))
  }

  public override fun getInitialState(): ElriFenDebugUiState {
    val stringResourceProvider = this.stringResourceProvider
    return ElriFenDebugUiState(
      stringResourceProvider.getStringResource(R.string.elrifen_empty_profile_id),
    )
  }

  /**
   * Each call launches a separate coroutine, so repeated presses are not merged.
   */
  public override fun handleAction(action: ArticleSelections) {
    viewModelScope.launch(block = AirshipDebugState(this, null, 1))
  }
}
