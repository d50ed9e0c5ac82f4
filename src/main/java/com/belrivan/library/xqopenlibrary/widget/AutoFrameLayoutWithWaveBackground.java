/*
 * Paints a moving wave band with mPaint1 behind the children of an AutoFrameLayout, clipped by an
 * outline with two rounded corners. onMeasure derives the wave cycle, amplitude, level and corner
 * radius from the measured size. Two view Animations serve only as timers: one advances the
 * horizontal phase through mOffset and mOffsetPastTotal, the other moves the level through
 * mWavePositionFactor. Each calls invalidate, so onDraw rebuilds both paths from those fields on
 * every frame. onDraw works on a canvas rotated 180 degrees about the centre, so its y = 0 edge is
 * the view's bottom and the band rises from there.
 */
package com.belrivan.library.xqopenlibrary.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;

import com.belrivan.library.xqopenlibrary.R;
import com.belrivan.library.xqopenlibrary.utils.LogUtil;
import com.zhy.autolayout.AutoFrameLayout;

public class AutoFrameLayoutWithWaveBackground extends AutoFrameLayout {

    private static final float WAVE_HEIGHT = 0.07f;
    private static final float WAVE_CYCLE_FACTOR = 1f;
    private static final int WAVE_SPEED_FACTOR_1 = -4; //最小公倍数 12
    private static final int WAVE_SPEED_FACTOR_2 = -6;
    private static final float WAVE_POSITION_FACTOR = 0.5f;
    private static final float DEFAUT_TOP_CORNER = 100f;


    private Paint mPaint1;
    private Paint mPaint2;
    private float mHeight;
    private float mWidth;
    private float mWaveHeight;
    private float mWaveCycle;
    private float mWavePosition;
    private float mQuarterCycle;
    private float mCorner;

    private float mOffset;
    private float mOffset1;
    private float mOffsetTotal1;
    private float mOffset2;
    private float mOffsetTotal2;
    private int mSycleCount;
    private float mWavePositionFactor;

    private boolean isActive = false;
    private float mCommonMultiple;
    private float mCornerFactor;
    private Animation mWaveAnimation;
    private float mOffsetPastTotal;
    private Animation mPositionAnimation;

    public AutoFrameLayoutWithWaveBackground(Context context) {
        super(context);
        init(context);
    }

