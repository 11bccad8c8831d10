/*
 * Holds four comment counts as ints that start at 0 and are set independently, so nothing keeps
 * evaluateNum equal to the sum of goodEvaluateNum, medEvaluateNum and negEvaluateNum; values 10,
 * 6, 2, 1 are accepted as they are.
 */
package com.soltador.lib.coremodel.data.bean;

public final class CommentNumData {
    private int evaluateNum;
    private int goodEvaluateNum;
    private int medEvaluateNum;
    private int negEvaluateNum;

    public final int getEvaluateNum() {
        return this.evaluateNum;
    }

    public final int getGoodEvaluateNum() {
        return this.goodEvaluateNum;
    }

    public final int getMedEvaluateNum() {
        return this.medEvaluateNum;
    }

    public final int getNegEvaluateNum() {
        return this.negEvaluateNum;
    }

    public final void setEvaluateNum(int evaluateNum) {
        this.evaluateNum = evaluateNum;
    }

    public final void setGoodEvaluateNum(int goodEvaluateNum) {
        this.goodEvaluateNum = goodEvaluateNum;
    }

    public final void setMedEvaluateNum(int medEvaluateNum) {
        this.medEvaluateNum = medEvaluateNum;
    }

    public final void setNegEvaluateNum(int negEvaluateNum) {
        this.negEvaluateNum = negEvaluateNum;
    }
}
