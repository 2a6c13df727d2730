/*
 * Declares two no-argument void operations, start and close, with no result.
 */
package app.callbacks4;

public interface TaskHandle {
    void start();

    void close();
}
