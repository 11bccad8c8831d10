/*
 * Builds the shopping cart list. For each row it picks one of six cell layouts from the item's
 * shelve flag, online flag, goods count and coupon number, then binds the row through the matching
 * holder class. It also keeps a map of chosen cart items keyed by goods and spec id. addCartItem
 * and removeCartItem edit that map, and isItemSelected reads it unless selectMode turns every row
 * on or off. getItemViewType and createItemViewHolder must stay in step, because each type number
 * picks the holder class that bindItem then detects with instanceof.
 */
package app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltador.lib.coremodel.data.bean.CartDiscountInfo;
import com.soltador.lib.coremodel.data.bean.ShoppingCartInfo;
import com.soltador.module.shopping.cart.R;

import adapter.BaseListAdapter;
import app.aftersale.EditableCartItemHolder;
import app.aftersale.CartItemHolder;
import app.aftersale.OfflineCartItemHolder;
import app.aftersale.OnlineNormalViewHolder;
import app.aftersale.SimpleCartItemHolder;
import app.aftersale.SoldOutViewHolder;
import app.city.BaseHolder;

import java.util.HashMap;

public final class ShoppingCartAdapter extends BaseListAdapter<ShoppingCartInfo, RecyclerView.ViewHolder> {
    /**
     * Uses the length-prefixed key built in addCartItem. A second item with the same goods and
     * spec id replaces the first, so the map holds one entry per goods/spec pair.
     */
    public HashMap<String, ShoppingCartInfo> cartItems = new HashMap<>();
    /**
     * Read only by isItemSelected; the values 1 and 2 override the map for every row.
     */
    public int selectMode;
    public int displayMode;

    public ShoppingCartAdapter(Context context, AdapterView.OnItemClickListener listener) {
        super(context, listener);

    }

    /**
     * Empties the map; rows show the change only when they are rebound.
     */
    public final void clearCartItems() {
        this.cartItems.clear();
    }

    public final void addCartItem(ShoppingCartInfo data) {
        // Items are keyed by goods id followed by spec id
        String goodsId = data != null ? data.getGoodsId() : null;
        if (goodsId == null) {
            goodsId = "";
        }
        String specId = data != null ? data.getSpecId() : null;
        if (specId == null) {
            specId = "";
        }
        // Missing ids count as empty text. Goods "12" with spec "3" gives key "2:123", and goods
        // "12" with no spec gives "2:12".
        String key = goodsId.length() + ":" + goodsId + specId;
        // A null item is not stored, and the key "0:" computed for it is dropped.
        if (data != null) {
            cartItems.put(key, data);
        }
    }

    public final void removeCartItem(ShoppingCartInfo data) {
        String goodsId = data != null ? data.getGoodsId() : null;
        if (goodsId == null) {
            goodsId = "";
        }
        String specId = data != null ? data.getSpecId() : null;
        if (specId == null) {
            specId = "";
        }
        // Must build the key exactly as addCartItem does, or stored entries would never be found.
        // Removing a key that is absent leaves the map unchanged.
        String key = goodsId.length() + ":" + goodsId + specId;
        this.cartItems.remove(key);
    }

    /**
     * Counts distinct goods/spec keys, not quantities.
     */
    public final int getCartCount() {
        return cartItems.size();
    }

    /**
     * Returns the live map itself, not a copy, so changes made by a caller change the adapter's
     * selection.
     */
    public final HashMap<String, ShoppingCartInfo> getCartItems() {
        return this.cartItems;
    }

    // The names the cart page calls these by.
    public final HashMap<String, ShoppingCartInfo> getSelectedItems() {
        return getCartItems();
    }

    public final int getSelectCount() {
        return getCartCount();
    }

    public final int getDisplayMode() {
        return this.displayMode;
    }

