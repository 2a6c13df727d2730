/*
 * Runs a single WebView command as a coroutine body. A caller invokes it with a scope and a
 * continuation, invoke builds a fresh instance through create, and invokeSuspend then calls
 * stopLoading or reload on the shared WebView and finishes with Unit. The variant number picks the
 * command and is carried into every copy, so one class serves all four actions.
 */
package app.qna.webstate;

import android.webkit.WebView;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Variants 0 and 3 stop loading the page; variants 1 and 2 reload it.
 */
public final class WebViewActionCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Chooses the command; create turns any value other than 0, 1 or 2 into 3, so a copy always
     * holds a value from 0 to 3.
     */
    public final int variant;
    /**
     * The original and every copy made by create share this view; Android expects WebView methods
     * on the thread that owns the view, so the coroutine has to run on that thread's dispatcher.
     */
    public final WebView webView;

    public WebViewActionCoroutine(WebView webView, Continuation continuation, int variant) {
        super(2, continuation);
        this.variant = variant;
        this.webView = webView;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
         switch (variant) {
            case 0:
                    return ((WebViewActionCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 1:
                    return ((WebViewActionCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 2:
                    return ((WebViewActionCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            default:
                    return ((WebViewActionCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
         }
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        switch (variant) {
            case 0:
                    return new WebViewActionCoroutine(webView, continuation, 0);
            case 1:
                    return new WebViewActionCoroutine(webView, continuation, 1);
            case 2:
                    return new WebViewActionCoroutine(webView, continuation, 2);
            default:
                    return new WebViewActionCoroutine(webView, continuation, 3);
         }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (variant) {
            case 0:
            {
                    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                    ResultKt.throwOnFailure(result);
                    webView.stopLoading();
                    return Unit.INSTANCE;
            }
            case 1:
            {
                    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                    ResultKt.throwOnFailure(result);
                    webView.reload();
                    return Unit.INSTANCE;
            }
            case 2:
            {
                    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                    ResultKt.throwOnFailure(result);
                    webView.reload();
                    return Unit.INSTANCE;
            }
            default:
            {
                    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                    ResultKt.throwOnFailure(result);
                    webView.stopLoading();
                    return Unit.INSTANCE;
            }
        }
    }
}
