/*
 * Dispatches on kind: kind 0 fills a text-selection menu for an AdSession, while any other kind
 * forwards the argument to a WebViewCallback together with a string and a WebView. Kind 1 passes
 * the argument as a Boolean, and the remaining kinds pass it as a LiskovErrorCode. For kind 0 the
 * menu scope is flushed, then cut, copy, paste, select all and autofill items are appended to its
 * primary queue in that order, and the scope is flushed again. Each item is added only when the
 * session reports that it is available.
 */
package selection

import actions.MenuAction
import android.content.Context
import android.webkit.WebView
import common.ScopeLauncher
import kotlinx.coroutines.CoroutineScope
import liskov.LiskovErrorCode
import menu.MenuScope
import menuitems.MenuItem
import menuitems.MenuItemKeys
import toolbar.MenuItemKind
import toolbar.ToolbarAction
import webview.WebViewCallback

/**
 * The fields and the argument are untyped and each kind casts them, so a mismatched value fails
 * with ClassCastException.
 */
class SelectionMenuCallback(
    private val kind: Int,
    private val target: Any?,
    private val arg1: Any?,
    private val arg2: Any?,
) : Function1<Any?, Unit> {

    override fun invoke(argument: Any?) {
        if (kind != 0) {
            if (kind != 1) {
                val callback = target as WebViewCallback
                val str = arg1 as String
                val webView = arg2 as WebView
                val liskovErrorCode = argument as LiskovErrorCode
                callback.invoke(liskovErrorCode, str, webView)
            } else {
                val callback = target as WebViewCallback
                val str = arg1 as String
                val webView = arg2 as WebView
                callback.invoke(argument as Boolean, str, webView)
            }
        } else {
            val adSession = target as AdSession
            val coroutineScope = arg1 as CoroutineScope
            val context = arg2 as Context
            val menuScope = argument as MenuScope
            menuScope.flush()
            val items = menuScope.primaryQueue

            val kindBeforeCut = MenuItemKind.Cut
            if (adSession.canCut()) {
                // Cut, copy and paste use ToolbarCoroutine variants 0, 1 and 2, each wrapped in a
                // ScopeLauncher with the given coroutine scope.
                items.add(
                    MenuItem(
                        MenuItemKeys.cut,
                        context.resources.getString(android.R.string.cut),
                        android.R.attr.actionModeCutDrawable,
                        MenuAction(
                            ScopeLauncher(
                                coroutineScope,
                                ToolbarCoroutine(adSession, null, 0),
                                1
                            ),
                            null,
                            adSession,
                            ActionEffect.None,
                            27,
                        )
                    )
                )
            }
            val kindBeforeCopy = MenuItemKind.Cut
            if (adSession.canCopy()) {
                items.add(
                    MenuItem(
                        MenuItemKeys.copy,
                        context.resources.getString(android.R.string.copy),
                        android.R.attr.actionModeCopyDrawable,
                        MenuAction(
                            ScopeLauncher(coroutineScope, ToolbarCoroutine(adSession, null, 1), 1),
                            null,
                            adSession,
                            ActionEffect.None,
                            27,
                        )
                    )
                )
            }
            val kindBeforePaste = MenuItemKind.Cut
            if (adSession.canPaste()) {
                items.add(
                    MenuItem(
                        MenuItemKeys.paste,
                        context.resources.getString(android.R.string.paste),
                        android.R.attr.actionModePasteDrawable,
                        MenuAction(
                            ScopeLauncher(coroutineScope, ToolbarCoroutine(adSession, null, 2), 1),
                            null,
                            adSession,
                            ActionEffect.None,
                            27,
                        )
                    )
                )
            }
            val kindBeforeSelectAll = MenuItemKind.Cut
            if (adSession.canSelectAll()) {
                // Select all is the only item with a second ToolbarAction and with
                // ActionEffect.Selection; the other items pass null and ActionEffect.None.
                items.add(
                    MenuItem(
                        MenuItemKeys.selectAll,
                        context.resources.getString(android.R.string.selectAll),
                        android.R.attr.actionModeSelectAllDrawable,
                        MenuAction(
                            ToolbarAction(
                                adSession,
                                8,
                            ),
                            ToolbarAction(adSession, 7),
                            adSession,
                            ActionEffect.Selection,
                            27,
                        )
                    )
                )
            }
            val kindBeforeAutofill = MenuItemKind.Cut
            if (adSession.canAutofill()) {
                items.add(
                    MenuItem(
                        MenuItemKeys.autofill,
                        context.resources.getString(android.R.string.autofill),
                        0,
                        MenuAction(
                            ToolbarAction(adSession, 9),
                            null,
                            adSession,
                            ActionEffect.None,
                            27,
                        )
                    )
                )
            }
            // The scope is flushed again once every available item is queued.
            menuScope.flush()
        }
        return Unit
    }
}
