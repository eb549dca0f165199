// Stand-in for MagicIndicator (not served by this machine's registries): the members the app calls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

/**
 * A line under the selected title; it spans the whole title.
 */
public class LinePagerIndicator extends View implements IPagerIndicator {
    public static final int MODE_WRAP_CONTENT = 1;

    private float mLineHeight;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mLineRect = new RectF();

    public LinePagerIndicator(Context context) {
        super(context);
        mPaint.setStyle(Paint.Style.FILL);
        mLineHeight = UIUtil.dip2px(context, 3);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mLineRect.width() > 0) {
            canvas.drawRect(mLineRect, mPaint);
        }
    }

    @Override
    public void onSelectedTitle(int left, int right) {
        mLineRect.set(left, getHeight() - mLineHeight, right, getHeight());
        invalidate();
    }

    /**
     * The line always spans the whole title.
     */
    public void setMode(int mode) {
    }

    public void setLineHeight(float lineHeight) {
        mLineHeight = lineHeight;
    }

    /**
     * The line is drawn in the first colour.
     */
    public void setColors(Integer... colors) {
        mPaint.setColor(colors[0]);
    }
}
