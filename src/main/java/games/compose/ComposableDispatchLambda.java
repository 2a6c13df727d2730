/*
 * Wraps a modifier into a two-argument composable function, with the content picked by the kind
 * given at construction. invoke unboxes the composer and the changed flags. Kind 0 then draws
 * GameLoadingScreen's loading content and any other kind draws GameTopAppBarComposer's content,
 * each with the stored modifier.
 */
package games.compose;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

import webview.compose.GameTopAppBarComposer;

// Composable content lambdas taking a modifier, selected by kind.
public final class ComposableDispatchLambda implements Function2 {
    public final Modifier payload;
    public final int kind;
    @Override
    public final Object invoke(Object composerArg, Object changedArg) { int kind = this.kind; Modifier payload = this.payload; Composer composer = (Composer) composerArg; int changed = ((Integer) changedArg).intValue(); switch(kind) { case 0: return GameLoadingScreen.gameLoadingContent(payload, composer, changed); default: return GameTopAppBarComposer.content(payload, composer, changed); } }

    public ComposableDispatchLambda(Modifier payload, int kind) { this.kind = kind;
        this.payload = payload;
    }

}
