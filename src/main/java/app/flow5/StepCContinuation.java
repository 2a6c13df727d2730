/*
 * Keeps the step label for clearDatabase; on resume it saves the incoming value, ORs
 * Integer.MIN_VALUE into label and passes itself back to clearDatabase.
 */
package app.flow5;

public final class StepCContinuation extends ff1.c_2 {
    public int label;
    
    /* synthetic */ public Object $result;
    public final /* synthetic */ UserDataCleaner this$0;
    
    public StepCContinuation(UserDataCleaner userDataCleaner, ff1.c_2 continuation) {
        super(continuation);
        this.this$0 = userDataCleaner;
    }
    
    @Override
    public final Object invokeSuspend(Object obj) {
        this.$result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.clearDatabase(this);
    }
}
