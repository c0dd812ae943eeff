package com.galvitia.spsetia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.galvitia.sp_setia.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Before
	public void setUp() throws Exception {
		AppHarness.startCms();
	}

	@After
	public void tearDown() {
		AppHarness.stopCms();
	}

	@Test
	public void startShowsHome() {
		MyActivity activity = AppHarness.startApp();
		assertEquals("Home", ((TextView) activity.findViewById(R.id.txt_module)).getText().toString());
		assertTrue(MyActivity.homeFragment.isVisible());
	}
}
