/*
 * Three states of a lazy computation, including a marker for detected recursion.
 */
package app.lazy;

public enum ComputationState {
   NOT_COMPUTED,
   COMPUTING,
   RECURSION_WAS_DETECTED;
}
