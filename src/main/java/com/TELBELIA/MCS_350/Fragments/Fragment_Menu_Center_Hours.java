/*
 * Shows and edits one day's program of four slots, each a time in minutes after midnight plus a
 * temperature, for the day named by Activity_Fragments.String_HoursName. The program lives in the
 * activity's shared arrays, with four entries per day. Fragment() inflates the screen, wires the
 * four time buttons to TimeDialogue and the copy button to a two-panel dialog, then calls Update()
 * to draw the values. TimeDialogue moves one slot in ten-minute steps between its neighbours,
 * writes it to Times on commit and redraws. The copy dialog's panels, switched by Add(), either
 * copy the current day onto marked days or copy one picked day onto the current day.
 */
package com.TELBELIA.MCS_350.Fragments;

import android.app.Dialog;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.TELBELIA.MCS_350.Activities.Activity_Fragments;
import com.TELBELIA.MCS_350.Libraries.Fragment;
import com.TELBELIA.MCS_350.Libraries.ViewRadioButton;
import com.TELBELIA.MCS_350.R;

/**
 * All data this class edits sits in static fields of Activity_Fragments, so every instance reads
 * and writes the same program. CreateFragment and the Fragment() override come from the app's own
 * Fragment base class.
 */
public class Fragment_Menu_Center_Hours extends Fragment {
    /**
     * Temperatures and Times point at the activity's program arrays. Day d owns entries d*4 to
     * d*4+3, so Sunday (6) uses 24..27 and each array needs at least 28 entries. IdIn holds one
     * 0/1 mark per day, Monday at 0, for the copy-to panel. It stays null until the copy dialog
     * first opens.
     */
    private int[] Temperatures,Times,IdIn;
    /**
     * IdFrom is the source day 0..6 picked in the copy-from panel, and -1 until a source button is
     * clicked; only that panel's listener sets it. index_H (0..23) and index_M (0..5, tens of
     * minutes) hold the time being edited in the open time dialog and are shared by its three
     * listeners.
     */
    private int IdFrom = -1,index_H,index_M;
    /**
     * The two panels of the copy dialog, reassigned each time it opens. RadioButton and its
     * listeners compare a layout against these fields to tell which panel a button belongs to.
     */
    private RelativeLayout RelativeLayout_Dialog_FragmentFrom,RelativeLayout_Dialog_FragmentIn;

