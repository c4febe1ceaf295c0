package com.TELBELIA.MCS_350;

/**
 * Ресурсы программы
 */
public final class R {
    public static final class anim {
        public static final int close=0x7f040000;
 
        public static final int close_back=0x7f040001;
 
        public static final int open=0x7f040002;
 
        public static final int open_back=0x7f040003;
 
        public static final int progressbar=0x7f040004;
    }
    public static final class array {
        public static final int AboutMounths=0x7f090000;
 
        public static final int Rooms=0x7f090001;
    }
    public static final class attr {
    }
    public static final class color {
        public static final int Cream=0x7f060000;
 
        public static final int Gray=0x7f060001;
 
        public static final int GrayDark=0x7f060003;
 
        public static final int GrayLight=0x7f060004;
 
        public static final int GrayforTemp=0x7f060002;
 
        public static final int Orange=0x7f060005;
 
        public static final int Translucent=0x7f060006;
 
        public static final int White=0x7f060007;
    }
    public static final class dimen {
        public static final int ActuatorSeekBar=0x7f07000e;
 
        public static final int CircleSeekBar=0x7f07000d;
 
        public static final int CircleSeekBarError=0x7f07000c;
 
        public static final int DialogItem=0x7f070006;
 
        public static final int DialogWidth=0x7f070005;
 
        public static final int ErrorMode=0x7f07000b;
 
        public static final int Menu=0x7f070000;
 
        public static final int MenuItem=0x7f07000a;
 
        public static final int Offset=0x7f070001;
 
        public static final int Text=0x7f070002;
 
        public static final int TextSmall=0x7f070003;
 
        public static final int TitleBar=0x7f070004;
 
        public static final int ToggleButton=0x7f070007;
 
        public static final int ToggleButtonSel=0x7f070008;
 
        public static final int ToggleButtonWidth=0x7f070009;
    }
    public static final class drawable {
        public static final int arrow=0x7f020000;
 
        public static final int arrow_pressed=0x7f020001;
 
        public static final int attention_small=0x7f020002;
 
        public static final int back=0x7f020003;
 
        public static final int back_pressed=0x7f020004;
 
        public static final int blank=0x7f020005;
 
        public static final int bottom_indicators_grey1=0x7f020006;
 
        public static final int bottom_indicators_grey2=0x7f020007;
 
        public static final int bottom_indicators_grey3=0x7f020008;
 
        public static final int bottom_indicators_orange1=0x7f020009;
 
        public static final int bottom_indicators_orange2=0x7f02000a;
 
        public static final int bottom_indicators_orange3=0x7f02000b;
 
        public static final int button_big_grey=0x7f02000c;
 
        public static final int button_big_orange=0x7f02000d;
 
        public static final int button_down=0x7f02000e;
 
        public static final int button_time1=0x7f02000f;
 
        public static final int button_time2=0x7f020010;
 
        public static final int button_up=0x7f020011;
 
        public static final int checkbox=0x7f020012;
 
        public static final int checkbox_point=0x7f020013;
 
        public static final int checkbox_pressed=0x7f020014;
 
        public static final int circle_statistics=0x7f020015;
 
        public static final int circleseekbar_background=0x7f020016;
 
        public static final int circleseekbar_line=0x7f020017;
 
        public static final int circleseekbar_shadow=0x7f020018;
 
        public static final int dialog=0x7f020019;
 
        public static final int dialog_background=0x7f02001a;
 
        public static final int dialog_left=0x7f02001b;
 
        public static final int dialog_left_pressed=0x7f02001c;
 
        public static final int dialog_pressed=0x7f02001d;
 
        public static final int dialog_right=0x7f02001e;
 
        public static final int dialog_right_pressed=0x7f02001f;
 
        public static final int edit=0x7f020020;
 
        public static final int edit_string=0x7f020021;
 
        public static final int houses1=0x7f020022;
 
        public static final int houses2=0x7f020023;
 
        public static final int houses3=0x7f020024;
 
        public static final int houses4=0x7f020025;
 
        public static final int icon=0x7f020026;
 
        public static final int image_about=0x7f020027;
 
        public static final int indicators_air=0x7f020028;
 
        public static final int indicators_flor=0x7f020029;
 
        public static final int local=0x7f02002a;
 
        public static final int local_pressed=0x7f02002b;
 
