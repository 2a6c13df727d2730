/*
 * Client configuration that adds one mutable LambdaDispatcher2 slot.
 */
package actions;

import designsystem.icon.LambdaDispatcher2;

import app.client.BaseConfig;

public final class ConfigHolder extends BaseConfig {

    public LambdaDispatcher2 config;
}
