package com.soltador.lib.coremodel.data.req;

import com.soltador.lib.coremodel.data.bean.OrderDetailData;

/**
 * The envelope of an order's detail.
 */
public final class OrderDetailReq extends BaseReq<OrderDetailData> {
}
