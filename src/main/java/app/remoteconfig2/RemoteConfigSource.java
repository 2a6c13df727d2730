/*
 * Declares what callers can ask of a remote configuration source: synchronous getters for typed
 * RemoteConfig objects, numbers, a string and raw lists; three boolean checks keyed by
 * RemoteConfigKey; and a group of methods that each take one continuation-like argument and return
 * Object. The contract fixes no order of calls and says nothing about caching.
 */
package app.remoteconfig2;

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

import app.paywall.config.PaywallRestoreSubAndTermsConfigBundle;

import podcast.PodcastDetailHeaderColor;
import podcast.PodcastDetailHeaderColorInput;

import java.util.List;

import app.bridge4.AdTracker;

import app.continuation2.CoroutineContinuation;
import app.continuation2.SuspendLambda;

import kotlinx.coroutines.flow.Flow;

import app.coroutines13.CoroutineTask;

import storage.usage.StorageUsageFlow;

public interface RemoteConfigSource {

	RemoteConfig$MultivariateConfig getMultivariateConfig();

	RemoteConfig$ForYouBadgingConfig getForYouBadgingConfig();

	RemoteConfig$AdSimpleTopicsPlacementConfig getAdSimpleTopicsPlacementConfig();

	/**
	 * Methods of this shape, such as clearCache, syncConfig and fetchSnapshot, return an untyped
	 * Object, so callers need the implementation's result type to use what comes back.
	 */
	Object clearCache(CoroutineContinuation continuation);

	/**
	 * Unlike isEnabled and isFeatureOn, this lookup also takes a boolean from the caller along
	 * with the key.
	 */
	boolean isEnabledOrDefault(RemoteConfigKey key, boolean defaultValue);

	/**
	 * The only member here that returns a Flow; every other getter returns one value per call.
	 */
	Flow getCacheConfig();

	RemoteConfig$AdsPlayHomeConfig getAdsPlayHomeConfig();

	int getIntSetting();

	/**
	 * Takes a StorageUsageFlow rather than a CoroutineContinuation; importSnapshot,
	 * applyOverrides, loadConfig and persistState each take a different argument type.
	 */
	Object importSnapshot(StorageUsageFlow continuation);

	Object applyOverrides(CoroutineTask continuation);

	RemoteConfig$PaywallProductCardsConfigList getPaywallProductCardsConfigList();

	RemoteConfig$HomeAdsV2Config getHomeAdsV2Config();

	Object refreshWithFlag(boolean flag, CoroutineContinuation continuation);

	long getLastUpdateMillis();

	String getConfigString();

	/**
	 * Returns a raw List, as getExperimentList, getSectionList and getSegmentList also do, so
	 * element types are unchecked and callers must cast each element.
	 */
	List getTopicList();

	int getVersion();

	boolean isEnabled(RemoteConfigKey key);

	Object syncConfig(CoroutineContinuation continuation);

	RemoteConfig$AdSimpleTopicsSizeConfig getAdSimpleTopicsSizeConfig();

	long getLongSetting();

	Object fetchSnapshot(CoroutineContinuation continuation);

	/**
	 * Returns one PodcastDetailHeaderColor for the given input, synchronously rather than as a
	 * stream.
	 */
	PodcastDetailHeaderColor observeChanges(PodcastDetailHeaderColorInput input);

	long getCacheAgeMillis();

	PaywallRestoreSubAndTermsConfigBundle getRegionSettings();

	Object prefetchConfig(CoroutineContinuation continuation);

	Object loadConfig(AdTracker continuation);

	List getExperimentList();

	List getSectionList();

	RemoteConfig$PaywallConfig getPaywallConfig();

	int getSchemaVersion();

	List getSegmentList();

	Object persistState(SuspendLambda continuation);

	RemoteConfig$AdArticleSizeConfiguration getAdArticleSizeConfiguration();

	boolean isFeatureOn(RemoteConfigKey key);

	int getRetryCount();

	RemoteConfig$PaywallProductBenefitsConfigList getPaywallProductBenefitsConfigList();

	int getBatchSize();

}
