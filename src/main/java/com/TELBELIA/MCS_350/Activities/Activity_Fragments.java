/*
 * Runs a thermostat control app as one activity whose screens are layouts swapped by a
 * FragmentsFramework, with app-wide state kept in public static fields that the fragments read and
 * write. onCreate publishes the activity, context and resources to those statics, installs a
 * constructor callback that builds a fragment object for each layout as it is shown, loads saved
 * JSON data and shows the logo screen. It also starts a background fetch of an update descriptor,
 * whose first two string elements become String_Version and String_URL. The static Button and
 * SeekBar helpers wire widgets to navigation and to the edited program values. onBackPressed maps
 * the visible screen to its parent screen, and the lifecycle methods stop timers, disconnect
 * devices and bring the UI back to the Local screen.
 */
package com.TELBELIA.MCS_350.Activities;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import com.TELBELIA.MCS_350.Fragments.Fragment_Logo;
import com.TELBELIA.MCS_350.Fragments.Fragment_Menu;
import com.TELBELIA.MCS_350.Fragments.Fragment_Menu_Center_About;
import com.TELBELIA.MCS_350.Fragments.Fragment_Menu_Center_Days;
import com.TELBELIA.MCS_350.Fragments.Fragment_Menu_Center_Device;
import com.TELBELIA.MCS_350.Fragments.Fragment_Menu_Center_Hours;
import com.TELBELIA.MCS_350.Fragments.Fragment_Menu_Center_Internet;
import com.TELBELIA.MCS_350.Fragments.Fragment_Menu_Center_Local;
import com.TELBELIA.MCS_350.Fragments.Fragment_Menu_Center_Local_NotFound;
import com.TELBELIA.MCS_350.Fragments.Fragment_Menu_Center_Local_Rooms;
import com.TELBELIA.MCS_350.Fragments.Fragment_Menu_Center_Local_Search;
import com.TELBELIA.MCS_350.Fragments.Fragment_Menu_Center_Mode;
import com.TELBELIA.MCS_350.Fragments.Fragment_Menu_Center_Mode_Change;
import com.TELBELIA.MCS_350.Fragments.Fragment_Menu_Center_Mode_Error;
import com.TELBELIA.MCS_350.Fragments.Fragment_Menu_Center_Power;
import com.TELBELIA.MCS_350.Fragments.Fragment_Menu_Center_Room;
import com.TELBELIA.MCS_350.Fragments.Fragment_Menu_Center_Sensor;
import com.TELBELIA.MCS_350.Fragments.Fragment_Menu_Center_Sensor_Settings;
import com.TELBELIA.MCS_350.Fragments.Fragment_Menu_Center_Settings;
import com.TELBELIA.MCS_350.Fragments.Fragment_Menu_Center_Statistic;
import com.TELBELIA.MCS_350.Fragments.Fragment_Menu_Center_Symbols;
import com.TELBELIA.MCS_350.Fragments.Fragment_Menu_Center_WiFi;
import com.TELBELIA.MCS_350.Libraries.BackgroundComputings;
import android.os.CountDownTimer;
import com.TELBELIA.MCS_350.Libraries.Fragment;
import com.TELBELIA.MCS_350.Libraries.FragmentsFramework;
import com.TELBELIA.MCS_350.Libraries.JSONData;
import com.TELBELIA.MCS_350.Libraries.LayoutFragment;
import com.TELBELIA.MCS_350.Libraries.Regulator.Termostat;
import com.TELBELIA.MCS_350.Libraries.ViewButton;
import com.TELBELIA.MCS_350.Libraries.ViewCircleSeekBar;
import com.TELBELIA.MCS_350.Libraries.ViewSeekBar;
import com.TELBELIA.MCS_350.Libraries.ViewSlidingMenu;
import com.TELBELIA.MCS_350.R;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;

/**
 * The static fields are valid only after onCreate has run. Fragments reach the activity's state
 * through them and never through an instance.
 */
