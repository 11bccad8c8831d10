/*
 * Drives the area sheet an activity has shown. It waits until the fragment is registered under its
 * tag and has a dialog. Then, for each name in turn, it waits for a row with that text on the
 * current tab and clicks it. It finishes once the sheet is gone from the fragment manager.
 */
package testing;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.soltador.lib.common.R;

import app.dialog.AddressSelectDialog;

/** Picks province, city and district in the area sheet (AddressSelectDialog) a screen has opened. */
public final class AreaPicker {
    private AreaPicker() {
    }

    public static void pick(FragmentActivity page, String... names) {
        TestApp.waitUntil("area sheet", () -> sheet(page) != null && sheet(page).getDialog() != null);
        AddressSelectDialog sheet = sheet(page);
        for (String name : names) {
            // The `sheet` found once is reused for every name, since the same dialog switches tabs
            // as names are picked.
            TestApp.waitUntil(name + " listed", () -> row(sheet, name) != null);
            row(sheet, name).performClick();
        }
        TestApp.waitUntil("area sheet closed", () -> sheet(page) == null);
    }

    private static AddressSelectDialog sheet(FragmentActivity page) {
        return (AddressSelectDialog) page.getSupportFragmentManager().findFragmentByTag("mAddressSelectDialog");
    }

    /** The row named {@code name} on the sheet's current tab, laid out as on a 1080 x 1920 screen. */
    private static View row(AddressSelectDialog sheet, String name) {
        // Measures and lays the window out on each call so the list creates its visible rows.
        View root = sheet.getDialog().getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        ViewPager pager = root.findViewById(R.id.mVpCity);
        Fragment tab = sheet.pagerAdapter.getItem(pager.getCurrentItem());
        // The current tab's fragment may not have its view yet, so null lets the caller retry.
        if (tab.getView() == null) {
            return null;
        }
        RecyclerView list = tab.getView().findViewById(R.id.mRvCity);
        // Only child views the list has laid out are searched, not every adapter item.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView city = list.getChildAt(i).findViewById(R.id.mTvCity);
            if (city != null && name.contentEquals(city.getText())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }
}
