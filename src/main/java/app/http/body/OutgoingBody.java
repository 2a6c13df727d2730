/*
 * Base for outgoing bodies: length is required, while content type and trailers default to null.
 */
package app.http.body;

public abstract class OutgoingBody {
    public abstract Long contentLength();

    public xd1.g contentType() {
        return null;
    }

    public xd1.o_2 contentEncoding() {
        // This line only forces xd1.o_2 to initialise; the default is xd1.i_2.c.
        xd1.o_2.a.getClass();
        return xd1.i_2.c;
    }

    public xd1.z_2 trailers() {
        return null;
    }
}
