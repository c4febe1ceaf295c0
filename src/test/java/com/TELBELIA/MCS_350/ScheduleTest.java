package com.TELBELIA.MCS_350;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.TELBELIA.MCS_350.Activities.Activity_Fragments;
import com.TELBELIA.MCS_350.Libraries.ViewSeekBar;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The schedule, against the stand-in. Bedroom's Tuesday starts at 06:00 (21°). */
public class ScheduleTest extends AppTestBase {

	private void openDay(String day) throws Exception {
		// slot=4 sets chart index 4, which is day 4/4 = 1 (Tuesday), event 0, to 06:00 and 21°.
		// Every other entry keeps Thermostat's defaults: 07:00 28°, 08:00 12°, 19:00 28° and 22:00
		// 12°.
		startWith("name=Kitchen", "name=Bedroom,slot=4:06:00:21");
		enterRoom("Bedroom");
		tap(Activity_Fragments.Button_Mode_Settings);
		tap(find(Activity_Fragments.LayoutFragment_Menu_Center_Settings, "Schedule"));
		tap(find(Activity_Fragments.LayoutFragment_Menu_Center_Days, day));
		assertEquals(day, text(R.id.TextView_Hours_Title));
	}

	private String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Opens the time dialog of a switch time, presses a button a number of times, then OK. */
	private void moveTime(int timeButton, int pressed, int times) {
		tap(activity.findViewById(timeButton));
		Dialog dialog = ShadowDialog.getLatestDialog();
		for (int i = 0; i < times; i++)
			dialog.findViewById(pressed).performClick();
		tap(dialog.findViewById(R.id.Button_Dialog_Commit));
	}

	/** Opens the copy dialog, picks the days on the side chosen, then OK. */
	private void copy(int side, int... days) {
		tap(activity.findViewById(R.id.Button_Hours_Dialog));
		Dialog dialog = ShadowDialog.getLatestDialog();
		tap(dialog.findViewById(side));
		for (int day : days)
			tap(dialog.findViewById(day));
		tap(dialog.findViewById(R.id.Button_Dialog_Commit));
	}

	@Test
	public void editedTimeAndTemperatureOfADayReachTheDeviceChart() throws Exception {
		openDay("Tuesday");
		assertEquals("06:00", text(R.id.TimeHouse1));
		assertEquals("08:00", text(R.id.TimeHouse2));
		// Each press moves the time by ten minutes, so two up-presses take 08:00 to 08:20.
		moveTime(R.id.TimeHouse2, R.id.ButtonUpHour, 2);
		assertEquals("08:20", text(R.id.TimeHouse2));
		// After Save, Monday is expected unchanged and Tuesday to read 06:00=21 08:20=18 19:00=28
		// 22:00=12, followed by Wednesday from 07:00. The regex escapes [ and |.
		dragSlider((ViewSeekBar) activity.findViewById(R.id.ViewSeekBar_Hous_2), 18);
		// Back twice leaves the day and then the day list; Save must then send the whole chart in
		// one C write.
		activity.onBackPressed();
		assertTrue(shown(Activity_Fragments.LayoutFragment_Menu_Center_Days));
		activity.onBackPressed();
		tap(activity.findViewById(R.id.Button_Settings_Save));
		assertTrue(waitUntil(() -> standIn.has("127.0.0.3 write C chart=\\[07:00=28 08:00=12 19:00=28 22:00=12 \\| 06:00=21 08:20=18 19:00=28 22:00=12 \\| 07:00"), 5000));
	}

	@Test
	public void aSwitchTimeStaysBetweenItsNeighbours() throws Exception {
		openDay("Tuesday");
		// Twenty down-presses from 08:00 would reach 04:40, but the time stops ten minutes after
		// the previous switch time at 06:00, which gives 06:10.
		moveTime(R.id.TimeHouse2, R.id.ButtonDownHour, 20);
		assertEquals("06:10", text(R.id.TimeHouse2));
		// Upwards, the first time may not come closer than ten minutes to 06:10, so ten up-presses
		// leave it at 06:00.
		moveTime(R.id.TimeHouse1, R.id.ButtonUpHour, 10);
		assertEquals("06:00", text(R.id.TimeHouse1));
		// Downwards, the first time stops at 00:00.
		moveTime(R.id.TimeHouse1, R.id.ButtonDownHour, 60);
		assertEquals("00:00", text(R.id.TimeHouse1));
		// The last time stops at 23:50, and the third then stops ten minutes below it, at 23:40.
		moveTime(R.id.TimeHouse4, R.id.ButtonUpHour, 20);
		assertEquals("23:50", text(R.id.TimeHouse4));
		moveTime(R.id.TimeHouse3, R.id.ButtonUpHour, 30);
		assertEquals("23:40", text(R.id.TimeHouse3));
	}

	@Test
	public void copyToAndCopyFromChangeTheRightDays() throws Exception {
		openDay("Tuesday");
		// Copy to sends Tuesday's entries (06:00, 21°) to Wednesday and Friday, indexes 2*4 and
		// 4*4. Thursday (3*4) and Monday (0) keep 07:00, which is 420.
		copy(R.id.ToggleButton_Dialog_In, R.id.ViewRadioButton_Dialog_In_Wednesday, R.id.ViewRadioButton_Dialog_In_Friday);
		int[] times = Activity_Fragments.Int_ProgrammTime_Temp, temps = Activity_Fragments.Int_ProgrammTemperatures_Temp;
		assertEquals(360, times[2 * 4]);
		assertEquals(21, temps[2 * 4]);
		assertEquals(420, times[3 * 4]);
		assertEquals(360, times[4 * 4]);
		assertEquals(420, times[0]);
		activity.onBackPressed();
		tap(find(Activity_Fragments.LayoutFragment_Menu_Center_Days, "Sunday"));
		// Copy from Friday fills Sunday (6*4) with 06:00 and 21°, leaves Saturday (5*4) at 420,
		// and refreshes the open day's first time to 06:00.
		copy(R.id.ToggleButton_Dialog_From, R.id.ViewRadioButton_Dialog_From_Friday);
		assertEquals(360, Activity_Fragments.Int_ProgrammTime_Temp[6 * 4]);
		assertEquals(21, Activity_Fragments.Int_ProgrammTemperatures_Temp[6 * 4]);
		assertEquals(420, Activity_Fragments.Int_ProgrammTime_Temp[5 * 4]);
		assertEquals("06:00", text(R.id.TimeHouse1));
	}
}
