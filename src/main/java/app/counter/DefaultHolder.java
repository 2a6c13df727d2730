/*
 * One shared instance with no state, created when the class is loaded.
 */
package app.counter;

public final class DefaultHolder {

    public static final DefaultHolder instance = new DefaultHolder();
}
