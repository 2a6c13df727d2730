/*
 * Value holder for the font weight adjustment that FontRepository.resolve adds to each requested
 * weight. Equality and hashing use only that int, so two interceptors with the same adjustment are
 * interchangeable.
 */
package font;

import strings.StringBuilderHelper;

public final class AndroidFontResolveInterceptor implements FontResolveInterceptor {
    /**
     * FontRepository.resolve leaves weights untouched when this is 0 or Integer.MAX_VALUE.
     */
    public final int fontWeightAdjustment;

    public AndroidFontResolveInterceptor(int fontWeightAdjustment) {
        this.fontWeightAdjustment = fontWeightAdjustment;
    }

    @Override
    public final boolean equals(Object obj) {
        return this == obj || ((obj instanceof AndroidFontResolveInterceptor) && this.fontWeightAdjustment == ((AndroidFontResolveInterceptor) obj).fontWeightAdjustment);
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.fontWeightAdjustment);
    }

    @Override
    public final String toString() {
        return StringBuilderHelper.appendClosing(new StringBuilder("AndroidFontResolveInterceptor(fontWeightAdjustment="), this.fontWeightAdjustment, ')');
    }
}
