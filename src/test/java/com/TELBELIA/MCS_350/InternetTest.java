package com.TELBELIA.MCS_350;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.TELBELIA.MCS_350.Activities.Activity_Fragments;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Servers over the Internet, against stand-in devices behind 127.0.0.1. */
public class InternetTest extends AppTestBase {
	/**
	 * A relative path, resolved against the working directory the tests run in.
	 */
	private static final File DATA = new File("data/data/com.TELBELIA.MCS_350/Data/Data");
	private static final String[] DEVICES = {"name=Kitchen", "name=Office,at=127.0.0.1:7001", "name=Lab,at=127.0.0.1:7002"};

	/** The app keeps its servers between starts; each test here begins with none. */
	@Before
	public void forgetServers() {
		// delete returns false when the file is absent, which is ignored.
		DATA.delete();
	}

	private String saved() throws Exception {
		return new String(Files.readAllBytes(DATA.toPath()), StandardCharsets.UTF_8);
	}

	private void startWithSavedServer() throws Exception {
		startWithSavedServer("127.0.0.1", "\"7001\",\"7002\"");
	}

	/**
	 * Writes one entry with the given address, the quoted ports and an empty name, in the same
	 * shape the saved file is checked against later, then starts and waits for the local room
	 * list.
	 */
	private void startWithSavedServer(String address, String ports) throws Exception {
		DATA.getParentFile().mkdirs();
		Files.write(DATA.toPath(), ("[{\"IP\":\"" + address + "\",\"Ports\":[" + ports + "],\"Name\":\"\"}]").getBytes(StandardCharsets.UTF_8));
		startWith(DEVICES);
		assertTrue(waitUntil(this::roomsShown, 60000));
	}

	/**
	 * Calls MenuClick with no view, then lets a second of app time pass before searching the whole
	 * screen for the row.
	 */
	private View menuRow(String text) {
		activity.MenuClick(null);
		run(1000);
		return find(screen(), text);
	}

	/**
	 * Reaching the Internet screen needs a room: the first call enters Kitchen, opens its settings
	 * and taps Internet, while later calls reuse the screen if it still shows.
	 */
	private void addServer(String address, String port) {
		if (!shown(Activity_Fragments.LayoutFragment_Menu_Center_Internet)) {
			enterRoom("Kitchen");
			tap(Activity_Fragments.Button_Mode_Settings);
			tap(find(Activity_Fragments.LayoutFragment_Menu_Center_Settings, "Internet"));
		}
		((EditText) activity.findViewById(R.id.EditText_Internet_Server)).setText(address);
		((EditText) activity.findViewById(R.id.EditText_Internet_Port)).setText(port);
		tap(activity.findViewById(R.id.Button_Internet_Connect));
	}

	@Test
	public void addedServerIsSavedListedAndKeptOverARestart() throws Exception {
		startWith(DEVICES);
		assertTrue(waitUntil(this::roomsShown, 60000));
		// An empty port saves nothing and keeps the Internet screen open; a port that connects
		// switches to the local list, and adding 7001 again leaves one copy in the file.
		addServer("127.0.0.1", "");
		assertTrue(shown(Activity_Fragments.LayoutFragment_Menu_Center_Internet));
		assertEquals("", saved());
		addServer("127.0.0.1", "7001");
		assertTrue(shown(Activity_Fragments.LayoutFragment_Menu_Center_Local));
		addServer("127.0.0.1", "7002");
		addServer("127.0.0.1", "7001");
		assertEquals("[{\"IP\":\"127.0.0.1\",\"Ports\":[\"7001\",\"7002\"],\"Name\":\"\"}]", saved());
		assertNotNull(menuRow("127.0.0.1"));

		// A new activity is built within the same test, so resetAppState does not run again; 2100
		// ms covers the logo as in startApp.
		controller.pause().stop().destroy();
		controller = Robolectric.buildActivity(Activity_Fragments.class).setup();
		activity = controller.get();
		run(2100);
		assertNotNull(menuRow("127.0.0.1"));
	}

	@Test
	public void tappingTheServerListsItsThermostats() throws Exception {
		startWithSavedServer();
		tap(menuRow("127.0.0.1"));
		assertEquals("127.0.0.1", Activity_Fragments.TextView_Local_Title.getText().toString());
		// Only Office and Lab are behind the server's ports, so Kitchen is not listed; rows sort
		// by name, which puts Lab first.
		assertTrue(waitUntil(() -> rooms().size() == 2, 60000));
		assertEquals(List.of("Lab 25°", "Office 25°"), rooms());
	}

	@Test
	public void serverWhoseNameDoesNotResolveStopsNoThread() throws Exception {
		List<Throwable> crashes = new CopyOnWriteArrayList<>();
		Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
		// Any exception escaping an app thread is collected, and the previous handler is restored
		// in finally so later tests keep it.
		Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
		try {
			startWithSavedServer("nowhere.example", "\"7001\"");
			tap(menuRow("nowhere.example"));
			run(20000);
			assertEquals(List.of(), crashes);
		} finally {
			Thread.setDefaultUncaughtExceptionHandler(handler);
		}
	}

	@Test
	public void pencilRenamesTheServerButNotToAnEmptyName() throws Exception {
		startWithSavedServer();
		View row = menuRow("127.0.0.1");
		// The pencil is the second child of the row's parent.
		tap(((ViewGroup) row.getParent()).getChildAt(1));
		Dialog dialog = ShadowDialog.getLatestDialog();
		EditText name = (EditText) dialog.findViewById(R.id.EditText_Dialog_Rename);
		assertEquals("127.0.0.1", name.getText().toString());
		// An empty name is refused, so the dialog stays open.
		name.setText("");
		tap(dialog.findViewById(R.id.Button_Dialog_Rename));
		assertTrue(dialog.isShowing());
		name.setText("Cottage");
		tap(dialog.findViewById(R.id.Button_Dialog_Rename));
		// The new name is saved and replaces the address in the menu.
		assertTrue(saved().contains("\"Name\":\"Cottage\""));
		assertNotNull(find(screen(), "Cottage"));
		assertNull(find(screen(), "127.0.0.1"));
	}

	@Test
	public void longPressAndYesDeleteTheServer() throws Exception {
		startWithSavedServer();
		// A long press opens a yes/no dialog; Yes leaves an empty JSON array in the file.
		menuRow("127.0.0.1").performLongClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		tap(dialog.findViewById(R.id.Button_Dialog_Yes));
		assertEquals("[]", saved());
		activity.MenuClick(null);
		run(1000);
		assertNull(find(screen(), "127.0.0.1"));
	}
}
