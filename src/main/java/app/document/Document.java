/*
 * Three DeleteIconContent slots: primary, secondary and tertiary content.
 */
package app.document;

public interface Document {
    DeleteIconContent primaryContent();

    DeleteIconContent secondaryContent();

    DeleteIconContent tertiaryContent();
}
