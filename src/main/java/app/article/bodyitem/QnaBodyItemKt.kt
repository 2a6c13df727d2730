/*
 * Renders an article's Q&A section: a header and a description, then either an "ask" entry button
 * or an embedded web area, chosen from a CallaTiaUiState. QnaBodyItems is the entry point; it
 * shows QnaEntryContent when showEntryScreen is true, and otherwise passes the non-null
 * webViewState holder to QnaWebViewContent. QnaWebViewContent switches on the holder type to show
 * an error message, a spinner or the holder's own WebView. The ask and reload callbacks are passed
 * down unchanged. The preview functions wrap QnaBodyItems in the app theme with fixed states and
 * no-op callbacks.
 */
package app.article.bodyitem

import android.annotation.SuppressLint
import android.webkit.WebView
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.qna.webstate.BaseWebViewHolder
import app.qna.webstate.GenericError
import app.qna.webstate.LoadingState
import app.qna.webstate.NetworkError
import app.qna.webstate.SuccessState
import app.qna.webstate.WebViewHolder
import app.textscale.TextScale
import app.ui.theme.LiskovTheme
import app.theme.ThemeAccessor
import app.theme.TypographyTheme
import app.compose.ui3.ButtonStyle
import scaling.button.getComponentButtonColours
import app.compose.dispatch.SectionHeader
import app.compose4.SecondaryButton
import app.typography.ButtonSpacing
import app.typography.Tier2One
import app.typography.Tier2Two
import app.ui.text2.LiskovScalableText
import compose.error.ErrorMessageGeneric
import compose.error.ErrorMessageNoInternet
import com.priraro.lamarr.R
import callatia.webview.CallaTiaUiState

/**
 * Width the previews pass to QnaBodyItems; real callers supply their own width, or Dp.Unspecified
 * to fill.
 */
public val ContentMaxWidth: Dp = 328.dp

/**
 * Diameter of the spinner drawn inside the ask button while entry is loading.
 */
public val IndicatorSize: Dp = 20.dp

public val IndicatorStrokeWidth: Dp = 2.dp

/**
 * Section spacing is placed both above the header and below the content, and small spacing
 * separates the header from the description.
 */
@Composable
public fun QnaBodyItems(
    qnaState: CallaTiaUiState,
    textScale: TextScale,
    width: Dp,
    onAskQuestionClick: () -> Unit,
    onReloadClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Built once from the text scale and handed to QnaEntryContent, so the section and the button
    // read their gaps and padding from the same instance.
    val buttons = ButtonSpacing(textScale = textScale)
    Column(
        // An unspecified width fills the available width
        modifier = modifier.then(if (width == Dp.Unspecified) Modifier.fillMaxWidth(fraction = 1.0f) else Modifier.width(width = width)).testTag(tag = "article-qna-section"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Spacer(modifier = Modifier.height(buttons.sectionSpacing))
        SectionHeader(text = stringResource(R.string.insider_qna_title), textScale = textScale)
        Spacer(modifier = Modifier.height(buttons.smallSpacing))
        LiskovScalableText(text = AnnotatedString(text = stringResource(R.string.insider_qna_description)), style = Tier2Two, textScale = textScale, modifier = Modifier.fillMaxWidth(fraction = 1.0f), fontStyle = TypographyTheme.primarySerifLf.bodyStyle, color = ThemeAccessor.colors.palette.textPrimary)
        Spacer(modifier = Modifier.height(buttons.sectionSpacing))
        // The entry screen takes priority: while showEntryScreen is true, webViewState is ignored
        // even when it holds a loaded page.
        if (qnaState.showEntryScreen) {
            QnaEntryContent(isEntryEnabled = qnaState.isEntryEnabled, isEntryLoading = qnaState.isEntryLoading, textScale = textScale, spacing = buttons, onAskQuestionClick = onAskQuestionClick)
        } else {
            // With the entry screen hidden and no holder, only the header, the description and the
            // spacers are drawn.
            qnaState.webViewState?.let {
                QnaWebViewContent(webViewHost = it, onReloadClick = onReloadClick)
            }
        }
        Spacer(modifier = Modifier.height(buttons.sectionSpacing))
    }
}

/**
 * Each preview that needs a holder wraps a new WebView built from the current composition context.
 */
@Composable
public fun QnaBodyItemsLoadingPreview() {
    // The loading holder is never shown here because showEntryScreen is true, so this preview
    // shows only the button's loading form.
    QnaPreview(qnaState = CallaTiaUiState(sessionUrl = "https://vevox.app/#/m/example/messages", showEntryScreen = true, isEntryEnabled = true, webViewState = LoadingState(WebView(LocalContext.current)), isEntryLoading = true))
}

@Composable
public fun QnaBodyItemsDisabledPreview() {
    // Entry disabled and not loading, so the button renders its label in the disabled colour.
    QnaPreview(qnaState = CallaTiaUiState(showEntryScreen = true, webViewState = null, isEntryEnabled = false))
}

@Composable
public fun QnaBodyItemsEmbedPreview() {
    // showEntryScreen false with a SuccessState, so the embedded WebView branch is taken.
    QnaPreview(qnaState = CallaTiaUiState(webViewState = SuccessState(WebView(LocalContext.current)), showEntryScreen = false, isEntryEnabled = false))
}

@Composable
public fun QnaBodyItemsDefaultPreview() {
    QnaPreview(qnaState = CallaTiaUiState(showEntryScreen = true, webViewState = null, isEntryEnabled = true))
}

@Composable
public fun QnaBodyItemsErrorPreview() {
    // Exercises the no-internet error path inside the web area.
    QnaPreview(qnaState = CallaTiaUiState(webViewState = NetworkError(WebView(LocalContext.current)), showEntryScreen = false, isEntryEnabled = false))
}

/**
 * Shows the no-internet message for NetworkError and the generic message, given the holder's error
 * code as its argument, for GenericError; any other holder type leaves the column empty. Both
 * retry actions call onReloadClick.
 */
@Composable
private fun QnaErrorState(
    webViewState: BaseWebViewHolder,
    onReloadClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        when (webViewState) {
            is NetworkError -> ErrorMessageNoInternet(messageRes = R.string.web_view_embed_network_error_body, onRetryClick = onReloadClick)
            is GenericError -> ErrorMessageGeneric(messageRes = R.string.web_view_embed_generic_error_body, onRetryClick = onReloadClick, messageArg = webViewState.liskovErrorCode)
        }
    }
}