        public static final int logo=0x7f02002c;
 
        public static final int menu_rename=0x7f02002d;
 
        public static final int menu_rename_pressed=0x7f02002e;
 
        public static final int mode_constant=0x7f02002f;
 
        public static final int mode_constant_pressed=0x7f020030;
 
        public static final int mode_error=0x7f020031;
 
        public static final int mode_holiday=0x7f020032;
 
        public static final int mode_holiday_pressed=0x7f020033;
 
        public static final int mode_programm=0x7f020034;
 
        public static final int mode_programm_pressed=0x7f020035;
 
        public static final int progress=0x7f020036;
 
        public static final int refresh=0x7f020037;
 
        public static final int refresh_pressed=0x7f020038;
 
        public static final int save=0x7f020039;
 
        public static final int save_pressed=0x7f02003a;
 
        public static final int settings=0x7f02003b;
 
        public static final int settings_pressed=0x7f02003c;
 
        public static final int test_seek_back=0x7f02003d;
 
        public static final int test_seek_prog=0x7f02003e;
 
        public static final int test_seek_slider=0x7f02003f;
 
        public static final int warning=0x7f020040;
 
        public static final int warning_pressed=0x7f020041;
    }
    public static final class id {
        public static final int AUBE10K=0x7f0b00a7;
 
        public static final int ButtonDownHour=0x7f0b00b2;
 
        public static final int ButtonUpHour=0x7f0b00ad;
 
        public static final int Button_About_Problem=0x7f0b0014;
 
        public static final int Button_About_Shop=0x7f0b0013;
 
        public static final int Button_Dialog_Commit=0x7f0b0091;
 
        public static final int Button_Dialog_No=0x7f0b0094;
 
        public static final int Button_Dialog_Rename=0x7f0b00a4;
 
        public static final int Button_Dialog_Yes=0x7f0b0093;
 
        public static final int Button_Hours_Dialog=0x7f0b0027;
 
        public static final int Button_Internet_Connect=0x7f0b0036;
 
        public static final int Button_Local_Refresh=0x7f0b0038;
 
        public static final int Button_MenuLeft_About=0x7f0b008c;
 
        public static final int Button_MenuLeft_Demo=0x7f0b008a;
 
        public static final int Button_MenuLeft_Local=0x7f0b0089;
 
        public static final int Button_MenuLeft_Symbols=0x7f0b008b;
 
        public static final int Button_Mode_Settings=0x7f0b0040;
 
        public static final int Button_Room_Remember=0x7f0b005e;
 
        public static final int Button_Save_Power=0x7f0b0059;
 
        public static final int Button_Select=0x7f0b0086;
 
        public static final int Button_Settings_Back=0x7f0b006a;
 
        public static final int Button_Settings_Save=0x7f0b006c;
 
        public static final int Button_WiFi_Connect=0x7f0b0088;
 
        public static final int CounterResset=0x7f0b005b;
 
        public static final int DEVI15K=0x7f0b00a9;
 
        public static final int EBERLE33K=0x7f0b00aa;
 
        public static final int ENSTO47K=0x7f0b00ab;
 
        public static final int EditText_Dialog_Rename=0x7f0b00a3;
 
        public static final int EditText_Internet_Port=0x7f0b0035;
 
        public static final int EditText_Internet_Server=0x7f0b0034;
 
        public static final int EditText_Room_Name=0x7f0b005d;
 
        public static final int EditText_WiFi_Name=0x7f0b0085;
 
        public static final int EditText_WiFi_Password=0x7f0b0087;
 
        public static final int HelpString1=0x7f0b007a;
 
        public static final int HelpString10=0x7f0b0083;
 
        public static final int HelpString11=0x7f0b0084;
 
        public static final int HelpString2=0x7f0b007b;
 
        public static final int HelpString3=0x7f0b007c;
 
        public static final int HelpString4=0x7f0b007d;
 
        public static final int HelpString5=0x7f0b007e;
 
        public static final int HelpString6=0x7f0b007f;
 
        public static final int HelpString7=0x7f0b0080;
 
        public static final int HelpString8=0x7f0b0081;
 
        public static final int HelpString9=0x7f0b0082;
 
        public static final int Hour=0x7f0b00af;
 
        public static final int House=0x7f0b004a;
 
        public static final int House1=0x7f0b0028;
 
        public static final int House2=0x7f0b002b;
 
