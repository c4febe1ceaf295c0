/*
 * Builds the local center menu screen and moves the fragment framework to the search layout, both
 * right away and on each refresh press. It first inflates its layout into the shared layout held
 * by Activity_Fragments. It then finds the not-found, rooms and search child layouts and stores
 * them in static fields of Activity_Fragments, where this and other fragments read them. It also
 * sets up the refresh button and the title text.
 */
package com.TELBELIA.MCS_350.Fragments;

import android.graphics.Typeface;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.TELBELIA.MCS_350.Activities.Activity_Fragments;
import com.TELBELIA.MCS_350.Libraries.Fragment;
import com.TELBELIA.MCS_350.Libraries.LayoutFragment;
import com.TELBELIA.MCS_350.R;

public class Fragment_Menu_Center_Local extends Fragment
{
	@Override
	public void Fragment()
	{
		// Must run before the findViewById lookups below, because those children are looked up
		// inside the layout this call fills.
		CreateFragment(R.layout.fragment_menu_center_local, Activity_Fragments.Activity_, Activity_Fragments.LayoutFragment_Menu_Center_Local);
		
		Activity_Fragments.LayoutFragment_Menu_Center_Local_NotFound = (LayoutFragment)Activity_Fragments.LayoutFragment_Menu_Center_Local.findViewById(R.id.LayoutFragment_Menu_Center_Local_NotFound);
		Activity_Fragments.LayoutFragment_Menu_Center_Local_Rooms    = (LayoutFragment)Activity_Fragments.LayoutFragment_Menu_Center_Local.findViewById(R.id.LayoutFragment_Menu_Center_Local_Rooms);
		Activity_Fragments.LayoutFragment_Menu_Center_Local_Search   = (LayoutFragment)Activity_Fragments.LayoutFragment_Menu_Center_Local.findViewById(R.id.LayoutFragment_Menu_Center_Local_Search);		
		
		Activity_Fragments.Button_Local_Refresh  = (Button)Activity_Fragments.LayoutFragment_Menu_Center_Local.findViewById(R.id.Button_Local_Refresh);
		Activity_Fragments.Button_Local_Refresh.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View View_)
			{
				Log.d("MCS_350", "Start refresh");
				
				// The flag is set before Move, so it is already true when the switch to the search
				// layout happens.
				Activity_Fragments.Boolean_Refresh = true;
				Activity_Fragments.FragmentsFramework_.Move(false, false, 2, Activity_Fragments.LayoutFragment_Menu_Center_Local_Search);
			}
		});
		
		// Opens the screen on the search layout without a click, with the same Move arguments as
		// the refresh handler but without setting Boolean_Refresh.
		Activity_Fragments.FragmentsFramework_.Move(false, false, 2, Activity_Fragments.LayoutFragment_Menu_Center_Local_Search);
		
		Activity_Fragments.TextView_Local_Title = (TextView)Activity_Fragments.LayoutFragment_Menu_Center_Local.findViewById(R.id.TextView_Local_Title);
		// The typeface is loaded from the app's assets each time this method runs.
		Activity_Fragments.TextView_Local_Title.setTypeface(Typeface.createFromAsset(Activity_Fragments.Context_.getAssets(), "HelveticaNeueCyr-Roman.otf"));
		Activity_Fragments.TextView_Local_Title.setText(Activity_Fragments.String_TitleLocal);
	}
}
