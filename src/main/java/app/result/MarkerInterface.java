/*
 * Interface declaring no methods; implementing it only tags a type.
 */
package app.result;

public interface MarkerInterface {}
