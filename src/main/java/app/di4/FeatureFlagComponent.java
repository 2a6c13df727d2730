/*
 * Activity-level component that keeps the application component and a SubComponent, and builds two
 * scope objects on demand. createConfig assembles an ActivityConfig from three providers on the
 * parent. createFlags returns a fixed KeyMap whose 66 string keys all map to Boolean.TRUE. Neither
 * method caches its result, so every call builds a new object, and createConfig calls get() on
 * each provider again.
 */
package app.di4;

import account.AccountActivityInjector;

import audio.AudioActivityInjector;

import collect.FixedMap;

public final class FeatureFlagComponent implements entry.EntryActivityInjector, start.StartActivityInjector,
        link.LinkActivityInjector, home.HomeActivityInjector, web.WebActivityInjector,
        reader.ReaderActivityInjector, AudioActivityInjector, AccountActivityInjector,
        components.ActivityEntryPoint, app.lifecycle6.ScopedMarker, managers.ViewBuilderEntryPoint,
        generated.ComponentMarker {
    /**
     * Refers back to this same instance, so code holding the field reaches the component itself.
     */
    public final FeatureFlagComponent self = this;
    /**
     * Application-wide component whose config store, reader and writer providers createConfig
     * reads.
     */
    public final AppComponent parent;
    public final SubComponent subComponent;

    /**
     * Both references are stored as given, with no null check; a null parent fails only later,
     * when createConfig dereferences it.
     */
    public FeatureFlagComponent(AppComponent appComponent, SubComponent subComponent) {
        this.parent = appComponent;
        this.subComponent = subComponent;
    }

    /**
     * Each call makes a fresh ActivityConfig. The three get() results are cast to ConfigStore,
     * ConfigReader and ConfigWriter, so a provider that yields another type throws
     * ClassCastException here. The argument order store, reader, writer is positional.
     */
    public final config.ActivityConfig createConfig() {
        AppComponent component = parent;
        return new config.ActivityConfig((config.ConfigStore) component.configStoreProvider.get(),
                (config.ConfigReader) component.configReaderProvider.get(),
                (config.ConfigWriter) component.configWriterProvider.get());
    }

    // Class names of the view models that may be created in this scope, each mapped to TRUE.
    public final inject.KeyMap createFlags() {
        // 66 is the number of put calls below and serves both as this check's value and as the
        // builder's expected size, so the check cannot fail for this constant; when adding or
        // removing entries, change both uses together.
        collect.Checks.checkNotNegative(66, "expectedSize");
        maps.MapBuilder builder = new maps.MapBuilder(66);
        // One shared TRUE value is stored for every key, so the map only records which keys are
        // present.
        Boolean enabled = Boolean.TRUE;
        builder.put("sr0.u", enabled);
        builder.put("ao0.i0", enabled);
        builder.put("v10.c", enabled);
        builder.put("il0.d3", enabled);
        builder.put("il0.x3", enabled);
        builder.put("us0.s", enabled);
        builder.put("ws0.j", enabled);
        builder.put("y10.f", enabled);
        builder.put("bs0.g", enabled);
        builder.put("km0.u", enabled);
        builder.put("wm0.p", enabled);
        builder.put("wr0.b1", enabled);
        builder.put("ks0.g", enabled);
        builder.put("ms0.h", enabled);
        builder.put("gt0.e", enabled);
        builder.put("cs0.p", enabled);
        builder.put("cp0.g", enabled);
        builder.put("qn0.l", enabled);
        builder.put("rn0.g2", enabled);
        builder.put("wn0.b", enabled);
        builder.put("zn0.u0", enabled);
        builder.put("kn0.u", enabled);
        builder.put("ds0.l", enabled);
        builder.put("do0.z", enabled);
        builder.put("nt0.a0", enabled);
        builder.put("io0.j1", enabled);
        builder.put("xo0.l", enabled);
        builder.put("ap0.b0", enabled);
        builder.put("np0.f", enabled);
        builder.put("ep0.k", enabled);
        builder.put("zm0.x", enabled);
        builder.put("up0.f", enabled);
        builder.put("qp0.d1", enabled);
        builder.put("es0.h", enabled);
        builder.put("sp0.q", enabled);
        builder.put("no0.v", enabled);
        builder.put("xp0.c0", enabled);
        builder.put("rm0.b", enabled);
        builder.put("cq0.d0", enabled);
        builder.put("eq0.z", enabled);
        builder.put("gq0.v", enabled);
        builder.put("zp0.v0", enabled);
        builder.put("hq0.s0", enabled);
        builder.put("a20.e", enabled);
        builder.put("xq0.u0", enabled);
        builder.put("dr0.x1", enabled);
        builder.put("xq0.z1", enabled);
        builder.put("xq0.n2", enabled);
        builder.put("ir0.a0", enabled);
        builder.put("rm0.c", enabled);
        builder.put("qs0.b", enabled);
        builder.put("qs0.c", enabled);
        builder.put("qs0.f", enabled);
        builder.put("pr0.a0", enabled);
        builder.put("qr0.t", enabled);
        builder.put("rr0.e", enabled);
        builder.put("rr0.k0", enabled);
        builder.put("xs0.f", enabled);
        builder.put("go0.u", enabled);
        builder.put("ns0.o", enabled);
        builder.put("is0.g", enabled);
        builder.put("dt0.r", enabled);
        builder.put("ts0.i", enabled);
        builder.put("gp0.j", enabled);
        builder.put("c20.a", enabled);
        builder.put("pt0.z1", enabled);
        // All 66 keys below differ, so the built map holds 66 entries; it is returned wrapped in a
        // KeyMap.
        FixedMap keys = builder.build(true);
        return new inject.KeyMap(keys);
    }
}
