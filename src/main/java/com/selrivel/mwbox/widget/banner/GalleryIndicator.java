/*
 * Draws a row of page dots, centred in the view, with one dot marked as selected. Type 0 from the
 * indicatorType attribute draws bitmaps, and any other type draws filled circles with the
 * configured radius and colours. onMeasure sizes the view from the dot count, radius and spacing
 * unless the parent fixes the size. next, previous, setCount and setSeletion change the selection
 * and then redraw.
 */
package com.selrivel.mwbox.widget.banner;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.selrivel.mwbox.R;

public class GalleryIndicator extends View {

	public int indicatorType = 0;
	public int count;
	public int selection = 0;

	public float radius;

	public int selectedColor;
	public int normalColor;

	public Bitmap selectedBitmap;
	public Bitmap normalBitmap;

	public Paint paint = new Paint();
	public float spacing ;

	public GalleryIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.GalleryIndicator);
		indicatorType = ta.getInt(R.styleable.GalleryIndicator_indicatorType, 0);
		// In bitmap mode both bitmaps decode the same drawable; radius and the two colours are
		// read only in circle mode.
		if (indicatorType == 0) {
			normalBitmap= BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_indicator_dot);
			selectedBitmap = BitmapFactory.decodeResource(context.getResources(),R.drawable.ic_indicator_dot);
		}else{
			radius = ta.getDimension(R.styleable.GalleryIndicator_radius, 3.0f);
			selectedColor = ta.getColor(R.styleable.GalleryIndicator_selectedColor, ContextCompat.getColor(getContext(), R.color.indicator_selected));
			normalColor = ta.getColor(R.styleable.GalleryIndicator_normalColor, ContextCompat.getColor(getContext(), R.color.indicator_normal));
		}

		// The dot count and the gap come from attributes and apply in both modes; the gap defaults
		// to 8 pixels.
		count = ta.getInteger(R.styleable.GalleryIndicator_count, 0);
		spacing = ta.getDimension(R.styleable.GalleryIndicator_spacing, 8.0f);//点间距
		ta.recycle();
	}
	
	public final int measureHeight(int measureSpec) {
		int result = 0;
		int specMode = MeasureSpec.getMode(measureSpec);
		int specSize = MeasureSpec.getSize(measureSpec);

		if (specMode == MeasureSpec.EXACTLY) {
			result = specSize;
		} else {
			// The wrapped height is eight radii plus vertical padding plus 10: radius 3 with no
			// padding gives 34 px, and AT_MOST caps this at the parent's size.
			result = (int) (8 * radius + getPaddingTop() + getPaddingBottom() + 10);
			if (specMode == MeasureSpec.AT_MOST) {
				result = Math.min(result, specSize);
			}
		}

		return result;
	}

	public final int measureWidth(int measureSpec) {
		int result = 0;
		int specMode = MeasureSpec.getMode(measureSpec);
		int specSize = MeasureSpec.getSize(measureSpec);

		if (specMode == MeasureSpec.EXACTLY) {
			result = specSize;
		} else {
			// The gap here is spacing, as in onDraw. With 3 dots of radius 3 and spacing 8 the
			// width is 18 + 16 + 1 = 35 pixels.
			result = (int) (getPaddingLeft() + getPaddingRight()
					+ count * 2 * radius + Math.max(count - 1, 0) * spacing + 1);
			if (specMode == MeasureSpec.AT_MOST) {
				result = Math.min(result, specSize);
			}
		}

		return result;
	}

	/**
	 * Wraps from the last dot to the first; with a count of 0 the selection stays 0.
	 */
	public void next() {
		if (selection < count - 1) {
			selection++;
		} else {
			selection = 0;
		}
		invalidate();
	}

	/**
	 * Wraps from the first dot to the last one, at count - 1.
	 */
	public void previous() {
		if (selection > 0) {
			selection--;
		} else {
			selection = count - 1;
		}
		invalidate();
	}

	public int getCount() {
		return count;
	}

	public int getSeletion() {
		return selection;
	}


	@Override
	public void onDraw(final Canvas canvas) {
		super.onDraw(canvas);
		paint.setAntiAlias(true);
		final int width = getWidth();
		// 所有点居中排列时第一个点的左边距
		float initX = (width - (radius * 2 * count + spacing * (count - 1))) / 2.0f;
		// Left padding shifts the whole row. For example, a width of 100 with 3 dots of radius 3
		// and spacing 8 gives a 34 px row, so the first dot starts at 33 and the dots are 14 px
		// apart.
		initX += getPaddingLeft();
		float distance = spacing + radius + radius;
		for (int i = 0; i < count; i++) {
			float x = initX + i * distance;
			float y = getPaddingTop();

			// A bitmap is drawn with its top-left corner at the dot's left edge and the top
			// padding, while a circle is centred vertically in the view.
			if (indicatorType == 0) {
				if (i == selection) {
					canvas.drawBitmap(selectedBitmap, x, y, paint);
				} else {
					canvas.drawBitmap(normalBitmap, x, y, paint);
				}
			} else{
				paint.setStyle(Paint.Style.FILL);
				if (i == selection) {
					paint.setColor(selectedColor);
				} else {
					paint.setColor(normalColor);
				}

				canvas.drawCircle(initX + radius + i * distance, getHeight() / 2f, radius, paint);
			}
		}
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = measureWidth(widthMeasureSpec);
		int height = measureHeight(heightMeasureSpec);
		setMeasuredDimension(width, height);
	}

	/**
	 * A new count always resets the selection to the first dot.
	 */
	public void setCount(int count) {
		this.count = count;
		this.selection = 0;
		invalidate();
	}

	public void setSeletion(int selection) {
		// The selection is clamped to the valid range: with 5 dots, 9 becomes 4 and -2 becomes 0.
		this.selection = Math.max(Math.min(selection, this.count - 1), 0);
		invalidate();
	}

}
