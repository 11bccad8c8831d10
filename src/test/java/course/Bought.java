package course;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import testing.TestApp;

/** A course bought and paid at the stand-in, and a list laid out so its rows exist. */
public final class Bought {
    final String orderNo;
    final long subOrderId;

    private Bought(String orderNo, long subOrderId) {
        this.orderNo = orderNo;
        this.subOrderId = subOrderId;
    }

    /**
     * The order body is built by concatenation; specId is left out when null, so goodsId "10005"
     * with no spec gives {"goodsId":"10005"}. Only the first entry of subOrderVos is kept.
     */
    static Bought course(String token, String goodsId, String specId) {
        String line = "{\"goodsId\":\"" + goodsId + "\"" + (specId == null ? "" : ",\"specId\":\"" + specId + "\"") + "}";
        JsonObject order = TestApp.call("POST", "cloud/user/goods/order/submit", "{\"goodsOrders\":[" + line + "]}", token)
                .getAsJsonObject("data");
        String orderNo = order.get("orderNo").getAsString();
        TestApp.backend().setOrderPaid(orderNo);
        return new Bought(orderNo, order.getAsJsonArray("subOrderVos").get(0).getAsJsonObject().get("id").getAsLong());
    }

    /**
     * Polls until the adapter holds at least n items. It then measures 1080 px wide exactly and at
     * most 20000 px tall, and lays out at the measured height; without this layout,
     * findViewHolderForAdapterPosition finds no holders.
     */
    public static RecyclerView rows(View root, int id, int n) {
        TestApp.waitUntil("rows", () -> {
            RecyclerView list = root.findViewById(id);
            return list.getAdapter() != null && list.getAdapter().getItemCount() >= n;
        });
        RecyclerView list = root.findViewById(id);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list;
    }
}
