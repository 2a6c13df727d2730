/*
 * Resume state for the static ArticleEventBase.refreshHomeEpisodes. Each resume saves obj, ORs
 * Integer.MIN_VALUE into label and re-enters with five nulls and itself.
 */
package app.podcast3;

import app.belmetor.common.ArticleEventBase;

public final class LoadRContinuation extends ff1.c_2 {
    public int label;
    public Object result;

    public LoadRContinuation(df1.a_2 continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object refreshHomeEpisodes = ArticleEventBase.refreshHomeEpisodes(null, null, null, null, null, this);
        // Only a result other than the COROUTINE_SUSPENDED marker is wrapped in bf1.t.
        if (refreshHomeEpisodes == ef1.a_2.COROUTINE_SUSPENDED) {
            return refreshHomeEpisodes;
        }
        return new bf1.t(refreshHomeEpisodes);
    }
}
