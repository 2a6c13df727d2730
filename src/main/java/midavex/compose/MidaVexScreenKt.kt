/*
 * Shows a screen of followable shows that switches between a loading indicator, an error message
 * with retry, and a scrolling list, based on the UI state the view model emits. The stateful
 * MidaVexScreen collects that state, starts loadShows once, and passes everything to the
 * stateless overload, which picks the branch. MidaVexContent lays the shows out in a lazy list
 * and chooses a compact or a non-compact card from the window width class. Each card ends with a
 * toolbar that holds the tag and a FollowButton. The sample midaVex list feeds the previews.
 */
package midavex.compose

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import app.error.DisplayError
import app.ui.collection.CollectionItem
import app.model.content.CollectionType
import com.priraro.lamarr.R
import app.model.article.ItemDividerStyle
import compose.error.ErrorMessageGeneric
import compose.error.ErrorMessageNoInternet
import app.error.ContentType
import app.insider.ui.MidaVexUiModel as FollowShow
import app.cymedex.state.SuccessState as CartUpdate
import app.cymedex.state.ErrorState as MidaVexErrorState
import app.cymedex.state.MidaVexLoading as MidaVexLoadingState
import app.cymedex.state.MidaVexUiState
import app.cymedex.state.CymeDexViewModel as MidaVexViewModel
import app.richtext.parseHtml
import app.audio.teaser.ArticleCardImage
import com.priraro.lamarr.core.error.TegError
import sdk.error.SdkBaseException
import videohome.LoadingState
import ratio.ImageRatio
import app.ui.text2.LiskovText
import app.ui.text.BodyTextRole
import app.ui.theme.AppDimens
import app.ui.theme.AppTheme
import app.ui.theme.AppTypography
import app.ui.theme.LiskovTheme
import app.ui.theme.ThemeVariant
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import app.theme.windowSizeClassOf

/**
 * Sample data that MidaVexScreenPreview wraps in CartUpdate. Descriptions may carry inline
 * HTML such as em tags, because the cards pass them through parseHtml rather than showing raw
 * text.
 */
public val midaVex: List<FollowShow> =
  listOf(
    FollowShow(
      showId = "1",
      title = "The Insider",
      description = "Step inside <em>Example Review</em> with Jane Doe, our editor-in-chief, and John Roe, deputy editor, as they reveal our weekly cover and make sense of the news",
      imageUrl = "https://example.com/images/featured_event_large.jpg",
      displayableCadenceInfo = "Weekly",
    ),
    FollowShow(
      showId = "2",
      title = "Inside business",
      description = "Explore the latest trends in the global markets, business and economics",
      imageUrl = "https://example.com/images/featured_event_large.jpg",
      displayableCadenceInfo = "Monthly",
    ),
    FollowShow(
      showId = "3",
      title = "Inside defence",
      description = "Stay informed with our in depth coverage of defence and international security issues",
      imageUrl = "https://example.com/images/featured_event_large.jpg",
      displayableCadenceInfo = "Monthly",
    ),
    FollowShow(
      showId = "4",
      title = "Inside geopolitics",
      description = "Uncover the shifting power dynamics, alliances and conflicts shaping the world",
      imageUrl = "https://example.com/images/featured_event_large.jpg",
      displayableCadenceInfo = "Monthly",
    ),
    FollowShow(
      showId = "5",
      title = "Inside tech",
      description = "Understand how technology breakthroughs are remaking the world",
      imageUrl = "https://example.com/images/featured_event_large.jpg",
      displayableCadenceInfo = "Monthly",
    ),
  )

/**
 * Picks one of two error layouts from the classified throwable and wires both to the same retry
 * callback.
 */
