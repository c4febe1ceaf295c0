/*
 * Builds the regulator error screen. It inflates the error layout into
 * Activity_Fragments.LayoutFragment_Menu_Center_Mode_Error, shows the Error1 string and logs the
 * selected device's status and mode.
 */
package com.TELBELIA.MCS_350.Fragments;

import android.util.Log;
import android.widget.TextView;

import com.TELBELIA.MCS_350.Activities.Activity_Fragments;
import com.TELBELIA.MCS_350.Libraries.Fragment;
import com.TELBELIA.MCS_350.Libraries.Regulator.Termostat;
import com.TELBELIA.MCS_350.R;

/**
 * Фрагмент "Центр (Режим регулятора ошибка)"
 *
 */
public class Fragment_Menu_Center_Mode_Error extends Fragment {


    @Override
    public void Fragment() {
        CreateFragment(R.layout.fragment_menu_center_mode_error,Activity_Fragments.Activity_, Activity_Fragments.LayoutFragment_Menu_Center_Mode_Error);

        TextView TextView_ = (TextView) Activity_Fragments.LayoutFragment_Menu_Center_Mode_Error.findViewById(R.id.TextView_);
        TextView_.setText(Activity_Fragments.Resources_.getString(R.string.Error1));

        // Int_Device must be a valid index into ArrayList_Devices. CheckStatus and GetMode are
        // each called once for the check and again for the log line.
        Termostat Termostat_ = Activity_Fragments.ArrayList_Devices.get(Activity_Fragments.Int_Device);
        // Status 1 or mode Int_ModeError selects the Error1 text.
        if(Termostat_.CheckStatus() == 1 || Termostat_.GetMode() == Termostat.Int_ModeError)
        {
            TextView_.setText(Activity_Fragments.Resources_.getString(R.string.Error1));
        }
        Log.e("ERROR","STATUS="+Termostat_.CheckStatus()+"; Mode="+Termostat_.GetMode());

    }
}
