package net.lucode.hackware.magicindicator.abs;

/**
 * Stand-in for MagicIndicator (not served in this API): what a MagicIndicator shows; it gets the
 * ViewPager's page callbacks.
 */
public interface IPagerNavigator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /** Called when set on a MagicIndicator; builds the views. */
    void onAttachToMagicIndicator();
}
