/*
 * Computes an int for one indexed item under given constraints, without direction.
 */
package app.tasks4;

public interface Estimator {
    int estimate(oo.r_2 scope, long constraints, int index);
}
