/*
 * Builds the left sliding menu: four fixed buttons switch the center screen between About,
 * Symbols, Demo and Local, and one row per entry in the shared Activity_Fragments.JSONArray_ lets
 * the user open, delete or rename that server. All state is held in static fields of
 * Activity_Fragments. Each switch closes the menu, sets exactly one of the
 * Demo/Internet/Local/Symbols/About flags true, sets Boolean_Refresh, and calls
 * FragmentsFramework_.Move with the target center layout. No switch happens while the local search
 * layout is visible. Delete and rename change the shared array, pass it to JSONData_.Upload, and
 * then construct this class again on a fresh view from AddLeft.
 */
package com.TELBELIA.MCS_350.Fragments;

import android.app.Dialog;
import android.graphics.Typeface;
import android.text.Editable;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.TELBELIA.MCS_350.Activities.Activity_Fragments;
import com.TELBELIA.MCS_350.Libraries.Utilities;
import com.TELBELIA.MCS_350.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Has no fields; all work happens in the constructor, which attaches listeners and adds views to
 * the given menu layout.
 */
public class Fragment_Menu_Left
{
	/**
	 * View_ must be the inflated fragment_menu_left layout, because every findViewById here
	 * expects its button ids. The server rows are inserted into the parent of the Local button.
	 */
	public Fragment_Menu_Left(View View_)
	{
		// Button_MenuLeft_About
		Button Button_MenuLeft_About = (Button)View_.findViewById(R.id.Button_MenuLeft_About);
		// Each fixed button and each server label loads the font asset again with its own
		// createFromAsset call.
		Button_MenuLeft_About.setTypeface(Typeface.createFromAsset(Activity_Fragments.Context_.getAssets(), "HelveticaNeueCyr-Light.otf"));
		Button_MenuLeft_About.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				// The menu is closed on every click, even when the guard below blocks the switch.
				Activity_Fragments.ViewSlidingMenu_Menu.CloseMenu();
				
				// The click is ignored if About is already showing, so the center view is not
				// moved onto itself, or if the local search layout is visible.
				if((Activity_Fragments.Boolean_About == false)&&(Activity_Fragments.LayoutFragment_Menu_Center_Local_Search.getVisibility() == LinearLayout.GONE))
				{
					// The Local flag is saved before it is cleared, so the About screen still
					// knows whether Local was active.
					Activity_Fragments.Boolean_About_Local = Activity_Fragments.Boolean_Local;
					Activity_Fragments.Boolean_Demo = false;
					Activity_Fragments.Boolean_Internet = false;
					Activity_Fragments.Boolean_Local = false;
					Activity_Fragments.Boolean_Refresh = true;
					Activity_Fragments.Boolean_Symbols = false;
					Activity_Fragments.Boolean_About = true;
					// Move gets the About center layout; the first three arguments are the same
					// for every switch in this file.
					Activity_Fragments.FragmentsFramework_.Move(false, false, 1, Activity_Fragments.LayoutFragment_Menu_Center_About);
				}
			}
		}
		);
		
		// Button_MenuLeft_Symbols
		Button Button_MenuLeft_Symbols = (Button)View_.findViewById(R.id.Button_MenuLeft_Symbols);
		Button_MenuLeft_Symbols.setTypeface(Typeface.createFromAsset(Activity_Fragments.Context_.getAssets(), "HelveticaNeueCyr-Light.otf"));
		Button_MenuLeft_Symbols.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				Activity_Fragments.ViewSlidingMenu_Menu.CloseMenu();
				
				// Same guard as About, keyed on the Symbols flag.
				if((Activity_Fragments.Boolean_Symbols == false)&&(Activity_Fragments.LayoutFragment_Menu_Center_Local_Search.getVisibility() == LinearLayout.GONE))
				{
					Activity_Fragments.Boolean_Demo = false;
					Activity_Fragments.Boolean_Internet = false;
					Activity_Fragments.Boolean_Local = false;
					Activity_Fragments.Boolean_Symbols = true;
					Activity_Fragments.Boolean_Refresh = true;
					Activity_Fragments.Boolean_About = false;
					Activity_Fragments.FragmentsFramework_.Move(false, false, 1, Activity_Fragments.LayoutFragment_Menu_Center_Symbols);
				}
			}
		}
		);
		
		// Button_MenuLeft_Demo
		Button Button_MenuLeft_Demo = (Button)View_.findViewById(R.id.Button_MenuLeft_Demo);
		Button_MenuLeft_Demo.setTypeface(Typeface.createFromAsset(Activity_Fragments.Context_.getAssets(), "HelveticaNeueCyr-Light.otf"));
		Button_MenuLeft_Demo.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				Activity_Fragments.ViewSlidingMenu_Menu.CloseMenu();
				
				if((Activity_Fragments.Boolean_Demo == false)&&(Activity_Fragments.LayoutFragment_Menu_Center_Local_Search.getVisibility() == LinearLayout.GONE))
				{
					// Demo and Local share one center layout and differ only in their title and
					// flags.
					Activity_Fragments.String_TitleLocal = Activity_Fragments.Resources_.getString(R.string.MenuLeftDemo);
					Activity_Fragments.Boolean_Demo = true;
					Activity_Fragments.Boolean_Internet = false;
					Activity_Fragments.Boolean_Local = false;
					Activity_Fragments.Boolean_Refresh = true;
					Activity_Fragments.Boolean_Symbols = false;
					Activity_Fragments.Boolean_About = false;
					Activity_Fragments.FragmentsFramework_.Move(false, false, 1, Activity_Fragments.LayoutFragment_Menu_Center_Local);
				}
			}
		}
		);
		
		// Button_MenuLeft_Local
		Button Button_MenuLeft_Local = (Button)View_.findViewById(R.id.Button_MenuLeft_Local);
		Button_MenuLeft_Local.setTypeface(Typeface.createFromAsset(Activity_Fragments.Context_.getAssets(), "HelveticaNeueCyr-Light.otf"));
		Button_MenuLeft_Local.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				Activity_Fragments.ViewSlidingMenu_Menu.CloseMenu();
				
				if((Activity_Fragments.Boolean_Local == false)&&(Activity_Fragments.LayoutFragment_Menu_Center_Local_Search.getVisibility() == LinearLayout.GONE))
				{
					// This title is also the fallback that the delete handler uses when the server
					// being shown is removed.
					Activity_Fragments.String_TitleLocal = Activity_Fragments.Resources_.getString(R.string.Local);
					Activity_Fragments.Boolean_Demo = false;
					Activity_Fragments.Boolean_Internet = false;
					Activity_Fragments.Boolean_Local = true;
					Activity_Fragments.Boolean_Refresh = true;
					Activity_Fragments.Boolean_Symbols = false;
					Activity_Fragments.Boolean_About = false;
					Activity_Fragments.FragmentsFramework_.Move(false, false, 1, Activity_Fragments.LayoutFragment_Menu_Center_Local);
				}
			}
		}
		);
		
		// JSON
		LinearLayout LinearLayout_ = (LinearLayout)Button_MenuLeft_Local.getParent();
		// A steps by 2 so that each server owns two child slots, a row and a divider, and A/2 is
		// its array index. For example, with 2 servers A takes 0 and 2, and servers 0 and 1 are
		// read.
		for(int A=0; A<(Activity_Fragments.JSONArray_.length()*2); A+=2)
		{
			JSONArray JSONArray_ = null;
			JSONObject JSONObject_ = null;
			// These defaults stay in place if the entry is missing a key, because the catch below
			// swallows the error. A missing Name shows the IP; a missing IP leaves an empty label.
			String String_IP = "";
			String String_Name = "";
			String[] String_Ports = null;
			try
			{
				JSONObject_ = Activity_Fragments.JSONArray_.getJSONObject(A/2);
				
				String_IP = JSONObject_.getString("IP");
				String_Name = JSONObject_.getString("Name");
				
				JSONArray_ = JSONObject_.getJSONArray("Ports");
				
				// Ports is copied into a String array, so the click handler can hand it to
				// Activity_Fragments.String_Ports as it is.
				String_Ports = new String[JSONArray_.length()];
				for(int B=0; B<JSONArray_.length(); B++)
				{
					String_Ports[B] = JSONArray_.getString(B);
				}
			}
			
			catch(Exception Exception_){}
			
			// LinearLayout_Button
			LinearLayout LinearLayout_Button = new LinearLayout(Activity_Fragments.Context_);
			
			// The row is 60 dp high and fills the menu width; the label and the edit button sit
			// side by side inside it.
			LinearLayout.LayoutParams LayoutParams_Layout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Utilities.DpToPx(60, Activity_Fragments.Context_));
			LinearLayout_Button.setLayoutParams(LayoutParams_Layout);
			LinearLayout_Button.setOrientation(LinearLayout.HORIZONTAL);
			
			// Text
			Button Button_Text = new Button(Activity_Fragments.Context_);
			
			LinearLayout.LayoutParams LayoutParams_Text = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Utilities.DpToPx(60, Activity_Fragments.Context_));
			// With weight 1 the label takes whatever width the fixed 60 dp edit button leaves.
			LayoutParams_Text.weight = 1;
			
			Button_Text.setPadding((int)Activity_Fragments.Resources_.getDimension(R.dimen.Offset), 0, 0, 0);
			Button_Text.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
			Button_Text.setLayoutParams(LayoutParams_Text);
			Button_Text.setBackgroundResource(R.xml.button_menu);
			final String String_Button;
			// The label falls back to the IP when Name is empty. The same rule prefills the rename
			// dialog.
			if(String_Name.equals("") == true)
			{
				String_Button = String_IP;
			}
			
			else
			{
				String_Button = String_Name;
			}
			Button_Text.setText(String_Button);
			Button_Text.setTextSize(20);
			Button_Text.setTextColor(Activity_Fragments.Resources_.getColor(R.color.White));
			Button_Text.setTypeface(Typeface.createFromAsset(Activity_Fragments.Context_.getAssets(), "HelveticaNeueCyr-Light.otf"));
			// The server label is disabled when Boolean_Internet_Present is true and enabled
			// otherwise.
			if(Activity_Fragments.Boolean_Internet_Present == true)
			{
				Button_Text.setEnabled(false);
			}
			
			else
			{
				Button_Text.setEnabled(true);
			}
			
			// These final copies freeze this entry's values for the listeners below, which run
			// later.
			final String finalString_IP = String_IP;
			final String finalString_Name = String_Name;
			final String[] finalString_Ports = String_Ports;
			Button_Text.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View view)
				{
					Activity_Fragments.ViewSlidingMenu_Menu.CloseMenu();
					
					// The same server is not reopened while it is already shown. A different IP,
					// or any non-Internet mode, lets the switch through, unless search is visible.
					if(((Activity_Fragments.Boolean_Internet == false)||(!Activity_Fragments.String_IP.equals(finalString_IP)))&&(Activity_Fragments.LayoutFragment_Menu_Center_Local_Search.getVisibility() == LinearLayout.GONE))
					{
						// The title comes from the label text, so it is the Name, or the IP if
						// Name is empty.
						Activity_Fragments.String_TitleLocal = Button_Text.getText().toString();
						Activity_Fragments.Boolean_Demo = false;
						Activity_Fragments.Boolean_Internet = true;
						Activity_Fragments.Boolean_Local = false;
						Activity_Fragments.Boolean_Symbols = false;
						Activity_Fragments.Boolean_Refresh = true;
						Activity_Fragments.Boolean_About = false;
						// String_IP and String_Ports tell the Local center screen which server and
						// ports to use. String_IP is also what later clicks and renames compare
						// against.
						Activity_Fragments.String_IP = finalString_IP;
						Activity_Fragments.String_Ports = finalString_Ports;
						Activity_Fragments.FragmentsFramework_.Move(false, false, 1, Activity_Fragments.LayoutFragment_Menu_Center_Local);
					}
				}
			}
			);
			
			// This is the array index of this row, captured when the menu is built. It stays valid
			// because every delete rebuilds the menu.
			final int finalA1 = A/2;
			final String finalString_Button1 = String_Button;
			Button_Text.setOnLongClickListener(new View.OnLongClickListener()
			{
				@Override
				public boolean onLongClick(View view)
				{
					// Dialog
					final Dialog Dialog_ = new Dialog(Activity_Fragments.Context_, R.style.Dialog);
					Dialog_.setContentView(R.layout.interface_dialog_delete);
					
					// Button_Dialog_Yes
					Button Button_Dialog_Yes = (Button)Dialog_.findViewById(R.id.Button_Dialog_Yes);
					Button_Dialog_Yes.setOnClickListener(new View.OnClickListener()
					{
						// This is the index that the Yes handler skips when it copies the array.
						int Int_ = finalA1;
						
						@Override
						public void onClick(View view)
						{
							// JSONArray
							JSONArray JSONArray_ = new JSONArray();
							// The copy keeps every entry except Int_. For example, deleting index
							// 1 of [a,b,c] gives [a,c]. A failing get only drops that one entry.
							for(int A=0; A<Activity_Fragments.JSONArray_.length(); A++)
							{
								if(A != Int_)
								{
									try
									{
										JSONArray_.put(Activity_Fragments.JSONArray_.get(A));
									}
									
									catch(Exception Exception_){}
								}
							}
							// The shared array is replaced before the upload and the menu rebuild,
							// so both see the shortened list.
							Activity_Fragments.JSONArray_ = JSONArray_;
							
							// Upload
							Activity_Fragments.JSONData_.Upload(JSONArray_);
							
							// Fragment_Menu_Left
							View View_MenuLeft = Activity_Fragments.ViewSlidingMenu_Menu.AddLeft(R.layout.fragment_menu_left, Activity_Fragments.Activity_);
							// The new instance wires the new layout, so the rows and their
							// captured indices match the shortened array.
							new Fragment_Menu_Left(View_MenuLeft);
							
							// Toggle
							Dialog_.dismiss();
							
							// The match is on display text, not IP. If the deleted server is
							// showing, the view falls back to Local; two servers with the same
							// text would both match.
							if(Activity_Fragments.Boolean_Internet && Activity_Fragments.String_TitleLocal.equals(finalString_Button1))
							{
								// Animations
								Activity_Fragments.ViewSlidingMenu_Menu.CloseMenu();
								
								// String_TitleLocal
								Activity_Fragments.String_TitleLocal = Activity_Fragments.Resources_.getString(R.string.Local);
								
								// Booleans
								Activity_Fragments.Boolean_Demo = false;
								Activity_Fragments.Boolean_Symbols = false;
								Activity_Fragments.Boolean_Internet = false;
								Activity_Fragments.Boolean_Local = true;
								Activity_Fragments.Boolean_Refresh = true;
								Activity_Fragments.Boolean_About = false;
								
								// Framework
								Activity_Fragments.FragmentsFramework_.Move(false, false, 1, Activity_Fragments.LayoutFragment_Menu_Center_Local);
							}
						}
					}
					);
					
					// Button_Dialog_No
					Button Button_Dialog_No = (Button)Dialog_.findViewById(R.id.Button_Dialog_No);
					Button_Dialog_No.setOnClickListener(new View.OnClickListener()
					{
						@Override
						public void onClick(View view)
						{
							// Toggle
							Dialog_.dismiss();
						}
					}
					);
					
					// Toggle
					Dialog_.show();
					
					// onLongClick
					return(true);
				}
			}
			);
			
			// Button_Edit
			Button Button_Edit = new Button(Activity_Fragments.Context_);
			
			// The edit button is a fixed 60×60 dp square; weight 0 keeps it from taking any spare
			// width.
			LinearLayout.LayoutParams LayoutParams_Edit = new LinearLayout.LayoutParams(Utilities.DpToPx(60, Activity_Fragments.Context_), Utilities.DpToPx(60, Activity_Fragments.Context_));
			LayoutParams_Edit.weight = 0;
			
			Button_Edit.setLayoutParams(LayoutParams_Edit);
			Button_Edit.setBackgroundResource(R.xml.button_menu_rename);
			
			// This keeps A, not A/2. The rename handler divides it by 2 to reach the array entry.
			final int finalA = A;
			Button_Edit.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View view)
				{
					// Dialog
					final Dialog Dialog_ = new Dialog(Activity_Fragments.Context_, R.style.Dialog);
					Dialog_.setContentView(R.layout.interface_dialog_rename);
					
					// EditText_Dialog_Rename
					final EditText EditText_Dialog_Rename = (EditText)Dialog_.findViewById(R.id.EditText_Dialog_Rename);
					// The field starts with the same text the label shows: the Name, or the IP if
					// Name is empty.
					if(finalString_Name.equals("") == true)
					{
						EditText_Dialog_Rename.setText(finalString_IP);
					}
					
					else
					{
						EditText_Dialog_Rename.setText(finalString_Name);
					}
					
					// Button_Dialog_Rename
					Button Button_Dialog_Rename = (Button)Dialog_.findViewById(R.id.Button_Dialog_Rename);
					Button_Dialog_Rename.setOnClickListener(new View.OnClickListener()
					{
						@Override
						public void onClick(View view)
						{
							// String_Name
							Editable Editable_Name = EditText_Dialog_Rename.getText();
							String String_Name = Editable_Name.toString();
							
							// An empty entry does nothing, and the dialog stays open.
							if(String_Name.equals("") == false)
							{
								// Nothing is written or uploaded when the text equals the stored
								// Name. If the label showed an IP because Name was empty,
								// submitting that IP does store it as the Name.
								if(String_Name.equals(finalString_Name) == false)
								{
									// JSONData
									try
									{
										// put overwrites the existing Name in place, inside the
										// shared array, before that array is uploaded.
										Activity_Fragments.JSONArray_.getJSONObject(finalA/2).put("Name", String_Name);
										
										// Upload
										Activity_Fragments.JSONData_.Upload(Activity_Fragments.JSONArray_);
									}
									
									catch(JSONException JSONException_){}
									
									// Fragment_Menu_Left
									View View_MenuLeft = Activity_Fragments.ViewSlidingMenu_Menu.AddLeft(R.layout.fragment_menu_left, Activity_Fragments.Activity_);
									// The menu is rebuilt even if the put failed, so the labels
									// always reflect what the array holds.
									new Fragment_Menu_Left(View_MenuLeft);
								}
								
								// Only the title of the server being shown follows the rename
								if((Activity_Fragments.Boolean_Internet == true)&&(finalString_IP.equals(Activity_Fragments.String_IP)))
								{
									// The title field and the visible title view are both set, so
									// the change shows without calling Move.
									Activity_Fragments.String_TitleLocal = String_Name;
									Activity_Fragments.TextView_Local_Title.setText(Activity_Fragments.String_TitleLocal);
								}
								
								// Toggle
								Dialog_.dismiss();
							}
						}
					}
					);
					
					// Toggle
					Dialog_.show();
				}
			}
			);
			
			LinearLayout_Button.addView(Button_Text);
			LinearLayout_Button.addView(Button_Edit);
			// Server k goes at child index 2k+3 and its divider at 2k+4. For example, server 0
			// uses slots 3 and 4, and server 1 uses 5 and 6.
			LinearLayout_.addView(LinearLayout_Button, A+3);
			
			// LinearLayout_Line
			LinearLayout LinearLayout_Line = new LinearLayout(Activity_Fragments.Context_);
			
			LinearLayout.LayoutParams LayoutParams_ = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Utilities.DpToPx(1, Activity_Fragments.Context_));
			
			LinearLayout_Line.setLayoutParams(LayoutParams_);
			LinearLayout_Line.setBackgroundColor(Activity_Fragments.Resources_.getColor(R.color.Gray));
			
			// The divider is a 1 dp gray strip placed after each server row.
			LinearLayout_.addView(LinearLayout_Line, A+4);
		}
	}
}
