/*
 * Moves a bitmap around a circle one step per handler message: each step moves x by 2 and solves
 * the circle equation for y, then invalidates so onDraw paints the bitmap at the new point.
 * startAnim stores the bitmap, sets isStart and queues the first step, and each step queues the
 * next. stopAnim only clears isStart, so the next step returns without queuing another.
 */
package com.belrivan.library.xqopenlibrary.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;

public class CircleTrackView extends View {
    private Bitmap bitmap;
    private float px1 = 30;// 圆心坐标
    private float py1 = 30;
    private float px = 30;// 圆上动点坐标
    private float py = 30;
    private float radio = 30;// 圆半径
    /**
     * Direction flags for the two half-circle passes; flag starts on LEFT_RIGHT_DOWN, so the first
     * pass moves right.
     */
    private int RIGHT_LEFT_UP = 2;
    private int LEFT_RIGHT_DOWN = 3;
    private int flag = LEFT_RIGHT_DOWN;// 方向标记
    private int width;// 屏幕宽度
    private int height;// 屏幕高度
    private float scale;
    private boolean isStart = false;

    public CircleTrackView(Context context) {
        super(context);
        getWindow(context);
    }

    public CircleTrackView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getWindow(context);
    }

    private void getWindow(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        width = wm.getDefaultDisplay().getWidth();
        height = wm.getDefaultDisplay().getHeight();
        scale = context.getResources().getDisplayMetrics().density;// 屏幕密度
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint paint = new Paint();
        if(bitmap!=null){
            // The moving point is the bitmap's top-left corner, not its center, so the image's own
            // size shifts it off the circle.
            canvas.drawBitmap(bitmap, px, py, paint);// 在可以运动的坐标画出所需的图片
        }
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    if (!isStart) {
                        return;
                    }
                    // Moving right, y comes from the upper half of the circle, since screen y
                    // grows downward. With center (30, 30), radius 30 and px starting at 30, the
                    // first step gives px 32 and py = 30 - (int) sqrt(900 - 4) = 30 - 29 = 1.
                    if (flag == LEFT_RIGHT_DOWN) {
                        px += 2;// 步长为2
                        if (px <= px1 + radio) {
                            py = py1 - (int) Math.sqrt(Math.pow(radio, 2)
                                    - Math.pow(px - px1, 2));
                        } else {
                            // Once px passes the right end it is clamped there and the direction
                            // flips; py keeps its last value, here 30 from the px = 60 step.
                            px = px1 + radio;
                            flag = RIGHT_LEFT_UP;
                        }
                    } else if (flag == RIGHT_LEFT_UP) {
                        px -= 2;
                        if (px >= px1 - radio) {
                            // The return pass uses the lower half, so each full loop runs
                            // clockwise on screen.
                            py = py1 + (int) Math.sqrt(Math.pow(radio, 2)
                                    - Math.pow(px - px1, 2));
                        } else {
                            px = px1 - radio;
                            flag = LEFT_RIGHT_DOWN;
                        }
                    }
                    invalidate();
                    // Queues the next step 30 ms ahead; the chain ends only when a step finds
                    // isStart false.
                    handler.sendEmptyMessageDelayed(0, 30);

                    break;

                default:
                    break;
            }
        }
    };
    public void startAnim(Bitmap bitmap){
        isStart = true;
        this.bitmap = bitmap;
        handler.sendEmptyMessageDelayed(0,100L);
    }
    public void stopAnim(){
        isStart = false;
    }
    public boolean isAnimStarted(){
        return isStart;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Takes a started animation up again after a detach, with a single queued step.
        if (isStart) {
            handler.removeMessages(0);
            handler.sendEmptyMessageDelayed(0, 30);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops the queued step, so the handler no longer holds the detached view and its bitmap.
        handler.removeMessages(0);
    }

}
