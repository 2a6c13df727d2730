/*
 * Single-method sink that receives each message as one string.
 */
package app.http2;

public interface Logger2 {
    void log(String str);
}
