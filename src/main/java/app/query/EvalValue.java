/*
 * Result of evaluating a node: an active flag plus a number.
 */
package app.query;

import org.jetbrains.annotations.NotNull;

public interface EvalValue {
    boolean isActive();

    @NotNull
    Number getNumber();
}
