/*
 * Runs one of many unrelated suspending jobs, picked by an integer kind, with the two payload
 * values cast to whatever that job expects. The jobs include rewriting stored tabs, home tabs,
 * follows, queue entries and sync items through database calls; fetching and caching a device
 * token; deleting bookmarks; refreshing entitlements; spacing out repeated work; and showing a
 * floating text-selection menu. Each branch reads arg and extra, does its work and returns either
 * Unit or its own result. A caller must pair each kind with the matching argument types, or the
 * casts throw ClassCastException.
 */
package app.continuation

import android.os.Looper
import android.view.ActionMode
import applog.AppLog
import articles.ArticleItem
import auth.DeviceTokenProvider
import authapi.DeviceAuthApi
import bookmarkdata.BookmarkRecord
import caching.ExpiringCache
import channels.ChannelSupplier
import collect.FlowCollection
import com.priraro.liskov.core.model.home.tabs.HomeTabItem
import com.google.android.gms.internal.ads.h80_2
import com.google.android.gms.internal.ads.pl_2
import concurrency.CoroutineTools
import app.device.NetworkMonitor
import content.ContentRepository
import dao.DaoStatement
import dao.IdStatement
import dao.ItemDao
import dao.LookupDao
import dao.SyncItemDao
import dao.SyncItemUpsert
import db.Transactions
import detail.DetailViewModel
import editiondata.SectionEntry
import editions.EditionRepository
import entities.HomeTabEntity
import entities.ItemEntity
import entities.SyncItemEntity
import entities.TabEntity
import account.model.Entitlements
import entitlementdata.EntitlementsResponse
import auth.repository.DirectEntitlementsRepositoryImpl
import entitlements.EntitlementsResult
import errorcodes.ErrorCode
import events.EventRepository
import events.EventRequest
import feature.FeatureViewModel
import flow.FlowEmitter
import flowmarkers.NullMarker
import flows.FlowHandler
import flows.FlowSource
import app.flow5.FollowRepository
import follow.FollowEntity
import home.tabs.HomeTabsRepository
import homestatements.ClearHomeTabs
import http.HttpClient
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import app.logging.Logger
import network.ChannelHeaders
import network.DeviceToken
import network.HttpRequest
import network.HttpResponse
import network.NetworkException
import panels.PanelLayout
import parsers.DeviceTokenParser
import queue.QueueRepository
import queuedata.QueueEntry
import queuemapping.QueueMapper
import ratelimit.RateLimiter
import results.ApiError
import results.ApiResult
import results.ApiSuccess
import scrolling.ScrollController
import scrolltasks.ScrollReset
import selection.SelectionContent
import selection.SelectionHost
import selection.SelectionRequest
import sqlutil.SqlStrings
import statehandlers.StateHandler
import statesync.LoadingController
import statesync.StateCollection
import statesync.StateSource
import app.bookmarks.BookmarkDao
import storage.BookmarkLookup
import storage.BookmarkSyncDao
import storage.StorageWrite
import syncclient.SyncClient
import syncclient.SyncFailure
import syncclient.SyncResult
import tabs.TabItem
import tabs.TabSnapshot
import tabsync.TabSyncRepository
import textmenu.FloatingMenuCallback
import textmenu.FloatingToolbar
import textmenu.MenuItemHandler
import textmenu.MenuModel
import textmenu.MenuSession
import timed.TimedAction
import toolbarrunnables.ToolbarRunnable
import toolbartasks.ToolbarTask
import topics.FollowAction
import topics.TopicFollow
import urls.UrlFactory
import writes.DaoWrite

/**
 * kind selects the branch in invoke. arg usually holds the repository, DAO or controller and extra
 * the data to act on, but some branches swap them: 19 reads the articles from arg and the
 * repository from extra.
 */
