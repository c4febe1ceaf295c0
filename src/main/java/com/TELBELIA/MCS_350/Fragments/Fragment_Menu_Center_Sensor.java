/*
 * Builds the sensor-type menu as six mutually exclusive choices backed by the shared static
 * Activity_Fragments.Byte_SensorSelecteble. Fragment() calls CreateFragment with the layout and
 * Activity_Fragments.LayoutFragment_Menu_Center_Sensor, then passes each of the six button ids to
 * RadioButton(). RadioButton() configures that ViewRadioButton, checks the button matching the
 * stored choice, and attaches a click handler. Each click writes a number from 1 to 6 into the
 * shared field and checks only the matching button, so the field and the on-screen selection stay
 * in step. The number-to-button mapping appears twice, in the restore switch and in the click
 * switch, and the two must change together.
 */
package com.TELBELIA.MCS_350.Fragments;

import android.util.Log;

import com.TELBELIA.MCS_350.Activities.Activity_Fragments;
import com.TELBELIA.MCS_350.Libraries.Fragment;
import com.TELBELIA.MCS_350.Libraries.ViewRadioButton;
import com.TELBELIA.MCS_350.R;

public class Fragment_Menu_Center_Sensor extends Fragment {
    /**
     * Sets up one button found by id in the shared layout. It gives the button the checkbox_point
     * box drawable and its label, re-applies the stored selection, and attaches a handler that
     * makes this button the only checked one.
     */
    private void RadioButton(final int id, final String Text){
        final ViewRadioButton RadioButton_ = (ViewRadioButton) Activity_Fragments.LayoutFragment_Menu_Center_Sensor.findViewById(id);
            RadioButton_.SetBox(Activity_Fragments.Resources_.getDrawable(R.drawable.checkbox_point));
            RadioButton_.SetTextName(Text);
            // This restore step does not depend on id: whichever button matches
            // Byte_SensorSelecteble is checked, so across the six calls the same button is set
            // checked six times with the same result. A stored value outside 1 to 6, such as 0,
            // matches no case and leaves every button unchecked.
            switch (Activity_Fragments.Byte_SensorSelecteble){
                case 1: ((ViewRadioButton)Activity_Fragments.LayoutFragment_Menu_Center_Sensor.findViewById(R.id.ViewRadioButton_Teplolux)).SetChecked(true); break;
                case 2: ((ViewRadioButton)Activity_Fragments.LayoutFragment_Menu_Center_Sensor.findViewById(R.id.ViewRadioButton_Aube)).SetChecked(true); break;
                case 3: ((ViewRadioButton)Activity_Fragments.LayoutFragment_Menu_Center_Sensor.findViewById(R.id.ViewRadioButton_Warmup)).SetChecked(true); break;
                case 4: ((ViewRadioButton)Activity_Fragments.LayoutFragment_Menu_Center_Sensor.findViewById(R.id.ViewRadioButton_Devi)).SetChecked(true); break;
                case 5: ((ViewRadioButton)Activity_Fragments.LayoutFragment_Menu_Center_Sensor.findViewById(R.id.ViewRadioButton_Eberle)).SetChecked(true); break;
                case 6: ((ViewRadioButton)Activity_Fragments.LayoutFragment_Menu_Center_Sensor.findViewById(R.id.ViewRadioButton_Ensto)).SetChecked(true); break;
            }
            // The handler ignores the value argument and sets all six buttons' states itself, so
            // the outcome depends only on which button was clicked.
            RadioButton_.SetRadioButtonListener(new ViewRadioButton.RadioButtonListener() {
                @Override
                public void Click(boolean value) {
                    Log.d("Sensor_list","\u043f\u0457\u0405\u043f\u0457\u0405\u043f\u0457\u0405\u043f\u0457\u0405\u043f\u0457\u0405\u043f\u0457\u0405" + id);
                    // id is the final parameter captured when the handler was made, so each
                    // button's handler always takes the branch for its own id. Example: clicking
                    // Devi stores 4, checks Devi and unchecks the other five; the next time the
                    // menu is built, the restore switch above takes case 4 and checks Devi again.
                    switch (id){
                        case R.id.ViewRadioButton_Teplolux:
                            // The mapping is Teplolux 1, Aube 2, Warmup 3, Devi 4, Eberle 5, Ensto
                            // 6; it must match the restore switch, or a stored choice would come
                            // back on the wrong button.
                            Activity_Fragments.Byte_SensorSelecteble = 1;
                            ((ViewRadioButton)Activity_Fragments.LayoutFragment_Menu_Center_Sensor.findViewById(R.id.ViewRadioButton_Teplolux)).SetChecked(true);
                            ((ViewRadioButton)Activity_Fragments.LayoutFragment_Menu_Center_Sensor.findViewById(R.id.ViewRadioButton_Aube)).SetChecked(false);
                            ((ViewRadioButton)Activity_Fragments.LayoutFragment_Menu_Center_Sensor.findViewById(R.id.ViewRadioButton_Warmup)).SetChecked(false);
                            ((ViewRadioButton)Activity_Fragments.LayoutFragment_Menu_Center_Sensor.findViewById(R.id.ViewRadioButton_Devi)).SetChecked(false);
                            ((ViewRadioButton)Activity_Fragments.LayoutFragment_Menu_Center_Sensor.findViewById(R.id.ViewRadioButton_Eberle)).SetChecked(false);
                            ((ViewRadioButton)Activity_Fragments.LayoutFragment_Menu_Center_Sensor.findViewById(R.id.ViewRadioButton_Ensto)).SetChecked(false);
                            break;
                        case R.id.ViewRadioButton_Aube:
                            Activity_Fragments.Byte_SensorSelecteble = 2;
                            ((ViewRadioButton)Activity_Fragments.LayoutFragment_Menu_Center_Sensor.findViewById(R.id.ViewRadioButton_Teplolux)).SetChecked(false);
                            ((ViewRadioButton)Activity_Fragments.LayoutFragment_Menu_Center_Sensor.findViewById(R.id.ViewRadioButton_Aube)).SetChecked(true);
                            ((ViewRadioButton)Activity_Fragments.LayoutFragment_Menu_Center_Sensor.findViewById(R.id.ViewRadioButton_Warmup)).SetChecked(false);
                            ((ViewRadioButton)Activity_Fragments.LayoutFragment_Menu_Center_Sensor.findViewById(R.id.ViewRadioButton_Devi)).SetChecked(false);
                            ((ViewRadioButton)Activity_Fragments.LayoutFragment_Menu_Center_Sensor.findViewById(R.id.ViewRadioButton_Eberle)).SetChecked(false);
                            ((ViewRadioButton)Activity_Fragments.LayoutFragment_Menu_Center_Sensor.findViewById(R.id.ViewRadioButton_Ensto)).SetChecked(false);
                            break;
                        case R.id.ViewRadioButton_Warmup:
                            Activity_Fragments.Byte_SensorSelecteble = 3;
                            ((ViewRadioButton)Activity_Fragments.LayoutFragment_Menu_Center_Sensor.findViewById(R.id.ViewRadioButton_Teplolux)).SetChecked(false);
                            ((ViewRadioButton)Activity_Fragments.LayoutFragment_Menu_Center_Sensor.findViewById(R.id.ViewRadioButton_Aube)).SetChecked(false);
                            ((ViewRadioButton)Activity_Fragments.LayoutFragment_Menu_Center_Sensor.findViewById(R.id.ViewRadioButton_Warmup)).SetChecked(true);
                            ((ViewRadioButton)Activity_Fragments.LayoutFragment_Menu_Center_Sensor.findViewById(R.id.ViewRadioButton_Devi)).SetChecked(false);
                            ((ViewRadioButton)Activity_Fragments.LayoutFragment_Menu_Center_Sensor.findViewById(R.id.ViewRadioButton_Eberle)).SetChecked(false);
                            ((ViewRadioButton)Activity_Fragments.LayoutFragment_Menu_Center_Sensor.findViewById(R.id.ViewRadioButton_Ensto)).SetChecked(false);
                            break;
                        case R.id.ViewRadioButton_Devi:
                            Activity_Fragments.Byte_SensorSelecteble = 4;
                            ((ViewRadioButton)Activity_Fragments.LayoutFragment_Menu_Center_Sensor.findViewById(R.id.ViewRadioButton_Teplolux)).SetChecked(false);
                            ((ViewRadioButton)Activity_Fragments.LayoutFragment_Menu_Center_Sensor.findViewById(R.id.ViewRadioButton_Aube)).SetChecked(false);
                            ((ViewRadioButton)Activity_Fragments.LayoutFragment_Menu_Center_Sensor.findViewById(R.id.ViewRadioButton_Warmup)).SetChecked(false);
                            ((ViewRadioButton)Activity_Fragments.LayoutFragment_Menu_Center_Sensor.findViewById(R.id.ViewRadioButton_Devi)).SetChecked(true);
                            ((ViewRadioButton)Activity_Fragments.LayoutFragment_Menu_Center_Sensor.findViewById(R.id.ViewRadioButton_Eberle)).SetChecked(false);
                            ((ViewRadioButton)Activity_Fragments.LayoutFragment_Menu_Center_Sensor.findViewById(R.id.ViewRadioButton_Ensto)).SetChecked(false);
                            break;
                        case R.id.ViewRadioButton_Eberle:
                            Activity_Fragments.Byte_SensorSelecteble = 5;
                            ((ViewRadioButton)Activity_Fragments.LayoutFragment_Menu_Center_Sensor.findViewById(R.id.ViewRadioButton_Teplolux)).SetChecked(false);
                            ((ViewRadioButton)Activity_Fragments.LayoutFragment_Menu_Center_Sensor.findViewById(R.id.ViewRadioButton_Aube)).SetChecked(false);
                            ((ViewRadioButton)Activity_Fragments.LayoutFragment_Menu_Center_Sensor.findViewById(R.id.ViewRadioButton_Warmup)).SetChecked(false);
                            ((ViewRadioButton)Activity_Fragments.LayoutFragment_Menu_Center_Sensor.findViewById(R.id.ViewRadioButton_Devi)).SetChecked(false);
                            ((ViewRadioButton)Activity_Fragments.LayoutFragment_Menu_Center_Sensor.findViewById(R.id.ViewRadioButton_Eberle)).SetChecked(true);
                            ((ViewRadioButton)Activity_Fragments.LayoutFragment_Menu_Center_Sensor.findViewById(R.id.ViewRadioButton_Ensto)).SetChecked(false);
                            break;
                        case R.id.ViewRadioButton_Ensto:
                            Activity_Fragments.Byte_SensorSelecteble = 6;
                            ((ViewRadioButton)Activity_Fragments.LayoutFragment_Menu_Center_Sensor.findViewById(R.id.ViewRadioButton_Teplolux)).SetChecked(false);
                            ((ViewRadioButton)Activity_Fragments.LayoutFragment_Menu_Center_Sensor.findViewById(R.id.ViewRadioButton_Aube)).SetChecked(false);
                            ((ViewRadioButton)Activity_Fragments.LayoutFragment_Menu_Center_Sensor.findViewById(R.id.ViewRadioButton_Warmup)).SetChecked(false);
                            ((ViewRadioButton)Activity_Fragments.LayoutFragment_Menu_Center_Sensor.findViewById(R.id.ViewRadioButton_Devi)).SetChecked(false);
                            ((ViewRadioButton)Activity_Fragments.LayoutFragment_Menu_Center_Sensor.findViewById(R.id.ViewRadioButton_Eberle)).SetChecked(false);
                            ((ViewRadioButton)Activity_Fragments.LayoutFragment_Menu_Center_Sensor.findViewById(R.id.ViewRadioButton_Ensto)).SetChecked(true);
                            break;
                    }
                }
            });
    }

