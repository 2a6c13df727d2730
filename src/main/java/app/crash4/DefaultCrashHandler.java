/*
 * One shared instance of a CursorUtil subclass that adds no members of its own.
 */
package app.crash4;

import app.cursor.CursorUtil;

public final class DefaultCrashHandler extends CursorUtil {
   public static final DefaultCrashHandler INSTANCE = new DefaultCrashHandler();
}