public class Activity_Fragments extends Activity
{
	/**
	 * Both hold this activity, set in onCreate before the framework is built, because the
	 * framework is constructed from Context_.
	 */
	public static Activity Activity_;
	public static Context Context_;
	public static int[] Int_ProgrammTime_Temp;
	/**
	 * SeekBar writes the value at Day * 4 + slot, with Day from 0 to 6 and slot from 0 to 3, so
	 * editing Sunday's fourth value writes index 27. The array therefore needs 28 entries for
	 * every day to be editable.
	 */
	public static int[] Int_ProgrammTemperatures_Temp;
	public static int Int_Device;
	public static int Int_LoadPower;
	public static int Int_HolidayTemperature;
	public static int Int_AirTemperature;
	/**
	 * The _temp values hold edits in progress. SeekBar compares Int_AirTemperature_temp with
	 * Int_AirTemperature to decide whether Boolean_SelUpd is set.
	 */
	public static int Int_LoadPower_temp;
	public static int Int_AirTemperature_temp;
	public static boolean Boolean_Demo = false;
	public static boolean Boolean_Symbols = false;
	public static boolean Boolean_Internet = false;
	public static boolean Boolean_Local = true;
	public static boolean Boolean_About_Local = true;
	public static boolean Boolean_About = false;
	public static boolean Boolean_Program;
	public static boolean Boolean_Constant;
	public static boolean Boolean_Holiday;
	/**
	 * Set by RegulatorError and onResume. While it is true, CreateFragment builds a fresh rooms
	 * fragment even when none exists yet.
	 */
	public static boolean Boolean_Refresh = true;
	/**
	 * When true, Button disables five settings buttons and SeekBar disables every seekbar it
	 * configures.
	 */
	public static boolean Boolean_ModeRead = false;
	/**
	 * While true, onBackPressed ignores the back key entirely.
	 */
	public static boolean Boolean_UpdateYes = false;
	public static boolean Boolean_SelFlor = false;
	public static boolean Boolean_SelAir = false;
	public static boolean Boolean_SelHat = false;
	public static boolean Boolean_SelFlor_temp = false;
	public static boolean Boolean_SelAir_temp = false;
	public static boolean Boolean_SelHat_temp = false;
	/**
	 * Set by SeekBar when the edited air temperature differs from the stored one. Nothing here
	 * clears it.
	 */
	public static boolean Boolean_SelUpd = false;
	public static boolean Boolean_ProgUpd = false;
	public static boolean Boolean_Internet_Present = false;
	/**
	 * Set when the fetched descriptor yields a non-empty version and a non-empty URL.
	 */
	public static boolean Boolean_Update;
	public static byte Byte_SensorSelecteble;
	public static JSONArray JSONArray_ = null;
	public static JSONData JSONData_ = null;
	public static Button Button_Mode_Settings;
	public static Button Button_Local_Refresh;
	public static TextView TextView_Local_Title;
	public static TextView TextView_Mode_Title;
	public static FragmentsFramework FragmentsFramework_;
	public static InputMethodManager InputMethodManager_;
	public static ViewSlidingMenu ViewSlidingMenu_Menu;
	public static ViewCircleSeekBar ViewCircleSeekBar_Change;
	public static String String_TitleLocal = "";
	public static String String_HoursName;
	/**
	 * Holds the localized day name from the day button that was clicked. SeekBar maps it back to a
	 * day index by comparing it with the day strings.
	 */
	public static String String_RoomName;
	public static String String_Name;
	public static String String_Version;
	public static String String_URL;
	public static CountDownTimer CountDownTimerBut_;
	private Fragment Fragment_Logo_;
	private Fragment Fragment_Menu_;
	private Fragment Fragment_Menu_Center_Internet_;
	private Fragment Fragment_Menu_Center_About_;
	private Fragment Fragment_Menu_Center_Local_;
	private Fragment Fragment_Menu_Center_Local_NotFound_;
	private Fragment Fragment_Menu_Center_Local_Rooms_;
	private Fragment Fragment_Menu_Center_Local_Search_;
	private Fragment Fragment_Menu_Center_Symbols_;
	public static Fragment Fragment_Menu_Center_Hours_;
	private Fragment Fragment_Menu_Center_Settings_;
	private Fragment Fragment_Menu_Center_Holiday_;
	private Fragment Fragment_Menu_Center_Room_;
	private Fragment Fragment_Menu_Center_Device_;
	private Fragment Fragment_Menu_Center_WiFi_;
	private Fragment Fragment_Menu_Center_Days_;
	private Fragment Fragment_Menu_Center_Sensor_;
	private Fragment_Menu_Center_Mode_Change Fragment_Menu_Center_Mode_Change_;
	private Fragment Fragment_Menu_Center_Mode_;
	private Fragment Fragment_Menu_Center_Mode_Error_;
	private Fragment Fragment_Menu_Center_Sensor_Settings_;
	private Fragment Fragment_Menu_Center_Sensor_Radio_;
	private Fragment Fragment_Menu_Center_Statistic_;
	/**
	 * CreateFragment and onBackPressed identify screens by comparing views against these
	 * references. onBackPressed reads several of them without null checks, so they must be
	 * assigned before back is pressed while the menu is visible.
	 */
	public static LayoutFragment LayoutFragment_Logo;
	public static LayoutFragment LayoutFragment_Menu;
	public static LayoutFragment LayoutFragment_Menu_Center_Internet;
	public static LayoutFragment LayoutFragment_Menu_Center_About;
	public static LayoutFragment LayoutFragment_Menu_Center_Local;
	public static LayoutFragment LayoutFragment_Menu_Center_Local_NotFound;
	public static LayoutFragment LayoutFragment_Menu_Center_Local_Rooms;
	public static LayoutFragment LayoutFragment_Menu_Center_Local_Search;
	public static LayoutFragment LayoutFragment_Menu_Center_Symbols;
	public static LayoutFragment LayoutFragment_Menu_Center_Hours;
	public static LayoutFragment LayoutFragment_Menu_Center_Settings;
	public static LayoutFragment LayoutFragment_Menu_Center_Power;
	public static LayoutFragment LayoutFragment_Menu_Center_Room;
	public static LayoutFragment LayoutFragment_Menu_Center_Device;
	public static LayoutFragment LayoutFragment_Menu_Center_Days;
	public static LayoutFragment LayoutFragment_Menu_Center_WiFi;
	public static LayoutFragment LayoutFragment_Menu_Center_Sensor;
	public static LayoutFragment LayoutFragment_Menu_Center_Mode;
	public static LayoutFragment LayoutFragment_Menu_Center_Mode_Change;
	public static LayoutFragment LayoutFragment_Menu_Center_Mode_Error;
	public static LayoutFragment LayoutFragment_Menu_Center_Sensor_Settings;
	public static LayoutFragment LayoutFragment_Menu_Center_Sensor_Radio;
	public static LayoutFragment LayoutFragment_Menu_Center_Statistic;
	/**
	 * Both timers are cancelled whenever any fragment is created and in onPause, so a timer
	 * started by one screen cannot fire after another screen takes over.
	 */
	public static CountDownTimer CountDownTimer_Rooms;
	public static CountDownTimer CountDownTimer_;
	public static Resources Resources_;
	/**
	 * Disconnected in onPause unless Termostat.isFirmware is true.
	 */
	public static ArrayList<Termostat> ArrayList_Devices;
	public static String String_IP = "255.127.63.31";
	/**
	 * One port entry by default.
	 */
	public static String[] String_Ports = new String[]{"5000"};

