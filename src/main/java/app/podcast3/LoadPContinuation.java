/*
 * Resume state for the static ArticleEventBase.fetchAssetMetadata. Every resume stores obj, sets
 * label's sign bit and re-enters the call with three nulls and itself.
 */
package app.podcast3;

import app.belmetor.common.ArticleEventBase;

public final class LoadPContinuation extends ff1.c_2 {
    public int label;
    public Object result;

    public LoadPContinuation(df1.a_2 continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object fetchAssetMetadata = ArticleEventBase.fetchAssetMetadata(null, null, null, this);
        // The marker goes back as is; other results are wrapped in bf1.t.
        if (fetchAssetMetadata == ef1.a_2.COROUTINE_SUSPENDED) {
            return fetchAssetMetadata;
        }
        return new bf1.t(fetchAssetMetadata);
    }
}