    // Select mode 1 marks every item, 2 none, otherwise the items in cartItems
    public final boolean isItemSelected(ShoppingCartInfo data) {
        String goodsId = data != null ? data.getGoodsId() : null;
        if (goodsId == null) {
            goodsId = "";
        }
        String specId = data != null ? data.getSpecId() : null;
        if (specId == null) {
            specId = "";
        }
        // Same key format as addCartItem; it is built even when selectMode makes the map
        // irrelevant.
        String key = goodsId.length() + ":" + goodsId + specId;
        if (this.selectMode == 1) {
            return true;
        } else {
            return this.selectMode == 2 ? false : this.cartItems.get(key) != null;
        }
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder viewHolder, ShoppingCartInfo data, int position) {
        // The instanceof chain mirrors the holder classes created in createItemViewHolder. A
        // holder of any other class is left unbound.
        if (viewHolder instanceof OnlineNormalViewHolder) {
            OnlineNormalViewHolder holder = (OnlineNormalViewHolder) viewHolder;
            holder.setItemClickListener(getItemClickListener());
            holder.bindOnlineItem(data, isItemSelected(data));
        } else if (viewHolder instanceof SimpleCartItemHolder) {
            SimpleCartItemHolder holder = (SimpleCartItemHolder) viewHolder;
            holder.setItemClickListener(getItemClickListener());
            holder.bindSimpleItem(data, isItemSelected(data));
        } else if (viewHolder instanceof CartItemHolder) {
            CartItemHolder holder = (CartItemHolder) viewHolder;
            holder.setItemClickListener(getItemClickListener());
            holder.bindItem(data, isItemSelected(data));
        } else if (viewHolder instanceof EditableCartItemHolder) {
            EditableCartItemHolder holder = (EditableCartItemHolder) viewHolder;
            holder.setItemClickListener(getItemClickListener());
            holder.bindEditableItem(data, isItemSelected(data));
        } else if (viewHolder instanceof SoldOutViewHolder) {
            // Sold-out and off-shelf rows get no selection flag.
            SoldOutViewHolder holder = (SoldOutViewHolder) viewHolder;
            holder.setItemClickListener(getItemClickListener());
            holder.bindSoldOutItem(data);
        } else if (viewHolder instanceof OfflineCartItemHolder) {
            OfflineCartItemHolder holder = (OfflineCartItemHolder) viewHolder;
            holder.setItemClickListener(getItemClickListener());
            holder.bindOfflineItem(data);
        }

    }

    public final void setSelectMode(int mode) {
        selectMode = mode;
    }

    public final void setDisplayMode(int mode) {
        this.displayMode = mode;
    }

    // View types: 3/5 and 4/6 by online flag and coupon, 7 no stock, 8 shelve flag 1
    @Override
    public int getItemViewType(int position) {
        int type = super.getItemViewType(position);
        // Only rows the base class reports with its default type are reclassified; any other type
        // it returns passes through unchanged.
        if (type == getDefaultViewType()) {
            ShoppingCartInfo item = getItem(position);
            Integer isUp = item != null ? item.getShelveFlag() : null;
            // Shelve flag 0 splits by online flag, and flag 1 gives type 8. A null item, a null
            // flag or any other value keeps the default type, which createItemViewHolder renders
            // like type 3.
            if (isUp != null && isUp == 0) {
                if (item != null && item.getOnlineFlag() == 1) {
                    // Only online-flag-1 items can reach type 7, when their goods count is exactly
                    // 0. Example: shelve 0, online 1, count 5 and coupon number "" give type 4,
                    // since TextUtils.isEmpty treats null and empty text alike.
                    boolean isVirtualStock = item != null && item.getGoodsNum() == 0;
                    if (isVirtualStock) {
                        type = 7;
                    } else {
                        CartDiscountInfo cartDiscountItem = item.getCartDiscountItem();
                        if (TextUtils.isEmpty(cartDiscountItem != null ? cartDiscountItem.getCouponNo() : null)) {
                            type = 4;
                        } else {
                            type = 6;
                        }
                    }
                } else {
                    // Items with any online flag other than 1 skip the stock check, so a zero
                    // goods count still yields type 3 or 5.
                    CartDiscountInfo cartDiscountItem = item.getCartDiscountItem();
                    if (TextUtils.isEmpty(cartDiscountItem != null ? cartDiscountItem.getCouponNo() : null)) {
                        type = 3;
                    } else {
                        type = 5;
                    }
                }
            } else if (isUp != null && isUp == 1) {
                type = 8;
            }
        }

        return type;
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        BaseHolder holder;
        // Each case pairs a type from getItemViewType with a holder class and layout. The default
        // case covers any other type, such as a row left at the default type, and reuses the
        // type-3 holder and layout.
        switch (viewType) {
            case 3: holder = new OnlineNormalViewHolder(inflateView(R.layout.rv_shopping_cart_online_normal_cell, parent));break;
            case 4: holder = new CartItemHolder(inflateView(R.layout.rv_shopping_cart_offline_normal_cell, parent));break;
            case 5: holder = new SimpleCartItemHolder(inflateView(R.layout.rv_shopping_cart_online_coupon_cell, parent));break;
            case 6: holder = new EditableCartItemHolder(inflateView(R.layout.rv_shopping_cart_offline_coupon_cell, parent));break;
            case 7: holder = new SoldOutViewHolder(inflateView(R.layout.rv_shopping_cart_sold_out_cell, parent));break;
            case 8: holder = new OfflineCartItemHolder(inflateView(R.layout.rv_shopping_cart_off_shelves_cell, parent));break;
            default: holder = new OnlineNormalViewHolder(inflateView(R.layout.rv_shopping_cart_online_normal_cell, parent));break;
        }
        return holder;
    }

    @Override
    public void bindHeader(RecyclerView.ViewHolder viewHolder, ShoppingCartInfo data, int position) {
    }

    @Override
    public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent, int viewType) {
        return null;
    }


}
