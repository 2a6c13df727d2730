/*
 * Keeps the suspended state of the static DownloadAssetResolver.collectMobileAssetImages: two item
 * lists, a start and end time, and a text value.
 */
package app.download3;

import app.continuation2.CoroutineContinuation;
import java.util.ArrayList;

public final class MergedListContinuation extends CoroutineContinuation {

    public final DownloadAssetResolver owner;

    public Object result;

    public ArrayList items;

    public ArrayList mergedItems;

    public long startTime;

    public long endTime;

    public int stateBits;

    public String text;

    public MergedListContinuation(DownloadAssetResolver resolver, CoroutineContinuation continuation) {
        super(continuation);
        this.owner = resolver;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets only the sign bit of stateBits, then calls back into collectMobileAssetImages with
        // the owner, null for the request and this object as the continuation.
        this.stateBits |= Integer.MIN_VALUE;
        return DownloadAssetResolver.collectMobileAssetImages(this.owner, null, this);
    }
}
