/*
 * Builds a log message for a tracked video event, only when invoked. Kind 0 describes a
 * VideoAdView event and any other kind a Videoview event. Each message carries the view id and,
 * when properties are present, the properties.
 */
package analytics6;

import com.welredor.android.EventProperties;

import app.pageview.ViewId;
import kotlin.jvm.functions.Function0;

public final class VideoAdEventLogger implements Function0 {
	public final EventProperties properties;
	public final ViewId viewId;
	public final int kind;

	public VideoAdEventLogger(ViewId viewId2, EventProperties eventProperties, int i) {
		this.kind = i;
		this.viewId = viewId2;
		this.properties = eventProperties;
	}

	@Override
	public final Object invoke() {
		switch (this.kind) {
			case 0:
				// The text is assembled only when invoke runs, so a log message that is never
				// requested costs no string work.
				return kotlin.text.o_2.e("Video ad event tracked (id: " + this.viewId.value + ")\n                           |name: VideoAdView\n                           |" + (this.properties != null ? "properties: " + this.properties : null) + "\n                        ");
			default:
				return kotlin.text.o_2.e("Video event tracked (id: " + this.viewId.value + ")\n                           |name: Videoview\n                           |" + (this.properties != null ? "properties: " + this.properties : null) + "\n                        ");
		}
	}
}
