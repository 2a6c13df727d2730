/*
 * Empty abstract type passed as the first argument to CymeDexScreen.
 */
package cymedex;

public abstract class CymeDexBase {
}
