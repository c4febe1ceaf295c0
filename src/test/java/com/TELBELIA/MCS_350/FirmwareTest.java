package com.TELBELIA.MCS_350;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.TELBELIA.MCS_350.Activities.Activity_Fragments;
import com.TELBELIA.MCS_350.Libraries.Regulator.Termostat;

import java.io.File;
import java.net.Socket;
import java.nio.file.Files;
import java.util.zip.CRC32;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * Firmware update: the update server's files (stubs/updates, served by Python's http.server on
 * 127.0.0.1:80, which updates.example resolves to) name firmware 1.0.4; the stand-ins have 1.0.3.
 */
public class FirmwareTest extends AppTestBase {
	/**
	 * Resolved against the basedir system property, or against the parent of the working directory
	 * when that property is unset.
	 */
	private static final File UPDATES = new File(System.getProperty("basedir", ".."), "stubs/updates");
	private Process updateServer;

	@Before
	public void startUpdateServer() throws Exception {
		updateServer = new ProcessBuilder("python3", "-m", "http.server", "80", "--bind", "127.0.0.1", "--directory", UPDATES.getPath())
				.redirectErrorStream(true).redirectOutput(new File("update-server.log")).start();
		// Polls up to 100 times at 100 ms, about ten seconds, until the server accepts a
		// connection; if it never does, setup returns anyway and the tests fail later.
		for (int i = 0; i < 100; i++) {
			try (Socket probe = new Socket("127.0.0.1", 80)) {
				return;
			} catch (Exception e) {
				Thread.sleep(100);
			}
		}
	}

	@After
	public void stopUpdateServer() throws Exception {
		updateServer.destroy();
		updateServer.waitFor();
	}

	private Dialog updateOffer() {
		assertTrue(waitUntil(this::roomsShown, 60000));
		waitUntil(() -> ShadowDialog.getLatestDialog() != null, 5000);
		Dialog dialog = ShadowDialog.getLatestDialog();
		// A dialog without the Yes button does not count as an offer, so null is returned for it
		// as for no dialog.
		return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.Button_Dialog_Yes) != null ? dialog : null;
	}

	@Test
	public void yesSendsTheServedImageToEachOlderWritableDevice() throws Exception {
		CRC32 crc = new CRC32();
		crc.update(Files.readAllBytes(new File(UPDATES, "firmware_MCS350.bin").toPath()));
		// Attic is read-only and must see neither a write nor a refusal; only Kitchen is written.
		startWith("name=Attic,readonly", "name=Kitchen,flash=150");
		tap(updateOffer().findViewById(R.id.Button_Dialog_Yes));
		// While flashing, Kitchen's row shows a percentage instead of a temperature; 0% up to 99%
		// are accepted, since progress may be past zero when first seen.
		assertTrue(waitUntil(() -> rooms().contains("Kitchen 0%") || rooms().stream().anyMatch(row -> row.matches("Kitchen [1-9]\\d?%")), 20000));
		String complete = String.format("127.0.0.3 write F complete size=3000 crc32=%08x", crc.getValue());
		assertTrue(waitUntil(() -> standIn.has(complete), 60000));
		// Once done, the update flag is cleared and Kitchen shows its temperature again.
		assertTrue(waitUntil(() -> !Termostat.isFirmware && rooms().contains("Kitchen 25°"), 20000));
		assertFalse(standIn.has("127.0.0.2 (write F|refused)"));
	}

	@Test
	public void failedDownloadClosesTheProgressDialog() throws Exception {
		startWith("name=Kitchen");
		Dialog offer = updateOffer();
		// The server stops while the offer shows, so the download after Yes fails; the progress
		// dialog must close, the list return, and no firmware be written.
		stopUpdateServer();
		tap(offer.findViewById(R.id.Button_Dialog_Yes));
		assertTrue(waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing() && rooms().contains("Kitchen 25°"), 20000));
		assertNull(standIn.last("write F"));
	}

	@Test
	public void updateIsOfferedWhenTheRoomLastOpenedIsBeyondTheList() throws Exception {
		// Int_Device 1 points past a list that will hold only one room; the offer must appear
		// anyway.
		Activity_Fragments.Int_Device = 1;
		startWith("name=Kitchen");
		assertTrue(updateOffer() != null);
	}

	@Test
	public void noSendsNothing() throws Exception {
		startWith("name=Kitchen");
		tap(updateOffer().findViewById(R.id.Button_Dialog_No));
		run(5000);
		assertNull(standIn.last("write F"));
	}

	@Test
	public void deviceAtTheServedVersionIsOfferedNothing() throws Exception {
		// version=104 equals the served 1.0.4, so no offer is expected.
		startWith("name=Kitchen,version=104");
		assertNull(updateOffer());
	}
}
