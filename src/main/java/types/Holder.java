/*
 * Provides one shared instance, with no state, through the instance field.
 */
package types;

public final class Holder {
    public static final Holder instance = new Holder();
}
