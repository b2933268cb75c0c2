// Stand-in for BGAQRCode-Android (cn.bingoogolapple.qrcode), which no registry serves: the scan box drawn over the preview.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * Draws the square frame the code is to be held in: rectWidth wide (at most the view's width),
 * centred.
 */
public class ScanBoxView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mRectWidth;

    public ScanBoxView(Context context) {
        super(context);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Color.WHITE);
        mPaint.setStrokeWidth(4);
        mRectWidth = context.getResources().getDisplayMetrics().widthPixels * 2 / 3;
    }

    public void setRectWidth(int rectWidth) {
        mRectWidth = rectWidth;
        invalidate();
    }

    public int getRectWidth() {
        return mRectWidth;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int size = Math.min(mRectWidth, Math.min(getWidth(), getHeight()));
        float left = (getWidth() - size) / 2f;
        float top = (getHeight() - size) / 2f;
        canvas.drawRect(left, top, left + size, top + size, mPaint);
    }
}
