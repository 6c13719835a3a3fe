// Stand-in for the MagicIndicator library, which no registry serves: only the members this app calls, written from its callers.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/** What a MagicIndicator hands its page events to. */
public interface IPagerNavigator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /** Called when the navigator is placed into a MagicIndicator. */
    void onAttachToMagicIndicator();

    void onDetachFromMagicIndicator();
}
