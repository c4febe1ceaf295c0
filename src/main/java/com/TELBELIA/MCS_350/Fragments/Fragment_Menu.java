/*
 * Builds the main screen as a sliding menu. After inflating the menu layout, it finds the sliding
 * view and stores it in a static field of Activity_Fragments so other fragments can reach it. It
 * then enables a left panel and fills the center and left panels, handing each inflated panel to
 * its own helper class.
 */
package com.TELBELIA.MCS_350.Fragments;

import android.view.View;

import com.TELBELIA.MCS_350.Activities.Activity_Fragments;
import com.TELBELIA.MCS_350.Libraries.Fragment;
import com.TELBELIA.MCS_350.Libraries.ViewSlidingMenu;
import com.TELBELIA.MCS_350.R;

public class Fragment_Menu extends Fragment {
	
	
	
	@Override
	public void Fragment() {
		
		CreateFragment(R.layout.fragment_menu,Activity_Fragments.Activity_,Activity_Fragments.LayoutFragment_Menu);
		
		Activity_Fragments.ViewSlidingMenu_Menu = (ViewSlidingMenu) Activity_Fragments.LayoutFragment_Menu.findViewById(R.id.ViewSlidingMenu_Menu);
		Activity_Fragments.ViewSlidingMenu_Menu.LeftMenu(true);
		// The left panel width comes from the Menu dimension resource, read as float pixels and
		// cut to an int.
		Activity_Fragments.ViewSlidingMenu_Menu.AddLeftWidth((int) Activity_Fragments.Resources_.getDimension(R.dimen.Menu));
		
		View View_MenuCenter = Activity_Fragments.ViewSlidingMenu_Menu.AddCenter(R.layout.fragment_menu_center, Activity_Fragments.Activity_);
		View View_MenuLeft = Activity_Fragments.ViewSlidingMenu_Menu.AddLeft(R.layout.fragment_menu_left, Activity_Fragments.Activity_);
		
		new Fragment_Menu_Center(View_MenuCenter);
		new Fragment_Menu_Left(View_MenuLeft);


	}
	
	

	
	
	
	
}
