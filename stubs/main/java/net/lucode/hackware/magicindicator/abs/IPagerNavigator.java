// Stand-in for net.lucode.hackware.magicindicator.abs.IPagerNavigator (hackware1993 MagicIndicator, not served by any registry).
package net.lucode.hackware.magicindicator.abs;

/**
 * What a MagicIndicator shows: told when it is attached and when the pager moves.
 */
public interface IPagerNavigator {
    void onAttachToMagicIndicator();

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);
}
