/*
 * A coroutine body that acts once on a WebView. Variants 0 and 3 stop loading, and variants 1 and
 * 2 reload. invoke always goes through create, so each launch gets a fresh instance bound to the
 * caller's continuation, and then runs invokeSuspend at once with Unit. No branch suspends, so the
 * work finishes in that single step. Android's WebView must be used on its UI thread, so this body
 * must be launched on a dispatcher that runs there.
 */
package app.embed.webview;

import android.webkit.WebView;

import app.continuation2.SuspendLambda;
import kotlin.ResultKt;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Stops or reloads the web view; variants 1 and 2 reload, the others stop loading. */
public final class ReloadWebViewCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Chooses the action: 0 or 3 stops loading, 1 or 2 reloads. create copies the same variant
     * into each new instance.
     */
    public final int variant;
    public final WebView $webView;

    /**
     * The arity 2 given to the superclass matches the (scope, continuation) pair that invoke
     * receives.
     */
    public ReloadWebViewCoroutine(WebView webView, Continuation continuation, int i) {
        super(2, continuation);
        this.variant = i;
        this.$webView = webView;
    }

    /**
     * Keeps the same WebView and variant but binds the new continuation, so one launched instance
     * never shares its continuation with another.
     */
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.variant) {
            case 0:
                return new ReloadWebViewCoroutine(this.$webView, continuation, 0);
            case 1:
                return new ReloadWebViewCoroutine(this.$webView, continuation, 1);
            case 2:
                return new ReloadWebViewCoroutine(this.$webView, continuation, 2);
            default:
                return new ReloadWebViewCoroutine(this.$webView, continuation, 3);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The scope is cast but is used only as the receiver passed to create; none of the
        // branches reads it.
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        switch (this.variant) {
            case 0:
                return ((ReloadWebViewCoroutine) create(coroutineScope, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 1:
                return ((ReloadWebViewCoroutine) create(coroutineScope, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 2:
                return ((ReloadWebViewCoroutine) create(coroutineScope, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((ReloadWebViewCoroutine) create(coroutineScope, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.variant) {
            case 0: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                // Rethrows a failed result before the WebView is touched, so a failed resume never
                // stops or reloads the page.
                ResultKt.throwOnFailure(obj);
                this.$webView.stopLoading();
                return Unit.INSTANCE;
            }
            case 1: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                // Reloads the page the WebView is currently showing.
                this.$webView.reload();
                return Unit.INSTANCE;
            }
            case 2: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                this.$webView.reload();
                return Unit.INSTANCE;
            }
            default: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                this.$webView.stopLoading();
                return Unit.INSTANCE;
            }
        }
    }
}
