/*
 * Logger2 extended with open/close and pause/resume controls plus configure, which takes an
 * aj1.t0_2.
 */
package app.contract;

public interface Controller extends Logger2 {
    void open();

    void close();

    void pause();

    void resume();

    void configure(aj1.t0_2 scope);
}
