/*
 * A zero-argument function object whose behaviour is picked by switchField: each branch casts the
 * captured value to the type that branch expects, then returns it, derives a value from it, or
 * runs a side effect and returns Unit. The pairing of value and switchField must match, because a
 * wrong pairing makes the cast throw ClassCastException. Branches 1, 11 and 25 invoke another
 * SwitchedLambda, so one call can run through a chain of these objects.
 */
package app.debug

import adapters.ItemAdapter
import android.view.accessibility.AccessibilityManager
import androidx.lifecycle.n1_2
import androidx.slidingpanelayout.widget.SlidingPaneLayout
import anr.ThreadHeader
import audience.AudienceCondition
import audience.DeviceProperty
import buffer.BufferReader
import buffer.RequestBuffer
import app.dispatch.ItemBuilder
import com.priraro.liskov.feature.settings.about.AboutFragment
import com.priraro.liskov.feature.settings.video.VideoPlaybackSettingsFragment
import com.urbanairship.UALog
import com.urbanairship.messagecenter.ui.MessageCenterListFragment
import coroutines.CoroutineJob
import errors.ErrorKind
import errors.ErrorTypes
import app.handlers.MultiRouteHub
import inbox.DownloadViewModel
import inbox.InboxLog
import inbox.PlaceholderPainter
import java.io.InputStream
import java.util.regex.Pattern
import kotlin.jvm.internal.Lambda
import app.ui.node.LayoutNodeUtils
import nodes.GroupHolder
import nodes.NodeBinder
import nodes.NodeHolder
import okhttp3.RequestBody
import paging.RefreshSource
import paging.VideoHomeViewModel
import panes.LayoutHost
import panes.LayoutInfo
import panes.LayoutPaneHolder
import panes.LayoutWrapper
import player.PlayerStateHelper
import reflection.CollectionSnapshot
import reflection.CollectionSource
import reflection.TypeFactory
import reflection.ValueBox
import refinement.TypeRefinerHolder
import screens.ForYouScreens
import streams.StreamSupplier
import holders.TaggedHolder
import app.signin.state.TokenFragmentAccessor
import topics.DensityWrapper
import topics.ForYouYourTopicsHeaderUpdater
import workbench.WorkbenchItem

/**
 * value is read only through the cast in the selected branch, and any switchField outside 0 to 28
 * falls to the else branch.
 */
class SwitchedLambda(val value: Any?, val switchField: Int) : Lambda<Any?>(0), Function0<Any?> {

