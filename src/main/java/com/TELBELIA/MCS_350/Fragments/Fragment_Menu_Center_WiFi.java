/*
 * Lets the user type or pick a Wi-Fi network name, enter a password and send both to the selected
 * device. The select button opens a dialog listing named networks from the last scan, and tapping
 * one fills the name field. Connect hides the keyboard, then on a background thread reconnects to
 * the device, sends SetWiFi and disconnects. On the UI thread a -1 result shows a failure toast
 * and calls RegulatorError; any other result moves to the local screen and sets Boolean_Refresh.
 */
package com.TELBELIA.MCS_350.Fragments;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.text.Editable;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.TELBELIA.MCS_350.Activities.Activity_Fragments;
import com.TELBELIA.MCS_350.Libraries.BackgroundComputings;
import com.TELBELIA.MCS_350.Libraries.Fragment;
import com.TELBELIA.MCS_350.Libraries.Utilities;
import com.TELBELIA.MCS_350.Libraries.ViewButtonNotPic;
import com.TELBELIA.MCS_350.R;

import java.util.List;

public class Fragment_Menu_Center_WiFi extends Fragment 
{
		/**
		 * Count of filled entries in SSID_List, reset to 0 each time the dialog opens.
		 */
		int 
					  SSID_Number;
		/**
		 * Last network picked in the dialog; Connect reads the name field, not this field.
		 */
		String             
					  SSID;
		
