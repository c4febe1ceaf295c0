package com.TELBELIA.MCS_350;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.TELBELIA.MCS_350.Activities.Activity_Fragments;
import com.TELBELIA.MCS_350.Libraries.BackgroundComputings;
import com.TELBELIA.MCS_350.Libraries.Regulator.Protocol;
import com.TELBELIA.MCS_350.Libraries.Regulator.Termostat;
import com.TELBELIA.MCS_350.Libraries.ViewCircleSeekBar;
import com.TELBELIA.MCS_350.Libraries.ViewRadioButton;
import com.TELBELIA.MCS_350.Libraries.ViewSeekBar;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts Activity_Fragments as the app does and drives it: the main looper is idled and its clock
 * advanced while background threads work in real time.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	protected ActivityController<Activity_Fragments> controller;
	protected Activity_Fragments activity;
	protected StandIn standIn;
	/** Real milliseconds that pass with each 50 ms of app time. */
	protected long realPer50 = 10;

	/** Static state of the app outlives an activity; each test starts from the app's defaults. */
	@Before
	public void resetAppState() throws Exception {
		for (Field f : Activity_Fragments.class.getFields())
			if (Modifier.isStatic(f.getModifiers()) && View.class.isAssignableFrom(f.getType()))
				f.set(null, null);
		Activity_Fragments.Boolean_Demo = false;
		Activity_Fragments.Boolean_Symbols = false;
		Activity_Fragments.Boolean_Internet = false;
		Activity_Fragments.Boolean_Local = true;
		Activity_Fragments.Boolean_About = false;
		Activity_Fragments.Boolean_Refresh = true;
		Activity_Fragments.Boolean_ModeRead = false;
		Activity_Fragments.Boolean_UpdateYes = false;
		Activity_Fragments.Boolean_Update = false;
		Activity_Fragments.Boolean_SelUpd = false;
		Activity_Fragments.Boolean_Internet_Present = false;
		Activity_Fragments.ArrayList_Devices = null;
		Activity_Fragments.Int_Device = 0;
		Activity_Fragments.String_TitleLocal = "";
		Activity_Fragments.CountDownTimer_Rooms = null;
		Activity_Fragments.CountDownTimer_ = null;
		Termostat.isFirmware = false;
		Protocol.TIMEOUT_TCP = 5000;
	}

	/** Leaving the app stops its timers and connections; what its threads still post runs here. */
	@After
	public void leaveApp() throws Exception {
		try {
			if (controller != null)
				controller.pause();
			for (int i = 0; i < 300 && appThreadsRunning(); i++) {
				shadowOf(Looper.getMainLooper()).idle();
				Thread.sleep(50);
			}
			shadowOf(Looper.getMainLooper()).idle();
		} catch (Throwable ignored) {
		}
		if (standIn != null)
			standIn.close();
	}

	/** Whether a thread of the app's BackgroundComputings is still at work. */
	private static boolean appThreadsRunning() {
		for (StackTraceElement[] stack : Thread.getAllStackTraces().values())
			for (StackTraceElement frame : stack)
				if (frame.getClassName().startsWith(BackgroundComputings.class.getName()))
					return true;
		return false;
	}

	/** Starts the stand-in devices, then the app. */
	protected void startWith(String... devices) throws Exception {
		standIn = new StandIn(null, devices);
		startApp();
	}

	/** Creates the activity and shows it, then lets the logo's two seconds pass. */
	protected void startApp() {
		controller = Robolectric.buildActivity(Activity_Fragments.class).setup();
		activity = controller.get();
		// as on a phone, the last scan is an empty list until networks are seen
		shadowOf((WifiManager) activity.getSystemService(Context.WIFI_SERVICE)).setScanResults(new ArrayList<>());
		run(2100);
	}

	/** Lets ms of app time pass; real time passes too (realPer50), for the background threads. */
	protected void run(long ms) {
		for (long t = 0; t < ms; t += 50) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			try {
				Thread.sleep(realPer50);
			} catch (InterruptedException e) {
				return;
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the app until the condition holds, at most ms of app time. */
	protected boolean waitUntil(BooleanSupplier condition, long ms) {
		for (long t = 0; t < ms; t += 100) {
			if (condition.getAsBoolean())
				return true;
			run(100);
		}
		return condition.getAsBoolean();
	}

	protected static boolean shown(View view) {
		return view != null && view.isShown();
	}

	/** A tap in the middle of the view: touch down, then up. */
	protected void tap(View view) {
		long now = SystemClock.uptimeMillis();
		float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
		run(100);
	}

	/** The text a view shows: a TextView's text, the dial's value, or a drawn row's name and value. */
	protected static String textOf(View view) {
		if (view instanceof ViewCircleSeekBar)
			return "dial " + ((ViewCircleSeekBar) view).GetProgress() + ("true".equals(field(view, "Boolean_Touch")) ? "" : " locked");
		if (view instanceof TextView)
			return ((TextView) view).getText().toString();
		if (view instanceof ViewSeekBar)
			return "slider " + field(view, "String_Text");
		String name = field(view, "String_Name"), value = field(view, "String_Value");
		if (name == null)
			return null;
		if (view instanceof ViewRadioButton)
			return name + ("true".equals(field(view, "Boolean_Checked")) ? " (checked)" : "");
		return value == null || value.isEmpty() ? name : name + " " + value;
	}

	protected static String field(Object object, String name) {
		for (Class<?> c = object.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				Object value = f.get(object);
				return value == null ? null : value.toString();
			} catch (ReflectiveOperationException e) {
			}
		}
		return null;
	}

	/** Views under root that show on the screen, in drawing order. */
	protected static List<View> visibleViews(View root) {
		List<View> views = new ArrayList<>();
		if (!shown(root) || !root.getGlobalVisibleRect(new Rect()))
			return views;
		views.add(root);
		if (root instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++)
				views.addAll(visibleViews(((ViewGroup) root).getChildAt(i)));
		return views;
	}

	protected static List<String> visibleTexts(View root) {
		List<String> texts = new ArrayList<>();
		for (View view : visibleViews(root)) {
			String text = textOf(view);
			if (text != null && !text.isEmpty())
				texts.add(text);
		}
		return texts;
	}

	/** The visible view whose text starts with the given text, or null; a list scrolls to it. */
	protected View find(View root, String text) {
		for (View view : visibleViews(root)) {
			String shown = textOf(view);
			if (shown != null && shown.startsWith(text))
				return view;
		}
		View scrolled = scrolledOut(root, text, false);
		if (scrolled != null) {
			scrolled.requestRectangleOnScreen(new Rect(0, 0, scrolled.getWidth(), scrolled.getHeight()), true);
			run(100);
		}
		return scrolled;
	}

	private static View scrolledOut(View view, String text, boolean inScroll) {
		if (!shown(view))
			return null;
		String shown = textOf(view);
		if (inScroll && shown != null && shown.startsWith(text))
			return view;
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = scrolledOut(((ViewGroup) view).getChildAt(i), text, inScroll || view instanceof ScrollView);
				if (found != null)
					return found;
			}
		return null;
	}

	/** The rows of the room list: name, then value. */
	protected List<String> rooms() {
		List<String> rows = new ArrayList<>();
		View list = activity.findViewById(R.id.LinearLayout_Rooms);
		if (shown(list))
			for (int i = 0; i < ((ViewGroup) list).getChildCount(); i++) {
				String text = textOf(((ViewGroup) list).getChildAt(i));
				if (text != null)
					rows.add(text);
			}
		return rows;
	}

	protected boolean roomsShown() {
		return shown(Activity_Fragments.LayoutFragment_Menu_Center_Local_Rooms);
	}

	protected boolean notFoundShown() {
		return shown(Activity_Fragments.LayoutFragment_Menu_Center_Local_NotFound);
	}

	/** Drags the dial's slider along the circle to the value, then lets go. */
	protected void turnDial(int value) {
		ViewCircleSeekBar dial = Activity_Fragments.ViewCircleSeekBar_Change;
		dial.draw(new Canvas(Bitmap.createBitmap(dial.getWidth(), dial.getHeight(), Bitmap.Config.ARGB_8888)));
		int size = number(dial, "Int_Size"), offset = number(dial, "Int_OffsetSize");
		int min = number(dial, "Int_Min"), max = number(dial, "Int_Max"), angle = number(dial, "Int_Angle");
		int target = 45 + ((value - min) * 270 + (max - min) - 1) / (max - min);
		long now = SystemClock.uptimeMillis();
		dial.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN,
				offset + number(dial, "Int_SliderX"), offset + number(dial, "Int_SliderY"), 0));
		float x = 0, y = 0;
		while (true) {
			angle = angle < target ? Math.min(angle + 10, target) : Math.max(angle - 10, target);
			double screenAngle = Math.toRadians(angle + 90);
			x = (float) (size / 2.0 + size / 3.0 * Math.cos(screenAngle));
			y = (float) (size / 2.0 + size / 3.0 * Math.sin(screenAngle));
			dial.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, x, y, 0));
			if (angle == target)
				break;
		}
		dial.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
		run(100);
	}

	/** Drags a slider's thumb to the value. */
	protected void dragSlider(ViewSeekBar slider, int value) {
		int point = number(slider, "Int_Point"), size = number(slider, "Int_SizeSlider"), y = slider.getHeight() / 2;
		int start = number(slider, "Int_OffsetMarker") + number(slider, "Int_OutsideWidth"), width = number(slider, "Int_CenterWidth");
		int min = number(slider, "Int_Min"), max = number(slider, "Int_Max");
		int x = start + ((value - min) * width + (max - min) - 1) / (max - min);
		long now = SystemClock.uptimeMillis();
		slider.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, point + size / 2f, y, 0));
		slider.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, x, y, 0));
		slider.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
		slider.draw(new Canvas(Bitmap.createBitmap(slider.getWidth(), slider.getHeight(), Bitmap.Config.ARGB_8888)));
		run(100);
	}

	/** Enters the room with the name from the room list and waits for its screen. */
	protected void enterRoom(String name) {
		assertTrue(waitUntil(this::roomsShown, 60000));
		tap(find(activity.findViewById(R.id.LinearLayout_Rooms), name));
		assertTrue(waitUntil(() -> shown(Activity_Fragments.LayoutFragment_Menu_Center_Mode_Change), 5000));
		run(1000);
	}

	/** Adds a network to the phone's last Wi-Fi scan. */
	protected void scanned(String ssid, int frequency) {
		WifiManager wifi = (WifiManager) activity.getSystemService(Context.WIFI_SERVICE);
		List<ScanResult> results = new ArrayList<>();
		if (wifi.getScanResults() != null)
			results.addAll(wifi.getScanResults());
		ScanResult result = new ScanResult();
		result.SSID = ssid;
		result.frequency = frequency;
		results.add(result);
		shadowOf(wifi).setScanResults(results);
	}

	protected static int number(Object object, String name) {
		return Integer.parseInt(field(object, name));
	}

	protected View screen() {
		return activity.getWindow().getDecorView();
	}
}
