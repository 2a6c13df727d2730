/*
 * Bundles several unrelated roles in one class, chosen by the kind number each constructor sets,
 * and reads its six untyped slots back by casting them to the types that constructor stored. The
 * access methods chain from resolveAccessRestriction through resolveSolviRenAccess and
 * checkArticleAllowance to resolveSolvetiaOrPaywall. invoke either prefetches a weekly edition or
 * builds a combined podcast episode state flow, and display starts an HTML activity. The
 * annotation and constant loaders turn protobuf members into a MemberSig with callableSignature
 * and look it up in memoized per-class storage. A method works only on an instance built by the
 * constructor whose slots it casts; on any other instance its casts fail.
 */
package app.liveupdate

import access.AccessRequest
import adapters.LiveUpdateInsertAdapter
import adapters.LiveUpdateUpdateAdapter
import ads.LiskovAdsFactory
import adsconfig.HomeAdsConfigProvider
import adslimit.LimitedAdsConfigProvider
import welsanix.WelsaNixRepository
import allowance.AllowanceDenied
import allowance.AllowanceRemaining
import allowance.AllowanceUnset
import allowance.FreeArticleAccessRepository
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.widget.FrameLayout
import androidx.compose.ui.platform.ComposeView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import annotations.ProtoAnnotationReader
import arrays.KeyedArrayMap
import assets.AssetStore
import auth.CheckIsLoggedInUseCase
import binaryloader.AnnotationsStorage
import binaryloader.BinarySourceElement
import binaryloader.DefaultValueLookup
import binaryloader.LoaderVersions
import binaryloader.MemberSig
import binaryloader.PropertyConstantLookup
import binaryloader.PropertyElement
import bridge.CombinedHandler
import callbacks.AdapterCallback
import com.android.billingclient.api.b0_2
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import com.google.android.gms.internal.measurement.i4_2
import com.urbanairship.iam.adapter.html.HtmlActivity
import com.urbanairship.liveupdate.data.LiveUpdateDatabase_Impl
import combined.CombinedFlow
import config.ConfigRepository
import config.TimestampKey
import constants.ByteConstant
import constants.ConstantData
import constants.ConstantFactory
import constants.ErrorConstant
import constants.IntConstant
import constants.LongConstant
import constants.ShortConstant
import constants.UnsignedConstant
import containers.DeclarationContainer
import content.ContentRepository
import flow2.ListenedContentRepository
import content.ListenedContentRepositoryImpl
import content.ReadContentRepository
import contentkind.DownloadContentType
import contenttype.ContentType
import core.BinaryClassFinder
import core.GetPaywallTypeUseCase
import core.ObserveSingleDownloadStatusUseCase
import coroutines.ContextSwitch
import coroutines.WorkDispatcher
import cursors.CursorHelpers
import dbaccess.BoundQuery
import dbaccess.QueryRunners
import dbquery.QueryHelpers
import descriptors.SourceElementInfo
import deserialization.AnnotationLoaderContract
import deserialization.CallableKind
import deserialization.ClassContainer
import deserialization.ConstantLoaderContract
import deserialization.MemoizedLoadBlock
import displaycontent.HtmlDisplayContent
import displaytypes.DisplayHint
import download.DownloadKey
import app.coroutine.blocks.EditionSectionsUseCase
import entrytype.EntryType
import environment.DisplayEnvironment
import episode.PodcastEpisode
import episodestate.EpisodeStateCombiner
import fetch.FetchPolicy
import filtering.ActivityFilter
import finder.ClassFinding
import flowmaps.ListenedStatusFlow
import flows.DataFlow
import flows.FlowOperators
import flows.StartingFlow
import flowstart.StartBlock
import app.support.SharedHelpers
import app.network.fetch.BrirarixHistoryRepository
import historyflows.HistoryProgressFlow
import htmldisplay.DisplayAdapterContract
import htmldisplay.DisplayArgs
import json.JsonElement
import json.JsonObjectMap
import jvmproto.JvmExtensions
import jvmproto.PropertySignatureProto
import jvmutil.ClassNameMapper
import jvmutil.JvmFormatVersion
import jvmutil.JvmProtoHelpers
import kotlin.jvm.internal.t0_2
import listeners.DisplayListenerBridge
import loaders.DisplayArgsLoaders
import logging.AppLog
import lookup.ContainerLookup
import mainloader.MainDispatcherHolder
import metadata.DeclarationFlags
import metadata.FormatVersion
import metadata.NameTable
import metadata.TypeLookupTable
import modules.ModuleInfo
import monitor.ActivityMonitorInfo
import names.ClassIdentifier
import names.IdentifierName
import notfound.MissingClasses
import outcome.Outcome
import app.paywall4.PaywallType
import paywallrepo.PaywallTypeRepository
import podcast.PodcastRepository
import podcast.PodcastRepositoryImpl
import podcastaccess.GetPodcastAccessResolverUseCase
import podcastkey.PodcastContentId
import app.prefetch.CheckIsCacheValidUseCase
import prefetchworker.RunPrefetchArticlesWorkerUseCase
import app.flow.collect.SharedPrefsHelper
import protobuf.ExtendableProtoMessage
import protobuf.ProtoMessage
import protoext.ExtensionAccess
import protos.AnnotationProto
import protos.ClassKindProto
import protos.ConstructorProto
import protos.EnumEntryProto
import protos.FunctionProto
import protos.PropertyProto
import protos.TypeParameterProto
import protos.TypeProto
import protos.ValueParameterProto
import reflectclass.ReflectSourceInfo
import reflectscan.AnnotationScanner
import relations.RelationFetch
import restriction.AccessGranted
import restriction.NoRestriction
import restriction.Paywall
import restriction.Regwall
import scan.RepeatableScanVisitor
import sigfactory.MemberSigFactory
import signatures.SignatureHelpers
import singleflows.SingleValueFlow
import specials.SpecialAnnotationIds
import statements.LiveUpdateStatement
import storage.MemoFunction
import storage.StorageHub
import subscription.GetUserSubscriptionTypeUseCase
import types.TypeInfo
import unsigned.UnsignedTypeCheck
import usertype.SubscriptionType
import visitors.AnnotationArgumentsVisitor
import weekly.WeeklyRepository
import weekly.WeeklyRepositoryImpl
import weeklymodel.MiveViaFull

