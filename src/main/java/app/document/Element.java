/*
 * Accessor contract for a document element: type, visibility, content, style and layout, plus raw
 * lists of items, children and modifiers.
 */
package app.document;

import app.document.model.ElementLayout;
import app.document.model.ElementStyle;
import app.document.model.ViewType;

import java.util.List;

public interface Element {
    List items();

    ViewType getType();

    Visibility getVisibility();

    ElementContent content();

    List children();

    ElementStyle style();

    List modifiers();

    ElementLayout layout();
}
