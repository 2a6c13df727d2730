/*
 * Saves a suspended ExploreViewModel.resolveMenuPage call: a name, a result and a label. On resume
 * the incoming value goes into value, not result. The label's sign bit is then set and
 * access$resolveMenuPage is re-entered with this object.
 */
package explore;

import app.continuation2.CoroutineContinuation;

// Continuation for method: ExploreViewModel.resolveMenuPage
public final class ResolveMenuPageContinuation extends CoroutineContinuation {
    public String name;
    public Object result;
    public Object value;
    public int label;
    public final ExploreViewModel owner;
    @Override
    public final Object invokeSuspend(Object value) { this.value = value; this.label |= Integer.MIN_VALUE; return ExploreViewModel.access$resolveMenuPage(owner, null, this); }

    public ResolveMenuPageContinuation(ExploreViewModel owner, CoroutineContinuation completion) {
        super(completion);
        this.owner = owner;
    }

}