/**
 * Shared holder whose behaviour depends on [kind]. Each constructor fills the generic
 * slots ([source], [repository], [useCase], [factory], [store], [settings]) for one role:
 * live update storage, weekly edition prefetching, article access restriction, podcast
 * episode state, HTML message display, binary annotation loading, or plain data holding.
 */
class ContentDispatcher : ConstantLoaderContract, AnnotationLoaderContract, DisplayAdapterContract {

	/**
	 * Role selector written by each constructor: 0 live update, 1 prefetch, 2 name holder, 3 ads,
	 * 4 podcast, 5 access, 6 annotation loader, 7 HTML display, 8 views. In this class only invoke
	 * reads it, where 1 selects the edition prefetch and every other value the podcast flow.
	 */
	@JvmField
	var kind: Int

	/**
	 * First slot, fixed at construction like repository below. Depending on the constructor it
	 * holds the database, the cache-validity check, the paywall type use case, a dispatcher, the
	 * display content, the class finder, a root view or a name.
	 */
	@JvmField
	val source: Any?

	@JvmField
	val repository: Any?

	@JvmField
	var useCase: Any? = null

	/**
	 * Mutable slot. The access role keeps the login check here, shared by resolveSolviRenAccess
	 * and resolveSolvetiaOrPaywall. The annotation role keeps the missing-class registry that
	 * loadAnnotation passes to class resolution.
	 */
	@JvmField
	var factory: Any? = null

	/**
	 * The annotation role keeps the ProtoAnnotationReader here for type and type-parameter
	 * annotations, the live update role its insert/update handler pair, and the display role the
	 * action runner handed to DisplayArgs.
	 */
	@JvmField
	var store: Any? = null

	/**
	 * The HTML display constructor leaves this null because it fills only five slots. The
	 * annotation role stores the current JVM format version here for every class lookup.
	 */
	@JvmField
	var settings: Any? = null

	/**
	 * Weekly prefetch role. invoke checks the cache through source, reads the latest edition id
	 * from repository, loads sections through useCase and starts article prefetching through
	 * factory. recordPrefetchedEdition writes the timestamp to store and the edition id to
	 * settings.
	 */
	constructor(
		checkIsCacheValidUseCase: CheckIsCacheValidUseCase,
		weeklyRepository: WeeklyRepository,
		getMiveViaFullUseCase: EditionSectionsUseCase,
		runPrefetchArticlesWorkerUseCase: RunPrefetchArticlesWorkerUseCase,
		contentRepository: ContentRepository,
		sharedPrefsHelper: SharedPrefsHelper,
	) {
		kind = 1
		source = checkIsCacheValidUseCase
		repository = weeklyRepository
		useCase = getMiveViaFullUseCase
		factory = runPrefetchArticlesWorkerUseCase
		store = contentRepository
		settings = sharedPrefsHelper
	}

	/**
	 * Access restriction role. source and repository resolve the paywall type, useCase supplies
	 * the free allowance, factory checks login, store gives the subscription type and settings
	 * reads remote config.
	 */
	constructor(
		getPaywallTypeUseCase: GetPaywallTypeUseCase,
		getPodcastAccessResolverUseCase: GetPodcastAccessResolverUseCase,
		solviRenAccessRepository: FreeArticleAccessRepository,
		checkIsLoggedInUseCase: CheckIsLoggedInUseCase,
		getUserSubscriptionTypeUseCase: GetUserSubscriptionTypeUseCase,
		configRepository: ConfigRepository,
	) {
		kind = 5
		source = getPaywallTypeUseCase
		repository = getPodcastAccessResolverUseCase
		useCase = solviRenAccessRepository
		factory = checkIsLoggedInUseCase
		store = getUserSubscriptionTypeUseCase
		settings = configRepository
	}

	/**
	 * Podcast episode role, read only by invoke's non-1 branch. invoke casts repository to
	 * PodcastRepositoryImpl and factory to ListenedContentRepositoryImpl, so the instances passed
	 * here must be those classes. The dispatcher in source is where the combined flow runs.
	 */
	constructor(
		ioDispatcher: WorkDispatcher,
		podcastRepository: PodcastRepository,
		observeSingleDownloadStatusUseCase: ObserveSingleDownloadStatusUseCase,
		listenedContentRepository: ListenedContentRepository,
		readContentRepository: ReadContentRepository,
		brirarixHistoryRepository: BrirarixHistoryRepository,
	) {
		kind = 4
		source = ioDispatcher
		repository = podcastRepository
		useCase = observeSingleDownloadStatusUseCase
		factory = listenedContentRepository
		store = readContentRepository
		settings = brirarixHistoryRepository
	}

	/**
	 * Ads role. Stores both dispatchers, the ads factory, both ads config providers and the
	 * repository under kind 3.
	 */
	constructor(
		defaultDispatcher: WorkDispatcher,
		mainDispatcher: WorkDispatcher,
		liskovAdsFactory: LiskovAdsFactory,
		homeAdsConfigProvider: HomeAdsConfigProvider,
		limitedAdsConfigProvider: LimitedAdsConfigProvider,
		welsaNixRepository: WelsaNixRepository,
	) {
		kind = 3
		source = defaultDispatcher
		repository = mainDispatcher
		useCase = liskovAdsFactory
		factory = homeAdsConfigProvider
		store = limitedAdsConfigProvider
		settings = welsaNixRepository
	}

