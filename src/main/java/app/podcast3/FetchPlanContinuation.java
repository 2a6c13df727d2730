/*
 * Resume state for the static MessageTemplateApi.fetchMessageTemplates. On each resume it keeps
 * obj in result, sets label's top bit and re-enters that call with four nulls and itself.
 */
package app.podcast3;

import messaging.MessageTemplateApi;

public final class FetchPlanContinuation extends ff1.c_2 {
    public int label;
    public Object result;

    public FetchPlanContinuation(df1.a_2 continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object fetchMessageTemplates = MessageTemplateApi.fetchMessageTemplates(null, null, null, null, this);
        // A suspended outcome returns the marker as is; anything else comes back wrapped in bf1.t.
        if (fetchMessageTemplates == ef1.a_2.COROUTINE_SUSPENDED) {
            return fetchMessageTemplates;
        }
        return new bf1.t(fetchMessageTemplates);
    }
}
