/*
 * Bottom dialog for picking a goods spec and a quantity before adding to the cart. goodsSpecData
 * must be set before the dialog is created, because onCreate builds one label per spec from it. It
 * then preselects a spec through selectSpec, which fills the price, stock and participant texts.
 * Label clicks and the plus/minus buttons update the selection and the quantity held in
 * mTvInputCount. The confirm button passes the goods id, spec id and quantity to addCartListener
 * and closes the dialog.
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
import callback.CodeChangeListener
import callback.ItemClickListener
import com.soltador.lib.common.R.color
import com.soltador.lib.common.R.drawable
import com.soltador.lib.common.R.id
import com.soltador.lib.common.R.layout
import com.soltador.lib.coremodel.data.bean.GoodsSpecData
import com.victor.screen.match.library.R
import kotlinx.android.synthetic.main.dlg_add_cart.*

//添加购物车
class GoodsSpecDialog : BottomDialog, View.OnClickListener, ItemClickListener {
    //1 选择对应的规格
    var mode: Int = 0
    // Receives goodsId, the selected spec id and the quantity when the confirm button is pressed.
    var addCartListener: CodeChangeListener? = null
    // Set only by selectSpec, and null until a spec is selected.
    private var selectedSpecId: String? = null
    private var selectedSpecName: String? = null
    // Stock of the selected spec, shown in mTvRemainCount.
    private var remainingStock = 0
    var goodsSpecData: GoodsSpecData? = null

    constructor(context: Context) : super(context)

    override fun getLayoutId(): Int {
        return layout.dlg_add_cart
    }

    /**
     * 1.设置布局高度
     */
    override fun adjustLayoutParams(params: WindowManager.LayoutParams?) {
        super.adjustLayoutParams(params)
        // The height is 60% of the screen, so a 2000 px screen gives 1200.
        params?.height = (ScreenUtil.getScreenHeight(context) * 0.6).toInt()
    }

    /**
     * 加载图片
     */
    private fun loadPoster() {
        ImageUtils.getLazyInstance()
            .loadUrl(context, mIvPoster as ImageView?, goodsSpecData?.coverUrl)
    }


    private fun initViews() {
        //关闭
        mIvClose.setOnClickListener(this)
        //减
        mIvSub.setOnClickListener(this)
        //加号
        mIvAdd.setOnClickListener(this)
        //添加购物车、去支付
        mTvAddCart.setOnClickListener(this)

        //设置背景
        mFlLabel.setCheckedBackgroundResId(drawable.shape_border_eb4f3a_radius_26)
        //设置背景
        mFlLabel.setNormalBackgroundResId(drawable.border_777777_radius_26)

        //选中的字体颜色
        mFlLabel.setCheckedTextColor(ResourceUtils.getColor(color.color_EB4F3A))
        //正常字体
        mFlLabel.setNormalTextColor(ResourceUtils.getColor(color.color_777777))

        // label点击事件
        mFlLabel.setMOnLabelClickListener(this)
        // 数据
        val mInflater = LayoutInflater.from(context)
        // One label per spec, handed to mFlLabel all together after the loop.
        val tvList: MutableList<TextView> = ArrayList()
        //先清除数据
        mFlLabel.removeAllViews()
        val specCount: Int = goodsSpecData?.specList?.size ?: 0
        // Index of the spec to preselect; it stays -1 if no in-stock spec qualifies, and the later
        // setCheckPosition call uses this value.
        var firstIndex = -1

        for (i in 0 until specCount) {
            val view: View = mInflater.inflate(layout.fl_spec_item_cell, null)
            val tv = view as TextView
            if (
                TextUtils.equals(
                    selectedSpecId,
                    goodsSpecData?.specList?.get(i)?.specId
                )
            ) {
                //设置选中
                mFlLabel.setCheckPosition(i)
            }
            tv.text = goodsSpecData?.specList?.get(i)?.specName
            // Specs with stock are tagged true and drawn in the normal style; sold-out specs are
            // tagged false and greyed out.
            if ((goodsSpecData?.specList?.get(i)?.goodsNum ?: 0) > 0) {
                tv.tag = true
                tv.setBackgroundResource(drawable.border_777777_radius_26)
                tv.setTextColor(ResourceUtils.getColor(color.color_777777))
                //1默认没有选中
                if (TextUtils.isEmpty(goodsSpecData?.chosenSpecId)) {
                    // With no chosenSpecId, the first in-stock spec is preselected and later ones
                    // are skipped.
                    if (firstIndex < 0) {
                        //获取对应的位置
                        selectedSpecName = goodsSpecData?.specList?.get(i)?.specName
                        firstIndex = i
                    }
                } else {
                    // Otherwise only the in-stock spec matching chosenSpecId is preselected, and a
                    // sold-out match leaves firstIndex at -1.
                    if (
                        TextUtils.equals(
                            goodsSpecData?.chosenSpecId,
                            goodsSpecData?.specList?.get(i)?.specId
                        )
                    ) {
                        //获取对应的位置
                        selectedSpecName = goodsSpecData?.specList?.get(i)?.specName
                        firstIndex = i
                    }
                }
            } else {
                tv.tag = false
                tv.setBackgroundResource(drawable.shape_f5f5f5_radius_26)
                tv.setTextColor(ResourceUtils.getColor(color.color_999999))
            }
            tvList.add(tv)
        }
        //添加文字
        mFlLabel.setItems(tvList)
        //设置选中
        mFlLabel.setCheckPosition(firstIndex)
        // Fills the price and stock texts for the preselected spec; with -1 they stay unset.
        if ((firstIndex >= 0)) {
            selectSpec(firstIndex)
        }
    }


    override fun onItemClick(s: String?, position: Int) {
        // Clicks on sold-out specs are ignored, so the selection and quantity stay as they were.
        val goodsNum: Int = goodsSpecData?.specList?.get(position)?.goodsNum ?: 0
        if (goodsNum == 0)
            return
        // The name is stored before selectSpec because selectSpec reads it for the selected-spec
        // text. The quantity restarts at 1 for the new spec.
        selectedSpecName = s
        mTvInputCount.text = "1"
        selectSpec(position)

    }

    /**
     * 选择规格
     */
    private fun selectSpec(position: Int) {
        remainingStock = goodsSpecData?.specList?.get(position)?.goodsNum ?: 0
        selectedSpecId = goodsSpecData?.specList?.get(position)?.specId
        val goodsNum: Int? = goodsSpecData?.specList?.get(position)?.peopleNum
        val money: Int? = goodsSpecData?.specList?.get(position)?.salePrice ?: 0
        //价钱
        val dimensionPixelSize = ResourceUtils.getDimensionOffset(R.dimen.dp_28)
        // salePrice is in hundredths, so 1990 is shown as 19.9, formatted by PriceFormatter with
        // the dp_28 dimension.
        mTvAmount.text = PriceFormatter.format(money!! / 100.0, dimensionPixelSize)
        mTvRemainCount.text = "剩余$remainingStock" + "份"
        mTvCurrentSpec.text = "可参与人 $goodsNum" + "人"
        if (TextUtils.isEmpty(selectedSpecName)) {
            mTvSelectedSpec.text = ""
        } else {
            mTvSelectedSpec.text = "已选 $selectedSpecName"
        }
    }

    override fun onClick(v: View?) {
        val viewId = v?.id
        if (viewId == id.mIvClose) {
            dismiss()
        } else if (viewId == id.mIvSub) {
            // The quantity never drops below 1.
            var number = mTvInputCount.text.toString().toInt()
            if (number > 1) {
                number--
            }
            mTvInputCount.text = number.toString()
        } else if (viewId == id.mIvAdd) {
            // Uses the label's checked position, not selectedSpecId, to find the stock limit.
            val position = mFlLabel.checkPosition
            if (position < 0) {
                ToastUtils.showToast("该课程不能购买更多")
                return
            }
            val goodsNum = goodsSpecData?.specList?.get(position)?.goodsNum?: 0
            val number = mTvInputCount.text.toString().toInt()
            // Plus stops at the spec's stock: with goodsNum 3 and a count of 3, the toast shows
            // and the count stays 3.
            if (number >= goodsNum) {
                ToastUtils.showToast("该课程不能购买更多")
                return
            }
            mTvInputCount.text = (number + 1).toString()
        } else if (viewId == id.mTvAddCart) {
            // Only mode 1 requires a selected spec; in other modes the listener may get a null
            // spec id.
            if (mode == 1) {
                if (TextUtils.isEmpty(selectedSpecId)) {
                    ToastUtils.showToast("请选择规格")
                    return
                }
            }

            val number = mTvInputCount.text.toString().toInt()
            addCartListener?.onCodeChanged(
                goodsSpecData?.goodsId, selectedSpecId,
                number
            )

            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The views are set up before the poster loads, and both read goodsSpecData.
        initViews()
        loadPoster()
    }
}