	/**
	 * HTML display role. display reads these five slots. assets and extras may be null and reach
	 * DisplayArgs unchanged.
	 */
	constructor(
		displayContent: HtmlDisplayContent,
		assets: AssetStore?,
		extras: JsonObjectMap?,
		activityMonitor: ActivityMonitorInfo,
		actionRunner: i4_2,
	) {
		kind = 7
		source = displayContent
		repository = assets
		useCase = extras
		factory = activityMonitor
		store = actionRunner
	}

	/**
	 * Annotation loader role. repository becomes a memoized function that findMemberAnnotations
	 * and loadConstantFromProperty call with a binary class to get its AnnotationsStorage. store
	 * is a reader built from the same module and missing-class registry that loadAnnotation uses.
	 */
	constructor(
		module: ModuleInfo,
		notFoundClasses: MissingClasses,
		storageManager: StorageHub,
		kotlinClassFinder: BinaryClassFinder,
	) {
		kind = 6
		source = kotlinClassFinder
		repository = storageManager.memoize(MemoizedLoadBlock(this, 26))
		useCase = module
		factory = notFoundClasses
		store = ProtoAnnotationReader(module, notFoundClasses)
		settings = JvmFormatVersion.current
	}

	/**
	 * View holder role. Keeps the six views, any of them possibly null, in slot order.
	 */
	constructor(
		root: CoordinatorLayout?,
		firstComposeView: ComposeView?,
		secondComposeView: ComposeView?,
		coordinatorLayout: CoordinatorLayout?,
		thirdComposeView: ComposeView?,
		frameLayout: FrameLayout?,
	) {
		kind = 8
		source = root
		repository = firstComposeView
		useCase = secondComposeView
		factory = coordinatorLayout
		store = thirdComposeView
		settings = frameLayout
	}

	/**
	 * Live update role. source is the database used by upsert, clearAll and loadContentForNames.
	 * Each statement slot gets a distinct statement code. store pairs an insert and an update
	 * adapter, and settings pairs adapters built with this instance as owner.
	 */
	constructor(database: LiveUpdateDatabase_Impl) {
		kind = 0
		source = database
		// This statement instance is not stored.
		LiveUpdateStatement(database, 22)
		repository = LiveUpdateStatement(database, 23)
		useCase = LiveUpdateStatement(database, 24)
		factory = LiveUpdateStatement(database, 25)
		val insertAdapter = LiveUpdateInsertAdapter(10, database, false)
		val updateAdapter = LiveUpdateUpdateAdapter(database, 2)
		store = CombinedHandler(insertAdapter, updateAdapter)
		val ownerInsertAdapter = LiveUpdateInsertAdapter(this, database)
		val ownerUpdateAdapter = LiveUpdateUpdateAdapter(this, database)
		settings = CombinedHandler(ownerInsertAdapter, ownerUpdateAdapter)
	}

	/**
	 * Plain holder role. Keeps the name and entry type, leaves useCase null and sets the last
	 * three slots to empty lists.
	 */
	constructor(name: String, type: EntryType) {
		kind = 2
		source = name
		repository = type
		factory = emptyList<Any?>()
		store = emptyList<Any?>()
		settings = emptyList<Any?>()
	}

	/**
	 * Runs each non-null argument as its own execute call on the coroutine runner against the
	 * database in source, the update before the content. If both are null, nothing runs.
	 */
	suspend fun upsert(update: LiveUpdateState?, content: LiveUpdateContent?) {
		val runner = QueryRunners.coroutines
		if (update != null) {
			runner.execute(source as LiveUpdateDatabase_Impl, true, b0_2(24, this, false, update))
		}
		if (content != null) {
			runner.execute(source as LiveUpdateDatabase_Impl, true, b0_2(25, this, false, content))
		}
	}

	/**
	 * Converts a raw annotation argument using the module in useCase. When ConstantFactory yields
	 * null, the caller gets an ErrorConstant naming the argument instead of null.
	 */
	fun createConstant(name: IdentifierName?, value: Any?): ConstantData {
		val constant = ConstantFactory.create(value, useCase as ModuleInfo)
		if (constant == null) {
			return ErrorConstant("Unsupported annotation argument: $name")
		}
		return constant
	}

	/**
	 * Executes TransactionStep 0 and then TransactionStep 1 as two separate runner calls, in that
	 * order.
	 */
	suspend fun clearAll() {
		val runner = QueryRunners.coroutines
		runner.execute(source as LiveUpdateDatabase_Impl, true, TransactionStep(this, 0))
		runner.execute(source as LiveUpdateDatabase_Impl, true, TransactionStep(this, 1))
	}

