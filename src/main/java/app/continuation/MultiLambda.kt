/*
 * Packs many unrelated one-argument callbacks into one Function1 class: each instance fixes a
 * selector, a receiver and an argument, and invoke casts those two plus its input to the types the
 * chosen branch expects. Branches cover database inserts and relation fetches, path drawing,
 * layout placement, interaction emits, ad view attachment, image size tracking and Explore view
 * model state changes. A selector paired with receiver, argument or input of the wrong runtime
 * type fails with ClassCastException at the first cast in that branch. Some branches change
 * captured holders or state objects, so calling an instance again can see the effect of earlier
 * calls.
 */
package app.continuation

import app.compose.MultiActionFunction0
import app.ads.FluidSlotFitListener
import ads.model.AdViewReadyState
import android.os.Parcel
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.h1
import androidx.compose.foundation.layout.a5_2
import androidx.compose.foundation.layout.f3_2
import androidx.compose.foundation.layout.h3_2
import androidx.compose.foundation.layout.n3_2
import androidx.compose.foundation.layout.y4_2
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.changelist.Operations
import app.contextmenu.ContextMenuState
import app.contextmenu.StateValue
import coroutines.CoroutineLauncher
import androidx.compose.ui.graphics.drawscope.DrawContext
import draw.DrawFunctions
import app.insider.model.EventEntity
import app.insider.model.InsiderSectionEntity
import app.insider.model.InterestsEntity
import app.insider.model.ShowEntity
import app.insider.model.InsiderSpecialEventEntity
import app.insider.model.SponsorshipEntity
import explore.ColorActionFunction0
import explore.ExploreState
import explore.ExploreViewModel
import app.events.EventStore
import app.events.FeedSectionsDatabaseHolder
import feedback.ArticleLoader
import focus.FocusTarget
import geometry.ColorState
import geometry.SizeState
import app.graphql.builder.ResultValue
import app.input.PointerInputChange
import interaction.ErrorInfo
import interaction.ErrorPayload
import androidx.compose.foundation.interaction.InteractionSource
import layout.LayoutPainter
import androidx.compose.ui.layout.Placeable
import app.lambdas2.SnackbarDuration
import androidx.compose.ui.graphics.drawscope.DrawScope
import relation.ArrayMap
import app.coroutines11.ResourceFormatter
import shape.BrushHandle
import shape.SceneGraph
import shape.SceneHolder
import app.cache.entity.AllShowsEntity
import app.snackbar.SnackBarAction
import app.snackbar.SnackBarState
import androidx.sqlite.SQLiteConnection as SqlConnection
import app.task3.ArticleScope
import app.content.feed.ArticleTeaser
import androidx.compose.ui.unit.IntOffset
import zoom.ImageViewerState
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Ref

/**
 * Single function object shared by several call sites; [selector] picks which body runs
 * with the captured [receiver] and [argument].
 */
