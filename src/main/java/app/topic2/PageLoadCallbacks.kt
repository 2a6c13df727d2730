/*
 * Turns page-load callbacks into updates on a TopicViewModel, with the constructor's kind picking
 * one of three paths on every call. Kind 0 stores a page's ad in two caches, posts an action and
 * republishes the mapped teaser pages. Kind 1 logs a loaded page and hands its list to a coroutine
 * on the IO dispatcher. Any other kind treats the arguments as a failure and its retry action,
 * showing a snackbar and tracking an error.
 */
package app.topic2

import kotlin.Unit
import ads.AdResponse
import androidx.compose.runtime.snapshots.c_2
import apputils.AppUtils
import app.ads.error.ErrorEvent
import app.error.ContentType as ErrorSource
import feedpaging.mapItems
import kotlinx.coroutines.launch
import app.logging4.Logger2
import snackbar.SnackbarAction
import app.swipe.WidgetSuspendLambda

/**
 * kind is fixed at construction, and any value other than 0 or 1 falls to the error branch.
 */
class PageLoadCallbacks(
    private val owner: TopicViewModel,
    private val kind: Int,
) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val owner = this.owner

        when (kind) {
            0 -> {
                // Kind 0: caches the ad loaded for a page and applies it to the paged teasers
                val page = p1 as Int
                val ad = p2 as AdResponse

                owner.adCache.put(page, ad)
                owner.postAction(c_2(owner, page, ad))
                owner.teaserCache.put(page, ad)

                val pages = owner.teaserPages.mapItems(WidgetSuspendLambda(page, ad, null))
                // The mapped pages are stored on the owner before being pushed to the flow, so
                // teaserPages and flow collectors see the same list.
                owner.teaserPages = pages
                owner.teaserPagesFlow.value = pages

                return Unit
            }
            1 -> {
                // Kind 1: a page of items has been loaded
                val page = p1 as Int
                val list = p2 as List<*>

                Logger2.d("onPageLoaded " + page + " :: " + list.size)

                // Handle the loaded page on the IO dispatcher
                val scope = owner.scope
                val dispatcher = owner.ioDispatcher
                val block = WidgetSuspendLambda(7, owner, list, null)
                scope.launch(dispatcher, block = block)

                return Unit
            }
            else -> {
                // Both casts are unchecked, so arguments of any other type throw
                // ClassCastException before the snackbar is built.
                val throwable = p1 as Throwable
                val action = p2 as Function0<*>

                // Error handling path
                val snackbar = owner.buildErrorSnackbar(throwable, action)
                owner.postAction(SnackbarAction(snackbar, 4))

                // The snackbar gets the raw throwable, but the tracked error code comes from its
                // network-exception form with TOPIC as the source.
                val exception = AppUtils.toNetworkException(throwable)
                owner.analyticsTracker.trackError(ErrorEvent(exception.code(ErrorSource.TOPIC)))

                return Unit
            }
        }
    }
}
