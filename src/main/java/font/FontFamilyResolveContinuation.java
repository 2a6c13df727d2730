/*
 * Suspension state for FontLoader.resolveFontFamilies. fontFamily, index, count and result hold
 * its progress between suspensions. On resume, invokeSuspend stores the value in resultHolder,
 * sets label's top bit and calls resolveFontFamilies again with this object.
 */
package font;

import app.continuation2.CoroutineContinuation;

import java.util.List;

public final class FontFamilyResolveContinuation extends CoroutineContinuation {
    public FontFamily fontFamily;
    public int index;
    public int count;
    public int label;
    public final FontLoader outer;
    public List result;
    public Object resultHolder;

    public FontFamilyResolveContinuation(FontLoader fontLoader, CoroutineContinuation continuation) {
        super(continuation);
        this.outer = fontLoader;
    }

    @Override // app.continuation2.CoroutineContinuation
    public final Object invokeSuspend(Object obj) {
        this.resultHolder = obj;
        this.label |= Integer.MIN_VALUE;
        return this.outer.resolveFontFamilies(this);
    }
}