/**
 * Draws the single secondary ask button, either with its normal label or with a spinner and a
 * loading label.
 */
@Composable
private fun QnaEntryContent(
    isEntryEnabled: Boolean,
    isEntryLoading: Boolean,
    textScale: TextScale,
    spacing: ButtonSpacing,
    onAskQuestionClick: () -> Unit,
) {
    // For example, isEntryEnabled true with isEntryLoading true gives false, so the button is not
    // clickable while a request is pending.
    val enabled = isEntryEnabled && !isEntryLoading
    val colours = getComponentButtonColours(ButtonStyle.SECONDARY)
    SecondaryButton(onClick = onAskQuestionClick, enabled = isEntryEnabled && !isEntryLoading, modifier = Modifier.testTag(tag = "article-qna-ask-button")) {
        if (isEntryLoading) {
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start, modifier = Modifier.padding(start = spacing.startPadding, end = spacing.smallSpacing)) {
                // Content uses the disabled colour because the button is always disabled whenever
                // this branch runs.
                CircularProgressIndicator(modifier = Modifier.size(IndicatorSize), color = colours.disabledContent(), strokeWidth = IndicatorStrokeWidth)
                Spacer(modifier = Modifier.width(spacing.indicatorGap))
                LiskovScalableText(text = AnnotatedString(text = stringResource(R.string.generic_loading)), style = Tier2One, textScale = textScale, fontStyle = TypographyTheme.primarySansLf.labelStyle, color = colours.disabledContent())
            }
        } else {
            // Only this branch can be enabled, so the label colour follows enabled; with entry
            // disabled and not loading, it falls back to the disabled colour.
            LiskovScalableText(text = AnnotatedString(text = stringResource(R.string.insider_qna_entry_button_text)), style = Tier2One, textScale = textScale, modifier = Modifier.padding(horizontal = spacing.smallSpacing), fontStyle = TypographyTheme.primarySansLf.labelStyle, color = if (enabled) colours.content() else colours.disabledContent())
        }
    }
}

/**
 * Fixes the width and the default text scale so every preview lays out the same way.
 */
@Composable
private fun QnaPreview(qnaState: CallaTiaUiState) {
    LiskovTheme {
        QnaBodyItems(qnaState = qnaState, textScale = TextScale.Default, width = ContentMaxWidth, onAskQuestionClick = {
        }, onReloadClick = {
        })
    }
}

@SuppressLint("ClickableViewAccessibility")
@Composable
private fun QnaWebViewContent(webViewHost: WebViewHolder, onReloadClick: () -> Unit, modifier: Modifier = Modifier) {
    // The height comes from the theme's embed dimension, so the area keeps one size across the
    // error, loading and loaded states.
    Box(modifier = modifier.fillMaxWidth(fraction = 1.0f).height(height = (ThemeAccessor.dimen.embed.height)).testTag(tag = "article-qna-webview"), contentAlignment = Alignment.TopStart) {
        when (webViewHost) {
            is BaseWebViewHolder -> QnaErrorState(webViewState = webViewHost, onReloadClick = onReloadClick, modifier = Modifier.fillMaxSize(fraction = 1.0f))
            is LoadingState -> Column(verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally, modifier = Modifier.fillMaxSize(fraction = 1.0f)) {
                // The spinner is centred both ways by the fill-size column around it.
                CircularProgressIndicator(color = ThemeAccessor.colors.palette.accent)
            }
            is SuccessState -> {
                // The factory returns the holder's existing WebView rather than creating one, so
                // the page lives with the holder. The update block only requests a layout pass
                // whenever the view is updated.
                val webView = webViewHost.webView
                AndroidView(modifier = Modifier.fillMaxSize(fraction = 1.0f), factory = {
                    webView
                }, update = {
                    webView.requestLayout()
                })
            }
        }
    }
}
