/*
 * One-argument dispatcher whose behaviour is fixed by kind and two flags captured at construction.
 * Kind 0 fills a SemanticsScope with toggle semantics. Kind 1 answers an offset event by passing
 * one of two objects to a callback. Every other kind stores a selection-handle value in the
 * semantics, built from a ValueSource.
 */
package app.ui.compose

import app.coroutine.BookmarkLambda
import app.coroutine.CollectionItemLambda
import app.coroutine.QueueListContent
import app.coroutine.ValueSource
import app.coroutines4.NexdInterscrollerComposables
import app.player.state.EpisodeTeaserFlyTitleComposables
import app.player.state.PlayerViewModel2
import app.ui.geometry.OffsetValue
import app.ui.semantics.SemanticsHelper
import app.ui.semantics.SemanticsScope
import app.ui.state.ArticleTeaserComposables

internal class DispatchFunction1 : Function1<Any, Any> {
  private val kind: Int
  private val target: Any?
  private val enabled: Boolean
  private val isLeft: Boolean

  /**
   * This constructor always selects kind 2. The ValueSource becomes the target and subscribing
   * becomes isLeft.
   */
  constructor(subscriptionId: ValueSource, enabled: Boolean, subscribing: Boolean) {
    kind = 2
    target = subscriptionId
    this.enabled = enabled
    this.isLeft = subscribing
  }

  /**
   * Here target is a callback that may be null. kind is taken as given.
   */
  constructor(enabled: Boolean, isLeft: Boolean, function: Function1<*, *>?, kind: Int) {
    this.kind = kind
    this.enabled = enabled
    this.isLeft = isLeft
    target = function
  }

  @Suppress("UNCHECKED_CAST")
  override fun invoke(p1: Any): Any  =  when (kind) {
        // Role and toggle state come from enabled. A click is wrapped in EpisodeCardSplits around
        // the callback, and isLeft false marks the node disabled.
        0 -> {
            val callback = target as Function1<Any, Unit>?
            (p1 as SemanticsScope).run {
                SemanticsHelper.setRole(this, 2)
                SemanticsHelper.setToggleableState(this, ArticleTeaserComposables.toggleableState(enabled))
                SemanticsHelper.onClick(this, null, EpisodeCardSplits(0, enabled, callback))
                if (!isLeft) {
                    SemanticsHelper.disabled(this)
                }
            }
            Unit
        }
        // The offset value is not used. Nothing happens unless enabled is true; isLeft then
        // chooses which object goes to the callback. A null callback is skipped.
        1 -> {
            val callback = target as Function1<Any, Unit>?
            p1 as OffsetValue
            if (enabled) {
                if (isLeft) {
                    callback?.invoke(PlayerViewModel2)
                } else {
                    callback?.invoke(EpisodeTeaserFlyTitleComposables)
                }
            }
            Unit
        }
        else -> {
            (p1 as SemanticsScope).run {
                // The Long read from the ValueSource is passed along unchanged. enabled chooses
                // start or end handle, and isLeft chooses the left or right side.
                val subscriptionId : Long = (target as ValueSource)()
                set(BookmarkLambda.selectionHandleKey, CollectionItemLambda(
                    if (enabled)
                        NexdInterscrollerComposables.SelectionStart else NexdInterscrollerComposables.SelectionEnd,
                    subscriptionId,
                    if (isLeft) QueueListContent.Left else QueueListContent.Right,
                    // false when both packed floats are NaN (unspecified)
                    subscriptionId and 0x7fff_ffff_7fff_ffffL != 0x7fc0_0000_7fc0_0000L
                ))
            }
            // Every branch returns Unit, so callers get no result value.
            Unit
        }
    }

    
}