	override fun invoke(): Any? {
		return when (switchField) {
			0 -> value as AboutFragment
			// Invokes the nested SwitchedLambda and casts its result to n1_2, so the nested one
			// must be built with a switchField whose branch returns that type.
			1 -> (value as SwitchedLambda).invoke() as n1_2
			2 -> {
				// Splits a thread dump header line into name, priority, tid and state groups
				val pattern = Pattern.compile("^\"(.*)\"(?: daemon)*(?: prio=(\\d+))*(?: tid=(\\d+))*(?: ([a-zA-Z]+))*(?: .*)*", 0)
				val matcher = pattern.matcher((value as ThreadHeader).line)
				// The boolean from find() is discarded, so the matcher is returned even when the
				// line does not match and has no groups to read.
				matcher.find()
				matcher
			}
			3 -> (value as StreamSupplier).open.invoke() as InputStream
			4 -> "InboxJobHandler - Created Rich Push user: " + (value as DownloadViewModel).userId
			5 -> "InboxJobHandler - Received " + (value as nb1.b_2).a.size + " inbox messages."
			6 -> {
				// Stays null when k() yields null, when the map has no message_reporting entry, or
				// when parsing throws; the exception is logged with InboxLog.PARSE_ERROR and not
				// rethrown.
				var reporting: nb1.g? = null
				try {
					val map = nb1.g.s((value as PlaceholderPainter).configJson).k()
					if (map != null) {
						reporting = map.b("message_reporting")
					}
				} catch (e: nb1.a_2) {
					UALog.e(e, InboxLog.PARSE_ERROR)
				}
				reporting
			}
			7 -> {
				val collection = (value as CollectionSource).collect()
				CollectionSnapshot(collection)
			}
			8 -> TypeFactory.create((value as ValueBox).content as ForYouScreens)
			9 -> ErrorTypes.create(ErrorKind.CANNOT_COMPUTE_ERASED_BOUND, (value as TaggedHolder).toString())
			10 -> value as VideoPlaybackSettingsFragment
			11 -> (value as SwitchedLambda).invoke() as n1_2
			12 -> "can't find device property " + (value as DeviceProperty).key.name
			13 -> "Hash condition not met for audience: " + (value as AudienceCondition)
			14 -> {
				val body = value as RequestBody
				val buffer = RequestBuffer()
				// The body is written fully into the buffer before the reader is made, so the
				// reader starts at offset 0 of the whole serialized body.
				body.writeTo(buffer)
				BufferReader(buffer, 0)
			}
			15 -> {
				val supplier = (value as TypeRefinerHolder).supplier
				// A missing supplier gives null rather than an empty list.
				if (supplier != null) supplier.invoke() as List<*> else null
			}
			// joinToString uses ", " as the separator, so a set of A and B ends the message with
			// "A, B".
			16 -> "This collections cannot be empty! input types: " + (value as LinkedHashSet<*>).joinToString()
			17 -> DensityWrapper((value as ForYouYourTopicsHeaderUpdater).density)
			18 -> (value as TokenFragmentAccessor).invoke() as n1_2
			19 -> {
				// Cancels every tracked job, then swaps in an empty set unless the set changed meanwhile
				val jobs = (value as MultiRouteHub).jobs as si1.g2<Set<CoroutineJob>>
				// The loop repeats until jobs.k(current, emptySet()) returns true, and each retry
				// re-reads the set and cancels every job in it again, including jobs already
				// cancelled on an earlier pass.
				do {
					val current = jobs.value
					for (job in current) {
						job.cancel(null)
					}
				} while (!jobs.k(current, emptySet()))
				Unit
			}
			20 -> {
				val host = value as LayoutHost
				val layout: SlidingPaneLayout = host.slidingPaneLayout()
				LayoutPaneHolder(host, layout)
			}
			21 -> (value as MessageCenterListFragment).l0().getSystemService("accessibility") as AccessibilityManager
			22 -> (value as LayoutWrapper).invoke() as n1_2
			23 -> {
				((value as PlayerStateHelper) as WorkbenchItem).onInvoke.invoke()
				Unit
			}
			24 -> value as LayoutInfo
			25 -> (value as SwitchedLambda).invoke() as n1_2
			26 -> {
				val holder = value as GroupHolder
				holder.callback.invoke(holder)
				Unit
			}
			27 -> {
				val holder = value as NodeHolder
				holder.callback.invoke(holder)
				Unit
			}
			28 -> {
				// Creates the cache lazily and binds it to the owner's graphics context once
				val binder = value as NodeBinder
				var cache = binder.layerCache
				if (cache == null) {
					// The new cache is stored back on the binder, so later calls reuse it instead
					// of creating another one.
					cache = vm.x_2()
					binder.layerCache = cache
				}
				if (cache.b == null) {
					val graphicsContext = LayoutNodeUtils.ownerOf(binder).graphicsContext
					// d() runs only on a pass where b is null, and it runs before the owner's
					// graphics context is assigned.
					cache.d()
					cache.b = graphicsContext
				}
				cache
			}
			else -> {
				val firstPage = (((value as RefreshSource).store.state as ItemBuilder).adapter as ItemAdapter).items().firstOrNull()
				// Only a first item that is a VideoHomeViewModel with load type REFRESH is
				// returned; an empty list or any other item gives null.
				if (firstPage is VideoHomeViewModel && firstPage.loadType == vu.f0_2.REFRESH) firstPage else null
			}
		}
	}
}
