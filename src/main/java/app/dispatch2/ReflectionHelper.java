/*
 * Reads a reflected field from a session object and never throws: any exception goes to the shared
 * handler's target and null is returned. The handler is built once in the static initializer, and
 * its target must be an exception reporter for the reporting cast to succeed.
 */
package app.dispatch2;

import ai.belmetor.library.model.session.CoreSession;

import app.feedback2.DelegatingHandler;

import java.lang.reflect.Field;

public abstract class ReflectionHelper {

    public static final DelegatingHandler fieldAccessor;

    static {
        DelegatingHandler handler = new DelegatingHandler(14);
        handler.target = new io.talbelia.internal.functions.c_2(27);
        fieldAccessor = handler;
    }

    public static Object getSessionField(Field field, CoreSession session) {
        DelegatingHandler fieldAccessor = ReflectionHelper.fieldAccessor;
        // getClass() only forces a null check on the shared handler before the field read.
        fieldAccessor.getClass();
        try {
            return field.get(session);
        } catch (Exception e) {
            ((app.errors.ExceptionReporter) fieldAccessor.target).report(e);
            return null;
        }
    }
}
