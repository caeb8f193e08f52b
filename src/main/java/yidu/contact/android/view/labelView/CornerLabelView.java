/*
 * Custom view that fills a right triangle along its top and left edges and draws text1 rotated 45
 * degrees counterclockwise inside it; both setters store the new value and call invalidate so
 * onDraw repaints with it.
 */
package yidu.contact.android.view.labelView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import yidu.contact.android.R;

/**
 * 角标：左上角的三角形，斜着写上文字（"荐"、"热"、"结束"）。
 */
public class CornerLabelView extends View {

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private String text1 = "";

    public CornerLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        fillPaint.setColor(getResources().getColor(R.color.default_blue));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setText1(String text1) {
        this.text1 = text1;
        invalidate();
    }

    public void setFillColor(int color) {
        fillPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        // The path is a field reused on every draw, so it is reset before the corners (0,0), (w,0)
        // and (0,h) are added again.
        path.reset();
        path.moveTo(0, 0);
        path.lineTo(w, 0);
        path.lineTo(0, h);
        path.close();
        canvas.drawPath(path, fillPaint);

        // 文字沿斜边方向，居中在三角形里
        float size = Math.min(w, h);
        // For a 100 by 100 view the text size is 22 and the anchor is (30, 30).
        textPaint.setTextSize(size * 0.22f);
        float cx = w * 0.3f;
        float cy = h * 0.3f;
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        canvas.save();
        canvas.rotate(-45, cx, cy);
        // Ascent is negative, so subtracting half of ascent plus descent moves the baseline down
        // until the glyphs sit vertically centred on cy.
        canvas.drawText(text1, cx, cy - (fm.ascent + fm.descent) / 2, textPaint);
        canvas.restore();
    }
}
