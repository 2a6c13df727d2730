/*
 * Adapts one four-argument function type to nine unrelated callbacks, with kind fixed at
 * construction choosing the branch and target cast to the receiver that branch needs. Branches 0,
 * 5 and 7 pass their arguments, including a Composer and an Int, straight to other functions.
 * Branch 1 updates a DrawState from a pointer position, 2, 3 and 6 call view models and return
 * Unit, 4 resolves a Typeface, and any other kind builds an SQLite cursor. Unchecked casts mean a
 * wrong argument type throws ClassCastException.
 */
package ads.weeklyinterstitial

import android.database.sqlite.SQLiteCursor
import android.database.sqlite.SQLiteCursorDriver
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteQuery
import android.graphics.Typeface

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState

import app.home.DrawScope
import app.home.DrawState
import app.home.containsInclusive

import app.layout.LayoutCoordinates

import app.graphics.Bounds
import app.graphics.ColorState

import app.geometry.clampToBounds

import app.prefs.AppPreferences

import font.BannerStyle
import font.ComposeResourceFont
import font.ConverterSequence
import font.FontFamilies
import font.FontStyle2
import font.FontVariation

import font.FontState
import app.insider.calendar.InsiderCalendarViewModel
import app.insider.shows.ShowActionType

import app.feed.ArticleClickAction
import app.feed.FeedViewModel

import app.content.feed.ArticleTeaser
import app.collection.teaser.CollectionTeaser
import app.entitlement.ui.ItemType

import app.player.ui.AudioPlayerViewModel
import app.audio.ArticleMatch

import app.client2.TypedHolder

import app.ui.scroll.PageItem

import app.graphql.builder.ResultPhase
import app.graphql.builder.ResultValue

import app.database.DatabaseCursorFactory
import app.callback.error.QueryCursorEvent

import feature.insider.ui.showTitleImage

import ads.interstitial.WeeklyInterstitialViewModel

import paywall.SuccessState
import paywall.pagerPageItem

import kotlin.jvm.functions.Function4

class DispatchFunction4(val target: Any?, val kind: Int) : Function4<Any?, Any?, Any?, Any?, Any?> {

    /**
     * Each branch casts all of its arguments before doing any work, so a mismatched argument fails
     * before any state changes.
     */
    override fun invoke(arg0: Any?, arg1: Any?, arg2: Any?, arg3: Any?): Any? {
        when (kind) {
            0 -> return pagerPageContent(
                target as WeeklyInterstitialViewModel,
                arg0 as PageItem,
                arg1 as Int,
                arg2 as Composer,
                arg3 as Int,
            )
            1 -> {
                val state = target as DrawState
                val enabled = arg0 as Boolean
                val coords = arg1 as LayoutCoordinates
                val pointer = arg2 as ColorState
                val scope = arg3 as DrawScope
                // The size Long is read as width in the high 32 bits and height in the low 32
                // bits, so for width 1080 and height 1920 the shift yields 1080 and the mask
                // yields 1920.
                val size = coords.size
                val bounds = Bounds(
                    0f,
                    0f,
                    (size shr 32).toInt().toFloat(),
                    (size and 0xFFFFFFFFL).toInt().toFloat(),
                )
                val position = pointer.color
                // Only a position that containsInclusive rejects goes through clampToBounds before
                // toContainerOffset; a position inside the bounds is passed unchanged.
                val measured = state.toContainerOffset(
                    coords,
                    if (!containsInclusive(position, bounds)) clampToBounds(position, bounds) else position,
                )
                // 0x7FC000007FC00000 is the packed offset with both coordinates unspecified (NaN).
                if ((measured and 0x7FFFFFFF7FFFFFFFL) != 0x7FC000007FC00000L) {
                    // The mask clears the sign bit of each 32-bit half, so a negative NaN also
                    // counts as unspecified, and this block runs only when at least one coordinate
                    // is specified.
                    state.enabled = enabled
                    state.holder = null
                    state.draw(measured, 0x7FC000007FC00000L, false, scope)
                    val target = state.impl
                    val staleAt = AppPreferences.Companion
                    // After draw, the remaining steps run in a fixed order: impl is marked stale,
                    // the toolbar is hidden, the handles are updated, and selectionStarted is set
                    // last.
                    target.markStale()
                    state.toolbarVisible = false
                    state.updateHandles()
                    state.selectionStarted = true
                }
                return Unit
            }
            2 -> {
                (target as InsiderCalendarViewModel).toggleFollowState(
                    arg0 as String,
                    arg1 as ShowActionType,
                    arg2 as Int,
                    arg3 as String,
                )
                return Unit
            }
            3 -> {
                val player = target as AudioPlayerViewModel
                val collection = arg0 as List<ArticleMatch>
                val teaser = arg1 as ArticleMatch
                val playlist = arg2 as String
                val mediaPlayerType = arg3 as String
                player.trackPlaylistPlayback(collection, teaser, playlist, mediaPlayerType)
                return Unit
            }
            4 -> {
                val state = target as FontState
                val style = arg0 as FontFamilies
                val family = arg1 as BannerStyle
                val variation = arg2 as FontStyle2
                val barrier = arg3 as FontVariation
                val staleBefore = (state.impl as ComposeResourceFont)
                    .load(style, family, variation.declarationText, barrier.declarationText)
                if (staleBefore !is ConverterSequence) {
                    // A result that is not a ConverterSequence is wrapped in a TypedHolder chained
                    // to the previous holder, and that holder replaces the state's holder before
                    // its value is returned as the Typeface.
                    val holder = TypedHolder(staleBefore, state.holder)
                    state.holder = holder
                    return holder.value as Typeface
                }
                // A ConverterSequence result leaves holder untouched, and its descriptor is
                // returned instead.
                return staleBefore.descriptor as Typeface
            }
            5 -> return showTitleImage(
                target as MutableState<*>,
                arg0 as ResultValue,
                arg1 as ResultPhase,
                arg2 as Composer,
                arg3 as Int,
            )
            // The four arguments go into an ArticleClickAction in the same order and are sent as a
            // single action.
            6 -> {
                (target as FeedViewModel).sendAction(
                    ArticleClickAction(
                        arg0 as ArticleTeaser,
                        arg1 as CollectionTeaser,
                        arg2 as ItemType,
                        arg3 as Int,
                    )
                )
                return Unit
            }
            7 -> return pagerPageItem(
                target as SuccessState,
                arg0 as PageItem,
                arg1 as Int,
                arg2 as Composer,
                arg3 as Int,
            )
            else -> {
                val factory = target as DatabaseCursorFactory
                // The query must be non-null, because the !! throws NullPointerException before
                // the QueryCursorEvent is reported, and the cursor is built only after reporting;
                // driver and editTable may be null.
                val database = arg0 as SQLiteDatabase?
                val driver = arg1 as SQLiteCursorDriver?
                val editTable = arg2 as String?
                val query = arg3 as SQLiteQuery?
                factory.report(QueryCursorEvent(query!!))
                return SQLiteCursor(driver, editTable, query)
            }
        }
    }
}
