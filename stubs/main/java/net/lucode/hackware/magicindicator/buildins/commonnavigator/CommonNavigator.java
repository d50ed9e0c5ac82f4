// Stand-in for net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator (hackware1993 MagicIndicator, not served by any registry).
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of tab titles from the adapter with its indicator drawn behind them. The selected tab
 * is the one the pager reports; tapping a title does what its own click listener does.
 */
public class CommonNavigator extends FrameLayout implements IPagerNavigator {
    private CommonNavigatorAdapter mAdapter;
    private LinearLayout mTitleContainer;
    private IPagerIndicator mIndicator;
    private final List<IPagerTitleView> mTitles = new ArrayList<>();
    private int mPosition;
    private float mOffset;

    public CommonNavigator(Context context) {
        super(context);
    }

    /**
     * Unlike the library's navigator, which rebuilds its tabs when the adapter's data changes,
     * this one reads the adapter only when attached to a MagicIndicator, so set it first; later
     * changes need a new attach.
     */
    public void setAdapter(CommonNavigatorAdapter adapter) {
        mAdapter = adapter;
    }

    public LinearLayout getTitleContainer() {
        return mTitleContainer;
    }

    @Override
    public void onAttachToMagicIndicator() {
        removeAllViews();
        mTitles.clear();
        Context context = getContext();
        FrameLayout indicatorContainer = new FrameLayout(context);
        mTitleContainer = new LinearLayout(context);
        mTitleContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(indicatorContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The library wraps the titles in a horizontal scroll view that keeps the selected tab in
        // sight; here the row does not scroll, so titles wider than the navigator are cut off.
        addView(mTitleContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        for (int i = 0; i < mAdapter.getCount(); i++) {
            IPagerTitleView title = mAdapter.getTitleView(context, i);
            mTitles.add(title);
            mTitleContainer.addView((View) title, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        mIndicator = mAdapter.getIndicator(context);
        if (mIndicator != null) {
            indicatorContainer.addView((View) mIndicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        updateCover();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mIndicator != null && mTitleContainer != null) {
            List<Rect> positions = new ArrayList<>();
            for (int i = 0; i < mTitleContainer.getChildCount(); i++) {
                View child = mTitleContainer.getChildAt(i);
                positions.add(new Rect(child.getLeft(), child.getTop(), child.getRight(), child.getBottom()));
            }
            mIndicator.onPositionDataProvide(positions);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mPosition = position;
        mOffset = positionOffset;
        updateCover();
        if (mIndicator != null) {
            mIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        mPosition = position;
        mOffset = 0;
        updateCover();
        if (mIndicator != null) {
            mIndicator.onPageSelected(position);
        }
    }

    /**
     * Between tab p and p+1 at offset f the indicator covers p from f to its right end and p+1
     * from its left end to f.
     */
    private void updateCover() {
        for (int i = 0; i < mTitles.size(); i++) {
            if (i == mPosition) {
                mTitles.get(i).onCoverChanged(mOffset, 1f);
            } else if (i == mPosition + 1) {
                mTitles.get(i).onCoverChanged(0f, mOffset);
            } else {
                mTitles.get(i).onCoverChanged(0f, 0f);
            }
        }
    }
}
