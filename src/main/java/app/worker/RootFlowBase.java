/*
 * Empty abstract root type with no fields or methods.
 */
package app.worker;

public abstract class RootFlowBase {
}
