package com.soltador.lib.coremodel.data.req;

import com.soltador.lib.coremodel.data.bean.GoodsSpecData;

/**
 * The envelope of a goods' specifications.
 */
public final class GoodsSpecReq extends BaseReq<GoodsSpecData> {
}
