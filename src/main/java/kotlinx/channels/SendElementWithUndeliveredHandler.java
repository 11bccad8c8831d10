/*
 * Extends SendElement with a callback that runs on the held value when the value is not delivered.
 * remove() runs the callback only when super.remove() returns true, and undeliveredElement passes
 * the continuation's context to the call.
 */
package kotlinx.channels;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.internal.OnUndeliveredElementKt;

public final class SendElementWithUndeliveredHandler<E> extends SendElement<E> {
    public final Function1<E, Unit> onUndeliveredElement;

    public SendElementWithUndeliveredHandler(E element, CancellableContinuation<? super Unit> cont,
                                             Function1<? super E, Unit> onUndeliveredElement) {
        super(element, cont);
        this.onUndeliveredElement = (Function1<E, Unit>) onUndeliveredElement;
    }

    @Override
    public void undeliveredElement() {
        OnUndeliveredElementKt.callUndeliveredElement(onUndeliveredElement, getPollResult(), cont.getContext());
    }

    @Override
    public boolean remove() {
        if (!super.remove()) return false;
        undeliveredElement();
        return true;
    }
}
