/*
 * Renders one embedded web item from its WebViewState. On success it shows a ready web view, while
 * loading it shows a spinner, and on failure it shows either a fallback image from the infographic
 * part or an error message with a retry. The caller owns the WebView and its state, and gets
 * webViewUrl back through onReloadClick to retry. On success, the view is wrapped by
 * getPercentVisible, which turns the view's window position into 0 or 100 and forwards that value,
 * truncated to Int, through onImageClick.
 */
package app.qna.webstate

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.selection.DisableSelection
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.viewinterop.AndroidView
import com.priraro.lamarr.R
import com.priraro.liskov.core.model.articlebody.part.InfographicBodyPart
import compose.error.ErrorMessageGeneric
import compose.error.ErrorMessageNoInternet
import app.ui.theme.AppTheme
import app.textscale.TextScale
import app.article.bodyitem.ImageBodyItem

/**
 * part and textScale are read only in the error branches; without a part, the failure branches
 * always show an error message.
 */
@Composable
fun LiskovEmbedComponent(
    webViewState: WebViewHolder,
    webViewUrl: String,
    onReloadClick: (String) -> Unit,
    visibilityThreshold: Dp,
    modifier: Modifier = Modifier,
    part: InfographicBodyPart? = null,
    textScale: TextScale? = TextScale.Default,
    onImageClick: (Int) -> Unit = {}
) {
    DisableSelection {
        val density = LocalDensity.current
        // The threshold passed to getPercentVisible comes from the theme's visibility offset
        // converted to pixels with the current density; the visibilityThreshold parameter only
        // reaches ImageBodyItem.
        val visibilityThresholdPx = with(density) { AppTheme.dimen.spacing.visibilityOffset.toPx() }
        Box(
            modifier =
            modifier
                .fillMaxWidth()
                .clip(RectangleShape),
            contentAlignment = Alignment.TopCenter
        ) {
            when (webViewState) {
                is SuccessState -> Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The factory only hands over the WebView held by SuccessState, so creating
                    // and loading the view happen outside this composable.
                    AndroidView(
                        factory = {
                            webViewState.webView
                        }, modifier = Modifier
                            .pointerInput(Unit) {
                                // Every drag that starts on the embed is consumed, so scrollable
                                // ancestors that skip consumed pointer changes do not react to it.
                                detectDragGestures { change, _ ->
                                    change.consume()
                                }
                            }
                            .getPercentVisible(
                                visibilityThreshold = visibilityThresholdPx,
                                onPercentVisibleChanged = {
                                    onImageClick.invoke(it.toInt())
                                }
                            )
                    )
                }
                is LoadingState -> Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = AppTheme.dimen.spacing.padding.embedLoading),
                    contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator(
                        color = AppTheme.colors.palette.progressIndicator
                    )
                }

                is NetworkError, is GenericError -> {
                    val fallbackUrl = part?.fallbackUrl
                    when {
                        // The fallback image is used only when a part exists and its fallbackUrl
                        // is neither null nor empty; every other case falls through to the error
                        // message.
                        part != null && !fallbackUrl.isNullOrEmpty() -> {
                            // slotSize is set only for slim parts, with part.width taken as Dp;
                            // for other parts it is null.
                            ImageBodyItem(
                                imageUrl = fallbackUrl,
                                ratio = part.ratio,
                                width = visibilityThreshold,
                                maxWidth = part.width.takeIf { part.isSlim }?.let { Dp(it.toFloat()) },
                                credit = part.credit,
                                textScale = textScale ?: TextScale.Default
                            )
                        }
                        else -> Column(
                            modifier = Modifier,
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            // Only GenericError and NetworkError reach this point, so the else
                            // branch is the network case; both retry with the same webViewUrl.
                            when (webViewState) {
                                is GenericError -> {
                                    ErrorMessageGeneric(
                                        R.string.web_view_embed_generic_error_body,
                                        messageArg = webViewState.liskovErrorCode,
                                        onRetryClick = { onReloadClick(webViewUrl) })
                                }
                                else -> {
                                    ErrorMessageNoInternet(R.string.web_view_embed_network_error_body) {
                                        onReloadClick(webViewUrl)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Visibility is reported as only 0 or 100, never a value in between.
 */
@Suppress("MagicNumber")
fun Modifier.getPercentVisible(
    visibilityThreshold: Float,
    onPercentVisibleChanged: (Float) -> Unit
): Modifier = composed {
    // Holds the last measured visible percentage
    val percentVisible = remember { derivedStateOf { mutableStateOf(0f) } }
    // Because the effect is keyed on the current value, it restarts and calls back on each change,
    // starting with the initial 0f on first composition; writing an equal value does not relaunch
    // it.
    LaunchedEffect(percentVisible.value.value) {
        onPercentVisibleChanged(percentVisible.value.value)
    }
    onGloballyPositioned { coordinates ->
        coordinates.let {
            // With a 48px threshold, a top at 60 gives 0. A top at 20 with a bottom at 300 gives
            // 100. A bottom at -10 gives 0, because the view lies entirely above the window.
            val percent = when {
                // A view that has not been measured yet, or has collapsed to zero height, counts
                // as not visible.
                coordinates.size.height == 0 -> 0f
                coordinates.boundsInWindow().top > visibilityThreshold -> 0f
                coordinates.boundsInWindow().bottom < 0 -> 0f
                else -> 100f
            }
            // This runs on every layout pass, but the callback fires only when the result actually
            // flips between 0 and 100.
            percentVisible.value.value = percent
        }
    }
}
