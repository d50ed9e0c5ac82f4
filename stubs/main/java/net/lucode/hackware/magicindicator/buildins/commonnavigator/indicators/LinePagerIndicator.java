// Stand-in for net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator (hackware1993 MagicIndicator, not served by any registry).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A bar as wide as the current tab, lineHeight tall and yOffset above the bottom, that slides
 * between tabs as the pager scrolls. Tab i gets colour i modulo the colours given.
 */
public class LinePagerIndicator extends View implements IPagerIndicator {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<Rect> mPositions = new ArrayList<>();
    private List<Integer> mColors = Arrays.asList(Color.BLACK);
    private float mLineHeight;
    private float mYOffset;
    private int mPosition;
    private float mOffset;

    public LinePagerIndicator(Context context) {
        super(context);
        mLineHeight = 3 * context.getResources().getDisplayMetrics().density;
    }

    public void setLineHeight(float lineHeight) {
        mLineHeight = lineHeight;
        invalidate();
    }

    public void setYOffset(float yOffset) {
        mYOffset = yOffset;
        invalidate();
    }

    public void setColors(Integer... colors) {
        mColors = Arrays.asList(colors);
        invalidate();
    }

    @Override
    public void onPositionDataProvide(List<Rect> positions) {
        mPositions = positions;
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mPosition = position;
        mOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        mPosition = position;
        mOffset = 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mPositions.isEmpty()) {
            return;
        }
        int last = mPositions.size() - 1;
        Rect from = mPositions.get(Math.min(mPosition, last));
        Rect to = mPositions.get(Math.min(mPosition + 1, last));
        float left = from.left + (to.left - from.left) * mOffset;
        float right = from.right + (to.right - from.right) * mOffset;
        float bottom = getHeight() - mYOffset;
        // The library blends tab p's colour into tab p+1's as the offset grows; this stub paints
        // the whole slide in tab p's colour and changes colour only when p changes.
        mPaint.setColor(mColors.get(mPosition % mColors.size()));
        canvas.drawRect(left, bottom - mLineHeight, right, bottom, mPaint);
    }
}