class CoroutineBlock(
	val kind: Int,
	var arg: Any?,
	val extra: Any?
) {
	@Suppress("UNCHECKED_CAST")
	suspend operator fun invoke(): Any? {
		// Kinds 0 to 28 each have a branch, and 0, 1, 23 and 27 behave the same way, running the
		// lambda in extra and dropping its result. Any other value, including negatives, reaches
		// the selection-request branch at the end.
		return when (kind) {
			0 -> {
				(extra as suspend () -> Any?).invoke()
				Unit
			}
			1 -> {
				(extra as suspend () -> Any?).invoke()
				Unit
			}
			2 -> {
				val snapshot = extra as TabSnapshot
				val repository = arg as TabSyncRepository
				val adapter = repository.jsonAdapter
				val tabDao = repository.tabDao
				// This statement runs before both writes below. The selected tab and the other
				// tabs are then stored through two separate execute calls.
				Transactions.execute(tabDao.db, false, true, DaoStatement(11))
				val selected = snapshot.selected
				if (selected != null) {
					val json: String = adapter.toJson(selected.content)
					// Only the selected tab is stored with its flag set to true and every other
					// tab with false, so the flag marks the selection. Tab content is kept as JSON
					// from the repository's adapter.
					val selectedEntity = TabEntity(selected.id, 0, json, true)
					Transactions.execute(tabDao.db, false, true, DaoWrite(26, tabDao, selectedEntity))
				}
				val entities = (snapshot.tabs as Iterable<TabItem>).map { tab ->
					val json: String = adapter.toJson(tab.content)
					TabEntity(tab.id, 0, json, false)
				}
				// The batch write still runs when the snapshot has no tabs and passes an empty
				// list.
				Transactions.execute(tabDao.db, false, true, DaoWrite(27, tabDao, entities))
				Unit
			}
			3 -> {
				val source = arg as h80_2
				FlowCollection.collect(
					FlowSource(source, 3),
					FlowHandler(0, extra as Function3<Any?, Any?, Any?, Any?>, source, null)
				)
				Unit
			}
			4 -> {
				val channel = extra as String
				val provider = arg as DeviceTokenProvider
				val tokenCache = provider.tokenCache as ExpiringCache
				val currentChannel = (provider.channelSupplier as ChannelSupplier).invoke() as String?
				if (currentChannel == null || channel != currentChannel) {
					return Result.failure<Any?>(NetworkException("Channel mismatch."))
				}
				// A cached token is reused until 30 seconds before it expires
				var cachedToken: Any? = null
				val cached = tokenCache.get() as DeviceToken?
				if (cached != null && channel == cached.channel) {
					// For example, a token expiring at 100000 ms is reused while the clock reads
					// 70000 or less and is fetched again from 70001 on. A cached token for another
					// channel is never reused.
					if (System.currentTimeMillis() <= cached.expiresAt - 30000) {
						cachedToken = cached.token
					}
				}
				if (cachedToken != null) {
					return Result.success(cachedToken)
				}
				val api = provider.api as DeviceAuthApi
				val uriBuilder = (api.urlFactory as UrlFactory).newBuilder()
				uriBuilder.b("api/auth/device")
				val uri = uriBuilder.l()
				// The request time is taken before the call and handed to the parser together with
				// the channel.
				val requestedAt = System.currentTimeMillis()
				val request = HttpRequest(uri, "GET", ChannelHeaders(currentChannel))
				val response = (api.client as HttpClient)
					.execute(request, DeviceTokenParser(currentChannel, requestedAt, 0)) as HttpResponse
				val body = response.body
				if (response.isSuccessful() && body != null) {
					val token = body as DeviceToken
					// A successful response with a body is cached with its expiry before the token
					// is returned. A non-success code or an empty body returns a failure that
					// carries the HTTP code and leaves the cache untouched.
					tokenCache.put(token.expiresAt, body)
					Result.success(token.token)
				} else {
					Result.failure<Any?>(NetworkException("Failed to fetch token: " + response.code))
				}
			}
			5 -> {
				val repository = arg as EventRepository
				val request = extra as EventRequest
				return repository.submit(request)
			}
			6 -> {
				val viewModel = arg as FeatureViewModel
				val kw = extra as String
				return FeatureViewModel.load(viewModel, kw)
			}
			7 -> {
				val limiter = arg as RateLimiter
				// Runs no earlier than five seconds after the previous run
				val wait = TimeUnit.SECONDS.toMillis(5L) + limiter.lastRunAt - System.currentTimeMillis()
				if (wait > 0L) {
					CoroutineTools.delay(wait)
				}
				CoroutineTools.delay(200L)
				val result = (extra as suspend () -> Boolean).invoke()
				// The stamp is taken after the task returns, so spacing counts from the end of the
				// last run. If the task throws, lastRunAt keeps its old value.
				limiter.lastRunAt = System.currentTimeMillis()
				result
			}
			8 -> {
				val client = extra as SyncClient
				// Any throwable from the sync becomes a failure result built from the client's
				// current status value. The returned pair therefore always has true as its second
				// element.
				val result: SyncResult = try {
					SyncClient.sync(client, true) as SyncResult
				} catch (e: Throwable) {
					val status = client.statusSource().read() as Number
					SyncFailure(status.toInt(), e)
				}
				result to true
			}
			9 -> {
				val bookmarkId = extra as String
				val owner = arg as pl_2
				val bookmarkDao = owner.c as BookmarkDao
				if (!(owner.e as NetworkMonitor).isOnline()) {
					// Offline: the bookmark is only marked so it can be deleted later
					val record = Transactions.execute(
						bookmarkDao.db, true, false, BookmarkLookup(bookmarkId, bookmarkDao, 1)
					) as BookmarkRecord?
					if (record != null) {
						Logger.DEFAULT.log("No internet, won't delete locally so we can bulk delete later")
						bookmarkDao.updateStatus(record.id, "PENDING_DELETE", record.updatedAt)
					}
					return Unit
				}
				Logger.DEFAULT.log("Bookmark deleted locally $bookmarkId")
				// Online, the bookmark row and its sync row are removed with two statements, each
				// against its own DAO.
				Transactions.execute(bookmarkDao.db, false, true, IdStatement(bookmarkId, 16))
				val syncDao = owner.d as BookmarkSyncDao
				Transactions.execute(syncDao.db, false, true, IdStatement(bookmarkId, 18))
				Unit
			}
			10 -> {
				val source = arg as h80_2
				StateCollection.collect(
					StateSource(source, 3),
					StateHandler(8, extra as Function3<Any?, Any?, Any?, Any?>, source, null)
				)
				Unit
			}
			11 -> {
				val action = extra as PendingAction
				val controller = arg as LoadingController
				val loading = controller.loading
				// The finally block resets the loading flag whether the action succeeds or fails,
				// on both the direct path and the 1500 ms timed path.
				try {
					if (controller.direct) {
						action.invoke()
					} else {
						CoroutineTools.withTimeout(1500L, TimedAction(action, null, 29))
					}
				} finally {
					loading.value = false
				}
				Unit
			}
			12 -> {
				val viewModel = arg as DetailViewModel
				val kw = extra as String
				return DetailViewModel.load(viewModel, kw)
			}
			13 -> {
				val followDao = (arg as FollowRepository).followDao
				val follows = extra as List<TopicFollow>
				val entities = follows.map { follow ->
					val following = follow.action == FollowAction.FOLLOW
					// Each follow reads the clock on its own, so timestamps in one batch may
					// differ. following is true only for FOLLOW actions.
					FollowEntity(System.currentTimeMillis(), follow.id, follow.name, following)
				}
				followDao.insertAll(entities)
				Unit
			}
			14 -> {
				val holder = extra as Ref.ObjectRef<Any?>
				val emitter = arg as FlowEmitter
				// The null marker stands for a real null value
				val value = holder.element
				emitter.emit(if (value === NullMarker.VALUE) null else value)
				// Leaves the holder empty once its value has been emitted.
				holder.element = null
				Unit
			}
			15 -> {
				val sectionDao = (arg as EditionRepository).sectionDao
				val ids = (extra as ArrayList<SectionEntry>).map { it.section.id }
				val builder = StringBuilder()
				builder.append("DELETE FROM weekly_edition_sections WHERE id IN (")
				// ids.size is passed so the number of placeholders matches the bound ids. For an
				// empty list the count passed is zero.
				SqlStrings.appendPlaceholders(builder, ids.size)
				val sql = builder.append(")").toString()
				Transactions.execute(sectionDao.db, false, true, SqlBinding(7, sql, ids))
				Unit
			}
			16 -> {
				val batchDao = (arg as ContentRepository).batchDao
				val items = extra as ArrayList<*>
				Transactions.execute(batchDao.db, false, true, DaoWrite(12, batchDao, items))
				Unit
			}
			17 -> {
				val repository = arg as DirectEntitlementsRepositoryImpl
				val store = repository.store
				// With no current token the branch returns without any network call.
				if (store.currentToken() == null) return EntitlementsResult.NO_ACTION_LOGGED_OUT
				val fcToken = extra as String
				val response = repository.service.getDirectEntitlements(fcToken) as ApiResult
				AppLog.debug("getDirectEntitlements response $response", "DirectEntitlementsRepositoryImpl")
				when (response) {
					is ApiSuccess -> {
						AppLog.debug("Request Succeeded", "DirectEntitlementsRepositoryImpl")
						val body = (response.data as EntitlementsResponse).body
						val current = body.current
						val currentEntitlements = Entitlements(
							current.details.items ?: emptyList(),
							current.details.status,
							current.source
						)
						var upcomingEntitlements: Entitlements? = null
						val upcoming = body.upcoming
						if (upcoming != null) {
							val details = upcoming.details
							upcomingEntitlements = Entitlements(details.items ?: emptyList(), details.status, upcoming.source)
						}
						// upcomingEntitlements is saved as null when the response has no upcoming
						// part.
						store.save(currentEntitlements, upcomingEntitlements)
						EntitlementsResult.SUCCESS
					}
					is ApiError -> {
						val code = response.code
						AppLog.debug("Failed with error ${response.describe()}", "DirectEntitlementsRepositoryImpl")
						// Only the invalid-token code turns into a result. Every other error code
						// is thrown as an exception to the caller.
						if (code != ErrorCode.INVALID_TOKEN.value) {
							throw Exception("Server error: $code")
						}
						EntitlementsResult.FCX_TOKEN_INVALID
					}
				}
			}
			18 -> {
				val toolbar = arg as FloatingToolbar
				val observer = toolbar.snapshotObserver
				val view = toolbar.view
				// The branch suspends on this session's completion further down. Both item
				// handlers share the toolbar and the selection content.
				val session = MenuSession()
				val content = extra as SelectionContent
				var menu = MenuModel(
					session,
					MenuItemHandler(toolbar, content, 0),
					MenuItemHandler(toolbar, content, 1),
					view
				)
				val transformer = toolbar.menuTransformer
				if (transformer != null) {
					// A transformer may replace the menu. A null return keeps the original.
					val transformed = transformer.invoke(menu) as MenuModel?
					if (transformed != null) {
						menu = transformed
					}
				}
				// The action mode is started on the view's own thread
				if (Looper.myLooper() !== view.handler?.looper) {
					// Off the view's thread, showing is posted as a runnable that is created once
					// and cached on the toolbar. That same cached instance is removed from the
					// view's queue in the finally block.
					var show = toolbar.showRunnable
					if (show == null) {
						show = ToolbarRunnable(29, toolbar, menu, session)
						toolbar.showRunnable = show
					}
					view.post(show)
				} else {
					// If the view does not start an action mode, the branch returns at once
					// without waiting on the session.
					val actionMode = view.startActionMode(FloatingMenuCallback(menu), ActionMode.TYPE_FLOATING) ?: return Unit
					toolbar.actionMode = actionMode
				}
				try {
					// Suspends until the session completes. The finally block then clears the
					// observer, finishes or hides the menu on the view's thread, drops any pending
					// show runnable and clears the action mode reference, even on cancellation.
					session.completion.await()
				} finally {
					observer.clear()
					if (Looper.myLooper() !== view.handler?.looper) {
						var hide = toolbar.hideRunnable
						if (hide == null) {
							hide = ToolbarTask(toolbar, 4)
							toolbar.hideRunnable = hide
						}
						view.post(hide)
					} else {
						toolbar.actionMode?.finish()
					}
					val show = toolbar.showRunnable
					if (show != null) {
						view.removeCallbacks(show)
					}
					toolbar.actionMode = null
				}
				Unit
			}
			19 -> {
				val articles = arg as List<*>
				val repository = extra as QueueRepository
				QueueMapper.prepare(articles)
				// Existing entries are copied again, each given its list index, before the new
				// articles are added after them.
				val existing = repository.queueDao.load(1) as List<*>
				val entries = ArrayList<QueueEntry>()
				existing.mapIndexed { index, item ->
					entries.add(QueueEntry.copyWith(item as QueueEntry, 0L, false, index, 1, null, -134250497))
				}
				// New articles are placed after the highest existing position
				val maxPosition = entries.maxOfOrNull { it.position }
				// Example: if the highest existing position is 2, new articles get 3, 4 and so on.
				// With an empty queue start is 0, so numbering begins at 1.
				val start = maxPosition ?: existing.size
				articles.forEachIndexed { index, item ->
					entries.add(
						QueueMapper.toEntry(
							ArticleItem.copyWith(
								item as ArticleItem, null, 0, 0L, false, null, start + 1 + index, 0L, null,
								false, -134250513, 511
							)
						)
					)
				}
				// The combined list of old and new entries is handed to replaceAll in one call.
				repository.replaceAll(entries)
				Unit
			}
			20 -> {
				val repository = arg as QueueRepository
				// Every "/content/" part is removed, so "/content/abc" is looked up as "abc". The
				// result is whether a row exists.
				val id = (extra as String).replace("/content/", "")
				repository.queueDao.find(id) != null
			}
			21 -> {
				val panel = extra as PanelLayout
				val controller = arg as ScrollController
				// The scroll reset runs first, then the panel's offset and fraction are both set
				// to zero.
				CoroutineTools.scoped(ScrollReset(controller, null, 5))
				panel.state.setOffset(0.0f)
				panel.state.setFraction(0.0f)
				Unit
			}
			22 -> {
				val repository = arg as HomeTabsRepository
				val homeTabDao = repository.homeTabDao
				// This statement runs before the write below, which stores the new list as a
				// separate call.
				Transactions.execute(homeTabDao.db, false, true, ClearHomeTabs(3))
				val entities = (extra as List<HomeTabItem>).map { homeTabItem ->
					val json: String = repository.jsonAdapter.toJson(homeTabItem)
					HomeTabEntity(homeTabItem.id, homeTabItem.title, json)
				}
				Transactions.execute(homeTabDao.db, false, true, StorageWrite(13, homeTabDao, entities))
				Unit
			}
			23, 27 -> {
				(extra as suspend () -> Any?).invoke()
				Unit
			}
			24 -> {
				val itemDao = arg as ItemDao
				val entity = extra as ItemEntity
				ItemDao.insert(itemDao, entity)
				Unit
			}
			25 -> {
				val syncItemDao = arg as SyncItemDao
				val items = extra as ArrayList<SyncItemEntity>
				// An empty batch returns before any query is made.
				if (items.isEmpty()) return Unit
				val stored = syncItemDao.findByIds(items.map { it.id }) as Iterable<SyncItemEntity>
				// Example: with a stored updatedAt of 100 for id A, an incoming A at 100 is
				// skipped and one at 101 is written. An id with no stored row is always written.
				val storedUpdatedAt = stored.associate { it.id to it.updatedAt }
				// Only items newer than the stored copy are written
				val changed = items.filter { item ->
					val known = storedUpdatedAt[item.id]
					known == null || known < item.updatedAt
				}
				if (changed.isNotEmpty()) {
					Transactions.execute(syncItemDao.db, false, true, SyncItemUpsert(4, syncItemDao, changed))
				}
				Unit
			}
			26 -> {
				val syncItemDao = arg as SyncItemDao
				(extra as suspend (SyncItemDao) -> Any?).invoke(syncItemDao)
				Unit
			}
			28 -> {
				val lookupDao = arg as LookupDao
				val kw = extra as String
				return LookupDao.find(lookupDao, kw)
			}
			else -> {
				val request = extra as SelectionRequest
				val activeRequest = (arg as SelectionHost).activeRequest
				try {
					// The request stays the host's active one until its completion resolves. The
					// finally block then clears it, whether the wait ends normally, fails or is
					// cancelled.
					activeRequest.value = request
					request.completion.await()
				} finally {
					activeRequest.value = null
				}
				Unit
			}
		}
	}
}
