package com.TELBELIA.MCS_350;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.TELBELIA.MCS_350.Activities.Activity_Fragments;
import com.TELBELIA.MCS_350.Libraries.ViewSeekBar;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The settings of a room, Statistic and Device, and their back keys, against the stand-in. */
public class SettingsTest extends AppTestBase {

	private void openSettings(String device) throws Exception {
		startWith(device);
		enterRoom("Kitchen");
		tap(Activity_Fragments.Button_Mode_Settings);
		assertTrue(shown(Activity_Fragments.LayoutFragment_Menu_Center_Settings));
	}

	private void open(String row) {
		tap(find(Activity_Fragments.LayoutFragment_Menu_Center_Settings, row));
	}

	private void save() {
		tap(activity.findViewById(R.id.Button_Settings_Save));
	}

	/** Types the room name and taps Remember. */
	private void remember(String name) {
		((EditText) activity.findViewById(R.id.EditText_Room_Name)).setText(name);
		tap(activity.findViewById(R.id.Button_Room_Remember));
	}

	private String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void newRoomNameIsWrittenBySaveAndBecomesTheTitle() throws Exception {
		openSettings("name=Kitchen");
		open("Room name");
		assertEquals("Kitchen", text(R.id.EditText_Room_Name));
		remember("Hall");
		// Remember only updates the list row. The N write is expected only after Save, and the
		// room title must follow it.
		assertTrue(find(Activity_Fragments.LayoutFragment_Menu_Center_Settings, "Room name Hall") != null);
		save();
		assertTrue(waitUntil(() -> standIn.has("127.0.0.2 write N name=Hall"), 5000));
		assertTrue(waitUntil(() -> "Hall".equals(Activity_Fragments.TextView_Mode_Title.getText().toString()), 5000));
	}

	@Test
	public void saveThatDoesNotReachTheDeviceIsReportedAsNotSaved() throws Exception {
		openSettings("name=Kitchen");
		open("Room name");
		remember("Hall");
		// The device is muted after Remember but before Save, so the write cannot get through. The
		// test waits up to 30 seconds for the toast and expects the old title to remain.
		standIn.send("mute 127.0.0.2");
		save();
		assertTrue(waitUntil(() -> "Settings not saved".equals(ShadowToast.getTextOfLatestToast()), 30000));
		assertEquals("Kitchen", Activity_Fragments.TextView_Mode_Title.getText().toString());
	}

	@Test
	public void emptyRoomNameIsIgnored() throws Exception {
		openSettings("name=Kitchen");
		open("Room name");
		// An empty name keeps the room-name page open and leaves String_Name empty.
		remember("");
		assertTrue(shown(Activity_Fragments.LayoutFragment_Menu_Center_Room));
		assertEquals("", Activity_Fragments.String_Name);
	}

	@Test
	public void otherSensorTypeIsWrittenBySave() throws Exception {
		openSettings("name=Kitchen,sensor=1");
		open("Sensor type");
		// Radio state is read from each button's Boolean_Checked field. Choosing Devi is expected
		// to write sensor 4 on Save.
		tap(find(Activity_Fragments.LayoutFragment_Menu_Center_Sensor, "Devi"));
		assertEquals("true", field(activity.findViewById(R.id.ViewRadioButton_Devi), "Boolean_Checked"));
		assertEquals("false", field(activity.findViewById(R.id.ViewRadioButton_Teplolux), "Boolean_Checked"));
		activity.onBackPressed();
		save();
		assertTrue(waitUntil(() -> standIn.has("127.0.0.2 write Z sensor=4"), 5000));
	}

