/*
 * Stateless shared collector that casts each emitted value to ContactEvent and logs it at verbose
 * level. It returns Unit at once and never suspends.
 */
package app.tts;

import com.urbanairship.UALog;

import kotlin.Unit;

public final class ContactLogCollector implements ni1.j_2 {

    public static final ContactLogCollector INSTANCE = new ContactLogCollector();

    @Override
    public Object emit(Object value, ye1.a_2 continuation) {
        // A value that is not a ContactEvent throws ClassCastException here.
        ContactEvent contactEvent = (ContactEvent) value;
        UALog.v("> " + contactEvent);
        return Unit.INSTANCE;
    }
}
