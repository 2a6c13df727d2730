/*
 * Holds one role chosen by an integer kind and keeps the object that role needs in a single
 * untyped delegate field. Each constructor fixes both the kind and the delegate. Each method casts
 * the delegate to the type its role expects, so a caller may only use the methods that match the
 * kind the instance was built with. The companion object holds stateless helpers that read and
 * write UI loading metrics through a database cursor and decide whether a content state counts as
 * active.
 */
package app.list

import android.content.ContentValues
import android.database.Cursor
import app.access.ArticleAccess
import app.access.FullAccess
import app.access.LimitedAccess
import app.accessrequest.AccessRequest
import app.accountmodel.Account
import app.accountmodel.AccountType
import app.accountmodel.SubscriptionType
import app.accounts.AccountManager
import app.accountusecase.GetAccountUseCase
import app.articleaccess.GetArticleAccessResolverUseCase
import app.articlelist.ArticleEntry
import app.articlelist.ArticleListRequest
import app.billing.IapBillingRepository
import app.binding.Binder
import app.binding.BindingScope
import app.bindingsteps.BindingStep
import app.bindingtarget.BindingTarget
import app.callbacks.ResultCallback
import app.colors.ColorProvider
import app.remoteconfig3.ConfigService
import app.contentstate.BufferingState
import app.contentstate.ClosedState
import app.contentstate.ConnectingState
import app.contentstate.ContentState
import app.contentstate.FailedState
import app.main.IdleState
import app.contentstate.LoadingState
import app.contentstate.PlayingState
import app.contentstate.PreparingState
import app.contentstate.ProgressState
import app.contentstate.ResumingState
import app.contentstate.SeekingState
import app.contentstate.StartingState
import app.contentstate.WaitingState
import app.crashcomponents.ClockProvider
import app.crashcomponents.DefaultSettingsTransform
import app.crashcomponents.SettingsV3Transform
import app.crashsettings.CrashSettings
import app.crashsettings.SettingsJsonTransform
import app.crypto.EnginePolicy
import app.crypto.EngineWrapper
import app.database.DatabaseWrapper
import app.downloadstate.DownloadTaskState
import app.downloadtasks.ActiveTaskProcessor
import app.downloadtasks.CopyTaskProcessor
import app.downloadtasks.DownloadingTaskProcessor
import app.downloadtasks.IdleTaskProcessor
import app.downloadtasks.SequentialTaskProcessor
import app.downloadtasks.TaskProcessor
import app.downloadtasks.ToQueueTaskProcessor
import app.downloadtasks.UpdateTaskProcessor
import app.downloadtasks.WaitingMetadataTaskProcessor
import app.entryfilters.EntryPredicate
import app.entryselectors.EntrySelector
import app.extraarticles.ExtraArticle
import app.factories.DefaultProvider
import app.factorysource.FactorySource
import app.feed.FeedRepository
import app.feeddb.FeedQueryCallable
import app.feedflow.FeedFlow
import app.flags.FlagListener
import app.flow.DataFlow
import app.flow.FlowOperators
import app.flowtransforms.FlowTransform
import app.foryou.ForYouTabsRepository
import app.lazyinit.Lazies
import app.loaddata.LoadDataMapper
import app.locator.LocatorDefaults
import app.locator.ServiceLocator
import app.logentries.LogEntry
import app.logging.Logger
import app.lookup.LookupComponent
import app.lookup.StoreFetchLambda
import app.mappers.AccountTypeMapper
import app.mappers.ArticleListResult
import app.metrics.UiLoadingMetric
import app.named.NamedSource
import app.payload.PayloadCollector
import app.podcast.PodcastRepository
import app.flow.collect.SharedPrefsHelper
import app.reflect.annotations.AnnotationAndConstantLoader
import app.reflect.attributes.TypeAttributeTranslators
import app.reflect.checker.KotlinTypeChecker
import app.reflect.classdata.ClassDataFinder
import app.reflect.config.ComponentConfiguration
import app.reflect.errors.DefaultErrorReporter
import app.reflect.localtypes.DefaultLocalTypeSettings
import app.reflect.module.ModuleDescriptor
import app.reflect.packages.PackageFragmentProvider
import app.reflect.platform.PlatformBuiltIns
import app.reflect.platformfilters.ClassPartsProvider
import app.reflect.platformfilters.DeclarationFilter
import app.reflect.platformfilters.PlatformDefaults
import app.reflect.registries.ExtensionRegistries
import app.reflect.storage.StorageManager
import app.reflect.support.DeserializationSupport
import app.roomflow.QueryFlows
import app.settings.SettingsRepository
import app.settingsmodel.SettingUpdate
import app.sourceoftruth.ReaderWriterSource
import app.state.StateHolder
import app.statewait.StateAwaiter
import app.store.FetcherFactory
import app.store.ReadRequest
import app.store.StreamingStore
import app.storebuilder.StoreBuilderImpl
import app.storeparts.StoreComponent
import app.streams.BodyCallbackStream
import app.streams.BodyTransformer
import app.streams.StreamWrapperFactory
import app.validation.ValidatorLambda
import com.priraro.liskov.core.model.article.SymeZaData
import com.priraro.liskov.core.network.restapi.StoriesApiService
import com.google.android.gms.internal.ads.rb0_2
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import fi1.z_2
import java.io.InputStream
import java.security.GeneralSecurityException
import java.security.Provider
import java.security.Security
import kotlin.jvm.internal.Ref
import kotlin.sequences.SequenceScope
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Holder whose role is chosen by [kind]; [delegate] keeps the dependency that role works with.
 */
