package com.TELBELIA.MCS_350;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.TELBELIA.MCS_350.Activities.Activity_Fragments;

import java.util.List;

import org.junit.Test;

/** Local search, nothing found, demo, and back, pause and resume on the room list, against the stand-in devices on loopback. */
public class LocalSearchTest extends AppTestBase {

	@Test
	public void devicesListedByNameSortedWithTheirTemperature() throws Exception {
		startWith("name=Kitchen,floor=24,self=3", "name=Bedroom,air=19,self=1");
		assertTrue(waitUntil(this::roomsShown, 60000));
		// floor sensor on: the floor temperature; air only: the air temperature
		assertEquals(List.of("Bedroom 19°", "Kitchen 24°"), rooms());
	}

	@Test
	public void deviceWithoutNameIsDropped() throws Exception {
		// A device with an empty name leaves no row, so only Hall is listed.
		startWith("name=", "name=Hall,floor=21");
		assertTrue(waitUntil(this::roomsShown, 60000));
		assertEquals(List.of("Hall 21°"), rooms());
	}

	@Test
	public void nothingFoundShowsNotFoundThenSearchesAgainAfterFiveSeconds() {
		startApp();
		assertTrue(waitUntil(this::notFoundShown, 60000));
		// Not-found still shows 4.5 s in; 700 ms later, 5.2 s in total, the search screen is back.
		// The last wait lets that second search end, with its result unchecked.
		run(4500);
		assertTrue(notFoundShown());
		run(700);
		assertTrue(shown(Activity_Fragments.LayoutFragment_Menu_Center_Local_Search));
		waitUntil(this::notFoundShown, 60000);
	}

	@Test
	public void refreshSearchesAgain() throws Exception {
		startWith("name=Kitchen");
		assertTrue(waitUntil(this::roomsShown, 60000));
		standIn.close();
		tap(Activity_Fragments.Button_Local_Refresh);
		assertTrue(shown(Activity_Fragments.LayoutFragment_Menu_Center_Local_Search));
		assertTrue(waitUntil(this::notFoundShown, 60000));
	}

	@Test
	public void demoListsSixSimulatedRoomsWithoutNetwork() {
		startApp();
		assertTrue(waitUntil(this::notFoundShown, 60000));
		activity.findViewById(R.id.Button_MenuLeft_Demo).performClick();
		assertTrue(waitUntil(this::roomsShown, 5000));
		assertEquals("Demo", Activity_Fragments.TextView_Local_Title.getText().toString());
		List<String> rows = rooms();
		assertEquals(6, rows.size());
		// read-only, failing, off, constant, program, holiday
		assertTrue(rows.get(0).matches("Attic \\d+°"));
		assertEquals("Bathroom", rows.get(1));
		// Bathroom has a warning bitmap and no value; the room at index 3 has no warning bitmap.
		assertNotNull(field(row(1), "Bitmap_Warning"));
		assertEquals("Cellar Off", rows.get(2));
		for (int i = 3; i < 6; i++)
			assertTrue(rows.get(i), rows.get(i).matches(".+ \\d+°"));
		assertNull(field(row(3), "Bitmap_Warning"));
	}

	@Test
	public void pauseDisconnectsAndResumeSearchesAgain() throws Exception {
		startWith("name=Kitchen");
		assertTrue(waitUntil(this::roomsShown, 60000));
		// Pause and resume run with no idling between them; the search screen must show 100 ms
		// later and find Kitchen again.
		controller.pause();
		controller.resume();
		run(100);
		assertTrue(shown(Activity_Fragments.LayoutFragment_Menu_Center_Local_Search));
		assertTrue(waitUntil(this::roomsShown, 60000));
		assertEquals(List.of("Kitchen 25°"), rooms());
	}

	/**
	 * Every other child of LinearLayout_Rooms is a row, so row i is child 2i; rooms() drops the
	 * children in between because their text is null.
	 */
	private View row(int index) {
		return ((ViewGroup) activity.findViewById(R.id.LinearLayout_Rooms)).getChildAt(index * 2);
	}
}
