/*
 * Abstract class with no members and no state; it cannot be instantiated.
 */
package app.entitlement.ui;

public abstract class ComposableSingletons {
}
