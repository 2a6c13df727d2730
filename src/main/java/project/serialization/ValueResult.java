/*
 * A result readable both as a Number and as a boolean.
 */
package project.serialization;

public interface ValueResult {
    Number asNumber();

    boolean asBoolean();
}