        public static final int House3=0x7f0b002e;
 
        public static final int House4=0x7f0b0031;
 
        public static final int ImageView_Error=0x7f0b0051;
 
        public static final int Indicator_air=0x7f0b0047;
 
        public static final int Indicator_flor=0x7f0b0046;
 
        public static final int LayoutFragment_Logo=0x7f0b0000;
 
        public static final int LayoutFragment_Menu=0x7f0b0001;
 
        public static final int LayoutFragment_Menu_Center_About=0x7f0b0003;
 
        public static final int LayoutFragment_Menu_Center_Days=0x7f0b0005;
 
        public static final int LayoutFragment_Menu_Center_Device=0x7f0b0007;
 
        public static final int LayoutFragment_Menu_Center_Hours=0x7f0b0009;
 
        public static final int LayoutFragment_Menu_Center_Internet=0x7f0b000a;
 
        public static final int LayoutFragment_Menu_Center_Local=0x7f0b000b;
 
        public static final int LayoutFragment_Menu_Center_Local_NotFound=0x7f0b0039;
 
        public static final int LayoutFragment_Menu_Center_Local_Rooms=0x7f0b003a;
 
        public static final int LayoutFragment_Menu_Center_Local_Search=0x7f0b003b;
 
        public static final int LayoutFragment_Menu_Center_Mode=0x7f0b000c;
 
        public static final int LayoutFragment_Menu_Center_Mode_Change=0x7f0b0041;
 
        public static final int LayoutFragment_Menu_Center_Mode_Error=0x7f0b0042;
 
        public static final int LayoutFragment_Menu_Center_Power=0x7f0b0008;
 
        public static final int LayoutFragment_Menu_Center_Room=0x7f0b000d;
 
        public static final int LayoutFragment_Menu_Center_Sensor=0x7f0b0006;
 
        public static final int LayoutFragment_Menu_Center_Sensor_Settings=0x7f0b000f;
 
        public static final int LayoutFragment_Menu_Center_Settings=0x7f0b000e;
 
        public static final int LayoutFragment_Menu_Center_Statistic=0x7f0b0011;
 
        public static final int LayoutFragment_Menu_Center_Symbols=0x7f0b0004;
 
        public static final int LayoutFragment_Menu_Center_WiFi=0x7f0b0010;
 
        public static final int Layout_id=0x7f0b005c;
 
        public static final int LinearLayout1=0x7f0b0056;
 
        public static final int LinearLayout_Rooms=0x7f0b003d;
 
        public static final int LinearLayout_SSID=0x7f0b00a5;
 
        public static final int Liner_id2=0x7f0b0053;
 
        public static final int LoadPower=0x7f0b0057;
 
        public static final int Minuts=0x7f0b00b0;
 
        public static final int PCon=0x7f0b005a;
 
        public static final int Pci=0x7f0b0058;
 
        public static final int RelativeLayout_Dialog_FragmentFrom=0x7f0b008f;
 
        public static final int RelativeLayout_Dialog_FragmentIn=0x7f0b0090;
 
        public static final int SensSelAir=0x7f0b0065;
 
        public static final int SensSelFlor=0x7f0b0066;
 
        public static final int SensSelSelf=0x7f0b0067;
 
        public static final int Sensor_error=0x7f0b0045;
 
        public static final int TEPLOLUXE6_8K=0x7f0b00a6;
 
        public static final int TempSelSelf=0x7f0b0068;
 
        public static final int Text1=0x7f0b001c;
 
        public static final int Text2=0x7f0b001e;
 
        public static final int Text3=0x7f0b0020;
 
        public static final int Text4=0x7f0b0022;
 
        public static final int Text5=0x7f0b0024;
 
        public static final int TextPower=0x7f0b0077;
 
        public static final int TextViewItem=0x7f0b00b3;
 
        public static final int TextView_=0x7f0b0052;
 
        public static final int TextView_About_Date=0x7f0b0012;
 
        public static final int TextView_AirTemp=0x7f0b0048;
 
        public static final int TextView_Change_State=0x7f0b0044;
 
        public static final int TextView_Device_IP=0x7f0b0021;
 
        public static final int TextView_Device_MAC=0x7f0b0023;
 
        public static final int TextView_Device_Power=0x7f0b0025;
 
        public static final int TextView_Device_Program=0x7f0b001f;
 
