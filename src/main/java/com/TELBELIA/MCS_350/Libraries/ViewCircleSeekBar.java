/*
 * Implements a round temperature dial: a 270-degree track runs from 45 to 315 degrees, and its
 * angle maps linearly onto a value between a minimum and a maximum. onMeasure must run first,
 * because it fixes the square size and margins and rescales every bitmap. onDraw then paints the
 * track, the filled part of the arc, device indicators, the value text and the thumb, and it saves
 * the thumb position that onTouchEvent uses for hit testing. Dragging the thumb updates the shared
 * angle and progress fields. Lifting the finger sends the progress to the selected device in the
 * background, chosen by the mode flags in Activity_Fragments, and shows a toast with the result.
 */
package com.TELBELIA.MCS_350.Libraries;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.Toast;

import com.TELBELIA.MCS_350.Activities.Activity_Fragments;
import com.TELBELIA.MCS_350.R;

public class ViewCircleSeekBar extends View {
    /**
     * Указатель контекста интерфейса пользователя.
     */
    private Context Context_;
    /**
     * Ползунок.
     */
    private Bitmap Bitmap_Slider;
    /**
     * Фон элемента управления.
     */
    private Bitmap Bitmap_Background;
    /**
     * Контурный фон контрола ( по нему "ползает" ползунок).
     */
    private Bitmap Bitmap_ProgressOriginal;
    /**
     * Индикатор бита 0x02 (включен).
     */
    private Bitmap Bitmap_Flor_On;
    /**
     * Индикатор бита 0x02 (выключен).
     */
    private Bitmap Bitmap_Flor_Off;
    /**
     * Индикатор бита 0x01 (включен).
     */
    private Bitmap Bitmap_Air_On;
    /**
     * Индикатор бита 0x01 (выключен).
     */
    private Bitmap Bitmap_Air_Off;
    /**
     * Индикатор битов 0x04 и 0x02 (включен).
     */
    private Bitmap Bitmap_Hat_On;
    /**
     * Индикатор битов 0x04 и 0x02 (выключен).
     */
    private Bitmap Bitmap_Hat_Off;
    /**
     * Изображение для события 0 программы.
     */
    private Bitmap Bitmap_House1;
    /**
     * Изображение для события 1 программы.
     */
    private Bitmap Bitmap_House2;
    /**
     * Изображение для события 2 программы.
     */
    private Bitmap Bitmap_House3;
    /**
     * Изображение для события 3 программы.
     */
    private Bitmap Bitmap_House4;

    /**
     * Размер элемента управления.
     */
    private int Int_Size;
    /**
     * Отступ для элемента управления.
     */
    private int Int_OffsetSize;
    /**
     * Кисточка для текста.
     */
    private Paint Paint_ProgressText;
    /**
     * Кисточка для текста температуры.
     */
    private Paint Paint_TemperatureText;
    /**
     * Кисточка, стирающая незаполненную часть дуги.
     */
    private Paint Paint_Progress;
    /**
     * Позиция ползунка по оси X.
     */
    private int Int_SliderX;
    /**
     * Размер(высота=ширина) ползунка.
     */
    private int Int_SliderSize;
    /**
     * Позиция ползунка по оси Y.
     */
    private int Int_SliderY;
    /**
     * Угол в градусах.
     */
    private int Int_Angle;
    /**
     * Минимальная позиция ползунка.
     */
    private int Int_Min;
    /**
     * Максимальная позиция ползунка.
     */
    private int Int_Max;
    /**
     * Текущая позиция ползунка.
     */
    private int Int_Progress;
    /**
     * Если {@code true} - использует сенсорное управление ползунком.
     */
    private boolean Boolean_Touch;
    private boolean Boolean_Indexes;
    private boolean Boolean_Off;
    /**
     * Set on ACTION_DOWN to show whether the gesture began on the thumb; ACTION_MOVE changes the
     * value only while it is true, and it starts true so moves are accepted before any touch down.
     */
    private boolean Boolean_B;
    private int Int_Temperature;
    /**
     * One tenth of the margin, set in onMeasure; it pulls the thumb's circular path slightly
     * inward from the track.
     */
    private int Int_offset_slider;

