/*
 * A body content variant whose whole payload comes as one byte array.
 */
package app.http4;

public abstract class ByteArrayBodyContent extends BodyContent {
    public abstract byte[] getBytes();
}
