/*
 * Inflates the symbols help screen and gives each of its eleven help text views, HelpString1 to
 * HelpString11, the light typeface from the app's assets.
 */
package com.TELBELIA.MCS_350.Fragments;

import android.graphics.Typeface;
import android.util.Log;
import android.widget.TextView;

import com.TELBELIA.MCS_350.Activities.Activity_Fragments;
import com.TELBELIA.MCS_350.Libraries.Fragment;
import com.TELBELIA.MCS_350.R;

public class Fragment_Menu_Center_Symbols extends Fragment 
{
	
	@Override
	public void Fragment() 
	{
		// This screen logs under the tag "MCS 350" with a space, while the statistics screen uses
		// "MCS350", so a logcat filter needs both.
		Log.d("MCS 350", "Center_Symbols - Fragment");

		// Must run before the lookups below, because the views are found through
		// LayoutFragment_Menu_Center_Symbols, which CreateFragment fills with this layout.
		CreateFragment(R.layout.fragment_menu_center_symbols,Activity_Fragments.Activity_,Activity_Fragments.LayoutFragment_Menu_Center_Symbols);
		
		// findViewById returns null when an id is absent from the inflated layout, and setTypeface
		// would then throw; every HelpString id must exist in fragment_menu_center_symbols.
		TextView HelpString1=(TextView)Activity_Fragments.LayoutFragment_Menu_Center_Symbols.findViewById(R.id.HelpString1);
		HelpString1.setTypeface(Typeface.createFromAsset(Activity_Fragments.Context_.getAssets(),"HelveticaNeueCyr-Light.otf"));
		TextView HelpString2=(TextView)Activity_Fragments.LayoutFragment_Menu_Center_Symbols.findViewById(R.id.HelpString2);
		HelpString2.setTypeface(Typeface.createFromAsset(Activity_Fragments.Context_.getAssets(),"HelveticaNeueCyr-Light.otf"));
		TextView HelpString3=(TextView)Activity_Fragments.LayoutFragment_Menu_Center_Symbols.findViewById(R.id.HelpString3);
		HelpString3.setTypeface(Typeface.createFromAsset(Activity_Fragments.Context_.getAssets(),"HelveticaNeueCyr-Light.otf"));
		TextView HelpString4=(TextView)Activity_Fragments.LayoutFragment_Menu_Center_Symbols.findViewById(R.id.HelpString4);
		HelpString4.setTypeface(Typeface.createFromAsset(Activity_Fragments.Context_.getAssets(),"HelveticaNeueCyr-Light.otf"));
		TextView HelpString5=(TextView)Activity_Fragments.LayoutFragment_Menu_Center_Symbols.findViewById(R.id.HelpString5);
		HelpString5.setTypeface(Typeface.createFromAsset(Activity_Fragments.Context_.getAssets(),"HelveticaNeueCyr-Light.otf"));
		TextView HelpString6=(TextView)Activity_Fragments.LayoutFragment_Menu_Center_Symbols.findViewById(R.id.HelpString6);
		HelpString6.setTypeface(Typeface.createFromAsset(Activity_Fragments.Context_.getAssets(),"HelveticaNeueCyr-Light.otf"));
		TextView HelpString7=(TextView)Activity_Fragments.LayoutFragment_Menu_Center_Symbols.findViewById(R.id.HelpString7);
		HelpString7.setTypeface(Typeface.createFromAsset(Activity_Fragments.Context_.getAssets(),"HelveticaNeueCyr-Light.otf"));
		TextView HelpString8=(TextView)Activity_Fragments.LayoutFragment_Menu_Center_Symbols.findViewById(R.id.HelpString8);
		HelpString8.setTypeface(Typeface.createFromAsset(Activity_Fragments.Context_.getAssets(),"HelveticaNeueCyr-Light.otf"));
		TextView HelpString9=(TextView)Activity_Fragments.LayoutFragment_Menu_Center_Symbols.findViewById(R.id.HelpString9);
		HelpString9.setTypeface(Typeface.createFromAsset(Activity_Fragments.Context_.getAssets(),"HelveticaNeueCyr-Light.otf"));
		TextView HelpString10=(TextView)Activity_Fragments.LayoutFragment_Menu_Center_Symbols.findViewById(R.id.HelpString10);
		HelpString10.setTypeface(Typeface.createFromAsset(Activity_Fragments.Context_.getAssets(),"HelveticaNeueCyr-Light.otf"));
		TextView HelpString11=(TextView)Activity_Fragments.LayoutFragment_Menu_Center_Symbols.findViewById(R.id.HelpString11);
		// Last of the eleven rows, all using the same light font file.
		HelpString11.setTypeface(Typeface.createFromAsset(Activity_Fragments.Context_.getAssets(),"HelveticaNeueCyr-Light.otf"));
	}
}
