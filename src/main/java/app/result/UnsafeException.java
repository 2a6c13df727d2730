/*
 * Final unchecked exception that carries a message only when one is given.
 */
package app.result;

public final class UnsafeException
        extends RuntimeException
{
    public UnsafeException(final String message)
    {
        super(message);
    }

    public UnsafeException()
    {
    }
}
