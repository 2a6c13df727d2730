/*
 * Runs one of 29 small one-argument function bodies, chosen by the integer fixed at construction.
 * Each body casts the captured value and the argument to the types that its case expects, then
 * copies state, mutates it, reads it or starts work. The branches share no state with each other.
 * Each reads or changes only its own captured object and the argument it is given. Ids 0 to 27
 * each have their own branch, and every other id, 28 included, falls through to the final branch.
 */
package app.lambdas3

import about.BackEvent
import app.about.DebugEvent
import app.about.ShowMessage
import app.about.UiActionBase
import adapters.ConsumerAdapter
import android.database.Cursor
import android.graphics.RectF
import android.os.Bundle
import android.widget.Toast
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.FloatState
import androidx.compose.runtime.MutableFloatState
import androidx.lifecycle.a1
import articletext.BodyTextRenderer
import bindings.BindArgsHolder
import bullets.BulletItemTransform
import collection.CollectionArticleEntry
import collection.TeaserFilter
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import com.priraro.liskov.core.model.article.SymeZaData
import com.priraro.liskov.core.model.articlebody.part.BulletListBodyPart
import com.priraro.liskov.feature.settings.TextSizeSettingFragment
import com.priraro.liskov.feature.settings.about.AboutFragment
import com.newrelic.agent.android.instrumentation.androidx.navigation.NavigationController
import com.welredor.android.identify.api.model.IdentifyBody
import com.welredor.android.identify.api.model.IdentifyResponse
import com.uber.rxdogtag.p
import app.lambdas2.ComposableFunction
import dispatch.DispatchingFunction
import formats.FormatMapper
import io.reactivex.y
import keys.StoreKey
import ki1.d0_2
import listing.ListedArticle
import mappers.TwoColumnMapper
import messages.MessageLambda
import options.OptionsConfigurer
import optionvalues.OptionValue
import app.qna.QnaWebViewState
import remoteconfig.ConfigFlag
import rowmappers.ThreeColumnMapper
import screen.IndexedLambda
import screen.ScreenMode
import screen.ScreenState
import app.settings3.SettingsUiState
import app.settings3.SettingsViewModel
import settings.TextSizeViewModel
import storage.TransactionBlock
import store.KeyedStore
import suspending.SuspendBlock
import app.collection.teaser.CollectionArticle
import app.collection.teaser.CollectionTeaser
import app.textscale.TextScale
import viewer.ViewerState

/**
 * Merged single-argument lambdas: [id] selects the body, [captured] is the value it closes over.
 */
class SwitchLambda(captured: Any?, id: Int) : Function1<Any?, Any?> {

  /**
   * Set once in the constructor, so a given instance runs the same branch on every call.
   */
  @JvmField val id: Int = id
  /**
   * Every branch casts this to its own type, so pairing an id with the wrong captured object
   * throws ClassCastException only when invoke runs.
   */
  @JvmField val captured: Any? = captured

