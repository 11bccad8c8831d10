/*
 * Shows the district list for one selected area as a letter-grouped list, with a side bar for
 * jumping between letters. An AreaCodeInfo arriving on the REFRESH_AREA_DATA bus channel sets
 * selectedAreaCode and triggers a fetch through AreaCodeViewModel. Its areaResult LiveData feeds
 * buildCityList, which fills CityAdapter with header and item rows and records each letter's
 * header position for the side bar. A tap passes the chosen district to the parent
 * AddressSelectDialog and posts it on REFRESH_TOWN_DATA for the next level.
 */
package address.select

import adapter.CityAdapter
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.dialog.AddressSelectDialog
import app.dialog.LoadingDialog
import app.util.DebugLog
import app.util.ToastUtils
import app.viewmodel.AreaCodeViewModel
import base.BaseFragment
import bus.EventBus
import com.soltador.lib.common.R
import com.soltador.lib.common.app.App
import com.soltador.lib.common.view.widget.LMRecyclerView
import com.soltador.lib.common.view.widget.SideBar
import com.soltador.lib.common.view.widget.StickyHeaderDecoration
import com.soltador.lib.coremodel.data.CityInfo
import com.soltador.lib.coremodel.data.bean.AreaCodeInfo
import com.soltador.lib.coremodel.data.bean.HttpResult
import com.soltador.lib.coremodel.data.req.BaseReq
import factory.AreaCodeViewModelFactory
import java.util.Locale
import java.util.TreeMap

/**
 * 下一级选择：区
 */
class DistrictFragment : BaseFragment(), AdapterView.OnItemClickListener, SideBar.OnLetterChangedListener {

    var loadingDialog: LoadingDialog? = null // 加载框LoadingDialog

    lateinit var areaCodeVM: AreaCodeViewModel // 区域ViewModel

    var layoutManager: LinearLayoutManager? = null // 布局管理

    var cityAdapter: CityAdapter? = null // 城市数据适配器

    /**
     * Unless set from outside, this stays null until a REFRESH_AREA_DATA event arrives, so the
     * first reloadCities call from initData stops at the code check without fetching.
     */
    var selectedAreaCode: AreaCodeInfo? = null // 选中下级

    override fun getLayoutId(): Int = R.layout.fragment_city_select

    override fun isLazyLoadEnabled(): Boolean = false

    override fun onLazyInit() {
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(
            view,
            savedInstanceState
        )
        // initView must run first: it assigns the lateinit areaCodeVM, the loading dialog and the
        // adapter, and reloadCities would throw if it reached the fetch before areaCodeVM was set.
        initView()
        initData()
    }

    fun initData() {
        reloadCities()
    }

    fun initView() {
        // 加载框LoadingDialog
        loadingDialog = LoadingDialog(requireContext())
        // 实例化ViewModel
        areaCodeVM = ViewModelProvider(
            this,
            AreaCodeViewModelFactory(this)
        )[AreaCodeViewModel::class.java]
        // 观察区域数据结果
        observeAreaResult()
        // 注册刷新区域数据监听
        registerAreaChangeListener()
        // RecyclerView
        layoutManager =
            (getCachedView(R.id.mRvCity) as LMRecyclerView).layoutManager as LinearLayoutManager? // 布局管理
        (getCachedView(R.id.mRvCity) as LMRecyclerView).addItemDecoration(StickyHeaderDecoration())
        cityAdapter = CityAdapter(
            requireContext(),
            this
        ) // 城市数据适配器
        (getCachedView(R.id.mRvCity) as LMRecyclerView).adapter = cityAdapter // 关联数据适配器
        // 拼音导航
        (getCachedView(R.id.mSideBar) as SideBar).setOnTouchingLetterChangedListener(this) // 拼音滚动监听
    }

    /**
     * 刷新城市数据
     */
    fun reloadCities() {
        // 判断用户是否登录
        if (!App.getInstance().isLoggedIn) {
            // 跳转到一键登录
            EventBus.post("GO_ONE_KEY_LOGIN")
            // When not logged in, this asks for one-key login through the bus and skips the fetch
            // entirely, so no loading dialog is shown.
            return
        }
        // A null selection or a non-positive code such as 0 means there is nothing to query, so
        // the method returns before showing the loading dialog.
        val code = selectedAreaCode?.areaCode ?: 0L
        if (code <= 0L) return
        loadingDialog?.show() // 显示Loading
        areaCodeVM.fetchCities(code) // 请求区域数据
    }

    /**
     * 注册刷新区域数据监听
     */
    fun registerAreaChangeListener() {
        // Observed with the fragment itself as owner, unlike areaResult, which uses
        // viewLifecycleOwner.
        EventBus.channel("REFRESH_AREA_DATA").observe(this) {
            // Payloads that are not AreaCodeInfo are ignored, and re-selecting the area already
            // shown (same areaCode) returns early, so duplicate events do not reload the list.
            if (it is AreaCodeInfo) {
                // 新的选中数据
                if ((selectedAreaCode != null) && (selectedAreaCode?.areaCode == it.areaCode)) return@observe
                selectedAreaCode = it // 选中的区域
                // 再次请求城市数据
                reloadCities()
            }
        }
    }

