/*
 * One SuspendLambda class holds four state updates for the PDF viewer view model, picked by
 * variant. Each run passes the resume value to throwOnFailure, calls setState once with a reducer
 * and returns Unit without suspending. Variant 0 uses PdfErrorReducer(viewModel, 2), variant 1
 * uses ReducerFunction(19), variant 2 uses PdfErrorReducer(viewModel, 3) and any other value uses
 * PdfErrorReducer(viewModel, 4). create binds a fresh instance to the new completion, and invoke
 * runs that instance at once with Unit.
 */
package app.jobs;

import app.compose.ui.ReducerFunction;
import app.core.AppCompatDelegateBase;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ScheduleEffectsCoroutine extends SuspendLambda implements Function2 {
    public final int variant;
    public final PdfViewerViewModel viewModel;

    public ScheduleEffectsCoroutine(PdfViewerViewModel viewModel, Continuation continuation, int variant) {
        super(2, continuation);
        this.variant = variant;
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        int variant = this.variant;
        PdfViewerViewModel viewModel = this.viewModel;
        switch(variant) {
            case 0:
                return new ScheduleEffectsCoroutine(viewModel, completion, 0);
            case 1:
                return new ScheduleEffectsCoroutine(viewModel, completion, 1);
            case 2:
                return new ScheduleEffectsCoroutine(viewModel, completion, 2);
            default:
                return new ScheduleEffectsCoroutine(viewModel, completion, 3);
        }
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        int variant = this.variant;
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        Continuation completion = (Continuation) continuation;
        switch(variant) {
            case 0:
                return ((ScheduleEffectsCoroutine)create(coroutineScope, completion)).invokeSuspend(Unit.INSTANCE);
            case 1:
                return ((ScheduleEffectsCoroutine)create(coroutineScope, completion)).invokeSuspend(Unit.INSTANCE);
            case 2:
                return ((ScheduleEffectsCoroutine)create(coroutineScope, completion)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((ScheduleEffectsCoroutine)create(coroutineScope, completion)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        int variant = this.variant;
        PdfViewerViewModel viewModel = this.viewModel;
        switch(variant) {
            // Variant 0 breaks out to the shared code after the switch, which applies
            // PdfErrorReducer(viewModel, 2).
            case 0:
                break;
            case 1:
                {
                    CoroutineSingletons singletons;
                    singletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                    AppCompatDelegateBase.throwOnFailure(result);
                    // This is the one branch whose reducer is built without the view model.
                    viewModel.setState(new ReducerFunction(19));
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    CoroutineSingletons singletons;
                    singletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                    AppCompatDelegateBase.throwOnFailure(result);
                    viewModel.setState(new PdfErrorReducer(viewModel, 3));
                    return Unit.INSTANCE;
                }
            default:
                {
                    CoroutineSingletons singletons;
                    singletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                    AppCompatDelegateBase.throwOnFailure(result);
                    viewModel.setState(new PdfErrorReducer(viewModel, 4));
                    return Unit.INSTANCE;
                }
        }

        CoroutineSingletons singletons;
        singletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // In every branch throwOnFailure runs first, so if it throws, setState is never reached
        // and the state stays unchanged.
        AppCompatDelegateBase.throwOnFailure(result);
        viewModel.setState(new PdfErrorReducer(viewModel, 2));
        return Unit.INSTANCE;
    }
}
