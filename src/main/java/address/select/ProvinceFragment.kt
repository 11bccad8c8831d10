/*
 * Shows the top-level list of provinces as a list grouped by letter, inside an address selection
 * dialog. Once the view is created and the login check passes, fetchProvinces(0) is called, and
 * the provinceResult LiveData routes the reply to onProvinceResult. That method builds a header
 * row per first pinyin letter, each followed by its province rows. Side-bar touches scroll to a
 * letter's header. A click stores the province in the parent AddressSelectDialog, sets tab 0's
 * title and posts "REFRESH_CITY_DATA", which CityFragment takes as its new parent area. initView
 * must run before reloadProvinces, because viewModel is lateinit.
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
import kotlinx.android.synthetic.main.fragment_province_select.*
import java.util.Locale
import java.util.TreeMap

class ProvinceFragment : BaseFragment(), AdapterView.OnItemClickListener, SideBar.OnLetterChangedListener {
    private var loadingDialog: LoadingDialog? = null
    private lateinit var viewModel: AreaCodeViewModel
    private var layoutManager: LinearLayoutManager? = null
    private var adapter: CityAdapter? = null

    companion object {
        /**
         * Same as newInstanceAt(0): ARG_KEY is stored as 0.
         */
        fun newInstance(): ProvinceFragment {
            val fragment = ProvinceFragment()
            val args = Bundle()
            args.putInt(BaseFragment.ARG_KEY, 0)
            fragment.arguments = args
            return fragment
        }

        fun newInstanceAt(iAddressSelectType: Int): ProvinceFragment {
            val fragment = ProvinceFragment()
            val args = Bundle()
            args.putInt(BaseFragment.ARG_KEY, iAddressSelectType)
            fragment.arguments = args
            return fragment
        }
    }

    fun onProvinceResult(result: HttpResult<BaseReq<List<AreaCodeInfo>>>) {
        // The loading dialog is dismissed on both outcomes, closing what reloadProvinces showed.
        loadingDialog?.dismiss()
        when(result) {
            is HttpResult.Success -> { showProvinces(result.value) }
            is HttpResult.Error -> { ToastUtils.showToast(result.message ) }
        }
    }

    private fun reloadProvinces() {
        // A logged-out user gets "GO_ONE_KEY_LOGIN" posted, and no request is made or loading
        // dialog shown.
        if (!App.getInstance().isLoggedIn) {
            EventBus.post("GO_ONE_KEY_LOGIN")
            return
        }
        loadingDialog?.show()
        // Unlike CityFragment there is no selection check: once logged in, the request always goes
        // out with argument 0.
        viewModel.fetchProvinces(0)
    }

    private fun initView() {
        loadingDialog = LoadingDialog(requireContext())
        val factory = AreaCodeViewModelFactory(this)
        // Must be assigned before observeProvinces reads viewModel.
        viewModel = ViewModelProvider(this, factory).get(AreaCodeViewModel::class.java)

        observeProvinces()

        layoutManager = mRvCity.layoutManager as LinearLayoutManager?
        mRvCity.addItemDecoration(StickyHeaderDecoration())
        adapter = CityAdapter(requireContext(), this)
        mRvCity.adapter = adapter
        mSideBar.setOnTouchingLetterChangedListener(this)
    }

    private fun showProvinces(data: BaseReq<List<AreaCodeInfo>>) {
        // Rows are rebuilt from scratch for each result.
        adapter?.clear()
        val cityIndex: MutableMap<String?, ArrayList<AreaCodeInfo>> = TreeMap()
        val mProvinceCodeInfos = data.data
        if (mProvinceCodeInfos != null) {
            for (areaCodeInfo in mProvinceCodeInfos) {
                if (TextUtils.isEmpty(areaCodeInfo.pinyin)) {
                    continue
                }
                // Only the first pinyin character, uppercased in the default locale, becomes the
                // key. Entries with null or empty pinyin were skipped above.
                val letter = areaCodeInfo.pinyin?.substring(0, 1)?.uppercase(Locale.getDefault()).toString()
                var mappedProvinceCodeInfos = cityIndex[letter]
                if (mappedProvinceCodeInfos == null) {
                    mappedProvinceCodeInfos = ArrayList()
                }
                mappedProvinceCodeInfos.add(areaCodeInfo)
                cityIndex[letter] = mappedProvinceCodeInfos
            }
        }
        // position counts adapter rows from 0. Example: "guangdong", "anhui" and "guangxi" give
        // header A at 0, anhui at 1, header G at 2, guangdong at 3, guangxi at 4 and "#" at 5. The
        // index maps A to 0 and G to 2, and the letters are [A, G, #].
        var position = -1
        val letters: MutableList<String?> = ArrayList()
        // Groups and side-bar letters follow the TreeMap's alphabetical key order.
        for ((key, value) in cityIndex) {
            letters.add(key)
            // 增加一个表头
            val headerInfo = CityInfo()
            headerInfo.setType(5)
            headerInfo.title = (key)
            adapter?.add(headerInfo)
            // Only header rows are indexed. Province rows get no entries.
            position++
            adapter?.getCityIndex()?.put(headerInfo.getTitle().orEmpty(), position)
            for (provinceCodeInfo in value) {
                val info = CityInfo()
                info.data = (provinceCodeInfo)
                info.setType(8)
                info.setCity(provinceCodeInfo.name)
                adapter?.add(info)
                position++
            }
        }
        // A "#" header always closes the list, even when the result is empty.
        val tailHeaderInfo = CityInfo()
        tailHeaderInfo.setType(5)
        tailHeaderInfo.title = ("#")
        adapter?.add(tailHeaderInfo)
        adapter?.notifyDataSetChanged()
        letters.add("#")
        mSideBar.setLetters(letters)
    }

    private fun observeProvinces() {
        // Observed with viewLifecycleOwner, so this must be registered from onViewCreated.
        viewModel.provinceResult.observe(viewLifecycleOwner) { result ->
            onProvinceResult(result)
        }
    }

    override fun onLetterChanged(s: String?) {
        DebugLog.d(BaseFragment.TAG, "onTouchingLetterChanged()......s = $s")
        // A missing adapter yields -1, which skips the scroll.
        val position = adapter?.getCityPosition(s)?: -1
        DebugLog.d(BaseFragment.TAG, "onTouchingLetterChanged()......position = $position")
        if (position != -1) {
            layoutManager?.scrollToPositionWithOffset(position, 0)
        }
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val clickCityInfo = adapter?.getItem(position)
        // The escaped "\$" prints a literal dollar sign before the area code.
        DebugLog.d(BaseFragment.TAG, "onItemClick-areaCode = \$${clickCityInfo?.data?.areaCode}")

        // The cast throws if the parent fragment is not an AddressSelectDialog.
        val selectDialog  = this.parentFragment as AddressSelectDialog
        selectDialog.setProvince(clickCityInfo?.data)
        selectDialog.setTabTitle(0, clickCityInfo?.city)
        // CityFragment receives this and reloads only when the area code differs from its current
        // selection.
        EventBus.post("REFRESH_CITY_DATA", clickCityInfo?.data)
    }

    override fun isLazyLoadEnabled(): Boolean {
        return false
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_province_select
    }

    override fun onLazyLoad() {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()
        // Runs after initView, because reloadProvinces uses the loading dialog and viewModel set
        // there.
        reloadProvinces()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
