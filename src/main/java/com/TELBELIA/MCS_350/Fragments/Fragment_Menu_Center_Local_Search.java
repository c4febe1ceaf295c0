/*
 * Searches for regulators when this screen opens, then switches to the rooms list or to a
 * not-found screen. Fragment() inflates the layout, hides the refresh button and starts a
 * BackgroundComputings job. Its DoInBackground rebuilds the static
 * Activity_Fragments.ArrayList_Devices from demo rooms, a local broadcast or fixed internet ports,
 * and its DoInUI picks the next screen from that list. The device list and the Boolean_Refresh,
 * Boolean_Demo, Boolean_Local and Boolean_Internet flags are static fields of Activity_Fragments
 * that other fragments share. Boolean_Refresh decides whether the next visit searches again or
 * keeps the devices already found.
 */
package com.TELBELIA.MCS_350.Fragments;

import android.graphics.Typeface;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.TELBELIA.MCS_350.Activities.Activity_Fragments;
import com.TELBELIA.MCS_350.Libraries.BackgroundComputings;
import com.TELBELIA.MCS_350.Libraries.Fragment;
import com.TELBELIA.MCS_350.Libraries.Regulator.BroadcastInit;
import com.TELBELIA.MCS_350.Libraries.Regulator.Termostat;
import com.TELBELIA.MCS_350.R;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Фрагмент поиска регуляторов
 *
 */

public class Fragment_Menu_Center_Local_Search extends Fragment {

