/*
 * GradientDrawable subclass whose setColor override only forwards the color to the superclass.
 */
package app.ui.common;

import android.graphics.drawable.GradientDrawable;

public class TintedGradientDrawable extends GradientDrawable {

	@Override
	public void setColor(int color) {
		super.setColor(color);
	}
}
