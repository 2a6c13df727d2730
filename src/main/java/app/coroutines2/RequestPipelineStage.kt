/*
 * Packs many small three-argument suspend blocks into one continuation class and picks the body by
 * caseIndex. The bodies cover HTTP pipeline steps that set a default Accept header, turn request
 * bodies into outgoing content, adapt response channels or run transforms, along with press
 * handlers, flow emitters, channel drains, session swaps and action senders. invoke builds a fresh
 * instance, puts its arguments into subject and extra according to the case, and starts
 * invokeSuspend at label 0. A body that suspends first stores what it needs in subject and sets
 * label to its resume point, then returns the suspension marker. Resuming re-enters invokeSuspend,
 * where the result is checked with ResultChecks.throwIfFailed, and any unexpected label throws
 * IllegalStateException.
 */
package app.coroutines2

import action.ItemAction
import androidx.compose.foundation.e1_2
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import call.ClientCall
import channels.ChannelRef
import channels.ReceiveIterator
import channels.ReceiveSource
import clientevents.ClientEvents
import common.CommonHelpers
import concurrent.HandlerMap
import content.OutgoingBody
import content.TextBody
import app.continuation2.CoroutineContinuation
import coroutineimpl.SuspendLambdaBase
import coroutineintrinsics.CoroutineMarkers
import coroutinesupport.CoroutineBuilders
import coroutinesupport.JobHandle
import kotlinx.coroutines.JobImpl
import coroutinesupport.JobKey
import coroutinesupport.NonCancellableJob
import database.DatabaseTasks
import editions.EditionsSourceOfTruth
import editions.EditionsWriteTask
import eventholders.EventHolder
import flow.FlowSink
import flowops.CompletionBlock
import gestures.PressScope
import gestures.PressScopeImpl
import handlers.SuspendHandler
import holders.CallbackHolder
import http.HeaderNames
import http.MessageBuilder
import http.TextMediaTypes
import httpext.MessageExtensions
import io.ktor.utils.io.ByteReadChannel
import java.io.InputStream
import logging.AppLog
import model.ItemData
import pipeline.PipelineScope
import reflect.TypeDescriptor
import request.RequestAttributeKeys
import app.http3.RequestBuilder
import response.ResponseContainer
import result.ResultChecks
import sessions.SessionHandle
import states.StateDefaults
import states.StateValue
import streams.FailureEvent
import streams.StreamCollector
import streams.StreamScope
import transform.ByteArrayBody
import transform.ChannelBody
import transform.DefaultTransforms
import transform.InputStreamAdapter
import transformscope.TransformContext
import viewmodel.ScreenModel

/**
 * Several three-argument suspend lambdas sharing one class; [caseIndex] selects the body.
 */