        public static final int TextView_Device_Type=0x7f0b001d;
 
        public static final int TextView_Dialog=0x7f0b0092;
 
        public static final int TextView_FlorTemp=0x7f0b0049;
 
        public static final int TextView_Hours_Title=0x7f0b0026;
 
        public static final int TextView_Local_Title=0x7f0b0037;
 
        public static final int TextView_M=0x7f0b006b;
 
        public static final int TextView_Mode_Title=0x7f0b003f;
 
        public static final int TextView_NotFound_Text=0x7f0b003c;
 
        public static final int TextView_serch=0x7f0b003e;
 
        public static final int TimeHouse1=0x7f0b0029;
 
        public static final int TimeHouse2=0x7f0b002c;
 
        public static final int TimeHouse3=0x7f0b002f;
 
        public static final int TimeHouse4=0x7f0b0032;
 
        public static final int ToggleButton_Change_Constant=0x7f0b004f;
 
        public static final int ToggleButton_Change_Holiday=0x7f0b0050;
 
        public static final int ToggleButton_Change_Programm=0x7f0b004e;
 
        public static final int ToggleButton_Dialog_From=0x7f0b008e;
 
        public static final int ToggleButton_Dialog_In=0x7f0b008d;
 
        public static final int ToggleButton_Select_Air=0x7f0b004d;
 
        public static final int ToggleButton_Select_Flor=0x7f0b004b;
 
        public static final int ToggleButton_Select_Hat=0x7f0b004c;
 
        public static final int ViewButton_Days_Friday=0x7f0b0019;
 
        public static final int ViewButton_Days_Monday=0x7f0b0015;
 
        public static final int ViewButton_Days_Saturday=0x7f0b001a;
 
        public static final int ViewButton_Days_Sunday=0x7f0b001b;
 
        public static final int ViewButton_Days_Thursday=0x7f0b0018;
 
        public static final int ViewButton_Days_Tuesday=0x7f0b0016;
 
        public static final int ViewButton_Days_Wednesday=0x7f0b0017;
 
        public static final int ViewButton_Sensor_Settings=0x7f0b006f;
 
        public static final int ViewButton_Settings_Days=0x7f0b006e;
 
        public static final int ViewButton_Settings_Device=0x7f0b0075;
 
        public static final int ViewButton_Settings_Internet=0x7f0b0072;
 
        public static final int ViewButton_Settings_Power=0x7f0b0073;
 
        public static final int ViewButton_Settings_Room=0x7f0b006d;
 
        public static final int ViewButton_Settings_Sensor=0x7f0b0070;
 
        public static final int ViewButton_Settings_Statistic=0x7f0b0074;
 
        public static final int ViewButton_Settings_WiFi=0x7f0b0071;
 
        public static final int ViewCircleSeekBar_Change=0x7f0b0043;
 
        public static final int ViewRadioButton_Aube=0x7f0b0060;
 
        public static final int ViewRadioButton_Devi=0x7f0b0062;
 
        public static final int ViewRadioButton_Dialog_From_Friday=0x7f0b0099;
 
        public static final int ViewRadioButton_Dialog_From_Monday=0x7f0b0095;
 
        public static final int ViewRadioButton_Dialog_From_Saturday=0x7f0b009a;
 
        public static final int ViewRadioButton_Dialog_From_Sunday=0x7f0b009b;
 
        public static final int ViewRadioButton_Dialog_From_Thursday=0x7f0b0098;
 
        public static final int ViewRadioButton_Dialog_From_Tuesday=0x7f0b0096;
 
        public static final int ViewRadioButton_Dialog_From_Wednesday=0x7f0b0097;
 
        public static final int ViewRadioButton_Dialog_In_Friday=0x7f0b00a0;
 
        public static final int ViewRadioButton_Dialog_In_Monday=0x7f0b009c;
 
        public static final int ViewRadioButton_Dialog_In_Saturday=0x7f0b00a1;
 
        public static final int ViewRadioButton_Dialog_In_Sunday=0x7f0b00a2;
 
        public static final int ViewRadioButton_Dialog_In_Thursday=0x7f0b009f;
 
        public static final int ViewRadioButton_Dialog_In_Tuesday=0x7f0b009d;
 
        public static final int ViewRadioButton_Dialog_In_Wednesday=0x7f0b009e;
 