    /**
     * Reads the static Activity_Fragments.Resources_ and Context_, so those must be set before
     * this view is inflated. The default range is 5..45, and Int_Angle stays 0 until SetProgress
     * is called.
     */
    public ViewCircleSeekBar(Context Context_, AttributeSet AttributeSet_) {
        super(Context_, AttributeSet_);
        this.Context_ = Context_;
        this.Boolean_Touch = true;
        this.Boolean_Indexes = false;
        this.Boolean_Off = false;
        Boolean_B = true;
        Int_Max = 45;
        Int_Min = 5;

        Paint_ProgressText = new Paint();
        Paint_ProgressText.setAntiAlias(true);

        Paint_ProgressText.setColor(Activity_Fragments.Resources_.getColor(R.color.Gray));
        Paint_ProgressText.setStyle(Paint.Style.FILL);

        Paint_TemperatureText = new Paint();
        Paint_TemperatureText.setAntiAlias(true);

        // The same thin typeface is shared by the value paint and the small-text paint.
        Typeface Typeface_ = Typeface.createFromAsset(Activity_Fragments.Context_.getAssets(), "HelveticaNeueCyr-Thin.otf");

        Paint_TemperatureText.setTypeface(Typeface_);
        Paint_ProgressText.setTypeface(Typeface_);
        Paint_TemperatureText.setColor(Activity_Fragments.Resources_.getColor(R.color.GrayforTemp));
        Paint_TemperatureText.setStyle(Paint.Style.FILL);

        Paint_Progress = new Paint();
        // CLEAR mode makes every pixel drawn with this paint fully transparent; onDraw uses it to
        // cut the unfilled sector out of a copy of the track.
        PorterDuffXfermode PorterDuffXfermode_ = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
        Paint_Progress.setXfermode(PorterDuffXfermode_);

        Bitmap_Slider = BitmapFactory.decodeResource(getResources(), R.drawable.test_seek_slider);
        Bitmap_Background = BitmapFactory.decodeResource(getResources(), R.drawable.circleseekbar_background);
        Bitmap_ProgressOriginal= BitmapFactory.decodeResource(getResources(), R.drawable.circleseekbar_line);

        Bitmap_Flor_On= BitmapFactory.decodeResource(getResources(), R.drawable.bottom_indicators_orange2);
        Bitmap_Flor_Off= BitmapFactory.decodeResource(getResources(), R.drawable.bottom_indicators_grey2);

        Bitmap_Air_On = BitmapFactory.decodeResource(getResources(), R.drawable.bottom_indicators_orange1);
        Bitmap_Air_Off= BitmapFactory.decodeResource(getResources(), R.drawable.bottom_indicators_grey1);

        Bitmap_Hat_On = BitmapFactory.decodeResource(getResources(), R.drawable.bottom_indicators_orange3);
        Bitmap_Hat_Off= BitmapFactory.decodeResource(getResources(), R.drawable.bottom_indicators_grey3);

        Bitmap_House1 = BitmapFactory.decodeResource(getResources(), R.drawable.houses1);
        Bitmap_House2 = BitmapFactory.decodeResource(getResources(), R.drawable.houses2);
        Bitmap_House3 = BitmapFactory.decodeResource(getResources(), R.drawable.houses3);
        Bitmap_House4 = BitmapFactory.decodeResource(getResources(), R.drawable.houses4);
    }

    /**
     * Only the bound changes: Int_Angle keeps the old mapping until SetProgress is called again.
     */
    public void SetMax(int Int_Max) {
        this.Int_Max = Int_Max;
        invalidate();
    }

    public void SetMin(int Int_Min) {
        this.Int_Min = Int_Min;
        invalidate();
    }

