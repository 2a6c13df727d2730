/*
 * AttachmentUtils subclass with a shared DEFAULT instance built at level 23.
 */
package payload;

import app.attachments.AttachmentUtils;

public final class DefaultLevel extends AttachmentUtils {
    public static final DefaultLevel DEFAULT = new DefaultLevel(23);

    public DefaultLevel(int level) {
        super(level);
    }
}
