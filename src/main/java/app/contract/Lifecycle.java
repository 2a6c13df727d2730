/*
 * Logger2 extended with start, stop and reset plus register, which takes an aj1.a_2 entry.
 */
package app.contract;

public interface Lifecycle extends Logger2 {
    void start();

    void stop();

    void register(aj1.a_2 entry);

    void reset();
}
