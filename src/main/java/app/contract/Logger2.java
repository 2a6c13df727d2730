/*
 * Root of several interfaces here, needing only a method that accepts a String message.
 */
package app.contract;

public interface Logger2 {

    void log(String message);
}
