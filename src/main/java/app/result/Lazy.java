/*
 * Interface pairing a value getter with a flag reporting whether that value is initialized.
 */
package app.result;

public interface Lazy
{
    public abstract java.lang.Object getValue();

    public abstract boolean isInitialized();
}
