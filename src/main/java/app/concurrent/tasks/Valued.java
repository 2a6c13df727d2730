/*
 * Declares one accessor through which implementers expose an untyped value.
 */
package app.concurrent.tasks;

public interface Valued {
    Object getValue();
}