        public static final int ViewRadioButton_Eberle=0x7f0b0063;
 
        public static final int ViewRadioButton_Ensto=0x7f0b0064;
 
        public static final int ViewRadioButton_Teplolux=0x7f0b005f;
 
        public static final int ViewRadioButton_Warmup=0x7f0b0061;
 
        public static final int ViewSeekBar_Hous_1=0x7f0b002a;
 
        public static final int ViewSeekBar_Hous_2=0x7f0b002d;
 
        public static final int ViewSeekBar_Hous_3=0x7f0b0030;
 
        public static final int ViewSeekBar_Hous_4=0x7f0b0033;
 
        public static final int ViewSeekBar_Sensor_Setings=0x7f0b0069;
 
        public static final int ViewSlidingMenu_Menu=0x7f0b0002;
 
        public static final int WARMUP12K=0x7f0b00a8;
 
        public static final int imageView1=0x7f0b0076;
 
        public static final int linearLayout1=0x7f0b0054;
 
        public static final int linearLayout2=0x7f0b0055;
 
        public static final int tableRow1=0x7f0b00ac;
 
        public static final int tableRow2=0x7f0b00ae;
 
        public static final int tableRow3=0x7f0b00b1;
 
        public static final int textView1=0x7f0b0079;
 
        public static final int textView2=0x7f0b0078;
    }
    public static final class layout {
        public static final int activity_fragments=0x7f030000;
 
        public static final int fragment_logo=0x7f030001;
 
        public static final int fragment_menu=0x7f030002;
 
        public static final int fragment_menu_center=0x7f030003;
 
        public static final int fragment_menu_center_about=0x7f030004;
 
        public static final int fragment_menu_center_days=0x7f030005;
 
        public static final int fragment_menu_center_device=0x7f030006;
 
        public static final int fragment_menu_center_hours=0x7f030007;
 
        public static final int fragment_menu_center_internet=0x7f030008;
 
        public static final int fragment_menu_center_local=0x7f030009;
 
        public static final int fragment_menu_center_local_notfound=0x7f03000a;
 
        public static final int fragment_menu_center_local_rooms=0x7f03000b;
 
        public static final int fragment_menu_center_local_search=0x7f03000c;
 
        public static final int fragment_menu_center_mode=0x7f03000d;
 
        public static final int fragment_menu_center_mode_change=0x7f03000e;
 
        public static final int fragment_menu_center_mode_error=0x7f03000f;
 
        public static final int fragment_menu_center_power=0x7f030010;
 
        public static final int fragment_menu_center_room=0x7f030011;
 
        public static final int fragment_menu_center_sensor=0x7f030012;
 
        public static final int fragment_menu_center_sensor_settings=0x7f030013;
 
        public static final int fragment_menu_center_settings=0x7f030014;
 
        public static final int fragment_menu_center_statistic=0x7f030015;
 
        public static final int fragment_menu_center_symbols=0x7f030016;
 
        public static final int fragment_menu_center_wifi=0x7f030017;
 
        public static final int fragment_menu_left=0x7f030018;
 
        public static final int interface_dialog=0x7f030019;
 
        public static final int interface_dialog_data=0x7f03001a;
 
        public static final int interface_dialog_delete=0x7f03001b;
 
        public static final int interface_dialog_from=0x7f03001c;
 
        public static final int interface_dialog_in=0x7f03001d;
 
        public static final int interface_dialog_progress=0x7f03001e;
 
        public static final int interface_dialog_rename=0x7f03001f;
 
        public static final int interface_dialog_select_ssid=0x7f030020;
 
        public static final int interface_dialog_sensors=0x7f030021;
 
        public static final int interface_dialog_settings=0x7f030022;
 
        public static final int interface_dialog_time=0x7f030023;
 
        public static final int interface_dialog_update=0x7f030024;
 
        public static final int ssid_list_item=0x7f030025;
    }
    public static final class string {
        public static final int AboutProblem=0x7f080000;
 
        public static final int AboutShop=0x7f080001;
 
        public static final int AboutTitle=0x7f080002;
 
        public static final int AboutVersion=0x7f080004;
 
        public static final int AboutYear=0x7f080003;
 
        public static final int ApplicationDegree=0x7f080005;
 
        public static final int ApplicationName=0x7f080006;
 
        public static final int Aube=0x7f080056;
 
