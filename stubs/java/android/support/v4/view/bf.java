/*
 * Stand-in for the shrunk support-library ViewPager.OnPageChangeListener android.support.v4.view.bf.
 */
package android.support.v4.view;

public interface bf {
    void onPageScrollStateChanged(int state);

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);
}
