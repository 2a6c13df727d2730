/*
 * Runs one of three suspendable jobs tied to a PdfViewerViewModel and a file path, chosen by kind.
 * Kind 0 reads the PDF at the path and returns its link map, falling back to an empty map when the
 * file is missing or extraction fails. Kinds 1 and 2 both ask the view model to open the PDF.
 * create copies kind, view model and path onto a fresh instance bound to a new completion, and
 * invoke runs that copy at once with Unit as the resume value.
 */
package app.pdfviewer;

import app.content2.SchemaMigration;


import java.io.File;

import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import app.common2.AppUtils;
import logging.Logger3;

public final class ExtractLinksCoroutine extends SuspendLambda implements Function2 {
        public final int kind;
        public final String path;

        public final PdfViewerViewModel viewModel;

    public ExtractLinksCoroutine(PdfViewerViewModel pdfViewerViewModel, String str, Continuation continuation, int i2) {
        super(2, continuation);
        this.kind = i2;
        this.viewModel = pdfViewerViewModel;
        this.path = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        // The scope argument is ignored, and any kind above 1 is copied as kind 2.
        switch (this.kind) {
            case 0:
               return new ExtractLinksCoroutine(viewModel, this.path, completion, 0);
            case 1:
               return new ExtractLinksCoroutine(viewModel, this.path, completion, 1);
            default:
               return new ExtractLinksCoroutine(viewModel, this.path, completion, 2);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                return ((ExtractLinksCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 1:
                return ((ExtractLinksCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((ExtractLinksCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        switch (this.kind) {
            case 0:
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                AppUtils.throwIfFailure($result);
                try {
                    File pdfFile = new File(path);
                    // A missing file is not treated as an error here: it is logged as a warning
                    // and yields an empty map instead of an exception.
                    if (pdfFile.exists()) {
                        // Dereferences pageCache before extraction, so a null cache throws
                        // NullPointerException, which the catch below turns into an empty map.
                        viewModel.pageCache.getClass();
                        $result = SchemaMigration.extractLinks(pdfFile);
                    } else {
                        Logger3 logger3 = Logger3.INSTANCE;
                        String str = "PdfViewerViewModel PDF file not found for link extraction: " + path;
                        logger3.warn(str);
                        $result = MapsKt.emptyMap();
                    }
                } catch (Exception e) {
                    Logger3 logger = Logger3.INSTANCE;
                    logger.error(e, "PdfViewerViewModel Failed to extract link annotations from " + path);
                    $result = MapsKt.emptyMap();
                }
                return $result;
            case 1:
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                AppUtils.throwIfFailure($result);
                // Unlike kind 0, this branch has no try block, so an exception from openPdf
                // propagates out of the coroutine.
                viewModel.openPdf(path);
                return Unit.INSTANCE;
            default:
                CoroutineSingletons coroutineSingletons3 = CoroutineSingletons.COROUTINE_SUSPENDED;
                AppUtils.throwIfFailure($result);
                viewModel.openPdf(path);
                return Unit.INSTANCE;
        }
    }
}