		@Override
		public void Fragment() 
		{
			CreateFragment(R.layout.fragment_menu_center_wifi, Activity_Fragments.Activity_, Activity_Fragments.LayoutFragment_Menu_Center_WiFi);
			
			// Declared final so the click listeners below can capture them.
			final 
						EditText                 
						  EditText_WiFi_Name=(EditText)Activity_Fragments.LayoutFragment_Menu_Center_WiFi.findViewById(R.id.EditText_WiFi_Name),
				          EditText_WiFi_Password=(EditText)Activity_Fragments.LayoutFragment_Menu_Center_WiFi.findViewById(R.id.EditText_WiFi_Password);
			EditText_WiFi_Name.setTypeface(Typeface.createFromAsset(Activity_Fragments.Context_.getAssets(),"HelveticaNeueCyr-Light.otf"));
			EditText_WiFi_Password.setTypeface(Typeface.createFromAsset(Activity_Fragments.Context_.getAssets(),"HelveticaNeueCyr-Light.otf"));
			
			final 
						Button 
								Button_WiFi_Connect=(Button)Activity_Fragments.LayoutFragment_Menu_Center_WiFi.findViewById(R.id.Button_WiFi_Connect),
								Button_Select_SSID=(Button)Activity_Fragments.LayoutFragment_Menu_Center_WiFi.findViewById(R.id.Button_Select);
			Button_WiFi_Connect.setTypeface(Typeface.createFromAsset(Activity_Fragments.Context_.getAssets(),"HelveticaNeueCyr-Roman.otf"));	
			Button_Select_SSID.setTypeface(Typeface.createFromAsset(Activity_Fragments.Context_.getAssets(),"HelveticaNeueCyr-Roman.otf"));
			Button_Select_SSID.setOnClickListener(new View.OnClickListener() 
			{
				@Override
				public void onClick(View view) 
				{
					// A new dialog is built on every tap, so the list reflects the current scan
					// results; tapping outside does not close it.
					final Dialog Dialog_ = new Dialog(Activity_Fragments.Context_,R.style.Dialog);
					Dialog_.setContentView(R.layout.interface_dialog_select_ssid);
					Dialog_.setCanceledOnTouchOutside(false);
					
					WifiManager 
										mainWifiObj = (WifiManager) Activity_Fragments.Context_.getSystemService(Context.WIFI_SERVICE);
					// getScanResults returns the last completed scan and starts no new one, so an
					// empty result gives an empty list.
					List<ScanResult> 
										wifiScanList = mainWifiObj.getScanResults();
					// Sized for every scan result, but only the first SSID_Number entries are
					// filled and read.
					String[] 
										SSID_List = new String[wifiScanList.size()];	
					SSID_Number=0;
					// Only named networks in the 2.4 GHz band
					for(int i = 0; i < wifiScanList.size(); i++)
					      if(!"".equals(wifiScanList.get(i).SSID) && wifiScanList.get(i).frequency < 3000)
					      {
					    	  	// Duplicates are kept: for scan results home at 2412, a blank name
					    	  	// at 2437, home at 2462 and office at 5180, the list is home, home
					    	  	// and SSID_Number is 2.
					    	  	SSID_List[SSID_Number++] = (wifiScanList.get(i).SSID);
					      }
					final LinearLayout   
										LinearLayout_Rooms=(LinearLayout)Dialog_.findViewById(R.id.LinearLayout_SSID);
					for (int A=0;A<SSID_Number;A++)
					{	
						final String 
										String_Name=SSID_List[A];
						final ViewButtonNotPic
										ViewButton_=new ViewButtonNotPic(Activity_Fragments.Context_, null);
						LinearLayout.LayoutParams 
										LayoutParams_=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Utilities.DpToPx(60, Activity_Fragments.Context_));
						ViewButton_.setLayoutParams(LayoutParams_);
						ViewButton_.SetTextName(String_Name);
						ViewButton_.SetButtonListener(new ViewButtonNotPic.ButtonListener() 
						{
							@Override
							public void Click() 
							{
								Log.d("MCS 350", "itemClick: position = " + String_Name);
								SSID=String_Name;
								EditText_WiFi_Name.setText(SSID);
								Dialog_.dismiss();
							}
						});
						LinearLayout_Rooms.addView(ViewButton_);
						LinearLayout LinearLayout_Line=new LinearLayout(Activity_Fragments.Context_);
						LinearLayout.LayoutParams LayoutParams_1=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Utilities.DpToPx(1, Activity_Fragments.Context_));
						LinearLayout_Line.setLayoutParams(LayoutParams_1);
						LinearLayout_Line.setBackgroundColor(Activity_Fragments.Resources_.getColor(R.color.Gray));
						LinearLayout_Rooms.addView(LinearLayout_Line);
					}
					Dialog_.show();
				}
			});
			Button_WiFi_Connect.setOnClickListener(new View.OnClickListener() 
			{
				@Override
				public void onClick(View view) 
				{
					// Hides the soft keyboard before the name and password are read.
					Activity_Fragments.InputMethodManager_.hideSoftInputFromWindow(Button_WiFi_Connect.getWindowToken(), 0);
					Editable     
									Editable_Name=EditText_WiFi_Name.getText(),
									Editable_Password=EditText_WiFi_Password.getText();
					final String 
									String_Name=Editable_Name.toString(),
									String_Password=Editable_Password.toString();
					// An empty name does nothing, with no toast.
					if (!String_Name.equals(""))
					{
						BackgroundComputings BackgroundComputings_=new BackgroundComputings(Activity_Fragments.Activity_);
						BackgroundComputings_.SetAction(new BackgroundComputings.Action() 
						{
							// Starts at -1, so an out-of-range device index is reported as a
							// failure.
							private int
											Int_SetWiFi=-1;
						
							@Override
							public void DoInBackground()
							{
								if(Activity_Fragments.ArrayList_Devices.size()>Activity_Fragments.Int_Device)
								{
									// The device link is closed and reopened before the write and
									// closed again after it, so it ends disconnected once SetWiFi
									// returns.
									Activity_Fragments.ArrayList_Devices.get(Activity_Fragments.Int_Device).Disconnect();
									Activity_Fragments.ArrayList_Devices.get(Activity_Fragments.Int_Device).Connect();
									Int_SetWiFi=Activity_Fragments.ArrayList_Devices.get(Activity_Fragments.Int_Device).SetWiFi(String_Name, String_Password);
									Activity_Fragments.ArrayList_Devices.get(Activity_Fragments.Int_Device).Disconnect();
								}
							}
							@Override
							public void DoInUI() 
							{
								// Only -1 counts as failure; every other value, including 0, is
								// treated as success.
								if(Int_SetWiFi==-1)
								{
									Toast.makeText(Activity_Fragments.Activity_, R.string.ToastSettingsNotSave, Toast.LENGTH_SHORT).show();
									Activity_Fragments.RegulatorError();
								}
								else
								{
									// Moves to the local screen and sets Boolean_Refresh so that
									// screen reloads.
									Activity_Fragments.FragmentsFramework_.Move(true, false, 1, Activity_Fragments.LayoutFragment_Menu_Center_Local);
									Activity_Fragments.Boolean_Refresh=true;
									Toast.makeText(Activity_Fragments.Activity_, R.string.ToastSettingsSave, Toast.LENGTH_SHORT).show();
								}
							}
						});
						BackgroundComputings_.Start();
					}
				}
			});
		}
}
