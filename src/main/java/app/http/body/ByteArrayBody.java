/*
 * Body whose entire content is supplied at once as a byte array.
 */
package app.http.body;

public abstract class ByteArrayBody extends OutgoingBody {
    public abstract byte[] bytes();
}
