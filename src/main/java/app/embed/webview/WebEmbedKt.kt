/*
 * Renders one embedded web page in an article body, and what it shows depends on the runtime type
 * of the WebViewHost state. While loading it shows a progress indicator. On success it shows an
 * AndroidView fed from the state's webView. On a network or generic error it shows either an image
 * taken from the infographic part or an error message with a reload action. LiskovEmbedComponent
 * fills in omitted arguments, decides whether it may skip, and converts the theme gutter to
 * pixels. It then hands everything to liskovEmbedComponentContent inside
 * SelectionContainers.DisableSelection. On the success path, trackPercentVisible adds a composed
 * body, getPercentVisible, which keeps a remembered derived state, restarts a LaunchedEffect
 * whenever that value changes, and feeds global layout positions to a callback built from the
 * threshold.
 */
package app.embed.webview

import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.g0
import androidx.compose.foundation.layout.m3_2
import androidx.compose.foundation.layout.x_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.EffectsKt
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.platform.LocalDensity
import app.article.bodyitem.ImageBodyItemKt
import app.compose.NodeUpdates
import app.coroutines2.ClickHandler
import app.density.Density
import app.density.Dp
import app.draw.ClipModifiers
import app.home.SelectionContainers
import app.insider.ActionDispatcher
import app.lambda.AndroidViews
import app.lambdas2.CircularIndicators
import app.layout.ModifierExt
import app.node.ComposeNodeSetters
import app.pointer.BookmarkPreviews
import app.queries.LambdaAdapter
import app.shape.ShapeDefaults
import app.textscale.TextScale
import app.theme.ThemeAccessor
import app.trace.Helpers
import app.util.AppendUtil
import com.priraro.lamarr.R
import com.priraro.liskov.core.model.articlebody.part.InfographicBodyPart
import com.google.android.gms.internal.measurement.a4_2
import compose.error.ErrorMessageKt
import kotlinx.coroutines.CoroutineScope
import modifier.Alignment
import androidx.compose.ui.Modifier

/**
 * The trailing composer, changed and defaults arguments follow the Compose calling convention.
 * Defaults bits 0x10, 0x20, 0x40 and 0x80 mark modifier, part, textScale and
 * onPercentVisibleChanged as omitted, and their defaults are filled in below.
 */
