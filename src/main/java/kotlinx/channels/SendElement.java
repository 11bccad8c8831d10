/*
 * Represents a suspended sender that holds the value to send and the cancellable continuation to
 * wake. A matching side first calls tryResumeSend, which claims the continuation and returns
 * RESUME_TOKEN, or null if it can no longer be resumed. It then calls completeResumeSend to
 * actually resume the sender. getPollResult hands over the value, and resumeSendClosed resumes the
 * sender with a failure carrying the Throwable taken from the Closed argument.
 */
package kotlinx.channels;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CancellableContinuationImplKt;
import kotlinx.coroutines.DebugKt;
import kotlinx.coroutines.DebugStringsKt;
import kotlinx.coroutines.internal.LockFreeLinkedListNode;
import kotlinx.coroutines.internal.Symbol;

public class SendElement<E> extends Send {
    public final E value;
    public final CancellableContinuation<Unit> cont;

    public SendElement(E value, CancellableContinuation<? super Unit> cont) {
        super();
        this.value = value;
        this.cont = (CancellableContinuation<Unit>) cont;
    }

    @Override
    public Symbol tryResumeSend(LockFreeLinkedListNode.PrepareOp prepareOp) {
        Object token = cont.tryResume(Unit.INSTANCE, prepareOp == null ? null : prepareOp.desc);
        // Null means the continuation was already resumed or cancelled, so this send cannot be
        // matched.
        if (token == null) return null;
        if (DebugKt.getASSERTIONS_ENABLED() && token != CancellableContinuationImplKt.RESUME_TOKEN) {
            throw new AssertionError();
        }
        // The prepare step is finished only after the continuation has been claimed.
        if (prepareOp != null) prepareOp.finishPrepare();
        return CancellableContinuationImplKt.RESUME_TOKEN;
    }

    @Override
    public String toString() {
        return DebugStringsKt.getClassSimpleName(this) + "@" +
                DebugStringsKt.getHexAddress(this) + "(" +
                getPollResult() + ")";
    }

    @Override
    public void completeResumeSend() {
        cont.completeResume(CancellableContinuationImplKt.RESUME_TOKEN);
    }

    @Override
    public E getPollResult() {
        return value;
    }

    @Override
    public void resumeSendClosed(Closed<?> closed) {
        Continuation<Unit> c = this.cont;
        Throwable t = closed.F();
        c.resumeWith(Result.constructor_impl(ResultKt.createFailure(t)));
    }
}
