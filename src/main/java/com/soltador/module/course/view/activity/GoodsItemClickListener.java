/*
 * Handles taps on recommended goods: type-0 goods replace the goods shown in the activity by
 * setting its goodsId, which reloads that screen, while other types route to their own detail page
 * with their id and type.
 */
package com.soltador.module.course.view.activity;

import com.soltador.lib.coremodel.data.bean.GoodsInfo;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

import app.util.AppRouter;

import kotlin.Unit;

public final class GoodsItemClickListener extends Lambda implements Function2 {

    /**
     * The position arrives boxed as a Number and is unboxed; the typed overload ignores it.
     */
    public Object invoke(Object position, Object entity) {
        this.invoke(((Number) position).intValue(), (GoodsInfo) entity);
        return Unit.INSTANCE;
    }

    public final void invoke(int position, GoodsInfo entity) {
        // 类型为0时在当前页切换商品，否则跳转对应详情页
        if (entity.getGoodsType() == 0) {
            activity.getCourseDetailViewModel().getGoodsId().setValue(entity.getGoodsId());
        } else {
            AppRouter.goGoodsDetail(AppRouter.INSTANCE, activity,
                    entity.getGoodsId(), entity.getGoodsType(), false, 8, null);
        }

    }

    public final CourseGraphicDetailsActivity activity;

    public GoodsItemClickListener(CourseGraphicDetailsActivity activity) {
        // Arity two matches Function2's position-and-item arguments.
        super(2);
        this.activity = activity;
    }
}
