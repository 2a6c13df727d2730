/*
 * Action that stores a label and a click Function0; toString prints the label and the function's
 * hash code.
 */
package action;

import kotlin.jvm.functions.Function0;

public final class LambdaAction implements Action {
    public final String label;
    public final Function0 onClick;

    public LambdaAction(String label, Function0 onClick) {
        this.label = label;
        this.onClick = onClick;
    }

    @Override
    public final String toString() {
        return "LambdaAction(" + label + ", " + onClick.hashCode() + ")";
    }
}
