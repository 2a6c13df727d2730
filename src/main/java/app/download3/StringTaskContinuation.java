/*
 * Keeps the suspended state of DownloadAssetResolver.fetchVideoManifestUrl, a text value beside
 * the resumed value.
 */
package app.download3;

import app.continuation2.CoroutineContinuation;

public final class StringTaskContinuation extends CoroutineContinuation {
    public final DownloadAssetResolver owner;
    public Object result;
    public int stateBits;
    public String text;

    public StringTaskContinuation(DownloadAssetResolver owner,
                                   CoroutineContinuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of stateBits, then re-enters fetchVideoManifestUrl with null for both
        // data parameters.
        stateBits |= Integer.MIN_VALUE;
        return owner.fetchVideoManifestUrl(null, null, this);
    }
}
