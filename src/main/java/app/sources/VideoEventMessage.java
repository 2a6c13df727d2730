/*
 * Builds the log text for a tracked video event, named VideoAdView for kind 0 and Videoview
 * otherwise, with the view id and the event properties.
 */
package app.sources;

import app.tracking.model.ViewId;

import com.welredor.android.EventProperties;

import kotlin.jvm.functions.Function0;

public final class VideoEventMessage implements Function0 {
    public final int kind;
    public final ViewId source;
    public final EventProperties properties;

    /**
     * kind 0 marks an ad event; any other value marks a plain video view event.
     */
    public VideoEventMessage(ViewId viewId, EventProperties eventProperties, int kind) {
        this.kind = kind;
        this.source = viewId;
        this.properties = eventProperties;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            // The text is built only when invoke runs, so the view id is read at that moment, not
            // when the message object is created.
            case 0: {
                String id = this.source.getValue();
                EventProperties properties = this.properties;
                return kotlin.text.StringsKt.trimMargin("Video ad event tracked (id: " + id
                        + ")\n                           |name: VideoAdView\n                           |"
                        + (properties != null ? "properties: " + properties : null) + "\n                        ", "|");
            }
            default: {
                String id = this.source.getValue();
                EventProperties properties = this.properties;
                return kotlin.text.StringsKt.trimMargin("Video event tracked (id: " + id
                        + ")\n                           |name: Videoview\n                           |"
                        + (properties != null ? "properties: " + properties : null) + "\n                        ", "|");
            }
        }
    }
}
