/*
 * Drives the load-power, counter-reset and Wi-Fi pages reached from a room's settings. Through the
 * lines the Thermostat process prints, each test checks which writes reach the device and which
 * inputs are held back. Each test starts with openFromSettings, which starts one device named
 * Kitchen with load 462, enters its room and opens the named settings row. The type helper sets an
 * EditText's text directly, without key events.
 */
package com.TELBELIA.MCS_350;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.TELBELIA.MCS_350.Activities.Activity_Fragments;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Load power and Wi-Fi and their back keys, against the stand-in. */
public class PowerWiFiTest extends AppTestBase {

	private void openFromSettings(String row) throws Exception {
		startWith("name=Kitchen,load=462");
		enterRoom("Kitchen");
		tap(Activity_Fragments.Button_Mode_Settings);
		tap(find(Activity_Fragments.LayoutFragment_Menu_Center_Settings, row));
	}

	private void type(int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	@Test
	public void loadPowerIsWrittenAndShownInSettings() throws Exception {
		openFromSettings("Load power");
		// An empty load must not be saved: two seconds later the power page is still shown and no
		// L write has been printed.
		type(R.id.LoadPower, "");
		tap(activity.findViewById(R.id.Button_Save_Power));
		run(2000);
		assertTrue(shown(Activity_Fragments.LayoutFragment_Menu_Center_Power));
		assertFalse(standIn.has("write L"));
		type(R.id.LoadPower, "1500");
		tap(activity.findViewById(R.id.Button_Save_Power));
		// The trailing $ keeps a write that also set the counter-reset bit from matching, since
		// that bit adds " counter reset" to the line.
		assertTrue(waitUntil(() -> standIn.has("127.0.0.2 write L load=1500$"), 5000));
		assertTrue(waitUntil(() -> shown(Activity_Fragments.LayoutFragment_Menu_Center_Settings), 5000));
		assertNotNull(find(Activity_Fragments.LayoutFragment_Menu_Center_Settings, "Load power 1500 W"));
	}

	@Test
	public void loadPowerBeyondTheIntegerRangeIsNotSaved() throws Exception {
		openFromSettings("Load power");
		// 99999999999 is larger than Integer.MAX_VALUE (2147483647), so the save is expected to be
		// refused with a toast and nothing written.
		type(R.id.LoadPower, "99999999999");
		tap(activity.findViewById(R.id.Button_Save_Power));
		assertTrue(waitUntil(() -> "Settings not saved".equals(ShadowToast.getTextOfLatestToast()), 5000));
		assertFalse(standIn.has("write L"));
	}

	@Test
	public void resetBoxSendsTheCounterResetBit() throws Exception {
		openFromSettings("Load power");
		// Two taps on the reset box leave it as it was, so the first save writes load 462 without
		// the reset bit. Thermostat prints " counter reset" only when bit 0x8000 of the written
		// value is set.
		View reset = activity.findViewById(R.id.CounterResset);
		tap(reset);
		tap(reset);
		tap(activity.findViewById(R.id.Button_Save_Power));
		assertTrue(waitUntil(() -> standIn.has("write L load=462$"), 5000));
		// The page is reopened and the box tapped once, so the bit is set while the 15-bit load
		// stays 462.
		tap(find(Activity_Fragments.LayoutFragment_Menu_Center_Settings, "Load power"));
		tap(activity.findViewById(R.id.CounterResset));
		tap(activity.findViewById(R.id.Button_Save_Power));
		assertTrue(waitUntil(() -> standIn.has("write L load=462 counter reset"), 5000));
	}

	@Test
	public void wiFiNameAndPasswordAreWrittenThenTheDeviceReconnects() throws Exception {
		openFromSettings("Wi-Fi");
		// With a password but no network name, Connect must not write: the Wi-Fi page stays and no
		// W line appears.
		type(R.id.EditText_WiFi_Password, "secret");
		tap(activity.findViewById(R.id.Button_WiFi_Connect));
		run(2000);
		assertTrue(shown(Activity_Fragments.LayoutFragment_Menu_Center_WiFi));
		assertFalse(standIn.has("write W"));
		type(R.id.EditText_WiFi_Name, "HomeNet");
		tap(activity.findViewById(R.id.Button_WiFi_Connect));
		// Only the R line is waited for; the P line is then checked at once, so it must already
		// have been printed before R.
		assertTrue(waitUntil(() -> standIn.has("127.0.0.2 write R reconnect to wifi=HomeNet"), 5000));
		assertTrue(standIn.has("127.0.0.2 write P password=secret"));
	}

	@Test
	public void scanListOffersNamed24GHzNetworksOnly() throws Exception {
		openFromSettings("Wi-Fi");
		// Only named 2.4 GHz networks are expected in the list: 5180 MHz is a 5 GHz channel, and
		// the third entry has an empty name.
		scanned("HomeNet", 2412);
		scanned("Office5G", 5180);
		scanned("", 2437);
		scanned("Garden", 2462);
		tap(activity.findViewById(R.id.Button_Select));
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals(List.of("HomeNet", "Garden"), visibleTexts(dialog.findViewById(R.id.LinearLayout_SSID)));
		// Picking Garden must close the dialog and fill in the network, so Connect writes W
		// wifi=Garden with no name typed.
		tap(find(dialog.getWindow().getDecorView(), "Garden"));
		assertFalse(dialog.isShowing());
		tap(activity.findViewById(R.id.Button_WiFi_Connect));
		assertTrue(waitUntil(() -> standIn.has("127.0.0.2 write W wifi=Garden"), 5000));
	}

	@Test
	public void backReturnsToSettings() throws Exception {
		openFromSettings("Wi-Fi");
		// Back from the Wi-Fi page, and likewise from the Load power page, must return to the
		// settings list.
		activity.onBackPressed();
		assertTrue(shown(Activity_Fragments.LayoutFragment_Menu_Center_Settings));
		tap(find(Activity_Fragments.LayoutFragment_Menu_Center_Settings, "Load power"));
		activity.onBackPressed();
		assertTrue(shown(Activity_Fragments.LayoutFragment_Menu_Center_Settings));
	}
}
