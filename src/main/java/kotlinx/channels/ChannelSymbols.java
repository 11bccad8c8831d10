/*
 * Declares shared Symbol sentinels, one for each named outcome: an empty result, a successful or
 * failed offer, a failed poll or enqueue, and an invoked close handler.
 */
package kotlinx.channels;

import kotlinx.coroutines.internal.Symbol;

public final class ChannelSymbols {

    static public final Symbol EMPTY = new Symbol("EMPTY");
    static public final Symbol OFFER_SUCCESS = new Symbol("OFFER_SUCCESS");
    static public final Symbol OFFER_FAILED = new Symbol("OFFER_FAILED");
    static public final Symbol POLL_FAILED = new Symbol("POLL_FAILED");
    static public final Symbol ENQUEUE_FAILED = new Symbol("ENQUEUE_FAILED");
    static public final Symbol ON_CLOSE_HANDLER_INVOKED = new Symbol("ON_CLOSE_HANDLER_INVOKED");
}
