/*
 * Draws a horizontal bar that fills from the left in proportion to progress. onDraw first covers
 * the whole view with the background paint, then paints a white rectangle over the left width ×
 * progress pixels. setProgress stores the value and calls postInvalidate, so it can be called from
 * any thread and the next draw shows it.
 */
package com.fenvobex.ql.znjsws.modules.wifisecurity.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.fenvobex.ql.znjsws.R;

public final class ScanProgressBar extends View {
    public final Paint progressPaint;
    /**
     * Fraction of the width to fill, with no clamping: on a 300 px wide view, 0.5 fills the left
     * 150 px, and 0 leaves only the background.
     */
    public float progress;
    public final Paint backgroundPaint;

    public ScanProgressBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(context.getResources().getColor(R.color.wifi_progress_background));
        backgroundPaint.setStyle(Paint.Style.FILL);
        this.backgroundPaint = backgroundPaint;
        Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setColor(context.getResources().getColor(R.color.white));
        progressPaint.setStyle(Paint.Style.FILL);
        this.progressPaint = progressPaint;
    }

    public final float getProgress() {
        return this.progress;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth();
        float height = getHeight();
        float currentProgress = this.progress;
        canvas.drawRect(0.0f, 0.0f, width, height, this.backgroundPaint);
        // The fill is drawn after the background so it stays on top of it.
        canvas.drawRect(0.0f, 0.0f, width * currentProgress, height, this.progressPaint);
    }

    public final void setProgress(float progress) {
        this.progress = progress;
        postInvalidate();
    }
}
