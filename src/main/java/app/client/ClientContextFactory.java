/*
 * Builds a coroutine-related value for an OkHttpEngine, with kind choosing the result. Kind 0
 * reads the engine's config and the io scheduler but returns EmptyDispatcher.INSTANCE. Any other
 * kind combines a ClientCoroutine and a DispatchWrapper with the engine's dispatcher and a
 * CoroutineName.
 */
package app.client;

import handlers.DispatchWrapper;

import coroutines.ClientCoroutine;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineName;
import coroutines.DispatcherHolder;
import coroutines.DispatcherProvider;

import kotlin.jvm.functions.Function0;

import okhttp.OkHttpEngineImpl;

import scheduling.EmptyDispatcher;
import scheduling.IoScheduler;

public final class ClientContextFactory implements Function0 {
    public final int kind;
    public final OkHttpEngine owner;

    public ClientContextFactory(OkHttpEngine okHttpEngine, int i) {
        this.kind = i;
        this.owner = okHttpEngine;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.kind;
        OkHttpEngine okHttpEngine = this.owner;
        if (i != 0) {
            // The dispatcher is read through getValue on each call, and the CoroutineName element
            // names coroutines run in this context.
            return kotlin.coroutines.e_2.d(new ClientCoroutine(null), new DispatchWrapper(DispatcherProvider.INSTANCE, 3)).plus((CoroutineDispatcher) okHttpEngine.dispatcher.getValue()).plus(new CoroutineName("ktor-okhttp-context"));
        }
        ((OkHttpEngineImpl) okHttpEngine).config.getClass();
        IoScheduler ioScheduler = DispatcherHolder.io;
        return EmptyDispatcher.INSTANCE;
    }
}
