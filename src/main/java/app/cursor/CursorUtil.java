package app.cursor;

/**
 * The base of app.crash4.DefaultCrashHandler's shared instance. Nothing in the tree calls a member of
 * it, so it holds none.
 */
public class CursorUtil {
}