        public static final int ChangeConstant=0x7f080007;
 
        public static final int ChangeDialogData1=0x7f080008;
 
        public static final int ChangeDialogData2=0x7f080009;
 
        public static final int ChangeDialogDataNo=0x7f08000a;
 
        public static final int ChangeDialogDataYes=0x7f08000b;
 
        public static final int ChangeHoliday=0x7f08000c;
 
        public static final int ChangeOff=0x7f08000d;
 
        public static final int ChangeOffComment1=0x7f08000e;
 
        public static final int ChangeOffComment2=0x7f08000f;
 
        public static final int ChangeProgram=0x7f080010;
 
        public static final int ChangeRead=0x7f080011;
 
        public static final int DaysFriday=0x7f080012;
 
        public static final int DaysMonday=0x7f080013;
 
        public static final int DaysSaturday=0x7f080014;
 
        public static final int DaysSunday=0x7f080015;
 
        public static final int DaysThursday=0x7f080016;
 
        public static final int DaysTitle=0x7f080017;
 
        public static final int DaysTuesday=0x7f080018;
 
        public static final int DaysWednesday=0x7f080019;
 
        public static final int Devi=0x7f080058;
 
        public static final int DeviceIP=0x7f08001a;
 
        public static final int DeviceMAC=0x7f08001b;
 
        public static final int DeviceProgram=0x7f08001c;
 
        public static final int DeviceTitle=0x7f08001d;
 
        public static final int DeviceType=0x7f08001e;
 
        public static final int Eberle=0x7f080074;
 
        public static final int Ensto=0x7f080059;
 
        public static final int Error=0x7f08001f;
 
        public static final int Error1=0x7f080020;
 
        public static final int HelpButton=0x7f080065;
 
        public static final int HelpString1=0x7f080066;
 
        public static final int HelpString10=0x7f08006f;
 
        public static final int HelpString11=0x7f080070;
 
        public static final int HelpString2=0x7f080067;
 
        public static final int HelpString3=0x7f080068;
 
        public static final int HelpString4=0x7f080069;
 
        public static final int HelpString5=0x7f08006a;
 
        public static final int HelpString6=0x7f08006b;
 
        public static final int HelpString7=0x7f08006c;
 
        public static final int HelpString8=0x7f08006d;
 
        public static final int HelpString9=0x7f08006e;
 
        public static final int HolidayText=0x7f080021;
 
        public static final int HolidayTitle=0x7f080022;
 
        public static final int HoursDialogCommit=0x7f080023;
 
        public static final int HoursDialogCopyFrom=0x7f080024;
 
        public static final int HoursDialogCopyIn=0x7f080025;
 
        public static final int HoursDialogFriday=0x7f080026;
 
        public static final int HoursDialogMonday=0x7f080027;
 
        public static final int HoursDialogSaturday=0x7f080028;
 
        public static final int HoursDialogSunday=0x7f080029;
 
        public static final int HoursDialogThursday=0x7f08002a;
 
        public static final int HoursDialogTuesday=0x7f08002b;
 
        public static final int HoursDialogWednesday=0x7f08002c;
 
        public static final int InternetPort=0x7f08002d;
 
        public static final int InternetSave=0x7f08002e;
 
        public static final int InternetServer=0x7f08002f;
 
        public static final int InternetTitle=0x7f080030;
 
        public static final int LoadPower=0x7f08005f;
 
        public static final int Local=0x7f080031;
 
        public static final int MenuLeftAbout=0x7f080034;
 
        public static final int MenuLeftDemo=0x7f080035;
 
        public static final int MenuLeftDialogDelete=0x7f080036;
 
        public static final int MenuLeftDialogDeleteNo=0x7f080037;
 
        public static final int MenuLeftDialogDeleteYes=0x7f080038;
 
        public static final int MenuLeftDialogRenameName=0x7f080039;
 
        public static final int MenuLeftDialogRenameSave=0x7f08003a;
 
        public static final int MenuLeftLocal=0x7f08003b;
 
        public static final int NotFoundComment=0x7f080032;
 
        public static final int NotFoundText=0x7f080033;
 
        public static final int Power=0x7f080060;
 
        public static final int Power_kw=0x7f080062;

        public static final int Power_now=0x7f080061;
 
        public static final int ResetCounterPower=0x7f080063;
 
        public static final int RoomName=0x7f08003c;
 
