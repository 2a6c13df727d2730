/*
 * Unchecked exception whose constructors set no message or cause.
 */
package app.result;

public class IllegalInitException
        extends RuntimeException
{
    public IllegalInitException()
    {
    }

    public IllegalInitException(final int i)
    {
    }
}
