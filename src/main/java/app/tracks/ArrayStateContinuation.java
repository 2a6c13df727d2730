/*
 * Holds the resume state of Interpreter.runStartup, including an ArrayList saved across the
 * suspension, and calls runStartup again with null and itself.
 */
package app.tracks;

import java.util.ArrayList;

import app.startup.Interpreter;

public final class ArrayStateContinuation extends coroutines.ContinuationBase {
    /**
     * Only the suspended method can fill this list; nothing in this class assigns it, so it starts
     * as null.
     */
    public ArrayList allReasons;
    public Object result;
    public int label;
    public final Interpreter this$0;

    public ArrayStateContinuation(Interpreter interpreter, coroutines.ContinuationBase continuation) {
        super(continuation);
        this.this$0 = interpreter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit marks the call as a resumption
        this.label |= Integer.MIN_VALUE;
        return this.this$0.runStartup(null, this);
    }
}