	@Test
	public void sensorSettingsAreWrittenBySave() throws Exception {
		openSettings("name=Kitchen,self=3,airset=22");
		open("Sensor settings");
		// self starts at 3, air 1 plus floor 2. Tapping air and then self-learning leaves floor 2
		// plus self-learning 4, which makes 6, and the slider then sets airset to 30.
		tap(activity.findViewById(R.id.SensSelAir));
		tap(activity.findViewById(R.id.SensSelSelf));
		dragSlider((ViewSeekBar) activity.findViewById(R.id.ViewSeekBar_Sensor_Setings), 30);
		activity.onBackPressed();
		assertTrue(find(Activity_Fragments.LayoutFragment_Menu_Center_Settings, "Sensor settings 30°") != null);
		save();
		// The rest of the S line keeps Thermostat's defaults: on 1, mode 1, constant 24 and
		// holiday 10.
		assertTrue(waitUntil(() -> standIn.has("127.0.0.2 write S on=1 mode=1 self=6 constant=24 holiday=10 airset=30"), 5000));
	}

	@Test
	public void airAndFloorCannotBothBeOff() throws Exception {
		// self=1 is air only, with the self-learning switch hidden. Turning air off must force
		// floor on and show self-learning; turning floor off must then force air back on.
		openSettings("name=Kitchen,self=1");
		open("Sensor settings");
		assertFalse(shown(activity.findViewById(R.id.SensSelSelf)));
		tap(activity.findViewById(R.id.SensSelAir));
		assertEquals("true", field(activity.findViewById(R.id.SensSelFlor), "Boolean_Checked"));
		assertTrue(Activity_Fragments.Boolean_SelFlor_temp);
		assertTrue(shown(activity.findViewById(R.id.SensSelSelf)));
		tap(activity.findViewById(R.id.SensSelFlor));
		assertEquals("true", field(activity.findViewById(R.id.SensSelAir), "Boolean_Checked"));
		assertTrue(Activity_Fragments.Boolean_SelAir_temp);
	}

	@Test
	public void backWithUnsavedChangesAsksAndNoLeavesWithoutWriting() throws Exception {
		openSettings("name=Kitchen,sensor=1");
		open("Sensor type");
		// Ensto changes the sensor type, but choosing No in the leave dialog must return to the
		// room with no Z write within two seconds.
		tap(find(Activity_Fragments.LayoutFragment_Menu_Center_Sensor, "Ensto"));
		activity.onBackPressed();
		assertTrue(shown(Activity_Fragments.LayoutFragment_Menu_Center_Settings));
		tap(activity.findViewById(R.id.Button_Settings_Back));
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		tap(dialog.findViewById(R.id.Button_Dialog_No));
		assertTrue(shown(Activity_Fragments.LayoutFragment_Menu_Center_Mode));
		run(2000);
		assertFalse(standIn.has("write Z"));
	}

	@Test
	public void statisticAndDeviceShowTheDevice() throws Exception {
		// power=12.5 is stored as 12 and 5 and sent in the L record. The Device page is expected
		// to show version 104 as 1.0.4 and the power as 12.5 kW.
		openSettings("name=Kitchen,power=12.5,version=104,mac=02:35:AA:BB:CC:DD");
		open("Statistic");
		assertEquals("12.5", text(R.id.TextPower));
		activity.onBackPressed();
		assertTrue(shown(Activity_Fragments.LayoutFragment_Menu_Center_Settings));
		open("Device");
		assertEquals("MCS 350", text(R.id.TextView_Device_Type));
		assertEquals("1.0.4", text(R.id.TextView_Device_Program));
		assertEquals("127.0.0.2", text(R.id.TextView_Device_IP));
		assertEquals("02:35:AA:BB:CC:DD", text(R.id.TextView_Device_MAC));
		assertEquals("12.5 kW", text(R.id.TextView_Device_Power));
		activity.onBackPressed();
		assertTrue(shown(Activity_Fragments.LayoutFragment_Menu_Center_Settings));
	}

	@Test
	public void readModeHidesSave() throws Exception {
		openSettings("name=Kitchen,readonly");
		// In read-only access Save must be GONE, not merely disabled.
		assertEquals(View.GONE, activity.findViewById(R.id.Button_Settings_Save).getVisibility());
	}
}