class LoadingDataHolder : StreamingStore, FactorySource, StateAwaiter, EnginePolicy, BodyTransformer,
    FlagListener, PayloadCollector, BindingStep, NamedSource {

  /**
   * Selects the role. Nothing checks it before a method casts the delegate, so calling a method
   * meant for another kind fails with a ClassCastException rather than a clear error.
   */
  @JvmField
  val kind: Int

  /**
   * Mutable and public, so code outside this class can replace the dependency after construction.
   * The replacement must have the type that the role's methods cast to.
   */
  @JvmField
  var delegate: Any? = null

  constructor(kind: Int, flag: Boolean) {
    this.kind = kind
  }

  /**
   * Stores any dependency under any kind. The caller must pair them so that the kind's methods can
   * cast the delegate.
   */
  constructor(delegate: Any?, kind: Int) {
    this.kind = kind
    this.delegate = delegate
  }

  /**
   * Builds a default delegate from the kind alone. For example, kind 20 gets the StringBuilder
   * that flushThreadBlock drains, kind 22 the list read by joinTexts and collectDetails, and kind
   * 29 the JSONArray shared by addData and getData. Every unlisted kind gets DefaultProvider,
   * which getFactory returns.
   */
  constructor(kind: Int) {
    this.kind = kind
    when (kind) {
      12 -> delegate = Lazies.of(LocatorDefaults.INITIALIZER)
      14 -> delegate = setOf("otp-entry")
      20 -> delegate = StringBuilder()
      22 -> delegate = ArrayList<Any?>()
      26 -> delegate = ServiceLocator.createDependency()
      29 -> delegate = JSONArray()
      else -> delegate = DefaultProvider
    }
  }

  constructor(streamWrapperFactory: StreamWrapperFactory) {
    kind = 13
    delegate = streamWrapperFactory
  }

  constructor(iapBillingRepository: IapBillingRepository) {
    kind = 27
    delegate = iapBillingRepository
  }

  constructor(forYouTabsRepository: ForYouTabsRepository) {
    kind = 18
    delegate = forYouTabsRepository
  }

  constructor(settingsRepository: SettingsRepository) {
    kind = 19
    delegate = settingsRepository
  }

  constructor(feedRepository: FeedRepository) {
    kind = 8
    delegate = feedRepository
  }

  constructor(configService: ConfigService) {
    kind = 11
    delegate = configService
  }

  constructor(podcastRepository: PodcastRepository) {
    kind = 5
    delegate = podcastRepository
  }

  constructor(accountManager: AccountManager) {
    kind = 28
    delegate = accountManager
  }

  constructor(getAccountUseCase: GetAccountUseCase) {
    kind = 3
    delegate = getAccountUseCase
  }

  constructor(getArticleAccessResolverUseCase: GetArticleAccessResolverUseCase) {
    kind = 17
    delegate = getArticleAccessResolverUseCase
  }

  /**
   * Kind 0 builds a store that fetches from the stories API and reads and writes its source of
   * truth through shared preferences. The validator is set on the builder before build(), because
   * only the built store is kept.
   */
  constructor(sharedPrefsHelper: SharedPrefsHelper, storiesApiService: StoriesApiService) {
    kind = 0
    val fetcher = FetcherFactory.of(StoreFetchLambda(storiesApiService, null, 18))
    val reader = StoriesPrefsReader(sharedPrefsHelper, 0)
    val writer = StoriesPrefsWriter(sharedPrefsHelper, null, 0)
    val sourceOfTruth = ReaderWriterSource(reader, writer, null, null)
    val builder = StoreBuilderImpl(fetcher, sourceOfTruth)
    val validator = StoreComponent(ValidatorLambda(2, 12, null))
    builder.validator = validator
    delegate = builder.build()
  }

  constructor(
    waitingMetadataTaskProcessor: WaitingMetadataTaskProcessor,
    toQueueTaskProcessor: ToQueueTaskProcessor,
    queuedTaskProcessor: SequentialTaskProcessor,
    downloadingTaskProcessor: DownloadingTaskProcessor,
    pausedTaskProcessor: IdleTaskProcessor,
    copyFileTaskProcessor: CopyTaskProcessor,
    unzipTaskProcessor: SequentialTaskProcessor,
    prefetchTaskProcessor: IdleTaskProcessor,
    toCancelTaskProcessor: IdleTaskProcessor,
    toRemoveTaskProcessor: ActiveTaskProcessor,
    completeNeedUpdateTaskProcessor: UpdateTaskProcessor,
    toUpdateTaskProcessor: UpdateTaskProcessor,
    updatingTaskProcessor: ActiveTaskProcessor,
    updatePausedTaskProcessor: IdleTaskProcessor,
    copyUpdateTaskProcessor: CopyTaskProcessor,
    cleanupUpdateTaskProcessor: SequentialTaskProcessor
  ) {
    // Kind 21 maps each download task state to its own processor instance. getProcessor looks a
    // state up here, and a state missing from this map yields null.
    kind = 21
    delegate = mapOf(
      DownloadTaskState.WAITING_METADATA to waitingMetadataTaskProcessor,
      DownloadTaskState.TO_QUEUE to toQueueTaskProcessor,
      DownloadTaskState.QUEUED to queuedTaskProcessor,
      DownloadTaskState.DOWNLOADING to downloadingTaskProcessor,
      DownloadTaskState.PAUSED to pausedTaskProcessor,
      DownloadTaskState.COPY_FILE to copyFileTaskProcessor,
      DownloadTaskState.UNZIPPING to unzipTaskProcessor,
      DownloadTaskState.PREFETCH to prefetchTaskProcessor,
      DownloadTaskState.TO_CANCEL to toCancelTaskProcessor,
      DownloadTaskState.TO_REMOVE to toRemoveTaskProcessor,
      DownloadTaskState.COMPLETED_NEED_UPDATE to completeNeedUpdateTaskProcessor,
      DownloadTaskState.TO_UPDATE to toUpdateTaskProcessor,
      DownloadTaskState.UPDATING to updatingTaskProcessor,
      DownloadTaskState.UPDATE_PAUSED to updatePausedTaskProcessor,
      DownloadTaskState.COPY_UPDATE to copyUpdateTaskProcessor,
      DownloadTaskState.CLEANUP_UPDATE to cleanupUpdateTaskProcessor
    )
  }

  constructor(
    storageManager: StorageManager,
    moduleDescriptor: ModuleDescriptor,
    classDataFinder: ClassDataFinder,
    annotationAndConstantLoader: AnnotationAndConstantLoader,
    packageFragmentProvider: PackageFragmentProvider,
    notFoundClasses: LookupComponent,
    kotlinTypeChecker: KotlinTypeChecker,
    typeAttributeTranslators: TypeAttributeTranslators
  ) {
    // Kind 24 gathers the deserialization components into one object. Fixed defaults fill the
    // slots the caller does not supply, such as the error reporter, empty extension lists and the
    // default configuration.
    kind = 24
    val errorReporter = DefaultErrorReporter
    val builtIns = moduleDescriptor.builtIns
    val platformBuiltIns = if (builtIns is PlatformBuiltIns) builtIns else null
    val localTypeSettings = DefaultLocalTypeSettings
    val typeDeserializers: Iterable<Any?> = emptyList()
    // Platform-specific settings apply only when the module's built-ins are PlatformBuiltIns.
    // Otherwise, or when getSettings returns null, the fixed defaults are used.
    val classPartsProvider: ClassPartsProvider = platformBuiltIns?.getSettings() ?: PlatformDefaults.CLASS_PARTS_NONE
    val declarationFilter: DeclarationFilter = platformBuiltIns?.getSettings() ?: PlatformDefaults.DECLARATION_FILTER_ALL
    val extensionRegistry = ExtensionRegistries.EMPTY
    val supportExtensions: Iterable<Any?> = emptyList()
    val support = DeserializationSupport(storageManager, supportExtensions)
    val translators = typeAttributeTranslators.translators as List<*>
    val configuration = ComponentConfiguration.DEFAULT
    delegate = rb0_2(
      storageManager, moduleDescriptor, classDataFinder, annotationAndConstantLoader, packageFragmentProvider,
      errorReporter, localTypeSettings, typeDeserializers, notFoundClasses, classPartsProvider, declarationFilter,
      extensionRegistry, kotlinTypeChecker, support, translators, configuration
    )
  }

  companion object {
    @JvmStatic
    fun readStageDurations(cursor: Cursor): HashMap<String?, Long?>? {
      // Reads from the cursor's current position to its end. A later row with the same stage
      // overwrites an earlier one, so rows (load, 5) and then (load, 9) leave load mapped to 9. An
      // empty result returns null rather than an empty map.
      val map = HashMap<String?, Long?>()
      while (cursor.moveToNext()) {
        map[cursor.getString(cursor.getColumnIndex("stage"))] = cursor.getLong(cursor.getColumnIndex("duration"))
      }
      return if (map.isEmpty()) null else map
    }

    @JvmStatic
    fun saveLoadingStages(db: DatabaseWrapper?, stages: HashMap<String?, Long?>?, uiLoadingId: Long) {
      // Writes one row per stage, each tagged with the same metric id. A null database or a null
      // map writes nothing and raises no error.
      if (db != null && stages != null) {
        for ((stage, duration) in stages) {
          val contentValues = ContentValues()
          contentValues.put("ui_loading_metric_id", uiLoadingId)
          contentValues.put("stage", stage)
          contentValues.put("duration", duration)
          db.insert("apm_ui_loading_stages", contentValues)
        }
      }
    }

    @JvmStatic
    fun readLoadingMetric(cursor: Cursor): UiLoadingMetric? {
      // Only the first row is read. An empty cursor returns null.
      if (cursor.moveToFirst()) {
        val uiMetric = UiLoadingMetric()
        uiMetric.id = cursor.getLong(cursor.getColumnIndex("id"))
        uiMetric.durationMicro = cursor.getLong(cursor.getColumnIndex("duration_micro"))
        uiMetric.startTimestamp = cursor.getLong(cursor.getColumnIndex("start_timestamp"))
        uiMetric.type = cursor.getString(cursor.getColumnIndex("type"))
        return uiMetric
      }
      return null
    }

    @JvmStatic
    fun isActiveState(state: ContentState, suppressed: Boolean): Boolean {
      // Suppression overrides the state, so even a playing state reports inactive.
      if (suppressed) {
        return false
      }
      // The when is used as an expression with no else branch, so it must cover every state. A new
      // ContentState has to be placed here as active or inactive. Idle, closed and failed are
      // inactive, and every loading or playback phase is active.
      return when (state) {
        IdleState, ClosedState, is FailedState -> false
        LoadingState, ConnectingState, BufferingState, PreparingState, StartingState, is PlayingState,
        is ProgressState, ResumingState, SeekingState, WaitingState -> true
      }
    }
  }

  /** Emits the collected thread block once a blank line ends it, then starts a new block. */
  suspend fun SequenceScope<String>.flushThreadBlock(line: String) {
    // Only a blank line triggers output. A non-blank line is appended to the buffer and waits
    // for it.
    if (!line.isBlank()) {
      (delegate as StringBuilder).append(line).append('\n')
      return
    }
    // The text is copied to a String before yielding, and the buffer is cleared afterwards. The
    // consumer therefore receives the whole block, and the next block starts empty.
    val threadBlock = (delegate as StringBuilder).toString()
    yield(threadBlock)
    (delegate as StringBuilder).clear()
  }

  override fun getData(): Any {
    return delegate as JSONArray
  }

  override fun awaitState(callback: ResultCallback): Any? {
    val state = (delegate as StateHolder).state
    // Waits on the holder's current state through FlowOperators.awaitFirst and passes the callback
    // along. What the transform with code 26 selects is decided inside FlowTransform.
    return FlowOperators.awaitFirst(FlowTransform(state, 26), callback)
  }

  @Throws(GeneralSecurityException::class)
  override fun getInstance(algorithm: String): Any {
    // The names set the order of preference. A provider not installed on the device returns null
    // from Security.getProvider and is skipped.
    val providerNames = arrayOf("GmsCore_OpenSSL", "AndroidOpenSSL", "Conscrypt")
    val providers = ArrayList<Provider>()
    for (i in 0 until 3) {
      val provider = Security.getProvider(providerNames[i])
      if (provider != null) {
        providers.add(provider)
      }
    }
    var cause: Exception? = null
    // Returns the engine from the first provider that succeeds. Only the first failure is kept as
    // the cause. If none of the three providers is installed, the loop never runs and the
    // exception has a null cause.
    for (provider in providers) {
      try {
        return (delegate as EngineWrapper).getInstance(algorithm, provider)
      } catch (e: Exception) {
        if (cause == null) {
          cause = e
        }
      }
    }
    throw GeneralSecurityException("No good Provider found.", cause)
  }

  /**
   * Only true is recorded, and false never resets the flag. Once any result is true, the shared
   * reference stays true.
   */
  override fun onResult(value: Boolean) {
    if (value) {
      (delegate as Ref.BooleanRef).element = true
    }
  }

  override fun wrapBody(body: Any, onBodyReady: Function2<*, *, *>): Any {
    // The body must be an InputStream. It is wrapped with the ready callback first, and the
    // factory then wraps that stream, so the factory's result sits outermost.
    val stream = body as InputStream
    return (delegate as StreamWrapperFactory).wrap(BodyCallbackStream(stream, onBodyReady)) as InputStream
  }

  override fun getFactory(): Function0<*> {
    return delegate as DefaultProvider
  }

  /**
   * Always the same constant, whatever the kind or delegate.
   */
  override fun getName(): String {
    return "ndk"
  }

  /**
   * Appends in call order to the same array that getData returns. Because getData hands back that
   * array itself, entries added later are visible through the value returned earlier.
   */
  override fun addData(data: JSONObject) {
    (delegate as JSONArray).put(data)
  }

  /**
   * Merges the stored scope with the incoming one before binding. The target must be a
   * BindingTarget and the binder a Binder.
   */
  override fun apply(scope: BindingScope, target: Any?, binder: Any?): Any? {
    val bindingTarget = target as BindingTarget
    return (binder as Binder).bind((delegate as BindingScope).combine(scope), bindingTarget)
  }

  /**
   * Does nothing when no database manager is available. A failed delete is logged through the
   * delegate, which must be a Logger, and the exception is not rethrown.
   */
  fun clearUiLoadings() {
    val databaseManager = ServiceLocator.getDatabaseManager()
    if (databaseManager != null) {
      val database = databaseManager.openDatabase()
      try {
        database.execSQL("DELETE FROM apm_ui_loading")
      } catch (e: Exception) {
        (delegate as Logger).logError("DB execution a sql failed: " + e.message, e)
        return
      } finally {
        synchronized(database) {}
      }
      return
    }
  }

  override fun stream(request: ReadRequest): DataFlow {
    return (delegate as LookupComponent).stream(request)
  }

  /**
   * Puts newlines only between entries, so there is no trailing newline. For entries "a", "b" and
   * "c" the result is "a\nb\nc", and an empty list gives "".
   */
  fun joinTexts(): String {
    val entries = delegate as ArrayList<*>
    val builder = StringBuilder()
    for (i in 0 until entries.size) {
      if (i != 0) {
        builder.append('\n')
      }
      builder.append((entries[i] as LogEntry).text)
    }
    return builder.toString()
  }

  /**
   * Keeps the log order and skips entries whose detail is null, so the result can be shorter than
   * the log.
   */
  fun collectDetails(): ArrayList<Any> {
    val details = ArrayList<Any>()
    for (entry in delegate as ArrayList<*>) {
      val detail = (entry as LogEntry).detail
      if (detail != null) {
        details.add(detail)
      }
    }
    return details
  }

  /**
   * Returns null for a state with no registered processor.
   */
  fun getProcessor(stateType: DownloadTaskState): TaskProcessor? {
    return (delegate as Map<*, *>)[stateType] as TaskProcessor?
  }

  fun observeFeed(): FeedFlow {
    val repository = delegate as FeedRepository
    val feedDao = repository.feedDao
    // The flow is created over the feed DAO's database with these five table names and a feed
    // query callable. The result is then wrapped together with the repository.
    val query = QueryFlows.createFlow(
      feedDao.database, true,
      arrayOf("articles", "feed_collection_articles", "videos", "feed_collection_videos", "feed_collections"),
      FeedQueryCallable(feedDao, 0)
    )
    return FeedFlow(16, query, repository)
  }

  /**
   * Prefers the manager's own account type and entitlements and falls back to the stored account's
   * only when those are null. The checks run in priority order, so a B2B group account wins
   * regardless of its codes. Codes TE.PODCAST and TE.PLAY together give B2C_PODCAST. Null
   * entitlements count as having no codes, which ends in a null result.
   */
  suspend fun getSubscriptionType(): Enum<*>? {
    val manager = delegate as AccountManager
    val account = manager.getAccount() as Account?
    var accountType = manager.accountType
    if (accountType == null) {
      // With no account, or an account with no type value, the type stays null, and the B2B check
      // then fails.
      accountType = if (account != null) {
        val typeValue = account.typeValue
        if (typeValue != null) {
          AccountTypeMapper.fromValue(typeValue)
        } else {
          null
        }
      } else {
        null
      }
    }
    var entitlements = manager.entitlements
    if (entitlements == null) {
      entitlements = account?.entitlements
    }
    val hasDigital = entitlements?.codes?.contains("TE.DIGITAL") ?: false
    val hasPodcast = entitlements?.codes?.contains("TE.PODCAST") ?: false
    val hasPlay = entitlements?.codes?.contains("TE.PLAY") ?: false
    if (accountType == AccountType.B2B_GROUP) {
      return SubscriptionType.B2B_GROUP
    }
    if (hasDigital) {
      return SubscriptionType.B2C_CORE
    }
    if (hasPodcast) {
      return SubscriptionType.B2C_PODCAST
    }
    if (hasPlay) {
      return SubscriptionType.B2C_PLAY
    }
    return null
  }

  override fun toString(): String {
    return when (kind) {
      // Kind 25 prints the color provider. Every other kind uses the default object description.
      25 -> "TintAndAlphaColorFilterParams(colorProvider=" + (delegate as ColorProvider) + ")"
      else -> super.toString()
    }
  }

  suspend fun runUseCase(): Any? {
    // Kind 3 returns the account's profile, or null when there is no account. Any other kind is
    // treated as a billing repository, refreshed, and answered with Unit, so only kinds 3 and 27
    // are valid here.
    when (kind) {
      3 -> {
        val account = (delegate as GetAccountUseCase).execute() as Account?
        return if (account != null) account.profile else null
      }
      else -> {
        (delegate as IapBillingRepository).refresh()
        return Unit
      }
    }
  }

  suspend fun updateSetting(setting: SettingUpdate) {
    (delegate as SettingsRepository).update(setting)
  }

  /**
   * Keeps the entries and extra articles the reader may open and finds the position of the current
   * article in the combined list.
   */
  suspend fun resolveAccessibleArticles(request: ArticleListRequest): ArticleListResult {
    // The resolver is called once for each candidate entry and once for each extra article, in
    // order, so the total cost grows with both lists.
    val resolver = delegate as GetArticleAccessResolverUseCase
    // Candidates come from the request's entries after filtering by a predicate built from the
    // request and mapping by selector 27. Only ArticleEntry results are expected in the loop
    // below.
    val candidates = z_2.D(z_2.q(z_2.l(request.entries.asSequence(), EntryPredicate(request, 3)), EntrySelector(27)))
    val accessibleEntries = buildList<ArticleEntry> {
      for (candidate in candidates) {
        val entry = candidate as ArticleEntry
        val accessInfo = entry.article.toAccessInfo()
        val access = resolver.resolve(AccessRequest(accessInfo, entry.articleId, 4)) as ArticleAccess
        // Any access result other than limited or full drops the entry.
        if (access == LimitedAccess || access == FullAccess) {
          add(entry)
        }
      }
    }
    val loadData = buildList<SymeZaData> {
      for (item in request.extraArticles) {
        val extra = item as ExtraArticle
        val accessInfo = extra.article.toAccessInfo()
        val access = resolver.resolve(AccessRequest(accessInfo, extra.article.id, 4)) as ArticleAccess
        if (access == LimitedAccess || access == FullAccess) {
          val summary = extra.article
          // A null title becomes an empty string, while the id and the mapped metadata are kept.
          add(SymeZaData(summary.id, summary.title ?: "", LoadDataMapper.toLoadValue(extra.metadata)))
        }
      }
    }
    // Entries match on both collection and article id. Extra articles match on article id alone.
    val entryIndex = accessibleEntries.indexOfFirst {
      it.collectionId == request.currentCollectionId && it.articleId == request.currentArticleId
    }
    val loadDataIndex = loadData.indexOfFirst { it.articleId == request.currentArticleId }
    // An entry match takes precedence over an extra-article match. For example, with 4 accessible
    // entries and no entry match, a match at position 1 in the extra articles gives index 5. With
    // no match in either list the index is null.
    val selectedIndex: Int? = if (entryIndex >= 0) {
      entryIndex
    } else if (loadDataIndex >= 0) {
      accessibleEntries.size + loadDataIndex
    } else {
      null
    }
    // Entries come first and extra articles follow, which is why an extra-article index is offset
    // by the number of entries.
    val items = accessibleEntries.map { it.item } + loadData
    return ArticleListResult(items, selectedIndex)
  }

  @Throws(JSONException::class)
  fun parseSettings(json: JSONObject): CrashSettings {
    // A missing or non-integer version throws JSONException. Only version 3 gets its own
    // transform, and any other value is logged and falls back to defaults.
    val version = json.getInt("settings_version")
    val transform: SettingsJsonTransform
    if (version != 3) {
      LogInstrumentation.e(
        "FirebaseCrashlytics",
        "Could not determine SettingsJsonTransform for settings version " + version
                + ". Using default settings values.", null
      )
      transform = DefaultSettingsTransform(29)
    } else {
      transform = SettingsV3Transform(29)
    }
    // The delegate must be a ClockProvider. It is handed to the transform together with the raw
    // JSON.
    return transform.buildFromJson(delegate as ClockProvider, json)
  }
}
