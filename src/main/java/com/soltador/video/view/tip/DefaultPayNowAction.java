package com.soltador.video.view.tip;

import d8.a_2;

import e8.n_2;

import s7.t_2;

/**
 * Stateless no-op used as TipView's default pay-now action; one shared INSTANCE serves every view.
 */
public final class DefaultPayNowAction extends n_2 implements a_2<t_2> {

    public static final DefaultPayNowAction INSTANCE = new DefaultPayNowAction();

    @Override
    public t_2 invoke() {
        invokeAction();
        return t_2.a;
    }

    public DefaultPayNowAction() {
        super(0);
    }

    public final void invokeAction() {

    }
}