	/**
	 * Only B2C_PLAY subscribers, and logged-in users with no subscription, can use the free
	 * allowance. A logged-out user, or one on any other subscription type, falls through to
	 * solvetia or paywall.
	 */
	suspend fun resolveSolviRenAccess(request: AccessRequest, paywallType: PaywallType): Any {
		// The subscription type is fetched once and reused both for the B2C_PLAY test and for the
		// no-subscription test below.
		val subscriptionType = (store as GetUserSubscriptionTypeUseCase).subscriptionType()
		val isB2cPlay = subscriptionType == SubscriptionType.B2C_PLAY
		val isLoggedIn = (factory as CheckIsLoggedInUseCase).isLoggedIn()
		// Examples: B2C_PLAY passes whether logged in or not. A null type passes only when
		// isLoggedIn is true. A null type while logged out falls through.
		val isLoggedInWithoutSubscription = isLoggedIn && subscriptionType == null
		if (!isB2cPlay && !isLoggedInWithoutSubscription) {
			AppLog.tree.debug("User is ineligible for free article allowance (subscriptionType=$subscriptionType)")
			return resolveSolvetiaOrPaywall(paywallType)
		}
		// isB2cPlay is passed to allowanceState. A denied state gives Paywall with the false flag,
		// an unset state defers to resolveSolvetiaOrPaywall, and a remaining state checks the
		// specific article.
		return when (val allowance = (useCase as FreeArticleAccessRepository).allowanceState(isB2cPlay)) {
			is AllowanceDenied -> Paywall(paywallType, false)
			is AllowanceUnset -> resolveSolvetiaOrPaywall(paywallType)
			is AllowanceRemaining -> checkArticleAllowance(request, paywallType, allowance)
		}
	}

	/**
	 * A previously read article is granted before the remaining count is looked at. Example:
	 * remaining 0 with the id in readArticleIds gives AccessGranted; remaining 0 without it gives
	 * Paywall(paywallType, true).
	 */
	suspend fun checkArticleAllowance(
		request: AccessRequest,
		paywallType: PaywallType,
		allowance: AllowanceRemaining,
	): Any {
		val articleId = request.articleId
		// A null article id, a null access record or a null id list all count as not read.
		val hasBeenRead = if (articleId == null) {
			false
		} else {
			val readIds = (useCase as FreeArticleAccessRepository).accessRecord()?.readArticleIds
			val read = readIds != null && readIds.contains(articleId)
			AppLog.tree.debug("hasArticleBeenRead: articleId=$articleId → $read")
			read
		}
		if (hasBeenRead) {
			AppLog.tree.debug("Access granted for previously read article")
			return AccessGranted
		}
		// Zero or a negative remaining count blocks. The true flag marks this exhausted case,
		// unlike the false flag used by the other Paywall results.
		if (allowance.remaining <= 0) {
			AppLog.tree.debug("Returning Paywall (allowance consumed)")
			return Paywall(paywallType, true)
		}
		AppLog.tree.debug("Access granted under allowance")
		// No counter is changed here, so granting under allowance leaves the remaining count as it
		// was.
		return AccessGranted
	}

	/**
	 * false is the fallback passed to getBoolean for SOLVETIA_CONTENT_ENABLED.
	 */
	suspend fun resolveSolvetiaOrPaywall(paywallType: PaywallType): Any {
		val isLoggedIn = (factory as CheckIsLoggedInUseCase).isLoggedIn()
		val isSolvetiaContentEnabled = (settings as ConfigRepository).getBoolean(
			RemoteConfigKey.SOLVETIA_CONTENT_ENABLED,
			false,
		)

		// Only a logged-out user with the flag on gets Regwall. Logged-in users, and logged-out
		// users with the flag off, get Paywall with the false flag.
		return if (!isLoggedIn && isSolvetiaContentEnabled) {
			AppLog.tree.debug("Returning Regwall user logged out (feature enabled)")
			Regwall
		} else {
			AppLog.tree.debug("Returning Paywall user logged in (feature enabled)")
			Paywall(paywallType, false)
		}
	}

	/**
	 * Removes every "/content/" substring before storing, so "/content/abc" is saved as "abc". It
	 * then stamps WEEKLY_PREFETCH with the current wall-clock millis, the same key invoke checks
	 * through CheckIsCacheValidUseCase.
	 */
	fun recordPrefetchedEdition(editionId: String) {
		(settings as SharedPrefsHelper).putString(
			"latest-snackbar-edition-id",
			editionId.replace("/content/", ""),
		)
		(store as ContentRepository).saveTimestamp(
			TimestampKey.WEEKLY_PREFETCH,
			System.currentTimeMillis(),
		)
	}

	/**
	 * Wraps the environment in a listener bridge filtered by the activity monitor, packs the slots
	 * into DisplayArgs and puts the resulting loader on the intent. The activity is started on the
	 * main dispatcher, and the method returns whatever runOn returns.
	 */
	override suspend fun display(context: Context, environment: DisplayEnvironment): Any? {
		val listenerBridge = DisplayListenerBridge(
			environment,
			ActivityFilter(factory as ActivityMonitorInfo),
			AdapterCallback(this, 8),
		)
		val displayArgs = DisplayArgs(
			source as HtmlDisplayContent,
			repository as AssetStore?,
			listenerBridge,
			useCase as JsonObjectMap?,
			store as i4_2,
		)
		val loader = DisplayArgsLoaders.newLoader(displayArgs)
		// FLAG_ACTIVITY_NEW_TASK is needed because Android requires it when starting an activity
		// from a Context that is not an Activity.
		val intent = Intent(context, HtmlActivity::class.java)
			.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
			.putExtra(
				"com.urbanairship.automation.EXTRA_DISPLAY_ARGS_LOADER",
				loader,
			)
		// The immediate main dispatcher runs the block inline when the caller is already on the
		// main thread, and dispatches otherwise.
		return ContextSwitch.runOn(MainDispatcherHolder.dispatcher.immediate()) {
			context.startActivity(intent)
		}
	}

	override fun displayHint(): DisplayHint? = null

