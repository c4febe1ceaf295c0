package com.TELBELIA.MCS_350;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the stand-in devices (stubs/Thermostat.java) and the app in Robolectric, its host, as a
 * user would: run with mvn -q test -Dtest=Launcher [-Dseconds=15] [-Dsteps="Menu;Demo;wait:3"]
 * [-Dstandin="name=Kitchen|name=Bedroom" or -Dstandin=none] [-Dwifi="HomeNet@2412|Office@5180"]
 * [-Dqualifiers=ru] (Robolectric's device qualifiers, such as the language).
 * Steps, separated by ';': a visible text or view id name to tap, wait:N seconds, set:IdName=text,
 * back, dial:N to turn the room's dial to N, or standin:COMMAND for the stand-in's input. After the start and after each step it saves
 * a PNG of the screen under target/ and prints its path and the texts that are visible.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher extends AppTestBase {
	private int shot = 0;

	@Test
	public void launch() throws Exception {
		String devices = System.getProperty("standin", "name=Kitchen,floor=24,air=21|name=Bedroom,floor=22,air=20");
		try (StandIn standIn = devices.equals("none") ? null : new StandIn(System.out, devices.split("\\|"))) {
			launch(standIn);
		}
	}

	private void launch(StandIn standIn) throws Exception {
		realPer50 = 50;
		if (System.getProperty("qualifiers") != null)
			RuntimeEnvironment.setQualifiers(System.getProperty("qualifiers"));
		startApp();
		for (String network : System.getProperty("wifi", "").split("\\|"))
			if (network.contains("@"))
				scanned(network.split("@")[0], Integer.parseInt(network.split("@")[1]));
		run(Integer.getInteger("seconds", 15) * 1000L);
		report("start");
		String steps = System.getProperty("steps", "");
		for (String step : steps.split(";")) {
			step = step.trim();
			if (step.isEmpty())
				continue;
			if (step.startsWith("wait:")) {
				run((long) (Double.parseDouble(step.substring(5)) * 1000));
			} else if (step.equals("back")) {
				activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
				activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
				run(3000);
			} else if (step.startsWith("dial:")) {
				turnDial(Integer.parseInt(step.substring(5)));
				run(1000);
			} else if (step.startsWith("standin:")) {
				standIn.send(step.substring(8));
				run(1000);
			} else if (step.startsWith("set:")) {
				String[] pair = step.substring(4).split("=", 2);
				((EditText) view(pair[0])).setText(pair.length > 1 ? pair[1] : "");
			} else {
				View view = view(step);
				if (view == null)
					throw new IllegalArgumentException("Nothing visible to tap: " + step);
				tap(view);
				run(1000);
			}
			report(step);
		}
	}

	/** A view by its id name in the dialog or on the screen, else by the text it shows. */
	private View view(String name) {
		int id = activity.getResources().getIdentifier(name, "id", activity.getPackageName());
		Dialog dialog = ShadowDialog.getLatestDialog();
		View root = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : screen();
		if (id != 0 && root.findViewById(id) != null)
			return root.findViewById(id);
		if (id != 0 && screen().findViewById(id) != null)
			return screen().findViewById(id);
		View found = find(root, name);
		return found != null ? found : find(screen(), name);
	}

	private void report(String step) throws Exception {
		System.out.println("== after " + step);
		System.out.println("screen: " + save(screen()));
		System.out.println("texts: " + visibleTexts(screen()));
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			System.out.println("dialog: " + save(dialog.getWindow().getDecorView()));
			System.out.println("dialog texts: " + visibleTexts(dialog.getWindow().getDecorView()));
		}
		Intent started = shadowOf(activity).getNextStartedActivity();
		for (Intent intent = started; intent != null; intent = intent.getParcelableExtra(Intent.EXTRA_INTENT))
			System.out.println("started: " + intent.getAction() + " " + intent.getDataString());
		if (ShadowToast.getTextOfLatestToast() != null)
			System.out.println("last toast: " + ShadowToast.getTextOfLatestToast());
	}

	private String save(View root) throws Exception {
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File file = new File("screen-" + (shot++) + ".png").getAbsoluteFile();
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file.getCanonicalPath();
	}
}
