/*
 * One SuspendLambda class does three jobs, chosen by variant. Variant 0 reads the link annotations
 * of the PDF at filePath and returns them as a map; variants 1 and 2 ask the view model to load
 * that PDF and return Unit. create builds a fresh instance with the same view model, path and
 * variant, bound to a new completion, and invoke runs that instance at once. No branch suspends,
 * so each run completes within one invokeSuspend call.
 */
package app.jobs;

import java.io.File;
import java.util.Map;

import app.core.AppCompatDelegateBase;
import app.crash4.CrashStringUtils;
import app.logging4.SubscriberRegistry;
import app.util5.SchemaMigration;

import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ExtractLinksCoroutine extends SuspendLambda implements Function2 {
    public final int variant;
    public final PdfViewerViewModel viewModel;
    public final String filePath;

    public ExtractLinksCoroutine(PdfViewerViewModel viewModel, String filePath, Continuation continuation, int variant) {
        super(2, continuation);
        this.variant = variant;
        this.viewModel = viewModel;
        this.filePath = filePath;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        int variant = this.variant;
        String filePath = this.filePath;
        PdfViewerViewModel viewModel = this.viewModel;
        switch(variant) {
            case 0:
                return new ExtractLinksCoroutine(viewModel, filePath, completion, 0);
            case 1:
                return new ExtractLinksCoroutine(viewModel, filePath, completion, 1);
            default:
                return new ExtractLinksCoroutine(viewModel, filePath, completion, 2);
        }
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        int variant = this.variant;
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        Continuation completion = (Continuation) continuation;
        switch(variant) {
            case 0:
                return ((ExtractLinksCoroutine)create(coroutineScope, completion)).invokeSuspend(Unit.INSTANCE);
            case 1:
                return ((ExtractLinksCoroutine)create(coroutineScope, completion)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((ExtractLinksCoroutine)create(coroutineScope, completion)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        int variant = this.variant;
        String filePath = this.filePath;
        PdfViewerViewModel viewModel = this.viewModel;
        switch(variant) {
            case 0:
                break;
            // Variants 1 and 2 behave the same: they pass the resume value to throwOnFailure, call
            // loadPdf with the captured path, then return Unit.
            case 1:
                {
                    CoroutineSingletons singletons;
                    singletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                    AppCompatDelegateBase.throwOnFailure(result);
                    viewModel.loadPdf(filePath);
                    return Unit.INSTANCE;
                }
            default:
                {
                    CoroutineSingletons singletons;
                    singletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                    AppCompatDelegateBase.throwOnFailure(result);
                    viewModel.loadPdf(filePath);
                    return Unit.INSTANCE;
                }
        }

        CoroutineSingletons singletons;
        singletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Variant 0 reaches here through the break above. throwOnFailure runs before the try
        // block, so anything it throws is not turned into an empty map.
        AppCompatDelegateBase.throwOnFailure(result);
        Map links;
        try {
            // A null filePath makes new File throw NullPointerException, and the catch below turns
            // that into an empty result.
            File file = new File(filePath);
            if (file.exists()) {
                // getClass on pageCache throws NullPointerException if the cache is null; that
                // exception is caught as well and yields an empty map.
                viewModel.pageCache.getClass();
                links = SchemaMigration.extractLinkAnnotations(file);
            } else {
                // A missing file only logs a warning. The caller then gets an empty map, the same
                // result it would see for a PDF without links.
                SubscriberRegistry.lock.warn("PdfViewerViewModel PDF file not found for link extraction: " + filePath);
                links = MapsKt.emptyMap();
            }
        } catch (Exception e) {
            // Only Exception is caught; an Error thrown during extraction still escapes the
            // coroutine.
            SubscriberRegistry.lock.error(e, CrashStringUtils.concat("PdfViewerViewModel Failed to extract link annotations from ", filePath));
            links = MapsKt.emptyMap();
        }
        return links;
    }
}