@Composable
private fun ErrorState(
  error: Throwable,
  onRetry: () -> Unit,
  modifier: Modifier = Modifier,
) {
  // Only a network failure (no connection, timeout) gets the offline layout; every other failure
  // goes to the generic layout.
  val isNetworkError: Boolean = TegError.isNetworkError(error)
  // The message is built on every call, scoped to ContentType.INSIDER_HUB, but only the generic
  // branch shows it.
  val message: String = (error as? SdkBaseException)?.let { DisplayError(ContentType.INSIDER_HUB, it).formatCode() }.orEmpty()
  Column(
    modifier = modifier,
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
  ) {
    // Network failures show a fixed string with no detailed text, so the mapped message never
    // appears for them.
    if (isNetworkError) {
      ErrorMessageNoInternet(
        messageRes = R.string.network_error_message,
        onRetryClick = onRetry,
      )
    } else {
      ErrorMessageGeneric(
        messageRes = R.string.generic_error_message,
        messageArg = message,
        onRetryClick = onRetry,
      )
    }
  }
}

/**
 * Fixed 40 by 98 dp outlined button with a bell icon, a 12 dp gap and the label, which defaults to
 * "Follow". The border is the primary colour at 35% alpha. Horizontal padding reuses paddingEnd
 * and vertical padding reuses paddingStart.
 */
@Composable
public fun FollowButton(modifier: Modifier = Modifier, label: String = "Follow") {
  OutlinedButton(
      onClick = {}, modifier =
          modifier
              .height(40.dp)
              .width(98.dp),
      shape = RoundedCornerShape(4),
      border = BorderStroke(1.dp, AppTheme.colors.palette.primary.copy(alpha = 0.35f)),
      colors = ButtonDefaults.outlinedButtonColors(
          containerColor = AppTheme.colors.palette.background,
          contentColor = AppTheme.colors.palette.primary,
      ),
      contentPadding =
          PaddingValues(
              horizontal = AppTheme.dimen.layout.dimens.paddingEnd,
              vertical = AppTheme.dimen.layout.dimens.paddingStart,
          ),
  ) {
    NotificationsIcon(modifier = Modifier.size(20.dp))
    Spacer(modifier = Modifier.width(12.dp))
    LiskovText(
        AnnotatedString(label),
        BodyTextRole.Default,
        color = AppTheme.colors.palette.primary,
        style = AppTypography.primarySansLf.label,
    )
  }
}

/**
 * Compact card: title and description sit in a column beside an optional image, and the tag
 * toolbar runs under the whole row at full card width.
 */
@Composable
private fun FollowShowCardCompact(show: FollowShow, modifier: Modifier = Modifier) {
  val dimens = AppTheme.dimen.layout.dimens
  // One check drives both the image column and the text column's end margin. With an empty image
  // string the text column is the only weighted child, so it takes the full row with no trailing
  // margin.
  val hasImage: Boolean = show.imageUrl.isNotEmpty()
  // Keyed on the description, so parseHtml runs again only when the text changes, not on every
  // recomposition.
  val description: AnnotatedString =
      remember(show.description) { show.description.parseHtml() }

  Column(
    modifier =
      modifier
        .background(color = AppTheme.colors.palette.background, shape = RectangleShape)
  ) {
    Row {
      Column(
        modifier =
          Modifier
            .weight(2f)
            .padding(end = if (hasImage) AppTheme.dimen.layout.margin else 0.dp)
      ) {
        LiskovText(
          AnnotatedString(show.title),
          BodyTextRole.Default,
          color = AppTheme.colors.palette.primary,
          style = AppTypography.primarySansLf.title,
        )
        Spacer(modifier = Modifier.height(dimens.titleSpacing))
        LiskovText(
          description,
          BodyTextRole.Default,
          color = AppTheme.colors.palette.primary,
          style = AppTypography.primarySansOsf.body,
        )
      }
      if (hasImage) {
        // Weights 2 to 1 give the image a third of the row, for example 120 dp of a 360 dp row.
        // The top padding drops it by imageSpacing relative to the title.
        Column(modifier = Modifier.weight(1f).padding(top = dimens.imageSpacing)) {
          ArticleCardImage(imageUrl = show.imageUrl, placeholderAspectRatio = ImageRatio.RATIO_16_9)
        }
      }
    }
    // Placed after the Row, so the toolbar spans the card's full width instead of only the text
    // column.
    Spacer(modifier = Modifier.height(dimens.toolbarSpacing))
    MidaVexToolbar(isCompact = true, title = show.displayableCadenceInfo)
  }
}

