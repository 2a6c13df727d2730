/*
 * Names an image by an Android resource id.
 */
package app.glance;

import app.ui.helpers.ViewHelpers;

public final class ResourceImageProvider implements ImageProvider {
    public final int resId;

    public ResourceImageProvider(int i) {
        this.resId = i;
    }

    @Override
    public final String toString() {
        // Builds text of the form AndroidResourceImageProvider(resId=<id>).
        return ViewHelpers.appendField(new StringBuilder("AndroidResourceImageProvider(resId="), this.resId, ')');
    }
}
