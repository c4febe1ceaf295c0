package com.TELBELIA.MCS_350;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.TELBELIA.MCS_350.Activities.Activity_Fragments;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** About and Symbols, from the left menu. */
public class AboutSymbolsTest extends AppTestBase {

	/**
	 * Starts the app with no devices and clicks only once the not-found screen shows; half a
	 * second of app time then lets the chosen fragment appear.
	 */
	private void openFromMenu(int button) {
		startApp();
		assertTrue(waitUntil(this::notFoundShown, 60000));
		activity.findViewById(button).performClick();
		run(500);
	}

	/**
	 * Returns the next intent the activity started after Shop is tapped on the About screen, or
	 * null if none was started.
	 */
	private Intent tapShop() {
		openFromMenu(R.id.Button_MenuLeft_About);
		tap(activity.findViewById(R.id.Button_About_Shop));
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void aboutShowsVersionAndBuildDateAndReportsAProblemByMail() throws Exception {
		openFromMenu(R.id.Button_MenuLeft_About);
		assertTrue(shown(Activity_Fragments.LayoutFragment_Menu_Center_About));
		ZipEntry dex;
		// The expected build date comes from the time of the classes.dex entry in the package at
		// sourceDir; the entry keeps its time after the zip is closed.
		try (ZipFile apk = new ZipFile(activity.getApplicationInfo().sourceDir)) {
			dex = apk.getEntry("classes.dex");
		}
		assertNotNull("the package holds classes.dex", dex);
		Date built = new Date(dex.getTime());
		// The index is the month number minus one, so a March build gives "03", parsed as 3, and
		// picks element 2 of AboutMounths.
		String month = activity.getResources().getStringArray(R.array.AboutMounths)[Integer.parseInt(new SimpleDateFormat("MM").format(built)) - 1];
		assertEquals("Version 1.0, " + new SimpleDateFormat("dd").format(built) + " " + month + " " + new SimpleDateFormat("yyyy").format(built) + " build.",
				((TextView) activity.findViewById(R.id.TextView_About_Date)).getText().toString());
		// The Problem button must start a chooser whose wrapped intent is a SENDTO with a mailto
		// address.
		tap(activity.findViewById(R.id.Button_About_Problem));
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals("mailto:help@support.example", mail.getDataString());
	}

	/**
	 * With no language qualifier the default resources apply, and they give a different shop link
	 * than the ru resources.
	 */
	@Test
	public void shopLinkForOtherLanguages() {
		Intent shop = tapShop();
		assertEquals(Intent.ACTION_VIEW, shop.getAction());
		assertEquals("http://www.shop-de.example", shop.getDataString());
	}

	/**
	 * The ru qualifier switches the resources, so the Shop link comes from the Russian strings.
	 */
	@Test
	@Config(qualifiers = "ru")
	public void shopLinkInRussian() {
		assertEquals("http://www.shop-ru.example", tapShop().getDataString());
	}

	@Test
	public void symbolsShowsTheElevenHelpLines() {
		openFromMenu(R.id.Button_MenuLeft_Symbols);
		assertTrue(shown(Activity_Fragments.LayoutFragment_Menu_Center_Symbols));
		// ids and texts are parallel arrays: entry i of each belongs to help line i+1, so both
		// must keep the same order and length.
		int[] ids = {R.id.HelpString1, R.id.HelpString2, R.id.HelpString3, R.id.HelpString4, R.id.HelpString5, R.id.HelpString6,
				R.id.HelpString7, R.id.HelpString8, R.id.HelpString9, R.id.HelpString10, R.id.HelpString11};
		int[] texts = {R.string.HelpString1, R.string.HelpString2, R.string.HelpString3, R.string.HelpString4, R.string.HelpString5,
				R.string.HelpString6, R.string.HelpString7, R.string.HelpString8, R.string.HelpString9, R.string.HelpString10, R.string.HelpString11};
		for (int i = 0; i < ids.length; i++) {
			TextView line = (TextView) activity.findViewById(ids[i]);
			assertTrue(shown(line));
			assertEquals(activity.getString(texts[i]), line.getText().toString());
		}
	}
}