/**
 * Non-compact card: the toolbar stays inside the text column, so the image sits beside the title,
 * the description and the toolbar together. Body text uses BodyText rather than CompactBodyText.
 */
@Composable
private fun FollowShowCardNonCompact(show: FollowShow, modifier: Modifier = Modifier) {
  val dimens = AppTheme.dimen.layout.dimens
  val description: AnnotatedString =
      remember(show.description) { show.description.parseHtml() }

  Column(
    modifier =
      modifier
        .background(color = AppTheme.colors.palette.background, shape = RectangleShape)
  ) {
    // spacedBy puts the gap only between children, so a card without an image has no trailing gap.
    Row(horizontalArrangement = Arrangement.spacedBy(dimens.spacing)) {
      Column(modifier = Modifier.weight(2f)) {
        LiskovText(
          AnnotatedString(show.title),
          BodyTextRole.Default,
          color = AppTheme.colors.palette.primary,
          style = AppTypography.primarySansLf.title,
        )
        Spacer(modifier = Modifier.height(dimens.titleSpacing))
        LiskovText(
          description,
          BodyTextRole.Default,
          color = AppTheme.colors.palette.primary,
          style = AppTypography.primarySansOsf.body,
        )
        Spacer(modifier = Modifier.height(dimens.paddingEnd))
        MidaVexToolbar(title = show.displayableCadenceInfo)
      }
      if (show.imageUrl.isNotEmpty()) {
        Column(modifier = Modifier.weight(1f)) {
          ArticleCardImage(imageUrl = show.imageUrl, placeholderAspectRatio = ImageRatio.RATIO_16_9)
        }
      }
    }
  }
}

@Composable
public fun MidaVexContent(
  shows: List<FollowShow>,
  scrollState: LazyListState,
  modifier: Modifier = Modifier,
) {
  // Width class 0 is the compact layout
  val isCompact = windowSizeClassOf(LocalConfiguration.current).widthSizeClass == WindowWidthSizeClass.Compact
  // Horizontal padding uses the layout margin and vertical padding uses the shared list padding,
  // so the first and last items are inset from the list edges.
  val padding = PaddingValues(
    horizontal = AppTheme.dimen.layout.margin,
    vertical = AppDimens.listPadding
  )
  LazyColumn(
    modifier =
      modifier
        .background(color = AppTheme.colors.palette.background, shape = RectangleShape),
    state = scrollState,
    contentPadding = padding,
    horizontalAlignment = Alignment.CenterHorizontally,
  ) {
    // Items are iterated by index so each one can be compared with lastIndex. Dividers go only
    // between items: five shows give four dividers, after indices 0 to 3. An empty list emits
    // nothing.
    items(shows.size) { index ->
      val show = shows[index]
      CollectionItem(
        height = AppTheme.dimen.layout.itemSpacing,
        itemCard = {
          if (isCompact) {
            FollowShowCardCompact(show)
          } else {
            FollowShowCardNonCompact(show)
          }
        },
        collectionType = CollectionType.EDITION_COLLECTION,
        dividerStyle = ItemDividerStyle.FULL,
        addBottomDivider = false,
      )
      if (index != shows.lastIndex) {
        Spacer(Modifier.height(AppTheme.dimen.divider.topSpacing))
        HorizontalDivider(
          thickness = AppTheme.dimen.layout.dividerThickness,
          color = AppTheme.colors.palette.divider,
        )
        Spacer(Modifier.height(AppTheme.dimen.divider.bottomSpacing))
      }
    }
  }
}

