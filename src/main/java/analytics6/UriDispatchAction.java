/*
 * Defers passing a Uri to the bridge's settings object until invoked. Kind 0 calls
 * onImageSelected, any other kind calls onVideoSelected, and both return Unit.
 */
package analytics6;

import android.net.Uri;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class UriDispatchAction implements Function0 {
	public final WebTrackingBridge owner;
	public final Uri uri;
	public final int kind;

	public UriDispatchAction(WebTrackingBridge webTrackingBridge, Uri uri2, int i) {
		this.kind = i;
		this.owner = webTrackingBridge;
		this.uri = uri2;
	}

	@Override
	public final Object invoke() {
		int i = this.kind;
		Uri uri2 = this.uri;
		WebTrackingBridge webTrackingBridge = this.owner;
		switch (i) {
			case 0:
				webTrackingBridge.settings.onImageSelected(uri2);
				return Unit.INSTANCE;
			default:
				webTrackingBridge.settings.onVideoSelected(uri2);
				return Unit.INSTANCE;
		}
	}
}
