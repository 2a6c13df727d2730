/*
 * Two accessors: billing info typed by the billing library, and a content description.
 */
package app.document;

public interface ContentNode {
    com.android.billingclient.api.s_2 billingInfo();

    String getContentDescription();
}