@Composable
public fun MidaVexScreen(
  midaVexViewModel: MidaVexViewModel,
  modifier: Modifier = Modifier,
) {
  // collectAsState recomposes this function each time the view model's state flow emits.
  val state = midaVexViewModel.state.collectAsState()
  val scrollState = rememberLazyListState()
  // Keyed on Unit, so loadShows runs once when the screen enters composition, not on
  // recomposition. Leaving and re-entering starts it again, and retry calls it directly.
  LaunchedEffect(Unit) { midaVexViewModel.loadShows() }
  MidaVexScreen(
    midaVexUiState = state.value,
    scrollState = scrollState,
    onReloadMidaVexClick = { midaVexViewModel.loadShows() },
    modifier = modifier,
  )
}

/**
 * Stateless overload that maps each UI state type to its content, which makes it usable in
 * previews without a view model.
 */
@Composable
public fun MidaVexScreen(
  midaVexUiState: MidaVexUiState,
  scrollState: LazyListState,
  onReloadMidaVexClick: () -> Unit,
  modifier: Modifier = Modifier,
) {
  Scaffold(modifier = modifier, containerColor = AppTheme.colors.palette.background) { paddingValues ->
    when (midaVexUiState) {
      is MidaVexLoadingState -> {
        // The loading indicator receives neither the scaffold padding nor the caller's modifier.
        LoadingState()
      }

      is MidaVexErrorState -> {
        // Scaffold insets are applied first, then the error fills the remaining space, then the
        // layout margin pads its content.
        ErrorState(
          error = midaVexUiState.throwable,
          onRetry = onReloadMidaVexClick,
          modifier = Modifier.padding(paddingValues).fillMaxSize().padding(AppTheme.dimen.layout.margin),
        )
      }

      is CartUpdate -> {
        // The loaded state carries the shows list, which is handed straight to the lazy list.
        MidaVexContent(
          shows = midaVexUiState.showsList.filterIsInstance<FollowShow>(),
          scrollState = scrollState,
          modifier = Modifier.padding(paddingValues).fillMaxSize(),
        )
      }
    }
  }
}

/**
 * The title takes weight 1 and pushes the FollowButton to the end. A null title is replaced by an
 * equal-weight spacer, so the button stays right-aligned either way. Bottom padding is
 * paddingStart when compact and paddingEnd otherwise.
 */
@Composable
private fun MidaVexToolbar(
  modifier: Modifier = Modifier,
  isCompact: Boolean = false,
  title: String? = null,
) {
  Row(
      verticalAlignment = Alignment.CenterVertically,
      modifier =
          modifier.padding(
              bottom = if (isCompact) AppDimens.paddingStart else AppDimens.paddingEnd
          ),
  ) {
    if (title != null) {
      LiskovText(
          AnnotatedString(title),
          BodyTextRole.Default,
          modifier = Modifier.weight(1f),
          color = AppTheme.colors.palette.secondary,
          style = AppTypography.primarySansLf.label,
      )
    } else {
      Spacer(Modifier.weight(1f))
    }
    FollowButton()
  }
}

/**
 * Preview of the loaded list, built from the sample shows in the INSIDER theme.
 */
@Composable
@Preview
public fun MidaVexScreenPreview() {
  LiskovTheme(errorInfo = ThemeVariant.INSIDER) {
    MidaVexScreen(
      midaVexUiState = CartUpdate(midaVex),
      scrollState = rememberLazyListState(),
      onReloadMidaVexClick = {},
    )
  }
}

/**
 * Preview of the loading branch in the same theme, so the loading indicator can be checked without
 * a view model.
 */
@Preview
@Composable
public fun PreviewMidaVexScreen() {
  LiskovTheme(errorInfo = ThemeVariant.INSIDER) {
    MidaVexScreen(
      midaVexUiState = MidaVexLoadingState,
      scrollState = rememberLazyListState(),
      onReloadMidaVexClick = {},
    )
  }
}