    public AutoFrameLayoutWithWaveBackground(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AutoFrameLayoutWithWaveBackground(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {

        setWillNotDraw(false);

        getBackground();

        mOffset = 0;
        mCorner = DEFAUT_TOP_CORNER;

        isActive = true;
        mWavePositionFactor = WAVE_POSITION_FACTOR;
        mSycleCount = 3;


        // Ramps mOffset from 0 to one full cycle over each 10-second pass. On every repeat the
        // listener adds a cycle to mOffsetPastTotal, so the phase keeps growing across passes and
        // does not snap back to 0.
        mWaveAnimation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                super.applyTransformation(interpolatedTime, t);
                mOffset = mWaveCycle * interpolatedTime;
                invalidate();
            }


        };

        mWaveAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                mOffsetPastTotal = mOffsetPastTotal + mWaveCycle;
            }
        });

        mWaveAnimation.setInterpolator(new LinearInterpolator());
        mWaveAnimation.setDuration(10000);
        mWaveAnimation.setRepeatCount(Animation.INFINITE);


        mPaint1 = new Paint();
        mPaint1.setAntiAlias(true);
        mPaint1.setColor(context.getResources().getColor(R.color.white));
        mPaint1.setStyle(Paint.Style.FILL);


        mPaint2 = new Paint();
        mPaint2.setAntiAlias(true);
        mPaint2.setColor(context.getResources().getColor(R.color.theme_light_color));
        mPaint2.setStyle(Paint.Style.FILL);
    }

    /**
     * Runs a 2-second linear move of the level, from the current factor to endPositionFactor
     * clamped to 0..1, together with the wave motion, and replaces any animation already running.
     */
    public void setWavePosition(float endPositionFactor) {
        mPositionAnimation = new PositionAnimation(endPositionFactor);
        mPositionAnimation.setDuration(2000);
        mPositionAnimation.setInterpolator(new LinearInterpolator());

        clearAnimation();
        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(mPositionAnimation);
        animationSet.addAnimation(mWaveAnimation);
        startAnimation(animationSet);
    }

    /**
     * The clamped factor scales half the width into the corner radius, but it is applied only at
     * the next onMeasure. Until this is called the factor is 0, so the first measure replaces the
     * initial radius of 100 with 0.
     */
    public void setCorner(float cornerFactor) {
        if (cornerFactor > 1) {
            cornerFactor = 1;
        }
        if (cornerFactor < 0 ) {
            cornerFactor = 0;
        }
        mCornerFactor = cornerFactor;
    }

    public void WaveToPositon(float endPosition) {

    }

    @Override
    protected Parcelable onSaveInstanceState() {
        return super.onSaveInstanceState();
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        super.onRestoreInstanceState(state);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Sizes come from the measure specs, not the measured dimensions. Example: width 1080
        // gives cycle 1080, quarter 270 and amplitude 75.6; with height 1000 and factor 0.5 the
        // level is (1000 - 75.6) * 0.5 = 462.2.
        mWidth = View.MeasureSpec.getSize(widthMeasureSpec);
        mHeight = View.MeasureSpec.getSize(heightMeasureSpec);

        mWaveCycle = mWidth * WAVE_CYCLE_FACTOR;
        // Adds a cycle when the span drawn past the right edge would be under half a cycle.
        // mQuarterCycle here still holds the previous measure's value, because it is recomputed
        // just below.
        if ((mSycleCount - 1 ) * mWaveCycle - mWidth < mQuarterCycle * 2) {
            mSycleCount++;
        }
        mQuarterCycle = mWaveCycle / 4;
        mWaveHeight = mWaveCycle * WAVE_HEIGHT;
        mWavePosition = (mHeight  - mWaveHeight) * mWavePositionFactor;

        LogUtil.d("mWavePosition" +"  " + mWavePosition);
        if (isActive) {
            mCommonMultiple = mWaveCycle * WAVE_SPEED_FACTOR_1 * WAVE_SPEED_FACTOR_2;
        } else {
            mCommonMultiple = 0;
        }

        mCorner = mWidth / 2 * mCornerFactor;
    }

    /**
     * Replaces any running animation, including a level move started by setWavePosition.
     */
    public void startAnim() {
        startAnimation(mWaveAnimation);
    }

    public void stopAnim() {
        clearAnimation();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.save();
        canvas.rotate(180 , mWidth / 2, mHeight / 2);

        Path path = new Path();

        if (isActive) {
            mOffsetTotal1 = (mOffsetPastTotal + mOffset ) * WAVE_SPEED_FACTOR_1;
            mOffsetTotal2 = (mOffsetPastTotal + mOffset ) * WAVE_SPEED_FACTOR_2;
        }

        Path shapPath = new Path();
        // The outline runs from (mCorner, 0) by an arc to (0, mCorner), down the left edge, across
        // the far edge, up the right edge and by an arc back to (mWidth - mCorner, 0), so only the
        // corners at y = 0 are rounded.
        shapPath.moveTo(mCorner, 0);


        RectF rectF = new RectF(0, 0, mCorner * 2, mCorner * 2);
        shapPath.arcTo(rectF, -90, -90);


        shapPath.rLineTo(0, mHeight - mCorner);
        shapPath.rLineTo(mWidth, 0);
        shapPath.rLineTo(0, -mHeight + mCorner);

        RectF rectF1 = new RectF(mWidth - mCorner * 2, 0, mWidth, mCorner * 2);
        shapPath.arcTo(rectF1, 0 , -90);
        shapPath.close();


        // Float % keeps the sign of the dividend, and both totals are never positive, so mOffset1
        // lies in (-mWaveCycle, 0].
        mOffset1 = mOffsetTotal1 % mWaveCycle;
        mOffset2 = mOffsetTotal2 % mWaveCycle;

        // Subtracting one cycle shifts the first total by exactly 4 cycles and the second by 6.
        // The remainders, and so the drawn phase, stay the same while the running sum stays small.
        if (mOffsetPastTotal > mWaveCycle) {
            mOffsetPastTotal = mOffsetPastTotal - mWaveCycle;
        }


        // The start x lies in (-2 * mWaveCycle, -mWaveCycle]. With a cycle equal to the width,
        // three cycles therefore end beyond mWidth: a start of -1.5w ends at 1.5w, covering the
        // whole view.
        path.moveTo(-mWaveCycle + mOffset1, 0);
        path.rLineTo(0, mWavePosition);

        for (int i = 0; i < mSycleCount; i++) {
            // Each iteration draws one wave of width mWaveCycle, a crest then a trough, each
            // spanning two quarter-cycles with its control point offset by mWaveHeight.
            path.rQuadTo(mQuarterCycle, -mWaveHeight, mQuarterCycle * 2, 0);
           path.rQuadTo(mQuarterCycle, mWaveHeight, mQuarterCycle * 2, 0);
        }


        path.rLineTo(0, -mWavePosition);
        path.close();


        path.addPath(shapPath);
        // An inverse even-odd fill paints points inside both paths or inside neither. So the wave
        // band is painted within the rounded outline, and the cut-away corners are painted only
        // where they lie outside the band.
        path.setFillType(Path.FillType.INVERSE_EVEN_ODD);


        canvas.drawPath(path, mPaint1);
        // Children are drawn afterwards on the same canvas, unrotated.
        canvas.restore();

    }



    private class PositionAnimation extends Animation {

        private float mcurrenPosition;
        private float mEndPostion;

        public PositionAnimation(float endPositon) {
            if (endPositon > 1) {
                endPositon = 1;
            }
            if (endPositon < 0) {
                endPositon = 0;
            }
            mEndPostion = endPositon;
            // The start level is captured when the animation is built, so the move begins from
            // wherever the level is at that moment.
            mcurrenPosition = mWavePositionFactor;
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            // Linear blend: from 0.5 to 1 at interpolatedTime 0.5 gives 0.75. The pixel level is
            // then recomputed from the current height and amplitude.
            mWavePositionFactor = ((mEndPostion - mcurrenPosition) * interpolatedTime  + mcurrenPosition);
            mWavePosition = (mHeight  - mWaveHeight) * mWavePositionFactor;
            invalidate();
        }
    }

    private class Wave {
        private float mWaveHeightPercent;
        private float mWaveCyclePercent;
        private float mOffset;
        private float mWaveHeight;
        private float mWaveCycle;
        private ValueAnimator mAnimator;

        public Wave(float waveHeight, float waveCycle) {
            mWaveHeightPercent = waveHeight;
            mOffset = 0;
            mWaveCyclePercent = waveCycle;
        }
    }
}