    @Override
    public void Fragment() {
        // Called first; the button setup below looks up every view in the same
        // Activity_Fragments.LayoutFragment_Menu_Center_Sensor that is passed here.
        CreateFragment(R.layout.fragment_menu_center_sensor, Activity_Fragments.Activity_, Activity_Fragments.LayoutFragment_Menu_Center_Sensor);
        // Labels come from the activity's string resources. These six ids must be the six that
        // both switches in RadioButton handle, because a clicked id with no case changes neither
        // the stored value nor any check mark.
        RadioButton(R.id.ViewRadioButton_Teplolux,Activity_Fragments.Activity_.getString(R.string.Teplolux));
        RadioButton(R.id.ViewRadioButton_Aube,Activity_Fragments.Activity_.getString(R.string.Aube));
        RadioButton(R.id.ViewRadioButton_Warmup,Activity_Fragments.Activity_.getString(R.string.Warmup));
        RadioButton(R.id.ViewRadioButton_Devi,Activity_Fragments.Activity_.getString(R.string.Devi));
        RadioButton(R.id.ViewRadioButton_Eberle,Activity_Fragments.Activity_.getString(R.string.Eberle));
        RadioButton(R.id.ViewRadioButton_Ensto,Activity_Fragments.Activity_.getString(R.string.Ensto));
        Log.d("Sensor_list","\u043f\u0457\u0405\u043f\u0457\u0405\u043f\u0457\u0405\u043f\u0457\u0405\u043f\u0457\u0405\u043f\u0457\u0405 \u043f\u0457\u0405\u043f\u0457\u0405\u043f\u0457\u0405\u043f\u0457\u0405\u043f\u0457\u0405\u043f\u0457\u0405");
    }
}
