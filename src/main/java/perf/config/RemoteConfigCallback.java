/*
 * Sends a task's outcome back to RemoteConfigManager. Success casts the result to Boolean and
 * passes it to the manager's static b; failure passes the exception to its static a. A non-Boolean
 * result makes onSuccess throw ClassCastException.
 */
package perf.config;

import com.google.firebase.perf.config.RemoteConfigManager;

import tasks.FailureCallback;
import tasks.SuccessCallback;

public final class RemoteConfigCallback implements FailureCallback, SuccessCallback {
	public final RemoteConfigManager manager;

	public RemoteConfigCallback(RemoteConfigManager remoteConfigManager) {
		this.manager = remoteConfigManager;
	}

	@Override
	public void onSuccess(Object result) {
		RemoteConfigManager.b(this.manager, (Boolean) result);
	}

	@Override
	public void onFailure(Exception exception) {
		RemoteConfigManager.a(this.manager, exception);
	}
}