    @Override
    public void Fragment() {
        Log.d("MCS_350", "Center_Local_Search - Fragment");
        CreateFragment(R.layout.fragment_menu_center_local_search, Activity_Fragments.Activity_,
                Activity_Fragments.LayoutFragment_Menu_Center_Local_Search);

        // The refresh button is hidden while the search runs and is shown again in DoInUI,
        // whatever the search found.
        Activity_Fragments.Button_Local_Refresh.setVisibility(View.INVISIBLE);

		/*
		 * Текст поиска
		 */
        TextView TextView_serch = (TextView) Activity_Fragments.LayoutFragment_Menu_Center_Local_Search.findViewById(R.id.TextView_serch);
        TextView_serch.setTypeface(Typeface
                .createFromAsset(Activity_Fragments.Context_.getAssets(), "HelveticaNeueCyr-Light.otf"));

		/*
		 * Поиск регуляторов
		 */
        BackgroundComputings BackgroundComputings_ = new BackgroundComputings(
                Activity_Fragments.Activity_);

        BackgroundComputings_.SetAction(new BackgroundComputings.Action() {

            @Override
            public void DoInBackground() {
				/*
				 * Отключение от регуляторов, если уже подключено
				 */
                if(!Termostat.isFirmware) {
                    if (Activity_Fragments.ArrayList_Devices != null) {
                        // Every known device is disconnected, even when Boolean_Refresh is false
                        // and the list is then kept unchanged.
                        for (int i = 0; i < Activity_Fragments.ArrayList_Devices.size(); i++) {
                            Activity_Fragments.ArrayList_Devices.get(i).Disconnect();
                        }
                    }

                    // The list is rebuilt only while Boolean_Refresh is set. DoInUI clears the
                    // flag after a successful search, so a return to this screen reuses the
                    // devices already found.
                    if (Activity_Fragments.Boolean_Refresh) {
                        /*
                         * Обновление списка регуляторов
                         */
                        if (Activity_Fragments.ArrayList_Devices != null) {
                            Activity_Fragments.ArrayList_Devices.clear();
                        }
                        // The old list is emptied and replaced by a new one. If none of the demo,
                        // local or internet flags is set, the list stays empty and DoInUI shows
                        // the not-found screen.
                        Activity_Fragments.ArrayList_Devices = new ArrayList<Termostat>();

                        if (Activity_Fragments.Boolean_Demo) {
                            String[] String_Rooms = Activity_Fragments.Resources_
                                    .getStringArray(R.array.Rooms);

                            for (int i = 0; i < String_Rooms.length; i++) {
                                // Demo devices get one entry per item of the Rooms array, with ids
                                // counting up from -2: three rooms get -2, -1 and 0.
                                Activity_Fragments.ArrayList_Devices.add(new Termostat(i - 2,
                                        String_Rooms[i]));
                            }
                        } else if (Activity_Fragments.Boolean_Local) {
                            Log.d("MCS_350", "BroadcastInit transmitInit");

                            Activity_Fragments.ArrayList_Devices = BroadcastInit.transmitInit();
                            // An empty first broadcast is retried once, and an empty second result
                            // is kept.
                            if (Activity_Fragments.ArrayList_Devices.size() == 0) {
                                Activity_Fragments.ArrayList_Devices = BroadcastInit.transmitInit();
                            }
                            for (int i = 0; i < Activity_Fragments.ArrayList_Devices.size(); i++) {
                                // firstInit runs on each found device before any names are checked
                                // below.
                                Activity_Fragments.ArrayList_Devices.get(i).firstInit();
                            }
                            for (int i = 0; i < Activity_Fragments.ArrayList_Devices.size(); i++) {
                                if (Activity_Fragments.ArrayList_Devices.get(i).GetName()
                                        .equals("")) {
                                    Log.d("MCS_350", "remove device " + i);
                                    // Devices with an empty name are dropped. The i-- makes the
                                    // loop also check the element that shifted into index i: for
                                    // names A, "", B it removes index 1 and then checks B at index
                                    // 1.
                                    Activity_Fragments.ArrayList_Devices.remove(i);
                                    i--;
                                }
                            }
                            Log.d("MCS_350", "Broadcast complete, devices "
                                    + Activity_Fragments.ArrayList_Devices.size());
                        } else if (Activity_Fragments.Boolean_Internet) {
                            for (int i = 0; i < Activity_Fragments.String_Ports.length; i++) {
                                // One device is created per entry of String_Ports, all at
                                // String_IP. A port string that is not an integer makes parseInt
                                // throw NumberFormatException.
                                Activity_Fragments.ArrayList_Devices
                                        .add(new Termostat(Activity_Fragments.String_IP, Integer
                                                .parseInt(Activity_Fragments.String_Ports[i])));
                            }
                            for (int i = 0; i < Activity_Fragments.ArrayList_Devices.size(); i++) {
                                Log.d("MCS_350",
                                        "UpdateDevice from Center_Local_Search");
                                // A device whose UpdateDevice returns -1 is removed, using the
                                // same i-- step as the local branch.
                                if (Activity_Fragments.ArrayList_Devices.get(i).UpdateDevice() == -1) {
                                    Activity_Fragments.ArrayList_Devices.remove(i);
                                    i--;
                                }
                            }
                        }
                        if (Activity_Fragments.ArrayList_Devices != null
                                && Activity_Fragments.ArrayList_Devices.size() > 0) {
                            // A non-empty list is sorted with Termostat.Tcmp and then each device
                            // is disconnected again. Exceptions from Disconnect are swallowed, so
                            // one failing device does not stop the others from being disconnected.
                            Collections.sort(Activity_Fragments.ArrayList_Devices,
                                    new Termostat.Tcmp());
                            for (int i = 0; i < Activity_Fragments.ArrayList_Devices.size(); i++) {
                                try {
                                    Activity_Fragments.ArrayList_Devices.get(i).Disconnect();
                                } catch (Exception e) {
                                }
                            }
                        }

                    }
                }
            }
            @Override
            public void DoInUI() {

                Activity_Fragments.Button_Local_Refresh.setVisibility(View.VISIBLE);
                if (Activity_Fragments.ArrayList_Devices != null) {
                    // If devices were found, the rooms screen opens and Boolean_Refresh is
                    // cleared. If the list is empty, the not-found screen opens and
                    // Boolean_Refresh stays set, so the next visit searches again. A null list
                    // leaves the screen unchanged.
                    if (Activity_Fragments.ArrayList_Devices.size() > 0) {
                        /*
                         * Переход к списку комнат
                         */
                        Activity_Fragments.FragmentsFramework_.Move(false, true, 2,
                                Activity_Fragments.LayoutFragment_Menu_Center_Local_Rooms);
                        Activity_Fragments.Boolean_Refresh = false;
                    } else {
                        /*
                         * Переход к сообщению об отсутствии регуляторов
                         */
                        Activity_Fragments.FragmentsFramework_.Move(false, true, 2,
                                Activity_Fragments.LayoutFragment_Menu_Center_Local_NotFound);
                        Activity_Fragments.Boolean_Refresh = true;
                    }
                }
            }
        });

        BackgroundComputings_.Start();
    }
}