    /**
     * Sets up one day button in one panel: chooses its box drawable by panel, hides it when it is
     * the current day, labels it with name and attaches a click listener. Call it only after the
     * panel fields are set and the panel's layout is inflated, because both the drawable choice
     * and the listener compare layout against those fields.
     */
    private void RadioButton(final int id, final RelativeLayout layout, String name) {

        final ViewRadioButton radioButton = (ViewRadioButton) layout.findViewById(id);

        // The copy-to panel gets the pressed checkbox look and the copy-from panel the point look;
        // a layout matching neither keeps its default box.
        if (layout == RelativeLayout_Dialog_FragmentIn) {
            radioButton.SetBox(Activity_Fragments.Resources_.getDrawable(R.drawable.checkbox_pressed));
        }
        else if (layout == RelativeLayout_Dialog_FragmentFrom) {
            radioButton.SetBox(Activity_Fragments.Resources_.getDrawable(R.drawable.checkbox_point));
        }

        // The current day is hidden together with one neighbouring view
        if (Activity_Fragments.String_HoursName.equals(name)) {
            // The day being edited cannot be its own source or target, so its button goes in both
            // panels; the day names differ, so at most one button per panel matches.
            radioButton.setVisibility(View.GONE);
            ViewParent parent =  radioButton.getParent();
            int i;

            // indexOfChild is read fresh on each call, so earlier removals cannot leave it stale.
            i = ((ViewGroup) parent).indexOfChild(radioButton);

            // Normally the child right after the button is removed; when the button sits at index
            // 12, the child right before it is removed instead.
            if (i != 12)
            {
                ((ViewGroup) parent).removeViewAt(i + 1);
            }
            else
            {
                ((ViewGroup) parent).removeViewAt(i - 1);
            }


        }

        radioButton.SetTextName(name);
        // The listener captures id and layout, so each button's own listener routes its click to
        // the right branch.
        radioButton.SetRadioButtonListener(new ViewRadioButton.RadioButtonListener() {
            @Override
            public void Click(boolean check) {
                // The copy-from panel works as a single choice. A click records the day index in
                // IdFrom and checks only the clicked button, unchecking the other six. Indices run
                // Monday 0 to Sunday 6, matching the day blocks of the program arrays.
                if (layout == RelativeLayout_Dialog_FragmentFrom) {
                    switch (id) {
                        case R.id.ViewRadioButton_Dialog_From_Monday:
                            IdFrom = 0;
                            ((ViewRadioButton) layout.findViewById(R.id.ViewRadioButton_Dialog_From_Monday)).SetChecked(true);
                            ((ViewRadioButton) layout.findViewById(R.id.ViewRadioButton_Dialog_From_Tuesday)).SetChecked(false);
                            ((ViewRadioButton) layout.findViewById(R.id.ViewRadioButton_Dialog_From_Wednesday)).SetChecked(false);
                            ((ViewRadioButton) layout.findViewById(R.id.ViewRadioButton_Dialog_From_Thursday)).SetChecked(false);
                            ((ViewRadioButton) layout.findViewById(R.id.ViewRadioButton_Dialog_From_Friday)).SetChecked(false);
                            ((ViewRadioButton) layout.findViewById(R.id.ViewRadioButton_Dialog_From_Saturday)).SetChecked(false);
                            ((ViewRadioButton) layout.findViewById(R.id.ViewRadioButton_Dialog_From_Sunday)).SetChecked(false);
                            break;
                        case R.id.ViewRadioButton_Dialog_From_Tuesday:
                            IdFrom = 1;
                            ((ViewRadioButton) layout.findViewById(R.id.ViewRadioButton_Dialog_From_Monday)).SetChecked(false);
                            ((ViewRadioButton) layout.findViewById(R.id.ViewRadioButton_Dialog_From_Tuesday)).SetChecked(true);
                            ((ViewRadioButton) layout.findViewById(R.id.ViewRadioButton_Dialog_From_Wednesday)).SetChecked(false);
                            ((ViewRadioButton) layout.findViewById(R.id.ViewRadioButton_Dialog_From_Thursday)).SetChecked(false);
                            ((ViewRadioButton) layout.findViewById(R.id.ViewRadioButton_Dialog_From_Friday)).SetChecked(false);
                            ((ViewRadioButton) layout.findViewById(R.id.ViewRadioButton_Dialog_From_Saturday)).SetChecked(false);
                            ((ViewRadioButton) layout.findViewById(R.id.ViewRadioButton_Dialog_From_Sunday)).SetChecked(false);
                            break;
                        case R.id.ViewRadioButton_Dialog_From_Wednesday:
                            IdFrom = 2;
                            ((ViewRadioButton) layout.findViewById(R.id.ViewRadioButton_Dialog_From_Monday)).SetChecked(false);
                            ((ViewRadioButton) layout.findViewById(R.id.ViewRadioButton_Dialog_From_Tuesday)).SetChecked(false);
                            ((ViewRadioButton) layout.findViewById(R.id.ViewRadioButton_Dialog_From_Wednesday)).SetChecked(true);
                            ((ViewRadioButton) layout.findViewById(R.id.ViewRadioButton_Dialog_From_Thursday)).SetChecked(false);
                            ((ViewRadioButton) layout.findViewById(R.id.ViewRadioButton_Dialog_From_Friday)).SetChecked(false);
                            ((ViewRadioButton) layout.findViewById(R.id.ViewRadioButton_Dialog_From_Saturday)).SetChecked(false);
                            ((ViewRadioButton) layout.findViewById(R.id.ViewRadioButton_Dialog_From_Sunday)).SetChecked(false);
                            break;
                        case R.id.ViewRadioButton_Dialog_From_Thursday:
                            IdFrom = 3;
                            ((ViewRadioButton) layout.findViewById(R.id.ViewRadioButton_Dialog_From_Monday)).SetChecked(false);
                            ((ViewRadioButton) layout.findViewById(R.id.ViewRadioButton_Dialog_From_Tuesday)).SetChecked(false);
                            ((ViewRadioButton) layout.findViewById(R.id.ViewRadioButton_Dialog_From_Wednesday)).SetChecked(false);
                            ((ViewRadioButton) layout.findViewById(R.id.ViewRadioButton_Dialog_From_Thursday)).SetChecked(true);
                            ((ViewRadioButton) layout.findViewById(R.id.ViewRadioButton_Dialog_From_Friday)).SetChecked(false);
                            ((ViewRadioButton) layout.findViewById(R.id.ViewRadioButton_Dialog_From_Saturday)).SetChecked(false);
                            ((ViewRadioButton) layout.findViewById(R.id.ViewRadioButton_Dialog_From_Sunday)).SetChecked(false);
                            break;
                        case R.id.ViewRadioButton_Dialog_From_Friday:
                            IdFrom = 4;
                            ((ViewRadioButton) layout.findViewById(R.id.ViewRadioButton_Dialog_From_Monday)).SetChecked(false);
                            ((ViewRadioButton) layout.findViewById(R.id.ViewRadioButton_Dialog_From_Tuesday)).SetChecked(false);
                            ((ViewRadioButton) layout.findViewById(R.id.ViewRadioButton_Dialog_From_Wednesday)).SetChecked(false);
                            ((ViewRadioButton) layout.findViewById(R.id.ViewRadioButton_Dialog_From_Thursday)).SetChecked(false);
                            ((ViewRadioButton) layout.findViewById(R.id.ViewRadioButton_Dialog_From_Friday)).SetChecked(true);
                            ((ViewRadioButton) layout.findViewById(R.id.ViewRadioButton_Dialog_From_Saturday)).SetChecked(false);
                            ((ViewRadioButton) layout.findViewById(R.id.ViewRadioButton_Dialog_From_Sunday)).SetChecked(false);
                            break;
                        case R.id.ViewRadioButton_Dialog_From_Saturday:
                            IdFrom = 5;
                            ((ViewRadioButton) layout.findViewById(R.id.ViewRadioButton_Dialog_From_Monday)).SetChecked(false);
                            ((ViewRadioButton) layout.findViewById(R.id.ViewRadioButton_Dialog_From_Tuesday)).SetChecked(false);
                            ((ViewRadioButton) layout.findViewById(R.id.ViewRadioButton_Dialog_From_Wednesday)).SetChecked(false);
                            ((ViewRadioButton) layout.findViewById(R.id.ViewRadioButton_Dialog_From_Thursday)).SetChecked(false);
                            ((ViewRadioButton) layout.findViewById(R.id.ViewRadioButton_Dialog_From_Friday)).SetChecked(false);
                            ((ViewRadioButton) layout.findViewById(R.id.ViewRadioButton_Dialog_From_Saturday)).SetChecked(true);
                            ((ViewRadioButton) layout.findViewById(R.id.ViewRadioButton_Dialog_From_Sunday)).SetChecked(false);
                            break;
                        case R.id.ViewRadioButton_Dialog_From_Sunday:
                            IdFrom = 6;
                            ((ViewRadioButton) layout.findViewById(R.id.ViewRadioButton_Dialog_From_Monday)).SetChecked(false);
                            ((ViewRadioButton) layout.findViewById(R.id.ViewRadioButton_Dialog_From_Tuesday)).SetChecked(false);
                            ((ViewRadioButton) layout.findViewById(R.id.ViewRadioButton_Dialog_From_Wednesday)).SetChecked(false);
                            ((ViewRadioButton) layout.findViewById(R.id.ViewRadioButton_Dialog_From_Thursday)).SetChecked(false);
                            ((ViewRadioButton) layout.findViewById(R.id.ViewRadioButton_Dialog_From_Friday)).SetChecked(false);
                            ((ViewRadioButton) layout.findViewById(R.id.ViewRadioButton_Dialog_From_Saturday)).SetChecked(false);
                            ((ViewRadioButton) layout.findViewById(R.id.ViewRadioButton_Dialog_From_Sunday)).SetChecked(true);
                            break;
                    }
                } else {
                    // The copy-to panel works as a multiple choice. Each click flips that day's
                    // IdIn mark between 0 and 1, based on the mark's own stored value. For
                    // example, two clicks on Tuesday leave IdIn[1] at 0 again.
                    switch (id) {
                        case R.id.ViewRadioButton_Dialog_In_Monday:
                            if (IdIn[0] == 0) IdIn[0] = 1;
                            else IdIn[0] = 0;
                            break;
                        case R.id.ViewRadioButton_Dialog_In_Tuesday:
                            if (IdIn[1] == 0) IdIn[1] = 1;
                            else IdIn[1] = 0;
                            break;
                        case R.id.ViewRadioButton_Dialog_In_Wednesday:
                            if (IdIn[2] == 0) IdIn[2] = 1;
                            else IdIn[2] = 0;
                            break;
                        case R.id.ViewRadioButton_Dialog_In_Thursday:
                            if (IdIn[3] == 0) IdIn[3] = 1;
                            else IdIn[3] = 0;
                            break;
                        case R.id.ViewRadioButton_Dialog_In_Friday:
                            if (IdIn[4] == 0) IdIn[4] = 1;
                            else IdIn[4] = 0;
                            break;
                        case R.id.ViewRadioButton_Dialog_In_Saturday:
                            if (IdIn[5] == 0) IdIn[5] = 1;
                            else IdIn[5] = 0;
                            break;
                        case R.id.ViewRadioButton_Dialog_In_Sunday:
                            if (IdIn[6] == 0) IdIn[6] = 1;
                            else IdIn[6] = 0;
                            break;
                    }
                }

            }
        });
    }

