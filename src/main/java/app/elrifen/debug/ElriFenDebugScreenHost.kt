/*
 * Renders a debug screen that shows a profile id next to a button for copying it.
 * ElriFenDebugScreenRoute collects the view model's state, builds a Scaffold with a top bar and a
 * back button, and passes each new state value down to ElriFenDebugScreen. ElriFenDebugScreen
 * holds no state of its own. A press of the copy button becomes an ArticleSelections action sent
 * to the view model, while the back button only calls onBack.
 */
package app.elrifen.debug

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import app.fonts.ExtendedFontWeight
import androidx.compose.ui.text.AnnotatedString as AnnotatedText
import app.theme.Dimens
import app.ui.theme.LiskovTheme
import app.theme.ThemeAccessor
import app.typography.Tier1One
import app.typography.Tier3Two
import app.ui.text2.LiskovText
import com.priraro.lamarr.R

/**
 * The caller supplies the state and what copying does, so this screen can be driven by any state
 * value, as the preview does.
 */
@Composable
public fun ElriFenDebugScreen(
  state: ElriFenDebugUiState,
  onCopyProfileIdToClipboard: () -> Unit,
  modifier: Modifier = Modifier,
) {
  val colors = ThemeAccessor.colors
  Column(
    modifier = modifier
      .background(color = colors.base.background, shape = RectangleShape)
      .padding(Dimens.spacing),
  ) {
    LiskovText(
      text = AnnotatedText(stringResource(R.string.elrifen_profile_id)),
      style = Tier3Two.style,
      color = colors.base.content,
      fontWeight = ExtendedFontWeight.label,
    )
    // The Row puts the id text on the left and the button on the right, centred on the same
    // vertical line.
    Row(
      modifier = modifier,
      horizontalArrangement = Arrangement.SpaceBetween,
      verticalAlignment = Alignment.CenterVertically,
    ) {
      // weight(1f) gives the id text all the width the button leaves free. The middle ellipsis
      // keeps both the start and the end of a long id visible.
      LiskovText(
        text = AnnotatedText(state.profileId ?: stringResource(R.string.elrifen_empty_profile_id)),
        style = Tier1One.style,
        color = colors.base.content,
        modifier = Modifier
          .weight(1.0f)
          .padding(end = Dimens.spacing),
        overflow = TextOverflow.MiddleEllipsis,
      )
      // The button is disabled while profileId is empty. It only invokes the callback; the copying
      // happens elsewhere.
      Button(
        onClick = onCopyProfileIdToClipboard,
        enabled = !state.profileId.isNullOrEmpty(),
        content = ElriFenDebugScreenComposables.copyButtonLambda,
      )
    }
  }
}

/**
 * Shows the screen with the fixed id "test-id" inside LiskovTheme, with a copy callback that does
 * nothing.
 */
@Composable
private fun ElriFenDebugScreenPreview() {
  val state = ElriFenDebugUiState("test-id")
  LiskovTheme {
    ElriFenDebugScreen(
      state = state,
      onCopyProfileIdToClipboard = {},
    )
  }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
public fun ElriFenDebugScreenRoute(
  viewModel: ElriFenDebugViewModel,
  modifier: Modifier = Modifier,
  onBack: () -> Unit = {},
) {
  // collectAsState subscribes to the view model's state and recomposes this route whenever a new
  // value is emitted.
  val state = viewModel.getState().collectAsState()
  val colors = ThemeAccessor.colors
  // The top bar's container uses the same background colour whether the content is scrolled or
  // not, so it does not change colour on scroll.
  Scaffold(
    modifier = modifier,
    topBar = {
      TopAppBar(
        title = ElriFenDebugScreenComposables.topAppBarLambda,
        navigationIcon = {
          IconButton(
            onClick = { onBack() },
            content = ElriFenDebugScreenComposables.backIconLambda,
          )
        },
        colors = TopAppBarDefaults.largeTopAppBarColors(
          containerColor = ThemeAccessor.colors.base.background,
          scrolledContainerColor = ThemeAccessor.colors.base.background,
          navigationIconContentColor = ThemeAccessor.colors.base.content,
          titleContentColor = ThemeAccessor.colors.base.content,
          actionIconContentColor = ThemeAccessor.colors.base.content,
        ),
      )
    },
    containerColor = colors.base.background,
    content = { paddingValues ->
      Column(
        modifier = Modifier
          .padding(paddingValues)
          .fillMaxSize(),
      ) {
        // state.value is read here, so only this part re-reads the latest state, and a copy press
        // is sent to the view model as an action.
        ElriFenDebugScreen(
          state = state.value,
          onCopyProfileIdToClipboard = { viewModel.handleAction(ArticleSelections) },
        )
      }
    },
  )
}
