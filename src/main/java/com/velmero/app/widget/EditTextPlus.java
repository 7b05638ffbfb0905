/*
 * EditText that reads drawableWidth and drawableHeight from the TextViewPlus styleable and resizes
 * its compound drawables to that size once, during construction. Both sizes must be given; if
 * either is missing, it stays -1 and the drawables keep their own bounds. The single-argument
 * constructor skips this step.
 */
package com.velmero.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.EditText;

import com.velmero.app.R;

public class EditTextPlus extends EditText {
	
	private int drawableWidth = -1;
	private int drawableHeight = -1;

	

	public EditTextPlus(Context context) {
		super(context);
	}

	public EditTextPlus(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAttributes(context, attrs, 0);
	}

	public EditTextPlus(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initAttributes(context, attrs, defStyle);
	}

	private void initAttributes(Context context, AttributeSet attrs,
			int defStyle) {
		// defStyle is passed as the default style attribute, so theme-level values apply too.
		TypedArray attributes = context.obtainStyledAttributes(attrs,
				R.styleable.TextViewPlus, defStyle, 0);

		if (attributes != null) {
			int indexCount = attributes.getIndexCount();
			for (int i = 0; i < indexCount; ++i) {
				int attr = attributes.getIndex(i);
				switch (attr) {
				case R.styleable.TextViewPlus_drawableWidth:
					drawableWidth = attributes.getDimensionPixelSize(attr, -1);
					break;
				case R.styleable.TextViewPlus_drawableHeight:
					drawableHeight = attributes
							.getDimensionPixelSize(attr, -1);
					break;
				default:
					break;

				}
			}
			// The array is ordered left, top, right, bottom; passing it back through
			// setCompoundDrawables makes the new bounds take effect.
			Drawable[] drawables = this.getCompoundDrawables();
			int index = 0;
			for (Drawable tempDrawable : drawables) {
				this.setDrawableBounds(tempDrawable, index);
			    index++;
			}
			setCompoundDrawables(drawables[0], drawables[1], drawables[2],drawables[3]);
			attributes.recycle();
		}

	}

	private void setDrawableBounds(Drawable drawable, int index) {
		// For example, 24px by 24px gives bounds (0,0,24,24); a null slot or any -1 size leaves
		// the drawable untouched.
		if(drawable!=null && drawableWidth!=-1 && drawableHeight!=-1)
			drawable.setBounds(0, 0,drawableWidth, drawableHeight);
	}
}
