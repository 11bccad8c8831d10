/*
 * Returns the outcome of an apply request, a boolean result and a list of material goods details,
 * both passed through as stored.
 */
package com.soltador.lib.coremodel.data.bean;

import java.util.List;

public final class LiveTraineeApplyData {
    /**
     * Null until set; the getter returns this same list, not a copy.
     */
    private List<MaterialGoodsDetailInfo> materialGoodsDetail;
    private boolean result;

    public final List<MaterialGoodsDetailInfo> getMaterialGoodsDetail() {
        return this.materialGoodsDetail;
    }

    public final boolean getResult() {
        return this.result;
    }

    public final void setMaterialGoodsDetail(List<MaterialGoodsDetailInfo> materialGoodsDetail) {
        this.materialGoodsDetail = materialGoodsDetail;
    }

    public final void setResult(boolean result) {
        this.result = result;
    }
}
