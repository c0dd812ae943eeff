package com.galvitia.spsetia;

import com.galvitia.sp_setia.R;

/**
 * Attribute sets read with obtainStyledAttributes; the index of each attribute is its place here.
 */
public final class StyleIds {

	/** api.TasksCompletedView: 0 radius, 1 strokeWidth, 2 circleColor, 3 ringColor, 4 progressColor. */
	public static final int[] TasksCompletedView = { R.attr.radius, R.attr.strokeWidth, R.attr.circleColor, R.attr.ringColor, R.attr.progressColor };
}
