/*
 * Keeps one static, insertion-ordered set shared across the whole process.
 */
package app.coroutine3;

import java.util.LinkedHashSet;

public abstract class SessionRegistry {

    public static final LinkedHashSet registry = new LinkedHashSet();
}
