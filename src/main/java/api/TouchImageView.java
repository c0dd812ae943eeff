package api;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The image view of the full-screen image overlay.
 */
public class TouchImageView extends ImageView
{
	public TouchImageView(Context context)
	{
		super(context);
	}

	public TouchImageView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
}
