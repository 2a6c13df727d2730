/*
 * Computes an int for one indexed item under given constraints and direction.
 */
package app.tasks4;

public interface Measurer {
    int measure(oo.r_2 scope, long constraints, int index, oo.w direction);
}