class MultiLambda(
    public val selector: Int,
    public val receiver: Any,
    public val argument: Any,
) : Function1<Any?, Any?> {
    /**
     * The result type is Any? because branches differ: most return Unit, 12 and 13 return a
     * Boolean, 7 returns what insertAndReturnId gives, 18 returns a new y4_2, 22 returns the ad
     * view and 28 returns a changed ExploreState; the else branch takes every selector outside 0
     * to 28.
     */
    public override operator fun invoke(input: Any?): Any? {
        return when (selector) {
            // Batch form: the whole captured list of shows goes to insertAll on the connection
            // passed as input.
            0 -> run {
                val self = receiver as InsiderSyncRepository
                val itemList = argument as kotlin.collections.ArrayList<ShowEntity>
                val db = input as SqlConnection
                self.showInsertAdapter.insertAll(db, itemList)
                Unit
            }
            // Selectors 1 to 5 share one shape: the receiver is the repository, the argument is a
            // single entity, the input is the open connection, and the entity goes to that
            // entity's single-row insert adapter.
            1 -> run {
                val self = receiver as InsiderSyncRepository
                val call = argument as SponsorshipEntity
                val db = input as SqlConnection
                self.sponsorshipInsertAdapter.insert(db, call)
                Unit
            }
            2 -> run {
                val self = receiver as InsiderSyncRepository
                val call = argument as EventEntity
                val db = input as SqlConnection
                self.eventInsertAdapter.insert(db, call)
                Unit
            }
            3 -> run {
                val self = receiver as InsiderSyncRepository
                val call = argument as ShowEntity
                val db = input as SqlConnection
                self.showInsertAdapter.insert(db, call)
                Unit
            }
            4 -> run {
                val self = receiver as InsiderSyncRepository
                val call = argument as InsiderSpecialEventEntity
                val db = input as SqlConnection
                self.specialEventInsertAdapter.insert(db, call)
                Unit
            }
            5 -> run {
                val self = receiver as InsiderSyncRepository
                val section = argument as InsiderSectionEntity
                val db = input as SqlConnection
                self.sectionInsertAdapter.insert(db, section)
                Unit
            }
            // Same batch insert as selector 0, but for interests entities through a
            // DaoGroupHolder's adapter.
            6 -> run {
                val self = receiver as DaoGroupHolder
                val items = argument as kotlin.collections.ArrayList<InterestsEntity>
                val db = input as SqlConnection
                self.insertAdapter.insertAll(db, items)
                Unit
            }
            7 -> run {
                val self = receiver as PlaybackCaption
                val item = argument as InterestsEntity
                val db = input as SqlConnection
                // This insert's result is returned to the caller in place of Unit, so the caller
                // can read back whatever insertAndReturnId yields.
                self.insertAdapter.insertAndReturnId(db, item)
            }
            // Roles swap here: the captured argument is the connection and the input is the
            // ArrayMap, whatever the local names suggest.
            8 -> run {
                val self = receiver as PlaybackCaption
                val list = argument as SqlConnection
                val db = input as ArrayMap
                self.fetchRelations(list, db)
                Unit
            }
            // The input must still be a Throwable to pass the cast, but the value emitted is the
            // captured payload, not the throwable.
            9 -> run {
                val self = receiver as InteractionSource
                val interaction = argument as ErrorPayload
                val cause = input as Throwable
                self.emit(interaction)
                Unit
            }
            10 -> run {
                val p = receiver as SceneGraph
                val brush = argument as BrushHandle
                val scope = (input as DrawContext) as DrawScope
                // Content is drawn first so the path is painted over it, not under it.
                scope.drawContent()
                DrawFunctions.drawPath(scope, p, brush, 0.0f, null, null, 0, 60)
                Unit
            }
            // Same as selector 10, except the path comes from the holder's graph field at draw
            // time rather than a captured graph.
            11 -> run {
                val self = receiver as SceneHolder
                val brush = argument as BrushHandle
                val scope = (input as DrawContext) as DrawScope
                scope.drawContent()
                DrawFunctions.drawPath(scope, self.graph, brush, 0.0f, null, null, 0, 60)
                Unit
            }
            12 -> run {
                val self = receiver as PointerInputChange
                val holder = argument as Ref.BooleanRef
                val node = input as h1
                // T runs on every call, even once the flag is already true, because it is
                // evaluated before the OR.
                val result = node.T(self)
                holder.element = holder.element || result
                // Returns the inverse of the running OR: if T returns false, false, true over
                // three calls, the results are true, true, false, and every call after that also
                // returns false.
                !(holder.element)
            }
            // Same accumulation as selector 12, using v0 with a FocusTarget.
            13 -> run {
                val self = receiver as FocusTarget
                val holder = argument as Ref.BooleanRef
                val receiver = input as h1
                val result = receiver.v0(self)
                holder.element = holder.element || result
                !(holder.element)
            }
            // Same as selector 9, but the emitted value is an ErrorInfo.
            14 -> run {
                val self = receiver as InteractionSource
                val interaction = argument as ErrorInfo
                val source = input as Throwable
                self.emit(interaction)
                Unit
            }
            15 -> run {
                val self = receiver as f3_2
                val renderer = argument as Placeable
                val factory = input as LayoutPainter
                // When c is set the placeable goes through placeRelative, otherwise through place
                // with a z value of zero; both get a and b rounded to whole pixels by the painter.
                if (self.c) {
                    LayoutPainter.placeRelative(factory, renderer, factory.roundToPx_0680j_4(self.a), factory.roundToPx_0680j_4(self.b))
                } else {
                    factory.place(renderer, factory.roundToPx_0680j_4(self.a), factory.roundToPx_0680j_4(self.b), 0.0f)
                }
                Unit
            }
            16 -> run {
                val self = receiver as h3_2
                val renderer = argument as Placeable
                val factory = input as LayoutPainter
                // The IntOffset keeps x in the high 32 bits and y in the low 32 bits: a packed
                // value of 0x0000000A00000014 gives x = 10 and y = 20, and toInt on the low half
                // keeps a negative y signed.
                val intOffset = (self.a.invoke(factory) as IntOffset).packedValue
                // b picks the relative or plain layer placement, both given the x and y decoded
                // above.
                if (self.b) {
                    LayoutPainter.placeRelativeWithLayer(factory, renderer, (intOffset shr 32).toInt(), (intOffset and 0xffffffffL).toInt())
                } else {
                    LayoutPainter.placeWithLayer(factory, renderer, (intOffset shr 32).toInt(), (intOffset and 0xffffffffL).toInt(), null, 12)
                }
                Unit
            }
            17 -> run {
                val self = receiver as n3_2
                val renderer = argument as Placeable
                val factory = input as LayoutPainter
                // Same placement as selector 15, with e as the flag.
                if (self.e) {
                    LayoutPainter.placeRelative(factory, renderer, factory.roundToPx_0680j_4(self.a), factory.roundToPx_0680j_4(self.b))
                } else {
                    factory.place(renderer, factory.roundToPx_0680j_4(self.a), factory.roundToPx_0680j_4(self.b), 0.0f)
                }
                Unit
            }
            18 -> run {
                val self = receiver as a5_2
                val adapter = argument as View
                val view = input as DisposableEffectScope
                // Runs a on the view, then returns a new y4_2 built from the receiver and the
                // view; the DisposableEffectScope input is only type-checked.
                self.a(adapter)
                y4_2(0, self, adapter)
            }
            19 -> run {
                val p = receiver as Operations
                val output = argument as String
                // Hands the receiver, the string and the raw input straight to the static a;
                // selector 20 does the same for the Operations type in the linkbuffer package.
                Operations.a(p, output, input)
            }
            20 -> run {
                val p = receiver as androidx.compose.runtime.composer.linkbuffer.changelist.Operations
                val output = argument as String
                androidx.compose.runtime.composer.linkbuffer.changelist.Operations.a(p, output, input)
            }
            21 -> run {
                val p = receiver as Parcel
                val stream = argument as java.lang.ClassLoader
                // The input must be a boxed Int, otherwise the cast fails before the creator runs.
                val stack = input as kotlin.Int
                androidx.compose.runtime.snapshots.`SnapshotStateList$Companion$CREATOR$1`.a(p, stream, stack)
            }
            22 -> run {
                val self = receiver as AdViewReadyState
                val provider = argument as FluidSlotFitListener
                val adView = self.adView
                val parent = adView.parent
                val group = parent as? ViewGroup
                // A View can have only one parent, and adding a child that already has one throws
                // IllegalStateException, so the ad view is first detached from any current
                // ViewGroup parent.
                group?.removeView(adView)
                // The listener is attached before the first fit, so later layout changes go
                // through it while fitWebViewToSlot sizes the view right away.
                adView.addOnLayoutChangeListener(provider)
                FluidSlotFitListener.fitWebViewToSlot(adView)
                adView
            }
            23 -> run {
                // Inserts one all-shows entity through a FeedSectionsDatabaseHolder, with the
                // connection as input.
                val self = receiver as FeedSectionsDatabaseHolder
                val allShowsEntity = argument as AllShowsEntity
                val receiver = input as SqlConnection
                self.insertAdapter.insert(receiver, allShowsEntity)
                Unit
            }
            24 -> run {
                val self = receiver as EventStore
                // The list is star-projected, so the element type is not checked here and rests on
                // the adapter.
                val itemList = argument as kotlin.collections.ArrayList<*>
                val db = input as SqlConnection
                self.insertAdapter.insertAll(db, itemList)
                Unit
            }
            25 -> run {
                val p = receiver as Function0<*>
                val state = argument as ContextMenuState
                val interactionSource = input as ColorState
                // The captured function runs before the menu state is set to a StateValue wrapping
                // the color passed in.
                p.invoke()
                state.state.value = StateValue(interactionSource.value)
                Unit
            }
            26 -> run {
                val self = receiver as ImageViewerState
                val state = argument as MutableState<SizeState>
                val size = input as ResultValue
                // The painter's intrinsic size is stored in the mutable state first, then read
                // back as a packed value into contentSize, and update runs only after contentSize
                // holds the new size.
                val fillBounds = size.painter.intrinsicSize()
                state.value = SizeState(fillBounds)
                self.contentSize = (state.value as SizeState).packedValue
                self.update()
                Unit
            }
            27 -> run {
                val p = receiver as ExploreViewModel
                val article = argument as ArticleLoader
                val state = input as ExploreState
                // Builds the article-loading block from the view model, the current state and the
                // loader, then launches it in the view model's own scope.
                val block = ArticleScope(p, state, article, null, 10)
                CoroutineLauncher.launch(p.scope, null, null, block, 3)
                Unit
            }
            28 -> run {
                val p = receiver as ExploreViewModel
                val receiver = argument as ArticleTeaser
                val msg = input as ExploreState
                val provider = p.stringResourceProvider
                // Both the message and the action use string resources from the view model's
                // provider, which must be a ResourceFormatter or the cast fails.
                val text = (provider as ResourceFormatter).getStringResource(com.priraro.lamarr.R.string.generic_error)
                val duration = SnackbarDuration.Short
                val formatter = provider as ResourceFormatter
                // Label and description both come from the same retry string.
                val label = formatter.getStringResource(com.priraro.lamarr.R.string.str_retry)
                val description = formatter.getStringResource(com.priraro.lamarr.R.string.str_retry)
                // The retry action captures the view model and the teaser through
                // MultiActionFunction0 with selector 7.
                val action = SnackBarAction(label, description, MultiActionFunction0(7, p, receiver))
                // Returns a copy of the input state in which only snackBarState is replaced; the
                // ExploreState passed in is left as it was.
                msg.copy(
                    snackBarState = SnackBarState(
                        text,
                        duration,
                        true,
                        action,
                        ColorActionFunction0(p, 0),
                        2,
                    ),
                )
            }
            else -> run {
                val target = receiver as Ref.ObjectRef<String>
                val callback = argument as Function1<String, Any?>
                val text = input as String
                // The text is stored in the shared reference before the callback runs, so code
                // reading that reference during the callback already sees the new value.
                target.element = text
                callback.invoke(text)
                Unit
            }
        }
    }
}