	/**
	 * Fills the given map in place. Each key is a content name, and each matching row replaces
	 * that key's value with a LiveUpdateContent. Keys with no row keep their existing value, and
	 * an empty map returns at once.
	 */
	fun loadContentForNames(map: KeyedArrayMap<String, LiveUpdateContent?>) {
		val keySet = map.keys
		if (keySet.isEmpty()) return
		// Key sets above 999 entries are handed to the recursive fetch helper.
		if (map.size > 999) {
			// The helper gets this method as its callback, so each sub-map is filled through the
			// same query path below.
			RelationFetch.recursiveFetch(map, false) { subMap: KeyedArrayMap<String, LiveUpdateContent?> ->
				loadContentForNames(subMap)
				Unit
			}
			return
		}
		val stringBuilder = StringBuilder()
		stringBuilder.append("SELECT `name`,`content`,`last_update_time` FROM `live_update_content` WHERE `name` IN (")
		val inputSize = keySet.size
		// The placeholder count equals the key count, matching the bindings in the loop below.
		SharedHelpers.appendPlaceholders(stringBuilder, inputSize)
		stringBuilder.append(")")
		val statement = BoundQuery.acquire(inputSize, stringBuilder.toString())
		// SQLite bind indexes start at 1, so the first key goes to index 1.
		var argIndex = 1
		for (item in keySet) {
			statement.bindString(argIndex, item)
			argIndex++
		}
		val cursor: Cursor = QueryHelpers.query(source as LiveUpdateDatabase_Impl, statement, false)
		try {
			val itemKeyIndex = CursorHelpers.columnIndexOf(cursor, "name")
			// When the result has no name column, the method returns without reading rows; the
			// finally block still closes the cursor.
			if (itemKeyIndex == -1) return
			while (cursor.moveToNext()) {
				val key = cursor.getString(itemKeyIndex)
				if (map.containsKey(key)) {
					// The values are read by fixed positions 0, 1 and 2, which match the SELECT
					// column order, while the key uses the looked-up index.
					val name = cursor.getString(0)
					val contentJson: String = cursor.getString(1)
					// The stored content must parse as a JSON object; requireMap rejects any other
					// JSON value.
					val content = JsonElement.parse(contentJson).requireMap()
					val lastUpdateTime = cursor.getLong(2)
					map.put(key, LiveUpdateContent(name, content, lastUpdateTime))
				}
			}
		} finally {
			cursor.close()
		}
	}

	/**
	 * Builds the lookup key from the entry name, '#', and the descriptor mapped from the owning
	 * class id.
	 */
	override fun loadEnumEntryAnnotations(container: DeclarationContainer, proto: EnumEntryProto): List<Any?> {
		val name = (container.nameResolver as NameTable).getString(proto.name)
		val classId = (container as ClassContainer).classId.asString()
		val desc = ClassNameMapper.mapClass(classId)
		return findMemberAnnotations(container, MemberSig("$name#$desc"))
	}

	/**
	 * Reads each typeAnnotation extension entry with the reader in store and keeps its order. A
	 * type with no such annotations yields an empty list.
	 */
	override fun loadTypeAnnotations(proto: TypeProto, nameResolver: NameTable): ArrayList<Any?> {
		val annotations = proto.getExtension(JvmExtensions.typeAnnotation) as Iterable<AnnotationProto>
		val result = ArrayList<Any?>()
		for (annotation in annotations) {
			result.add((store as ProtoAnnotationReader).read(annotation, nameResolver))
		}
		return result
	}

	/**
	 * Requires the class source to be a BinarySourceElement; otherwise it throws with the
	 * container's debug name. The CombinedHandler visitor appends each scanned declared annotation
	 * to result.
	 */
	override fun loadClassAnnotations(container: ClassContainer): ArrayList<Any?> {
		val sourceElement = container.source as SourceElementInfo
		val kotlinClass = (sourceElement as? BinarySourceElement)?.binaryClass
			?: throw IllegalStateException("Class for loading annotations is not found: ${container.debugName()}")
		val result = ArrayList<Any?>(1)
		val visitor = CombinedHandler(23, this, result)
		for (annotation in kotlinClass.klass.declaredAnnotations) {
			AnnotationScanner.process(visitor, annotation)
		}
		return result
	}

	override fun loadValueParameterAnnotations(
		container: DeclarationContainer,
		callableProto: ProtoMessage,
		kind: CallableKind,
		parameterIndex: Int,
		proto: ValueParameterProto,
	): List<Any?> {
		// The lookup key is the callable signature plus '@' and the shifted parameter index.
		val nameResolver = container.nameResolver as NameTable
		val typeTable = container.typeTable as TypeLookupTable
		var offset = 0
		// Without a signature the method returns an empty list before any offset is computed.
		val signature = callableSignature(callableProto, nameResolver, typeTable, kind, false)
			?: return emptyList()
		when (callableProto) {
			is FunctionProto -> {
				val flags = callableProto.bitField
				// When either bit 0x20 or 0x40 is set, the index shifts by one.
				if ((flags and 0x20) == 32 || (flags and 0x40) == 64) {
					offset = 1
				}
			}

			is PropertyProto -> {
				val flags = callableProto.bitField
				if ((flags and 0x20) == 32 || (flags and 0x40) == 64) {
					offset = 1
				}
			}

			is ConstructorProto -> {
				// Enum constructors shift by two and inner-class constructors by one. Example:
				// parameterIndex 0 of an enum constructor becomes "@2".
				val classContainer = container as ClassContainer
				if (classContainer.classKind == ClassKindProto.ENUM_CLASS) {
					offset = 2
				} else if (classContainer.isInner) {
					offset = 1
				}
			}

			else -> throw UnsupportedOperationException("Unsupported message: ${callableProto.javaClass}")
		}
		return findMemberAnnotations(container, MemberSig("${signature.signature}@${parameterIndex + offset}"))
	}

