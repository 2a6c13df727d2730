/*
 * Bundles many unrelated two-argument functions into one class: each instance holds an index, and
 * invoke casts its two untyped arguments to the types that index expects before running the
 * matching body. Most indexes forward a Composer and an Int flag set to a composable preview or
 * content function. Others read the current value out of a player or sheet state for a SaverScope,
 * set an anchor or a show/dismiss callback on a tooltip, popup or anchor builder, or merge and
 * print context chains. The file-level suppression lets the code reach declarations that are not
 * public, such as the standard library's internal kotlin.coroutines.CombinedContext. Callers must
 * pair each index with arguments of the expected types, because every `as` cast throws
 * ClassCastException on a mismatch.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.collection

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.saveable.SaverScope

import app.coroutine.PlayerState

import app.context.ContextEntry
import app.context.ContextElement
import app.context.EmptyContext
import app.context.CombinedContext

import app.dispatch5.SheetState
import app.dispatch5.SheetValueAlt
import app.dispatch5.LegacySheetState
import app.dispatch5.SheetValue
import app.sheet.SheetStateComposables

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.EmptyCoroutineContext

import tooltip.TooltipComposables
import tooltip.TooltipPreviews
import tooltip.builder.AnchorBuilder
import tooltip.builder.DismissAction
import tooltip.builder.PopupBuilder
import tooltip.builder.ShowAction
import tooltip.builder.TooltipBuilder

import app.paywall.debug.PaywallDebugComposables

import app.environment.EnvironmentScreenSingletons

import app.ui.previews.PreviewComposables

import app.ui.twib.TwibComposables

import app.anchor.Anchor

import pn.a1

/**
 * Two-argument function whose behaviour is selected by [index].
 */
