/*
 * Holds an Iterator, an int and a step label between calls to clearFcxCookies; invokeSuspend
 * stores the resumed value, sets label's sign bit and calls clearFcxCookies again with itself.
 */
package app.flow5;

import java.util.Iterator;

public final class StepBContinuation extends ff1.c_2 {
    public Iterator L$0;
    public int I$0;
    public int label;
    
    /* synthetic */ public Object $result;
    public final /* synthetic */ UserDataCleaner this$0;
    
    public StepBContinuation(UserDataCleaner userDataCleaner, ff1.c_2 continuation) {
        super(continuation);
        this.this$0 = userDataCleaner;
    }
    
    @Override
    public final Object invokeSuspend(Object obj) {
        this.$result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.clearFcxCookies(this);
    }
}
