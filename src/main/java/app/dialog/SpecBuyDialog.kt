/*
 * Shows a bottom sheet where the user picks one spec of a goods item and a quantity, then either
 * adds it to the cart or buys it at once. The caller sets the goods data, the listeners and the
 * spec-required flag before the dialog is created, because onCreate builds the spec labels from
 * goodsData and preselects one. Choosing a spec, either while the labels are built or by tapping
 * one in stock, runs refreshSpec, which keeps specId and the price and stock texts in step. The
 * quantity lives only in mTvInputCount's text and is read back when a button is tapped.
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
import callback.CodeChangeListener
import callback.ItemClickListener
import callback.TaskUpdateListener
import com.soltador.lib.common.R
import com.soltador.lib.coremodel.data.bean.GoodsSpecData
import kotlinx.android.synthetic.main.dlg_spec_select.*

class SpecBuyDialog(context: Context) : BottomDialog(context), View.OnClickListener, ItemClickListener {
    private var specId: String? = null
    private var specName: String? = null
    private var limit = 0
    private var buyNowListener: TaskUpdateListener? = null
    private var addCartListener: CodeChangeListener? = null
    private var specRequired = 0
    private var goodsData: GoodsSpecData? = null
    private var goodsNum: Int = 0

    override fun getLayoutId(): Int {
        return R.layout.dlg_spec_select
    }

    override fun adjustLayoutParams(params: WindowManager.LayoutParams?) {
        super.adjustLayoutParams(params)
        // Sets the sheet to 60% of the screen height, so a 2000 px screen gives 1200 px.
        params?.height = (0.6 * ScreenUtil.getScreenHeight(context)).toInt()
    }

    fun bindPoster() {
        ImageUtils.getLazyInstance().loadUrl(context, mIvPoster, goodsData?.coverUrl)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViews()
        bindPoster()
    }

    // Builds one label per spec, styles sold-out specs grey and preselects a spec; goodsData must
    // be set first, since with none there are no labels and nothing is checked.
    fun initViews() {
        mIvClose.setOnClickListener(this)
        mIvSub.setOnClickListener(this)
        mIvAdd.setOnClickListener(this)
        mTvAddCart.setOnClickListener(this)
        mTvBuyNow.setOnClickListener(this)
        mFlLabel.setCheckedBackgroundResId(R.drawable.shape_border_eb4f3a_radius_26)
        mFlLabel.setNormalBackgroundResId(R.drawable.border_777777_radius_26)
        mFlLabel.setCheckedTextColor(ResourceUtils.getColor(R.color.color_EB4F3A))
        mFlLabel.setNormalTextColor(ResourceUtils.getColor(R.color.color_777777))
        mFlLabel.setMOnLabelClickListener(this)
        val layoutInflater = LayoutInflater.from(context)
        val list = ArrayList<View>()
        mFlLabel.removeAllViews()
        val count = goodsData?.specList?.size ?: 0
        var firstPos = -1
        for (i in 0 until count) {
            val tv = layoutInflater.inflate(R.layout.fl_spec_item_cell, null) as TextView
            if (TextUtils.equals(specId, goodsData?.specList?.get(i)?.specId)) mFlLabel.checkPosition = i
            tv.text = goodsData?.specList?.get(i)?.specName
            // A spec whose goodsNum is above zero gets tag true and the selectable style; zero or
            // missing stock gets tag false and the grey style.
            if ((goodsData?.specList?.get(i)?.goodsNum ?: 0) > 0) {
                tv.tag = true
                tv.setBackgroundResource(R.drawable.border_777777_radius_26)
                tv.setTextColor(ResourceUtils.getColor(R.color.color_777777))
                // Preselect the chosen spec, or else the first one in stock
                if (TextUtils.isEmpty(goodsData?.chosenSpecId)) {
                    // Without a chosenSpecId, only the first spec in stock is kept: stocks [0, 3,
                    // 5] give firstPos 1.
                    if (firstPos < 0) {
                        firstPos = i
                        specName = goodsData?.specList?.get(i)?.specName
                    }
                } else if (TextUtils.equals(goodsData?.chosenSpecId, goodsData?.specList?.get(i)?.specId)) {
                    firstPos = i
                    specName = goodsData?.specList?.get(i)?.specName
                }
            } else {
                tv.tag = false
                tv.setBackgroundResource(R.drawable.shape_f5f5f5_radius_26)
                tv.setTextColor(ResourceUtils.getColor(R.color.color_999999))
            }
            list.add(tv)
        }
        mFlLabel.addViews(list)
        // This assignment runs after the loop, so firstPos decides the checked label; with -1
        // nothing is checked, refreshSpec is skipped and the header texts keep their layout
        // values.
        mFlLabel.checkPosition = firstPos
        if (firstPos >= 0) refreshSpec(firstPos)
    }

    fun setGoodsData(goodsData: GoodsSpecData?) {
        this.goodsData = goodsData
    }

    // Copies the spec at pos into specId and goodsNum and rewrites the price, stock and people
    // texts; it leaves specName alone, so callers assign specName first, and pos must be a valid
    // index into specList.
    fun refreshSpec(pos: Int) {
        goodsNum = goodsData?.specList?.get(pos)?.goodsNum ?: 0
        specId = goodsData?.specList?.get(pos)?.specId
        val peopleNum = goodsData?.specList?.get(pos)?.peopleNum ?: 0
        val salePrice = goodsData?.specList?.get(pos)?.salePrice ?: 0
        // salePrice is in hundredths, so 1999 shows as 19.99.
        mTvAmount.text = PriceFormatter.format(salePrice / 100.0, ResourceUtils.getDimensionOffset(com.victor.screen.match.library.R.dimen.dp_28))
        mTvRemainCount.text = "剩余${goodsNum}份"
        mTvCurrentSpec.text = "可参与人 ${peopleNum}人"
        if (TextUtils.isEmpty(specName)) {
            mTvSelectedSpec.text = ""
        } else {
            mTvSelectedSpec.text = "已选 $specName"
        }
    }

    fun setBuyNowListener(buyNowListener: TaskUpdateListener?) {
        this.buyNowListener = buyNowListener
    }

    fun setAddCartListener(addCartListener: CodeChangeListener?) {
        this.addCartListener = addCartListener
    }

    fun setSpecRequired(specRequired: Int) {
        this.specRequired = specRequired
    }

    fun setLimit(limit: Int) {
        this.limit = limit
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.mIvClose -> {
                dismiss()
            }

            R.id.mIvSub -> {
                // The quantity text must hold an integer; the count stops at 1, so 3 becomes 2 and
                // 1 stays 1.
                var inputCount=mTvInputCount.text.toString().toInt()
                if (inputCount > 1) inputCount--
                mTvInputCount.text = inputCount.toString()
            }

            R.id.mIvAdd -> {
                // With no checked spec there is no stock to cap against, so the increase is
                // refused.
                val checkPosition = mFlLabel.checkPosition
                if (checkPosition < 0) {
                    ToastUtils.instance.showToast("该课程不能购买更多")
                    return
                }
                val num = goodsData?.specList?.get(checkPosition)?.goodsNum ?: 0
                var inputCount=mTvInputCount.text.toString().toInt()
                // Caps the quantity at the checked spec's stock: with goodsNum 3, a count of 2
                // goes to 3 and a count of 3 is refused.
                if (inputCount>= num) {
                    ToastUtils.instance.showToast("该课程不能购买更多")
                    return
                }
                inputCount++
                mTvInputCount.text = inputCount.toString()
            }

            R.id.mTvAddCart -> {
                // Only when specRequired is 1 is an empty specId blocked; with any other value the
                // cart callback can receive a null specId.
                if (specRequired == 1 && TextUtils.isEmpty(specId)) {
                    ToastUtils.instance.showToast("请选择规格")
                    return
                }
                val inputCount = mTvInputCount.text.toString().toInt()
                addCartListener?.onCodeChanged(goodsData?.goodsId, specId, inputCount)
                dismiss()
            }

            R.id.mTvBuyNow -> {
                if (specRequired == 1 && TextUtils.isEmpty(specId)) {
                    ToastUtils.instance.showToast("请选择规格")
                    return
                }
                val inputCount = mTvInputCount.text.toString().toInt()
                // Unlike the cart callback, the buy-now callback also receives specName.
                buyNowListener?.onTaskUpdate(goodsData?.goodsId, specName, specId, inputCount)
                dismiss()
            }
        }
    }

    override fun onItemClick(specName: String?, position: Int) {
        // Taps on sold-out specs return early and leave the current spec and count as they were.
        if ((goodsData?.specList?.get(position)?.goodsNum ?: 0) == 0) {
            return
        }
        this.specName = specName
        // Resets the count to 1 so a count chosen under another spec's stock doesn't carry over.
        mTvInputCount.text = "1"
        refreshSpec(position)
    }
}
