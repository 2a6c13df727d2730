/*
 * Pairs a text label with a no-argument function to run.
 */
package app.actions;

import kotlin.jvm.functions.Function0;

public interface ActionProvider {
    String getLabel();
    Function0 getCallback();
}
