/*
 * Builds a regulator's page. It inflates the mode layout, stores its change and error sub-layouts
 * in Activity_Fragments fields, sets the room title and wires the settings button. It then reads
 * the selected device, Activity_Fragments.ArrayList_Devices.get(Int_Device), and moves the
 * framework to the change layout. Int_Device must be a valid index into that list, or get throws.
 */
package com.TELBELIA.MCS_350.Fragments;

import android.graphics.Typeface;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.TELBELIA.MCS_350.Activities.Activity_Fragments;
import com.TELBELIA.MCS_350.Libraries.Fragment;
import com.TELBELIA.MCS_350.Libraries.LayoutFragment;
import com.TELBELIA.MCS_350.Libraries.Regulator.Termostat;
import com.TELBELIA.MCS_350.R;

/**
 * Фрагмент "Центр (Режим регулятора)"
 *
 */

public class Fragment_Menu_Center_Mode extends Fragment {

    @Override
    public void Fragment() {
        CreateFragment(R.layout.fragment_menu_center_mode, Activity_Fragments.Activity_, Activity_Fragments.LayoutFragment_Menu_Center_Mode);

        /*
         * Находим layout на вью страницы регулятора
         */
        Activity_Fragments.LayoutFragment_Menu_Center_Mode_Change = (LayoutFragment) Activity_Fragments.LayoutFragment_Menu_Center_Mode.findViewById(R.id.LayoutFragment_Menu_Center_Mode_Change);
        // Both sub-layouts are held in static Activity_Fragments fields, so they exist only after
        // this fragment has been built.
        Activity_Fragments.LayoutFragment_Menu_Center_Mode_Error = (LayoutFragment) Activity_Fragments.LayoutFragment_Menu_Center_Mode.findViewById(R.id.LayoutFragment_Menu_Center_Mode_Error);

        /*
         * Название комнаты
         */
        Activity_Fragments.TextView_Mode_Title = (TextView) Activity_Fragments.LayoutFragment_Menu_Center_Mode
                .findViewById(R.id.TextView_Mode_Title);
        Activity_Fragments.TextView_Mode_Title.setTypeface(Typeface.createFromAsset(Activity_Fragments.Context_
                .getAssets(), "HelveticaNeueCyr-Roman.otf"));
        // The title text is whatever String_RoomName holds when this fragment is built.
        Activity_Fragments.TextView_Mode_Title.setText(Activity_Fragments.String_RoomName);

        /*
         * Кнопка настройки
         */
        Activity_Fragments.Button_Mode_Settings = (Button) Activity_Fragments.LayoutFragment_Menu_Center_Mode.findViewById(R.id.Button_Mode_Settings);
        Activity_Fragments.Button_Mode_Settings.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View View_) {

                /*
                 * Переходим к настройкам
                 */
                Activity_Fragments.FragmentsFramework_.Move(false, false, 1,
                        Activity_Fragments.LayoutFragment_Menu_Center_Settings);
            }
        });

        //---------------проверка ошибок
        int Int_ = Activity_Fragments.ArrayList_Devices.get(Activity_Fragments.Int_Device).GetMode();
        // A negative CheckStatus result replaces the device's mode in Int_ with
        // Termostat.Int_ModeError.
        if(Activity_Fragments.ArrayList_Devices.get(Activity_Fragments.Int_Device).CheckStatus() < 0)
        {
            Int_ = Termostat.Int_ModeError;
            Log.e("Error check",""+Int_);
        }

        // Only the next statement depends on Boolean_SelUpd. When the flag is false, the device's
        // set temperature is copied into Int_AirTemperature_temp; when it is true, the earlier
        // value is kept.
        if(!Activity_Fragments.Boolean_SelUpd)
        Activity_Fragments.Int_AirTemperature_temp = Activity_Fragments.ArrayList_Devices.get(Activity_Fragments.Int_Device).GetAirSetTemperature(); //выносит SetTemp
            // This move runs whatever Boolean_SelUpd holds, despite the indentation.
            Activity_Fragments.FragmentsFramework_.Move(false, false, 3,Activity_Fragments.LayoutFragment_Menu_Center_Mode_Change);
        Log.e("Error",""+Int_);
    }

}