class LambdaDispatcher(
    val index: Int
) : (Any?, Any?) -> Any? {
    /**
     * The index is fixed at construction, so an instance always takes the same branch. Any index
     * not listed, including a negative one, falls to the final else branch. The result is Unit for
     * builder setters; otherwise it is whatever the called function or state read returns.
     */
    override fun invoke(second: Any?, third: Any?): Any? {
        return when (index) {
            0 -> {
                // Composer-and-flags branches pass both values straight through, so the callee
                // runs inside the caller's current composition with the caller's change flags.
                val composer = second as Composer
                val flags = third as Int
                BookInfoComponents.previewContent(composer, flags)
            }
            1 -> {
                val composer = second as Composer
                val flags = third as Int
                TooltipComposables.GiftButtonContent(composer, flags)
            }
            2 -> {
                val composer = second as Composer
                val flags = third as Int
                TooltipComposables.ShareContent(composer, flags)
            }
            3 -> {
                val composer = second as Composer
                val flags = third as Int
                TooltipPreviews.tooltipPreview(composer, flags)
            }
            4 -> {
                val saver = second as SaverScope
                val playerState = third as PlayerState
                // Returns whatever stateRef holds at the moment of the call.
                playerState.stateRef.get()
            }
            5 -> {
                val composer = second as Composer
                val flags = third as Int
                PaywallDebugComposables.debugScreenPreview(composer, flags)
            }
            6 -> {
                val builder = second as TooltipBuilder
                val element = third as Anchor
                // Builder branches mutate the builder passed in and return Unit, so a second call
                // simply overwrites the earlier anchor or callback.
                builder.anchor = element
                Unit
            }
            7 -> {
                val builder = second as TooltipBuilder
                val onDismissCallback = third as DismissAction
                // Only the callback wrapped by the action is stored on the builder, not the action
                // object itself.
                builder.onDismiss = onDismissCallback.callback
                Unit
            }
            8 -> {
                val builder = second as TooltipBuilder
                val onShowCallback = third as ShowAction
                builder.onShow = onShowCallback.callback
                Unit
            }
            9 -> {
                val builder = second as PopupBuilder
                val targetView = third as Anchor
                builder.anchor = targetView
                Unit
            }
            10 -> {
                val builder = second as PopupBuilder
                val onShowCallback = third as ShowAction
                builder.onShow = onShowCallback.callback
                Unit
            }
            11 -> {
                val builder = second as PopupBuilder
                val onDismissCallback = third as DismissAction
                builder.onDismiss = onDismissCallback.callback
                Unit
            }
            12 -> {
                val builder = second as AnchorBuilder
                val targetView = third as Anchor
                builder.anchor = targetView
                Unit
            }
            13 -> {
                val composer = second as Composer
                val flags = third as Int
                EnvironmentScreenSingletons.environmentScreenContent(composer, flags)
            }
            14 -> {
                val context = second as ContextEntry
                val element = third as ContextElement
                // Removing the element's key first means an element whose key is already present
                // replaces the old entry instead of appearing twice.
                val newContext = context.minusKey(element.key)
                when {
                    // When nothing else remains, the element is returned on its own rather than
                    // paired with EmptyContext; otherwise it is appended after the remainder.
                    newContext !== EmptyContext -> CombinedContext(newContext, element)
                    else -> element
                }
            }
            15 -> {
                val composer = second as Composer
                val flags = third as Int
                PreviewComposables.defaultPreview(composer, flags)
            }
            16 -> {
                val accumulator = second as String
                val element = third as CoroutineContext.Element
                // Builds a comma-separated listing one element at a time. Starting from an empty
                // accumulator with elements A then B gives "A", then "A, B". The empty accumulator
                // is the only case without a leading separator.
                if (accumulator.length == 0) {
                    element.toString()
                } else {
                    "$accumulator, $element"
                }
            }
            17 -> {
                // Adds the element to the context while keeping the continuation interceptor last.
                val context = second as CoroutineContext
                val element = third as CoroutineContext.Element
                var combined: CoroutineContext = element
                // Dropping any entry with the element's key first means the new element replaces
                // it.
                val remainingContext = context.minusKey(element.key)

                // An empty remainder leaves combined as the element alone.
                if (remainingContext !== EmptyCoroutineContext) {
                    // The interceptor is pulled out and re-added last. Example: context [Job,
                    // Dispatcher] plus element Name gives remainder [Job, Dispatcher], interceptor
                    // Dispatcher, rest [Job], and the result ((Job, Name), Dispatcher).
                    val interceptor = remainingContext[ContinuationInterceptor]
                    combined = if (interceptor == null) {
                        // With no interceptor present, the element is simply appended after the
                        // remainder.
                        kotlin.coroutines.CombinedContext(remainingContext, element)
                    } else {
                        val contextWithoutInterceptor = remainingContext.minusKey(ContinuationInterceptor)
                        if (contextWithoutInterceptor === EmptyCoroutineContext) {
                            // The remainder held only the interceptor; for example, [Dispatcher]
                            // plus Name yields (Name, Dispatcher).
                            kotlin.coroutines.CombinedContext(element, interceptor)
                        } else {
                            kotlin.coroutines.CombinedContext(
                                kotlin.coroutines.CombinedContext(contextWithoutInterceptor, element),
                                interceptor
                            )
                        }
                    }
                }
                combined
            }
            18 -> {
                val composer = second as Composer
                val flags = third as Int
                TwibComposables.twibPreview(composer, flags)
            }
            19 -> {
                val composer = second as Composer
                val flags = third as Int
                TwibComposables.twibContentPreview(composer, flags)
            }
            20 -> {
                val composer = second as Composer
                val flags = third as Int
                TwibComposables.twibListPreview(composer, flags)
            }
            21 -> {
                val saver = second as SaverScope
                // The current sheet value is read through the draggable state's currentValueState,
                // cast to MutableState and then to SheetValue. A different stored type throws
                // ClassCastException.
                val sheetManager = third as SheetState
                (sheetManager.draggableState.currentValueState as MutableState<*>).value as SheetValue
            }
            22 -> {
                val composer = second as Composer
                val flags = third as Int
                SheetStateComposables.sheetContentPreview(composer, flags)
            }
            23 -> {
                val composer = second as Composer
                val flags = third as Int
                SheetStateComposables.sheetBodyPreview(composer, flags)
            }
            24 -> {
                val composer = second as Composer
                val flags = third as Int
                SheetStateComposables.sheetPreview(composer, flags)
            }
            25 -> {
                val composer = second as Composer
                val flags = third as Int
                SheetStateComposables.sheetHeaderPreview(composer, flags)
            }
            26 -> {
                val composer = second as Composer
                val flags = third as Int
                SheetStateComposables.sheetHandlePreview(composer, flags)
            }
            27 -> {
                val composer = second as Composer
                val flags = third as Int
                SheetStateComposables.sheetFooterPreview(composer, flags)
            }
            28 -> {
                val saver = second as SaverScope
                // This is the same read as the SheetState branch, but for LegacySheetState, and it
                // yields a SheetValueAlt.
                val sheetState = third as LegacySheetState
                (sheetState.draggableState.currentValueState as MutableState<*>).value as SheetValueAlt
            }
            else -> {
                (second as a1).s(third as Int)
            }
        }
    }
}