	override fun loadCallableAnnotations(
		container: DeclarationContainer,
		proto: ProtoMessage,
		kind: CallableKind,
	): List<Any?> {
		// Properties take the property-annotation path; every other kind looks up its signature
		// directly with requireHasFieldFlag false.
		if (kind == CallableKind.PROPERTY) {
			return loadPropertyAnnotations(container, proto as PropertyProto, PropertyElement.PROPERTY)
		}
		val signature = callableSignature(
			proto,
			container.nameResolver as NameTable,
			container.typeTable as TypeLookupTable,
			kind,
			false,
		) ?: return emptyList()
		return findMemberAnnotations(container, signature)
	}

	fun findMemberAnnotations(
		container: DeclarationContainer,
		signature: MemberSig,
		property: Boolean = false,
		field: Boolean = false,
		isConst: Boolean? = null,
		isMovedFromInterfaceCompanion: Boolean = false,
	): List<Any?> {
		// Searches in order: first the class found by ContainerLookup from the flags, then the
		// container's own binary class if it is a ClassContainer. If neither exists, the result is
		// an empty list.
		var kotlinClass = ContainerLookup.findContainerClass(
			container,
			property,
			field,
			isConst,
			isMovedFromInterfaceCompanion,
			source as BinaryClassFinder,
			settings as JvmFormatVersion,
		)
		if (kotlinClass == null) {
			kotlinClass = if (container is ClassContainer) {
				(container.source as? BinarySourceElement)?.binaryClass
			} else {
				null
			}
		}
		if (kotlinClass == null) {
			return emptyList()
		}
		// The memoized function returns the class's AnnotationsStorage. A signature with no entry
		// there gives an empty list rather than null.
		val annotations = ((repository as MemoFunction).invoke(kotlinClass) as AnnotationsStorage)
			.memberAnnotations.get(signature) as List<Any?>?
		return annotations ?: emptyList()
	}

	/**
	 * Same as loadTypeAnnotations but reads the typeParameterAnnotation extension.
	 */
	override fun loadTypeParameterAnnotations(proto: TypeParameterProto, nameResolver: NameTable): ArrayList<Any?> {
		val annotations = proto.getExtension(JvmExtensions.typeParameterAnnotation) as Iterable<AnnotationProto>
		val result = ArrayList<Any?>()
		for (annotation in annotations) {
			result.add((store as ProtoAnnotationReader).read(annotation, nameResolver))
		}
		return result
	}

	/**
	 * Property constants use the PROPERTY kind and PropertyConstantLookup over the class storage.
	 */
	override fun loadPropertyConstant(
		container: DeclarationContainer,
		proto: PropertyProto,
		expectedType: TypeInfo,
	): Any? = loadConstantFromProperty(
		container,
		proto,
		CallableKind.PROPERTY,
		expectedType,
		PropertyConstantLookup.instance,
	)

	/**
	 * Annotation defaults are keyed by the getter signature, so they use PROPERTY_GETTER with
	 * DefaultValueLookup.
	 */
	override fun loadAnnotationDefaultValue(
		container: DeclarationContainer,
		proto: PropertyProto,
		expectedType: TypeInfo,
	): Any? = loadConstantFromProperty(
		container,
		proto,
		CallableKind.PROPERTY_GETTER,
		expectedType,
		DefaultValueLookup.instance,
	)

	/**
	 * Field annotations are returned only when the field signature does not contain "$delegate";
	 * see loadPropertyAnnotations.
	 */
	override fun loadBackingFieldAnnotations(container: DeclarationContainer, proto: PropertyProto): List<Any?> =
		loadPropertyAnnotations(container, proto, PropertyElement.BACKING_FIELD)

	/**
	 * Returns annotations only for a field whose signature contains "$delegate".
	 */
	override fun loadDelegateFieldAnnotations(container: DeclarationContainer, proto: PropertyProto): List<Any?> =
		loadPropertyAnnotations(container, proto, PropertyElement.DELEGATE_FIELD)

	override fun loadExtensionReceiverAnnotations(
		container: DeclarationContainer,
		proto: ProtoMessage,
		kind: CallableKind,
	): List<Any?> {
		val signature = callableSignature(
			proto,
			container.nameResolver as NameTable,
			container.typeTable as TypeLookupTable,
			kind,
			false,
		) ?: return emptyList()
		return findMemberAnnotations(container, MemberSig("${signature.signature}@0"))
	}

	/**
	 * Podcasts get their paywall type from the podcast resolver by content id; other content uses
	 * the paywall repository by content type.
	 */
	suspend fun resolveAccessRestriction(request: AccessRequest): Any {
		AppLog.tree.debug("GetArticleAccessRestriction invoked for feature: $request")
		val contentType = request.contentType
		val paywallType = if (contentType == ContentType.PODCAST) {
			(repository as GetPodcastAccessResolverUseCase).resolve(PodcastContentId(request.contentId))
		} else {
			((source as GetPaywallTypeUseCase).paywallRepository as PaywallTypeRepository)
				.paywallTypeFor(contentType)
		} as PaywallType?

		if (paywallType == null) {
			// With no paywall type, there is no restriction at all.
			AppLog.tree.debug("No paywall type found, returning None")
			return NoRestriction
		}

		val log = AppLog.tree
		log.debug("Paywall type resolved: $paywallType")

		// Only articles reach the free allowance path. Example: a podcast with a resolved type
		// returns Paywall(type, false).
		if (request.contentType != ContentType.ARTICLE) {
			log.debug("Returning Paywall (non-article content)")
			return Paywall(paywallType, false)
		}
		return resolveSolviRenAccess(request, paywallType)
	}