	/**
	 * Only raises the refresh flag, so the next time the rooms layout is shown CreateFragment
	 * builds a new rooms fragment.
	 */
	public static void RegulatorError()
	{
		Boolean_Refresh = true;
	}

	/**
	 * Configures the ViewButton with id Int_Id inside View_: it sets the name, then either the
	 * image or the value text. It then applies the read-only state and installs a click listener
	 * keyed on the same id. Calling it again on the same button replaces the listener.
	 */
	final public static void Button (final boolean Boolean_Image,
									 final int Int_Id,
									 final String String_Name, final String String_Value, View View_)
	{
		ViewButton ViewButton_ = (ViewButton) View_.findViewById(Int_Id);
		ViewButton_.SetTextName(String_Name);
		if (Boolean_Image) ViewButton_.SetImage();
		else ViewButton_.SetTextValue(String_Value);
		// These five settings buttons are disabled in read mode, while the other ids stay enabled,
		// including Days, Room, Statistic and Device.
		if (Int_Id == R.id.ViewButton_Settings_WiFi)
		{
			ViewButton_.SetEnabled(!Boolean_ModeRead);
		}
		if (Int_Id == R.id.ViewButton_Settings_Internet)
		{
			ViewButton_.SetEnabled(!Boolean_ModeRead);
		}
		if (Int_Id == R.id.ViewButton_Settings_Sensor)
		{
			ViewButton_.SetEnabled(!Boolean_ModeRead);
		}
		if (Int_Id == R.id.ViewButton_Settings_Power)
		{
			ViewButton_.SetEnabled(!Boolean_ModeRead);
		}
		if (Int_Id == R.id.ViewButton_Sensor_Settings)
		{
			ViewButton_.SetEnabled(!Boolean_ModeRead);
		}
		ViewButton_.SetButtonListener(new ViewButton.ButtonListener() {

			@Override
			final public void Click () {
				// The seven day buttons store their name in String_HoursName before opening the
				// hours screen. That name is how the hours seekbars learn which day they edit. Ids
				// without a case do nothing when clicked.
				switch (Int_Id)
				{
					case R.id.ViewButton_Days_Monday:
						String_HoursName = String_Name;
						FragmentsFramework_.Move(false, false, 1, LayoutFragment_Menu_Center_Hours);
						break;
					case R.id.ViewButton_Days_Tuesday:
						String_HoursName = String_Name;
						FragmentsFramework_.Move(false, false, 1, LayoutFragment_Menu_Center_Hours);
						break;
					case R.id.ViewButton_Days_Wednesday:
						String_HoursName = String_Name;
						FragmentsFramework_.Move(false, false, 1, LayoutFragment_Menu_Center_Hours);
						break;
					case R.id.ViewButton_Days_Thursday:
						String_HoursName = String_Name;
						FragmentsFramework_.Move(false, false, 1, LayoutFragment_Menu_Center_Hours);
						break;
					case R.id.ViewButton_Days_Friday:
						String_HoursName = String_Name;
						FragmentsFramework_.Move(false, false, 1, LayoutFragment_Menu_Center_Hours);
						break;
					case R.id.ViewButton_Days_Saturday:
						String_HoursName = String_Name;
						FragmentsFramework_.Move(false, false, 1, LayoutFragment_Menu_Center_Hours);
						break;
					case R.id.ViewButton_Days_Sunday:
						String_HoursName = String_Name;
						FragmentsFramework_.Move(false, false, 1, LayoutFragment_Menu_Center_Hours);
						break;
					// Each remaining case moves forward to one settings subscreen, using the same
					// forward arguments as the day buttons.
					case R.id.ViewButton_Settings_Room:
						FragmentsFramework_.Move(false, false, 1, LayoutFragment_Menu_Center_Room);
						break;
					case R.id.ViewButton_Settings_Days:
						FragmentsFramework_.Move(false, false, 1, LayoutFragment_Menu_Center_Days);
						break;
					case R.id.ViewButton_Sensor_Settings:
						FragmentsFramework_.Move(false, false, 1, LayoutFragment_Menu_Center_Sensor_Settings);
						break;
					case R.id.ViewButton_Settings_Sensor:
						FragmentsFramework_.Move(false, false, 1, LayoutFragment_Menu_Center_Sensor);
						break;
					case R.id.ViewButton_Settings_WiFi:
						FragmentsFramework_.Move(false, false, 1, LayoutFragment_Menu_Center_WiFi);
						break;
					case R.id.ViewButton_Settings_Internet:
						FragmentsFramework_.Move(false, false, 1, LayoutFragment_Menu_Center_Internet);
						break;
					case R.id.ViewButton_Settings_Power:
						FragmentsFramework_.Move(false, false, 1, LayoutFragment_Menu_Center_Power);
						break;
					case R.id.ViewButton_Settings_Statistic:
						FragmentsFramework_.Move(false, false, 1, LayoutFragment_Menu_Center_Statistic);
						break;
					case R.id.ViewButton_Settings_Device:
						FragmentsFramework_.Move(false, false, 1, LayoutFragment_Menu_Center_Device);
						break;
				}
			}
		});
	}

