/*
 * Adds pinch zoom and drag to ImageView by switching between the layout's own scale type and
 * MATRIX mode. The ScaleGestureDetector callback and onTouchEvent share one Matrix and the scale
 * factor. A pinch copies the fitted matrix once and then post-scales it around the focus point,
 * and a drag post-translates the same matrix. Going back to scale 1, or setting a new drawable,
 * restores the saved scale type and leaves the matrix unused.
 */
package api;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * The image view of the full-screen image overlay. Two fingers pinch the image from its fitted
 * size up to four times that, one finger drags it while it is zoomed, and a new image comes back
 * fitted.
 */
public class TouchImageView extends ImageView
{
	private ScaleType fitType;
	private final Matrix matrix = new Matrix();
	/**
	 * scale is relative to the fitted size and kept between 1 and 4; lastX and lastY hold the
	 * previous event's position so a move can be turned into a delta.
	 */
	private float scale = 1f, lastX, lastY;
	private boolean dragging;
	private ScaleGestureDetector scaleDetector;

	public TouchImageView(Context context)
	{
		super(context);
		init(context);
	}

	public TouchImageView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init(context);
	}

	private void init(Context context)
	{
		fitType = getScaleType();
		scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector)
			{
				// The first pinch starts from the matrix that fits the image.
				if (getScaleType() != ScaleType.MATRIX) {
					matrix.set(getImageMatrix());
					setScaleType(ScaleType.MATRIX);
				}
				// Example: at scale 3.5, a pinch factor of 1.5 gives 5.25, which is clamped to 4,
				// so the matrix is scaled by 4/3.5, about 1.14, and the total stays at four times
				// the fitted size.
				float next = Math.max(1f, Math.min(4f, scale * detector.getScaleFactor()));
				matrix.postScale(next / scale, next / scale, detector.getFocusX(), detector.getFocusY());
				scale = next;
				if (scale == 1f)
					setScaleType(fitType);
				else
					setImageMatrix(matrix);
				return true;
			}
		});
	}

	@Override
	public void setImageDrawable(Drawable drawable)
	{
		super.setImageDrawable(drawable);
		// null while ImageView's own constructor sets an image
		if (fitType != null) {
			scale = 1f;
			setScaleType(fitType);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		// The detector sees every event before the drag logic, so a two-finger pinch updates the
		// scale while dragging is off.
		scaleDetector.onTouchEvent(event);
		int action = event.getActionMasked();
		if (action == MotionEvent.ACTION_MOVE && dragging && scale > 1f) {
			// Panning happens only while zoomed; at scale 1 the fitted scale type is in use, not
			// the matrix.
			matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
			setImageMatrix(matrix);
		}
		// A drag follows one finger only, from the event after the other one lifts.
		dragging = event.getPointerCount() == 1 && action != MotionEvent.ACTION_UP;
		lastX = event.getX();
		lastY = event.getY();
		// Returning true for every event, ACTION_DOWN included, keeps the rest of each gesture
		// coming to this view.
		return true;
	}
}
