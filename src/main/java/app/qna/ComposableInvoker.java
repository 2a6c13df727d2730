/*
 * Wraps a stored call to one of two error-state composables so it can be replayed later with only
 * a Composer and an int. The caller supplies a web view, a callback, a modifier and two flag
 * masks, and classId picks the target when invoke runs. A classId of 0 selects the Q&A section
 * version, and any other value selects the article body item version.
 */
package app.qna;

import androidx.compose.runtime.Composer;

import app.article.bodyitem.QnaBodyItemKt;

import app.embed.webview.ManagedWebView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

public final class ComposableInvoker
        implements Function2 {

    public final int classId;
    public final ManagedWebView webView;
    public final Function0 callback;
    public final Modifier modifier;
    public final int changed;
    public final int defaults;

    public ComposableInvoker(ManagedWebView managedWebView, Function0 function0, Modifier modifier2, int i, int i2, int i3) {
        this.classId = i3;
        this.webView = managedWebView;
        this.callback = function0;
        this.modifier = modifier2;
        this.changed = i;
        this.defaults = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Both branches cast the first argument to Composer and the second to Number, so any other
        // type throws ClassCastException. The masks passed on are changed and defaults as captured
        // at construction, not the int given to invoke.
        switch (this.classId) {
            case 0:
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                return QnaSectionKt.recomposeErrorState(this.webView, this.callback, this.modifier, composer, this.changed, this.defaults);
            default:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                return QnaBodyItemKt.invokeQnaErrorState(this.webView, this.callback, this.modifier, composer2, this.changed, this.defaults);
        }
    }
}
