/*
 * Shows the sensor settings screen, where the air sensor, floor sensor and a third SensSelSelf
 * option are edited as pending _temp flags on Activity_Fragments. Fragment() calls CreateFragment,
 * sets up a seek bar and three ViewRadioButtons, then checks each button from its _temp flag.
 * Clicks toggle a _temp flag. Each click on air or floor leaves at least one of the two selected,
 * and SensSelSelf is shown only while floor is selected. Boolean_SelUpd is set when a pending flag
 * differs from its committed counterpart.
 */
package com.TELBELIA.MCS_350.Fragments;

import android.graphics.Typeface;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.TELBELIA.MCS_350.Activities.Activity_Fragments;
import com.TELBELIA.MCS_350.Libraries.Fragment;
import com.TELBELIA.MCS_350.Libraries.ViewRadioButton;
import com.TELBELIA.MCS_350.R;

public class Fragment_Menu_Center_Sensor_Settings extends Fragment {


    /**
     * Configures one button with the checkbox_pressed box and its label. Checked states are not
     * restored here; Fragment() sets them after all three buttons are set up.
     */
    private void RadioButton(final int id, final String Text){
        final ViewRadioButton RadioButton_ = (ViewRadioButton) Activity_Fragments.LayoutFragment_Menu_Center_Sensor_Settings.findViewById(id);
        RadioButton_.SetBox(Activity_Fragments.Resources_.getDrawable(R.drawable.checkbox_pressed));
        RadioButton_.SetTextName(Text);
        RadioButton_.SetRadioButtonListener(new ViewRadioButton.RadioButtonListener() {
            @Override
            public void Click(boolean value) {
                Log.d("Sensor_list","\u043f\u0457\u0405\u043f\u0457\u0405\u043f\u0457\u0405\u043f\u0457\u0405\u043f\u0457\u0405\u043f\u0457\u0405");
                switch (id){
                    case R.id.SensSelAir:
                        Activity_Fragments.Boolean_SelAir_temp = !Activity_Fragments.Boolean_SelAir_temp;
                        // Example: air on and floor off, and the user clears air. Both flags are
                        // now false, so floor is forced back on and checked, and SensSelSelf is
                        // shown because it goes with floor.
                        if ((Activity_Fragments.Boolean_SelAir_temp == false)&&(Activity_Fragments.Boolean_SelFlor_temp == false)) {
                            ((ViewRadioButton) Activity_Fragments.LayoutFragment_Menu_Center_Sensor_Settings.findViewById(R.id.SensSelSelf)).setVisibility(View.VISIBLE);
                            ((ViewRadioButton) Activity_Fragments.LayoutFragment_Menu_Center_Sensor_Settings.findViewById(R.id.SensSelFlor)).SetChecked(true);
                            Activity_Fragments.Boolean_SelFlor_temp = true;
                        }
                        // This fragment only ever sets Boolean_SelUpd to true, so toggling back to
                        // the committed value leaves it true.
                        if (Activity_Fragments.Boolean_SelAir_temp != Activity_Fragments.Boolean_SelAir) Activity_Fragments.Boolean_SelUpd = true;
                        break;
                    case R.id.SensSelFlor:
                        Activity_Fragments.Boolean_SelFlor_temp = !Activity_Fragments.Boolean_SelFlor_temp;
                        // SensSelSelf is visible exactly when floor is selected.
                        if (Activity_Fragments.Boolean_SelFlor_temp == false){
                            ((ViewRadioButton)Activity_Fragments.LayoutFragment_Menu_Center_Sensor_Settings.findViewById(R.id.SensSelSelf)).setVisibility(View.INVISIBLE);
                        }else {
                            ((ViewRadioButton)Activity_Fragments.LayoutFragment_Menu_Center_Sensor_Settings.findViewById(R.id.SensSelSelf)).setVisibility(View.VISIBLE);
                        }
                        // Clearing floor forces air on and checked, mirroring the air case, so
                        // both can never be off after a click.
                        if (Activity_Fragments.Boolean_SelFlor_temp == false) {
                            Activity_Fragments.Boolean_SelAir_temp = true;
                            ((ViewRadioButton)Activity_Fragments.LayoutFragment_Menu_Center_Sensor_Settings.findViewById(R.id.SensSelAir)).SetChecked(true);
                        }
                        if (Activity_Fragments.Boolean_SelFlor_temp != Activity_Fragments.Boolean_SelFlor) Activity_Fragments.Boolean_SelUpd = true;
                        break;
                    case R.id.SensSelSelf:
                        // The SensSelSelf option toggles on its own, with no effect on air or
                        // floor.
                        Activity_Fragments.Boolean_SelHat_temp = !Activity_Fragments.Boolean_SelHat_temp;
                        if (Activity_Fragments.Boolean_SelHat_temp != Activity_Fragments.Boolean_SelHat) Activity_Fragments.Boolean_SelUpd = true;
                        break;
                }
            }
        });
    }

    @Override
    public void Fragment() {
        CreateFragment(R.layout.fragment_menu_center_sensor_settings,Activity_Fragments.Activity_,Activity_Fragments.LayoutFragment_Menu_Center_Sensor_Settings);
        // Copies the pending air temperature into Int_AirTemperature each time the screen is
        // built. The pending value then goes to the shared SeekBar helper together with the seek
        // bar's view id and this layout.
        Activity_Fragments.Int_AirTemperature = Activity_Fragments.Int_AirTemperature_temp;
        Activity_Fragments.SeekBar(45,5,Activity_Fragments.Int_AirTemperature_temp,R.id.ViewSeekBar_Sensor_Setings,Activity_Fragments.LayoutFragment_Menu_Center_Sensor_Settings);
        RadioButton(R.id.SensSelAir,Activity_Fragments.Activity_.getString(R.string.SensSelAir));
        RadioButton(R.id.SensSelFlor,Activity_Fragments.Activity_.getString(R.string.SensSelFlor));
        RadioButton(R.id.SensSelSelf,Activity_Fragments.Activity_.getString(R.string.SensSelSelf));TextView TempSelSelf = (TextView) Activity_Fragments.LayoutFragment_Menu_Center_Sensor_Settings.findViewById(R.id.TempSelSelf); TempSelSelf.setTypeface(Typeface.createFromAsset(Activity_Fragments.Context_.getAssets(), "HelveticaNeueCyr-Light.otf"));
        ((ViewRadioButton)Activity_Fragments.LayoutFragment_Menu_Center_Sensor_Settings.findViewById(R.id.SensSelAir)).SetChecked(Activity_Fragments.Boolean_SelAir_temp);
        ((ViewRadioButton)Activity_Fragments.LayoutFragment_Menu_Center_Sensor_Settings.findViewById(R.id.SensSelFlor)).SetChecked(Activity_Fragments.Boolean_SelFlor_temp);
        ((ViewRadioButton)Activity_Fragments.LayoutFragment_Menu_Center_Sensor_Settings.findViewById(R.id.SensSelSelf)).SetChecked(Activity_Fragments.Boolean_SelHat_temp);
        // Applies the floor handler's visibility rule to the starting state.
        if (Activity_Fragments.Boolean_SelFlor_temp == false) {
            ((ViewRadioButton)Activity_Fragments.LayoutFragment_Menu_Center_Sensor_Settings.findViewById(R.id.SensSelSelf)).setVisibility(View.INVISIBLE);
        }else {
            ((ViewRadioButton)Activity_Fragments.LayoutFragment_Menu_Center_Sensor_Settings.findViewById(R.id.SensSelSelf)).setVisibility(View.VISIBLE);
        }
    }
}
