/*
 * Abstract base that passes a fixed 4 to AttachmentUtils, keeps a label, and returns itself from
 * asApiCall.
 */
package app.billing3;

import app.attachments.AttachmentUtils;

public abstract class ApiCall extends AttachmentUtils {

    public final String label;


    public ApiCall(final String labelKit) {
        super(4);
        this.label = labelKit;
    }

    @Override
    public final ApiCall asApiCall() {
        return this;
    }

}
