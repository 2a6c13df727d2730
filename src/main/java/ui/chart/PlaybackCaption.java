/*
 * Abstract base that is both an InspectorValueInfo and a HomeIconContent; its constructor passes
 * null as the inspector info.
 */
package ui.chart;

import androidx.compose.ui.platform.InspectorValueInfo;

import home.HomeIconContent;

public abstract class PlaybackCaption extends InspectorValueInfo implements HomeIconContent {
    protected PlaybackCaption() {
        super(null);
    }
}
