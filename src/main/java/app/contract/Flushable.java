/*
 * Logger2 extended with flush, dispose and retry, all taking no arguments and returning nothing.
 */
package app.contract;

public interface Flushable extends Logger2 {

    void flush();

    void dispose();

    void retry();
}
