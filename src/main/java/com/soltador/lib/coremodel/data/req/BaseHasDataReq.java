package com.soltador.lib.coremodel.data.req;

/**
 * An envelope whose data the caller expects to be present.
 */
public class BaseHasDataReq<T> extends BaseReq<T> {
}
