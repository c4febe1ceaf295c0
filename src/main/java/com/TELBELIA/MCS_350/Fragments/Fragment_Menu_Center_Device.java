/*
 * Shows the details of the currently selected device. After inflating the device layout, it reads
 * entry Int_Device from the shared ArrayList_Devices and writes that entry's type, version, IP,
 * MAC and power into text views. The five numbered labels only get the light font. If Int_Device
 * is not below the list size, the layout is shown as inflated with no values filled in.
 */
package com.TELBELIA.MCS_350.Fragments;

import android.graphics.Typeface;
import android.widget.TextView;

import com.TELBELIA.MCS_350.Activities.Activity_Fragments;
import com.TELBELIA.MCS_350.Libraries.Fragment;
import com.TELBELIA.MCS_350.R;

public class Fragment_Menu_Center_Device extends Fragment {
	
	@Override
	public void Fragment() {
		CreateFragment(R.layout.fragment_menu_center_device,Activity_Fragments.Activity_,Activity_Fragments.LayoutFragment_Menu_Center_Device);		

		// The size check keeps get() from throwing IndexOutOfBoundsException: with two devices,
		// index 1 passes and index 2 skips the whole block.
		if(Activity_Fragments.ArrayList_Devices.size()>Activity_Fragments.Int_Device){
		
			TextView
			TextView1 = (TextView)  Activity_Fragments.LayoutFragment_Menu_Center_Device.findViewById(R.id.Text1);
			// Every text view in the block gets the same light font, loaded anew from assets each
			// time.
			TextView1.setTypeface(Typeface.createFromAsset(Activity_Fragments.Context_.getAssets(), "HelveticaNeueCyr-Light.otf"));
			
			TextView
			TextView2 = (TextView)  Activity_Fragments.LayoutFragment_Menu_Center_Device.findViewById(R.id.Text2);
			TextView2.setTypeface(Typeface.createFromAsset(Activity_Fragments.Context_.getAssets(), "HelveticaNeueCyr-Light.otf"));
			
			TextView
			TextView3 = (TextView)  Activity_Fragments.LayoutFragment_Menu_Center_Device.findViewById(R.id.Text3);
			TextView3.setTypeface(Typeface.createFromAsset(Activity_Fragments.Context_.getAssets(), "HelveticaNeueCyr-Light.otf"));
		
			TextView
			TextView4 = (TextView)  Activity_Fragments.LayoutFragment_Menu_Center_Device.findViewById(R.id.Text4);
			TextView4.setTypeface(Typeface.createFromAsset(Activity_Fragments.Context_.getAssets(), "HelveticaNeueCyr-Light.otf"));
			
			TextView
			TextView5 = (TextView)  Activity_Fragments.LayoutFragment_Menu_Center_Device.findViewById(R.id.Text5);
			TextView5.setTypeface(Typeface.createFromAsset(Activity_Fragments.Context_.getAssets(), "HelveticaNeueCyr-Light.otf"));
			
			TextView	
			TextView_Device_Type = (TextView)  Activity_Fragments.LayoutFragment_Menu_Center_Device.findViewById(R.id.TextView_Device_Type);
			TextView_Device_Type.setTypeface(Typeface.createFromAsset(Activity_Fragments.Context_.getAssets(), "HelveticaNeueCyr-Light.otf"));
			// Type, version, IP and MAC are each read from the same list entry chosen by
			// Int_Device and set as returned.
			TextView_Device_Type.setText(Activity_Fragments.ArrayList_Devices.get(Activity_Fragments.Int_Device).GetType());
			
			TextView
			TextView_Device_Program = (TextView)  Activity_Fragments.LayoutFragment_Menu_Center_Device.findViewById(R.id.TextView_Device_Program);
			TextView_Device_Program.setTypeface(Typeface.createFromAsset(Activity_Fragments.Context_.getAssets(), "HelveticaNeueCyr-Light.otf"));			
			TextView_Device_Program.setText(Activity_Fragments.ArrayList_Devices.get(Activity_Fragments.Int_Device).GetVersion());
			
			TextView
			TextView_Device_IP = (TextView)  Activity_Fragments.LayoutFragment_Menu_Center_Device.findViewById(R.id.TextView_Device_IP);
			TextView_Device_IP.setTypeface(Typeface.createFromAsset(Activity_Fragments.Context_.getAssets(), "HelveticaNeueCyr-Light.otf"));	
			TextView_Device_IP.setText(Activity_Fragments.ArrayList_Devices.get(Activity_Fragments.Int_Device).GetIP());
			
			TextView
			TextView_Device_MAC = (TextView)  Activity_Fragments.LayoutFragment_Menu_Center_Device.findViewById(R.id.TextView_Device_MAC);
			TextView_Device_MAC.setTypeface(Typeface.createFromAsset(Activity_Fragments.Context_.getAssets(), "HelveticaNeueCyr-Light.otf"));			
			TextView_Device_MAC.setText(Activity_Fragments.ArrayList_Devices.get(Activity_Fragments.Int_Device).GetMAC());
			
			TextView
			TextView_Power = (TextView)  Activity_Fragments.LayoutFragment_Menu_Center_Device.findViewById(R.id.TextView_Device_Power);
			TextView_Power.setTypeface(Typeface.createFromAsset(Activity_Fragments.Context_.getAssets(), "HelveticaNeueCyr-Light.otf"));			
			
			// Power goes through Float.valueOf, so the text shows the float form followed by a
			// space and the Power_kw unit string. For example, a power of 3 reads "3.0" plus the
			// unit.
			Float 
			Float_DevicePower = Float.valueOf(Activity_Fragments.ArrayList_Devices.get(Activity_Fragments.Int_Device).GetPower());	
			TextView_Power.setText(Float_DevicePower + " " +Activity_Fragments.Resources_.getString(R.string.Power_kw));
			
		}				
	}

}
