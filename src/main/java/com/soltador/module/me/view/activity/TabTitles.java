/*
 * Supplies the five order tab titles to the lazy tabTitles in MyOrderActivity.
 */
package com.soltador.module.me.view.activity;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import kotlin.collections.CollectionsKt;

public final class TabTitles extends Lambda<List<? extends String>> implements Function0<List<? extends String>> {
    public static final TabTitles INSTANCE = new TabTitles();

    public TabTitles() {
        super(0);
    }

    @Override
    public final List<String> invoke() {
        // Each call builds a new list, the lazy wrapper keeps the first one, and the title order
        // matches the pager pages.
        return CollectionsKt.listOf(new String[]{"全部", "未支付", "已完成", "已取消", "待评价"});
    }
}
