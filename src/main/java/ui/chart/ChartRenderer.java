/*
 * Renderer contract of three calls: validate a list, render with a handler and an int, and update
 * from a layer writer and a list.
 */
package ui.chart;

import app.core6.MultiTaskHandler;

import java.util.List;

public interface ChartRenderer {
    boolean validate(List list);

    void render(MultiTaskHandler multiTaskHandler, int i);

    void update(GraphicsLayerWriter graphicsLayerWriter, List list);
}
