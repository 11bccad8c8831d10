/*
 * Shows the cities of one chosen province as a list grouped by letter, inside an address selection
 * dialog. A province arrives as an AreaCodeInfo through the "REFRESH_CITY_DATA" bus event. If its
 * area code is new, reloadCities asks AreaCodeViewModel for its children, and the cityResult
 * LiveData hands the reply to onAreaCodesResult, which builds header and city rows grouped by the
 * first pinyin letter. The side bar scrolls to a letter's header, and a click passes the city to
 * the parent AddressSelectDialog and posts "REFRESH_AREA_DATA". initView must run before any
 * reload, because viewModel is lateinit and the dialog, adapter and observers are set up there.
 */
package address.select

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.AdapterView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import base.BaseFragment
import app.dialog.AddressSelectDialog
import app.dialog.LoadingDialog
import app.util.DebugLog
import app.util.ToastUtils
import app.viewmodel.AreaCodeViewModel
import adapter.CityAdapter
import bus.EventBus
import com.soltador.lib.common.R
import com.soltador.lib.common.app.App
import com.soltador.lib.common.view.widget.SideBar
import com.soltador.lib.common.view.widget.StickyHeaderDecoration
import com.soltador.lib.coremodel.data.CityInfo
import com.soltador.lib.coremodel.data.bean.AreaCodeInfo
import com.soltador.lib.coremodel.data.bean.HttpResult
import com.soltador.lib.coremodel.data.req.BaseReq
import factory.AreaCodeViewModelFactory
import kotlinx.android.synthetic.main.fragment_city_select.*
import java.util.Locale
import java.util.TreeMap

class CityFragment : BaseFragment(), AdapterView.OnItemClickListener, SideBar.OnLetterChangedListener {
    private var loadingDialog: LoadingDialog? = null
    private lateinit var viewModel: AreaCodeViewModel
    private var layoutManager: LinearLayoutManager? = null
    private var adapter: CityAdapter? = null
    /**
     * The province whose cities are shown. It stays null until the first refresh event, so the
     * first reloadCities call ends without a request.
     */
    private var selectedArea: AreaCodeInfo? = null

    companion object {
        /**
         * Same as newInstanceAt(0): ARG_KEY is stored as 0.
         */
        fun newInstance(): CityFragment {
            val fragment = CityFragment()
            val args = Bundle()
            args.putInt(BaseFragment.ARG_KEY, 0)
            fragment.arguments = args
            return fragment
        }

        fun newInstanceAt(iAddressSelectType: Int): CityFragment {
            val fragment = CityFragment()
            val args = Bundle()
            args.putInt(BaseFragment.ARG_KEY, iAddressSelectType)
            fragment.arguments = args
            return fragment
        }
    }

    // 选中的省份变化时重新加载城市
    fun onCityDataRefresh(str: Any?) {
        // Payloads that are not AreaCodeInfo are ignored. Choosing the same area code again does
        // nothing, so a repeated province click does not fetch twice.
        if (str is AreaCodeInfo) {
            val selected = selectedArea
            if (selected == null || selected.areaCode != str.areaCode) {
                selectedArea = str
                reloadCities()
            }
        }
    }

    fun onAreaCodesResult(result : HttpResult<BaseReq<List<AreaCodeInfo>>>) {
        // The loading dialog is dismissed on both success and error, closing what reloadCities
        // showed.
        loadingDialog?.dismiss()
        when(result) {
            is HttpResult.Success -> { showCities(result.value) }
            is HttpResult.Error -> { ToastUtils.showToast(result.message ) }
        }
    }

    private fun reloadCities() {
        // The login check comes first, so a logged-out user gets the login event even when no
        // province is selected yet.
        if (!App.getInstance().isLoggedIn) {
            EventBus.post("GO_ONE_KEY_LOGIN")
            return
        }
        // A null selection maps to 0, and any code of 0 or below stops here before the loading
        // dialog is shown.
        val upperCode = selectedArea?.areaCode.let { it ?: 0L }
        if (upperCode <= 0L) {
            return
        }
        loadingDialog?.show()
        viewModel.fetchCities(upperCode)
    }

    private fun initView() {
        loadingDialog = LoadingDialog(requireContext())
        val factory = AreaCodeViewModelFactory(this)
        // viewModel must be assigned before the observers below read it.
        viewModel = ViewModelProvider(this, factory).get(AreaCodeViewModel::class.java)

        observeAreaCodes()
        registerRefreshObserver()

        layoutManager = mRvCity.layoutManager as LinearLayoutManager?
        mRvCity.addItemDecoration(StickyHeaderDecoration())
        adapter = CityAdapter(requireContext(), this)
        mRvCity.adapter = adapter
        mSideBar.setOnTouchingLetterChangedListener(this)
    }

