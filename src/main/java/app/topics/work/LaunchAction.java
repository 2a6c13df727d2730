/*
 * Maps a numeric kind to one action over a pl_2 owner, a CloseableCoroutineScope and an
 * ActionCallback, returning Unit on every path. Kinds 0, 4 and 6 build a SyncCoroutine with
 * variant 0, 1 and 2. Kind 2 builds a DownloadEpisodeSuspendLambda that gets no scope, and kind 5
 * builds an EpisodeDownloadFlowLambda. Each of these is launched on the source scope. Kinds 1, 3
 * and any value outside 0 to 6 call pl_2.c directly on the calling thread and launch nothing.
 */
package app.topics.work;

import com.google.android.gms.internal.ads.pl_2;

import app.continuation2.SuspendLambda;
import coroutines.CoroutineLauncher;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.resources3.CloseableCoroutineScope;

public final class LaunchAction implements Function0 {

    public final int kind;
    public final pl_2 owner;
    public final CloseableCoroutineScope source;
    /**
     * Despite its name this field holds the ActionCallback, not a coroutine scope; it is forwarded
     * unchanged to every action.
     */
    public final ActionCallback scope;

    public LaunchAction(pl_2 owner, CloseableCoroutineScope source, ActionCallback scope, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.source = source;
        this.scope = scope;
    }

    /**
     * Sets the same fields as the first constructor with the owner and scope parameters in swapped
     * order, so a call site may pass either order.
     */
    public LaunchAction(CloseableCoroutineScope source, pl_2 owner, ActionCallback scope, int kind) {
        this.kind = kind;
        this.source = source;
        this.owner = owner;
        this.scope = scope;
    }

    @Override
    public final Object invoke() {
        // Each kind either launches a coroutine on the source scope or calls the owner directly.
        SuspendLambda suspendLambda;
        switch (this.kind) {
            case 0:
                pl_2 articleRepository = this.owner;
                CloseableCoroutineScope closeableCoroutineScope = this.source;
                ActionCallback actionCallback = this.scope;
                // Variant 0 of SyncCoroutine; kinds 4 and 6 below differ only in passing 1 and 2.
                // The null continuation is the state of a not yet started lambda.
                suspendLambda = new SyncCoroutine(articleRepository, closeableCoroutineScope, actionCallback, null, 0);
                break;
            case 1:
                CloseableCoroutineScope closeableCoroutineScope2 = this.source;
                ActionCallback actionCallback2 = this.scope;
                // No coroutine here: the call runs synchronously and the early return skips the
                // launch below.
                pl_2.c(this.owner, closeableCoroutineScope2, actionCallback2);
                return Unit.INSTANCE;
            case 2:
                pl_2 articleRepository2 = this.owner;
                ActionCallback actionCallback3 = this.scope;
                // This lambda receives only the owner and the callback; the scope is used only to
                // launch it.
                suspendLambda = new DownloadEpisodeSuspendLambda(articleRepository2, actionCallback3, null, 0);
                break;
            case 3:
                CloseableCoroutineScope closeableCoroutineScope3 = this.source;
                ActionCallback actionCallback4 = this.scope;
                pl_2.c(this.owner, closeableCoroutineScope3, actionCallback4);
                return Unit.INSTANCE;
            case 4:
                pl_2 articleRepository3 = this.owner;
                CloseableCoroutineScope closeableCoroutineScope4 = this.source;
                ActionCallback actionCallback5 = this.scope;
                suspendLambda = new SyncCoroutine(articleRepository3, closeableCoroutineScope4, actionCallback5, null, 1);
                break;
            case 5:
                pl_2 articleRepository4 = this.owner;
                CloseableCoroutineScope closeableCoroutineScope5 = this.source;
                ActionCallback actionCallback6 = this.scope;
                suspendLambda = new EpisodeDownloadFlowLambda(articleRepository4, closeableCoroutineScope5, actionCallback6, null);
                break;
            case 6:
                pl_2 articleRepository5 = this.owner;
                CloseableCoroutineScope closeableCoroutineScope6 = this.source;
                ActionCallback actionCallback7 = this.scope;
                suspendLambda = new SyncCoroutine(articleRepository5, closeableCoroutineScope6, actionCallback7, null, 2);
                break;
            default:
                CloseableCoroutineScope closeableCoroutineScope7 = this.source;
                ActionCallback actionCallback8 = this.scope;
                pl_2.c(this.owner, closeableCoroutineScope7, actionCallback8);
                return Unit.INSTANCE;
        }
        // Reached only by kinds 0, 2, 4, 5 and 6, which break out of the switch; the other kinds
        // have already returned.
        CoroutineLauncher.launch(this.source, null, null, suspendLambda, 3);
        return Unit.INSTANCE;
    }
}
