/*
 * Enum with one constant, JVM.
 */
package app.telmetia;

public enum Platform {
    JVM
}
