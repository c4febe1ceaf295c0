/*
 * Binds the fifteen content containers of the center panel and starts on the Local screen. The
 * constructor looks up each LayoutFragment by id in the given center view and stores it in a
 * static field of Activity_Fragments. Other fragments then use these fields as targets for
 * CreateFragment and Move. All lookups must finish before the Move call at the end, which targets
 * one of these fields.
 */
package com.TELBELIA.MCS_350.Fragments;

import android.view.View;

import com.TELBELIA.MCS_350.Activities.Activity_Fragments;
import com.TELBELIA.MCS_350.Libraries.LayoutFragment;
import com.TELBELIA.MCS_350.R;

public class Fragment_Menu_Center {

	public Fragment_Menu_Center(View View_){
		
		// findViewById returns null for an id the center layout lacks, and the cast then stores
		// null in the field.
		Activity_Fragments.LayoutFragment_Menu_Center_About = (LayoutFragment) View_.findViewById(R.id.LayoutFragment_Menu_Center_About);
		Activity_Fragments.LayoutFragment_Menu_Center_Symbols = (LayoutFragment) View_.findViewById(R.id.LayoutFragment_Menu_Center_Symbols);
		Activity_Fragments.LayoutFragment_Menu_Center_Days = (LayoutFragment) View_.findViewById(R.id.LayoutFragment_Menu_Center_Days);
		
		Activity_Fragments.LayoutFragment_Menu_Center_Device = (LayoutFragment) View_.findViewById(R.id.LayoutFragment_Menu_Center_Device);
		Activity_Fragments.LayoutFragment_Menu_Center_Power = (LayoutFragment) View_.findViewById(R.id.LayoutFragment_Menu_Center_Power);
		Activity_Fragments.LayoutFragment_Menu_Center_Hours = (LayoutFragment) View_.findViewById(R.id.LayoutFragment_Menu_Center_Hours);
		
		Activity_Fragments.LayoutFragment_Menu_Center_Internet = (LayoutFragment) View_.findViewById(R.id.LayoutFragment_Menu_Center_Internet);
		Activity_Fragments.LayoutFragment_Menu_Center_Local = (LayoutFragment) View_.findViewById(R.id.LayoutFragment_Menu_Center_Local);
		Activity_Fragments.LayoutFragment_Menu_Center_Mode = (LayoutFragment) View_.findViewById(R.id.LayoutFragment_Menu_Center_Mode);
		
		Activity_Fragments.LayoutFragment_Menu_Center_Room = (LayoutFragment) View_.findViewById(R.id.LayoutFragment_Menu_Center_Room);		
		Activity_Fragments.LayoutFragment_Menu_Center_Settings = (LayoutFragment) View_.findViewById(R.id.LayoutFragment_Menu_Center_Settings);			
		Activity_Fragments.LayoutFragment_Menu_Center_WiFi = (LayoutFragment) View_.findViewById(R.id.LayoutFragment_Menu_Center_WiFi);
		Activity_Fragments.LayoutFragment_Menu_Center_Sensor = (LayoutFragment) View_.findViewById(R.id.LayoutFragment_Menu_Center_Sensor);
		Activity_Fragments.LayoutFragment_Menu_Center_Statistic = (LayoutFragment) View_.findViewById(R.id.LayoutFragment_Menu_Center_Statistic);
		Activity_Fragments.LayoutFragment_Menu_Center_Sensor_Settings= (LayoutFragment) View_.findViewById(R.id.LayoutFragment_Menu_Center_Sensor_Settings);
		
		
		// The Local title string is stored before the Move below opens the Local container.
		Activity_Fragments.String_TitleLocal=Activity_Fragments.Resources_.getString(R.string.Local);
		// Runs only after every container field is set; it passes 1 where the logo screen's switch
		// passes 0.
		Activity_Fragments.FragmentsFramework_.Move(false,false,1,Activity_Fragments.LayoutFragment_Menu_Center_Local);	
	}

}
