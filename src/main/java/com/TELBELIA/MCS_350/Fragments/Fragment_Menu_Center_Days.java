/*
 * Opens the weekday screen and sets up its seven buttons, Monday through Sunday. Each call to
 * Activity_Fragments.Button passes false, the button id, the localized day name from resources, an
 * empty string and the Days container. The layout must therefore hold all seven ViewButton ids.
 */
package com.TELBELIA.MCS_350.Fragments;

import com.TELBELIA.MCS_350.Activities.Activity_Fragments;
import com.TELBELIA.MCS_350.Libraries.Fragment;
import com.TELBELIA.MCS_350.R;

public class Fragment_Menu_Center_Days extends Fragment {

	@Override
	public void Fragment() {
	
		CreateFragment(R.layout.fragment_menu_center_days,Activity_Fragments.Activity_,Activity_Fragments.LayoutFragment_Menu_Center_Days);
		// Runs after CreateFragment has filled the Days container that every Button call receives.
		Activity_Fragments.Button(false,R.id.ViewButton_Days_Monday,Activity_Fragments.Resources_.getString(R.string.DaysMonday),"",Activity_Fragments.LayoutFragment_Menu_Center_Days);
		Activity_Fragments.Button(false,R.id.ViewButton_Days_Tuesday,Activity_Fragments.Resources_.getString(R.string.DaysTuesday),"",Activity_Fragments.LayoutFragment_Menu_Center_Days);
		Activity_Fragments.Button(false,R.id.ViewButton_Days_Wednesday,Activity_Fragments.Resources_.getString(R.string.DaysWednesday),"",Activity_Fragments.LayoutFragment_Menu_Center_Days);
		Activity_Fragments.Button(false,R.id.ViewButton_Days_Thursday,Activity_Fragments.Resources_.getString(R.string.DaysThursday),"",Activity_Fragments.LayoutFragment_Menu_Center_Days);
		Activity_Fragments.Button(false,R.id.ViewButton_Days_Friday,Activity_Fragments.Resources_.getString(R.string.DaysFriday),"",Activity_Fragments.LayoutFragment_Menu_Center_Days);
		Activity_Fragments.Button(false,R.id.ViewButton_Days_Saturday,Activity_Fragments.Resources_.getString(R.string.DaysSaturday),"",Activity_Fragments.LayoutFragment_Menu_Center_Days);
		Activity_Fragments.Button(false,R.id.ViewButton_Days_Sunday,Activity_Fragments.Resources_.getString(R.string.DaysSunday),"",Activity_Fragments.LayoutFragment_Menu_Center_Days);		
		
	}

}
