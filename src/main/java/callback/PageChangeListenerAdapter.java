package callback;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager 页面切换监听器适配器
 * <p>
 * 为 onPageScrolled() 和 onPageScrollStateChanged() 提供空实现，
 * 子类只需实现 onPageSelected()。
 */
public abstract class PageChangeListenerAdapter implements ViewPager.OnPageChangeListener {

    /**
     * These empty bodies leave only onPageSelected for subclasses to implement, since it stays
     * abstract here.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // 默认空实现，子类按需重写
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // 默认空实现，子类按需重写
    }
}
