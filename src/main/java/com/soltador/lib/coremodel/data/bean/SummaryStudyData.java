/*
 * Carries two long counters, one for today and one overall, each with a plain getter and setter;
 * both read 0 until set, and nothing here adds one into the other.
 */
package com.soltador.lib.coremodel.data.bean;

public final class SummaryStudyData {
    private long todayAccumulated;
    private long totalAccumulated;

    public final long getTodayAccumulated() {
        return this.todayAccumulated;
    }

    public final long getTotalAccumulated() {
        return this.totalAccumulated;
    }

    public final void setTodayAccumulated(long todayAccumulated) {
        this.todayAccumulated = todayAccumulated;
    }

    public final void setTotalAccumulated(long totalAccumulated) {
        this.totalAccumulated = totalAccumulated;
    }
}
