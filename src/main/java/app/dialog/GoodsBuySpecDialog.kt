/*
 * A bottom sheet for buying a goods item: it lists the specs in goodsData as labels, shows the
 * price, stock and people count of the selected spec, and keeps a quantity between one and that
 * spec's stock. goodsData is read in onCreate, so it must be set before the dialog is shown. The
 * buy button hands goodsId, spec name, spec id and quantity to the callback and closes the dialog.
 */
package app.dialog

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import app.util.ImageUtils
import app.util.PriceFormatter
import app.util.ResourceUtils
import app.util.ScreenUtil
import app.util.ToastUtils
import callback.ItemClickListener
import callback.TaskUpdateListener
import com.soltador.lib.common.R.color
import com.soltador.lib.common.R.drawable
import com.soltador.lib.common.R.id
import com.soltador.lib.common.R.layout
import com.soltador.lib.coremodel.data.bean.GoodsSpecData
import com.victor.screen.match.library.R
import kotlinx.android.synthetic.main.dlg_buy_now.*

//立即购买：选择规格和数量
class GoodsBuySpecDialog(context: Context) : BottomDialog(context), View.OnClickListener, ItemClickListener {
    var goodsData: GoodsSpecData? = null
    private var callback: TaskUpdateListener? = null
    private var selectedSpecId: String? = null
    private var selectedSpecName: String? = null

    fun setCallback(callback: TaskUpdateListener?) {
        this.callback = callback
    }

    override fun getLayoutId(): Int {
        return layout.dlg_buy_now
    }

    override fun adjustLayoutParams(params: WindowManager.LayoutParams?) {
        super.adjustLayoutParams(params)
        // The sheet is 60% of the screen height, e.g. a 2000 px screen gives 1200 px.
        params?.height = (ScreenUtil.getScreenHeight(context) * 0.6).toInt()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViews()
        ImageUtils.getLazyInstance().loadUrl(context, mIvPoster as ImageView?, goodsData?.coverUrl)
    }

    private fun initViews() {
        mIvClose.setOnClickListener(this)
        mIvSub.setOnClickListener(this)
        mIvAdd.setOnClickListener(this)
        mTvBuyNow.setOnClickListener(this)
        mFlLabel.setCheckedBackgroundResId(drawable.shape_border_eb4f3a_radius_26)
        mFlLabel.setNormalBackgroundResId(drawable.border_777777_radius_26)
        mFlLabel.setCheckedTextColor(ResourceUtils.getColor(color.color_EB4F3A))
        mFlLabel.setNormalTextColor(ResourceUtils.getColor(color.color_777777))
        mFlLabel.setMOnLabelClickListener(this)
        val inflater = LayoutInflater.from(context)
        val labels: MutableList<TextView> = ArrayList()
        mFlLabel.removeAllViews()
        // Null goods or a null spec list count as zero specs: no labels are built, firstIndex
        // stays -1 and nothing is selected.
        val specCount = goodsData?.specList?.size ?: 0
        var firstIndex = -1
        // The chosen spec, else the first one in stock, is preselected; sold-out specs are grey.
        for (i in 0 until specCount) {
            val spec = goodsData?.specList?.get(i)
            val tv = inflater.inflate(layout.fl_spec_item_cell, null) as TextView
            tv.text = spec?.specName
            if ((spec?.goodsNum ?: 0) > 0) {
                // The tag records whether the spec is in stock.
                tv.tag = true
                tv.setBackgroundResource(drawable.border_777777_radius_26)
                tv.setTextColor(ResourceUtils.getColor(color.color_777777))
                val chosen = goodsData?.chosenSpecId
                // With no chosen id the first in-stock spec wins; with a chosen id only an
                // in-stock spec with that id matches. Example: specs A (0 left), B (5), C (3) and
                // no chosen id give firstIndex 1. A chosen id that is sold out or absent leaves
                // nothing selected.
                if ((TextUtils.isEmpty(chosen) && firstIndex < 0) || (!TextUtils.isEmpty(chosen) && TextUtils.equals(chosen, spec?.specId))) {
                    firstIndex = i
                    selectedSpecName = spec?.specName
                }
            } else {
                tv.tag = false
                tv.setBackgroundResource(drawable.shape_f5f5f5_radius_26)
                tv.setTextColor(ResourceUtils.getColor(color.color_999999))
            }
            labels.add(tv)
        }
        mFlLabel.setItems(labels)
        mFlLabel.setCheckPosition(firstIndex)
        if (firstIndex >= 0) {
            // Nothing is shown for price or stock until a spec is selected.
            selectSpec(firstIndex)
        }
    }

    override fun onItemClick(s: String?, position: Int) {
        // Sold-out specs can't be picked; another spec starts again at one.
        if ((goodsData?.specList?.get(position)?.goodsNum ?: 0) == 0) {
            return
        }
        // The spec name must be set before selectSpec, which prints it.
        selectedSpecName = s
        mTvInputCount.text = "1"
        selectSpec(position)
    }

    private fun selectSpec(position: Int) {
        val spec = goodsData?.specList?.get(position)
        selectedSpecId = spec?.specId
        // The sale price is divided by 100, e.g. 1990 is shown as 19.9; a null price shows 0.
        mTvAmount.text = PriceFormatter.format((spec?.salePrice ?: 0) / 100.0, ResourceUtils.getDimensionOffset(R.dimen.dp_28))
        mTvRemainCount.text = "剩余${spec?.goodsNum ?: 0}份"
        mTvCurrentSpec.text = "可参与人 ${spec?.peopleNum}人"
        mTvSelectedSpec.text = if (TextUtils.isEmpty(selectedSpecName)) "" else "已选 $selectedSpecName"
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            id.mIvClose -> dismiss()
            id.mIvSub -> {
                // The count is parsed from the displayed text, and subtracting stops at 1.
                val number = mTvInputCount.text.toString().toInt()
                if (number > 1) {
                    mTvInputCount.text = (number - 1).toString()
                }
            }
            id.mIvAdd -> {
                val position = mFlLabel.checkPosition
                // The limit comes from the label row's checked position; with none checked the
                // stock is 0, so every add only shows the toast. Example: stock 3 and count 3
                // block the add.
                val stock = if (position < 0) 0 else goodsData?.specList?.get(position)?.goodsNum ?: 0
                val number = mTvInputCount.text.toString().toInt()
                if (number >= stock) {
                    ToastUtils.showToast("该课程不能购买更多")
                    return
                }
                mTvInputCount.text = (number + 1).toString()
            }
            id.mTvBuyNow -> {
                // Goods without specs can be bought with a null spec id and name; with specs, a
                // selection is required.
                if ((goodsData?.specList?.size ?: 0) > 0 && TextUtils.isEmpty(selectedSpecId)) {
                    ToastUtils.showToast("请选择规格")
                    return
                }
                callback?.onTaskUpdate(goodsData?.goodsId, selectedSpecName, selectedSpecId, mTvInputCount.text.toString().toInt())
                // The dialog closes even when no callback is set.
                dismiss()
            }
        }
    }
}
