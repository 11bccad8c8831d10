package app.dialog;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.soltador.lib.common.R;
import com.soltador.lib.coremodel.data.bean.AreaCodeInfo;

import java.util.ArrayList;

import adapter.FragmentTabPagerAdapter;
import address.select.CityFragment;
import address.select.DistrictFragment;
import address.select.ProvinceFragment;
import app.util.ScreenUtil;
import bus.EventBus;

/**
 * Bottom sheet that picks an area in three tabs: province, city and district (the pickers of
 * address.select, which report their pick here). A pick names its tab and opens the next one; the
 * district pick posts SELECT_AREA_DATA with [province, city, district] and closes the sheet.
 */
public final class AddressSelectDialog extends BottomDialogFragment implements View.OnClickListener {
    public String thirdShopId;
    public AreaCodeInfo province;
    public AreaCodeInfo city;
    public AreaCodeInfo district;
    public FragmentTabPagerAdapter pagerAdapter;

    public AddressSelectDialog() {
    }

    public final void setThirdShopId(String thirdShopId) {
        this.thirdShopId = thirdShopId;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dlg_address_select;
    }

    @Override
    public void setupLayoutParams(WindowManager.LayoutParams layoutParams) {
        super.setupLayoutParams(layoutParams);
        if (layoutParams != null) {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = (int) (ScreenUtil.getScreenHeight(requireContext()) * 0.7);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(ProvinceFragment.Companion.newInstance());
        fragments.add(CityFragment.Companion.newInstance());
        fragments.add(DistrictFragment.Companion.newInstance());
        String choose = getString(R.string.address_choose);
        pagerAdapter = new FragmentTabPagerAdapter(getChildFragmentManager());
        pagerAdapter.setFragments(fragments);
        pagerAdapter.setTitles(new String[] {choose, choose, choose});
        ViewPager pager = view.findViewById(R.id.mVpCity);
        // All three pickers live from the start: each one hears the pick of the level above it.
        pager.setOffscreenPageLimit(2);
        pager.setAdapter(pagerAdapter);
        ((TabLayout) view.findViewById(R.id.mTabCity)).setupWithViewPager(pager);
        view.findViewById(R.id.mIvClose).setOnClickListener(this);
    }

    /** A new province drops the city and district picked under the old one. */
    public final void setProvince(AreaCodeInfo province) {
        if (this.province == null || province == null || this.province.getAreaCode() != province.getAreaCode()) {
            city = null;
            district = null;
            setTabTitle(1, getString(R.string.address_choose));
            setTabTitle(2, getString(R.string.address_choose));
        }
        this.province = province;
    }

    public final void setCity(AreaCodeInfo city) {
        if (this.city == null || city == null || this.city.getAreaCode() != city.getAreaCode()) {
            district = null;
            setTabTitle(2, getString(R.string.address_choose));
        }
        this.city = city;
    }

    public final void setDistrict(AreaCodeInfo district) {
        this.district = district;
        if (province == null || city == null || district == null) {
            return;
        }
        ArrayList<AreaCodeInfo> areas = new ArrayList<>();
        areas.add(province);
        areas.add(city);
        areas.add(district);
        EventBus.post("SELECT_AREA_DATA", areas);
        dismiss();
    }

    /** Names tab {@code index} (0 province, 1 city, 2 district) and moves on to the next level. */
    public final void setTabTitle(int index, String title) {
        if (pagerAdapter == null || getView() == null) {
            return;
        }
        pagerAdapter.titles[index] = title;
        TabLayout.Tab tab = ((TabLayout) getView().findViewById(R.id.mTabCity)).getTabAt(index);
        if (tab != null) {
            tab.setText(title);
        }
        ViewPager pager = getView().findViewById(R.id.mVpCity);
        // The reset titles of setProvince/setCity are set before the pick's own title, which moves on.
        if (index < 2 && pager.getCurrentItem() == index) {
            pager.setCurrentItem(index + 1);
        }
    }

    @Override
    public void onClick(View view) {
        if (view != null && view.getId() == R.id.mIvClose) {
            dismiss();
        }
    }
}
