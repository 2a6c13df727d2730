/*
 * Acts as the resumption frame for ElementSerializer.loadBannerSlots: invokeSuspend stores the
 * incoming result in value, marks label, and calls loadBannerSlots again with null for the other
 * seven arguments.
 */
package session.state;

import app.http.ArticleTeaserToolbarReadTeaser;

public final class SuspendCallState extends ff1.c_2 {
    public ArticleTeaserToolbarReadTeaser readTeaser;
    public int label;
    public Object value;

    public SuspendCallState(df1.a_2 continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // flag the frame as resumed before re-entering the suspend function
        this.label |= Integer.MIN_VALUE;
        return ElementSerializer.loadBannerSlots(null, null, null, null, null, null, null, this);
    }
}
