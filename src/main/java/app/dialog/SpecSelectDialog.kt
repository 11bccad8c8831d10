/*
 * Shows a bottom sheet that lets the user pick one spec of a goods item and, on confirm, reports
 * its specId through ItemSelectionListener. Callers set goodsData, and optionally specId and
 * selectedSpec, before the dialog is created. onCreate builds the spec labels, checking the one
 * that matches specId, then fills the header from goods-level price and stock. Tapping a spec in
 * stock replaces those header values with the spec's own through refreshSpec and sets specId,
 * which the confirm button requires.
 */
package app.dialog

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import app.util.ImageUtils
import app.util.PriceFormatter
import app.util.ResourceUtils
import app.util.ScreenUtil
import app.util.ToastUtils
import callback.ItemClickListener
import callback.ItemSelectionListener
import com.soltador.lib.common.R
import com.soltador.lib.coremodel.data.bean.GoodsSpecData
import kotlinx.android.synthetic.main.dlg_shopping_spec_select.*

class SpecSelectDialog(context: Context) : BottomDialog(context), View.OnClickListener, ItemClickListener {
    private var goodsData: GoodsSpecData? = null
    private var listener: ItemSelectionListener? = null
    private var specId: String? = null
    private var selectedSpec: String? = null
    private var goodsNum: Int = 0

    override fun getLayoutId(): Int {
        return R.layout.dlg_shopping_spec_select
    }

    override fun adjustLayoutParams(params: WindowManager.LayoutParams?) {
        super.adjustLayoutParams(params)
        // Sets the sheet to 60% of the screen height, so a 2000 px screen gives 1200 px.
        params?.height = (0.6 * ScreenUtil.getScreenHeight(context)).toInt()
    }

    // Fills the header from the goods as a whole rather than one spec, with a smaller price size
    // (dp_20) than refreshSpec uses (dp_28); the price is in hundredths, so 2500 shows as 25.00.
    fun bindGoodsInfo() {
        ImageUtils.getLazyInstance().loadUrl(context, mIvPoster, goodsData?.coverUrl)
        mTvAmount.text = PriceFormatter.format((goodsData?.salePrice ?: 0) / 100.0, ResourceUtils.getDimensionOffset(com.victor.screen.match.library.R.dimen.dp_20))
        mTvRemainCount.text = "剩余${goodsData?.goodsNum}份"
        mTvCurrentSpec.text = "可参与人 ${goodsData?.peopleNum}人"
        // No spec has been tapped yet at this point, so selectedSpec here is the value from
        // setSelectedSpec.
        if (TextUtils.isEmpty(selectedSpec)) {
            mTvSelectedSpec.text = ""
        } else {
            mTvSelectedSpec.text = "已选 $selectedSpec"
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViews()
        bindGoodsInfo()
    }

    fun initViews() {
        mIvClose.setOnClickListener(this)
        mTvConfirm.setOnClickListener(this)
        mFlLabel.setCheckedBackgroundResId(R.drawable.shape_border_eb4f3a_radius_26)
        mFlLabel.setNormalBackgroundResId(R.drawable.border_777777_radius_26)
        mFlLabel.setCheckedTextColor(ResourceUtils.getColor(R.color.color_EB4F3A))
        mFlLabel.setNormalTextColor(ResourceUtils.getColor(R.color.color_777777))
        mFlLabel.setMOnLabelClickListener(this)
        val layoutInflater = LayoutInflater.from(context)
        val list = ArrayList<View>()
        mFlLabel.removeAllViews()
        val count = goodsData?.specList?.size ?: 0
        for (index in 0 until count) {
            val tv = layoutInflater.inflate(R.layout.fl_spec_item_cell, null) as TextView
            // Preselection only sets the checked position and does not run refreshSpec, so the
            // header keeps goods-level values until a tap.
            if (TextUtils.equals(specId, goodsData?.specList?.get(index)?.specId)) mFlLabel.checkPosition = index
            tv.text = goodsData?.specList?.get(index)?.specName
            // Specs that are sold out are shown greyed out
            if ((goodsData?.specList?.get(index)?.goodsNum ?: 0) > 0) {
                tv.tag = true
                tv.setBackgroundResource(R.drawable.border_777777_radius_26)
                tv.setTextColor(ResourceUtils.getColor(R.color.color_777777))
            } else {
                tv.tag = false
                tv.setBackgroundResource(R.drawable.shape_f5f5f5_radius_26)
                tv.setTextColor(ResourceUtils.getColor(R.color.color_999999))
            }
            list.add(tv)
        }
        mFlLabel.addViews(list)
    }

    // testPosition is an index into specList; the method stores specId and goodsNum for that spec
    // and rewrites the header, reading selectedSpec, which onItemClick therefore assigns first.
    fun refreshSpec(testPosition: Int) {
        goodsNum = goodsData?.specList?.get(testPosition)?.goodsNum ?: 0
        val peopleNum = goodsData?.specList?.get(testPosition)?.peopleNum
        specId = goodsData?.specList?.get(testPosition)?.specId
        mTvAmount.text = PriceFormatter.format((goodsData?.specList?.get(testPosition)?.salePrice ?: 0) / 100.0, ResourceUtils.getDimensionOffset(com.victor.screen.match.library.R.dimen.dp_28))
        mTvRemainCount.text = "剩余${goodsNum}份"
        mTvCurrentSpec.text = "可参与人 ${peopleNum}人"
        if (TextUtils.isEmpty(selectedSpec)) {
            mTvSelectedSpec.text = ""
        } else {
            mTvSelectedSpec.text = "已选 $selectedSpec"
        }
    }

    // A value set here is replaced by the next refreshSpec.
    fun setGoodsNum(goodsNum: Int) {
        this.goodsNum = goodsNum
    }

    fun setGoodsData(goodsData: GoodsSpecData?) {
        this.goodsData = goodsData
    }

    fun setListener(listener: ItemSelectionListener?) {
        this.listener = listener
    }

    fun setSpecId(specId: String?) {
        this.specId = specId
    }

    fun setSelectedSpec(selectedSpec: String?) {
        this.selectedSpec = selectedSpec
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.mIvClose -> {
                dismiss()
            }

            R.id.mTvConfirm -> {
                // specId is non-empty only if the caller set it or a spec in stock was tapped; the
                // listener receives it with 0 as the second argument.
                if (TextUtils.isEmpty(specId)) {
                    ToastUtils.instance.showToast("请选择规格")
                    return
                }
                listener?.onItemSelected(specId, 0)
                dismiss()
            }
        }
    }

    override fun onItemClick(t: String?, test: Int) {
        // Sold-out taps return early, so specId, selectedSpec and the header stay unchanged.
        if ((goodsData?.specList?.get(test)?.goodsNum ?: 0) == 0) {
            return
        }
        selectedSpec = t
        refreshSpec(test)
    }
}