        public static final int RoomSave=0x7f08003d;
 
        public static final int RoomTitle=0x7f08003e;
 
        public static final int RoomsDialogUpdate=0x7f08003f;
 
        public static final int RoomsDialogUpdateNo=0x7f080040;
 
        public static final int RoomsDialogUpdateYes=0x7f080041;
 
        public static final int RoomsOff=0x7f080042;
 
        public static final int Search=0x7f080043;
 
        public static final int SelectSSID=0x7f08004f;
 
        public static final int SensSelAir=0x7f08005c;
 
        public static final int SensSelFlor=0x7f08005d;
 
        public static final int SensSelSelf=0x7f08005e;
 
        public static final int SensorSettingsTitle=0x7f08005a;
 
        public static final int SensorTitle=0x7f080054;
 
        public static final int SettingsDays=0x7f080044;
 
        public static final int SettingsDevice=0x7f080045;
 
        public static final int SettingsDialogSave=0x7f080046;
 
        public static final int SettingsDialogSaveNo=0x7f080047;
 
        public static final int SettingsDialogSaveYes=0x7f080048;
 
        public static final int SettingsHoliday=0x7f080049;
 
        public static final int SettingsInternet=0x7f08004a;
 
        public static final int SettingsRoom=0x7f08004c;
 
        public static final int SettingsSensor=0x7f08004b;
 
        public static final int SettingsTitle=0x7f08004d;
 
        public static final int SettingsWiFi=0x7f08004e;
 
        public static final int Statistic=0x7f080073;
 
        public static final int TemperatureAir=0x7f08005b;
 
        public static final int Teplolux=0x7f080055;
 
        public static final int TimeSet=0x7f080064;
 
        public static final int ToastSettingsNotSave=0x7f080072;
 
        public static final int ToastSettingsSave=0x7f080071;
 
        public static final int Warmup=0x7f080057;
 
        public static final int WiFiConnect=0x7f080050;
 
        public static final int WiFiName=0x7f080051;
 
        public static final int WiFiPassword=0x7f080052;
 
        public static final int WiFiTitle=0x7f080053;
    }
    public static final class style {
        public static final int ApplicationTheme=0x7f0a0000;
 
        public static final int Button=0x7f0a0001;
 
        public static final int ButtonMenu=0x7f0a0003;
 
        public static final int ButtonTime=0x7f0a0002;
 
        public static final int Dialog=0x7f0a0004;
 
        public static final int EditText=0x7f0a0005;
 
        public static final int ImageView=0x7f0a0006;
 
        public static final int LayoutFragment=0x7f0a0007;
 
        public static final int Line=0x7f0a0008;
 
        public static final int ListContent=0x7f0a0009;
 
        public static final int MatchParent=0x7f0a000a;
 
        public static final int SeekBar=0x7f0a000b;
 
        public static final int TextViewDark=0x7f0a000c;
 
        public static final int TextViewDarkItem=0x7f0a000d;
 
        public static final int TextViewLight=0x7f0a000e;
 
        public static final int TitleBar=0x7f0a000f;
    }
    public static final class xml {
        public static final int button=0x7f050000;
 
        public static final int button_back=0x7f050001;
 
        public static final int button_big=0x7f050002;
 
        public static final int button_dialog=0x7f050003;
 
        public static final int button_dialog_left=0x7f050004;
 
        public static final int button_dialog_right=0x7f050005;
 
        public static final int button_dialog_text=0x7f050006;
 
        public static final int button_local=0x7f050007;
 
        public static final int button_menu=0x7f050008;
 
        public static final int button_menu_rename=0x7f050009;
 
        public static final int button_mode_constant=0x7f05000a;
 
        public static final int button_mode_holiday=0x7f05000b;
 
        public static final int button_mode_programm=0x7f05000c;
 
        public static final int button_refresh=0x7f05000d;
 
        public static final int button_save=0x7f05000e;
 
        public static final int button_select_air=0x7f05000f;
 
        public static final int button_select_flor=0x7f050010;
 
        public static final int button_select_hat=0x7f050011;
 
        public static final int button_settings=0x7f050012;
 
        public static final int button_small=0x7f050013;
 
        public static final int button_text=0x7f050014;
 
        public static final int spiner_orange=0x7f050015;
 
        public static final int spiner_text=0x7f050016;
    }
}
