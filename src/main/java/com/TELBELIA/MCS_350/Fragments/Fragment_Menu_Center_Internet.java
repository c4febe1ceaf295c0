/*
 * Adds a server by address and port from the Internet screen. On a click of the connect button, it
 * merges the entry into the shared server list Activity_Fragments.JSONArray_, where each object
 * holds "IP", a "Ports" array and "Name", and passes the list to JSONData_.Upload. It then
 * rebuilds the left menu, hands a disconnect of the current device to BackgroundComputings and
 * moves to the Local screen. When either field is empty, the click only hides the keyboard.
 */
package com.TELBELIA.MCS_350.Fragments;

import android.graphics.Typeface;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.TELBELIA.MCS_350.Activities.Activity_Fragments;
import com.TELBELIA.MCS_350.Libraries.BackgroundComputings;
import com.TELBELIA.MCS_350.Libraries.Fragment;
import com.TELBELIA.MCS_350.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class Fragment_Menu_Center_Internet extends Fragment {
	@Override
	public void Fragment() {

		CreateFragment(R.layout.fragment_menu_center_internet,
				Activity_Fragments.Activity_, Activity_Fragments.LayoutFragment_Menu_Center_Internet);

		/*
		 * Текс "Поиск в сети"
		 */
		
		final EditText EditText_Internet_Server = (EditText) Activity_Fragments.LayoutFragment_Menu_Center_Internet
				.findViewById(R.id.EditText_Internet_Server);
		EditText_Internet_Server.setTypeface(Typeface.createFromAsset(
				Activity_Fragments.Context_.getAssets(), "HelveticaNeueCyr-Light.otf"));

		final EditText EditText_Internet_Port = (EditText) Activity_Fragments.LayoutFragment_Menu_Center_Internet
				.findViewById(R.id.EditText_Internet_Port);
		EditText_Internet_Port.setTypeface(Typeface.createFromAsset(
				Activity_Fragments.Context_.getAssets(), "HelveticaNeueCyr-Light.otf"));

		/*
		 * кнока "Добавить и подключиться"
		 */
		final Button Button_Internet_Connect = (Button) Activity_Fragments.LayoutFragment_Menu_Center_Internet
				.findViewById(R.id.Button_Internet_Connect);
		Button_Internet_Connect.setTypeface(Typeface.createFromAsset(
				Activity_Fragments.Context_.getAssets(), "HelveticaNeueCyr-Roman.otf"));
		Button_Internet_Connect
				.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View view) {					
						// The keyboard is hidden first, so it closes even when a field is empty
						// and nothing else happens.
						Activity_Fragments.InputMethodManager_.hideSoftInputFromWindow(Button_Internet_Connect.getWindowToken(), 0);
						
						Editable Editable_Server = EditText_Internet_Server.getText();
						Editable Editable_Port = EditText_Internet_Port.getText();
						
						String 
						String_Server = Editable_Server.toString(),
						String_Port = Editable_Port.toString();
						
						if(!String_Server.equals("")&&!String_Port.equals("")){
							
							 /*
							  * заполняем список серверов
							  */
							try { 
							  	// With entries present, every entry is scanned; with an empty
							  	// list, the else branch appends the new server directly.
							  	if(Activity_Fragments.JSONArray_.length()>0){ 
							  		boolean Boolean_IP = true;
									for (int Int_JSONArrayCount=0; Int_JSONArrayCount < Activity_Fragments.JSONArray_.length(); Int_JSONArrayCount++) {									
													
										JSONObject JSONObject_IP = Activity_Fragments.JSONArray_.getJSONObject(Int_JSONArrayCount); 
										String String_IP = JSONObject_IP.getString("IP"); 	
										// A matching IP clears Boolean_IP, so no new entry is
										// added. The scan continues, so several entries with the
										// same IP would each be checked and extended.
										if(String_IP.equals(String_Server)&&!String_IP.equals("")){										
											Boolean_IP = false;
											
											JSONArray JSONArray_Port = JSONObject_IP.getJSONArray("Ports");
											boolean Boolean_Port = true;
											for (int Int_PortCount=0; Int_PortCount < JSONArray_Port.length(); Int_PortCount++) {
												String String_Ports = JSONArray_Port.getString(Int_PortCount); 
												if(String_Ports.equals(String_Port)&&!String_Ports.equals("")){
													Boolean_Port = false;
												}															
											}
											// For example, if server A's entry has Ports ["80"],
											// entering A with 8080 gives ["80","8080"], while
											// entering A with 80 leaves it unchanged.
											if(Boolean_Port){
												JSONArray_Port.put(String_Port);												
											}										
										}	
									}
									
									// A server not yet in the list is appended with its single
									// port and an empty Name.
									if(Boolean_IP){								
										JSONObject JSONObject_ = new JSONObject();										
										JSONObject_.put("IP", String_Server);
										JSONArray JSONArray_Ports = new JSONArray();
										JSONArray_Ports.put(String_Port);
										JSONObject_.put("Ports", JSONArray_Ports);
										JSONObject_.put("Name", "");
										Activity_Fragments.JSONArray_.put(JSONObject_);	
									}	
							  	}else{
							  		JSONObject JSONObject_ = new JSONObject();		
									JSONObject_.put("IP", String_Server);
									JSONArray JSONArray_Ports = new JSONArray();
									JSONArray_Ports.put(String_Port);
									JSONObject_.put("Ports", JSONArray_Ports);
									JSONObject_.put("Name", "");
									Activity_Fragments.JSONArray_.put(JSONObject_);								
									
							  	}
							  							  							  							  	
							} catch (Exception e) {}
							
							
							// A JSON exception during the merge is swallowed, and the list is
							// still passed to Upload in whatever state it reached.
							Activity_Fragments.JSONData_.Upload(Activity_Fragments.JSONArray_);
							
							
							// Replaces the left panel with a newly inflated one, bound by a fresh
							// Fragment_Menu_Left after the list has changed.
							View View_MenuLeft = Activity_Fragments.ViewSlidingMenu_Menu.AddLeft(R.layout.fragment_menu_left, Activity_Fragments.Activity_);
							new Fragment_Menu_Left(View_MenuLeft);
							
							BackgroundComputings
							BackgroundComputings_ = new BackgroundComputings(Activity_Fragments.Activity_);
							BackgroundComputings_.SetAction(new BackgroundComputings.Action() {
								
								@Override
								public void DoInUI() {}
								
								@Override
								public void DoInBackground() {
									// The disconnect sits in DoInBackground and is skipped when
									// Int_Device is not below the device count; DoInUI does
									// nothing.
									if(Activity_Fragments.ArrayList_Devices.size()>Activity_Fragments.Int_Device) Activity_Fragments.ArrayList_Devices.get(Activity_Fragments.Int_Device).Disconnect();								
								}
							});	
							BackgroundComputings_.Start();	
							
							
							// The move to the Local container is called right after Start returns,
							// as the last step of the click.
							Activity_Fragments.FragmentsFramework_.Move(true,false,1,Activity_Fragments.LayoutFragment_Menu_Center_Local);
						}
					}
				});
	}

}
