/*
 * Edits the room name. The field is prefilled from the settings screen's room button. A non-empty
 * entry is stored in Activity_Fragments.String_Name and written back to that button, and the
 * settings screen opens again. The settings layout must already be built, because its button text
 * is read when this fragment is built.
 */
package com.TELBELIA.MCS_350.Fragments;

import android.graphics.Typeface;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.TELBELIA.MCS_350.Activities.Activity_Fragments;
import com.TELBELIA.MCS_350.Libraries.Fragment;
import com.TELBELIA.MCS_350.Libraries.ViewButton;
import com.TELBELIA.MCS_350.R;

/**
 * Фрагмент "Центр (Название комнаты)"
 * 
 */

public class Fragment_Menu_Center_Room extends
		Fragment {

	@Override
	public void Fragment() {
		CreateFragment(R.layout.fragment_menu_center_room, Activity_Fragments.Activity_,
				Activity_Fragments.LayoutFragment_Menu_Center_Room);

		/*
		 * Поиск выделенной комнаты
		 */
		final EditText EditText_Room_Name = (EditText) Activity_Fragments.LayoutFragment_Menu_Center_Room
				.findViewById(R.id.EditText_Room_Name);
		String String_Text = ((ViewButton) Activity_Fragments.LayoutFragment_Menu_Center_Settings
				.findViewById(R.id.ViewButton_Settings_Room)).GetText();
		EditText_Room_Name.setText(String_Text);
		EditText_Room_Name.setTypeface(Typeface.createFromAsset(
				Activity_Fragments.Context_.getAssets(), "HelveticaNeueCyr-Light.otf"));

		final Button Button_Room_Remember = (Button) Activity_Fragments.LayoutFragment_Menu_Center_Room
				.findViewById(R.id.Button_Room_Remember);
		Button_Room_Remember.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View View_) {

				Activity_Fragments.InputMethodManager_.hideSoftInputFromWindow(
						Button_Room_Remember.getWindowToken(), 0);
				Editable Editable_Name = EditText_Room_Name.getText();
				String String_Name = Editable_Name.toString();

				// An empty name is ignored, and the screen stays open.
				if (!String_Name.equals("")) {
					/*
					 * Сохранение нового названия комнаты
					 */
					Activity_Fragments.String_Name = String_Name;//сохранение имени комнаты
					Activity_Fragments.Button(false, R.id.ViewButton_Settings_Room,
							Activity_Fragments.Resources_.getString(R.string.SettingsRoom),
							String_Name,
							Activity_Fragments.LayoutFragment_Menu_Center_Settings);
					Activity_Fragments.FragmentsFramework_.Move(true, false, 1,
							Activity_Fragments.LayoutFragment_Menu_Center_Settings);
				}
			}

		});
		// When Boolean_ModeRead is set, the save button is hidden, so a name cannot be stored from
		// this screen.
		if (Activity_Fragments.Boolean_ModeRead) {
			Button_Room_Remember.setVisibility(View.INVISIBLE);
		}
	}
}
