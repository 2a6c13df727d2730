/*
 * Holds one shared EmptyListener, created when this class initializes.
 */
package defaults;

public abstract class DefaultHolder {
   public static final EmptyListener instance = new EmptyListener();
}
