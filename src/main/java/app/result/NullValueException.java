/*
 * NullPointerException subtype in which only the String constructor sets a message; the other
 * constructors leave it null.
 */
package app.result;

public class NullValueException
        extends NullPointerException
{
    public NullValueException(final String message)
    {
        super(message);
    }

    public NullValueException()
    {
    }

    public NullValueException(final int i)
    {
    }
}
