/*
 * A DrawerLayout with shortcuts to open, close and toggle the drawer on the start edge. Every
 * shortcut targets GravityCompat.START, which is the right edge in right-to-left layouts.
 */
package com.galvitia.spsetia;

import android.content.Context;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.util.AttributeSet;

/**
 * The main screen's layout: the content with the side menu sliding in from the left.
 */
public class SideMenuLayout extends DrawerLayout {

	public SideMenuLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void toggleMenu() {
		// Only the start drawer is checked, so a drawer on the other edge never affects the
		// toggle.
		if (isDrawerOpen(GravityCompat.START))
			close();
		else
			open();
	}

	/**
	 * Alias of toggleMenu.
	 */
	public void toggle() {
		toggleMenu();
	}

	public void open() {
		openDrawer(GravityCompat.START);
	}

	public void close() {
		closeDrawer(GravityCompat.START);
	}
}