    /**
     * 区域数据结果
     */
    fun observeAreaResult() {
        // Every result, success or error, dismisses the loading dialog first; on error the list is
        // left as it was and only a toast shows the message.
        areaCodeVM.areaResult.observe(viewLifecycleOwner) { result ->
            loadingDialog?.dismiss()
            when (result) {
                is HttpResult.Success -> {
                    // 处理结果
                    buildCityList(result.value)
                }

                is HttpResult.Error -> {
                    ToastUtils.showToast(result.message)
                }
            }
        }
    }

    /**
     * 构建城市数据
     */
    fun buildCityList(data: BaseReq<List<AreaCodeInfo>>) {
        // Rebuilds the rows from scratch and groups items in a TreeMap by the uppercased first
        // letter of their pinyin, so the letters come out sorted; items with null or empty pinyin
        // are dropped.
        cityAdapter?.clear()
        val areaCodeMap: MutableMap<String, ArrayList<AreaCodeInfo>> = TreeMap()
        data.data?.forEach { item ->
            if (!item.pinyin.isNullOrEmpty()) {
                val currentPinyin =
                    item.pinyin?.substring(0, 1)?.uppercase(Locale.getDefault())
                        .toString() // 拼音首字母大写
                val currentArr = areaCodeMap[currentPinyin] ?: ArrayList()
                currentArr.add(item)
                areaCodeMap[currentPinyin] = currentArr
            }
        }
        val letters = ArrayList<String>()
        // Starts at -1 so the first row added lands at adapter position 0; it then counts every
        // header and item row in order.
        var position = -1 // 位置

        // For items beijing, baoding and chaoyang, the rows are: B header at 0, two B items at 1
        // and 2, C header at 3, C item at 4, then the trailing # header at 5; cityIndex maps B to
        // 0 and C to 3.
        for ((key, value) in areaCodeMap) {
            letters.add(key)

            val cityInfo = CityInfo()
            cityInfo.type = 5 // 标题
            cityInfo.title = key
            cityAdapter?.add(cityInfo)
            position++ // 标题：position+1
            cityAdapter?.cityIndex?.put(cityInfo.title ?: "", position)

            value.forEach { c ->
                val lastCityInfo = CityInfo()
                lastCityInfo.data = c
                lastCityInfo.type = 8 //  城市
                lastCityInfo.city = c.name
                cityAdapter?.add(lastCityInfo)
                // The header's key was already put just above, so getOrPut leaves it pointing at
                // the header row rather than at this item.
                position++
                cityAdapter?.cityIndex?.getOrPut(cityInfo.title ?: "") { position }
            }
        }

        // A final # header is always appended, even when no item had pinyin, and it gets no
        // cityIndex entry here.
        val cityInfo = CityInfo()
        cityInfo.type = 5 // 标题
        cityInfo.title = "#"
        cityAdapter?.add(cityInfo)

        cityAdapter?.notifyDataSetChanged()
        // The # is added after the sorted letters, matching the position of its header at the end
        // of the adapter.
        letters.add("#")
        // 设置导航
        (getCachedView(R.id.mSideBar) as SideBar).setLetters(letters)
    }

    override fun onTouchingLetterChanged(s: String?) {
        DebugLog.d(TAG, "onTouchingLetterChanged()......s = $s")
        // A value of -1 stands for no position found, so a letter without a group leaves the list
        // where it is; offset 0 brings the header to the top.
        val position = cityAdapter?.getCityPosition(s) ?: -1
        DebugLog.d(TAG, "onTouchingLetterChanged()......position = $position")
        if (position != -1) layoutManager?.scrollToPositionWithOffset(position, 0)
    }

    override fun onItemClick(
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long
    ) {
        // The fragment must be hosted as a child of AddressSelectDialog, because the
        // parentFragment cast throws otherwise; the district name goes to tab index 2.
        val city = cityAdapter?.getItem(position) as CityInfo?
        // 选中的城市
        val fragment = parentFragment as AddressSelectDialog
        fragment.let {
            it.setDistrict(city?.data) // 区
            it.setTabTitle(2, city?.city) // 选中的区
        }
        EventBus.post("REFRESH_TOWN_DATA", city?.data) // 刷新街道数据
    }

    /**
     * 创建实例
     *
     * @return [DistrictFragment]
     */
    companion object {
        /**
         * The arguments carry only the type under ARG_TYPE; newInstance uses type 0.
         */
        fun newInstance(): DistrictFragment = newInstanceWithType(0)

        fun newInstanceWithType(type: Int): DistrictFragment {
            val fragment = DistrictFragment()
            val args = Bundle()
            args.putInt(ARG_TYPE, type)
            fragment.arguments = args
            return fragment
        }
    }

    /** cache **/
    val viewCache = mutableMapOf<Int, View>()

    /**
     * Caches each view found by id; when the view hierarchy does not exist yet or lacks the id, it
     * returns null and caches nothing.
     */
    fun getCachedView(viewId: Int): View? {
        viewCache[viewId]?.let { return it }
        val view = view?.findViewById<View>(viewId)
        if (view != null) viewCache[viewId] = view
        return view
    }

    override fun clearViewCache() {
        viewCache.clear() // 清除缓存
    }

    /**
     * The cache is cleared together with the view, so views from a destroyed hierarchy are never
     * handed back after the view is recreated.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache() // 释放资源
    }
    /** cache **/
}