	/**
	 * Suspends and returns either an edition or null for kind 1, or a flow for every other kind.
	 */
	suspend fun invoke(): Any? {
		when (kind) {
			1 -> {
				AppLog.tree.debug("Prefetch: edition fetch start")
				val edition: MiveViaFull?
				if ((source as CheckIsCacheValidUseCase).isValid(TimestampKey.WEEKLY_PREFETCH)) {
					AppLog.tree.debug("Prefetch: edition cache is valid")
					edition = null
				} else {
					// A failed, null or empty latest id also ends with null.
					val latestId = (repository as WeeklyRepositoryImpl).latestEditionId().getOrNull() as String?
					if (latestId.isNullOrEmpty()) {
						edition = null
					} else {
						val savedId = (settings as SharedPrefsHelper).getString(
							"latest-snackbar-edition-id",
							"",
						) ?: ""
						// With no saved id, the latest id is only recorded and nothing is loaded,
						// so this run just sets the baseline for the next one.
						if (savedId.isEmpty()) {
							recordPrefetchedEdition(latestId)
							edition = null
						} else if (latestId == savedId) {
							edition = null
						} else {
							// A differing id loads the sections cache-first; a failed outcome
							// yields null.
							val outcome = (useCase as EditionSectionsUseCase)
								.load(latestId, FetchPolicy.CACHE_FIRST) as Outcome
							edition = outcome.valueOrNull() as MiveViaFull?
						}
					}
				}
				if (edition == null) {
					return null
				}
				val details = edition.edition
				// Stores the loaded edition's id and a fresh timestamp before any article work
				// starts.
				recordPrefetchedEdition(details.id)
				val articleIds = details.articles().map { it.info().id }
				// An edition without articles is returned without starting the worker.
				if (articleIds.isEmpty()) {
					return edition
				}
				(factory as RunPrefetchArticlesWorkerUseCase).run(articleIds)
				return edition
			}

			else -> {
				// A failed latest-episode result is returned wrapped in a SingleValueFlow instead
				// of a combined flow.
				val episodeResult = (repository as PodcastRepositoryImpl).latestEpisode()
				val episode = episodeResult.getOrNull() as PodcastEpisode?
					?: return SingleValueFlow(episodeResult, 11)
				val downloadStatus = (useCase as ObserveSingleDownloadStatusUseCase).observe(
					DownloadKey(episode.id, DownloadContentType.PODCAST_EPISODE, true),
				) as DataFlow
				// A missing audio id falls back to "" for the listened query, while history gets
				// an empty audio list instead.
				val audioId = episode.media?.audio?.id ?: ""
				val listened = (factory as ListenedContentRepositoryImpl).observeListened(listOf(audioId))
				val listenedFlow = StartingFlow(StartBlock(2, 10, null), ListenedStatusFlow(listened, audioId, 1))
				val readFlow = (store as ReadContentRepository).observeRead(episode.id)
				val historyRepository = settings as BrirarixHistoryRepository
				val historyAudioId = episode.media?.audio?.id
				val history = historyRepository.historyStore.observeHistory(
					listOf(episode.id),
					if (historyAudioId != null) listOf(historyAudioId) else emptyList(),
				)
				val historyFlow = HistoryProgressFlow(history, 10)
				val episodeFlow = SingleValueFlow(episode, 11)
				val combiner = EpisodeStateCombiner(null)
				// The combiner receives the flows in this order: episode, download status,
				// listened, read, history.
				val flows = arrayOf<DataFlow>(episodeFlow, downloadStatus, listenedFlow, readFlow, historyFlow)
				// The combined flow runs on the dispatcher held in source.
				return FlowOperators.onDispatcher(CombinedFlow(19, flows, combiner), source as WorkDispatcher)
			}
		}
	}

	fun isRepeatableContainer(classId: ClassIdentifier): Boolean {
		// Only nested classes whose short name is "Container" are checked; all others return
		// false.
		if (classId.outerClassId() != null && classId.shortClassName().asString() == "Container") {
			val kotlinClass = ClassFinding.find(source as BinaryClassFinder, classId, settings as JvmFormatVersion)
			if (kotlinClass != null) {
				val found = t0_2(0)
				// The visitor sets found.a while scanning the declared annotations; only a set
				// flag yields true.
				val visitor = RepeatableScanVisitor(found, 19)
				for (annotation in kotlinClass.klass.declaredAnnotations) {
					AnnotationScanner.process(visitor, annotation)
				}
				if (found.a) {
					return true
				}
			}
		}
		return false
	}

	fun loadAnnotation(
		annotationClassId: ClassIdentifier,
		source: SourceElementInfo,
		result: MutableList<Any?>,
	): AnnotationArgumentsVisitor {
		// The source parameter shadows the source field, so inside this method source is the
		// element info. The annotation class is resolved across module dependencies using the
		// missing-class registry.
		val annotationClass = SharedHelpers.findClassAcrossDependencies(
			useCase as ModuleInfo,
			annotationClassId,
			factory as MissingClasses,
		)
		return AnnotationArgumentsVisitor(this, annotationClass, annotationClassId, result, source)
	}

	fun loadAnnotationIfNotSpecial(
		annotationClassId: ClassIdentifier,
		source: ReflectSourceInfo,
		result: MutableList<Any?>,
	): AnnotationArgumentsVisitor? {
		// Ids listed in SpecialAnnotationIds produce null, so no visitor is created for them.
		if (SpecialAnnotationIds.ids.contains(annotationClassId)) {
			return null
		}
		return loadAnnotation(annotationClassId, source, result)
	}

