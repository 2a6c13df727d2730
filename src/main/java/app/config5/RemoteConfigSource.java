/*
 * Declares a remote configuration source with a suspending fetch and sync, a shared flow of stored
 * config, and typed lookups of values by key.
 */
package app.config5;

import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey;

import configvalues.RemoteConfigValue;

import continuations.SuspendFrame;

import kotlin.coroutines.Continuation;

import flow.SharedFlowSource;

public interface RemoteConfigSource {

    /**
     * FetchConfigContinuation resumes this by calling it again with forceRefresh false and itself
     * as the continuation.
     */
    public abstract Object fetchConfig(boolean forceRefresh, Continuation continuation);

    public RemoteConfigValue getVariant(RemoteConfigKey key);

    public SharedFlowSource getConfigStore();

    public Object syncConfig(SuspendFrame frame);

    public boolean getBoolean(RemoteConfigKey key);

    public boolean getBooleanOrDefault(RemoteConfigKey key, boolean defaultValue);

    public double getDouble(RemoteConfigKey key);

    public long getLong(RemoteConfigKey key);

    public String getString(RemoteConfigKey key);
}
