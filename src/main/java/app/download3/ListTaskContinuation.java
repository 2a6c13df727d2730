/*
 * Keeps the suspended state of the static DownloadAssetResolver.collectArticleAssets: a timestamp
 * and the collected item list.
 */
package app.download3;

import app.continuation2.CoroutineContinuation;
import java.util.ArrayList;

public final class ListTaskContinuation extends CoroutineContinuation {

    public final DownloadAssetResolver owner;

    public Object result;

    public long timestamp;

    public int stateBits;

    public ArrayList items;

    public ListTaskContinuation(DownloadAssetResolver resolver, CoroutineContinuation continuation) {
        super(continuation);
        this.owner = resolver;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of stateBits, then re-enters collectArticleAssets with the owner, null
        // for the request and this object.
        this.stateBits |= Integer.MIN_VALUE;
        return DownloadAssetResolver.collectArticleAssets(this.owner, null, this);
    }
}
