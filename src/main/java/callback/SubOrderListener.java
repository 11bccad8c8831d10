package callback;

import com.soltador.lib.coremodel.data.bean.SubOrderInfo;

/**
 * 子订单选择监听器
 */
public interface SubOrderListener {
    /**
     * 子订单选中回调
     * @param subOrderInfo 选中的子订单信息
     */
    void onSubOrderSelected(SubOrderInfo subOrderInfo);
}
