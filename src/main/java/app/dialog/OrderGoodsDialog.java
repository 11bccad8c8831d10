/*
 * Bottom sheet listing an order's goods. Callers set goods, selectMode and listener before show,
 * because onCreate runs on the first show and fills the list once from goods. A row click in
 * select mode hands the item to the listener and closes. Outside select mode it opens the course
 * for that item instead. The close icon only dismisses.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.soltador.lib.common.R;
import com.soltador.lib.common.view.widget.LMRecyclerView;
import com.soltador.lib.coremodel.data.bean.SubOrderInfo;

import java.util.List;

import adapter.SubOrderListAdapter;
import app.util.AppRouter;
import app.util.ScreenUtil;
import callback.SubOrderListener;

public final class OrderGoodsDialog extends BottomDialog implements View.OnClickListener, AdapterView.OnItemClickListener {

    public SubOrderListAdapter adapter;
    public List<? extends SubOrderInfo> goods;
    public boolean selectMode;
    public SubOrderListener listener;

    public OrderGoodsDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dlg_order_goods;
    }

    @Override
    public void adjustLayoutParams(WindowManager.LayoutParams layoutParams) {
        super.adjustLayoutParams(layoutParams);
        if (layoutParams != null) {
            // Keeps BottomDialog's full width and sets the height to 72% of screen height,
            // truncated; for example, 2000 px gives 1440.
            layoutParams.height = (int) (ScreenUtil.getScreenHeight(getContext()) * 0.72);
        }
    }

    /**
     * Replaces the adapter contents with goods and redraws; does nothing before initViews has
     * created the adapter.
     */
    public final void refreshGoods() {
        if (adapter != null) {
            adapter.clear();
        }
        if (adapter != null) {
            adapter.addAll(goods);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public final void initViews() {
        adapter = new SubOrderListAdapter(getContext(), this);
        ((LMRecyclerView) findViewById(R.id.mRvOrderGoods)).setAdapter(adapter);
        ((ImageView) findViewById(R.id.mIvClose)).setOnClickListener(this);
    }

    public final void setListener(@Nullable SubOrderListener listener) {
        this.listener = listener;
    }

    public final void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
    }

    public final void setGoods(@Nullable List<? extends SubOrderInfo> goods) {
        this.goods = goods;
    }

    @Override
    public void onClick(@Nullable View view) {
        // A null view yields null, which fails the id check, so the click is ignored.
        Integer valueOf = view != null ? Integer.valueOf(view.getId()) : null;
        int mIvClose = R.id.mIvClose;
        if (valueOf != null && valueOf.intValue() == mIvClose) {
            dismiss();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        initViews();
        // Runs after initViews so the adapter exists. Goods set after this point appear only when
        // refreshGoods is called again.
        refreshGoods();
    }

    @Override
    public void onItemClick(@Nullable AdapterView<?> adapterView, @Nullable View view, int position, long id) {
        // The item is null when there is no adapter. The listener then receives null, and
        // navigation gets a null goods id and mode 0.
        SubOrderInfo item = adapter != null ? (SubOrderInfo) adapter.getItem(position) : null;
        if (selectMode) {
            if (listener != null) {
                listener.onSubOrderSelected(item);
            }
            // Dismisses even when no listener is set.
            dismiss();
        } else {
            // mask 8 leaves the boolean argument at its default value
            AppRouter.navigateToCourse$default(AppRouter.INSTANCE, getOwnerActivity(), item != null ? item.getGoodsId() : null, item != null ? item.getGoodsMode() : 0, false, 8, null);
        }
    }
}
