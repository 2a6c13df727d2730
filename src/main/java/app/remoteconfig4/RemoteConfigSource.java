/*
 * Declares what the app reads from remote configuration: typed ad, paywall, badging and
 * multivariate settings, numeric limits and timings, flag checks keyed by RemoteConfigKey, a
 * StateStream of the config, and operations that fetch, refresh, sync or load defaults. Methods
 * taking a ContinuationBase return Object rather than a typed result.
 */
package app.remoteconfig4;

import app.article.usecase.ConfigFlowCollector;
import app.coroutines5.ArticleRequest;
import app.podcast.PodcastDetailHeaderColor;
import app.podcast.PodcastDetailHeaderColorInput;

import com.priraro.liskov.core.config.remoteconfig.RemoteConfig$AdArticleSizeConfiguration;
import com.priraro.liskov.core.config.remoteconfig.RemoteConfig$AdSimpleTopicsPlacementConfig;
import com.priraro.liskov.core.config.remoteconfig.RemoteConfig$AdSimpleTopicsSizeConfig;
import com.priraro.liskov.core.config.remoteconfig.RemoteConfig$AdsPlayHomeConfig;
import com.priraro.liskov.core.config.remoteconfig.RemoteConfig$ForYouBadgingConfig;
import com.priraro.liskov.core.config.remoteconfig.RemoteConfig$HomeAdsV2Config;
import com.priraro.liskov.core.config.remoteconfig.RemoteConfig$MultivariateConfig;
import com.priraro.liskov.core.config.remoteconfig.RemoteConfig$PaywallConfig;
import com.priraro.liskov.core.config.remoteconfig.RemoteConfig$PaywallProductBenefitsConfigList;
import com.priraro.liskov.core.config.remoteconfig.RemoteConfig$PaywallProductCardsConfigList;
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey;

import configupdate.ConfigUpdateFlow;

import flow.StateStream;

import java.util.List;

import paywall.PaywallRestoreConfigBundle;

import suspending.ContinuationBase;
import suspending.SuspendBody;

public interface RemoteConfigSource {
    /**
     * Takes an ArticleRequest rather than a continuation and still returns an untyped Object,
     * leaving callers to cast the result.
     */
    Object applyConsent(ArticleRequest articleRequest);

    Object applyOverrides(ConfigFlowCollector configFlowCollector);

    PodcastDetailHeaderColor createSession(PodcastDetailHeaderColorInput podcastDetailHeaderColorInput);

    /**
     * Continuation-passing: the caller passes its continuation and receives Object, as with
     * loadDefaults, refreshConfig, setOptedIn and syncRemoteConfig.
     */
    Object fetchRemoteConfig(ContinuationBase continuation);

    List getAdPlacements();

    RemoteConfig$AdArticleSizeConfiguration getAdArticleSizeConfiguration();

    RemoteConfig$AdSimpleTopicsPlacementConfig getAdSimpleTopicsPlacementConfig();

    RemoteConfig$AdSimpleTopicsSizeConfig getAdSimpleTopicsSizeConfig();

    RemoteConfig$AdsPlayHomeConfig getAdsPlayHomeConfig();

    List getAllowedTopics();

    int getBatchSize();

    long getCacheExpiryMillis();

    String getConfigVersion();

    /**
     * Takes a caller default beside the key, whereas isFeatureEnabled and isKeySet take only the
     * key.
     */
    boolean getFlag(RemoteConfigKey remoteConfigKey, boolean defaultValue);

    RemoteConfig$ForYouBadgingConfig getForYouBadgingConfig();

    RemoteConfig$HomeAdsV2Config getHomeAdsV2Config();

    List getExperimentIds();

    long getLastFetchMillis();

    int getMaxCacheSize();

    int getMaxRetries();

    long getMinFetchIntervalMillis();

    RemoteConfig$MultivariateConfig getMultivariateConfig();

    List getOverrideKeys();

    RemoteConfig$PaywallConfig getPaywallConfig();

    RemoteConfig$PaywallProductBenefitsConfigList getPaywallProductBenefitsConfigList();

    RemoteConfig$PaywallProductCardsConfigList getPaywallProductCardsConfigList();

    int getSampleRate();

    int getSchemaVersion();

    /**
     * Returns a StateStream, the only member here that hands back a stream rather than a single
     * value.
     */
    StateStream getStateFlow();

    PaywallRestoreConfigBundle getTrackingConfig();

    long getTimestampMillis();

    boolean isFeatureEnabled(RemoteConfigKey remoteConfigKey);

    boolean isKeySet(RemoteConfigKey remoteConfigKey);

    Object loadDefaults(ContinuationBase continuation);

    /**
     * Takes a SuspendBody rather than a continuation, as resolveVariant takes a ConfigUpdateFlow
     * and applyOverrides a ConfigFlowCollector; all three return Object.
     */
    Object observeConfig(SuspendBody suspendBody);

    Object refreshConfig(ContinuationBase continuation);

    Object resolveVariant(ConfigUpdateFlow configUpdateFlow);

    /**
     * The only continuation-taking operation with a further argument: the opt-in boolean comes
     * first, the continuation last.
     */
    Object setOptedIn(boolean optedIn, ContinuationBase continuation);

    Object syncRemoteConfig(ContinuationBase continuation);
}