    private fun showCities(data: BaseReq<List<AreaCodeInfo>>) {
        // Rows are rebuilt from scratch for each result, so a new province's cities replace the
        // old list.
        adapter?.clear()
        val cityIndex: MutableMap<String?, ArrayList<AreaCodeInfo>> = TreeMap()
        val areaCodeInfos = data.data
        if (areaCodeInfos != null) {
            for (areaCodeInfo in areaCodeInfos) {
                if (TextUtils.isEmpty(areaCodeInfo.pinyin)) {
                    continue
                }
                // Only the first pinyin character, uppercased in the default locale, becomes the
                // group key: "beijing" and "baoding" both go under "B". Entries with null or empty
                // pinyin were skipped above and never appear.
                val letter = areaCodeInfo.pinyin?.substring(0, 1)?.uppercase(Locale.getDefault()).toString()
                var mappedCityCodeInfos = cityIndex[letter]
                if (mappedCityCodeInfos == null) {
                    mappedCityCodeInfos = ArrayList()
                }
                mappedCityCodeInfos.add(areaCodeInfo)
                cityIndex[letter] = mappedCityCodeInfos
            }
        }
        // position counts adapter rows from 0. Example: groups B [beijing, baoding] and C
        // [changsha] give header B at 0, the two cities at 1 and 2, header C at 3, changsha at 4
        // and the "#" row at 5. The index maps B to 0 and C to 3.
        var position = -1
        val letters: MutableList<String?> = ArrayList()
        // Groups and side-bar letters follow the TreeMap's alphabetical key order.
        for ((key, value) in cityIndex) {
            letters.add(key)
            // 增加一个表头
            val headerInfo = CityInfo()
            headerInfo.type = (5)
            headerInfo.title = (key)
            adapter?.add(headerInfo)
            // Each letter is keyed to its header row's position.
            position++
            adapter?.getCityIndex()?.put(headerInfo.getTitle().orEmpty(), position)
            for (cityCodeInfo in value) {
                val info = CityInfo()
                info.data = (cityCodeInfo)
                info.setType(8)
                info.setCity(cityCodeInfo.name)
                adapter?.add(info)
                position++
                adapter?.getCityIndex()?.getOrPut(headerInfo.getTitle().orEmpty()) { position }
            }
        }
        // A "#" header always ends the list, even when no city had pinyin, so the side bar always
        // has at least this letter.
        val tailHeaderInfo = CityInfo()
        tailHeaderInfo.setType(5)
        tailHeaderInfo.title = ("#")
        adapter?.add(tailHeaderInfo)
        adapter?.notifyDataSetChanged()
        letters.add("#")
        mSideBar.setLetters(letters)
    }

    // 刷新
    private fun registerRefreshObserver() {
        // ProvinceFragment's onItemClick posts this event with the clicked AreaCodeInfo.
        EventBus.with("REFRESH_CITY_DATA").subscribe(this) { data ->
            onCityDataRefresh(data)
        }
    }

    private fun observeAreaCodes() {
        // Observed with viewLifecycleOwner, so this must be registered from onViewCreated and not
        // earlier.
        viewModel.cityResult.observe(viewLifecycleOwner) { result ->
            onAreaCodesResult(result)
        }
    }

    override fun onLetterChanged(s: String?) {
        DebugLog.d(BaseFragment.TAG, "onTouchingLetterChanged()......s = $s")
        // A missing adapter yields -1, and -1 means no scroll.
        val position = adapter?.getCityPosition(s)?: -1
        DebugLog.d(BaseFragment.TAG, "onTouchingLetterChanged()......position = $position")
        if (position != -1) {
                // An offset of 0 puts the found row at the top of the list.
                layoutManager?.scrollToPositionWithOffset(position, 0)
        }
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val clickCityInfo = adapter?.getItem(position)
        // The cast throws if this fragment is hosted by anything other than AddressSelectDialog.
        // Tab index 1 goes with setCity here, while ProvinceFragment uses 0 with setProvince.
        val selectDialog  = this.parentFragment as AddressSelectDialog
        selectDialog.setCity(clickCityInfo?.data)
        selectDialog.setTabTitle(1, clickCityInfo?.city)
        // Posts the clicked AreaCodeInfo under "REFRESH_AREA_DATA", the same way ProvinceFragment
        // feeds this fragment.
        EventBus.post("REFRESH_AREA_DATA", clickCityInfo?.data)
    }

    override fun isLazyLoadEnabled(): Boolean {
        return false
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_city_select
    }

    override fun onLazyLoad() {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()
        // With no province chosen yet, this call only checks login and returns without fetching.
        reloadCities()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
