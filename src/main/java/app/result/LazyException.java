/*
 * Final unchecked exception whose constructors set no message or cause.
 */
package app.result;

public final class LazyException
        extends RuntimeException
{
    public LazyException()
    {
    }

    public LazyException(final int i)
    {
    }
}
