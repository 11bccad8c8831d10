/*
 * Collects the receiving address for a course order, plus an optional gift choice and study
 * grades, and submits them through the course view model. The start helper puts the order number,
 * tenant id and shop id into the intent, and onCreate reads them back before it wires the views,
 * the view-model observers and the area-selection bus. The region comes either from the picker
 * dialog or from smart paste. Smart paste keeps pending province, city and district names and
 * resolves them one level per area response in applyAreaCodes. Saving validates the fields, asks
 * for confirmation, posts the order receiver and finishes on success.
 */
package com.soltador.module.course.view.activity

import app.dialog.AddressSelectDialog
import app.dialog.ConfirmDialog
import app.dialog.LoadingDialog
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.soltador.lib.common.base.BaseActivity
import com.soltador.lib.coremodel.data.bean.AreaCodeInfo
import com.soltador.lib.coremodel.data.bean.HttpResult
import com.soltador.lib.coremodel.data.bean.OrderGiftsInfo
import com.soltador.lib.coremodel.data.bean.OrderStudyGradeInfo
import com.soltador.lib.coremodel.data.parm.OrderReceiverParm
import com.soltador.lib.coremodel.data.req.BaseReq
import com.soltador.module.course.R
import pa.FreeGiftViewHolder
import pa.StudyGradeViewHolder
import r1.adapter
import bus.EventBus
import callback.ConfirmListener as ActionCallback
import app.support.ViewModelFactories
import app.viewmodel.AreaCodeViewModel
import app.viewmodel.CourseVM as CourseViewModel
import factory.AreaCodeViewModelFactory
import app.util.ToastUtils

@Route(path = "/course/module/CourseReceivingAddressAct")
class CourseReceivingAddressActivity : BaseActivity(),View.OnClickListener {
    companion object{
        /**
         * tenantId is turned into a string because onCreate reads all three extras with
         * getStringExtra, and these keys must match the ones read there.
         */
        fun start(activity: AppCompatActivity, tenantId: Long?, orderNo:String?, thirdShopId:String?) {
            val intent = Intent(activity, CourseReceivingAddressActivity::class.java)
            intent.putExtra("order_no", orderNo)
            intent.putExtra("tenant_id", tenantId?.toString())
            intent.putExtra("thirdshop_id", thirdShopId.toString())
            activity.startActivity(intent)
        }
    }

