/*
 * Adapts a four-argument composable callback for an image success state, sending it to one of two
 * RankHost renderers chosen by a branch index fixed at construction. The arguments arrive untyped
 * and are cast to scope, state, Composer and an Integer change mask.
 */
package app.teaser;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function4;

import app.eldania.AsyncImageScope;

import app.eldania.AsyncImageSuccessState;

import images.AsyncImageModel;

/**
 * Dispatches to one of two image success renderers by branch index.
 */
public final class ComposeBranchFunction implements Function4 {
    public final int branch;
    public final AsyncImageModel content;

    /**
     * The constructor takes content before branch, the reverse of the field order, so check
     * argument order at call sites.
     */
    public ComposeBranchFunction(AsyncImageModel content, int branch) {
        this.branch = branch;
        this.content = content;
    }

    @Override
    public Object invoke(Object a, Object b, Object c, Object d) {
        AsyncImageScope scope = (AsyncImageScope) a;
        AsyncImageSuccessState state = (AsyncImageSuccessState) b;
        Composer composer = (Composer) c;
        int changed = (Integer) d;
        // Branch 0 selects primarySuccessContent; every other value, such as 1 or -1, falls to
        // secondarySuccessContent.
        switch (this.branch) {
            case 0:
                return RankHost.primarySuccessContent(this.content, scope, state, composer, changed);
            default:
                return RankHost.secondarySuccessContent(this.content, scope, state, composer, changed);
        }
    }
}
