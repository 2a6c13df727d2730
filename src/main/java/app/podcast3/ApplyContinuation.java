/*
 * Resume state for ArticleEventBase.resolveAudioState, carrying flag, provider and sdkConfig
 * fields beside label and result.
 */
package app.podcast3;

import app.podcast.AudioRecord;
import app.content.status.ListenedContentRepository;
import app.belmetor.common.ArticleEventBase;

public final class ApplyContinuation extends ff1.c_2 {
    public boolean flag;
    public int label;
    public ListenedContentRepository provider;
    public Object result;
    public AudioRecord sdkConfig;

    public ApplyContinuation(df1.a_2 continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Each resume stores obj, sets label's sign bit and returns the helper's result unwrapped.
        return ArticleEventBase.resolveAudioState(null, null, null, this);
    }
}
