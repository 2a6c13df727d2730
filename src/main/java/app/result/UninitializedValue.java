/*
 * Singleton sentinel that SafeLazy compares by identity to detect an unset value.
 */
package app.result;

import org.jetbrains.annotations.NotNull;

public final class UninitializedValue
{
    @NotNull
    public static final UninitializedValue instance = new UninitializedValue();
}
