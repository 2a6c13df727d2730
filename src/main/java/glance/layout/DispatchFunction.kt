/*
 * Packs many two-argument lambdas into one class, with `kind` choosing which one runs. Kinds 0 to
 * 5 set a property on a holder from the second argument and return Unit. Kind 7 merges a scoped
 * element into a context, and kinds 21 and 28 read back saved state. The other numbered kinds pass
 * a Composer and an Int to a singleton content function, and any remaining kind looks up an index.
 */
package glance.layout

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.saveable.SaverScope

import cards.CardGridSingletons
import cards.CardRowSingletons
import cards.CardSingletons

import contexts.CombinedScopedContext
import contexts.EmptyScopedContext
import contexts.ScopedContext
import contexts.ScopedElement

import forms.FormSingletons

import lists.ListHeaderSingletons
import lists.ListRowSingletons
import lists.ListSingletons

import lookup.IndexLookup

import modifiers.LayoutModifier

import screens.ItemState
import screens.ItemStateHolder
import screens.ScreenSingletons
import screens.ViewState
import screens.ViewStateHolder

import widgets.WidgetSingletons

/**
 * Two-argument function shared by several call sites; [kind] selects what it does.
 */
class DispatchFunction(val kind: Int) : (Any?, Any?) -> Any? {
  override fun invoke(first: Any?, second: Any?): Any? {
    // Casts fail with ClassCastException when the arguments do not match the kind.
    return when (kind) {
      0 -> {
        (first as EditorStateHolder).horizontalAlignment = (second as LiskovBadgeComposables).value
        Unit
      }
      1 -> {
        (first as EditorStateHolder).verticalAlignment = (second as PreviewLambdas).value
        Unit
      }
      2 -> {
        (first as ContentFrame).modifier = second as LayoutModifier
        Unit
      }
      3 -> {
        (first as ContentFrame).verticalAlignment = (second as PreviewLambdas).value
        Unit
      }
      4 -> {
        (first as ContentFrame).horizontalAlignment = (second as LiskovBadgeComposables).value
        Unit
      }
      5 -> {
        (first as ApiCallHolder).modifier = second as LayoutModifier
        Unit
      }
      6 -> WidgetSingletons.content(first as Composer, second as Int)
      7 -> {
        // Removes any element with the same key before appending the new one
        val acc = first as ScopedContext
        val element = second as ScopedElement
        // For a context of A keyed k1 and B keyed k2, adding B2 keyed k2 gives Combined(A, B2). If
        // only B was there, the result is B2 alone, because an empty remainder is dropped rather
        // than wrapped.
        val remaining = acc.minusKey(element.key)
        if (remaining !== EmptyScopedContext.INSTANCE) CombinedScopedContext(remaining, element) else element
      }
      8 -> CardSingletons.content(first as Composer, second as Int)
      9 -> CardRowSingletons.content(first as Composer, second as Int)
      10 -> CardGridSingletons.content(first as Composer, second as Int)
      11 -> FormSingletons.footer(first as Composer, second as Int)
      12 -> FormSingletons.header(first as Composer, second as Int)
      13 -> FormSingletons.preview(first as Composer, second as Int)
      14 -> FormSingletons.placeholder(first as Composer, second as Int)
      15 -> FormSingletons.body(first as Composer, second as Int)
      16 -> FormSingletons.content(first as Composer, second as Int)
      17 -> ListSingletons.content(first as Composer, second as Int)
      18 -> ListSingletons.header(first as Composer, second as Int)
      19 -> ListRowSingletons.content(first as Composer, second as Int)
      20 -> ListHeaderSingletons.content(first as Composer, second as Int)
      // The SaverScope argument is only type-checked. The result is the current value of the state
      // in the holder's store, which may be null.
      21 -> {
        first as SaverScope
        ((second as ViewStateHolder).store.current as MutableState<*>).value as ViewState?
      }
      22 -> ScreenSingletons.body(first as Composer, second as Int)
      23 -> ScreenSingletons.preview(first as Composer, second as Int)
      24 -> ScreenSingletons.content(first as Composer, second as Int)
      25 -> ScreenSingletons.placeholder(first as Composer, second as Int)
      26 -> ScreenSingletons.background(first as Composer, second as Int)
      27 -> ScreenSingletons.overlay(first as Composer, second as Int)
      28 -> {
        first as SaverScope
        ((second as ItemStateHolder).store.current as MutableState<*>).value as ItemState?
      }
      else -> (first as IndexLookup).lookup(second as Int)
    }
  }
}
