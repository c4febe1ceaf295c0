/*
 * Shows the logo layout, then after a 2000 ms countdown switches the shared fragment framework to
 * the menu layout; the one-second ticks do nothing.
 */
package com.TELBELIA.MCS_350.Fragments;

import android.os.CountDownTimer;

import com.TELBELIA.MCS_350.Activities.Activity_Fragments;
import com.TELBELIA.MCS_350.Libraries.Fragment;
import com.TELBELIA.MCS_350.R;

public class Fragment_Logo extends Fragment {
	@Override
	public void Fragment() {
		CreateFragment(R.layout.fragment_logo,Activity_Fragments.Activity_,Activity_Fragments.LayoutFragment_Logo);
		
		new CountDownTimer(2000, 1000) {
		     public void onTick(long millisUntilFinished) {}
		     public void onFinish() {		    	 
		         Activity_Fragments.FragmentsFramework_.Move(false,false,0,Activity_Fragments.LayoutFragment_Menu);
		     }
		  }.start();	
		
	}
}