	/**
	 * Configures the ViewSeekBar with id Int_SeekBar in View_, including its limits, start value,
	 * read-only state, text and images. Its listener then routes each progress change by seekbar
	 * id, either to the air temperature edit or to one slot of the weekly program.
	 */
	final public static void SeekBar (final int Int_Max, final int Int_Min, final int Int_Progress,
									  final int Int_SeekBar, View View_)
	{
		final ViewSeekBar ViewSeekBar_ = (ViewSeekBar)View_.findViewById(Int_SeekBar);
		ViewSeekBar_.SetLimits(Int_Max, Int_Min);
		ViewSeekBar_.SetProgress(Int_Progress);
		ViewSeekBar_.SetEnabled(!Boolean_ModeRead);
		ViewSeekBar_.SetTextParam(30, Resources_.getColor(R.color.GrayforTemp));
		ViewSeekBar_.SetProgressImage(10, Resources_.getDrawable(R.drawable.test_seek_back), Resources_.getDrawable(R.drawable.test_seek_prog));
		// getDimension returns pixels. A value from 40 to 50 is kept, and anything else falls back
		// to 35; for example 48 stays 48, while 30 or 60 becomes 35.
		int Temp_DIM = (int) Resources_.getDimension(R.dimen.ActuatorSeekBar);
		if (Temp_DIM < 40 || Temp_DIM > 50)
		{
			Temp_DIM = 35;
		}
		ViewSeekBar_.SetSliderImage(Temp_DIM, Resources_.getDrawable(R.drawable.test_seek_slider));
		ViewSeekBar_.SetSeekBarListener(new ViewSeekBar.SeekBarListener() {

			@Override
			public void Progress (int Int_Progress) {
				// The label is redrawn on every change as the value followed by the degree string.
				ViewSeekBar_.SetText(Int_Progress + Resources_.getString(R.string.ApplicationDegree));
				// The sensor settings seekbar edits the air temperature. It flags a pending update
				// when the value moves away from the stored one and rewrites the matching button
				// in the settings layout so that the new value shows there.
				if (Int_SeekBar == R.id.ViewSeekBar_Sensor_Setings)
				{
					Int_AirTemperature_temp = Int_Progress;
					if (Int_AirTemperature_temp != Int_AirTemperature)
					{
						Boolean_SelUpd = true;
					}
					Button(false, R.id.ViewButton_Sensor_Settings, Resources_.getString(R.string.SensorSettingsTitle), Int_AirTemperature_temp + Resources_.getString(R.string.ApplicationDegree), LayoutFragment_Menu_Center_Settings);
				}
				else if (Int_ProgrammTemperatures_Temp.length > 0)
				{
					// Day stays 0 when String_HoursName matches no day string, so such edits land
					// in Monday's slots.
					int Int_FirstSlot = 0, Day = 0;
					if (Resources_.getString(R.string.DaysMonday).equals(String_HoursName))
					{
						Day = 0;
					}
					else if (Resources_.getString(R.string.DaysTuesday).equals(String_HoursName))
					{
						Day = 1;
					}
					else if (Resources_.getString(R.string.DaysWednesday).equals(String_HoursName))
					{
						Day = 2;
					}
					else if (Resources_.getString(R.string.DaysThursday).equals(String_HoursName))
					{
						Day = 3;
					}
					else if (Resources_.getString(R.string.DaysFriday).equals(String_HoursName))
					{
						Day = 4;
					}
					else if (Resources_.getString(R.string.DaysSaturday).equals(String_HoursName))
					{
						Day = 5;
					}
					else if (Resources_.getString(R.string.DaysSunday).equals(String_HoursName))
					{
						Day = 6;
					}
					// Four program temperatures per day
					Int_FirstSlot = Day * 4;
					// Hous_1 to Hous_4 map to offsets 0 to 3 within the day's block of four. For
					// example, Wednesday (Day 2) with Hous_3 writes index 2 * 4 + 2 = 10. Other
					// ids write nothing.
					if (Int_SeekBar == R.id.ViewSeekBar_Hous_1)
					{
						Int_ProgrammTemperatures_Temp[Int_FirstSlot] = Int_Progress;
					}
					else if (Int_SeekBar == R.id.ViewSeekBar_Hous_2)
					{
						Int_ProgrammTemperatures_Temp[Int_FirstSlot+1] = Int_Progress;
					}
					else if (Int_SeekBar == R.id.ViewSeekBar_Hous_3)
					{
						Int_ProgrammTemperatures_Temp[Int_FirstSlot+2] = Int_Progress;
					}
					else if (Int_SeekBar == R.id.ViewSeekBar_Hous_4)
					{
						Int_ProgrammTemperatures_Temp[Int_FirstSlot+3] = Int_Progress;
					}
				}
			}
		});
	}

