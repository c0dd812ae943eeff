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
}
