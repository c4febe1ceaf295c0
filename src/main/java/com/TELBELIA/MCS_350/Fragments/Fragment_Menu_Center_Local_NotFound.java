/*
 * Shows the not-found layout and starts a five-second one-shot timer that then moves back to the
 * local center menu layout. The timer is kept in Activity_Fragments.CountDownTimer_Rooms, so other
 * code, such as the firmware update, can cancel it before it fires.
 */
package com.TELBELIA.MCS_350.Fragments;

import android.util.Log;

import com.TELBELIA.MCS_350.Activities.Activity_Fragments;
import android.os.CountDownTimer;
import com.TELBELIA.MCS_350.Libraries.Fragment;
import com.TELBELIA.MCS_350.R;

public class Fragment_Menu_Center_Local_NotFound extends Fragment
{
	@Override
	public void Fragment()
	{
		CreateFragment(R.layout.fragment_menu_center_local_notfound, Activity_Fragments.Activity_, Activity_Fragments.LayoutFragment_Menu_Center_Local_NotFound);
		
		// Ticks arrive every second but do nothing; only onFinish acts, once, after five seconds.
		Activity_Fragments.CountDownTimer_Rooms = new CountDownTimer(5000, 1000) 
		{
			@Override
			public void onTick(long Long_)
			{
			}

			@Override
			public void onFinish()
			{
				Log.d("MCS 350", "Refresh BroadCast");
				
				Activity_Fragments.FragmentsFramework_.Move(true, false, 1, Activity_Fragments.LayoutFragment_Menu_Center_Local);
			}
		}.start();
	}
}
