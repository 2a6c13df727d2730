/*
 * Empty abstract base class declaring no fields or methods.
 */
package explore;

public abstract class BaseState {
}