    /**
     * Shown when a save is confirmed; every view-model observer dismisses it, and onDestroy
     * dismisses it too.
     */
    private var loadingDialog: LoadingDialog? = null
    private var tenantId: String? = null
    private var orderNo: String? = null
    private var thirdShopId: String? = null
    /**
     * Created in initViews, which onCreate calls before observeViewModels reads this view model's
     * live data.
     */
    private lateinit var areaCodeVM: AreaCodeViewModel
    private val viewModel: CourseViewModel by viewModels { ViewModelFactories.provideCourseVMFactory(this) }
    //选中的赠品
    private var selectedGift: OrderGiftsInfo? = null
    //0不展示，1展示
    private var gradeFlag = 0
    //年级id列表
    private var gradeIds: List<Int> = mutableListOf()
    /**
     * A comma-terminated list of area codes, for example "P,C,D," for province P, city C and
     * district D. It is built either by applyAreaCodes or by the picker result.
     */
    private var areaCodes:String? = null
    /**
     * Resolves pasted region names level by level. Each response is handled by the first pending
     * field that is still non-null: province, then city, then district. The first entry whose name
     * contains the pending text, or is contained in it, wins. Its code is stored, its name is
     * shown, the pending field is cleared and, except for districts, its children are requested.
     * If nothing matches, the pending field stays set and the chain stops at that level.
     */
    private fun applyAreaCodes(response: BaseReq<List<AreaCodeInfo>>) {
        response.data?.let { list ->
            val provinceCode = pendingProvince
            val cityCode = pendingCity
            val districtName = pendingDistrict
            when {
                provinceCode != null -> {
                    // The province branch starts areaCodes and the area text afresh; the city and
                    // district branches append to both.
                    list.firstOrNull { it.name!!.contains(provinceCode) || provinceCode.contains(it.name!!) }?.let {
                        areaCodes = "${it.areaCode},"
                        findViewById<TextView>(R.id.tvArea).text = it.name
                        // This response comes back through subAreaData, which calls this method
                        // again, so the city branch handles it because pendingProvince is now
                        // null.
                        areaCodeVM.fetchSubAreaData(it.areaCode)
                        pendingProvince = null
                    }
                }
                cityCode != null -> {
                    list.firstOrNull { it.name!!.contains(cityCode) || cityCode.contains(it.name!!) }?.let {
                        areaCodes += "${it.areaCode},"
                        val tvArea = findViewById<TextView>(R.id.tvArea)
                        tvArea.text = tvArea.text.toString() + it.name
                        areaCodeVM.fetchSubAreaData(it.areaCode)
                        pendingCity = null
                    }
                }
                // The district branch requests no further children, so the chain ends here. The
                // area text is the three names joined with no separator.
                districtName != null -> {
                    list.firstOrNull { it.name!!.contains(districtName) || districtName.contains(it.name!!) }?.let {
                        areaCodes += "${it.areaCode},"
                        val tvArea = findViewById<TextView>(R.id.tvArea)
                        tvArea.text = tvArea.text.toString() + it.name
                        pendingDistrict = null
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * All three are set together by parseSmartPaste and cleared one at a time by applyAreaCodes as
     * each level resolves.
     */
    private var pendingProvince: String? = null
    private var pendingCity: String? = null
    private var pendingDistrict: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The extras must be read before initViews, which fetches gifts using tenantId and
        // orderNo.
        orderNo = intent.getStringExtra("order_no")
        tenantId = intent.getStringExtra("tenant_id")
        thirdShopId = intent.getStringExtra("thirdshop_id")

        initViews()
        observeViewModels()
        observeAreaSelection()
    }
    override fun getLayoutId() = R.layout.activity_course_receiving_address

    override fun onDestroy() {
        super.onDestroy()
        // Dismissed here so that a dialog still showing is not left attached to the finished
        // activity.
        loadingDialog?.dismiss()
    }

    private fun initViews() {
        loadingDialog = LoadingDialog(this)
        areaCodeVM = ViewModelProvider(
            this,
            AreaCodeViewModelFactory(this)
        ).get(AreaCodeViewModel::class.java)
        findViewById<ImageView>(R.id.ivBack).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.llSmartPaste).setOnClickListener(this)
        findViewById<TextView>(R.id.tvSmartPaste).setOnClickListener(this)
        findViewById<TextView>(R.id.tvArea).setOnClickListener(this)
        findViewById<TextView>(R.id.btnSave).setOnClickListener(this)
        // The length filters cap the name at 10 characters and the address at 50. They also apply
        // to text set by smart paste through setText.
        findViewById<EditText>(R.id.etName).filters = arrayOf(InputFilter.LengthFilter(10))
        findViewById<EditText>(R.id.etAddress).filters = arrayOf(InputFilter.LengthFilter(50))

        //赠品列表
        val mEFreeGift = findViewById<RecyclerView>(R.id.mEFreeGift)
        mEFreeGift.layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.mEFreeGift).adapter()
            .register(R.layout.rv_course_receiving_free_gift_commodity_cell) { view: View ->
                FreeGiftViewHolder(view)
            }
        // Single selection: only the tapped item, compared by equality, stays selected, and
        // selectedGift follows the tap before the list redraws.
        findViewById<RecyclerView>(R.id.mEFreeGift).adapter().setOnItemClick { _, item, _, _ ->
            val info = item as OrderGiftsInfo
            //单选
            (findViewById<RecyclerView>(R.id.mEFreeGift).adapter().getItems() as List<OrderGiftsInfo>)
                .forEach {
                    it.selected = it == info
                }
            selectedGift = info
            findViewById<RecyclerView>(R.id.mEFreeGift).adapter().refresh()
        }

        //年级
        val mEStudyGrade = findViewById<RecyclerView>(R.id.mEStudy_grade)
        mEStudyGrade.layoutManager = GridLayoutManager(this,4)
        findViewById<RecyclerView>(R.id.mEStudy_grade).adapter()
            .register(R.layout.rv_course_receiving_study_grade_commodity_cell) { view: View ->
                StudyGradeViewHolder(view)
            }
        // Multiple selection: each tap toggles one grade, then gradeIds is rebuilt from every
        // selected item, and items with a null id are skipped.
        findViewById<RecyclerView>(R.id.mEStudy_grade).adapter().setOnItemClick { _, item, _, _ ->
            val info = item as OrderStudyGradeInfo
            //多选
            info.selected = !info.selected
            val selectedGrade = findViewById<RecyclerView>(R.id.mEStudy_grade).adapter().getItems().filterIsInstance<OrderStudyGradeInfo>().filter { it.selected == true }
            gradeIds = selectedGrade.mapNotNull { it.id }.toMutableList()
            findViewById<RecyclerView>(R.id.mEStudy_grade).adapter().refresh()
        }

        //init
        viewModel.fetchOrderGifts(tenantId,orderNo)
    }

    private fun onSmartPasteClick() {
        val et = findViewById<EditText>(R.id.etSmartPaste)
        // The text comes from the etSmartPaste field on screen, not from the system clipboard.
        val clipboardText = et.text.toString()
        if (clipboardText.isEmpty()) {
            ToastUtils.show("剪贴板为空")
            return
        }
        parseSmartPaste(clipboardText)
    }

    private fun parseSmartPaste(text: String) {
        // The input is expected as "name,phone,address", split on either ASCII or full-width
        // commas. Any further commas inside the address are rejoined with no separator. For
        // "A，phone，X省Y市Z区Road 1" the parts are "A", the phone and the address.
        val parts = text.split(Regex("[,，]"))
        if (parts.size >= 3) {
            // 姓名
            findViewById<EditText>(R.id.etName).setText(parts[0].trim())
            // 手机号
            val phonePattern = "\\d{11}".toRegex()
            // Takes the first run of 11 digits in the second part; if there is none, the phone
            // field is left unchanged.
            val phoneMatch = phonePattern.find(parts[1])
            phoneMatch?.value?.let { findViewById<EditText>(R.id.etPhone).setText(it) }
            val addressPart = parts.subList(2, parts.size).joinToString("").trim()
            // The province group ends in 省 or 自治区, or is one of the four listed municipality
            // names. The city group lazily reaches the first 市, 自治州, 地区 or 盟. The district group
            // reaches the first 区, 县, 旗 or 市. For "X省Y市Z区Road 1" the groups are X省, Y市 and Z区.
            val cityPattern = "(.*?省|.*?自治区|北京市|天津市|上海市|重庆市)(.*?市|.*?自治州|.*?地区|.*?盟)(.+?[区县旗市])".toRegex()
            val match = cityPattern.find(addressPart)
            if (match != null) {
                // 获取省市区信息
                val province = match.groupValues[1]
                val city = match.groupValues[2]
                val area = match.groupValues[3]
                pendingProvince = province
                pendingCity = city
                pendingDistrict = area

                // 设置省市区显示
                areaCodeVM.fetchAreaData(0)

                // 提取详细地址（去除省市区部分）
                val detailAddress = addressPart.substring(match.range.last + 1).trim()
                findViewById<EditText>(R.id.etAddress).setText(detailAddress)
            } else {
                // 无法匹配省市区，整个地址作为详细地址
                findViewById<EditText>(R.id.etAddress).setText(addressPart)
                ToastUtils.show("无法识别省市区信息")
            }
        } else {
            ToastUtils.show("地址格式不正确")
        }
    }

    //保存
    private fun submitAddress() {
        val name = findViewById<EditText>(R.id.etName).text.toString().trim()
        val phone = findViewById<EditText>(R.id.etPhone).text.toString().trim()
        val areaText = findViewById<TextView>(R.id.tvArea).text.toString().trim()
        val detailAddress = findViewById<EditText>(R.id.etAddress).text.toString().trim()

        // 验证输入
        if (TextUtils.isEmpty(name)) {
            ToastUtils.show("请输入收货人姓名")
            return
        }

        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show("请输入手机号")
            return
        }

        // Requires 11 digits: a 1, then a digit from 3 to 9, then nine more digits.
        if (!phone.matches(Regex("^1[3-9]\\d{9}$"))) {
            ToastUtils.show("请输入正确的手机号")
            return
        }

        // This literal is treated as "no region chosen" in the same way as empty text.
        if (TextUtils.isEmpty(areaText) || areaText == "请选择省，市，区") {
            ToastUtils.show("请选择所在地区")
            return
        }

        if (TextUtils.isEmpty(detailAddress)) {
            ToastUtils.show("请输入详细地址")
            return
        }

        if (gradeFlag == 1 && gradeIds.isEmpty()) {
            ToastUtils.show("请选择就读年级")
            return
        } else if (findViewById<RecyclerView>(R.id.mEFreeGift).visibility == View.VISIBLE && selectedGift == null) {
            ToastUtils.show("请选择赠品")
            return
        }

        // Nothing is sent unless the user confirms; cancelling does nothing.
        val dialog = ConfirmDialog(this@CourseReceivingAddressActivity)
        dialog.setActionCallback(object :
            ActionCallback {
            override fun onConfirm() {
                loadingDialog?.show()
                OrderReceiverParm().apply {
                    addressCode = areaCodes
                    // The picker writes names separated by tabs, which become commas here. Names
                    // filled in by smart paste contain no tabs and pass through unchanged.
                    addressName = areaText.replace("\t", ",")
                    orderNo = this@CourseReceivingAddressActivity.orderNo
                    receiverAddress = detailAddress
                    receiverName = name
                    receiverPhone = phone
                    gradeIds = this@CourseReceivingAddressActivity.gradeIds
                    // logisticGoods is set only when a gift is selected. It holds one map of code,
                    // name and quantity, and a null code or name is sent as an empty string.
                    selectedGift?.let {
                        logisticGoods = mutableListOf<Map<String, Any?>>().apply {
                            add(mutableMapOf<String, Any?>().also {
                                it["giftsCode"] = selectedGift!!.giftsCode ?: ""
                                it["giftsName"] = selectedGift!!.giftsName ?: ""
                                it["giftsNum"] = selectedGift!!.giftsNum
                            })
                        }
                    }
                }.also {
                    // The outcome arrives on saveOrderReceiverData, which observeViewModels
                    // handles.
                    viewModel.saveOrderReceiver(tenantId?.toLong(), it)
                }
            }
            override fun onCancel() {
            }
        })
        dialog.show()
    }


    private fun showAreaPicker() {
        // The chosen region comes back through the "SELECT_AREA_DATA" bus event handled in
        // observeAreaSelection, not through a return value.
        val dialog = AddressSelectDialog()
        dialog.setThirdShopId(thirdShopId)
        dialog.show(supportFragmentManager, "mAddressSelectDialog")
    }

    private fun observeViewModels() {
        // Each observer dismisses the loading dialog before it handles success or error.
        viewModel.saveOrderReceiverData.observe(this) { result ->
            loadingDialog?.dismiss()
            when (result) {
                is HttpResult.Success<*> -> {
                    ToastUtils.show("保存成功")
                    // Signals listeners of "save_address_success" before this screen closes.
                    EventBus.post("save_address_success", true)
                    finish()
                }

                is HttpResult.Error -> {
                    ToastUtils.show(result.message)
                }
            }
        }
        // Both area responses go to applyAreaCodes, which picks the level from the pending fields
        // rather than from which live data fired.
        areaCodeVM.areaData.observe(this) { result ->
            loadingDialog?.dismiss()
            when (result) {
                is HttpResult.Success<*> -> {
                    applyAreaCodes(result.value as BaseReq<List<AreaCodeInfo>>)
                }

                is HttpResult.Error -> {
                    ToastUtils.show(result.message)
                }
            }
        }
        areaCodeVM.subAreaData.observe(this) { result ->
            loadingDialog?.dismiss()
            when (result) {
                is HttpResult.Success<*> -> {
                    applyAreaCodes(result.value as BaseReq<List<AreaCodeInfo>>)
                }

                is HttpResult.Error -> {
                    ToastUtils.show(result.message)
                }
            }
        }
        // The first gift is always marked selected, and its gradeFlag decides whether grades are
        // needed. With exactly one gift it stays selected and the list stays hidden. With more
        // than one, the choice is cleared, the list is shown and the user must pick. Null or empty
        // data leaves gradeFlag at 0.
        viewModel.orderGiftsData.observe(this) { result ->
            loadingDialog?.dismiss()
            when (result) {
                is HttpResult.Success<*> -> {
                    val response = result.value as BaseReq<List<OrderGiftsInfo>>
                    response.data?.takeIf { it.isNotEmpty() }?.let {
                        //单个赠品时默认选中
                        selectedGift = it.firstOrNull()
                        selectedGift?.selected = true
                        gradeFlag = selectedGift?.gradeFlag!!
                        if (selectedGift != null && it.size>1) {
                            findViewById<TextView>(R.id.free_gift_tips).visibility = View.VISIBLE
                            findViewById<RecyclerView>(R.id.mEFreeGift).visibility = View.VISIBLE
                            selectedGift?.selected = false
                            selectedGift = null
                            findViewById<RecyclerView>(R.id.mEFreeGift).adapter().setData(it)
                        }
                        // Grades are requested only after the gifts response, because gradeFlag
                        // comes from it.
                        if (gradeFlag == 1) {
                            viewModel.fetchStudyGrades(tenantId,orderNo)
                        }
                    }
                }
                is HttpResult.Error -> {
                }
            }
        }

        // The grade tree is flattened depth-first. A node with pid 0 is left out, but its children
        // are still visited: a root with children A and B yields [A, B].
        viewModel.studyGradeData.observe(this) { result ->
            loadingDialog?.dismiss()
            when (result) {
                is HttpResult.Success<*> -> {
                    val response = result.value as BaseReq<List<OrderStudyGradeInfo>>
                    response.data?.takeIf { it.isNotEmpty() }?.let {
                        // 处理年级树形结构
                        val gradeList = mutableListOf<OrderStudyGradeInfo>()
                        // 转换为列表
                        fun processGrades(items: List<OrderStudyGradeInfo>) {
                            for (item in items) {
                                if (item.pid != 0) { // 不显示根节点
                                    gradeList.add(item)
                                }
                                item.childrens?.let { processGrades(it) }
                            }
                        }
                        processGrades(it)
                        findViewById<TextView>(R.id.study_grade_tips).visibility = View.VISIBLE
                        findViewById<RecyclerView>(R.id.mEStudy_grade).visibility = View.VISIBLE
                        findViewById<RecyclerView>(R.id.mEStudy_grade).adapter().setData(gradeList)
                    }
                }
                is HttpResult.Error -> {

                }
            }
        }
    }

    private fun observeAreaSelection() {
        // A picker result replaces areaCodes and the area text in full, overriding anything smart
        // paste resolved earlier. Names are joined with tabs and codes with trailing commas.
        EventBus.with("SELECT_AREA_DATA").observe(this) { data ->
            if (data is ArrayList<*>) {
                val areaNames = StringBuffer()
                val mAreaCode = StringBuffer()
                (data as List<AreaCodeInfo>).forEach { areaNames.append(it.name + "\t");mAreaCode.append("${it.areaCode},")}
                findViewById<TextView>(R.id.tvArea).text = areaNames.toString()
                this.areaCodes = mAreaCode.toString()
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // The smart-paste row and its label trigger the same action.
            R.id.llSmartPaste, R.id.tvSmartPaste -> onSmartPasteClick()
            R.id.tvArea -> showAreaPicker()
            R.id.btnSave -> submitAddress()
            R.id.ivBack -> finish()
        }
    }
}
