package com.soltador.module.me.view.activity;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import t7.k_2;

public final class TabTitles extends Lambda<List<? extends String>> implements Function0<List<? extends String>> {
    public static final TabTitles INSTANCE = new TabTitles();

    public TabTitles() {
        super(0);
    }

    @Override
    public final List<String> invoke() {
        // Five titles, one per page position in MyOrderActivity; reordering them mislabels the
        // tabs.
        return k_2.j(new String[]{"全部", "未支付", "已完成", "已取消", "待评价"});
    }
}
