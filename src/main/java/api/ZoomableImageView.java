/*
 * Inherits all of TouchImageView's pinch and drag handling and changes only how an int alpha is
 * applied.
 */
package api;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The image view of the home screen's zoomed banner.
 */
public class ZoomableImageView extends TouchImageView
{
	public ZoomableImageView(Context context)
	{
		super(context);
	}

	public ZoomableImageView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	/** An int alpha, 0 to 255, is the view's, as its callers mean, not ImageView's image alpha. */
	@Override
	public void setAlpha(int alpha)
	{
		// Example: 128 becomes 128/255, about 0.5, passed to View.setAlpha(float).
		setAlpha(alpha / 255f);
	}
}