  /**
   * The casts to List<Annotation> and List<String> cannot be checked at runtime because of type
   * erasure, which is why the warning is suppressed.
   */
  @Suppress("UNCHECKED_CAST")
  override fun invoke(p0: Any?): Any? = when (id) {
    0 -> {
      val configurer = captured as OptionsConfigurer
      val value = p0 as OptionValue
      configurer.block.invoke(value)
      // The configurer's block runs first for its side effect. The int is returned only when the
      // value is set, and 0 otherwise.
      if (value.isSet()) value.intValue() else 0
    }
    1 -> {
      val self = captured as DispatchingFunction
      // The argument is only type-checked, and the Boolean result comes entirely from the captured
      // function.
      p0 as String
      self.invoke() as Boolean
    }
    2 -> {
      val self = captured as ComposableFunction
      val scope = p0 as wn.e0_2
      wn.b0_2.q(scope, 0)
      wn.b0_2.i(scope, self.contentDescription)
      Unit
    }
    3 -> {
      val serializer = captured as nj1.z_2
      val builder = p0 as lj1.a_2
      // Hands the serializer's annotation list to the builder. The cast is unchecked, so wrong
      // element types would surface only later.
      val annotations = serializer.c as List<Annotation>
      builder.b = annotations
      Unit
    }
    4 -> {
      val descriptor = captured as lj1.g
      val index = p0 as Int
      // Joins two lookups for the same index with ": " between them.
      descriptor.i(index) + ": " + descriptor.k(index).l()
    }
    5 -> {
      val serializer = captured as nj1.q1
      val builder = p0 as lj1.a_2
      // Adds elements in the fixed order "first", "second", "third", each using the descriptor of
      // the matching captured serializer.
      lj1.a_2.b(builder, "first", serializer.a.descriptor, 12)
      lj1.a_2.b(builder, "second", serializer.b.descriptor, 12)
      lj1.a_2.b(builder, "third", serializer.c.descriptor, 12)
      Unit
    }
    6 -> {
      val rect = captured as RectF
      val state = p0 as ViewerState
      // Returns a new ViewerState with only the bounds replaced.
      state.copy(bounds = rect)
    }
    7 -> {
      val viewModel = captured as SettingsViewModel
      val state = p0 as SettingsUiState
      // Only the autoplay flag is refreshed from remote config, and every other field keeps its
      // current value.
      state.copy(
        videoAutoplayEnabled = viewModel.dependencies.remoteConfig.getBoolean(
          ConfigFlag(RemoteConfigKey.VIDEO_AUTOPLAY_SETTINGS_ENABLED)
        )
      )
    }
    8 -> {
      val fragment = captured as TextSizeSettingFragment
      val textScale = p0 as TextScale
      val viewModel = fragment.viewModelDelegate.value as TextSizeViewModel
      // Starts SuspendBlock 10 with the chosen scale on the view model's dispatcher, then returns
      // Unit without waiting for it.
      d0_2.C(a1.k(viewModel), viewModel.dispatcher, null, SuspendBlock(10, viewModel, textScale, null), 2)
      Unit
    }
    9 -> {
      val block = captured as TransactionBlock
      p0 as jx.b_2
      // The argument is only type-checked, and the result is whatever the block returns.
      block.invoke()
    }
    10 -> {
      val store = captured as KeyedStore
      val key = p0 as StoreKey
      store.get(key)
    }
    11 -> {
      val renderer = captured as BodyTextRenderer
      val part = p0 as BulletListBodyPart
      (part.items as Iterable<*>).joinToString("\n", transform = BulletItemTransform(renderer))
    }
    12 -> {
      val handle = captured as cm.q_2
      (p0 as wn.e0_2).set(cm.x0_2.c, cm.w0(ol.n1_2.Cursor, handle.a(), cm.v0.Middle, true))
      Unit
    }
    13 -> {
      val scroller = captured as ol.z2_2
      var delta = p0 as Float
      val offset: MutableFloatState = scroller.a
      val newOffset = offset.floatValue + delta
      val maximum: FloatState = scroller.b
      // Clamp the consumed delta so the offset stays within [0, maximum]
      if (newOffset > maximum.floatValue) {
        // Example: with offset 90, maximum 100 and delta 20, the new offset 110 is too large, so
        // delta becomes 10.
        delta = maximum.floatValue - offset.floatValue
      } else if (newOffset < 0.0f) {
        // Example: with offset 5 and delta -8, the new offset -3 is below zero, so delta becomes
        // -5 and the offset lands on 0.
        delta = -offset.floatValue
      }
      offset.floatValue = offset.floatValue + delta
      // Returns the delta actually applied, which can be smaller than the one requested.
      delta
    }
    14 -> {
      val fragment = captured as AboutFragment
      val event = p0 as UiActionBase
      when (event) {
        is ShowMessage -> Toast.makeText(fragment.l0(), event.message, 0).show()
        BackEvent -> {
          val navController = p.p(fragment)
          // The runtime type of the controller decides whether back is called directly or through
          // NavigationController.popBackStack.
          if (navController !is ou.h0_2) {
            navController.g()
          } else {
            NavigationController.popBackStack(navController)
          }
          Unit
        }
        // Opens the debug graph with an empty Bundle.
        DebugEvent -> p.p(fragment).d(com.priraro.lamarr.R.id.debug_graph, Bundle(), null)
      }
    }
    15 -> {
      val mapper = captured as TwoColumnMapper
      val row = p0 as lx.a_2
      // Both columns must be non-null, because !! throws NullPointerException on a null column.
      val first = row.a(0)!!
      val second = row.a(1)!!
      mapper.invoke(first, second)
    }
    16 -> {
      val mapper = captured as ThreeColumnMapper
      val row = p0 as lx.a_2
      val cursor: Cursor = row.a
      var id: Long? = null
      // Column 0 is read straight from the cursor as a Long. A SQL NULL leaves id null, so the !!
      // below throws.
      if (!cursor.isNull(0)) {
        id = cursor.getLong(0)
      }
      val first = id!!
      val second = row.a(1)!!
      val third = row.a(2)!!
      mapper.invoke(first, second, third)
    }
    17 -> {
      val holder = captured as BindArgsHolder
      val statement = p0 as lx.i_2
      // Binds the arguments in list order starting at index 0, and every argument must be a
      // String.
      holder.args.forEachIndexed { index, arg ->
        statement.q(index, arg as String)
      }
      Unit
    }
    18 -> {
      val filter = captured as TeaserFilter
      val teaser = p0 as CollectionTeaser
      // Delegates to the filter's predicate and casts its result to Boolean.
      filter.predicate.invoke(teaser) as Boolean
    }
    19 -> {
      val teaser = captured as CollectionTeaser
      val collectionArticle = p0 as CollectionArticle
      val article = collectionArticle.article
      CollectionArticleEntry(
        teaser.id,
        article.id,
        article,
        SymeZaData(article.id, article.url ?: "", FormatMapper.toLoadFormat(collectionArticle.format))
      )
    }
    20 -> {
      val future = captured as iu.z_2
      p0 as Throwable?
      future.cancel(false)
      Unit
    }
    21 -> {
      val encoder = captured as pj1.u
      val node = p0 as kotlinx.serialization.json.b_2
      // The last element of encoder.a is used as the key. An empty list makes last() throw
      // NoSuchElementException.
      encoder.v(encoder.a.last() as String, node)
      Unit
    }
    22 -> {
      val state = captured as QnaWebViewState
      p0 as DisposableEffectScope
      cm.k0_2(state, 19)
    }
    23 -> {
      val mode = captured as ScreenMode
      (p0 as ScreenState).copy(mode = mode)
    }
    // True when the listed article's id is in the captured set.
    24 -> (captured as HashSet<*>).contains((p0 as ListedArticle).article().id)
    25 -> {
      val collector = captured as q51.a_2
      val error = p0 as Throwable
      val errorReporter: b61.d_2 = collector.e
      // Reports the error through the reporter with MessageLambda(2) and also logs it under the
      // tag "AaidIdentityCollector".
      val message = MessageLambda(2)
      (errorReporter as b61.m).a(error, message)
      collector.d.a("AaidIdentityCollector", error)
      Unit
    }
    26 -> {
      val value = captured as Long?
      p0 as Long
      // Ignores the argument and returns the captured Long, which may be null.
      value
    }
    27 -> {
      val identifier = captured as q51.h_2
      val aliases = p0 as List<String>
      // Sends an identify request containing the aliases, then routes failures through the network
      // error handler, once generally and once with a DispatchingFunction that keeps the
      // identifier and aliases.
      val request: y<IdentifyResponse> = identifier.a.identify(IdentifyBody(identifier.c.a.c(), aliases))
      val networkErrorHandler = identifier.d
      val handled = request.c(networkErrorHandler.e())
        .c(networkErrorHandler.c(DispatchingFunction(19, identifier, aliases)))
      val just = y.e(aliases)
      // Pairs the handled response with the alias list, so the success and error callbacks below
      // see both.
      val zipped = y.k(io.reactivex.internal.functions.i_2.c(io.reactivex.rxkotlin.a_2.g), handled, just)
      val onSuccess = q51.f_2(identifier, aliases, 0)
      val successConsumer = ConsumerAdapter(onSuccess, 21)
      val withSuccess = io.reactivex.internal.operators.single.d_2(zipped, successConsumer, 1)
      val logged = vc.a_2.k0(withSuccess, identifier.e, IndexedLambda(22))
      val onError = q51.f_2(identifier, aliases, 1)
      val errorConsumer = ConsumerAdapter(onError, 18)
      val withError = io.reactivex.internal.operators.single.d_2(logged, errorConsumer, 0)
      // Wraps the single-based chain in completable operators, so the caller only learns whether
      // it finished.
      val completable = io.reactivex.internal.operators.completable.b_2(withError, 3)
      io.reactivex.internal.operators.completable.b_2(completable, 6)
    }
    28 -> {
      val collector = captured as q51.p
      val error = p0 as Throwable
      val errorReporter: b61.d_2 = collector.d
      // Same reporting path as branch 25, but with MessageLambda(8) and the tag
      // "IpIdentityCollector".
      val message = MessageLambda(8)
      (errorReporter as b61.m).a(error, message)
      collector.c.a("IpIdentityCollector", error)
      Unit
    }
    else -> {
      // Any id not matched above stores the string argument into target.b.
      val target = captured as q51.r_2
      val value = p0 as String
      target.b = value
      Unit
    }
  }
}