	public void BackClick (View View_)
	{
		// Hides the soft keyboard for the tapped view's window before navigating, so it does not
		// stay open over the previous screen.
		InputMethodManager_.hideSoftInputFromWindow(View_.getWindowToken(), 0);
		onBackPressed();
	}

	public void MenuClick (View View_)
	{
		// Opens the left panel of the sliding menu.
		ViewSlidingMenu_Menu.OpenLeft();
	}

	@Override
	public void onBackPressed ()
	{
		// Acts only when the menu layout is visible and no update is in progress. super is never
		// called, so the system default of finishing the activity does not happen here.
		if (LayoutFragment_Menu.getVisibility() == View.VISIBLE && Boolean_UpdateYes == false)
		{
			// An open side panel is closed first, and no screen change happens on that press.
			if (ViewSlidingMenu_Menu.GetOpenScreen() == ViewSlidingMenu_Menu.Int_ChildLeft ||
					ViewSlidingMenu_Menu.GetOpenScreen() == ViewSlidingMenu_Menu.Int_ChildRight)
				ViewSlidingMenu_Menu.CloseMenu();
			else
			{
				// The first visible screen in this chain wins. Most subscreens return to Settings,
				// Hours returns to Days and Mode returns to Local. Settings delegates to its
				// fragment's Back(). When the search layout is gone, Move is called with a null
				// target, and the Listener below ends the process when it receives a null view.
				if (LayoutFragment_Menu_Center_Days.getVisibility() == View.VISIBLE)
					FragmentsFramework_.Move(true, false, 1, LayoutFragment_Menu_Center_Settings);
				else
				if (LayoutFragment_Menu_Center_Device.getVisibility() == View.VISIBLE)
					FragmentsFramework_.Move(true, false, 1, LayoutFragment_Menu_Center_Settings);
				else
				if (LayoutFragment_Menu_Center_Power.getVisibility() == View.VISIBLE)
					FragmentsFramework_.Move(true, false, 1, LayoutFragment_Menu_Center_Settings);
				else if (LayoutFragment_Menu_Center_Hours.getVisibility() == View.VISIBLE)
					FragmentsFramework_.Move(true, false, 1, LayoutFragment_Menu_Center_Days);
				else if (LayoutFragment_Menu_Center_Internet.getVisibility() == View.VISIBLE)
					FragmentsFramework_.Move(true, false, 1, LayoutFragment_Menu_Center_Settings);
				else if (LayoutFragment_Menu_Center_Mode.getVisibility() == View.VISIBLE)
					FragmentsFramework_.Move(true, false, 1, LayoutFragment_Menu_Center_Local);
				else if (LayoutFragment_Menu_Center_Room.getVisibility() == View.VISIBLE)
					FragmentsFramework_.Move(true, false, 1, LayoutFragment_Menu_Center_Settings);
				else if (LayoutFragment_Menu_Center_Settings.getVisibility() == View.VISIBLE)
				{
					((Fragment_Menu_Center_Settings) Fragment_Menu_Center_Settings_).Back();
				}
				else if (LayoutFragment_Menu_Center_WiFi.getVisibility() == View.VISIBLE)
					FragmentsFramework_.Move(true, false, 1, LayoutFragment_Menu_Center_Settings);
				else if (LayoutFragment_Menu_Center_Sensor.getVisibility() == View.VISIBLE)
					FragmentsFramework_.Move(true, false, 1, LayoutFragment_Menu_Center_Settings);
				else if (LayoutFragment_Menu_Center_Sensor_Settings.getVisibility() == View.VISIBLE)
					FragmentsFramework_.Move(true, false, 1, LayoutFragment_Menu_Center_Settings);
				else if (LayoutFragment_Menu_Center_Statistic.getVisibility() == View.VISIBLE)
					FragmentsFramework_.Move(true, false, 1, LayoutFragment_Menu_Center_Settings);
				else if (LayoutFragment_Menu_Center_Local_Search.getVisibility() == View.GONE)
					FragmentsFramework_.Move(true, false, 0, null);
			}
		}
	}

