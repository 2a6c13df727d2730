/*
 * Wraps a reflected Field in MemberBase, passing forceAccess straight through, and tags the
 * wrapper with Marker2.
 */
package app.reflect2;

import java.lang.reflect.Field;

public final class FieldWrapper extends MemberBase implements Marker2 {
    public FieldWrapper(Field member, boolean forceAccess) {
        super(member, forceAccess);
    }
}
