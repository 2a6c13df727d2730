/*
 * Contract for objects exposing a counter and several boolean flags, only two of which can be set.
 */
package app.core5;

public interface Toggleable {
    int getCounter();

    boolean isEnabledFlag();

    boolean isFlagB();

    boolean isFlagC();

    boolean isFlagD();

    boolean isFlagE();

    void setFlagA(boolean value);

    void setFlagC(boolean value);
}
