/*
 * Holds the suspended state of ArticleSelections.resolve. Its fields keep the source, item list,
 * key and resumed result between suspensions. invokeSuspend re-enters resolve with this object and
 * null arguments.
 */
package app.asset;

import java.util.List;

import app.result.s_2;

public final class ResolveContinuation extends af1.c_2 {

    public ArticleSelections source;
    public List items;

    public String key;

    public Object result;

    public int labelBits;

    public final ArticleSelections owner;

    public ResolveContinuation(ArticleSelections owner, af1.c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit flags that resolve is being re-entered with this saved state rather
        // than called fresh.
        this.labelBits |= 0x80000000;
        Object value;
        value = owner.resolve(this, null, null);
        // The suspension marker goes straight back so the caller suspends too; only a finished
        // value is wrapped in s_2.
        if (value == ze1.a_2.COROUTINE_SUSPENDED) {
            return value;
        }
        return new s_2(value);
    }
}
