/*
 * Spinner that draws a 270 degree arc and turns it once a second while it is attached to a window.
 * A ValueAnimator running from 0 to 360 stores the angle and invalidates the view, and onDraw
 * paints the arc starting at that angle.
 */
package yidu.contact.android.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import yidu.contact.android.R;

/**
 * 加载中的转圈：一段旋转的圆弧，广告图片加载完成前显示。
 * onAttachedToWindow is public because MainActivity starts it by hand; it stops on detach.
 */
public class ProgressView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 360f);
    private float angle;

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        paint.setColor(getResources().getColor(R.color.default_blue));
        animator.setDuration(1000);
        // Linear and infinite, so the arc turns at a constant speed and never pauses between
        // cycles.
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                angle = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 默认 40dp 见方
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        // resolveSize keeps the 40dp default unless the parent fixes the size exactly or allows
        // less.
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The isStarted check keeps a second call from restarting the turn from angle 0.
        if (!animator.isStarted()) {
            animator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling stops the animator from invalidating a view that is no longer on screen.
        animator.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = paint.getStrokeWidth() / 2;
        float size = Math.min(getWidth(), getHeight());
        float left = (getWidth() - size) / 2 + half;
        float top = (getHeight() - size) / 2 + half;
        // The oval is inset by half the stroke width so the stroke stays inside the view. Example:
        // a 3px stroke in a 40x40 view gives half = 1.5 and an oval from 1.5 to 38.5 on each axis.
        oval.set(left, top, left + size - 2 * half, top + size - 2 * half);
        canvas.drawArc(oval, angle, 270f, false, paint);
    }
}
