/*
 * One-method interface that supplies an AttachmentUtils value on each invoke.
 */
package payload;

import app.attachments.AttachmentUtils;

public interface Provider2 {
    AttachmentUtils invoke();
}