    /**
     * The stored temperature is not read by onDraw; the number shown comes from GetProgress.
     */
    public void SetTemperature(int Int_Temperature) {
        this.Int_Temperature = Int_Temperature;
        invalidate();
    }

    public void Touch(boolean Boolean_Touch) {
        this.Boolean_Touch = Boolean_Touch;
        invalidate();
    }
    public void Off(boolean Boolean_Off) {
        this.Boolean_Off=Boolean_Off;
        invalidate();
    }
    public void Index(boolean Boolean_Indexes) {
        this.Boolean_Indexes=Boolean_Indexes;
        invalidate();
    }

    public int GetProgress() {
        return this.Int_Progress;
    }
    public void SetProgress(int Int_) {
        // Maps the value linearly onto the 45..315 degree track with integer division; with range
        // 5..45, the value 25 gives (20*270)/40+45 = 180, the top of the dial.
        Int_Angle = ((Int_- Int_Min) * 270) / (Int_Max - Int_Min) + 45;
        Int_Progress = Int_;
        invalidate();
    }
    /**
     * Side length the bitmaps were last scaled for; it starts at 0, so the first measurement
     * always triggers scaling.
     */
    private int Int_SizeFilter;
    /**
     * Side of the square drawing area inside the margins, Int_Size minus two margins; it stays 0
     * until onMeasure has scaled the bitmaps.
     */
    private int Int_ViewSize;
    private int Int_ViewSize_Slider;
    private float Float_ProcentLine;
    private Rect bounds = new Rect();
    /**
     * Reused on each draw so that onDraw allocates no rectangle.
     */
    private RectF RectF_ = new RectF();

