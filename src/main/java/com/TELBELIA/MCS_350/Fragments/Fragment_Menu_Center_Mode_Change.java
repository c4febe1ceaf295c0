/*
 * Runs the mode-change screen for the thermostat at Activity_Fragments.Int_Device, with floor and
 * air readings, a dial, and toggles for Program, Constant and Holiday mode or off. Fragment()
 * binds the views to static fields and runs a first UpdateUI. It then starts a one-time date check
 * that can open a dialog, wires the mode toggles and starts a poll that repeats every 6 seconds.
 * UpdateUI(mode) redraws the whole screen and reloads the sensor selection flags from the device.
 * State is shared through static fields of Activity_Fragments, and each mode command runs in a
 * BackgroundComputings action whose result lands in ER, which a later UpdateUI turns into a toast.
 */
package com.TELBELIA.MCS_350.Fragments;

import android.app.Dialog;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.TELBELIA.MCS_350.Activities.Activity_Fragments;
import com.TELBELIA.MCS_350.Libraries.BackgroundComputings;
import android.os.CountDownTimer;
import com.TELBELIA.MCS_350.Libraries.Fragment;
import com.TELBELIA.MCS_350.Libraries.Regulator.Termostat;
import com.TELBELIA.MCS_350.Libraries.ViewCircleSeekBar;
import com.TELBELIA.MCS_350.R;

import java.text.SimpleDateFormat;

/**
 * The views are static and only Fragment() fills them, so UpdateUI and the listeners need
 * Fragment() to have run first. Each new Fragment() call rebinds them to the layout inside
 * Activity_Fragments.LayoutFragment_Menu_Center_Mode_Change.
 */
