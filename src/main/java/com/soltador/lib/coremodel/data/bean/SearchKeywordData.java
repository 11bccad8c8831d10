/*
 * Bundles two ListData pages, one of GoodsInfo and one of LecturerInfo, held by reference and
 * returned as set. Either can be null on its own, since neither setter touches the other field.
 */
package com.soltador.lib.coremodel.data.bean;

public final class SearchKeywordData {

    private ListData<GoodsInfo> goodsInfoVoPageVo;

    private ListData<LecturerInfo> lecturerVoPageVo;

    public final ListData<GoodsInfo> getGoodsInfoVoPageVo() {
        return this.goodsInfoVoPageVo;
    }

    public final ListData<LecturerInfo> getLecturerVoPageVo() {
        return this.lecturerVoPageVo;
    }

    public final void setGoodsInfoVoPageVo(ListData<GoodsInfo> goodsInfoVoPageVo) {
        this.goodsInfoVoPageVo = goodsInfoVoPageVo;
    }

    public final void setLecturerVoPageVo(ListData<LecturerInfo> lecturerVoPageVo) {
        this.lecturerVoPageVo = lecturerVoPageVo;
    }
}
