/*
 * Renders the live Q&A area of an event page: a header column stacked on top of either an entry
 * banner or an embedded web view with its loading and error states. The header reports its
 * measured height into shared state. Both lower boxes read that state for their top padding, so
 * the body follows the header however tall it grows. Which body appears depends first on
 * QnaUrlState.showEntryBanner and then on the kind of WebViewHolder passed in. Entry and retry
 * clicks go straight back to the caller.
 */
package app.qna

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.zIndex
import insider.event.QnaEvent as QnaUrlState
import app.qna.webstate.BaseWebViewHolder
import app.qna.webstate.GenericError
import app.qna.webstate.NetworkError
import app.qna.webstate.SuccessState
import app.qna.webstate.WebViewHolder
import app.qna.webstate.LoadingState as WebViewLoading
import app.ui.collection.CollectionHeader
import compose.error.ErrorMessageGeneric
import compose.error.ErrorMessageNoInternet
import app.ui.text2.LiskovText
import app.ui.theme.AppDimens
import app.ui.theme.AppTheme
import app.ui.theme.AppTypography
import com.priraro.lamarr.R

/**
 * The suppression covers the touch listener set on the web view, which never calls performClick.
 */
@SuppressLint("ClickableViewAccessibility")
@Composable
fun QnaSection(
    eventQna: QnaUrlState,
    webViewState: WebViewHolder,
    onEntryQnaButtonClick: () -> Unit,
    onReloadClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val offsetHeight = AppTheme.dimen.qna.floatingButtonHeight
    // Holds the header height in dp. It starts at the floating button height and is overwritten by
    // the header's onSizeChanged after its first layout, which recomposes both bodies with new
    // padding.
    val webviewOffsetHeight = remember { mutableStateOf(offsetHeight) }
    val density = LocalDensity.current
    val shape = RectangleShape

    // The header column is drawn above the content by increasing its zIndex
    Box(
        modifier = modifier,
    ) {
        // The banner box is padded by the full header height, so it starts just below the header.
        // Before the first measurement that padding is the floating button height.
        if (eventQna.showEntryScreen) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = webviewOffsetHeight.value)
                    .background(AppTheme.colors.surface.container, shape),
                contentAlignment = Alignment.TopStart,
            ) {
                QnaEntryBanner(
                    onEntryButtonClick = onEntryQnaButtonClick,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(AppDimens.horizontalPadding),
                )
            }
        } else {
            // Height is applied before padding, so the fixed qna height is the box's outer size
            // and the web view gets what remains. For example, a 120dp header and a 40dp button
            // give 80dp of padding, leaving the header's lower 40dp over the web view's top.
            // Before measurement the padding is 0.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(AppTheme.dimen.qna.height)
                    // top padding is the measured header height less the floating button height
                    .padding(
                        top = webviewOffsetHeight.value - offsetHeight,
                    )
                    .background(AppTheme.colors.surface.container, shape),
                contentAlignment = Alignment.TopStart,
            ) {
                // Branches are tried in order and the first matching holder type wins.
                when (webViewState) {
                    is SuccessState -> {
                        Column(
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start,
                        ) {
                            // The factory hands over the holder's existing WebView instead of
                            // creating one, so the loaded page lives with the holder rather than
                            // with this composable.
                            val webView = webViewState.webView
                            AndroidView(
                                factory = { webView },
                                modifier = Modifier.fillMaxSize(),
                                update = {
                                    webView.setOnTouchListener { view, _ ->
                                        view.parent?.requestDisallowInterceptTouchEvent(true)
                                        // Returning false leaves the event unconsumed, so the
                                        // WebView still handles scrolls and taps itself. The
                                        // disallow request above only stops enclosing containers
                                        // from taking over the gesture.
                                        false
                                    }
                                },
                            )
                        }
                    }

                    is BaseWebViewHolder -> {
                        // Only NetworkError and GenericError draw a message, and any other
                        // BaseWebViewHolder leaves the column empty.
                        ErrorState(
                            errorState = webViewState,
                            onReloadClick = onReloadClick,
                            modifier = Modifier.fillMaxSize(),
                        )
                    }

                    is WebViewLoading -> {
                        LoadingState(modifier = Modifier.fillMaxSize())
                    }
                }
            }
        }
        // Drawn last and at zIndex 1, this column covers whatever part of the body reaches up
        // under it. remember(density) keeps one size callback, rebuilt only when density changes,
        // which converts the pixel height to dp for webviewOffsetHeight.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(AppTheme.colors.surface.background, shape)
                .zIndex(1f)
                .onSizeChanged(
                    remember(density) {
                        { size: IntSize ->
                            webviewOffsetHeight.value = with(density) { size.height.toDp() }
                        }
                    },
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            val headerString = stringResource(id = R.string.insider_qna_title)
            HorizontalDivider(
                modifier = Modifier.fillMaxWidth(),
                thickness = AppDimens.dividerThickness,
                color = AppTheme.colors.outline.color,
            )
            Spacer(modifier = Modifier.height(AppDimens.spacerHeight))
            CollectionHeader(
                title = headerString,
                showTopDivider = false,
                modifier = Modifier
                    .fillMaxWidth()
                    .clearAndSetSemantics {
                        // Replaces whatever CollectionHeader exposes to accessibility services
                        // with one heading node read as the title string.
                        contentDescription = headerString
                        heading()
                    },
                isBordered = false,
            )
            // The description appears only in web view mode, which makes the header taller there
            // and so shifts the web view padding too.
            if (!eventQna.showEntryScreen) {
                Spacer(modifier = Modifier.height(AppDimens.spacerHeight))
                LiskovText(
                    text = AnnotatedString(stringResource(id = R.string.insider_qna_description)),
                    style = AppTypography.body,
                    modifier = Modifier.fillMaxWidth(),
                    fontFamily = AppTypography.serifTextRegular.fontFamily,
                    color = AppTheme.colors.surface.text,
                    textAlign = TextAlign.Start,
                )
            }
            Spacer(modifier = Modifier.height(AppDimens.bottomSpacing))
        }
    }
}

@Composable
private fun LoadingState(modifier: Modifier = Modifier) {
    // Centres a single spinner in whatever space the caller's modifier gives, here the full web
    // view area.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        CircularProgressIndicator(color = AppTheme.colors.loading.indicator)
    }
}

@Composable
private fun ErrorState(
    errorState: BaseWebViewHolder,
    onReloadClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier) {
        when (errorState) {
            is NetworkError -> {
                ErrorMessageNoInternet(
                    messageRes = R.string.web_view_embed_network_error_body,
                    onRetryClick = onReloadClick,
                )
            }

            is GenericError -> {
                // Both messages call the same reload callback, and the generic one also shows the
                // holder's error code.
                ErrorMessageGeneric(
                    messageRes = R.string.web_view_embed_generic_error_body,
                    messageArg = errorState.liskovErrorCode,
                    onRetryClick = onReloadClick,
                )
            }
        }
    }
}