	@Override
	public void onCreate (Bundle savedInstanceState)
	{
		// The layout must be inflated before the findViewById calls below.
		super.onCreate(savedInstanceState);
		Log.d("MSC_350", "CREATE");
		setContentView(R.layout.activity_fragments);
		Activity_ = this;
		Context_ = this;
		Resources_ = getResources();
		InputMethodManager_ = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		FragmentsFramework_ = new FragmentsFramework(4, Context_);
		FragmentsFramework_.SetAnimations(R.anim.close, R.anim.close_back, R.anim.open, R.anim.open_back);
		// CreateFragment is called with the layout about to be shown, and a matching fragment
		// object is built for it.
		FragmentsFramework_.SetConstructor(new FragmentsFramework.Constructor() {
			@Override
			public void CreateFragment(boolean Boolean_Back, View View_) {
				Log.d("MSC_350","CreateFragment");
				// Cancelling both timers first keeps a timer from the previous screen from firing
				// on the new one.
				if (CountDownTimer_Rooms != null) CountDownTimer_Rooms.cancel();
				if (CountDownTimer_ != null) CountDownTimer_.cancel();
				if (View_ == LayoutFragment_Logo)
					Fragment_Logo_ = new Fragment_Logo();
				else if (View_ == LayoutFragment_Menu)
				{
					// The menu fragment is built once and then reused.
					if (Fragment_Menu_ == null)
						Fragment_Menu_ = new Fragment_Menu();
				}
				else if (View_ == LayoutFragment_Menu_Center_About)
					Fragment_Menu_Center_About_ = new Fragment_Menu_Center_About();
				else if (View_ == LayoutFragment_Menu_Center_Symbols)
					Fragment_Menu_Center_Symbols_ = new Fragment_Menu_Center_Symbols();
				else if (View_ == LayoutFragment_Menu_Center_Days)
					Fragment_Menu_Center_Days_ = new Fragment_Menu_Center_Days();
				else if (View_ == LayoutFragment_Menu_Center_Device)
					Fragment_Menu_Center_Device_ = new Fragment_Menu_Center_Device();
				else if (View_ == LayoutFragment_Menu_Center_Power)
					Fragment_Menu_Center_Holiday_ = new Fragment_Menu_Center_Power();
				else if (View_ == LayoutFragment_Menu_Center_Hours)
				{
					Fragment_Menu_Center_Hours_ = new Fragment_Menu_Center_Hours();
				}
				else if (View_ == LayoutFragment_Menu_Center_Internet)
				{
					Fragment_Menu_Center_Internet_ = new Fragment_Menu_Center_Internet();
				}
				else if (View_ == LayoutFragment_Menu_Center_Local)
					Fragment_Menu_Center_Local_ = new Fragment_Menu_Center_Local();
				else if (View_ == LayoutFragment_Menu_Center_Local_NotFound)
					Fragment_Menu_Center_Local_NotFound_ = new Fragment_Menu_Center_Local_NotFound();
				else if (View_ == LayoutFragment_Menu_Center_Local_Rooms)
				{
					// On first display the rooms fragment is built only if a refresh is pending.
					// After that it is rebuilt every time the layout is shown.
					if (Fragment_Menu_Center_Local_Rooms_ != null || Boolean_Refresh)
						Fragment_Menu_Center_Local_Rooms_ = new Fragment_Menu_Center_Local_Rooms();
				}
				else if (View_ == LayoutFragment_Menu_Center_Local_Search)
				{
					Fragment_Menu_Center_Local_Search_ = new Fragment_Menu_Center_Local_Search();
				}
				else if (View_ == LayoutFragment_Menu_Center_Mode)
				{
					Fragment_Menu_Center_Mode_ = new Fragment_Menu_Center_Mode();
				}
				else if (View_ == LayoutFragment_Menu_Center_Mode_Change)
				{
					Fragment_Menu_Center_Mode_Change_ = new Fragment_Menu_Center_Mode_Change();
				}
				else if (View_ == LayoutFragment_Menu_Center_Mode_Error)
				{
					Fragment_Menu_Center_Mode_Error_ = new Fragment_Menu_Center_Mode_Error();
				}
				else if (View_ == LayoutFragment_Menu_Center_Room)
					Fragment_Menu_Center_Room_ = new Fragment_Menu_Center_Room();
				else if (View_ == LayoutFragment_Menu_Center_Settings)
				{
					// On back navigation the existing settings fragment is kept, so the settings
					// state survives returning from a subscreen. A new fragment is built only on
					// forward moves.
					if (Boolean_Back == false)
					{
						Fragment_Menu_Center_Settings_ = new Fragment_Menu_Center_Settings();
					}
				}
				else if (View_ == LayoutFragment_Menu_Center_WiFi)
					Fragment_Menu_Center_WiFi_ = new Fragment_Menu_Center_WiFi();
				else if (View_ == LayoutFragment_Menu_Center_Sensor)
					Fragment_Menu_Center_Sensor_ = new Fragment_Menu_Center_Sensor();
				else if (View_ == LayoutFragment_Menu_Center_Sensor_Settings)
					Fragment_Menu_Center_Sensor_Settings_ = new Fragment_Menu_Center_Sensor_Settings();
				else if (View_ == LayoutFragment_Menu_Center_Statistic)
					Fragment_Menu_Center_Statistic_ = new Fragment_Menu_Center_Statistic();
			}

			@Override
			public void Listener(boolean Boolean_Back, View View_)
			{
				// A null view ends the app's own process.
				if (View_ == null)
				{
					int Int_Pid = android.os.Process.myPid();
					android.os.Process.killProcess(Int_Pid);
				}
			}
		});
		// Loads the saved data named "Data" into JSONArray_ before any screen is shown.
		JSONData_ = new JSONData(Context_, "Data");
		JSONArray_ = JSONData_.Load();
		// Only the logo and menu layouts are looked up here, and the logo screen is the first one
		// moved to.
		LayoutFragment_Logo = (LayoutFragment) findViewById(R.id.LayoutFragment_Logo);
		LayoutFragment_Menu = (LayoutFragment) findViewById(R.id.LayoutFragment_Menu);
		FragmentsFramework_.Move(false, false, 0, LayoutFragment_Logo);

		// Check Internet refresh
		final BackgroundComputings BackgroundComputings_ = new BackgroundComputings(Activity_);
		BackgroundComputings_.SetAction(new BackgroundComputings.Action()
		{
			// Carries the downloaded text from DoInBackground to DoInUI. It stays empty if the
			// download fails, because every exception is swallowed.
			private String String_ = "";

			@Override
			public void DoInBackground ()
			{
				try
				{
					URL URL_ = new URL("http://updates.example/firmware_MCS350.xml");
					InputStream InputStream_ = URL_.openStream();
					InputStreamReader InputStreamReader_ = new InputStreamReader(InputStream_);
					BufferedReader BufferedReader_ = new BufferedReader(InputStreamReader_);
					String String_Line = "";
					StringBuilder StringBuilder_ = new StringBuilder();
					// readLine drops the line breaks, so the whole response becomes one string
					// with the lines joined.
					while (String_Line != null)
					{
						String_Line = BufferedReader_.readLine();
						if (String_Line != null)
							StringBuilder_.append(String_Line);
					}
					String_ = StringBuilder_.toString();
					BufferedReader_.close();
					InputStreamReader_.close();
					InputStream_.close();
				} catch (Exception e) {}
			}

			@Override
			public void DoInUI ()
			{
				try
				{
					// The first <string>…</string> pair gives the version and the next pair gives
					// the URL, and +8 skips the eight characters of "<string>". For example, in
					// "<a><string>1.2</string><string>u</string></a>" Int_11 is 3 and Int_12 is
					// 14, so the version is substring(11, 14), which is "1.2". If the first tag is
					// missing, substring throws and the catch leaves every field unchanged.
					int Int_11 = String_.indexOf("<string>");
					int Int_12 = String_.indexOf("</string>");
					int Int_21 = String_.indexOf("<string>", Int_11 + 1);
					int Int_22 = String_.indexOf("</string>", Int_12 + 1);
					Activity_Fragments.String_Version = String_.substring(Int_11 + 8, Int_12);
					Log.d("polaris", "string version " + Activity_Fragments.String_Version);
					Activity_Fragments.String_URL = String_.substring(Int_21 + 8, Int_22);
					// Both values must be non-empty to flag an update. Otherwise
					// Boolean_Internet_Present is cleared.
					if (Activity_Fragments.String_Version.length() > 0 && Activity_Fragments.String_URL.length() > 0
							&& !Activity_Fragments.String_Version.equals("") && !Activity_Fragments.String_URL.equals(""))
					{
						Activity_Fragments.Boolean_Update = true;
					}
					else
					{
						Activity_Fragments.Boolean_Internet_Present = false;
					}
				} catch (Exception e) { }
			}
		});
		BackgroundComputings_.Start();
	}