class RequestPipelineStage(
    arity: Int,
    val caseIndex: Int,
    completion: CoroutineContinuation?
) : SuspendLambdaBase(arity, completion), Function3<Any?, Any?, Any?, Any?> {

    /**
     * Builds an arity-3 instance with both inputs already set; invoke uses it for the cases that
     * ignore their arguments, copying the receiver's subject and extra.
     */
    constructor(
        caseIndex: Int,
        subject: Any?,
        extra: Any?,
        completion: CoroutineContinuation?
    ) : this(3, caseIndex, completion) {
        this.subject = subject
        this.extra = extra
    }

    /**
     * Builds an instance that keeps only the captured extra; invoke then fills subject from one of
     * its own arguments.
     */
    constructor(extra: Any?, completion: CoroutineContinuation?, caseIndex: Int) : this(3, caseIndex, completion) {
        this.extra = extra
    }

    /**
     * Runs or resumes the body chosen by caseIndex. Label 0 means a fresh start, and a higher
     * label names the suspension point being resumed; r then carries the value or failure that the
     * awaited call produced. Returning the suspension marker hands control back until the stage is
     * resumed.
     */
    override fun invokeSuspend(result: Any?): Any? {
        var r = result
        when (caseIndex) {
            // Lets the rest of the pipeline run and then returns Unit; a failure from proceeding
            // passes through the catch and is rethrown unchanged.
            0 -> {
                val scope: PipelineScope
                if (label == 0) {
                    ResultChecks.throwIfFailed(r)
                    scope = subject as PipelineScope
                } else if (label == 1) {
                    scope = subject as PipelineScope
                } else {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                try {
                    if (label == 0) {
                        // The scope is stored before suspending so that the label 1 path can read
                        // it back from subject.
                        subject = scope
                        label = 1
                        // If proceed suspends, the label 1 path later casts the resumed result to
                        // ResponseContainer, which throws if the result is any other type.
                        r = scope.proceed(this)
                        if (r == CoroutineMarkers.COROUTINE_SUSPENDED) return r
                    } else {
                        ResultChecks.throwIfFailed(r)
                    }
                    (r as ResponseContainer)
                } catch (cause: Throwable) {
                    // look up the receive-failure handlers of the client's monitor before rethrowing
                    val monitor = (extra as ClientHandle).monitor
                    (scope.context as ClientCall).response()
                    val definition = ClientEvents.receiveFailed
                    CommonHelpers.keep((monitor.handlers as HandlerMap).get(definition))
                    throw cause
                }
                return Unit
            }

            // Holds the Boolean state at true for as long as the press lasts. It sets the state to
            // false once awaitRelease returns, whether that happens at once or after a resume.
            1 -> {
                val state = extra as MutableState<Boolean>
                if (label == 0) {
                    ResultChecks.throwIfFailed(r)
                    val pressScope = subject as PressScope
                    state.value = true
                    // The press scope is not needed after resuming, so subject is cleared instead
                    // of being kept alive across the suspension.
                    subject = null
                    label = 1
                    if ((pressScope as PressScopeImpl).awaitRelease(this) == CoroutineMarkers.COROUTINE_SUSPENDED) return CoroutineMarkers.COROUTINE_SUSPENDED
                } else {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ResultChecks.throwIfFailed(r)
                }
                state.value = false
                return Unit
            }

            2 -> {
                if (label == 0) {
                    ResultChecks.throwIfFailed(r)
                    val collector = subject as FlowSink
                    val values = extra as Array<StateValue>

                    // Picks the first value that differs from the fallback. For [fallback, a, b]
                    // it emits a; for an empty array, or one holding only fallback, it emits
                    // fallback.
                    val value = values.firstOrNull { it != StateDefaults.fallback } ?: StateDefaults.fallback

                    // Label is set before emit so that a resume lands in the else branch, which
                    // only checks the result.
                    label = 1
                    if (collector.emit(value, this) == CoroutineMarkers.COROUTINE_SUSPENDED) return CoroutineMarkers.COROUTINE_SUSPENDED
                } else {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ResultChecks.throwIfFailed(r)
                }
                return Unit
            }

            // Hands the holder's current value to the handler and waits for it to finish; the
            // value is read once, before suspending.
            3 -> {
                if (label == 0) {
                    ResultChecks.throwIfFailed(r)
                    val value = (subject as EventHolder).value
                    val handler = extra as SuspendHandler
                    label = 1
                    if (handler.invoke(value, this) == CoroutineMarkers.COROUTINE_SUSPENDED) return CoroutineMarkers.COROUTINE_SUSPENDED
                } else {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ResultChecks.throwIfFailed(r)
                }
                return Unit
            }

            4 -> {
                if (label == 0) {
                    ResultChecks.throwIfFailed(r)
                    val body = subject as List<*>
                    // For a list of 3 editions, this logs the prefix combined with the count 3 by
                    // CommonHelpers.withCount.
                    AppLog.instance.log(CommonHelpers.withCount(body.size, "Source of truth | writing editions "))
                    val store = extra as EditionsSourceOfTruth
                    subject = null
                    label = 1

                    // Runs the write task against the store's database and suspends until it
                    // finishes; the two flags are passed to DatabaseTasks.runSuspending as given.
                    if (DatabaseTasks.runSuspending(
                            store.database,
                            false,
                            true,
                            EditionsWriteTask(
                                18,
                                store,
                                body
                            ),
                            this
                        ) == CoroutineMarkers.COROUTINE_SUSPENDED
                    ) return CoroutineMarkers.COROUTINE_SUSPENDED
                } else {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ResultChecks.throwIfFailed(r)
                }
                return Unit
            }

            // Sets a default Accept header and turns a raw request body into outgoing content. It
            // proceeds with that content only when the conversion produced something that reports
            // a content type.
            5 -> {
                if (label == 0) {
                    ResultChecks.throwIfFailed(r)
                    val scope = subject as PipelineScope
                    val body = extra
                    val request = (scope.context as RequestBuilder)
                    val headerNames = HeaderNames.all

                    if (request.headers.get("Accept") == null) {
                        request.headers.append("Accept", "*/*")
                    }
                    val contentType = MessageExtensions.contentType(scope.context as MessageBuilder)
                    // A String on a message with no content type becomes plain text, while other
                    // bodies keep whatever type was found, which may be null. Any other body type
                    // yields null, and the request then goes on unchanged.
                    val content = when (body) {
                        is String -> TextBody(body, contentType ?: TextMediaTypes.plain)
                        is ByteArray -> ByteArrayBody(contentType, body)
                        is ByteReadChannel -> ChannelBody(scope, contentType, body)
                        is OutgoingBody -> body
                        is InputStream -> ChannelBody(request, contentType, body)
                        else -> null
                    }

                    // When content is null or reports no type, nothing is proceeded with and the
                    // stage returns Unit at once.
                    if (content?.contentType() != null) {
                        // The header is removed here because the type now travels with the content
                        // object.
                        request.headers.remove("Content-Type")
                        // Body is non-null here because content is only non-null for one of the
                        // matched body types.
                        DefaultTransforms.logger.log("Transformed with default transformers request body for ${request.url} from ${body!!::class}")
                        subject = null
                        label = 1
                        if (scope.proceedWith(content, this) == CoroutineMarkers.COROUTINE_SUSPENDED) return CoroutineMarkers.COROUTINE_SUSPENDED
                    }
                } else {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ResultChecks.throwIfFailed(r)
                }
                return Unit
            }

            // Adapts a response whose body is a byte channel into an input stream when the
            // requested type is InputStream. For any other body or type it returns Unit without
            // proceeding.
            6 -> {
                if (label == 0) {
                    ResultChecks.throwIfFailed(r)
                    val context = subject as PipelineScope
                    val container = extra as ResponseContainer
                    val typeInfo = container.typeInfo
                    val payload = container.body
                    if (payload !is ByteReadChannel) return Unit
                    if (typeInfo.type == InputStream::class) {
                        val job = (context.context as ClientCall).coroutineContext.get(JobKey.key) as JobHandle?
                        val channelStream = InputStreamAdapter(payload, 1)
                        val replacement = InputStreamAdapter(channelStream, 0)
                        // The new container keeps the original type info, so later stages still
                        // see InputStream as the requested type.
                        val newState = ResponseContainer(typeInfo, replacement)
                        subject = null
                        label = 1
                        if (context.proceedWith(newState, this) == CoroutineMarkers.COROUTINE_SUSPENDED) return CoroutineMarkers.COROUTINE_SUSPENDED
                    }
                } else {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ResultChecks.throwIfFailed(r)
                }
                return Unit
            }

            // Calls the captured two-argument suspend block with the pipeline's context and waits
            // for it to finish.
            7 -> {
                if (label == 0) {
                    ResultChecks.throwIfFailed(r)
                    val scope = subject as PipelineScope
                    val block = extra as Function2<Any?, Any?, Any?>
                    val context = scope.context
                    label = 1
                    if (block.invoke(
                            context,
                            this
                        ) == CoroutineMarkers.COROUTINE_SUSPENDED
                    ) return CoroutineMarkers.COROUTINE_SUSPENDED
                } else {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ResultChecks.throwIfFailed(r)
                }
                return Unit
            }

            // Runs a transform over the current request content and proceeds with the result when
            // it returns new content. Label 1 resumes after the transform, and label 2 resumes
            // after proceedWith.
            8 -> {

                val scope: PipelineScope
                if (label == 0) {
                    ResultChecks.throwIfFailed(r)
                    scope = subject as PipelineScope
                    val transform = extra as Function5<Any?, Any?, Any?, Any?, Any?, Any?>
                    val builder = TransformContext()
                    val requestContext = scope.context
                    val content = scope.currentSubject()
                    // BodyType is null when the request attributes hold no body type entry.
                    val bodyType = (scope.context as RequestBuilder).attributes.getOrNull(RequestAttributeKeys.bodyType) as TypeDescriptor?
                    subject = scope
                    label = 1
                    r = transform.invoke(
                        builder,
                        requestContext,
                        content,
                        bodyType,
                        this
                    )
                    if (r == CoroutineMarkers.COROUTINE_SUSPENDED) return r
                } else if (label == 1) {
                    scope = subject as PipelineScope
                    ResultChecks.throwIfFailed(r)
                } else if (label == 2) {
                    // Resumed after proceedWith: all that remains is to report a failure, if there
                    // is one.
                    ResultChecks.throwIfFailed(r)
                    return Unit
                } else {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }

                // A null result means the transform left the content alone, so the pipeline is not
                // advanced here.
                val newContent = r as OutgoingBody?
                if (newContent != null) {
                    subject = null
                    label = 2
                    if (scope.proceedWith(newContent, this) == CoroutineMarkers.COROUTINE_SUSPENDED) return CoroutineMarkers.COROUTINE_SUSPENDED
                }
                return Unit
            }

            // Works like case 3: the holder's value is passed to the suspend handler, and the
            // stage waits for it.
            9 -> {
                if (label == 0) {
                    ResultChecks.throwIfFailed(r)
                    val value = (subject as EventHolder).value
                    val handler = extra as SuspendHandler
                    label = 1
                    if (handler.invoke(value, this) == CoroutineMarkers.COROUTINE_SUSPENDED) return CoroutineMarkers.COROUTINE_SUSPENDED
                } else {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ResultChecks.throwIfFailed(r)
                }
                return Unit
            }

            // Has the same shape as case 1 but reports the pressed state through a callback: true
            // on press, false after release.
            10 -> {
                val onPressing = extra as Function1<Boolean, Unit>
                if (label == 0) {
                    ResultChecks.throwIfFailed(r)
                    val pressScope = subject as PressScope
                    onPressing.invoke(true)
                    subject = null

                    label = 1

                    if ((pressScope as PressScopeImpl).awaitRelease(this) == CoroutineMarkers.COROUTINE_SUSPENDED) return CoroutineMarkers.COROUTINE_SUSPENDED
                } else {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ResultChecks.throwIfFailed(r)
                }
                onPressing.invoke(false)
                return Unit
            }

            // Sets the float state to 0.96 for the length of the press and back to 1 once the
            // press is released.
            11 -> {
                val floatState = extra as MutableFloatState
                if (label == 0) {
                    ResultChecks.throwIfFailed(r)
                    val pressScope = subject as PressScope
                    floatState.floatValue = 0.96F
                    subject = null
                    label = 1
                    if ((pressScope as PressScopeImpl).awaitRelease(this) == CoroutineMarkers.COROUTINE_SUSPENDED) return CoroutineMarkers.COROUTINE_SUSPENDED
                } else {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ResultChecks.throwIfFailed(r)
                }
                floatState.floatValue = 1F
                return Unit
            }

            // Runs a CompletionBlock built from the stream scope and channel in the
            // NonCancellableJob context, and waits for withContext to return.
            12 -> {
                if (label == 0) {
                    ResultChecks.throwIfFailed(r)
                    val scope = NonCancellableJob.instance
                    val block = CompletionBlock(3, subject as StreamScope, extra as ChannelRef<*>, null)
                    label = 1
                    if (CoroutineBuilders.withContext(
                            scope,
                            block,
                            this
                        ) == CoroutineMarkers.COROUTINE_SUSPENDED
                    ) return CoroutineMarkers.COROUTINE_SUSPENDED
                } else {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ResultChecks.throwIfFailed(r)
                }
                return Unit
            }

            // Wraps the error in a FailureEvent, passes it to the holder's callback, and waits for
            // the callback to finish.
            13 -> {
                if (label == 0) {
                    ResultChecks.throwIfFailed(r)
                    val error = subject as Throwable
                    val callback = (extra as CallbackHolder).callback as e1_2
                    label = 1
                    if (callback.invoke(
                            FailureEvent(error),
                            this
                        ) == CoroutineMarkers.COROUTINE_SUSPENDED
                    ) return CoroutineMarkers.COROUTINE_SUSPENDED
                } else {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ResultChecks.throwIfFailed(r)
                }
                return Unit
            }

            // Drains a receive source into the collector; label 1 resumes after hasNext, and label
            // 2 resumes after emitValue. The collector is finished on a closed marker, on a normal
            // end, and when any step throws.
            14 -> {
                val collector = extra as StreamCollector<Any?>
                if (label == 0) {
                    ResultChecks.throwIfFailed(r)
                } else if (label != 1 && label != 2) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                try {
                    val iterator: ReceiveIterator<Any?>
                    if (label == 0) {
                        // A fresh run asks the source for its iterator, while a resumed run finds
                        // the iterator saved in subject.
                        iterator = (subject as ReceiveSource<Any?>).iterator()
                    } else {
                        iterator = subject as ReceiveIterator<Any?>
                        ResultChecks.throwIfFailed(r)
                    }
                    // after resuming from hasNext() the result already holds its answer
                    if (label != 1) {
                        subject = iterator
                        label = 1
                        r = iterator.hasNext(this)
                        if (r == CoroutineMarkers.COROUTINE_SUSPENDED) return r
                    }
                    // Each pass takes one element, emits it, and asks hasNext again; a false
                    // answer ends the loop without a closed marker.
                    while (((r as Boolean))) {
                        val next = iterator.next()
                        // The CLOSED marker ends the drain early, even if the iterator could still
                        // report elements.
                        if (next === StreamCollector.CLOSED) {
                            StreamCollector.finish(collector)
                            break
                        }
                        // The iterator is saved before each suspension so that the label 2 resume
                        // can continue from the same position.
                        subject = iterator
                        this.label = 2

                        if (collector.emitValue(next, this) == CoroutineMarkers.COROUTINE_SUSPENDED) return CoroutineMarkers.COROUTINE_SUSPENDED
                        subject = iterator
                        this.label = 1
                        r = iterator.hasNext(this)
                        if (r == CoroutineMarkers.COROUTINE_SUSPENDED) return CoroutineMarkers.COROUTINE_SUSPENDED
                    }
                } catch (e: Throwable) {
                    StreamCollector.finish(collector)
                    throw e
                }
                StreamCollector.finish(collector)
                return Unit
            }

            // Swaps sessions by cancelling the original session's job and returning the
            // replacement directly, without suspending. A resume at label 1 returns the session
            // saved in subject.
            15 -> {
                if (label == 0) {
                    ResultChecks.throwIfFailed(r)
                    val original = subject as SessionHandle
                    val replacement = extra as SessionHandle
                    // The replacement is stored so that a resume at label 1 returns it.
                    subject = replacement

                    label = 1
                    (original.scopeHolder.job as JobImpl).cancel(null)
                    return replacement
                }
                if (label != 1) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                val previous = subject as SessionHandle
                ResultChecks.throwIfFailed(r)
                return previous
            }

            else -> {
                // Cases above 15 send an ItemAction for the captured item to the screen model's
                // actions channel, waiting if send suspends.
                if (label == 0) {
                    ResultChecks.throwIfFailed(r)
                    val actions = (subject as ScreenModel).actions
                    val action = ItemAction(extra as ItemData)
                    label = 1
                    if (actions.send(action, this) == CoroutineMarkers.COROUTINE_SUSPENDED) return CoroutineMarkers.COROUTINE_SUSPENDED
                } else {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ResultChecks.throwIfFailed(r)
                }
                return Unit
            }
        }
    }

    /**
     * Creates a fresh stage for each call and starts it. Cases 0, 1, 7, 8, 10 and 11 take subject
     * from p1 and keep the receiver's extra, and cases 4, 13 and 14 take subject from p2. Cases 2,
     * 5, 6 and 15 take subject and extra from p1 and p2. All others, including 3 and 9, copy both
     * from the receiver and ignore p1 and p2.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // P3 is the caller's continuation and becomes the new stage's completion.
        val completion = p3 as CoroutineContinuation?
        val stage: RequestPipelineStage
        when (caseIndex) {
            0, 1, 7, 8, 10, 11 -> {
                stage = RequestPipelineStage(extra, completion, caseIndex)
                stage.subject = p1
            }

            4, 13, 14 -> {
                stage = RequestPipelineStage(extra, completion, caseIndex)
                stage.subject = p2
            }

            2, 5, 6, 15 -> {
                stage = RequestPipelineStage(3, caseIndex, completion)
                stage.subject = p1
                stage.extra = p2
            }

            else -> stage = RequestPipelineStage(caseIndex, subject, extra, completion)
        }

        // Starting with Unit at label 0 runs the body until it first suspends or finishes, and
        // that result goes back to the caller.
        return stage.invokeSuspend(Unit)
    }

    /**
     * Resume point of the state machine: 0 before the first run, then the label of the call being
     * awaited.
     */
    var label: Int = 0

    /**
     * First input of the body; cases overwrite it with the state they need after a suspension, or
     * clear it to null when nothing is needed.
     */
    var subject: Any? = null

    /**
     * Second input, usually a value captured when the lambda was created and copied into each new
     * stage.
     */
    var extra: Any? = null
}
