/*
 * Section contract: an Element, ContentNode and Named that adds properties, entries and a render
 * spec.
 */
package app.document;

import app.render.RenderSpec;

import java.util.List;
import java.util.Map;

public interface Section extends Element, ContentNode, Named {
    Map properties();

    List entries();

    RenderSpec renderSpec();
}
