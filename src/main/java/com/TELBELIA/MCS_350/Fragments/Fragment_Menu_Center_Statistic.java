/*
 * Shows the selected device's power reading on the statistics screen and gives its three text
 * views light or thin typefaces from the app's font assets.
 */
package com.TELBELIA.MCS_350.Fragments;

import android.graphics.Typeface;
import android.util.Log;
import android.widget.TextView;

import com.TELBELIA.MCS_350.Activities.Activity_Fragments;
import com.TELBELIA.MCS_350.Libraries.Fragment;
import com.TELBELIA.MCS_350.R;

public class Fragment_Menu_Center_Statistic extends Fragment 
{

		@Override
		public void Fragment() 
		{
			Log.d("MCS350", "Menu_Center_Statistic - Fragment");
			
			CreateFragment(R.layout.fragment_menu_center_statistic, Activity_Fragments.Activity_, Activity_Fragments.LayoutFragment_Menu_Center_Statistic);
			
			TextView  TextStr=(TextView)Activity_Fragments.LayoutFragment_Menu_Center_Statistic.findViewById(R.id.textView1);
			  TextStr.setTypeface(Typeface.createFromAsset(Activity_Fragments.Context_.getAssets(),"HelveticaNeueCyr-Light.otf"));
			  TextView  TextKW=(TextView)Activity_Fragments.LayoutFragment_Menu_Center_Statistic.findViewById(R.id.textView2);
			  TextKW.setTypeface(Typeface.createFromAsset(Activity_Fragments.Context_.getAssets(),"HelveticaNeueCyr-Light.otf"));
			  TextView  TextPower=(TextView)Activity_Fragments.LayoutFragment_Menu_Center_Statistic.findViewById(R.id.TextPower);
			  TextPower.setTypeface(Typeface.createFromAsset(Activity_Fragments.Context_.getAssets(),"HelveticaNeueCyr-Thin.otf"));
			  // Precondition: Int_Device must index an existing device, since get is called here
			  // without a size check and throws otherwise.
			  TextPower.setText(Activity_Fragments.ArrayList_Devices.get(Activity_Fragments.Int_Device).GetPower());
		}

}
