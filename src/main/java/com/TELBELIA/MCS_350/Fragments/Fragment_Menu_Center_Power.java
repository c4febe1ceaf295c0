/*
 * Lets the user edit a regulator's load power and send it to the selected device. The
 * CounterResset radio button toggles the Check field, which is OR-ed into the number the user
 * enters. The save button parses the text and sends it in a BackgroundComputings job over a fresh
 * connection. On success, the plain number is stored in Activity_Fragments.Int_LoadPower, the
 * settings screen opens again and its load power button is rewritten. On failure, a toast is shown
 * and Activity_Fragments.RegulatorError() is called.
 */
package com.TELBELIA.MCS_350.Fragments;

import android.graphics.Typeface;
import android.text.Editable;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.TELBELIA.MCS_350.Activities.Activity_Fragments;
import com.TELBELIA.MCS_350.Libraries.BackgroundComputings;
import com.TELBELIA.MCS_350.Libraries.Fragment;
import com.TELBELIA.MCS_350.Libraries.ViewRadioButton;
import com.TELBELIA.MCS_350.R;

public class Fragment_Menu_Center_Power extends Fragment {
    /**
     * Flag bits added to the power value. It holds either 0 or 0x8000, starts at 0 for each new
     * fragment object, and keeps its value across clicks on the same object.
     */
    private int Check = 0;
    /**
     * Sets up one ViewRadioButton in the power layout with the checked-box drawable, a label, and
     * a click listener that acts according to the button's id.
     */
    private void RadioButton(final int Int_Id,
                             String String_Name) {
        ViewRadioButton ViewRadioButton_ = (ViewRadioButton) Activity_Fragments.LayoutFragment_Menu_Center_Power
                .findViewById(Int_Id);
        ViewRadioButton_.SetBox(Activity_Fragments.Resources_
                .getDrawable(R.drawable.checkbox_pressed));
        ViewRadioButton_.SetTextName(String_Name);
        ViewRadioButton_.SetRadioButtonListener(new ViewRadioButton.RadioButtonListener() {
            @Override
            public void Click(boolean Boolean_Checked) {
                Log.d("Sensor_list", "\u043f\u0457\u0405\u043f\u0457\u0405\u043f\u0457\u0405\u043f\u0457\u0405\u043f\u0457\u0405\u043f\u0457\u0405");

                switch (Int_Id) {

                    case R.id.CounterResset:
                        // Each click toggles Check between 0 and 0x8000, regardless of
                        // Boolean_Checked, so two clicks bring it back to 0.
                        if (Check == 0) Check = 0x8000;
                        else Check = 0;
                        break;
                }

            }
        });
    }
    @Override
    public void Fragment() {
        CreateFragment(R.layout.fragment_menu_center_power,Activity_Fragments.Activity_, Activity_Fragments.LayoutFragment_Menu_Center_Power);

        // The reset toggle is given an empty label.
        RadioButton(R.id.CounterResset, "");

        /*
         * Настройки без градусов
         */
        final EditText EditText_LoadPower = (EditText) Activity_Fragments.LayoutFragment_Menu_Center_Power.findViewById(R.id.LoadPower);
        EditText_LoadPower.setTypeface(Typeface.createFromAsset(Activity_Fragments.Context_.getAssets(),
                        "HelveticaNeueCyr-Light.otf"));
        TextView TextPci = (TextView) Activity_Fragments.LayoutFragment_Menu_Center_Power.findViewById(R.id.Pci);
        TextPci.setTypeface(Typeface.createFromAsset(Activity_Fragments.Context_.getAssets(),
                "HelveticaNeueCyr-Light.otf"));
        TextView TextReset = (TextView) Activity_Fragments.LayoutFragment_Menu_Center_Power.findViewById(R.id.PCon);
        TextReset.setTypeface(Typeface.createFromAsset(Activity_Fragments.Context_.getAssets(),
                "HelveticaNeueCyr-Light.otf"));

        final Button Button_Power_Save =  (Button) Activity_Fragments.LayoutFragment_Menu_Center_Power
                .findViewById(R.id.Button_Save_Power);
        // The field is prefilled with the last saved load power.
        EditText_LoadPower.setText("" + Activity_Fragments.Int_LoadPower);
        Button_Power_Save.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden before the text is read.
                Activity_Fragments.InputMethodManager_.hideSoftInputFromWindow(
                        Button_Power_Save.getWindowToken(), 0);
                final Editable Editable_Power = EditText_LoadPower.getText();
                final String String_Power = Editable_Power.toString();
                // Empty input is ignored. Text that is not an integer is reported as not saved.
                if (!String_Power.equals("")) {

                    /*
                     * Отправка сообщения об изменении настроек регулятора
                     */

                    BackgroundComputings BackgroundComputings_ = new BackgroundComputings(
                            Activity_Fragments.Activity_);

                    BackgroundComputings_.SetAction(new BackgroundComputings.Action() {

                        // Stays -1 if Int_Device is out of range, if the text is not an integer,
                        // or if SetLoadPower itself returns -1. DoInUI treats each of these cases
                        // as a failure.
                        private int Int_SetPower = -1;

                        @Override
                        public void DoInBackground() {
                            // The size check skips all device calls when Int_Device is past the
                            // end of the list.
                            if (Activity_Fragments.ArrayList_Devices.size() > Activity_Fragments.Int_Device) {
                                // The device is disconnected and reconnected before the write and
                                // disconnected after it, so each save uses its own connection.
                                Activity_Fragments.ArrayList_Devices.get(Activity_Fragments.Int_Device).Disconnect();
                                Activity_Fragments.ArrayList_Devices.get(Activity_Fragments.Int_Device).Connect();
                                try {
                                    // With Check set, an entry of 150 is sent as 150 | 0x8000 =
                                    // 32918; with Check at 0 it is sent as 150. A
                                    // NumberFormatException leaves Int_SetPower at -1.
                                    Int_SetPower = Activity_Fragments.ArrayList_Devices.get(Activity_Fragments.Int_Device)
                                            .SetLoadPower(Integer
                                                    .parseInt(String_Power) | Check);
                                } catch (NumberFormatException e) { }
                                Activity_Fragments.ArrayList_Devices.get(Activity_Fragments.Int_Device).Disconnect();
                            }
                        }
                        @Override
                        public void DoInUI() {
                            if (Int_SetPower == -1) {
                                // Ошибка отправки настроек регулятору
                                Toast.makeText(Activity_Fragments.Activity_,
                                        R.string.ToastSettingsNotSave,
                                        Toast.LENGTH_SHORT).show();
                                Activity_Fragments.RegulatorError();
                            } else {

                                /*
                                 * Вывод новых настроек
                                 */
                                Activity_Fragments.Int_LoadPower = Integer.parseInt(String_Power);

                                Activity_Fragments.FragmentsFramework_.Move(true, false, 1,
                                        Activity_Fragments.LayoutFragment_Menu_Center_Settings);
                                // The settings screen's load power button is rewritten to show the
                                // new number, a space and the Power unit string.
                                Activity_Fragments.Button(false, R.id.ViewButton_Settings_Power,
                                        Activity_Fragments.Resources_.getString(R.string.LoadPower),
                                        Activity_Fragments.Int_LoadPower + " " + Activity_Fragments.Resources_.getString(R.string.Power),
                                        Activity_Fragments.LayoutFragment_Menu_Center_Settings);

                                Toast.makeText(Activity_Fragments.Activity_,
                                        R.string.ToastSettingsSave,
                                        Toast.LENGTH_SHORT).show();
                            }
                        }
                    });

                    BackgroundComputings_.Start();
                }
            }
        });
    }
}
