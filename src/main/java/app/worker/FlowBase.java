/*
 * Abstract subclass of RootFlowBase that declares no members of its own.
 */
package app.worker;

public abstract class FlowBase extends RootFlowBase {
}