@Composable
public fun LiskovEmbedComponent(
    webViewState: WebViewHost,
    webViewUrl: String,
    onReloadClick: (String) -> Unit,
    threshold: Float,
    modifier: Modifier?,
    part: InfographicBodyPart?,
    textScale: TextScale?,
    onPercentVisibleChanged: ((Int) -> Unit)?,
    composer: Composer?,
    changed: Int,
    defaults: Int,
) {
    // Opens the restart group that must stay paired with endRestartGroup at the end; the scope
    // that call returns is what re-runs this function.
    val restartComposer = composer!!.startRestartGroup(2105952500)

    // Change flags per parameter, as the Compose runtime expects them
    var dirty: Int
    // Each parameter owns a three-bit slot starting at bit 1. A slot the caller left at zero is
    // filled by asking the composer to compare the argument with the stored one. For webViewState
    // 4 means changed and 2 means unchanged; the pair shifts three bits per slot, so webViewUrl
    // gets 32/16 and threshold 2048/1024. Caller-supplied bits, including the force bit 1, are
    // carried over through changed.
    if ((changed and 6) == 0) {
        dirty = (if (restartComposer.changedInstance(webViewState)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (restartComposer.changed(webViewUrl)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (restartComposer.changedInstance(onReloadClick)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (restartComposer.changed(threshold)) 2048 else 1024)
    }
    // An omitted modifier sets both bits of its slot (0x6000) without comparing anything, so the
    // skip test below counts it as unchanged. The part and the callback do the same with 0x30000
    // and 0xc00000.
    val modifierDefault = defaults and 0x10
    var composeModifier = modifier
    if (modifierDefault != 0) {
        dirty = dirty or 0x6000
    } else if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (restartComposer.changed(modifier)) 16384 else 8192)
    }
    val partDefault = defaults and 0x20
    var infographicPart = part
    if (partDefault != 0) {
        dirty = dirty or 0x30000
    } else if ((changed and 0x30000) == 0) {
        dirty = dirty or (if (restartComposer.changedInstance(part)) 131072 else 65536)
    }
    if ((changed and 0x180000) == 0) {
        // textScale is compared by ordinal, with null mapped to -1, so only a move to another enum
        // value or to or from null counts as a change. When textScale is omitted, the slot always
        // records 524288, its unchanged value.
        dirty = dirty or (if ((defaults and 0x40) == 0 && restartComposer.changed(textScale?.ordinal ?: -1)) {
            1048576
        } else 524288)
    }
    val callbackDefault = defaults and 0x80
    var onPercentVisibleChanged_ = onPercentVisibleChanged
    if (callbackDefault != 0) {
        dirty = dirty or 0xc00000
    } else if ((changed and 0xc00000) == 0) {
        dirty = dirty or (if (restartComposer.changedInstance(onPercentVisibleChanged)) 8388608 else 4194304)
    }

    val composeTextScale: TextScale?
    if (restartComposer.shouldExecute((dirty and 0x492493) != 4793490, dirty and 1)) {
        restartComposer.startDefaults()
        val resolvedTextScale: TextScale?
        if ((changed and 1) != 0 && !restartComposer.defaultsInvalid) {
            restartComposer.skipToGroupEnd()
            if ((defaults and 0x40) != 0) {
                // Drops the bits recorded for the textScale slot, because its value was supplied
                // as a default rather than compared.
                dirty = dirty and 0x380000.inv()
            }
            resolvedTextScale = textScale
        } else {
            // First composition, or defaults invalidated: omitted arguments become Modifier, null,
            // TextScale.DEFAULT and a remembered callback.
            if (modifierDefault != 0) composeModifier = Modifier
            if (partDefault != 0) infographicPart = null
            if ((defaults and 0x40) != 0) {
                resolvedTextScale = TextScale.DEFAULT
                dirty = dirty and 0x380000.inv()
            } else {
                resolvedTextScale = textScale
            }
            if (callbackDefault != 0) {
                // The default callback is created once and kept in the slot table. Every
                // recomposition therefore passes the same instance, and the changed() check on it
                // in the content stays false.
                var rememberedNewState = restartComposer.rememberedValue()
                if (rememberedNewState == Composer.Empty) {
                    rememberedNewState = ActionDispatcher(21)
                    restartComposer.updateRememberedValue(rememberedNewState)
                }
                onPercentVisibleChanged_ = rememberedNewState as (Int) -> Unit
            }
        }
        restartComposer.endDefaults()
        if (isTraceInProgress()) {
            traceEventStart(
                2105952500, dirty, -1,
                "com.priraro.liskov.feature.embeds.embed.LiskovEmbedComponent (LiskovEmbedComponent.kt:49)"
            )
        }
        val localDensity: Density = restartComposer.consume(LocalDensity)
        restartComposer.startReplaceGroup(890769113)
        // The theme gutter is converted to pixels with the current density. The success branch
        // passes this pixel value to trackPercentVisible as its threshold; the threshold parameter
        // itself only reaches ImageBodyItem.
        val widthWithMargins = localDensity.toPx_0680j_4(ThemeAccessor.getDimen(restartComposer, 0).layout.gutter)
        restartComposer.endReplaceGroup()
        // Locals hold the resolved values so the content lambda captures the filled-in defaults
        // instead of the raw nullable arguments.
        val contentModifier = composeModifier
        val contentTextScale = resolvedTextScale
        val contentPart = infographicPart
        val contentOnPercentVisibleChanged = onPercentVisibleChanged_
        SelectionContainers.DisableSelection(
            ComposableLambdaKt.rememberComposableLambda(
                1449985029,
                true,
                { contentComposer: Composer, contentChanged: Int ->
                    liskovEmbedComponentContent(
                        contentModifier,
                        webViewState,
                        contentPart,
                        threshold,
                        contentTextScale,
                        onReloadClick,
                        webViewUrl,
                        widthWithMargins,
                        contentOnPercentVisibleChanged,
                        contentComposer,
                        contentChanged
                    )
                },
                restartComposer,
                54
            ),
            restartComposer,
            6
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
        // The resolved text scale goes to the restart scope, so a re-run through the skip-defaults
        // path still sees TextScale.DEFAULT when the argument was omitted.
        composeTextScale = resolvedTextScale
    } else {
        restartComposer.skipToGroupEnd()
        // When skipped, nothing was resolved, so the arguments are forwarded exactly as received.
        composeTextScale = textScale
    }

    // A scope comes back only when the runtime may need to re-run this call. Its lambda re-invokes
    // the function with the same arguments and changed or 1, which takes the skip-defaults path
    // above.
    val endRestartGroup = restartComposer.endRestartGroup()
    if (endRestartGroup != null) {
        val localWebViewState = webViewState
        val localWebViewUrl = webViewUrl
        val localOnReloadClick = onReloadClick
        val localThreshold = threshold
        val localModifier = composeModifier
        val localPart = infographicPart
        val localTextScale = composeTextScale
        val localOnPercentVisibleChanged = onPercentVisibleChanged_
        val localChanged = changed
        val localDefaults = defaults
        endRestartGroup.updateScope { composer2, _ ->
            LiskovEmbedComponent(
                localWebViewState,
                localWebViewUrl,
                localOnReloadClick,
                localThreshold,
                localModifier,
                localPart,
                localTextScale,
                localOnPercentVisibleChanged,
                composer2,
                localChanged or 1,
                localDefaults
            )
            Unit
        }
    }
}

/**
 * Emits an outer full-width container clipped to ShapeDefaults.Default. Inside it goes one group
 * chosen by the type of webViewState, each under its own replace-group key, so a change of state
 * replaces the previous subtree instead of reusing it.
 */
@Composable
private fun liskovEmbedComponentContent(
    modifier: Modifier?,
    webViewState: WebViewHost,
    part: InfographicBodyPart?,
    threshold: Float,
    textScale: TextScale?,
    onReloadClick: (String) -> Unit,
    webViewUrl: String,
    widthWithMargins: Float,
    onPercentVisibleChanged: ((Int) -> Unit)?,
    composer: Composer,
    changed: Int,
) {
    // Skips only when (changed and 3) equals 2, that is, the unchanged bit is set and the force
    // bit is clear.
    if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
        if (isTraceInProgress()) {
            traceEventStart(
                1449985029, changed, -1,
                "com.priraro.liskov.feature.embeds.embed.LiskovEmbedComponent.<anonymous> (LiskovEmbedComponent.kt:53)"
            )
        }
        val modifier2 = ClipModifiers.clip(SizeKt.fillMaxWidth(modifier, 1.0f), ShapeDefaults.Default)
        val boxLayoutMeasure = g0.c(Alignment.TopStart, false)
        // The composite key hash, the current composition locals and the modifier returned by
        // a4_2.H are read before the node starts, then written into it by the updater.
        val compositeHash = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
        val compositionContext = composer.currentCompositionLocalMap
        val resolvedModifier = a4_2.H(composer, modifier2)
        val nodeConstructor = ComposeNodeSetters.Constructor
        // A composer without an applier cannot emit nodes, and invalidApplier fails at this point.
        if (composer.applier == null) {
            invalidApplier()
        }
        // A new node is created only while inserting; otherwise the existing node at this position
        // is taken with useNode. Every path must reach a matching endNode.
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(nodeConstructor)
        } else {
            composer.useNode()
        }
        // Outer box node holding the embed state
        val updater = Updater.constructor_impl(composer)
        // Setters run in the order measure policy, composition locals, key hash, deferred attach,
        // modifier; each inner node repeats that order through NodeUpdates.
        val setMeasurePolicy = ComposeNodeSetters.SetMeasurePolicy
        Updater.set_impl_2(updater, boxLayoutMeasure, setMeasurePolicy)
        val setCompositionLocals = ComposeNodeSetters.SetResolvedCompositionLocals
        Updater.set_impl_2(updater, compositionContext, setCompositionLocals)
        val setCompositeKeyHash = ComposeNodeSetters.SetCompositeKeyHash
        Updater.set_impl_2(updater, compositeHash, setCompositeKeyHash)
        val applyOnDeferredAttach = ComposeNodeSetters.ApplyOnDeferredAttach
        Updater.reconcile_impl(updater, applyOnDeferredAttach)
        val setModifier = ComposeNodeSetters.SetModifier
        Updater.set_impl_2(updater, resolvedModifier, setModifier)
        // NetworkError and GenericError both go to the error branch at the bottom. LoadingState
        // and SuccessState are checked inside, and any other WebViewHost type ends in
        // noWhenBranchMatched.
        val isNetworkError = webViewState is NetworkError
        val companionModifier = Modifier
        val startAlignment = Alignment.Start
        if (!isNetworkError && webViewState !is GenericError) {
            if (webViewState is LoadingState) {
                composer.startReplaceGroup(35085802)
                val innerModifier = SizeKt.fillMaxWidth(companionModifier, 1.0f)
                val theme = ThemeAccessor
                // The large theme padding value is applied to the full-width modifier through
                // m3_2.c before that modifier is resolved for the loading node.
                val paddedModifier = m3_2.c(innerModifier, 0.0f, theme.getDimen(composer, 0).layout.padding.large, 1)
                val boxLayoutMeasure2 = g0.c(Alignment.Center, false)
                val compositeHash2 = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
                val compositionContext2 = composer.currentCompositionLocalMap
                val resolvedModifier2 = a4_2.H(composer, paddedModifier)
                if (composer.applier == null) {
                    invalidApplier()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeConstructor)
                } else {
                    composer.useNode()
                }
                val updater2 = NodeUpdates.setMeasurePolicyAndLocals(
                    composer, boxLayoutMeasure2, setMeasurePolicy, compositionContext2, setCompositionLocals
                )
                NodeUpdates.setKeyHashAndReconcile(compositeHash2, updater2, setCompositeKeyHash, updater2, applyOnDeferredAttach)
                Updater.set_impl_2(updater2, resolvedModifier2, setModifier)
                // The indicator takes the theme accent colour; the remaining explicit arguments
                // are zero or null.
                CircularIndicators.CircularProgressIndicator_4lLiAd8(
                    null,
                    theme.getColors(composer, 0).content.accent,
                    0.0f,
                    0L,
                    0,
                    0.0f,
                    composer,
                    0,
                    61
                )
                composer.endNode()
                composer.endReplaceGroup()
            } else {
                // Any type other than the four handled ones throws here.
                if (webViewState !is SuccessState) {
                    throw Helpers.noWhenBranchMatched(composer, 1075480)
                }
                composer.startReplaceGroup(35593954)
                // Success content is a single column with Start alignment that holds only the
                // AndroidView.
                val rowMeasureLayout = ColumnKt.columnMeasurePolicy(x_2.d, startAlignment, composer, 0)
                val compositeHash2 = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
                val currentCompositionLocalMap = composer.currentCompositionLocalMap
                val resolvedModifier2 = a4_2.H(composer, companionModifier)
                if (composer.applier == null) {
                    invalidApplier()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeConstructor)
                } else {
                    composer.useNode()
                }
                val rowComposerConstructor = NodeUpdates.setMeasurePolicyAndLocals(
                    composer, rowMeasureLayout, setMeasurePolicy, currentCompositionLocalMap, setCompositionLocals
                )
                NodeUpdates.setKeyHashAndReconcile(
                    compositeHash2, rowComposerConstructor, setCompositeKeyHash, rowComposerConstructor, applyOnDeferredAttach
                )
                Updater.set_impl_2(rowComposerConstructor, resolvedModifier2, setModifier)
                composer.startReplaceGroup(-453679550)
                // The pointer handler is keyed on the webViewState instance, so a new SuccessState
                // object gets a new handler even if it holds the same webView.
                val webView = webViewState.webView
                val changedUpdate = composer.changedInstance(webViewState)
                var rememberedVal = composer.rememberedValue()
                if (changedUpdate || rememberedVal == Composer.Empty) {
                    rememberedVal = PointerInputHandler(webViewState, 0)
                    composer.updateRememberedValue(rememberedVal)
                }
                val preserveNestedConstraints = BookmarkPreviews.pointerInput(
                    companionModifier,
                    Unit,
                    rememberedVal as PointerInputEventHandler
                )
                // The visibility callback, which may be null here, is wrapped anew only when it
                // compares unequal. changed() uses equality, while the handler and the view
                // factory use changedInstance, which is identity.
                val inferenceGoal = composer.changed(onPercentVisibleChanged)
                var inferenceCitation = composer.rememberedValue()
                if (inferenceGoal || inferenceCitation == Composer.Empty) {
                    inferenceCitation = LambdaAdapter(onPercentVisibleChanged, 1)
                    composer.updateRememberedValue(inferenceCitation)
                }
                // Percent-visibility tracking is chained after the pointer input, with
                // widthWithMargins in the threshold position.
                val currentStyleSettings = preserveNestedConstraints.trackPercentVisible(
                    widthWithMargins,
                    inferenceCitation as (Int) -> Unit
                )
                // The view factory is keyed on the webView instance, so a new factory object is
                // built only when the state supplies a different webView.
                val currentRequestData = composer.changedInstance(webView)
                var contexts = composer.rememberedValue()
                if (currentRequestData || contexts == Composer.Empty) {
                    contexts = WebViewAttacher(webView, 0)
                    composer.updateRememberedValue(contexts)
                }
                AndroidViews.AndroidView(contexts as Function1<*, *>, currentStyleSettings, null, composer, 0, 4)
                composer.endReplaceGroup()
                composer.endNode()
                composer.endReplaceGroup()
            }
        } else {
            composer.startReplaceGroup(33384398)
            var densityValue: Dp? = null
            // A non-empty imageUrl on the part replaces the error message with that image. A null
            // part, a null url or an empty string falls through to the message. Example: if
            // imageUrl is set and hasImageHeight is false, ImageBodyItem receives null for its
            // height along with the threshold and textScale parameters.
            val imageUrl = part?.imageUrl
            if (imageUrl != null && imageUrl.length != 0) {
                composer.startReplaceGroup(33475383)
                if (part.hasImageHeight) {
                    densityValue = Dp(part.imageHeight)
                }
                ImageBodyItemKt.ImageBodyItem_olntQ_Q(
                    imageUrl,
                    part.imageDescription,
                    threshold,
                    densityValue,
                    part.imageCaption,
                    null,
                    null,
                    textScale,
                    null,
                    composer,
                    0,
                    352
                )
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(34065189)
                val rowMeasureLayout = ColumnKt.columnMeasurePolicy(x_2.d, startAlignment, composer, 0)
                val compositeHash2 = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
                val compositionContext2 = composer.currentCompositionLocalMap
                val resolvedModifier2 = a4_2.H(composer, companionModifier)
                if (composer.applier == null) {
                    invalidApplier()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeConstructor)
                } else {
                    composer.useNode()
                }
                val updater3 = NodeUpdates.setMeasurePolicyAndLocals(
                    composer, rowMeasureLayout, setMeasurePolicy, compositionContext2, setCompositionLocals
                )
                NodeUpdates.setKeyHashAndReconcile(compositeHash2, updater3, setCompositeKeyHash, updater3, applyOnDeferredAttach)
                Updater.set_impl_2(updater3, resolvedModifier2, setModifier)
                if (webViewState is GenericError) {
                    composer.startReplaceGroup(574523975)
                    val errorCode = webViewState.errorCode
                    // Bitwise or keeps both changed() calls running. Each call consumes a slot,
                    // and short-circuiting would shift slot positions between compositions. The
                    // action is rebuilt when either the reload callback or the url changes.
                    val showGenericError = composer.changed(onReloadClick) or composer.changed(webViewUrl)
                    var rememberedValue = composer.rememberedValue()
                    if (showGenericError || rememberedValue == Composer.Empty) {
                        rememberedValue = CallbackAction(onReloadClick, webViewUrl, 0)
                        composer.updateRememberedValue(rememberedValue)
                    }
                    ErrorMessageKt.ErrorMessageGeneric(
                        R.string.web_view_embed_generic_error_body,
                        null,
                        errorCode,
                        rememberedValue as Function0<Unit>,
                        composer,
                        0,
                        2
                    )
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(574967771)
                    // Keyed the same way as the generic case. Only the flag passed to
                    // CallbackAction and the message differ, and no error code is shown.
                    val showNetworkError = composer.changed(onReloadClick) or composer.changed(webViewUrl)
                    var rememberedValue = composer.rememberedValue()
                    if (showNetworkError || rememberedValue == Composer.Empty) {
                        rememberedValue = CallbackAction(onReloadClick, webViewUrl, 1)
                        composer.updateRememberedValue(rememberedValue)
                    }
                    ErrorMessageKt.ErrorMessageNoInternet(
                        R.string.web_view_embed_network_error_body,
                        null,
                        rememberedValue as Function0<Unit>,
                        composer,
                        0,
                        2
                    )
                    composer.endReplaceGroup()
                }
                // Closes the error-message column; the image branch opens no node of its own here.
                composer.endNode()
                composer.endReplaceGroup()
            }
            composer.endReplaceGroup()
        }
        // Closes the outer container; every branch above has already ended its own groups and
        // nodes.
        composer.endNode()
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    } else {
        composer.skipToGroupEnd()
    }
}

