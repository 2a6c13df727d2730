/*
 * A UI action carrying an integer theme code, compared and hashed by that code, so equal codes
 * give equal actions.
 */
package app.main;

public final class ChangeTheme extends BaseAction {
    public final int code;

    public ChangeTheme(int code) {
        this.code = code;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ChangeTheme)) {
            return false;
        } else {
            ChangeTheme theme = (ChangeTheme) other;
            return this.code == theme.code;
        }
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.code);
    }

    @Override
    public final String toString() {
        // The code prints as its raw integer, for example ChangeTheme(code=2).
        return "ChangeTheme(code=" + this.code + ')';
    }
}
