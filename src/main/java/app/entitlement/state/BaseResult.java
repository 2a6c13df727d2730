/*
 * Abstract Command subtype with no members; only its subclasses can be instantiated.
 */
package app.entitlement.state;

public abstract class BaseResult extends Command {
}
