/*
 * Keeps the suspended state of the static DownloadAssetResolver.collectEpaperPdf, a timestamp.
 * invokeSuspend stores the resumed value, sets the sign bit of stateBits and re-enters
 * collectEpaperPdf with the owner and null for the request.
 */
package app.download3;

import app.continuation2.CoroutineContinuation;

public final class TimestampContinuation extends CoroutineContinuation {

    public final DownloadAssetResolver owner;

    public Object result;

    public long timestamp;

    public int stateBits;

    public TimestampContinuation(DownloadAssetResolver resolver, CoroutineContinuation continuation) {
        super(continuation);
        this.owner = resolver;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.stateBits |= Integer.MIN_VALUE;
        return DownloadAssetResolver.collectEpaperPdf(this.owner, null, this);
    }
}
