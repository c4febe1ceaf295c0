/*
 * Builds the settings menu for the selected device and records a snapshot of its sensor selection,
 * load power, air set temperature and program arrays. It fills the menu rows from shared static
 * state in Activity_Fragments. Other screens edit shared working values such as String_Name,
 * Byte_SensorSelecteble, the program temp arrays and the update flags. Save sends only the values
 * that differ from the snapshot to the device on a background thread, then reports the outcome
 * with a toast on the UI thread. Back compares the snapshot with the working values and either
 * leaves at once or asks whether to save; read mode hides saving.
 */
package com.TELBELIA.MCS_350.Fragments;

import android.app.Dialog;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.TELBELIA.MCS_350.Activities.Activity_Fragments;
import com.TELBELIA.MCS_350.Libraries.BackgroundComputings;
import com.TELBELIA.MCS_350.Libraries.Fragment;
import com.TELBELIA.MCS_350.R;

import java.util.Arrays;

public class Fragment_Menu_Center_Settings extends Fragment 
{
		/**
		 * Sensor selection read from the device when the fragment was built; Save and Back compare
		 * it with Activity_Fragments.Byte_SensorSelecteble to detect an edit.
		 */
		private byte
					  Byte_SensorSelect;
		/**
		 * Program snapshot taken at build time; both stay null when no device exists at
		 * Int_Device, and Arrays.equals treats two nulls as equal.
		 */
		private int[]
					  Temperature_,
					  Time_;
		/**
		 * Outcome of the last save, set in DoInUI: 1 when any write returned -1, 0 when a counted
		 * write succeeded; being a field, it keeps an earlier value when no write in this save
		 * sets it.
		 */
		private int
					  ER;
		@Override
		public void Fragment() 
		{
			
			Log.d("MCS 350", "Center_Settings - Fragment");
			// Clears the update flags left from an earlier visit so Back does not see stale
			// pending edits.
			Activity_Fragments.Boolean_ProgUpd=false;
			Activity_Fragments.Boolean_SelUpd=false;
			CreateFragment(R.layout.fragment_menu_center_settings,Activity_Fragments.Activity_,Activity_Fragments.LayoutFragment_Menu_Center_Settings);
			Byte_SensorSelect=1;
			// An empty name means "not renamed": Save sends a name only when non-empty, and Back
			// treats empty as unchanged.
			Activity_Fragments.String_Name="";
			// Default used when Int_Device does not index an existing device.
			byte
							Byte_SensorSel=1;	
				if(Activity_Fragments.ArrayList_Devices.size()>Activity_Fragments.Int_Device)
				{
					Byte_SensorSel=Activity_Fragments.ArrayList_Devices.get(Activity_Fragments.Int_Device).GetSensorSelect();
					Activity_Fragments.Int_LoadPower=Activity_Fragments.ArrayList_Devices.get(Activity_Fragments.Int_Device).GetLoadPower();
					Activity_Fragments.Int_AirTemperature_temp=Activity_Fragments.ArrayList_Devices.get(Activity_Fragments.Int_Device).GetAirSetTemperature();
					Temperature_=Activity_Fragments.ArrayList_Devices.get(Activity_Fragments.Int_Device).GetProgrammTemperature();
					Time_=Activity_Fragments.ArrayList_Devices.get(Activity_Fragments.Int_Device).GetProgrammTime();
				}
				// Working value and snapshot start equal, so nothing counts as changed until
				// another screen edits Byte_SensorSelecteble.
				Activity_Fragments.Byte_SensorSelecteble=Byte_SensorSel;
				Byte_SensorSelect=Byte_SensorSel;
			Button Button_Settings_Back=(Button)Activity_Fragments.LayoutFragment_Menu_Center_Settings.findViewById(R.id.Button_Settings_Back);
			Button_Settings_Back.setOnClickListener(new View.OnClickListener() 
			{
				@Override
				public void onClick(View view) 
				{
					Back();
				}
			});
			

			// The fourth argument carries the value text built from the values loaded above; for a
			// load power of 1500 the power row gets "1500", a space, then the Power string.
			Activity_Fragments.Button(false,R.id.ViewButton_Settings_Room,Activity_Fragments.Resources_.getString(R.string.SettingsRoom),Activity_Fragments.String_RoomName,Activity_Fragments.LayoutFragment_Menu_Center_Settings);
			Activity_Fragments.Button(false,R.id.ViewButton_Settings_Days,Activity_Fragments.Resources_.getString(R.string.SettingsDays),"",Activity_Fragments.LayoutFragment_Menu_Center_Settings);
			Activity_Fragments.Button(false,R.id.ViewButton_Settings_Power,Activity_Fragments.Resources_.getString(R.string.LoadPower),String.valueOf(Activity_Fragments.Int_LoadPower)+" "+Activity_Fragments.Resources_.getString(R.string.Power),Activity_Fragments.LayoutFragment_Menu_Center_Settings);
			Activity_Fragments.Button(false,R.id.ViewButton_Settings_Sensor,Activity_Fragments.Resources_.getString(R.string.SettingsSensor),"",Activity_Fragments.LayoutFragment_Menu_Center_Settings);
			Activity_Fragments.Button(false,R.id.ViewButton_Settings_WiFi,Activity_Fragments.Resources_.getString(R.string.SettingsWiFi),"",Activity_Fragments.LayoutFragment_Menu_Center_Settings);
			Activity_Fragments.Button(false,R.id.ViewButton_Settings_Internet,Activity_Fragments.Resources_.getString(R.string.InternetTitle),"",Activity_Fragments.LayoutFragment_Menu_Center_Settings);
			Activity_Fragments.Button(false,R.id.ViewButton_Settings_Statistic,Activity_Fragments.Resources_.getString(R.string.Statistic),"",Activity_Fragments.LayoutFragment_Menu_Center_Settings);
			Activity_Fragments.Button(false,R.id.ViewButton_Settings_Device,Activity_Fragments.Resources_.getString(R.string.SettingsDevice),"",Activity_Fragments.LayoutFragment_Menu_Center_Settings);
			Activity_Fragments.Button(false,R.id.ViewButton_Sensor_Settings,Activity_Fragments.Resources_.getString(R.string.SensorSettingsTitle),String.valueOf(Activity_Fragments.Int_AirTemperature_temp)+Activity_Fragments.Resources_.getString(R.string.ApplicationDegree),Activity_Fragments.LayoutFragment_Menu_Center_Settings);
			
			Button Button_Settings_Save=(Button)Activity_Fragments.LayoutFragment_Menu_Center_Settings.findViewById(R.id.Button_Settings_Save);
			Button_Settings_Save.setOnClickListener(new View.OnClickListener() 
			{
				@Override
				public void onClick(View view) 
				{
					// Read mode is checked again here as well as by hiding the button below.
					if (!Activity_Fragments.Boolean_ModeRead)
					{
						Save();
					}
				}
			});
			if (Activity_Fragments.Boolean_ModeRead)
				Button_Settings_Save.setVisibility(View.GONE);
		}
		/**
		 * Sends the edited settings on a background thread and navigates back to the mode screen
		 * straight away.
		 */
		private void Save()
		{
			BackgroundComputings BackgroundComputings_=new BackgroundComputings(Activity_Fragments.Activity_);
			BackgroundComputings_.SetAction(new BackgroundComputings.Action() 
			{
				// -2 means the write was not attempted, -1 means it failed, and any value of 0 or
				// more counts as success in DoInUI.
				private int  
								Int_SetName=-2, 
								Int_SetHolidayTemperature=-2, 
								Int_SetProgrammTemperatures=-2, 
								Int_SetSensorSelecteble=-2;
				@Override
				public void DoInBackground()
				{
					// No write is attempted when the device index is out of range or in read mode,
					// so every result stays -2.
					if (Activity_Fragments.ArrayList_Devices.size()>Activity_Fragments.Int_Device)
						if (!Activity_Fragments.Boolean_ModeRead)
						{
							if (!Activity_Fragments.String_Name.equals(""))
								Int_SetName=Activity_Fragments.ArrayList_Devices.get(Activity_Fragments.Int_Device).SetName(Activity_Fragments.String_Name);
							if (Byte_SensorSelect!=Activity_Fragments.Byte_SensorSelecteble)
								Int_SetSensorSelecteble=Activity_Fragments.ArrayList_Devices.get(Activity_Fragments.Int_Device).SetSensorSelect(Activity_Fragments.Byte_SensorSelecteble);
							// The return value of Set_selfTraning is not kept, so it never affects
							// ER or the toast.
							if (Activity_Fragments.Boolean_SelUpd)
								Activity_Fragments.ArrayList_Devices.get(Activity_Fragments.Int_Device).Set_selfTraning(Activity_Fragments.Boolean_SelAir_temp,Activity_Fragments.Boolean_SelFlor_temp,Activity_Fragments.Boolean_SelHat_temp,(byte)Activity_Fragments.Int_AirTemperature_temp);
							// The program is rewritten when either the temperatures or the times
							// differ from the snapshot; both arrays are always sent together.
							if (!Arrays.equals(Temperature_, Activity_Fragments.Int_ProgrammTemperatures_Temp) || !Arrays.equals(Time_, Activity_Fragments.Int_ProgrammTime_Temp))
							Int_SetProgrammTemperatures=Activity_Fragments.ArrayList_Devices.get(Activity_Fragments.Int_Device).SetProgrammTemperatures(Activity_Fragments.Int_ProgrammTime_Temp,Activity_Fragments.Int_ProgrammTemperatures_Temp);		
						}
				}
				
				
				
				@Override
				public void DoInUI() 
				{
					// A single -1 marks the whole save as failed, even if other writes succeeded.
					if(Int_SetName==-1 || Int_SetHolidayTemperature==-1 || Int_SetSensorSelecteble==-1 || Int_SetProgrammTemperatures==-1)
					{
						ER=1;
					}
					else
					{
						// A successful program write only counts when Boolean_Program is set.
						if (Int_SetProgrammTemperatures>=0 && Activity_Fragments.Boolean_Program)
							ER=0;
						if (Int_SetSensorSelecteble>=0)
							ER=0;
						if (Int_SetName>=0)
						{
							ER=0;
							// After a successful rename the new name becomes the room name and the
							// screen title.
							Activity_Fragments.String_RoomName=Activity_Fragments.String_Name;
							Activity_Fragments.TextView_Mode_Title.setText(Activity_Fragments.String_Name);
						}	
					}
					// The toast tells the outcome of these writes.
					if (ER==0)
						Toast.makeText(Activity_Fragments.Activity_, R.string.ToastSettingsSave, Toast.LENGTH_SHORT).show();
					else
						Toast.makeText(Activity_Fragments.Activity_, R.string.ToastSettingsNotSave, Toast.LENGTH_SHORT).show();
				}
			});
			BackgroundComputings_.Start();
			// Returns to the mode screen whatever the outcome; the toast follows once the writes end.
			Activity_Fragments.FragmentsFramework_.Move(true, false,1, Activity_Fragments.LayoutFragment_Menu_Center_Mode);
		
		}
		/**
		 * Because && binds tighter than ||, read mode alone is enough to leave without asking.
		 */
		public void Back()
		{
			if ((Arrays.equals(Temperature_, Activity_Fragments.Int_ProgrammTemperatures_Temp)) && (Arrays.equals(Time_, Activity_Fragments.Int_ProgrammTime_Temp)) 
							&& Activity_Fragments.String_Name.equals("") && Byte_SensorSelect==Activity_Fragments.Byte_SensorSelecteble && !Activity_Fragments.Boolean_SelUpd && !Activity_Fragments.Boolean_ProgUpd || Activity_Fragments.Boolean_ModeRead)
				Activity_Fragments.FragmentsFramework_.Move(true, false, 1, Activity_Fragments.LayoutFragment_Menu_Center_Mode);
			else
			{
				final Dialog Dialog_ = new Dialog(Activity_Fragments.Context_,R.style.Dialog);
				Dialog_.setContentView(R.layout.interface_dialog_settings);
				Button Button_Dialog_Yes=(Button)Dialog_.findViewById(R.id.Button_Dialog_Yes);
				Button_Dialog_Yes.setOnClickListener(new View.OnClickListener() 
				{
					@Override
					public void onClick(View view) 
					{
						// Save itself moves to the mode screen, so this handler only has to close
						// the dialog.
						Save();
						Dialog_.dismiss();
					}
				});
				Button Button_Dialog_No=(Button)Dialog_.findViewById(R.id.Button_Dialog_No);
				Button_Dialog_No.setOnClickListener(new View.OnClickListener() 
				{
					@Override
					public void onClick(View view) 
					{
						// Leaves without writing; the edited shared values stay in place until the
						// next build of this fragment resets the name and flags.
						Activity_Fragments.FragmentsFramework_.Move(true, false,1, Activity_Fragments.LayoutFragment_Menu_Center_Mode);
						Dialog_.dismiss();
					}
				});
				Dialog_.show();
			}
		}
}
