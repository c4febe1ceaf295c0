/*
 * Checks a room page against a running Thermostat process. It covers the temperatures and mode
 * shown, the mode toggles, and the dial and its range in each mode. It also covers polling and the
 * error view while the device is muted, read-only access, the clock-mismatch dialog, and where
 * back and pause/resume lead. enterRoomOf starts the given devices and enters room Kitchen.
 * Results are read from views and static fields of Activity_Fragments and from the write lines the
 * process prints.
 */
package com.TELBELIA.MCS_350;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.TELBELIA.MCS_350.Activities.Activity_Fragments;

import java.text.SimpleDateFormat;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** A room, its device clock, and back, pause and resume on it, against the stand-in. */
public class RoomTest extends AppTestBase {
	private void enterRoomOf(String... devices) throws Exception {
		startWith(devices);
		enterRoom("Kitchen");
	}

	/** The clock dialog, which the room's background read of the device time opens. */
	private Dialog clockDialog() {
		// Polls for up to ten seconds, because the dialog comes from a background read, not from a
		// tap.
		assertTrue(waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 10000));
		return ShadowDialog.getLatestDialog();
	}

	private ToggleButton toggle(int id) {
		return (ToggleButton) activity.findViewById(id);
	}

	@Test
	public void roomShowsItsValuesAndModeSwitchReachesDevice() throws Exception {
		enterRoomOf("name=Kitchen,floor=24,air=21,mode=1");
		assertEquals("Kitchen", Activity_Fragments.TextView_Mode_Title.getText().toString());
		assertEquals("24°", ((TextView) activity.findViewById(R.id.TextView_FlorTemp)).getText().toString());
		assertEquals("21°", ((TextView) activity.findViewById(R.id.TextView_AirTemp)).getText().toString());
		// In Thermostat's settings mode=1 is program, so the program toggle is expected lit.
		// Tapping holiday then writes mode 2 and moves the light to holiday.
		assertTrue(toggle(R.id.ToggleButton_Change_Programm).isChecked());
		tap(toggle(R.id.ToggleButton_Change_Holiday));
		assertTrue(waitUntil(() -> standIn.has("127.0.0.2 write S on=1 mode=2"), 5000));
		assertTrue(toggle(R.id.ToggleButton_Change_Holiday).isChecked());
		assertFalse(toggle(R.id.ToggleButton_Change_Programm).isChecked());
	}

	@Test
	public void tappingTheLitToggleTurnsTheThermostatOff() throws Exception {
		// mode=0 is constant. Tapping the already lit constant toggle is expected to write on=0
		// with mode still 0 and show the off text, not change the mode.
		enterRoomOf("name=Kitchen,mode=0");
		assertTrue(toggle(R.id.ToggleButton_Change_Constant).isChecked());
		tap(toggle(R.id.ToggleButton_Change_Constant));
		assertTrue(waitUntil(() -> standIn.has("127.0.0.2 write S on=0 mode=0"), 5000));
		assertEquals(activity.getString(R.string.ChangeOff), ((TextView) activity.findViewById(R.id.TextView_Change_State)).getText().toString());
	}

	@Test
	public void dialValueReachesDevice() throws Exception {
		enterRoomOf("name=Kitchen,mode=0,constant=24");
		// The expected self=3 is Thermostat's default, untouched by the dial, which only replaces
		// constant 24 with 30.
		turnDial(30);
		assertTrue(waitUntil(() -> standIn.has("127.0.0.2 write S on=1 mode=0 self=3 constant=30"), 5000));
	}

	@Test
	public void dialRangeFollowsTheMode() throws Exception {
		enterRoomOf("name=Kitchen,mode=0");
		// The dial's limits are read from fields of the view: a minimum of 12 in constant mode,
		// and 5 to 12 in holiday mode.
		assertEquals(12, number(Activity_Fragments.ViewCircleSeekBar_Change, "Int_Min"));
		tap(toggle(R.id.ToggleButton_Change_Holiday));
		assertEquals(5, number(Activity_Fragments.ViewCircleSeekBar_Change, "Int_Min"));
		assertEquals(12, number(Activity_Fragments.ViewCircleSeekBar_Change, "Int_Max"));
		run(1500);
		turnDial(7);
		// In holiday mode the dial changes only the holiday value: constant keeps its 24, while
		// holiday goes from the default 10 to 7.
		assertTrue(waitUntil(() -> standIn.has("write S on=1 mode=2 self=3 constant=24 holiday=7"), 5000));
		// program: the dial writes the current event's slot of today's chart
		tap(toggle(R.id.ToggleButton_Change_Programm));
		run(1500);
		// The chart index is weekday * 4 + event, four events per day from Monday. For example,
		// Wednesday (2) during event 1 gives slot 9, the one entry the dial must change.
		int slot = Activity_Fragments.ArrayList_Devices.get(0).GetWeekDay() * 4 + Activity_Fragments.ArrayList_Devices.get(0).GetEvent();
		turnDial(33);
		assertTrue(waitUntil(() -> standIn.has("write C"), 5000));
		assertEquals(33, Activity_Fragments.ArrayList_Devices.get(0).GetProgrammTemperature()[slot]);
		// show prints the device state including the chart, so the 33 is also checked on the
		// device side.
		standIn.send("show 127.0.0.2");
		assertTrue(waitUntil(() -> standIn.has("name=Kitchen .*=33"), 5000));
	}

	@Test
	public void pollShowsChangesAndErrorViewWhileDeviceIsSilent() throws Exception {
		enterRoomOf("name=Kitchen,floor=24");
		// set changes the floor reading without any app write, so only polling can bring 27° onto
		// the screen within eight seconds.
		standIn.send("set 127.0.0.2 floor=27");
		assertTrue(waitUntil(() -> "27°".equals(((TextView) activity.findViewById(R.id.TextView_FlorTemp)).getText().toString()), 8000));
		// mute closes the device's listening socket and every open connection. The test allows 40
		// seconds for the error view to appear with the settings button hidden, and 40 more for
		// the mode view to come back after unmute.
		standIn.send("mute 127.0.0.2");
		assertTrue(waitUntil(() -> shown(Activity_Fragments.LayoutFragment_Menu_Center_Mode_Error), 40000));
		assertFalse(shown(Activity_Fragments.Button_Mode_Settings));
		standIn.send("unmute 127.0.0.2");
		assertTrue(waitUntil(() -> shown(Activity_Fragments.LayoutFragment_Menu_Center_Mode_Change), 40000));
		assertTrue(shown(Activity_Fragments.Button_Mode_Settings));
	}

	@Test
	public void readOnlyDeviceShowsValuesLocked() throws Exception {
		// readonly makes Thermostat report access 1 in its T and A records. The room is expected
		// to show values but disable the toggles and clear the dial's touch flag.
		enterRoomOf("name=Kitchen,readonly,floor=23");
		assertEquals("23°", ((TextView) activity.findViewById(R.id.TextView_FlorTemp)).getText().toString());
		assertEquals(activity.getString(R.string.ChangeRead), ((TextView) activity.findViewById(R.id.TextView_Change_State)).getText().toString());
		assertFalse(toggle(R.id.ToggleButton_Change_Constant).isEnabled());
		assertEquals("false", field(Activity_Fragments.ViewCircleSeekBar_Change, "Boolean_Touch"));
	}

	@Test
	public void clockOffByHoursAsksAndYesWritesThePhoneTime() throws Exception {
		// clock=3 puts the device clock three hours ahead of the process clock.
		enterRoomOf("name=Kitchen,clock=3");
		Dialog dialog = clockDialog();
		assertTrue(dialog.isShowing());
		String shown = ((TextView) dialog.findViewById(R.id.TextView_Dialog)).getText().toString();
		long deviceNow = System.currentTimeMillis() + 3 * 3600 * 1000L;
		SimpleDateFormat minutes = new SimpleDateFormat("HH:mm");
		// The dialog must show the device time. The previous minute is accepted too, in case a
		// minute boundary passed between reading and checking.
		assertTrue(shown, shown.contains(minutes.format(deviceNow)) || shown.contains(minutes.format(deviceNow - 60000)));
		assertFalse(standIn.has("write D"));
		tap(dialog.findViewById(R.id.Button_Dialog_Yes));
		assertTrue(waitUntil(() -> standIn.has("127.0.0.2 write D clock="), 5000));
		// The written time is cut from the D line and parsed in day/month/year form. It must lie
		// within a minute of now, which shows that the phone's time, not the device's, was
		// written.
		String written = standIn.last("write D clock=").replaceAll(".*clock=", "");
		long phoneTime = new SimpleDateFormat("dd/MM/yyyy,HH:mm:ss").parse(written).getTime();
		assertTrue(written, Math.abs(phoneTime - System.currentTimeMillis()) < 60000);
	}

	@Test
	public void clockDialogNoWritesNothing() throws Exception {
		enterRoomOf("name=Kitchen,clock=-5");
		// No must write nothing: three seconds later there is still no D line.
		tap(clockDialog().findViewById(R.id.Button_Dialog_No));
		run(3000);
		assertNull(standIn.last("write D"));
	}

	@Test
	public void backAndResumeLeadToTheRoomList() throws Exception {
		enterRoomOf("name=Kitchen");
		// Pause and resume are expected to show the local search, not the room. The test then
		// waits up to a minute for the room list before tapping Kitchen again.
		controller.pause();
		controller.resume();
		run(100);
		assertTrue(shown(Activity_Fragments.LayoutFragment_Menu_Center_Local_Search));
		assertTrue(waitUntil(this::roomsShown, 60000));
		tap(find(activity.findViewById(R.id.LinearLayout_Rooms), "Kitchen"));
		assertTrue(waitUntil(() -> shown(Activity_Fragments.LayoutFragment_Menu_Center_Mode), 5000));
		// Back from a room leads to the local list, with the mode page hidden, and the rooms must
		// be listed again.
		activity.onBackPressed();
		run(100);
		assertTrue(shown(Activity_Fragments.LayoutFragment_Menu_Center_Local));
		assertFalse(shown(Activity_Fragments.LayoutFragment_Menu_Center_Mode));
		assertTrue(waitUntil(this::roomsShown, 60000));
	}
}
