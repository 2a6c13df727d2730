/*
 * Holds one map of attributes in a public final field.
 */
package airship.channel;

import java.util.Map;

public final class AttributeHolder {

    public final Map attributes;

    public AttributeHolder(Map attributes) {
        this.attributes = attributes;
    }
}
