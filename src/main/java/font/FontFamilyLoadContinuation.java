/*
 * Suspension state for FontLoader.loadFontFamilyEntry. On resume, invokeSuspend saves the incoming
 * result, sets the top bit of label and calls the method again with null as its first argument.
 * The method then has to read fontFamily, label and result from this object.
 */
package font;

import app.continuation2.CoroutineContinuation;

public final class FontFamilyLoadContinuation extends CoroutineContinuation {
    public Object result;
    public FontFamily fontFamily;
    public int label;
    public final FontLoader outer;

    public FontFamilyLoadContinuation(FontLoader fontLoader, CoroutineContinuation continuation) {
        super(continuation);
        this.outer = fontLoader;
    }

    @Override // app.continuation2.CoroutineContinuation
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.outer.loadFontFamilyEntry(null, this);
    }
}
