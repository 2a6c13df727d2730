/*
 * A NamedSource whose decode and encode ignore the argument list and always return null.
 */
package project.serialization;

import app.codec.NamedSource;

import java.util.List;

public final class EmptyFunction implements NamedSource {
    @Override
    public final Object decode(List args) {
        return null;
    }

    @Override
    public final Object encode(List args) {
        return null;
    }

    @Override
    public final String getName() {
        return "";
    }
}
