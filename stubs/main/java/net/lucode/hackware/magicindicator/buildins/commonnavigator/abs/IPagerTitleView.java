// Stand-in for net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView (hackware1993 MagicIndicator, not served by any registry).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/**
 * A tab title. The navigator tells it which part of its width the indicator covers.
 */
public interface IPagerTitleView {

    /**
     * @param start left edge of the covered part, as a fraction of the title's width
     * @param end   right edge of the covered part; equal to start when nothing is covered
     */
    void onCoverChanged(float start, float end);
}