/**
 * Forwards every argument unchanged to getPercentVisible.
 */
public fun percentVisibleComposed(
    onPercentVisibleChanged: (Int) -> Unit,
    threshold: Float,
    modifier: Modifier,
    composer: Composer,
    changed: Int
): Modifier {
    return getPercentVisible(onPercentVisibleChanged, threshold, modifier, composer, changed)
}

/**
 * Wraps the callback and threshold in a SizedContentLambda and passes it to a4_2.k together with
 * this modifier. The embed passes a pixel width as the threshold.
 */
public fun Modifier.trackPercentVisible(
    threshold: Float,
    onPercentVisibleChanged: (Int) -> Unit
): Modifier {
    return a4_2.k(this, SizedContentLambda(onPercentVisibleChanged, threshold, 0))
}

// Body of the composed modifier created by trackPercentVisible
@Composable
private fun getPercentVisible(
    onPercentVisibleChanged: (Int) -> Unit,
    threshold: Float,
    modifier: Modifier,
    composer: Composer,
    changed: Int
): Modifier {
    // A true result from startComposedGroup starts a trace event; the matching traceEventEnd runs
    // only under isTraceInProgress.
    if (AppendUtil.startComposedGroup("\$this\$composed", modifier, composer, 518452805)) {
        traceEventStart(
            518452805, changed, -1,
            "com.priraro.liskov.feature.embeds.embed.getPercentVisible.<anonymous> (LiskovEmbedComponent.kt:140)"
        )
    }
    // Remembered with no key, so one derived state lives as long as this composed body stays in
    // the composition. Its value is itself a MutableState.
    var topLevel = composer.rememberedValue()
    if (topLevel == Composer.Empty) {
        topLevel = derivedStateOf(ClickHandler(5))
        composer.updateRememberedValue(topLevel)
    }
    val state = topLevel as State<MutableState<*>>
    // Reading the inner value during composition subscribes this body to it. The value read
    // becomes the LaunchedEffect key, so each change cancels the running effect and launches it
    // again.
    val visibleValue = state.value.value
    val callbackChanged = composer.changed(onPercentVisibleChanged)
    var invoke = composer.rememberedValue()
    if (callbackChanged || invoke == Composer.Empty) {
        // The block is rebuilt when the callback changes, but LaunchedEffect does not restart for
        // a new block alone. A replaced callback is therefore used only from the next change of
        // visibleValue.
        invoke = StateObserverCoroutine(onPercentVisibleChanged, state, null, 0)
        composer.updateRememberedValue(invoke)
    }
    EffectsKt.LaunchedEffect(visibleValue, invoke as suspend CoroutineScope.() -> Unit, composer, 0)
    val thresholdChanged = composer.changed(threshold)
    var node = composer.rememberedValue()
    if (thresholdChanged || node == Composer.Empty) {
        // Keyed on threshold and sharing the same remembered state, so a new threshold yields a
        // new position callback while the state object survives.
        node = SwitchingFunction1(threshold, state, 0)
        composer.updateRememberedValue(node)
    }
    val treeNode = ModifierExt.onGloballyPositioned(modifier, node as Function1<*, *>)
    if (isTraceInProgress()) {
        traceEventEnd()
    }
    // This body starts no replace group of its own, so this call closes one opened earlier, by
    // startComposedGroup or the caller. The two must stay paired.
    composer.endReplaceGroup()
    return treeNode
}
