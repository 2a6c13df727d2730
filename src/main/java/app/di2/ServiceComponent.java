/*
 * Acts as an injection entry point bound to an AppComponent and a ProviderHolder, implementing
 * many injector and hook interfaces and keeping a reference to itself. getFeatureFlags builds a
 * fresh 66-entry BooleanKeyMap on each call. getCacheConfig builds a new CacheConfig from three
 * AppComponent providers on each call.
 */
package app.di2;

import ads.banner.list.BannerListInjector;
import ads.demo.menu.DemoMenuInjector;
import ads.weeklyinterstitial.WeeklyInterstitialInjector;
import app.component.ActivityEntryPoint;
import app.di.scoped.BooleanKeyMap;
import app.feature.dispatch.EventDispatcher;
import app.hooks.ActivityHook;
import app.hooks.ScopeHook;
import app.main.MainInjector;
import app.welredor.view.WelredorViewInjector;
import app.player.state.PlayerCommand;
import app.startup.CacheConfig;
import app.startup.HotStartRecorder;
import app.startup.ReportingState;
import app.startup.SplashGateRecorder;
import app.supply.ComponentSource;
import collections.Checks;
import demo.articleads.view.ArticleAdsViewInjector;
import event.pip.PipInjector;

public final class ServiceComponent implements ArticleAdsViewInjector, BannerListInjector, DemoMenuInjector, WelredorViewInjector, WeeklyInterstitialInjector, PipInjector, MainInjector, PlayerCommand, ActivityHook, ScopeHook, ActivityEntryPoint, ComponentSource {
    /**
     * Always refers to this same instance.
     */
    public final ServiceComponent self = this;
    public final AppComponent app;
    public final ProviderHolder holder;

    public ServiceComponent(AppComponent appComponent, ProviderHolder providerHolder) {
        this.app = appComponent;
        this.holder = providerHolder;
    }

    // The keys below are class-name lookup keys, each mapped to TRUE.
    public final BooleanKeyMap getFeatureFlags() {
        // The literal 66 is checked as non-negative, passed as the expected size, and equals the
        // number of put calls below, so adding or removing a key changes that count.
        Checks.checkNonNegative(66, "expectedSize");
        EventDispatcher dispatcher = new EventDispatcher(66);
        // A single Boolean.TRUE value is used for every entry, so only which keys are present
        // varies.
        Boolean bool = Boolean.TRUE;
        dispatcher.put("or0.s", bool);
        dispatcher.put("xn0.g0", bool);
        dispatcher.put("t10.c", bool);
        dispatcher.put("fl0.c3", bool);
        dispatcher.put("fl0.w3", bool);
        dispatcher.put("qs0.s", bool);
        dispatcher.put("ss0.j", bool);
        dispatcher.put("w10.d", bool);
        dispatcher.put("xr0.g", bool);
        dispatcher.put("hm0.s", bool);
        dispatcher.put("tm0.p", bool);
        dispatcher.put("sr0.b1", bool);
        dispatcher.put("gs0.g", bool);
        dispatcher.put("is0.h", bool);
        dispatcher.put("ct0.e", bool);
        dispatcher.put("yr0.p", bool);
        dispatcher.put("zo0.e", bool);
        dispatcher.put("nn0.m", bool);
        dispatcher.put("on0.s1", bool);
        dispatcher.put("tn0.b", bool);
        dispatcher.put("wn0.v0", bool);
        dispatcher.put("hn0.v", bool);
        dispatcher.put("zr0.k", bool);
        dispatcher.put("ao0.a0", bool);
        dispatcher.put("jt0.z", bool);
        dispatcher.put("fo0.j1", bool);
        dispatcher.put("uo0.l", bool);
        dispatcher.put("xo0.x", bool);
        dispatcher.put("kp0.a", bool);
        dispatcher.put("bp0.j", bool);
        dispatcher.put("wm0.x", bool);
        dispatcher.put("qp0.f", bool);
        dispatcher.put("mp0.f1", bool);
        dispatcher.put("as0.i", bool);
        dispatcher.put("op0.r", bool);
        dispatcher.put("ko0.w", bool);
        dispatcher.put("tp0.c0", bool);
        dispatcher.put("om0.b", bool);
        dispatcher.put("yp0.d0", bool);
        dispatcher.put("aq0.b0", bool);
        dispatcher.put("cq0.y", bool);
        dispatcher.put("vp0.u0", bool);
        dispatcher.put("dq0.t0", bool);
        dispatcher.put("y10.d", bool);
        dispatcher.put("tq0.i0", bool);
        dispatcher.put("zq0.l1", bool);
        dispatcher.put("tq0.n1", bool);
        dispatcher.put("tq0.b2", bool);
        dispatcher.put("er0.z", bool);
        dispatcher.put("om0.c", bool);
        dispatcher.put("ms0.a", bool);
        dispatcher.put("ms0.c", bool);
        dispatcher.put("ms0.e", bool);
        dispatcher.put("lr0.a0", bool);
        dispatcher.put("mr0.u", bool);
        dispatcher.put("nr0.e", bool);
        dispatcher.put("nr0.j0", bool);
        dispatcher.put("ts0.f", bool);
        dispatcher.put("do0.w", bool);
        dispatcher.put("js0.o", bool);
        dispatcher.put("es0.g", bool);
        dispatcher.put("zs0.r", bool);
        dispatcher.put("ps0.k", bool);
        dispatcher.put("dp0.l", bool);
        dispatcher.put("a20.a", bool);
        dispatcher.put("lt0.y1", bool);
        // The map is rebuilt on every call and wrapped in a new BooleanKeyMap; all 66 keys are
        // distinct, so no put overwrites another.
        return new BooleanKeyMap(dispatcher.build(true));
    }

    public final CacheConfig getCacheConfig() {
        // The three objects are fetched from their AppComponent providers on each call, in the
        // order the CacheConfig constructor takes them: splash gate recorder, hot start recorder,
        // reporting state.
        AppComponent appComponent = this.app;
        return new CacheConfig((SplashGateRecorder) appComponent.splashGateRecorder.get(), (HotStartRecorder) appComponent.hotStartRecorder.get(), (ReportingState) appComponent.reportingState.get());
    }
}
