/*
 * Empty abstract class with no members that cannot be instantiated directly.
 */
package app.navigation.route;

public abstract class VideoLinks {
}