    /**
     * Shows one panel of the copy dialog and hides the other, keyed by the layout id inflated into
     * it; any other id changes nothing. The commit handler later reads these visibilities to
     * decide which copy to perform.
     */
    private void Add(int id) {

        if (id == R.layout.interface_dialog_in) {
            RelativeLayout_Dialog_FragmentIn.setVisibility(View.VISIBLE);
            RelativeLayout_Dialog_FragmentFrom.setVisibility(View.GONE);
        }
        else if (id == R.layout.interface_dialog_from) {
            RelativeLayout_Dialog_FragmentFrom.setVisibility(View.VISIBLE);
            RelativeLayout_Dialog_FragmentIn.setVisibility(View.GONE);
        }
    }

    @Override
    public void Fragment() {
        // Inflates the day screen into the activity's shared container. Every findViewById below
        // searches that container, so this call must come first.
        CreateFragment(R.layout.fragment_menu_center_hours,Activity_Fragments.Activity_,Activity_Fragments.LayoutFragment_Menu_Center_Hours);

        TextView hoursTitle = Activity_Fragments.LayoutFragment_Menu_Center_Hours.findViewById(R.id.TextView_Hours_Title);
        // The title is the same string that every day lookup in this class matches against.
        hoursTitle.setText(Activity_Fragments.String_HoursName);

        // These are plain reference assignments, so the fields point at the very arrays the
        // activity holds now. Writing through Times or Temperatures changes the activity's program
        // directly.
        Temperatures = Activity_Fragments.Int_ProgrammTemperatures_Temp;
        Times = Activity_Fragments.Int_ProgrammTime_Temp;

        final Button timeHouse1 =  Activity_Fragments.LayoutFragment_Menu_Center_Hours.findViewById(R.id.TimeHouse1);
        // Each of the four time buttons loads the same light font from the app's assets.
        timeHouse1.setTypeface(Typeface.createFromAsset(Activity_Fragments.Context_.getAssets(),"HelveticaNeueCyr-Light.otf"));
        final Button timeHouse2 =  Activity_Fragments.LayoutFragment_Menu_Center_Hours.findViewById(R.id.TimeHouse2);
        timeHouse2.setTypeface(Typeface.createFromAsset(Activity_Fragments.Context_.getAssets(),"HelveticaNeueCyr-Light.otf"));
        final Button timeHouse3 =  Activity_Fragments.LayoutFragment_Menu_Center_Hours.findViewById(R.id.TimeHouse3);
        timeHouse3.setTypeface(Typeface.createFromAsset(Activity_Fragments.Context_.getAssets(),"HelveticaNeueCyr-Light.otf"));
        final Button timeHouse4 =  Activity_Fragments.LayoutFragment_Menu_Center_Hours.findViewById(R.id.TimeHouse4);
        timeHouse4.setTypeface(Typeface.createFromAsset(Activity_Fragments.Context_.getAssets(),"HelveticaNeueCyr-Light.otf"));
        final Button hoursDialogButton =  Activity_Fragments.LayoutFragment_Menu_Center_Hours.findViewById(R.id.Button_Hours_Dialog);

        // Read mode hides the copy button and disables the time buttons, so neither dialog can be
        // opened from this screen. Update() still shows the values.
        if(Activity_Fragments.Boolean_ModeRead == true)
        {
            hoursDialogButton.setVisibility(View.GONE);

            timeHouse1.setEnabled(false);
            timeHouse2.setEnabled(false);
            timeHouse3.setEnabled(false);
            timeHouse4.setEnabled(false);
        }

        // One listener serves all four time buttons and works out the current day each time it
        // fires.
        View.OnClickListener onText= new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Day becomes the current day's index 0..6, Monday first, by matching
                // String_HoursName against each day name from resources; it stays 0 when no name
                // matches. The copy commit handler and Update() use the same lookup.
                int Day = 0;

                if (Activity_Fragments.String_HoursName == Activity_Fragments.Resources_.getString(R.string.DaysMonday)) Day = 0;
                else if (Activity_Fragments.String_HoursName == Activity_Fragments.Resources_.getString(R.string.DaysTuesday)) Day = 1;
                else if (Activity_Fragments.String_HoursName == Activity_Fragments.Resources_.getString(R.string.DaysWednesday)) Day = 2;
                else if (Activity_Fragments.String_HoursName == Activity_Fragments.Resources_.getString(R.string.DaysThursday)) Day = 3;
                else if (Activity_Fragments.String_HoursName == Activity_Fragments.Resources_.getString(R.string.DaysFriday)) Day = 4;
                else if (Activity_Fragments.String_HoursName == Activity_Fragments.Resources_.getString(R.string.DaysSaturday))Day = 5;
                else if (Activity_Fragments.String_HoursName == Activity_Fragments.Resources_.getString(R.string.DaysSunday))Day = 6;

                // The tapped button's id picks the slot 0..3 within the day. For example,
                // TimeHouse3 on Wednesday edits entry 2*4+2 = 10.
                switch (v.getId()) {
                    case R.id.TimeHouse1:
                        TimeDialogue(Day,0);
                        break;
                    case R.id.TimeHouse2:
                        TimeDialogue(Day,1);
                        break;
                    case R.id.TimeHouse3:
                        TimeDialogue(Day,2);
                        break;
                    case R.id.TimeHouse4:
                        TimeDialogue(Day,3);
                        break;
                }
            }
        };
        timeHouse1.setOnClickListener(onText);
        timeHouse2.setOnClickListener(onText);
        timeHouse3.setOnClickListener(onText);
        timeHouse4.setOnClickListener(onText);


        // Builds a new Dialog with new panel content on every tap, so checked states from an
        // earlier dialog's views do not carry over.
        hoursDialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                final Dialog dialog = new Dialog(Activity_Fragments.Context_,R.style.Dialog);
                dialog.setContentView(R.layout.interface_dialog);

                // Marks start cleared at each opening, so the copy-to panel begins with no target
                // days. Its commit does nothing until at least one is marked.
                IdIn = new int[]{
                        0,//Пн
                        0,//Вт
                        0,//Ср
                        0,//Чт
                        0,//Пт
                        0,//Сб
                        0,//Вс
                };

                // The panel fields must be set before the RadioButton calls below, which compare
                // against them.
                RelativeLayout_Dialog_FragmentFrom = (RelativeLayout) dialog.findViewById(R.id.RelativeLayout_Dialog_FragmentFrom);
                RelativeLayout_Dialog_FragmentIn = (RelativeLayout) dialog.findViewById(R.id.RelativeLayout_Dialog_FragmentIn);

                // Both panels are emptied before each gets its own layout through CreateFragment,
                // so each holds only the buttons inflated here.
                RelativeLayout_Dialog_FragmentFrom.removeAllViews();
                RelativeLayout_Dialog_FragmentIn.removeAllViews();

                CreateFragment(R.layout.interface_dialog_in,Activity_Fragments.Activity_, RelativeLayout_Dialog_FragmentIn);
                CreateFragment(R.layout.interface_dialog_from,Activity_Fragments.Activity_, RelativeLayout_Dialog_FragmentFrom);

                // Seven target buttons first, then seven source buttons. Each call hides the
                // current day in its panel.
                RadioButton(R.id.ViewRadioButton_Dialog_In_Monday, RelativeLayout_Dialog_FragmentIn, Activity_Fragments.Resources_.getString(R.string.DaysMonday));
                RadioButton(R.id.ViewRadioButton_Dialog_In_Tuesday, RelativeLayout_Dialog_FragmentIn, Activity_Fragments.Resources_.getString(R.string.DaysTuesday));
                RadioButton(R.id.ViewRadioButton_Dialog_In_Wednesday, RelativeLayout_Dialog_FragmentIn, Activity_Fragments.Resources_.getString(R.string.DaysWednesday));
                RadioButton(R.id.ViewRadioButton_Dialog_In_Thursday, RelativeLayout_Dialog_FragmentIn, Activity_Fragments.Resources_.getString(R.string.DaysThursday));
                RadioButton(R.id.ViewRadioButton_Dialog_In_Friday, RelativeLayout_Dialog_FragmentIn, Activity_Fragments.Resources_.getString(R.string.DaysFriday));
                RadioButton(R.id.ViewRadioButton_Dialog_In_Saturday, RelativeLayout_Dialog_FragmentIn, Activity_Fragments.Resources_.getString(R.string.DaysSaturday));
                RadioButton(R.id.ViewRadioButton_Dialog_In_Sunday, RelativeLayout_Dialog_FragmentIn, Activity_Fragments.Resources_.getString(R.string.DaysSunday));

                RadioButton(R.id.ViewRadioButton_Dialog_From_Monday, RelativeLayout_Dialog_FragmentFrom, Activity_Fragments.Resources_.getString(R.string.DaysMonday));
                RadioButton(R.id.ViewRadioButton_Dialog_From_Tuesday, RelativeLayout_Dialog_FragmentFrom, Activity_Fragments.Resources_.getString(R.string.DaysTuesday));
                RadioButton(R.id.ViewRadioButton_Dialog_From_Wednesday, RelativeLayout_Dialog_FragmentFrom, Activity_Fragments.Resources_.getString(R.string.DaysWednesday));
                RadioButton(R.id.ViewRadioButton_Dialog_From_Thursday, RelativeLayout_Dialog_FragmentFrom, Activity_Fragments.Resources_.getString(R.string.DaysThursday));
                RadioButton(R.id.ViewRadioButton_Dialog_From_Friday, RelativeLayout_Dialog_FragmentFrom, Activity_Fragments.Resources_.getString(R.string.DaysFriday));
                RadioButton(R.id.ViewRadioButton_Dialog_From_Saturday, RelativeLayout_Dialog_FragmentFrom, Activity_Fragments.Resources_.getString(R.string.DaysSaturday));
                RadioButton(R.id.ViewRadioButton_Dialog_From_Sunday, RelativeLayout_Dialog_FragmentFrom, Activity_Fragments.Resources_.getString(R.string.DaysSunday));

                dialog.show();
                // The dialog opens on the copy-to panel, matching the toggle states set just
                // below.
                Add(R.layout.interface_dialog_in);

                // Toggle In starts checked and From unchecked, in step with the panel just shown.
                final ToggleButton toggleDialogIn = (ToggleButton) dialog.findViewById(R.id.ToggleButton_Dialog_In);
                toggleDialogIn.setChecked(true);
                final ToggleButton toggleDialogFrom = (ToggleButton) dialog.findViewById(R.id.ToggleButton_Dialog_From);
                toggleDialogFrom.setChecked(false);

                // The two toggles act as a pair with exactly one checked. Tapping the unchecked
                // one checks it, unchecks the other and swaps panels. Tapping the checked one
                // would uncheck it, so the else branch checks it again and the panel stays.
                toggleDialogIn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if (toggleDialogIn.isChecked()) {
                            toggleDialogFrom.setChecked(false);
                            Add(R.layout.interface_dialog_in);
                        }
                        else {
                            toggleDialogIn.setChecked(true);
                        }
                    }
                });

                toggleDialogFrom.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if (toggleDialogFrom.isChecked()) {
                            toggleDialogIn.setChecked(false);
                            Add(R.layout.interface_dialog_from);
                        }
                        else {
                            toggleDialogFrom.setChecked(true);
                        }
                    }
                });

                Button dialogCommit = (Button) dialog.findViewById(R.id.Button_Dialog_Commit);
                // Commit closes the dialog first, then acts only on whichever panel is visible.
                dialogCommit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();

                        // Copy-from runs only after a source day has been picked (IdFrom >= 0);
                        // otherwise nothing is copied. The source day's four temperature and time
                        // entries overwrite the current day's block in the activity's arrays. For
                        // example, source Monday (0) with current Thursday (3) copies entries 0..3
                        // onto 12..15.
                        if (RelativeLayout_Dialog_FragmentFrom.getVisibility() == View.VISIBLE) {
                            if (IdFrom >= 0) {

                                int Day = 0;

                                if (Activity_Fragments.String_HoursName == Activity_Fragments.Resources_.getString(R.string.DaysMonday)) Day = 0;
                                else if (Activity_Fragments.String_HoursName == Activity_Fragments.Resources_.getString(R.string.DaysTuesday)) Day = 1;
                                else if (Activity_Fragments.String_HoursName == Activity_Fragments.Resources_.getString(R.string.DaysWednesday)) Day = 2;
                                else if (Activity_Fragments.String_HoursName == Activity_Fragments.Resources_.getString(R.string.DaysThursday)) Day = 3;
                                else if (Activity_Fragments.String_HoursName == Activity_Fragments.Resources_.getString(R.string.DaysFriday)) Day = 4;
                                else if (Activity_Fragments.String_HoursName == Activity_Fragments.Resources_.getString(R.string.DaysSaturday)) Day = 5;
                                else if (Activity_Fragments.String_HoursName == Activity_Fragments.Resources_.getString(R.string.DaysSunday)) Day = 6;

                                Activity_Fragments.Int_ProgrammTemperatures_Temp[Day * 4] = Activity_Fragments.Int_ProgrammTemperatures_Temp[IdFrom * 4];
                                Activity_Fragments.Int_ProgrammTime_Temp[Day * 4] = Activity_Fragments.Int_ProgrammTime_Temp[IdFrom * 4];

                                Activity_Fragments.Int_ProgrammTemperatures_Temp[Day * 4 + 1] = Activity_Fragments.Int_ProgrammTemperatures_Temp[IdFrom * 4 + 1];
                                Activity_Fragments.Int_ProgrammTime_Temp[Day * 4 + 1] = Activity_Fragments.Int_ProgrammTime_Temp[IdFrom * 4 + 1];

                                Activity_Fragments.Int_ProgrammTemperatures_Temp[Day * 4 + 2] = Activity_Fragments.Int_ProgrammTemperatures_Temp[IdFrom * 4 + 2];
                                Activity_Fragments.Int_ProgrammTime_Temp[Day * 4 + 2] = Activity_Fragments.Int_ProgrammTime_Temp[IdFrom * 4 + 2];

                                Activity_Fragments.Int_ProgrammTemperatures_Temp[Day * 4 + 3] = Activity_Fragments.Int_ProgrammTemperatures_Temp[IdFrom * 4 + 3];
                                Activity_Fragments.Int_ProgrammTime_Temp[Day * 4 + 3] = Activity_Fragments.Int_ProgrammTime_Temp[IdFrom * 4 + 3];

                                // The activity's static field then receives a new instance of this
                                // fragment.
                                Activity_Fragments.Fragment_Menu_Center_Hours_ = new Fragment_Menu_Center_Hours();
                            }
                        }
                        else if (RelativeLayout_Dialog_FragmentIn.getVisibility() == View.VISIBLE) {

                            // Copy-to does nothing unless at least one target day is marked; the
                            // scan stops at the first mark it finds.
                            boolean ChecButton = false;

                            for (int i = 0; i < 7; i++) {
                                if (IdIn[i] != 0) {
                                    ChecButton = true;
                                    break;
                                }
                            }

                            if (ChecButton == true) {

                                int Day = 0;

                                if (Activity_Fragments.String_HoursName == Activity_Fragments.Resources_.getString(R.string.DaysMonday)) Day = 0;
                                else if (Activity_Fragments.String_HoursName == Activity_Fragments.Resources_.getString(R.string.DaysTuesday)) Day = 1;
                                else if (Activity_Fragments.String_HoursName == Activity_Fragments.Resources_.getString(R.string.DaysWednesday)) Day = 2;
                                else if (Activity_Fragments.String_HoursName == Activity_Fragments.Resources_.getString(R.string.DaysThursday)) Day = 3;
                                else if (Activity_Fragments.String_HoursName == Activity_Fragments.Resources_.getString(R.string.DaysFriday)) Day = 4;
                                else if (Activity_Fragments.String_HoursName == Activity_Fragments.Resources_.getString(R.string.DaysSaturday)) Day = 5;
                                else if (Activity_Fragments.String_HoursName == Activity_Fragments.Resources_.getString(R.string.DaysSunday)) Day = 6;

                                // Each marked day i receives the current day's four entries, read
                                // from the activity's arrays and written through Temperatures and
                                // Times. For example, with current day Wednesday (Day 2) and
                                // Monday and Friday marked, IdIn is {1,0,0,0,1,0,0}, so entries
                                // 8..11 are copied onto 0..3 and onto 16..19.
                                for (int i = 0; i < 7; i++) {

                                    if (IdIn[i] != 0) {
                                        Temperatures[i * 4] = Activity_Fragments.Int_ProgrammTemperatures_Temp[Day * 4];
                                        Times[i * 4] = Activity_Fragments.Int_ProgrammTime_Temp[Day * 4];
                                        Temperatures[i * 4 + 1] = Activity_Fragments.Int_ProgrammTemperatures_Temp[Day * 4 + 1];
                                        Times[i * 4 + 1] = Activity_Fragments.Int_ProgrammTime_Temp[Day * 4 + 1];
                                        Temperatures[i * 4 + 2] = Activity_Fragments.Int_ProgrammTemperatures_Temp[Day * 4 + 2];
                                        Times[i * 4 + 2] = Activity_Fragments.Int_ProgrammTime_Temp[Day * 4 + 2];
                                        Temperatures[i * 4 + 3] = Activity_Fragments.Int_ProgrammTemperatures_Temp[Day * 4 + 3];
                                        Times[i * 4 + 3] = Activity_Fragments.Int_ProgrammTime_Temp[Day * 4 + 3];
                                    }
                                }

                                // Storing the fields back makes the activity hold the arrays
                                // written above, even if it was given other array objects after
                                // Fragment() ran.
                                Activity_Fragments.Int_ProgrammTemperatures_Temp = Temperatures;
                                Activity_Fragments.Int_ProgrammTime_Temp = Times;
                            }
                        }
                    }
                });
            }
        });

        // Draws the values once all views and listeners are in place.
        Update();
    }

    /**
     * Draws the current day's four slots. Each temperature goes to its seek bar through
     * Activity_Fragments.SeekBar with the fixed arguments 45 and 5, and each time is written as
     * HH:MM on its button. Fragment() calls it at the end, and the time dialog calls it after each
     * commit.
     */
    private void Update() {

        String Hour;
        String Minute;

        int Day = 0;

        if (Activity_Fragments.String_HoursName == Activity_Fragments.Resources_.getString(R.string.DaysMonday)) Day = 0;
        else if (Activity_Fragments.String_HoursName == Activity_Fragments.Resources_.getString(R.string.DaysTuesday)) Day = 1;
        else if (Activity_Fragments.String_HoursName == Activity_Fragments.Resources_.getString(R.string.DaysWednesday)) Day = 2;
        else if (Activity_Fragments.String_HoursName == Activity_Fragments.Resources_.getString(R.string.DaysThursday)) Day = 3;
        else if (Activity_Fragments.String_HoursName == Activity_Fragments.Resources_.getString(R.string.DaysFriday)) Day = 4;
        else if (Activity_Fragments.String_HoursName == Activity_Fragments.Resources_.getString(R.string.DaysSaturday))Day = 5;
        else if (Activity_Fragments.String_HoursName == Activity_Fragments.Resources_.getString(R.string.DaysSunday))Day = 6;


        Activity_Fragments.SeekBar(45, 5, Activity_Fragments.Int_ProgrammTemperatures_Temp[Day * 4], R.id.ViewSeekBar_Hous_1,Activity_Fragments.LayoutFragment_Menu_Center_Hours);
        Activity_Fragments.SeekBar(45, 5, Activity_Fragments.Int_ProgrammTemperatures_Temp[Day * 4 + 1], R.id.ViewSeekBar_Hous_2,Activity_Fragments.LayoutFragment_Menu_Center_Hours);
        Activity_Fragments.SeekBar(45, 5, Activity_Fragments.Int_ProgrammTemperatures_Temp[Day * 4 + 2], R.id.ViewSeekBar_Hous_3,Activity_Fragments.LayoutFragment_Menu_Center_Hours);
        Activity_Fragments.SeekBar(45, 5, Activity_Fragments.Int_ProgrammTemperatures_Temp[Day * 4 + 3], R.id.ViewSeekBar_Hous_4,Activity_Fragments.LayoutFragment_Menu_Center_Hours);

        // The buttons are looked up again because the ones in Fragment() are local to that method.
        final Button timeHouse1 =  Activity_Fragments.LayoutFragment_Menu_Center_Hours.findViewById(R.id.TimeHouse1);
        final Button timeHouse2 =  Activity_Fragments.LayoutFragment_Menu_Center_Hours.findViewById(R.id.TimeHouse2);
        final Button timeHouse3 =  Activity_Fragments.LayoutFragment_Menu_Center_Hours.findViewById(R.id.TimeHouse3);
        final Button timeHouse4 =  Activity_Fragments.LayoutFragment_Menu_Center_Hours.findViewById(R.id.TimeHouse4);

        // Hours are the quotient by 60 and are padded to two digits below 10, so 450 gives 7 and
        // prints 07. Minutes are the remainder, and only a zero remainder is padded, to 00. Other
        // remainders print as they are, so 450 shows 07:30 and 600 shows 10:00. Values from
        // TimeDialogue are multiples of 10, so their non-zero minutes have two digits.
        if (Times[Day * 4] / 60 < 10) Hour = "0" + Times[Day * 4] / 60;
        else Hour = "" + Times[Day * 4] / 60;

        if (Times[Day * 4] % 60 == 0) Minute = "0" + Times[Day * 4] % 60;
        else Minute = "" + Times[Day * 4] % 60;

        timeHouse1.setText(Hour + ":" + Minute);

        if (Times[Day * 4 + 1] / 60 < 10) Hour = "0" + Times[Day * 4 + 1] / 60;
        else Hour = "" + Times[Day * 4 + 1] / 60;

        if (Times[Day * 4 + 1] % 60 == 0) Minute = "0" + Times[Day * 4 + 1] % 60;
        else Minute = "" + Times[Day * 4 + 1] % 60;

        timeHouse2.setText(Hour + ":" + Minute);

        if (Times[Day * 4 + 2] / 60 < 10) Hour = "0" + Times[Day * 4 + 2] / 60;
        else Hour = "" + Times[Day * 4 + 2] / 60;

        if (Times[Day * 4 + 2] % 60 == 0) Minute = "0" + Times[Day * 4 + 2] % 60;
        else Minute = "" + Times[Day * 4 + 2] % 60;

        timeHouse3.setText(Hour + ":" + Minute);

        if (Times[Day * 4 + 3] / 60 < 10) Hour = "0" + Times[Day * 4 + 3] / 60;
        else Hour = "" + Times[Day * 4 + 3] / 60;

        if (Times[Day * 4 + 3] % 60 == 0) Minute = "0" + Times[Day * 4 + 3] % 60;
        else Minute = "" + Times[Day * 4 + 3] % 60;

        timeHouse4.setText(Hour + ":" + Minute);
    }


    /**
     * Opens a time editor for slot event (0..3) of day (0..6). It steps in ten-minute units and
     * keeps the slot between its neighbours. Commit writes the new value into Times and redraws
     * through Update().
     */
    private void TimeDialogue(final int day,final int event) {

        // Label tables indexed by index_H and index_M; their sizes limit the shown range to
        // 00:00..23:50.
        final String[] TextHour = new String[]{"00","01","02","03","04","05","06","07","08","09","10","11","12","13","14","15","16","17","18","19","20","21","22","23"};
        final String[] TextMin = new String[]{"00","10","20","30","40","50"};

        final Dialog dialog = new Dialog(Activity_Fragments.Context_,R.style.Dialog);
        dialog.setContentView(R.layout.interface_dialog_time);
        // Only Commit writes back, so closing the dialog any other way leaves Times unchanged.
        dialog.setCanceledOnTouchOutside(false);

        // The starting value splits into an hour index and a tens-of-minutes index. For example,
        // 450 gives index_H 7 and index_M 3, shown as 07 and 30. The division drops any units
        // digit of the minute.
        int res =  Activity_Fragments.Int_ProgrammTime_Temp[day * 4 + event];

        index_H = res / 60;
        index_M = (res % 60) / 10;

        final TextView Hour = (TextView) dialog.findViewById(R.id.Hour);
        final TextView Minute = (TextView) dialog.findViewById(R.id.Minuts);

        final Button Time_Up =  (Button) dialog.findViewById(R.id.ButtonUpHour);
        final Button Time_Down =  (Button) dialog.findViewById(R.id.ButtonDownHour);

        Hour.setText(TextHour[index_H]);
        Minute.setText(TextMin[index_M]);

        Time_Up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Steps up only while the next slot stays more than 10 minutes ahead, so slots end
                // at least 10 minutes apart. With the next slot at 480 (08:00), 460 moves to 470,
                // and 470 stays. Stepping past 50 minutes wraps index_M to 0 and carries into
                // index_H.
                if (event < 3 && Times[day * 4 + event + 1] - (index_H * 60 + index_M * 10) > 10) {

                    if (index_M < 5) {
                        index_M++;
                    }
                    else {
                        index_M = 0;
                        index_H++;
                    }
                }

                // The last slot has no successor and is capped against 1440, the minutes in a day.
                // It stops at 1430 (23:50), which keeps index_H inside TextHour.
                if (event == 3 && (1440) - (index_H * 60 + index_M * 10) > 10) {

                    if (index_M < 5) {
                        index_M++;
                    }
                    else {
                        index_M = 0;
                        index_H++;
                    }
                }

                Hour.setText(TextHour[index_H]);
                Minute.setText(TextMin[index_M]);
            }
        });

        Time_Down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Steps down only while more than 10 minutes remain above the previous slot,
                // mirroring the upward rule. Going below minute 00 borrows: index_M becomes 5 and
                // index_H drops by one, so 07:00 becomes 06:50.
                if (event > 0 && (index_H * 60 + index_M * 10) - Times[day * 4 + event - 1] > 10) {

                    if (index_M > 0) {
                        index_M--;
                    }
                    else {
                        index_M = 5;
                        index_H--;
                    }
                }

                // The first slot has no predecessor and may go down to 0, which is 00:00.
                if (event == 0 && (index_H * 60 + index_M * 10) > 0) {

                    if (index_M > 0) {
                        index_M--;
                    }
                    else {
                        index_M = 5;
                        index_H--;
                    }
                }

                Hour.setText(TextHour[index_H]);
                Minute.setText(TextMin[index_M]);
            }
        });

        dialog.show();

        Button Button_Dialog_Commit = (Button) dialog.findViewById(R.id.Button_Dialog_Commit);
        Button_Dialog_Commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The stored value is rebuilt from the indices, so index_H 8 and index_M 2 store
                // 500. Update() then redraws all four labels from Times.
                Times[day * 4 + event] = index_H * 60 + index_M * 10;
                Update();
                dialog.dismiss();
            }
        });

    }
}