	@Override
	public void onPause()
	{
		super.onPause();
		Log.d("MSC_350","PAUSE");
		// Cancels both timers so that neither fires while the activity is paused.
		if (CountDownTimer_Rooms != null) CountDownTimer_Rooms.cancel();
		if (CountDownTimer_ != null) CountDownTimer_.cancel();
		if (ArrayList_Devices != null)
		{
			// Devices are disconnected on every pause unless Termostat.isFirmware is true.
			if (Termostat.isFirmware == false)
				for (int A = 0; A < ArrayList_Devices.size(); A++)
				{
					ArrayList_Devices.get(A).Disconnect();
				}
		}
	}

	@Override
	public void onResume()
	{
		super.onResume();
		Log.d("MSC_350","RESUME");
		// Leaving any non-local mode resets all mode flags so the app resumes in local mode.
		if (Boolean_Local == false)
		{
			Boolean_About = false;
			Boolean_Symbols = false;
			Boolean_Demo = false;
			Boolean_Internet = false;
			Boolean_Local = true;
		}
		// The null checks cover layouts that are not yet assigned. If the rooms screen or the mode
		// change screen was showing, the app returns to Local, forces a rooms refresh and resets
		// the title, so TextView_Local_Title must already be set.
		if (LayoutFragment_Menu_Center_Local_Rooms != null && LayoutFragment_Menu_Center_Local_Rooms.getVisibility() == View.VISIBLE)
		{
			Boolean_Refresh = true;
			String_TitleLocal = Resources_.getString(R.string.Local);
			FragmentsFramework_.Move(false, false, 1, LayoutFragment_Menu_Center_Local);
			TextView_Local_Title.setText(String_TitleLocal);
		}
		if (LayoutFragment_Menu_Center_Mode_Change != null && LayoutFragment_Menu_Center_Mode_Change.getVisibility() == View.VISIBLE)
		{
			Boolean_Refresh = true;
			String_TitleLocal = Resources_.getString(R.string.Local);
			FragmentsFramework_.Move(false, false, 1, LayoutFragment_Menu_Center_Local);
			TextView_Local_Title.setText(String_TitleLocal);
		}
	}
}
