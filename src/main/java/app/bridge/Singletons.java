/*
 * Provides two shared instances, first and second, and declares no other members.
 */
package app.bridge;

public final class Singletons implements AudioModeButtons {
    public static final Singletons first = new Singletons();
    public static final Singletons second = new Singletons();
}
