/*
 * Reads a reflected field from a CoreSession. Any exception is reported to a statically built
 * error reporter and turned into a null result.
 */
package app.core;

import ai.belmetor.library.model.session.CoreSession;

import errors.ErrorReporter;
import app.bugs.BugStore;
import app.delegates.TypedDelegate;

import java.lang.reflect.Field;

public abstract class ReflectionUtils {
    public static final TypedDelegate errorReporter;

    static {
        TypedDelegate typedDelegate = new TypedDelegate(10);
        typedDelegate.delegate = new BugStore(12);
        errorReporter = typedDelegate;
    }

    /**
     * A null result means either a failed read or a field that really holds null, and callers
     * cannot tell the two apart.
     */
    public static Object readField(Field field, CoreSession coreSession) {
        TypedDelegate typedDelegate = errorReporter;
        try {
            return field.get(coreSession);
        } catch (Exception e) {
            ErrorReporter errorReporter2 = (ErrorReporter) typedDelegate.delegate;
            errorReporter2.report(e);
            return null;
        }
    }
}
