package com.TELBELIA.MCS_350;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.TELBELIA.MCS_350.Activities.Activity_Fragments;

import org.junit.Test;

/** Start: the logo for two seconds, then the main screen titled Local, searching. */
public class StartTest extends AppTestBase {

	@Test
	public void logoThenMainScreenSearching() {
		controller = org.robolectric.Robolectric.buildActivity(Activity_Fragments.class).setup();
		activity = controller.get();
		run(1500);
		assertTrue(shown(Activity_Fragments.LayoutFragment_Logo));
		assertFalse(shown(Activity_Fragments.LayoutFragment_Menu));

		run(600);
		assertFalse(shown(Activity_Fragments.LayoutFragment_Logo));
		assertEquals(activity.getString(R.string.Local), Activity_Fragments.TextView_Local_Title.getText().toString());
		assertTrue(shown(Activity_Fragments.TextView_Local_Title));
		assertTrue(shown(Activity_Fragments.LayoutFragment_Menu_Center_Local_Search));
		assertTrue(visibleTexts(screen()).contains(activity.getString(R.string.Search)));
		// the search ends (nothing answers here) before the next test starts
		waitUntil(() -> !shown(Activity_Fragments.LayoutFragment_Menu_Center_Local_Search), 30000);
	}
}
