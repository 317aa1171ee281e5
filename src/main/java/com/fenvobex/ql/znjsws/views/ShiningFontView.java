/*
 * Draws its text through a gray-white-gray horizontal gradient that slides across the view, so the
 * text seems to shine as the band passes. onSizeChanged builds the shader and matrix once the
 * width is known. onDraw then shifts the gradient and schedules the next frame.
 */
package com.fenvobex.ql.znjsws.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 自定义文字颜色闪耀效果
 */
public class ShiningFontView extends AppCompatTextView {

	public int width;//控件宽度
	public LinearGradient gradient;
	public Paint paint;
	public Matrix matrix;
	public int offset;//偏移量，用以确定渲染时整体图像移动

	public ShiningFontView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (matrix != null) {
			// Each frame moves the band by a fifth of the width. With width 100, the offset goes
			// 20, 40 and so on up to 200. The next step, 220, passes twice the width, so it jumps
			// back to -100 and the band re-enters from the left.
			offset += width / 5;
			if (offset > width * 2) {
				offset = -width;
			}
			matrix.setTranslate(offset, 0);//平移
			gradient.setLocalMatrix(matrix);//偏移
			postInvalidateDelayed(200);//200ms刷新一次界面
		}
	}

	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Setup runs once, when the first non-zero width arrives. Until then matrix stays null, so
		// onDraw neither animates nor reschedules.
		if (width == 0) {
			width = getMeasuredWidth();//获取宽度
			if (width > 0) {
				paint = getPaint();
				gradient = new LinearGradient(0, 0, width, 0,
						new int[] {
								Color.GRAY, Color.WHITE, Color.GRAY
						}, null,
						Shader.TileMode.CLAMP);
				paint.setShader(gradient);//文字渲染
				matrix = new Matrix();
			}
		}
	}
}
