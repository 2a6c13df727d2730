/*
 * Carries a resumed value and a step label for logout; invokeSuspend records the value, sets the
 * sign bit of label and re-enters logout with this same object.
 */
package app.flow5;

public final class StepAContinuation extends ff1.c_2 {
    public Throwable result;
    public int label;

    /* synthetic */ public Object $result;
    public final /* synthetic */ UserDataCleaner this$0;

    public StepAContinuation(UserDataCleaner userDataCleaner, ff1.c_2 completion) {
        super(completion);
        this.this$0 = userDataCleaner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.$result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.logout(this);
    }
}
