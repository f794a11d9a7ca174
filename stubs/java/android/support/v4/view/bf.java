// Stand-in for the support library's ViewPager.OnPageChangeListener (shrunk name bf).
package android.support.v4.view;

public interface bf {
    void onPageScrollStateChanged(int state);

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);
}
