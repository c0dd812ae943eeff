/*
 * Builds a horizontal row entirely in code. A vertical column holds a white 16sp title and is
 * sized to the display width minus 30 pixels, and an icon view at its natural size follows it. The
 * title comes from the TitleItem at construction, and setText and setIcon can change the title and
 * icon later.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Display;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ItemView extends LinearLayout {

	private TextView titleView;
	private ImageView iconView;

	public ItemView(Context context, TitleItem item) {
		super(context);

		LinearLayout titleColumn = new LinearLayout(context);
		titleColumn.setOrientation(LinearLayout.VERTICAL);
		titleColumn.setGravity(Gravity.CENTER_VERTICAL);

		titleView = new TextView(context);
		titleView.setTextSize(16);
		titleView.setPadding(15, 0, 5, 0);
		titleView.setTextColor(Color.WHITE);

		titleView.setText(item.getTitle());
		titleColumn.addView(titleView, new LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();

		// Display.getWidth gives the width in pixels, so on a 720-pixel display the title column
		// gets 690 pixels, leaving 30 for the icon beside it.
		int width = display.getWidth();

		addView(titleColumn, new LayoutParams(width - 30,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		iconView = new ImageView(context);
		iconView.setPadding(5, 0, 5, 0);
		addView(iconView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		this.setGravity(Gravity.CENTER_VERTICAL);
		setPadding(0, 20, 0, 20);
	}

	public void setIcon(Drawable icon) {
		iconView.setImageDrawable(icon);
	}

	public void setText(String text) {
		titleView.setText(text);
	}
}