    protected void onDraw(Canvas Canvas_) {
        // Nothing is drawn unless all three core bitmaps loaded.
        if (Bitmap_Background != null && Bitmap_ProgressOriginal != null && Bitmap_Slider != null) {
            // The rectangle is in the progress bitmap's own coordinates, because that bitmap is
            // later drawn shifted by the margin.
            RectF_.left = 0;
            RectF_.top = 0;
            RectF_.right = Int_ViewSize;
            RectF_.bottom = Int_ViewSize;

            Canvas_.drawBitmap(Bitmap_Background, Int_OffsetSize,Int_OffsetSize, null);

            // Works on a copy so that clearing the arc never touches the template, which must stay
            // whole for the next frame.
            Bitmap Bitmap_Progress = Bitmap.createBitmap(Bitmap_ProgressOriginal);
            Canvas Canvas_Progress = new Canvas(Bitmap_Progress);
            // Canvas angles start at 3 o'clock and grow clockwise, so +90 puts track angle 0 at
            // the bottom. For Int_Angle 180 it clears from 270 through 360 to 450 (top, right,
            // bottom), leaving the sector from 135 to 270 visible as the filled part; at 45 it
            // clears everything down to the bottom gap.
            Canvas_Progress.drawArc(RectF_, Int_Angle + 90, 360 - Int_Angle, true, Paint_Progress);
            Canvas_.drawBitmap(Bitmap_Progress,Int_OffsetSize,Int_OffsetSize, null);
            // In program mode, the device's current event (0 to 3) picks a house picture, centred
            // horizontally and placed below the top margin; any other event draws nothing.
            if (Activity_Fragments.Boolean_Program && Activity_Fragments.ArrayList_Devices.size() > Activity_Fragments.Int_Device) {
                    switch (Activity_Fragments.ArrayList_Devices.get(Activity_Fragments.Int_Device).GetEvent()) {
                        case 0:
                            Canvas_.drawBitmap(Bitmap_House1, (Int_OffsetSize + (Int_ViewSize / 2)) - Bitmap_House1.getWidth() / 2,
                                     (Int_OffsetSize * 2) + Bitmap_House1.getHeight() / 3, null);
                            break;
                        case 1:
                            Canvas_.drawBitmap(Bitmap_House2, (Int_OffsetSize + (Int_ViewSize / 2)) - Bitmap_House2.getWidth() / 2,
                                    (Int_OffsetSize*2) + Bitmap_House2.getHeight() / 3, null);
                            break;
                        case 2:
                            Canvas_.drawBitmap(Bitmap_House3, (Int_OffsetSize + (Int_ViewSize / 2)) - Bitmap_House3.getWidth() / 2,
                                    (Int_OffsetSize*2) + Bitmap_House3.getHeight() / 3, null);
                            break;
                        case 3:
                            Canvas_.drawBitmap(Bitmap_House4, (Int_OffsetSize + (Int_ViewSize / 2)) - Bitmap_House4.getWidth() / 2,
                                    (Int_OffsetSize*2) + Bitmap_House4.getHeight() / 3, null);
                            break;

                        default:
                            break;

                    }
            }

                // The three indicators sit in a row at the bottom of the drawing area and read
                // bits of the device's self-training flags. Bit 0x01 is drawn right of centre, bit
                // 0x02 about one and a half widths left of centre, and the centre one is lit only
                // when bits 0x04 and 0x02 are both set.
                if (Activity_Fragments.ArrayList_Devices.size() > Activity_Fragments.Int_Device) {
                    if ((Activity_Fragments.ArrayList_Devices.get(Activity_Fragments.Int_Device).GetSelfTraining() & 0x01) == 0x01 ){
                        Canvas_.drawBitmap(Bitmap_Air_On,Int_OffsetSize+(Int_ViewSize / 2) + (Bitmap_Air_On.getWidth()/2),Int_ViewSize-Bitmap_Air_On.getHeight(), null);}
                           else  Canvas_.drawBitmap(Bitmap_Air_Off,Int_OffsetSize+(Int_ViewSize / 2) + (Bitmap_Air_Off.getWidth()/2),Int_ViewSize-Bitmap_Air_Off.getHeight(), null);
                    if ((Activity_Fragments.ArrayList_Devices.get(Activity_Fragments.Int_Device).GetSelfTraining() & 0x02) ==0x02){
                        Canvas_.drawBitmap(Bitmap_Flor_On,Int_OffsetSize+(Int_ViewSize / 2) -2*(Bitmap_Flor_On.getWidth())+(Bitmap_Flor_On.getWidth()/2),Int_ViewSize-Bitmap_Flor_On.getHeight(), null);}
                    else Canvas_.drawBitmap(Bitmap_Flor_Off,Int_OffsetSize+(Int_ViewSize / 2) -2*(Bitmap_Flor_Off.getWidth())+(Bitmap_Flor_Off.getWidth()/2),Int_ViewSize-Bitmap_Flor_Off.getHeight(), null);
                    if ((Activity_Fragments.ArrayList_Devices.get(Activity_Fragments.Int_Device).GetSelfTraining() & 0x04) ==0x04&&(Activity_Fragments.ArrayList_Devices.get(Activity_Fragments.Int_Device).GetSelfTraining() & 0x02) ==0x02) {
                        Canvas_.drawBitmap(Bitmap_Hat_On,Int_OffsetSize+(Int_ViewSize / 2)-(Bitmap_Hat_On.getWidth()/2),Int_ViewSize-Bitmap_Hat_On.getHeight(), null);}
                    else Canvas_.drawBitmap(Bitmap_Hat_Off,Int_OffsetSize+(Int_ViewSize / 2)-(Bitmap_Hat_Off.getWidth()/2),Int_ViewSize-Bitmap_Hat_Off.getHeight(), null);
                }

            // The same +90 shift as the arc, so the thumb lands at the end of the filled sector.
            float Float_Angle = Int_Angle + 90;

            Log.d("INT_Angle=",""+Int_Angle);
            // Radians for Math.cos/sin: Int_Angle 180 becomes 270 degrees = 3π/2, where cos is 0
            // and sin is -1, which is the top of the circle in screen coordinates.
            Float_Angle = (float) (Float_Angle / 180f * Math.PI);


            // When off, two resource strings are centred on the whole view in small text, the
            // second one text height below the first.
            if (Boolean_Off) {
                Paint_TemperatureText.setTextSize((Int_Size / 25));
                String String_1 = Activity_Fragments.Resources_.getString(R.string.ChangeOffComment1);
                String String_2 = Activity_Fragments.Resources_.getString(R.string.ChangeOffComment2);
                int Int_CurrentTextWidth1 = (int)Paint_TemperatureText.measureText(String_1);
                int Int_CurrentTextHeight = (int)Paint_TemperatureText.getTextSize();
                Canvas_.drawText(String_1, (Int_Size / 2) - Int_CurrentTextWidth1/2
                        ,(Int_Size/2)+Int_CurrentTextHeight/3  , Paint_TemperatureText);
                int Int_CurrentTextWidth2 = (int)Paint_TemperatureText.measureText(String_2);
                Canvas_.drawText(String_2, (Int_Size / 2) - Int_CurrentTextWidth2/2
                        ,(Int_Size/2)+Int_CurrentTextHeight/3 +Int_CurrentTextHeight  , Paint_TemperatureText);
            }
            else {
                // Text size is about 36% of the view side; the baseline is moved down by a third
                // of the text height so the digits look vertically centred.
                Paint_TemperatureText.setTextSize((int) ((Int_Size * 2) / 5.5));
                String String_Temperature = String.valueOf(GetProgress());
                int Int_CurrentTextWidth = (int)Paint_TemperatureText.measureText(String_Temperature);
                int Int_CurrentTextHeight = (int)Paint_TemperatureText.getTextSize();
                Canvas_.drawText(String_Temperature, (Int_Size / 2) - Int_CurrentTextWidth/2
                        ,(Int_Size/2)+Int_CurrentTextHeight/3  , Paint_TemperatureText);

                // The degree sign is drawn at a fifth of the view side, to the right of centre by
                // 3/7 of the number's width. Its baseline is only a twelfth of the big text height
                // below centre, so it sits raised like a superscript.
                Paint_TemperatureText.setTextSize((Int_Size * 2) / 10);
                String String_Degree = Activity_Fragments.Resources_.getString(R.string.ApplicationDegree);
                Canvas_.drawText(String_Degree, (Int_Size / 2) + (Int_CurrentTextWidth*3/7)
                        ,(Int_Size/2) + (Int_CurrentTextHeight/12) , Paint_TemperatureText);

            }
            // The thumb is drawn only when touch is enabled. Its centre is stored in
            // Int_SliderX/Y, relative to the drawing area, for hit testing on the next
            // ACTION_DOWN.
            if (Boolean_Touch) {
                // Circle centre is Int_ViewSize/2 and radius is half of Int_ViewSize minus both
                // small insets. With Int_ViewSize 700, margin 100 and inset 10, the radius is 295,
                // so at the top X = 350-5 = 345 and Y = 350-295-5 = 50.
                Int_SliderX = (int) Math.round((Math.cos(Float_Angle) * (Int_ViewSize - Int_offset_slider - Int_OffsetSize) * 0.5 + Int_ViewSize * 0.5)-Int_offset_slider/2);
                Int_SliderY = (int) Math.round((Math.sin(Float_Angle) * (Int_ViewSize - Int_offset_slider - Int_OffsetSize) * 0.5 + Int_ViewSize * 0.5)-Int_offset_slider/2);

                Canvas_.drawBitmap(Bitmap_Slider, Int_OffsetSize + Int_SliderX - Int_SliderSize/2,
                        Int_OffsetSize + Int_SliderY - Int_SliderSize/2 , null);
            }
        }
    }
    public boolean onTouchEvent(MotionEvent MotionEvent_) {
        switch (MotionEvent_.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // Stops the Activity_Fragments timer while the user touches the dial; ACTION_UP
                // starts it again in whichever mode branch runs.
                if (Activity_Fragments.CountDownTimer_ != null)
                    Activity_Fragments.CountDownTimer_.cancel();

                int Int_X = (int) MotionEvent_.getX();
                int Int_Y = (int) MotionEvent_.getY();

                ViewParent ViewParent_ = getParent();

                if (ViewParent_ != null) {
                    // The hit box is the same square the thumb bitmap was drawn in, so only a
                    // touch on the thumb starts a drag.
                    if (Int_X > Int_OffsetSize + Int_SliderX - Int_SliderSize/2
                            && Int_X < Int_OffsetSize + Int_SliderX  - Int_SliderSize/2 +Int_SliderSize
                            && Int_Y > Int_OffsetSize + Int_SliderY - Int_SliderSize/2
                            && Int_Y < Int_OffsetSize + Int_SliderY - Int_SliderSize/2+Int_SliderSize) {
                        // Keeps the parent, for example a scrolling container, from taking over
                        // the drag once the thumb is grabbed.
                        ViewParent_.requestDisallowInterceptTouchEvent(true);
                        Boolean_B = true;
                    }
                    else
                    {
                        ViewParent_.requestDisallowInterceptTouchEvent(false);
                        Boolean_B = false;
                    }
                }

                break;
            }
            // Runs on every release, even when the gesture never touched the thumb. The modes are
            // checked in the order constant, program, holiday; when none is set, nothing is sent.
            case MotionEvent.ACTION_UP: {
                if (Activity_Fragments.Boolean_Constant) {
                    Activity_Fragments.CountDownTimer_.start();

                    BackgroundComputings BackgroundComputings_ = new BackgroundComputings(Activity_Fragments.Activity_);

                    BackgroundComputings_.SetAction(new BackgroundComputings.Action() {
                        // -1 is kept when the device index is out of range, so that case ends with
                        // the not-saved toast; any negative result from the device counts as
                        // failure.
                        private int Int_SetTemperature = -1;

                        @Override
                        public void DoInBackground() {
                            if (Activity_Fragments.ArrayList_Devices.size() > Activity_Fragments.Int_Device) {
                                // Runs off the UI thread; GetProgress is read there, so the value
                                // sent is the one at the moment the task runs.
                                Int_SetTemperature= Activity_Fragments.ArrayList_Devices.get(Activity_Fragments.Int_Device).SetConstantTemperature(GetProgress());
                            }
                        }

                        @Override
                        public void DoInUI() {

                            if (Int_SetTemperature < 0)
                                Toast.makeText(Context_, R.string.ToastSettingsNotSave, Toast.LENGTH_SHORT).show();
                            else
                                Toast.makeText(Context_, R.string.ToastSettingsSave, Toast.LENGTH_SHORT).show();


                        }
                    });

                    BackgroundComputings_.Start();
                }
                else
                    if (Activity_Fragments.Boolean_Program) {


                        Activity_Fragments.CountDownTimer_.start();

                        BackgroundComputings BackgroundComputings_ = new BackgroundComputings(Activity_Fragments.Activity_);

                        BackgroundComputings_.SetAction(new BackgroundComputings.Action() {
                            private int Int_SetTemperature = -1;

                            @Override
                            public void DoInBackground() {
                                if (Activity_Fragments.ArrayList_Devices.size() > Activity_Fragments.Int_Device)
                                    Int_SetTemperature= Activity_Fragments.ArrayList_Devices.get(Activity_Fragments.Int_Device).SetProgTemperature(GetProgress());
                            }

                            @Override
                            public void DoInUI() {
                                // On success the cached program temperatures in Activity_Fragments
                                // are refreshed from the device before the toast.
                                if (Int_SetTemperature >= 0) {
                                    Activity_Fragments.Int_ProgrammTemperatures_Temp=Activity_Fragments.ArrayList_Devices.get(Activity_Fragments.Int_Device).GetProgrammTemperature();
                                    Toast.makeText(Context_, R.string.ToastSettingsSave, Toast.LENGTH_SHORT).show();
                                } else
                                    Toast.makeText(Context_, R.string.ToastSettingsNotSave, Toast.LENGTH_SHORT).show();
                            }
                        });

                        BackgroundComputings_.Start();
                    }else {
                        if (Activity_Fragments.Boolean_Holiday) {
                            Activity_Fragments.CountDownTimer_.start();

                            BackgroundComputings BackgroundComputings_ = new BackgroundComputings(Activity_Fragments.Activity_);

                            BackgroundComputings_.SetAction(new BackgroundComputings.Action() {
                                private int Int_SetTemperature = -1;
                                @Override
                                public void DoInBackground() {
                                    if (Activity_Fragments.ArrayList_Devices.size() > Activity_Fragments.Int_Device)
                                        Int_SetTemperature =  Activity_Fragments.ArrayList_Devices.get(Activity_Fragments.Int_Device).SetHolidayTemperature(GetProgress());
                                }

                                @Override
                                public void DoInUI() {
                                    if (Int_SetTemperature < 0)
                                        Toast.makeText(Context_, R.string.ToastSettingsNotSave, Toast.LENGTH_SHORT).show();
                                    else
                                        Toast.makeText(Context_, R.string.ToastSettingsSave, Toast.LENGTH_SHORT).show();

                                }
                            });

                            BackgroundComputings_.Start();
                        }
                    }

                break;
            }
            case MotionEvent.ACTION_MOVE: {
                if (Boolean_B) {
                    // Offsets are measured from the centre of the whole view, since touch
                    // coordinates include the margin.
                    float Float_Dx = MotionEvent_.getX() - (Int_Size / 2);
                    float Float_Dy = MotionEvent_.getY() - (Int_Size / 2);
                    float Float_Length = (float) Math.sqrt(Float_Dx * Float_Dx + Float_Dy * Float_Dy);
                    // acos gives 0..π. Negating it when the finger is above centre (dy < 0 on
                    // screen) covers the full circle, and -90 degrees turns it so that 0 points
                    // down and values grow clockwise. A finger straight above gives -90-90 = -180,
                    // which becomes 180 after +360 and modulo.
                    float Float_Angle = (float) Math.acos(Float_Dx / Float_Length);
                    if (Float_Dy < 0)
                        Float_Angle = -Float_Angle;
                    Float_Angle = (float) (Float_Angle / Math.PI * 180f) - 90;
                    int Int_Angle = (int) ((Float_Angle + 360) % 360);

                    // Ignore jumps of 45 degrees or more from the current angle
                    if (Int_Angle - this.Int_Angle < 45 && this.Int_Angle - Int_Angle < 45) {
                        // Angles inside the bottom gap pin the value to the nearest end of the
                        // range.
                        if (Int_Angle < 45) {
                            Int_Progress = Int_Min;
                            this.Int_Angle = 45;
                        } else if (Int_Angle > 315) {
                            Int_Progress = Int_Max;
                            this.Int_Angle = 315;
                        } else {
                            // Inverse of SetProgress, truncated toward the minimum: with range
                            // 5..45, angle 150 gives 5 + (105*40)/270 = 5 + 15 = 20.
                            Int_Progress = (Int_Min + ((Int_Angle - 45) * (Int_Max - Int_Min)) / 270);
                            this.Int_Angle = Int_Angle;
                        }

                        invalidate();
                    }
                }
                break;
            }
        }

