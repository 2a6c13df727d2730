/*
 * Runs one of four state updates on a PdfViewerViewModel as a suspendable job chosen by kind.
 * Kinds 0, 2 and 3 pass a PdfErrorStateUpdate bound to the view model with codes 2, 3 and 4. Kind
 * 1 passes a MultiCaseFunction built with 19. create makes a fresh copy with the same view model
 * and kind bound to a new completion, and invoke runs that copy at once with Unit as the resume
 * value.
 */
package app.pdfviewer;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import app.common2.AppUtils;
import app.analytics2.MultiCaseFunction;

public final class ShowEventsCoroutine extends SuspendLambda implements Function2 {
        public final int kind;

        public final PdfViewerViewModel viewModel;

    public ShowEventsCoroutine(PdfViewerViewModel pdfViewerViewModel, Continuation continuation, int i2) {
        super(2, continuation);
        this.kind = i2;
        this.viewModel = pdfViewerViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        // The scope argument is ignored, and any kind other than 0 to 2 is copied as kind 3, so
        // kind 9 behaves like kind 3.
        switch (this.kind) {
            case 0:
                return new ShowEventsCoroutine(viewModel, completion, 0);
            case 1:
                return new ShowEventsCoroutine(viewModel, completion, 1);
            case 2:
                return new ShowEventsCoroutine(viewModel, completion, 2);
            default:
                return new ShowEventsCoroutine(viewModel, completion, 3);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                return ((ShowEventsCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 1:
                return ((ShowEventsCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 2:
                return ((ShowEventsCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((ShowEventsCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        switch (this.kind) {
            case 0:
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                AppUtils.throwIfFailure($result);
                // Each branch checks the resume value, issues one updateState call and returns
                // Unit without suspending.
                viewModel.updateState(new PdfErrorStateUpdate(viewModel, 2));
                return Unit.INSTANCE;
            case 1:
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                AppUtils.throwIfFailure($result);
                // Only this branch hands updateState an update that does not capture the view
                // model.
                viewModel.updateState(new MultiCaseFunction(19));
                return Unit.INSTANCE;
            case 2:
                CoroutineSingletons coroutineSingletons3 = CoroutineSingletons.COROUTINE_SUSPENDED;
                AppUtils.throwIfFailure($result);
                // Kind 2 differs from kind 0 only in the code passed to PdfErrorStateUpdate.
                viewModel.updateState(new PdfErrorStateUpdate(viewModel, 3));
                return Unit.INSTANCE;
            default:
                CoroutineSingletons coroutineSingletons4 = CoroutineSingletons.COROUTINE_SUSPENDED;
                AppUtils.throwIfFailure($result);
                viewModel.updateState(new PdfErrorStateUpdate(viewModel, 4));
                return Unit.INSTANCE;
        }
    }
}