	fun loadConstantFromProperty(
		container: DeclarationContainer,
		proto: PropertyProto,
		kind: CallableKind,
		expectedType: TypeInfo,
		lookup: (Any?, MemberSig) -> Any?,
	): Any? {
		// Looks up the class as both property and field, using the const flag and the
		// interface-companion flag, with the same fallback as findMemberAnnotations.
		var kotlinClass = ContainerLookup.findContainerClass(
			container,
			true,
			true,
			DeclarationFlags.constFlag.get(proto.flags),
			JvmProtoHelpers.isMovedFromInterfaceCompanion(proto),
			source as BinaryClassFinder,
			settings as JvmFormatVersion,
		)
		if (kotlinClass == null) {
			kotlinClass = if (container is ClassContainer) {
				(container.source as? BinarySourceElement)?.binaryClass
			} else {
				null
			}
		}
		if (kotlinClass == null) {
			return null
		}
		val metadataVersion: FormatVersion = kotlinClass.header.metadataVersion as JvmFormatVersion
		val threshold = LoaderVersions.thresholdVersion
		// Whether the class metadata version reaches the loader threshold decides
		// requireHasFieldFlag for the signature below.
		val isAtLeastThreshold = metadataVersion.isAtLeast(threshold.major, threshold.minor, threshold.patch)
		val signature = callableSignature(
			proto,
			container.nameResolver as NameTable,
			container.typeTable as TypeLookupTable,
			kind,
			isAtLeastThreshold,
		) ?: return null
		// A missing class, signature or stored constant gives null.
		val constant = lookup((repository as MemoFunction).invoke(kotlinClass), signature) ?: return null
		// For an unsigned expected type, Byte, Short, Int and Long constants are rewrapped as
		// UnsignedConstant at the same width. Example: IntConstant(-1) becomes
		// UnsignedConstant(-1). Other constants are returned unchanged.
		if (UnsignedTypeCheck.isUnsigned(expectedType)) {
			when (val value = constant as ConstantData) {
				is ByteConstant -> return UnsignedConstant((value.value as Number).toByte())
				is ShortConstant -> return UnsignedConstant((value.value as Number).toShort())
				is IntConstant -> return UnsignedConstant((value.value as Number).toInt())
				is LongConstant -> return UnsignedConstant((value.value as Number).toLong())
				else -> {}
			}
		}
		return constant
	}

	fun loadPropertyAnnotations(
		container: DeclarationContainer,
		proto: PropertyProto,
		element: PropertyElement,
	): List<Any?> {
		val typeTable = container.typeTable as TypeLookupTable
		val nameResolver = container.nameResolver as NameTable
		val isConst: Boolean = DeclarationFlags.constFlag.get(proto.flags)
		val isMoved = JvmProtoHelpers.isMovedFromInterfaceCompanion(proto)
		// The PROPERTY element uses the synthetic signature and searches with property true and
		// field false.
		if (element == PropertyElement.PROPERTY) {
			val signature = SignatureHelpers.propertySignature(proto, nameResolver, typeTable, synthetic = true)
				?: return emptyList()
			return findMemberAnnotations(
				container,
				signature,
				property = true,
				isConst = isConst,
				isMovedFromInterfaceCompanion = isMoved,
			)
		}
		val signature = SignatureHelpers.propertySignature(proto, nameResolver, typeTable, field = true)
			?: return emptyList()
		// The field signature must contain "$delegate" exactly when a delegate field is requested.
		// Example: "x$delegate" asked as BACKING_FIELD, or "x" asked as DELEGATE_FIELD, yields an
		// empty list.
		if (signature.signature.contains("\$delegate") != (element == PropertyElement.DELEGATE_FIELD)) {
			return emptyList()
		}
		return findMemberAnnotations(container, signature, true, true, isConst, isMoved)
	}

	companion object {
		/**
		 * Constructors and functions use their JVM signatures, and properties choose a signature
		 * by the CallableKind ordinal. Any other message type, or a missing signature, returns
		 * null.
		 */
		@JvmStatic
		fun callableSignature(
			proto: ProtoMessage,
			nameResolver: NameTable,
			typeTable: TypeLookupTable,
			kind: CallableKind,
			requireHasFieldFlag: Boolean,
		): MemberSig? {
			if (proto is ConstructorProto) {
				val signature = JvmProtoHelpers.constructorSignature(proto, nameResolver, typeTable)
				if (signature != null) {
					return MemberSigFactory.fromJvmSignature(signature)
				}
			} else if (proto is FunctionProto) {
				val signature = JvmProtoHelpers.methodSignature(proto, nameResolver, typeTable)
				if (signature != null) {
					return MemberSigFactory.fromJvmSignature(signature)
				}
			} else if (proto is PropertyProto) {
				val signature = ExtensionAccess.extensionOrNull(
					proto as ExtendableProtoMessage,
					JvmExtensions.propertySignature,
				) as PropertySignatureProto?
				if (signature != null) {
					// The branch depends on enum position, so reordering CallableKind changes
					// which signature is chosen. Ordinals not listed here return null.
					when (kind.ordinal) {
						1 -> return SignatureHelpers.propertySignature(
							proto,
							nameResolver,
							typeTable,
							true,
							true,
							requireHasFieldFlag,
						)

						2 -> {
							// A getter signature exists only when bit 4 is set; its key is the
							// getter name followed by its descriptor.
							if ((signature.bitField and 4) == 4) {
								val getter = signature.getter
								val name = nameResolver.getString(getter.name)
								val desc = nameResolver.getString(getter.desc)
								return MemberSig(name + desc)
							}
							return null
						}

						3 -> {
							// A setter signature exists only when bit 8 is set; otherwise the
							// property yields null for this kind.
							if ((signature.bitField and 8) == 8) {
								val setter = signature.setter
								val name = nameResolver.getString(setter.name)
								val desc = nameResolver.getString(setter.desc)
								return MemberSig(name + desc)
							}
							return null
						}
					}
				}
			}
			return null
		}
	}
}