        // When touch is disabled, returning false for ACTION_DOWN means Android delivers no
        // further events of that gesture to this view.
        return Boolean_Touch;
    }

    public void onMeasure(int Int_WidthMeasureSpec, int Int_HeightMeasureSpec) {
        int Int_MeasureHeightMode = MeasureSpec.getMode(Int_HeightMeasureSpec);
        int Int_MeasureHeight = MeasureSpec.getSize(Int_HeightMeasureSpec);
        int Int_MeasureWidthMode = MeasureSpec.getMode(Int_WidthMeasureSpec);
        int Int_MeasureWidth = MeasureSpec.getSize(Int_WidthMeasureSpec);

        // The preferred size is 100dp. AT_MOST caps it at the offered size, EXACTLY takes the
        // offered size as is, and UNSPECIFIED keeps 100dp; the smaller side then makes the view
        // square.
        Int_Size = Utilities.DpToPx(100, Context_);

        int H = Int_Size;
        int W = Int_Size;

        switch(Int_MeasureHeightMode) {
            case MeasureSpec.AT_MOST:
                H = Math.min(Int_Size, Int_MeasureHeight);
                break;
            case MeasureSpec.EXACTLY:
                H = Int_MeasureHeight;
                break;
            case MeasureSpec.UNSPECIFIED:
                break;
        }
        switch(Int_MeasureWidthMode) {
            case MeasureSpec.AT_MOST:
                W = Math.min(Int_Size, Int_MeasureWidth);
                break;
            case MeasureSpec.EXACTLY:
                W = Int_MeasureWidth;
                break;
            case MeasureSpec.UNSPECIFIED:
                break;
        }

        Int_Size = Math.min(H, W);

        // Example: side 900 gives margin 100 and thumb inset 10.
        Int_OffsetSize=Int_Size/9;
        Int_offset_slider=(int)((float)Int_OffsetSize*0.1);
        setMeasuredDimension(Int_Size, Int_Size);

        // Rescale bitmaps only when the measured size changes
        if (Int_SizeFilter != Int_Size ) {
            if(Bitmap_Background != null && Bitmap_ProgressOriginal != null && Bitmap_Slider != null) {
                Int_SizeFilter = Int_Size;
                Int_ViewSize=Int_Size-Int_OffsetSize*2;
                Int_ViewSize_Slider=Int_ViewSize - Int_offset_slider;
                // Integer arithmetic: with Int_ViewSize 700 the line width is 700*21/420 = 35, so
                // the thumb is 105 and each indicator and house icon is 70.
                Float_ProcentLine=Int_ViewSize*21/420;
                Int_SliderSize=(int)Float_ProcentLine*3;

                Bitmap_Background = Utilities.ResizeBitmap(Int_ViewSize, 0, Bitmap_Background);
                Bitmap_ProgressOriginal =  Utilities.ResizeBitmap(Int_ViewSize, 0,  Bitmap_ProgressOriginal);
                Bitmap_Slider = Utilities.ResizeBitmap(Int_SliderSize, 0, Bitmap_Slider);
                Bitmap_Flor_On = Utilities.ResizeBitmap(Int_ViewSize /10, 0, Bitmap_Flor_On);
                Bitmap_Flor_Off = Utilities.ResizeBitmap(Int_ViewSize /10, 0, Bitmap_Flor_Off);
                Bitmap_Air_On = Utilities.ResizeBitmap(Int_ViewSize /10, 0, Bitmap_Air_On);
                Bitmap_Air_Off = Utilities.ResizeBitmap(Int_ViewSize /10, 0, Bitmap_Air_Off);
                Bitmap_Hat_On = Utilities.ResizeBitmap(Int_ViewSize /10, 0, Bitmap_Hat_On);
                Bitmap_Hat_Off = Utilities.ResizeBitmap(Int_ViewSize /10, 0, Bitmap_Hat_Off);
                Bitmap_House1 = Utilities.ResizeBitmap(Int_ViewSize /10, 0, Bitmap_House1);
                Bitmap_House2 = Utilities.ResizeBitmap(Int_ViewSize /10, 0, Bitmap_House2);
                Bitmap_House3 = Utilities.ResizeBitmap(Int_ViewSize /10, 0, Bitmap_House3);
                Bitmap_House4 = Utilities.ResizeBitmap(Int_ViewSize /10, 0, Bitmap_House4);

                // The small text paint gets half the margin as its size, 50 for a 900 side.
                Paint_ProgressText.setTextSize(Int_OffsetSize / 2);
          }
        }

    }

}