public class Fragment_Menu_Center_Mode_Change extends Fragment {
    /** Fragments.CenterMode_Fragments
     * код ошибки */
    private int ER=0;
    /** Fragments.CenterMode_Fragments
     *  Надпись о состоянии */
    private static TextView TextView_Change_State;
    /** Fragments.CenterMode_Fragments
     * Текст температуры Air */
    private static TextView TextView_AirTemp;
    /** Fragments.CenterMode_Fragments
     *  Текст температуры Flor */
    private static TextView TextView_FlorTemp;
    /** Fragments.CenterMode_Fragments
     * Картинка sensor error */
    private static ImageView Sensor_error;
    /** Fragments.CenterMode_Fragments
     * Картинка красный/синий свет над флером */
    private static ImageView Indicator_flor;
     /** Fragments.CenterMode_Fragments
     * Картинка красный/синий свет над темп. воздуха */
    private static ImageView Indicator_air;
    /** Fragments.CenterMode_Fragments
     * Картинка домик */
    private static ImageView Houses;
    /** Fragments.CenterMode_Fragments
     * Переключатель - Program */
    private static ToggleButton ToggleButton_Change_Programm;
    /** Fragments.CenterMode_Fragments
     * Переключатель - Const */
    private static ToggleButton ToggleButton_Change_Constant;
    /** Fragments.CenterMode_Fragments
     * Переключатель - Holiday */
    private static ToggleButton ToggleButton_Change_Holiday;
    /** Fragments.CenterMode_Fragments
     * Переключатель - Air */
    private static ToggleButton ToggleButton_Select_Air;
    /** Fragments.CenterMode_Fragments
     * Переключатель - Flor */
    private static ToggleButton ToggleButton_Select_Flor;
    /** Fragments.CenterMode_Fragments
     * Переключатель - Hat */
    private static ToggleButton ToggleButton_Select_Hat;
    /** Fragments.CenterMode_Fragments
     * Функция обновления всего ГУИ
     * @param Int_Mode - пришедшее состояние режима*/
    private void UpdateUI(int Int_Mode){
        // Текущая температура flor
        int Int_Temp=Activity_Fragments.ArrayList_Devices.get(Activity_Fragments.Int_Device).GetTemperature_Flor();
        // Текущая температура air
        int Int_Temp_Air=Activity_Fragments.ArrayList_Devices.get(Activity_Fragments.Int_Device).GetTemperature_Air();
        // Число для массива температур
        int Int_Day=Activity_Fragments.ArrayList_Devices.get(Activity_Fragments.Int_Device).GetWeekDay();
        // Int_Day and Int_Event are read for every mode, but only the Program branch uses them, to
        // pick the setpoint of the current event from the program table.
        int Int_Event=Activity_Fragments.ArrayList_Devices.get(Activity_Fragments.Int_Device).GetEvent();
       // Ставим отображаемую температуру
        Activity_Fragments.ViewCircleSeekBar_Change.SetTemperature(Int_Temp);
        // Всё снова выключено
        Activity_Fragments.Boolean_Program=false;
        Activity_Fragments.Boolean_Holiday=false;
        Activity_Fragments.Boolean_Constant=false;
                        // The three flags are cleared just above so that only the branch for the
                        // incoming mode sets one of them. For the error mode, off, or any value
                        // that no branch matches, all three stay false and the toggles end up
                        // unchecked. In the error branch the dial stops taking touch and hides its
                        // pointer, and the error layout replaces the change layout. The
                        // temperature texts keep what the last update wrote.
                        if(Int_Mode==Termostat.Int_ModeError){
                            // Выключить возможность крутить ручку
                            Activity_Fragments.ViewCircleSeekBar_Change.Touch(false);
                            // Выключить указатель
                            Activity_Fragments.ViewCircleSeekBar_Change.Index(false);
                            // Показать фрагмент с надписью перезагрузить Терморегулятор
                            Activity_Fragments.FragmentsFramework_.Move(false, false, 3, Activity_Fragments.LayoutFragment_Menu_Center_Mode_Error);
                            // Если фрагмент с ошибкой не виден
                            if (Activity_Fragments.LayoutFragment_Menu_Center_Mode_Error.getVisibility() == View.INVISIBLE) {
                                // Показать виден
                                Activity_Fragments.LayoutFragment_Menu_Center_Mode_Error.setVisibility(View.VISIBLE);
                                // Режим менять - невиден
                                Activity_Fragments.LayoutFragment_Menu_Center_Mode_Change.setVisibility(View.INVISIBLE);
                            }
                            if (Int_Mode == Termostat.Int_ModeError) {
                                // Скрыть кнопку шестерёнки
                                Activity_Fragments.Button_Mode_Settings.setVisibility(View.INVISIBLE);
                            }
                        }else{
                            // Off shows dashes instead of readings and parks the dial at 0 on a
                            // 0..45 range, with touch and pointer disabled. The lower bound 0 lies
                            // below the 5 used by Program and Holiday, so progress 0 is inside the
                            // range.
                            if(Int_Mode==Termostat.Int_ModeOff){
                                TextView_Change_State.setText(Activity_Fragments.Resources_.getText(R.string.ChangeOff));
                                // Текущая температура flor
                                String StringTemp="--"+Activity_Fragments.Resources_.getString(R.string.ApplicationDegree);
                                TextView_FlorTemp.setText(StringTemp);
                                // Текущая температура air
                                StringTemp="--"+Activity_Fragments.Resources_.getString(R.string.ApplicationDegree);
                                TextView_AirTemp.setText(StringTemp);
                                // Sensor_error is hidden here, but the floor-sensor checks further
                                // down can show it again when the floor sensor is selected and
                                // reads -127.
                                Houses.setVisibility(View.INVISIBLE);
                                Sensor_error.setVisibility(View.INVISIBLE);
                                Activity_Fragments.ViewCircleSeekBar_Change.Off(true);
                                Activity_Fragments.ViewCircleSeekBar_Change.SetMax(45);
                                Activity_Fragments.ViewCircleSeekBar_Change.Touch(false);
                                Activity_Fragments.ViewCircleSeekBar_Change.Index(false);
                                Activity_Fragments.ViewCircleSeekBar_Change.SetMin(0);
                                Activity_Fragments.ViewCircleSeekBar_Change.SetProgress(0);
                            }else{
                                if(Int_Mode==Termostat.Int_ModeProgramm){
                                    TextView_Change_State.setText(Activity_Fragments.Resources_.getText(R.string.ChangeProgram));
                                    // Текущая температура flor
                                    String StringTemp=Integer.toString(Int_Temp)+Activity_Fragments.Resources_.getString(R.string.ApplicationDegree);
                                    TextView_FlorTemp.setText(StringTemp);
                                    // Текущая температура air
                                    StringTemp=Integer.toString(Int_Temp_Air)+Activity_Fragments.Resources_.getString(R.string.ApplicationDegree);
                                    TextView_AirTemp.setText(StringTemp);
                                    // Program allows setpoints 5..45 and enables touch. The
                                    // program table is fetched from the device and cached in
                                    // Activity_Fragments.Int_ProgrammTemperatures_Temp before the
                                    // dial is set from it.
                                    Activity_Fragments.ViewCircleSeekBar_Change.Off(false);
                                    Activity_Fragments.Boolean_Program=true;
                                    Activity_Fragments.ViewCircleSeekBar_Change.SetMin(5);
                                    Activity_Fragments.ViewCircleSeekBar_Change.SetMax(45);
                                    Activity_Fragments.ViewCircleSeekBar_Change.Touch(true);
                                    Activity_Fragments.ViewCircleSeekBar_Change.Index(true);
                                    // Температура текущего события программы
                                    Activity_Fragments.Int_ProgrammTemperatures_Temp=Activity_Fragments.ArrayList_Devices.get(Activity_Fragments.Int_Device).GetProgrammTemperature();
                                    // The table is laid out as four events per day, one day after
                                    // another, so the entry is Int_Day*4+Int_Event; for example,
                                    // day 2, event 3 gives 2*4+3 = 11. The array must have more
                                    // entries than that index, or this line throws.
                                    Activity_Fragments.ViewCircleSeekBar_Change.SetProgress(Activity_Fragments.Int_ProgrammTemperatures_Temp[Int_Day*4+Int_Event]);
                                    Houses.setVisibility(View.INVISIBLE);
                                }else{
                                    if(Int_Mode==Termostat.Int_ModeConstant){
                                        TextView_Change_State.setText(Activity_Fragments.Resources_.getText(R.string.ChangeConstant));
                                        // Текущая температура flor
                                        String StringTemp=Integer.toString(Int_Temp)+Activity_Fragments.Resources_.getString(R.string.ApplicationDegree);
                                        TextView_FlorTemp.setText(StringTemp);
                                        // Текущая температура air
                                        StringTemp=Integer.toString(Int_Temp_Air)+Activity_Fragments.Resources_.getString(R.string.ApplicationDegree);
                                        TextView_AirTemp.setText(StringTemp);
                                        Houses.setVisibility(View.INVISIBLE);
                                        Activity_Fragments.ViewCircleSeekBar_Change.Off(false);
                                        Activity_Fragments.Boolean_Constant=true;
                                        // Constant limits the dial to 12..45, while Holiday below
                                        // uses 5..12, so the two ranges share only the value 12.
                                        Activity_Fragments.ViewCircleSeekBar_Change.SetMin(12);
                                        Activity_Fragments.ViewCircleSeekBar_Change.SetMax(45);
                                        Activity_Fragments.ViewCircleSeekBar_Change.Index(true);
                                        Activity_Fragments.ViewCircleSeekBar_Change.Touch(true);
                                        // The dial shows the setpoint stored for Constant mode,
                                        // whereas SetTemperature at the top of the method was
                                        // given the measured floor temperature.
                                        Activity_Fragments.ViewCircleSeekBar_Change.SetProgress(Activity_Fragments.ArrayList_Devices.get(Activity_Fragments.Int_Device).GetConstantTemperature());
                                    }else{
                                        if(Int_Mode==Termostat.Int_ModeHoliday){
                                            TextView_Change_State.setText(Activity_Fragments.Resources_.getText(R.string.ChangeHoliday));
                                            // Текущая температура flor
                                            String StringTemp=Integer.toString(Int_Temp)+Activity_Fragments.Resources_.getString(R.string.ApplicationDegree);
                                            TextView_FlorTemp.setText(StringTemp);
                                            // Текущая температура air
                                            StringTemp=Integer.toString(Int_Temp_Air)+Activity_Fragments.Resources_.getString(R.string.ApplicationDegree);
                                            TextView_AirTemp.setText(StringTemp);
                                            Houses.setVisibility(View.INVISIBLE);
                                            Activity_Fragments.ViewCircleSeekBar_Change.Off(false);
                                            Activity_Fragments.Boolean_Holiday=true;
                                            // Holiday allows only 5..12 and shows the stored
                                            // holiday setpoint. That stored value is passed to
                                            // SetProgress as it is, even if it falls outside the
                                            // range.
                                            Activity_Fragments.ViewCircleSeekBar_Change.SetMin(5);
                                            Activity_Fragments.ViewCircleSeekBar_Change.SetMax(12);
                                            Activity_Fragments.ViewCircleSeekBar_Change.Touch(true);
                                            Activity_Fragments.ViewCircleSeekBar_Change.Index(true);
                                            Activity_Fragments.ViewCircleSeekBar_Change.SetProgress(Activity_Fragments.ArrayList_Devices.get(Activity_Fragments.Int_Device).GetHolidayTemperature());
                                        }
                                    }
                                }
                            }
                        }
                        // For any mode value of 0 or more, a visible error layout is swapped back
                        // for the change layout and the settings button returns. With the error
                        // layout already hidden nothing changes, and a negative mode leaves the
                        // layouts as they are.
                        if(Int_Mode>=0){
                            // Если фрагмент с ошибкой виден
                            if (Activity_Fragments.LayoutFragment_Menu_Center_Mode_Error.getVisibility() == View.VISIBLE) {
                                // Скрыть режим ошибки
                                Activity_Fragments.LayoutFragment_Menu_Center_Mode_Error.setVisibility(View.INVISIBLE);
                                // Показать активити
                                Activity_Fragments.LayoutFragment_Menu_Center_Mode_Change.setVisibility(View.VISIBLE);
                                // Включить кнопку шестерёнки
                                Activity_Fragments.Button_Mode_Settings.setVisibility(View.VISIBLE);
                            }
                        }
                        // The toggles are set from the flags after the mode chain, so a toggle the
                        // user just tapped ends in the state the flags give, not simply its own
                        // flipped state.
                        ToggleButton_Change_Programm.setChecked(Activity_Fragments.Boolean_Program);
                        ToggleButton_Change_Constant.setChecked(Activity_Fragments.Boolean_Constant);
                        ToggleButton_Change_Holiday.setChecked(Activity_Fragments.Boolean_Holiday);
                        // Read mode is applied after the mode chain, so it overrides the touch
                        // setting and the state text chosen above and disables all three mode
                        // toggles. The readings and the dial value stay visible. Without read mode
                        // the toggles are enabled again here.
                        if(Activity_Fragments.ArrayList_Devices.get(Activity_Fragments.Int_Device).IsReadMode()){
                            Activity_Fragments.Boolean_ModeRead=true;
                            Activity_Fragments.ViewCircleSeekBar_Change.Touch(false);
                            TextView_Change_State.setText(Activity_Fragments.Resources_.getText(R.string.ChangeRead));
                            ToggleButton_Change_Programm.setEnabled(false);
                            ToggleButton_Change_Constant.setEnabled(false);
                            ToggleButton_Change_Holiday.setEnabled(false);
                        }else{
                            Activity_Fragments.Boolean_ModeRead=false;
                            ToggleButton_Change_Programm.setEnabled(true);
                            ToggleButton_Change_Constant.setEnabled(true);
                            ToggleButton_Change_Holiday.setEnabled(true);
                        }
                        // Floor views follow Boolean_SelFlor as it stood before this call, because
                        // the flag is reloaded from the device only further down. A change of the
                        // floor bit therefore shows on the following update.
                        if(Activity_Fragments.Boolean_SelFlor==true){
                            Sensor_error.setVisibility(View.VISIBLE);
                            TextView_FlorTemp.setVisibility(View.VISIBLE);
                            Indicator_flor.setVisibility(View.VISIBLE);
                        }else{
                            if(Activity_Fragments.Boolean_SelFlor==false) {
                                Sensor_error.setVisibility(View.INVISIBLE);
                                TextView_FlorTemp.setVisibility(View.INVISIBLE);
                                Indicator_flor.setVisibility(View.INVISIBLE);
                            }
                        }
                        // A floor reading of -127 is treated as a sensor fault: the error image
                        // stays visible and the reading is replaced by dashes. Any other reading
                        // hides the error image. When the floor sensor is not selected neither
                        // branch runs, and the floor views stay hidden from the step above.
                        if((Activity_Fragments.Boolean_SelFlor==true)&&(Int_Temp==-127)){
                            Sensor_error.setVisibility(View.VISIBLE);
                            TextView_FlorTemp.setVisibility(View.VISIBLE);
                            String StringTemp="--"+Activity_Fragments.Resources_.getString(R.string.ApplicationDegree);
                            TextView_FlorTemp.setText(StringTemp);
                        } else {
                            if ((Activity_Fragments.Boolean_SelFlor == true) && (Int_Temp != -127)) {
                                Sensor_error.setVisibility(View.INVISIBLE);
                                TextView_FlorTemp.setVisibility(View.VISIBLE);
                            }
                        }
                        // GetSelfTraining is read as a bit mask: bit 0 (value 1) selects air, bit
                        // 1 (value 2) floor and bit 2 (value 4) Hat. For example, 6 = 0b110 sets
                        // floor and Hat and clears air.
                        if((Activity_Fragments.ArrayList_Devices.get(Activity_Fragments.Int_Device).GetSelfTraining()&0b00000100)==0b00000100){
                            Activity_Fragments.Boolean_SelHat=true;
                        }else{
                            Activity_Fragments.Boolean_SelHat=false;
                        }
                        if((Activity_Fragments.ArrayList_Devices.get(Activity_Fragments.Int_Device).GetSelfTraining()&0b00000001)==0b00000001){
                            Activity_Fragments.Boolean_SelAir=true;
                        }else{
                            Activity_Fragments.Boolean_SelAir=false;
                        }
                        if((Activity_Fragments.ArrayList_Devices.get(Activity_Fragments.Int_Device).GetSelfTraining()&0b00000010)==0b00000010){
                            Activity_Fragments.Boolean_SelFlor=true;
                        }else{
                            Activity_Fragments.Boolean_SelFlor=false;
                        }
                        // The _temp copies are overwritten with the freshly read flags on every
                        // call, including each timed poll.
                        Activity_Fragments.Boolean_SelFlor_temp=Activity_Fragments.Boolean_SelFlor;
                        Activity_Fragments.Boolean_SelAir_temp=Activity_Fragments.Boolean_SelAir;
                        Activity_Fragments.Boolean_SelHat_temp =Activity_Fragments.Boolean_SelHat;
                    // ER holds the result of the last mode command: 0 shows the saved toast, a
                    // negative value shows the not-saved toast, and 5 or any other positive value
                    // shows nothing. Setting it back to 5 afterwards means each result is
                    // announced once. A toggle tap calls UpdateUI before it starts its background
                    // command, so that command's result is shown by a later UpdateUI, such as the
                    // next poll.
                    if(ER==0) {
                        Toast.makeText(Activity_Fragments.Activity_, R.string.ToastSettingsSave, Toast.LENGTH_SHORT).show();
                    }else{
                        if(ER<0) {
                            Toast.makeText(Activity_Fragments.Activity_, R.string.ToastSettingsNotSave, Toast.LENGTH_SHORT).show();
                        }
                    }
        // Код ошибки в 5
        ER=5;
    }
    /** Fragments.CenterMode_Fragments
     * Функция для старта фрагмента */
    @Override
    public void Fragment(){
        // Код ошибки в 5
        ER=5;
        // Фрагмент из файла xml
        CreateFragment(R.layout.fragment_menu_center_mode_change, Activity_Fragments.Activity_, Activity_Fragments.LayoutFragment_Menu_Center_Mode_Change);
        // Надпись о состоянии
        TextView_Change_State = ((TextView) Activity_Fragments.LayoutFragment_Menu_Center_Mode_Change.findViewById(R.id.TextView_Change_State));
        TextView_Change_State.setTypeface(android.graphics.Typeface.createFromAsset(Activity_Fragments.Context_.getAssets(), "HelveticaNeueCyr-Light.otf"));
        // Установка начальной строки состояния
        TextView_Change_State.setText(Activity_Fragments.Resources_.getText(R.string.ChangeOff));
        // Текст температуры Air
        TextView_AirTemp=(TextView)Activity_Fragments.LayoutFragment_Menu_Center_Mode_Change.findViewById(R.id.TextView_AirTemp);
        TextView_AirTemp.setTypeface(android.graphics.Typeface.createFromAsset(Activity_Fragments.Context_.getAssets(), "HelveticaNeueCyr-Light.otf"));
        // Текст температуры Flor
        TextView_FlorTemp=(TextView)Activity_Fragments.LayoutFragment_Menu_Center_Mode_Change.findViewById(R.id.TextView_FlorTemp);
        TextView_FlorTemp.setTypeface(android.graphics.Typeface.createFromAsset(Activity_Fragments.Context_.getAssets(), "HelveticaNeueCyr-Light.otf"));
        // Сенсор Еррор Свечение
        Sensor_error=(ImageView)Activity_Fragments.LayoutFragment_Menu_Center_Mode_Change.findViewById(R.id.Sensor_error);
        Indicator_flor=(ImageView)Activity_Fragments.LayoutFragment_Menu_Center_Mode_Change.findViewById(R.id.Indicator_flor);
        Indicator_air=(ImageView)Activity_Fragments.LayoutFragment_Menu_Center_Mode_Change.findViewById(R.id.Indicator_air);
        // Домик
        Houses=(ImageView)Activity_Fragments.LayoutFragment_Menu_Center_Mode_Change.findViewById(R.id.House);
        // Активити для SeekBar-а
        Activity_Fragments.ViewCircleSeekBar_Change = (ViewCircleSeekBar)Activity_Fragments.LayoutFragment_Menu_Center_Mode_Change.findViewById(R.id.ViewCircleSeekBar_Change);
        // Until UpdateUI runs with a device, the dial shows fixed placeholders: progress 5,
        // temperature 18, no touch and no pointer.
        Activity_Fragments.ViewCircleSeekBar_Change.SetProgress(5);
        Activity_Fragments.ViewCircleSeekBar_Change.SetTemperature(18);
        Activity_Fragments.ViewCircleSeekBar_Change.Touch(false);
        Activity_Fragments.ViewCircleSeekBar_Change.Index(false);
        // Only the three Change toggles take user input; the three Select toggles are set from
        // device bits and are disabled further down.
        ToggleButton_Change_Programm=(ToggleButton)Activity_Fragments.LayoutFragment_Menu_Center_Mode_Change.findViewById(R.id.ToggleButton_Change_Programm);
        ToggleButton_Change_Constant=(ToggleButton)Activity_Fragments.LayoutFragment_Menu_Center_Mode_Change.findViewById(R.id.ToggleButton_Change_Constant);
        ToggleButton_Change_Holiday=(ToggleButton)Activity_Fragments.LayoutFragment_Menu_Center_Mode_Change.findViewById(R.id.ToggleButton_Change_Holiday);
        ToggleButton_Select_Air=(ToggleButton)Activity_Fragments.LayoutFragment_Menu_Center_Mode_Change.findViewById(R.id.ToggleButton_Select_Air);
        ToggleButton_Select_Flor=(ToggleButton)Activity_Fragments.LayoutFragment_Menu_Center_Mode_Change.findViewById(R.id.ToggleButton_Select_Flor);
        ToggleButton_Select_Hat=(ToggleButton)Activity_Fragments.LayoutFragment_Menu_Center_Mode_Change.findViewById(R.id.ToggleButton_Select_Hat);
        // Flags and toggles start cleared so that no mode looks active before UpdateUI has read
        // the device mode. Without a device at Int_Device they stay that way.
        Activity_Fragments.Boolean_Program=false;
        Activity_Fragments.Boolean_Holiday=false;
        Activity_Fragments.Boolean_Constant=false;
        ToggleButton_Change_Programm.setChecked(Activity_Fragments.Boolean_Program);
        ToggleButton_Change_Constant.setChecked(Activity_Fragments.Boolean_Constant);
        ToggleButton_Change_Holiday.setChecked(Activity_Fragments.Boolean_Holiday);
        // Первое обновление интерфейса
        if(Activity_Fragments.ArrayList_Devices.size()>Activity_Fragments.Int_Device)
            UpdateUI(Activity_Fragments.ArrayList_Devices.get(Activity_Fragments.Int_Device).GetMode());
        // Фоновая задача для чтения даты устройства
        final BackgroundComputings BackgroundComputings_= new BackgroundComputings(Activity_Fragments.Activity_);
        // Действие
        BackgroundComputings_.SetAction(new BackgroundComputings.Action() {
            // Вводные данные для задачи
            private boolean Boolean_TimeDiffers=false;
            // Int_ carries GetData()'s result from DoInBackground to DoInUI, where it both decides
            // whether the dialog opens and supplies the date shown in it.
            private int Int_=0;
            @Override
            public void DoInBackground() {
                // Only a positive GetData() result opens the time dialog. Zero or a negative
                // result, or no device at Int_Device, shows nothing.
                if(Activity_Fragments.ArrayList_Devices.size()>Activity_Fragments.Int_Device)
                Int_=Activity_Fragments.ArrayList_Devices.get(Activity_Fragments.Int_Device).GetData();
                if(Int_>0){
                    Boolean_TimeDiffers=true;
                }else{
                    Boolean_TimeDiffers=false;
                }
            }
            @Override
            public void DoInUI() {
                // Если был получен показать для установки времени
                if(Boolean_TimeDiffers){
                    // Создаем диалоговое окно
                    final Dialog Dialog_ = new Dialog(Activity_Fragments.Context_, R.style.Dialog);
                    // Подключаем layout для диалогового окна
                    Dialog_.setContentView(R.layout.interface_dialog_data);
                    // Укажем, что диалог нельзя отменить нажатием за пределами окна
                    Dialog_.setCanceledOnTouchOutside(false);
                    // Ссылки
                    TextView TextView_Dialog = (TextView) Dialog_.findViewById(R.id.TextView_Dialog);
                    // Int_ is taken as seconds. Multiplying by the long 1000l gives milliseconds,
                    // and doing it in long keeps values above about 2.1 million from overflowing
                    // int. For example, 60 becomes 60000 ms, one minute after the epoch, shown in
                    // the default time zone.
                    SimpleDateFormat SimpleDateFormat_ = new SimpleDateFormat("HH:mm, dd.MM.yyyy");
                    TextView_Dialog.setText(Activity_Fragments.Resources_.getString(R.string.ChangeDialogData1)+"\n("+
                            SimpleDateFormat_.format(Int_ * 1000l) +")\n"+
                            Activity_Fragments.Resources_.getString(R.string.ChangeDialogData2));
                    // Кнопка может быть не одна
                    Button Button_Dialog_Yes = (Button) Dialog_.findViewById(R.id.Button_Dialog_Yes);
                    // Yes runs writeCurrentData() on the device in a new background task and
                    // closes the dialog at once, without waiting for the write or checking its
                    // result.
                    Button_Dialog_Yes.setOnClickListener(new Button.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Фоновая задача для записи текущих данных
                            final BackgroundComputings BackgroundComputings_ = new BackgroundComputings(Activity_Fragments.Activity_);
                            // Действие
                            BackgroundComputings_.SetAction(new BackgroundComputings.Action() {
                                @Override
                                public void DoInBackground() {
                                    // Отправляем
                                    Activity_Fragments.ArrayList_Devices.get(Activity_Fragments.Int_Device).writeCurrentData();
                                }
                                @Override
                                public void DoInUI() {
                                }
                            });
                            // Запускаем
                            BackgroundComputings_.Start();
                            Dialog_.dismiss();
                        }
                    });
                    // Кнопка может быть не одна
                    Button Button_Dialog_No = (Button) Dialog_.findViewById(R.id.Button_Dialog_No);
                    Button_Dialog_No.setOnClickListener(new Button.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Просто закрываем окно
                            Dialog_.dismiss();
                        }
                    });
                    // Откроем наш диалог
                    Dialog_.show();
                }
            }
        });
        // The date check starts after the first UpdateUI, so its dialog opens over a screen that
        // is already filled. It runs once per Fragment() call.
        BackgroundComputings_.Start();
        // Selection flags are cleared first so that only bits present in GetSelfTraining turn them
        // on. With no device at Int_Device, all three stay false.
        Activity_Fragments.Boolean_SelHat=false;
        Activity_Fragments.Boolean_SelAir=false;
        Activity_Fragments.Boolean_SelFlor=false;
        // Выключим эти кнопки
        ToggleButton_Select_Air.setEnabled(false);
        ToggleButton_Select_Flor.setEnabled(false);
        ToggleButton_Select_Hat.setEnabled(false);
        // This uses the same bit layout as UpdateUI (1 air, 2 floor, 4 Hat) and reads the mask
        // once per bit. These branches only check toggles; only the floor branch below unchecks
        // any.
        if(Activity_Fragments.ArrayList_Devices.size()>Activity_Fragments.Int_Device) {
            if ((Activity_Fragments.ArrayList_Devices.get(Activity_Fragments.Int_Device).GetSelfTraining() & 0b00000100) == 0b00000100) {
                ToggleButton_Select_Hat.setChecked(true);
                Activity_Fragments.Boolean_SelHat = true;
            }
            if ((Activity_Fragments.ArrayList_Devices.get(Activity_Fragments.Int_Device).GetSelfTraining() & 0b00000001) == 0b00000001) {
                ToggleButton_Select_Air.setChecked(true);
                Activity_Fragments.Boolean_SelAir = true;
            }
            // The floor bit also decides the floor text and indicator visibility here, ahead of
            // the first poll. For example, a mask of 1 checks Air and hides the floor text, the
            // indicator and the sensor error image.
            if ((Activity_Fragments.ArrayList_Devices.get(Activity_Fragments.Int_Device).GetSelfTraining() & 0b00000010) == 0b00000010) {
                ToggleButton_Select_Flor.setChecked(true);
                Activity_Fragments.Boolean_SelFlor = true;
                TextView_FlorTemp.setVisibility(View.VISIBLE);
                Indicator_flor.setVisibility(View.VISIBLE);
            } else {
                // Without the flor bit, the hat toggle is unchecked and Boolean_SelHat is cleared
                // even when its bit was set above.
                ToggleButton_Select_Flor.setChecked(false);
                ToggleButton_Select_Hat.setChecked(false);
                Activity_Fragments.Boolean_SelHat = false;
                Sensor_error.setVisibility(View.INVISIBLE);
                TextView_FlorTemp.setVisibility(View.INVISIBLE);
                Indicator_flor.setVisibility(View.INVISIBLE);
            }
        }
        ToggleButton_Change_Programm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap flips this mode's flag and clears the other two, so at most one mode is
                // on. The screen is redrawn at once for the new mode, before the device command
                // runs in the background.
                Activity_Fragments.Boolean_Program = !Activity_Fragments.Boolean_Program;
                Activity_Fragments.Boolean_Constant = false;
                Activity_Fragments.Boolean_Holiday = false;
                ToggleButton_Change_Constant.setChecked(Activity_Fragments.Boolean_Constant);
                ToggleButton_Change_Holiday.setChecked(Activity_Fragments.Boolean_Holiday);
                // With Constant and Holiday just cleared, this test is true exactly when the tap
                // turned Program off, which sends the device to Off.
                if ((Activity_Fragments.Boolean_Program == false) && (Activity_Fragments.Boolean_Constant == false) && (Activity_Fragments.Boolean_Holiday == false)) {
                    // EnableOff's return value goes into ER only when Int_Device is in range.
                    // Otherwise ER stays at the 5 that UpdateUI has just set, so no toast follows.
                    UpdateUI(Termostat.Int_ModeOff);
                    BackgroundComputings BackgroundComputings_=new BackgroundComputings(Activity_Fragments.Activity_);
                    BackgroundComputings_.SetAction(new BackgroundComputings.Action() {
                        @Override
                        public void DoInBackground() {
                            // Включаем отправкой значения
                            if(Activity_Fragments.ArrayList_Devices.size()>Activity_Fragments.Int_Device){
                                ER=Activity_Fragments.ArrayList_Devices.get(Activity_Fragments.Int_Device).EnableOff();
                            }
                        }
                        @Override
                        public void DoInUI() {
                        }
                    });
                    BackgroundComputings_.Start();
                } else {
                    // Program is redrawn with the device's stored program table before
                    // EnableProgram has reached the device.
                    UpdateUI(Termostat.Int_ModeProgramm);

                    BackgroundComputings BackgroundComputings_=new BackgroundComputings(Activity_Fragments.Activity_);
                    BackgroundComputings_.SetAction(new BackgroundComputings.Action() {
                        @Override
                        public void DoInBackground() {
                            // Включаем отправкой значения
                            if(Activity_Fragments.ArrayList_Devices.size()>Activity_Fragments.Int_Device){
                                ER=Activity_Fragments.ArrayList_Devices.get(Activity_Fragments.Int_Device).EnableProgram();
                            }
                        }
                        @Override
                        public void DoInUI() {
                        }
                    });
                    BackgroundComputings_.Start();
                }
                // All three mode toggles are locked after any mode tap and unlocked by the timer
                // below, so taps are accepted about once per second.
                ToggleButton_Change_Programm.setEnabled(false);
                ToggleButton_Change_Constant.setEnabled(false);
                ToggleButton_Change_Holiday.setEnabled(false);
                // Each tap stores a new 1-second timer in Activity_Fragments.CountDownTimerBut_,
                // and the 500 ms ticks only log. onFinish enables the toggles without looking at
                // read mode, and the next UpdateUI disables them again if the device is in read
                // mode.
                Activity_Fragments.CountDownTimerBut_= new CountDownTimer(1000, 500) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        Log.d("Timer", "Prog-GO");
                    }

                    @Override
                    public void onFinish() {
                        Log.d("Timer", "Start Task");
                        ToggleButton_Change_Programm.setEnabled(true);
                        ToggleButton_Change_Constant.setEnabled(true);
                        ToggleButton_Change_Holiday.setEnabled(true);
                    }
                }.start();
            }
        });
            // This follows the same pattern as the Program toggle: flip this flag, clear the
            // others, redraw, send EnableConstant or EnableOff in the background, then lock the
            // toggles for one second.
            ToggleButton_Change_Constant.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Activity_Fragments.Boolean_Constant = !Activity_Fragments.Boolean_Constant;
                    Activity_Fragments.Boolean_Program = false;
                    Activity_Fragments.Boolean_Holiday = false;
                    ToggleButton_Change_Programm.setChecked(Activity_Fragments.Boolean_Program);
                    ToggleButton_Change_Holiday.setChecked(Activity_Fragments.Boolean_Holiday);
                    if ((Activity_Fragments.Boolean_Program == false) && (Activity_Fragments.Boolean_Constant == false) && (Activity_Fragments.Boolean_Holiday == false)) {
                        UpdateUI(Termostat.Int_ModeOff);
                        BackgroundComputings BackgroundComputings_ = new BackgroundComputings(Activity_Fragments.Activity_);
                        BackgroundComputings_.SetAction(new BackgroundComputings.Action() {
                            @Override
                            public void DoInBackground() {
                                // Включаем отправкой значения
                                if(Activity_Fragments.ArrayList_Devices.size()>Activity_Fragments.Int_Device) {
                                    ER = Activity_Fragments.ArrayList_Devices.get(Activity_Fragments.Int_Device).EnableOff();
                                }
                            }

                            @Override
                            public void DoInUI() {
                            }
                        });
                        BackgroundComputings_.Start();
                    } else {
                        // The dial takes the stored constant setpoint and the 12..45 range from
                        // UpdateUI before EnableConstant has run on the device.
                        UpdateUI(Termostat.Int_ModeConstant);

                        BackgroundComputings BackgroundComputings_ = new BackgroundComputings(Activity_Fragments.Activity_);
                        BackgroundComputings_.SetAction(new BackgroundComputings.Action() {
                            @Override
                            public void DoInBackground() {
                                // Включаем отправкой значения
                                if(Activity_Fragments.ArrayList_Devices.size()>Activity_Fragments.Int_Device) {
                                    ER = Activity_Fragments.ArrayList_Devices.get(Activity_Fragments.Int_Device).EnableConstant();
                                }
                            }

                            @Override
                            public void DoInUI() {
                            }
                        });
                        BackgroundComputings_.Start();
                    }
                    ToggleButton_Change_Programm.setEnabled(false);
                    ToggleButton_Change_Constant.setEnabled(false);
                    ToggleButton_Change_Holiday.setEnabled(false);
                    Activity_Fragments.CountDownTimerBut_ = new CountDownTimer(1000, 500) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            Log.d("Timer", "Const-GO");
                        }

                        @Override
                        public void onFinish() {
                            Log.d("Timer", "Start Task");
                            ToggleButton_Change_Programm.setEnabled(true);
                            ToggleButton_Change_Constant.setEnabled(true);
                            ToggleButton_Change_Holiday.setEnabled(true);
                        }
                    }.start();
                }
            });
                // The same pattern again, for Holiday with EnableHoliday; turning Holiday off
                // sends EnableOff.
                ToggleButton_Change_Holiday.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Activity_Fragments.Boolean_Holiday = !Activity_Fragments.Boolean_Holiday;
                        Activity_Fragments.Boolean_Program = false;
                        Activity_Fragments.Boolean_Constant = false;
                        ToggleButton_Change_Programm.setChecked(Activity_Fragments.Boolean_Program);
                        ToggleButton_Change_Constant.setChecked(Activity_Fragments.Boolean_Constant);
                        if ((Activity_Fragments.Boolean_Program == false) && (Activity_Fragments.Boolean_Constant == false) && (Activity_Fragments.Boolean_Holiday == false)) {
                            UpdateUI(Termostat.Int_ModeOff);

                            final BackgroundComputings BackgroundComputings_=new BackgroundComputings(Activity_Fragments.Activity_);
                            BackgroundComputings_.SetAction(new BackgroundComputings.Action() {
                                @Override
                                public void DoInBackground() {
                                    // Включаем отправкой значения
                                    if(Activity_Fragments.ArrayList_Devices.size()>Activity_Fragments.Int_Device) {
                                        ER = Activity_Fragments.ArrayList_Devices.get(Activity_Fragments.Int_Device).EnableOff();
                                    }
                                }

                                @Override
                                public void DoInUI() {
                                }
                            });
                            BackgroundComputings_.Start();
                        } else {
                            // Holiday narrows the dial to 5..12 at once. ER receives
                            // EnableHoliday's result later, and the next UpdateUI reports it.
                            UpdateUI(Termostat.Int_ModeHoliday);

                            BackgroundComputings BackgroundComputings_=new BackgroundComputings(Activity_Fragments.Activity_);
                            BackgroundComputings_.SetAction(new BackgroundComputings.Action() {
                                @Override
                                public void DoInBackground() {
                                    // Включаем отправкой значения
                                    if(Activity_Fragments.ArrayList_Devices.size()>Activity_Fragments.Int_Device) {
                                        ER = Activity_Fragments.ArrayList_Devices.get(Activity_Fragments.Int_Device).EnableHoliday();
                                    }
                                }

                                @Override
                                public void DoInUI() {
                                }
                            });
                            BackgroundComputings_.Start();
                        }
                        ToggleButton_Change_Programm.setEnabled(false);
                        ToggleButton_Change_Constant.setEnabled(false);
                        ToggleButton_Change_Holiday.setEnabled(false);
                        Activity_Fragments.CountDownTimerBut_ = new CountDownTimer(1000, 500) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                Log.d("Timer", "Hol-GO");
                            }

                            @Override
                            public void onFinish() {
                                Log.d("Timer", "Start Task");
                                ToggleButton_Change_Programm.setEnabled(true);
                                ToggleButton_Change_Constant.setEnabled(true);
                                ToggleButton_Change_Holiday.setEnabled(true);
                            }
                        }.start();
                    }
                });

        // The poll counts down 6 seconds, logging each 1-second tick, and does its work in
        // onFinish. The timer is stored in Activity_Fragments.CountDownTimer_.
        Activity_Fragments.CountDownTimer_= new CountDownTimer(6000, 1000) {
           @Override
          public void onTick(long millisUntilFinished) {
            Log.d("Timer", "GO-GO-GO");
           }

            @Override
            public void onFinish() {
                Log.d("Timer", "Start Task");
                final BackgroundComputings BackgroundComputings_ = new BackgroundComputings(Activity_Fragments.Activity_);
                BackgroundComputings_.SetAction(new BackgroundComputings.Action() {
                    // Вводные данные для задачи
                    // Код ошибки
                    private int Int_A=0;
                    // Int_A belongs to this action, which is created anew for every poll, so it
                    // starts at 0 and stays 0 when neither layout is visible.
                    @Override
                    public void DoInBackground() {
                        // While the change layout is shown, UpdateDevice(true) refreshes the
                        // device. Any negative result closes and reopens the connection before the
                        // UI step.
                        if(Activity_Fragments.LayoutFragment_Menu_Center_Mode_Change.getVisibility()==View.VISIBLE&&Activity_Fragments.ArrayList_Devices.size()>Activity_Fragments.Int_Device) {
                            // Обновление устройства
                            Int_A = Activity_Fragments.ArrayList_Devices.get(Activity_Fragments.Int_Device).UpdateDevice(true);
                            Log.d("MCS_350", "UpdateDevice from Center_Mode_Change");
                            if (Int_A < 0)  {
                                // Переподключение
                                Activity_Fragments.ArrayList_Devices.get(Activity_Fragments.Int_Device).Disconnect();
                                Activity_Fragments.ArrayList_Devices.get(Activity_Fragments.Int_Device).Connect();
                            }
                        }
                        // While the error layout is shown, CheckStatus() overwrites
                        // UpdateDevice()'s result. So only the status check decides whether to
                        // reconnect and what value DoInUI sees.
                        if(Activity_Fragments.LayoutFragment_Menu_Center_Mode_Error.getVisibility()==View.VISIBLE&&Activity_Fragments.ArrayList_Devices.size()>Activity_Fragments.Int_Device) {
                            Log.d("MCS_350", "UpdateDevice from Center_Mode_Error");
                            if(Activity_Fragments.ArrayList_Devices.size()>Activity_Fragments.Int_Device) {
                                Int_A=Activity_Fragments.ArrayList_Devices.get(Activity_Fragments.Int_Device).UpdateDevice();
                                // Проверить состояние режим
                                Int_A = Activity_Fragments.ArrayList_Devices.get(Activity_Fragments.Int_Device).CheckStatus();
                                if (Int_A<0){
                                    // переподключение
                                    Activity_Fragments.ArrayList_Devices.get(Activity_Fragments.Int_Device).Disconnect();
                                    Activity_Fragments.ArrayList_Devices.get(Activity_Fragments.Int_Device).Connect();
                                }
                            }
                        }
                    }
                    @Override
                    public void DoInUI() {
                        // With no device at Int_Device only the timer restarts.
                        if(Activity_Fragments.ArrayList_Devices.size()>Activity_Fragments.Int_Device) {
                        // Обовление интерфейса
                        UpdateUI(Activity_Fragments.ArrayList_Devices.get(Activity_Fragments.Int_Device).GetMode());
                         // UpdateUI has already run once with the device mode, consuming ER. A
                         // result of exactly -1 then switches to the error view, but only while
                         // the change layout is shown. Any other value, including other negatives
                         // such as -2, redraws with the device mode a second time, which shows no
                         // toast because ER is already 5.
                         if (Int_A == -1) {
                             if(Activity_Fragments.LayoutFragment_Menu_Center_Mode_Change.getVisibility()==View.VISIBLE) {
                                 // Выставим режим
                                 UpdateUI(Termostat.Int_ModeError);
                             }
                         }else{
                             UpdateUI(Activity_Fragments.ArrayList_Devices.get(Activity_Fragments.Int_Device).GetMode());
                         }
                        }
                        // start() comes after the UI work, so the next 6-second countdown begins
                        // only once this poll has been drawn, and polls do not overlap.
                        start();
                   }
                });
                BackgroundComputings_.Start();
                Log.d("Timer=","Task complite");
            }
        }.start();
    }
}
