/*
 * Draws a horizontal progress bar with a draggable thumb and a caption that follows the thumb, and
 * reports integer progress between a minimum and a maximum. The bar and fill images are each cut
 * in onMeasure into a left cap, a center strip and a right cap; the background strip is resized to
 * the track length there, and the fill strip is resized in onDraw to the fill length. onTouchEvent
 * turns the finger position into a thumb position and progress, onMeasure turns stored progress
 * back into a thumb position, and onDraw reports changed progress to the listener. SetLimits,
 * SetProgress and the image setters request a new layout, because sizes and positions are only
 * recomputed in onMeasure.
 */
package com.TELBELIA.MCS_350.Libraries;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import com.TELBELIA.MCS_350.Activities.Activity_Fragments;

/**
 * The type View seek bar.
 */
public class ViewSeekBar extends View {

    /**
     * The Int max.
     */
    private int Int_Max, /**
     * The Int min.
     */
    Int_Min;
    //----------------------------------------------------------------------------------------------

    /**
     * The Int view height.
     */
    private int Int_ViewHeight,
            /**
             * The Int view width.
             */
            Int_ViewWidth;
    //----------------------------------------------------------------------------------------------

    /**
     * The Int point.
     */
    private int Int_Point,
            /**
             * The Int size slider.
             */
            Int_SizeSlider,
            /**
             * The Int bitmap width.
             */
            Int_BitmapWidth;
    //----------------------------------------------------------------------------------------------

    /**
     * The Int outside width.
     */
    private int Int_OutsideWidth,
            /**
             * The Int center width.
             */
            Int_CenterWidth,
            /**
             * The Int offset marker.
             */
            Int_OffsetMarker;
    //----------------------------------------------------------------------------------------------

    /**
     * The Bitmap progress right.
     */
    private Bitmap Bitmap_Point,
            /**
             * The Bitmap left.
             */
            Bitmap_Left,
            /**
             * The Bitmap center.
             */
            Bitmap_Center,
            /**
             * The Bitmap right.
             */
            Bitmap_Right,
            /**
             * The Bitmap left first.
             */
            Bitmap_LeftFirst,
            /**
             * The Bitmap center first.
             */
            Bitmap_CenterFirst,
            /**
             * The Bitmap right first.
             */
            Bitmap_RightFirst;
    //----------------------------------------------------------------------------------------------

    /**
     * The Boolean touch.
     */
    private boolean Boolean_Touch = true; // for touch event
    /**
     * The Boolean seek bar.
     */
    private boolean Boolean_SeekBar = true;
    //----------------------------------------------------------------------------------------------

    /**
     * The Int progress.
     */
    private int Int_Progress,
            /**
             * The Int tmp progress.
             */
            Int_TmpProgress = -1;
    //----------------------------------------------------------------------------------------------

    /**
     * The Listener.
     */
    private SeekBarListener Listener = new SeekBarListener() {
        // Default no-op listener, so onDraw can report progress before SetSeekBarListener is
        // called.
        @Override
        public void Progress(int Progress) {
        }
    };
    //----------------------------------------------------------------------------------------------

    /**
     * The Context.
     */
    private Context Context_;
    // text
    private String String_Text;
    /**
     * The Text size.
     */
    private int Int_TextSize;

    /**
     * The Paint text.
     */
    private Paint Paint_;
    //----------------------------------------------------------------------------------------------

    /**
     * The Bitmap background.
     */
    private Bitmap Bitmap_Background,
            /**
             * The Bitmap progress.
             */
            Bitmap_Progress,
            /**
             * The Bitmap point.
             */
            Bitmap_Point_;
    //----------------------------------------------------------------------------------------------

    /**
     * The Size bitmap.
     */
    private int Int_SizeBitmap,
            /**
             * The Size point.
             */
            Int_SizePoint;
    //----------------------------------------------------------------------------------------------

    /**
     * Instantiates a new View seek bar.
     *
     * @param Context_      the context
     * @param AttributeSet_ the attribute set
     */
    public ViewSeekBar(Context Context_, AttributeSet AttributeSet_) {

        super(Context_, AttributeSet_);
        //------------------------------------------------------------------------------------------

        this.Context_ = Context_;
        //------------------------------------------------------------------------------------------

        String_Text = "";
        //------------------------------------------------------------------------------------------

        Int_SizeBitmap = Utilities.DpToPx(10, Context_);
        // Default sizes are 10 dp for the bar images and 20 dp for the thumb.
        Int_SizePoint = Utilities.DpToPx(20, Context_);
        //------------------------------------------------------------------------------------------

        Bitmap_Background = Bitmap.createBitmap(Int_SizeBitmap, Int_SizeBitmap, Bitmap.Config.ARGB_8888);
        // The default bar, fill and thumb images are outlined round shapes drawn by DefaultBitmap
        // in white, black and gray; SetProgressImage and SetSliderImage replace them.
        DefaultBitmap(Int_SizeBitmap / 2, Color.WHITE, Bitmap_Background);
        //------------------------------------------------------------------------------------------

        Bitmap_Progress = Bitmap.createBitmap(Int_SizeBitmap, Int_SizeBitmap, Bitmap.Config.ARGB_8888);
        DefaultBitmap(Int_SizeBitmap / 2, Color.BLACK, Bitmap_Progress);
        //------------------------------------------------------------------------------------------

        Bitmap_Point_ = Bitmap.createBitmap(Int_SizePoint, Int_SizePoint, Bitmap.Config.ARGB_8888);
        DefaultBitmap(Int_SizePoint / 2, Color.GRAY, Bitmap_Point_);
        //------------------------------------------------------------------------------------------

        SetLimits(100, 0);
        // Defaults are a range of 0 to 100 and a text size of 0 dp, which adds no text band to the
        // measured height.
        SetTextParam(0, Color.BLACK);
        //------------------------------------------------------------------------------------------
    }

    /**
     * Sets enabled.
     *
     * @param Boolean_SeekBar the boolean seek bar
     */
    public void SetEnabled(boolean Boolean_SeekBar) {

        // When enabled, Boolean_SeekBar is false: the thumb is drawn and onTouchEvent consumes
        // touches so a drag works. Its default, true, hides the thumb and consumes no touches, so
        // no MOVE events follow a DOWN.
        this.Boolean_SeekBar = !Boolean_SeekBar;
    }
    //----------------------------------------------------------------------------------------------

    /**
     * Default bitmap.
     *
     * @param Int_Radius the center
     * @param Int_Color  the color
     * @param Bitmap_    the bitmap
     */
    private void DefaultBitmap(int Int_Radius, int Int_Color, Bitmap Bitmap_) {

        // Draws an outlined round shape centered in the bitmap, with the rect inset by half the
        // stroke (halved in integer math) so the stroke stays inside: radius 10 px and stroke 6 px
        // give a rect from 3 to 17, and the 3 px half-stroke reaches from 0 to 20.
        int Int_Stroke = Utilities.DpToPx(3, Context_);
        //------------------------------------------------------------------------------------------

        Canvas Canvas_ = new Canvas(Bitmap_);
        Paint Paint_ = new Paint();
        Paint_.setAntiAlias(true);
        Paint_.setColor(Int_Color);
        Paint_.setStrokeWidth(Int_Stroke);
        Paint_.setStyle(Paint.Style.STROKE);
        //------------------------------------------------------------------------------------------

        // Create rounded rectangle
        float Float_Radius = Int_Radius - Int_Stroke / 2;
        RectF RectF_ = new RectF();
        RectF_.set(Int_Radius - Float_Radius, Int_Radius - Float_Radius,
                Int_Radius + Float_Radius, Int_Radius + Float_Radius);
        Canvas_.drawRoundRect(RectF_, Int_Radius, Int_Radius, Paint_);
        //------------------------------------------------------------------------------------------
    }

    @Override
    public boolean onTouchEvent(MotionEvent MotionEvent_) {

        // Only DOWN and MOVE are handled; Boolean_Touch stays as the last DOWN set it until the
        // next one.
        switch (MotionEvent_.getAction()) {

            case MotionEvent.ACTION_DOWN:
                //----------------------------------------------------------------------------------

                int Int_X = (int) MotionEvent_.getX();
                int Int_Y = (int) MotionEvent_.getY();
                //----------------------------------------------------------------------------------

                ViewParent ViewParent_ = getParent();
                if (ViewParent_ != null) {

                    // Hit test on the thumb: x strictly inside Int_Point to Int_Point plus the
                    // thumb width, and y inside a band as tall as the thumb width, starting where
                    // onDraw puts the thumb's top. A hit keeps a scrolling parent from taking the
                    // drag. A miss lets the parent intercept and turns dragging off, so touching
                    // the track away from the thumb does not move it. With no parent,
                    // Boolean_Touch keeps its previous value.
                    if ((Int_X > Int_Point && Int_X < Int_Point + Int_SizeSlider && Int_Y > (Int_ViewHeight / 2 - Int_SizePoint / 2) && Int_Y < Int_ViewHeight / 2 - Int_SizePoint / 2 + Int_SizeSlider)) {

                        ViewParent_.requestDisallowInterceptTouchEvent(true);
                        Boolean_Touch = true;
                    } else {
                        //----------------------------------------------------------------------

                        ViewParent_.requestDisallowInterceptTouchEvent(false);
                        Boolean_Touch = false;
                        //----------------------------------------------------------------------
                    }
                }
                //----------------------------------------------------------------------------------
                break;

            case MotionEvent.ACTION_MOVE:

                if (Boolean_Touch) {

                    int Int_X2 = (int) MotionEvent_.getX();
                    // The finger x is clamped to the track, from the strip start (Int_OffsetMarker
                    // + Int_OutsideWidth) to the same inset from the right edge, and becomes the
                    // thumb center; Int_Point holds the thumb's left edge.
                    if (Int_X2 >= Int_OffsetMarker + Int_OutsideWidth && Int_X2 <= Int_ViewWidth - Int_OffsetMarker - Int_OutsideWidth) {
                        //------------------------------------------------------------------------------

                        Int_Point = Int_X2 - Int_SizeSlider / 2;
                    } else if (Int_X2 < Int_OffsetMarker + Int_OutsideWidth) {
                        //------------------------------------------------------------------------------

                        Int_Point = Int_OffsetMarker + Int_OutsideWidth - Int_SizeSlider / 2;
                    } else if (Int_X2 > Int_ViewWidth - Int_OffsetMarker - Int_OutsideWidth) {
                        //------------------------------------------------------------------------------

                        Int_Point = Int_ViewWidth - Int_OffsetMarker - Int_OutsideWidth - Int_SizeSlider / 2;
                    }
                    // The fill length runs from the strip start to the thumb center and is kept at
                    // least 1, as in onDraw. Progress is Min plus the range scaled by the fill
                    // over the strip width, in integer math: range 0 to 100, strip 200 px and fill
                    // 50 px give 25; the 1 px floor gives 0 + 100 / 200 = 0 at the left end.
                    int Int_Width = Int_Point + Int_SizeSlider / 2 - Int_OffsetMarker - Int_OutsideWidth;
                    //--------------------------------------------------------------------------------

                    Int_Width = Math.max(Int_Width, 1);
                    //--------------------------------------------------------------------------------

                    Int_Progress = Int_Min + ((Int_Max - Int_Min) * Int_Width) / Int_CenterWidth;
                    //--------------------------------------------------------------------------------

                    invalidate();
                }
                //----------------------------------------------------------------------------------
                break;
        }
        return !Boolean_SeekBar;
    }

    /**
     * Gets max.
     *
     * @return the max
     */
    public int GetMax() {

        return Int_Max;
    }

    /**
     * Gets progress.
     *
     * @return the progress
     */
    public int GetProgress() {

        // Returns the last value reported to the listener in onDraw, not Int_Progress, so it is -1
        // before the first draw and lags SetProgress or a drag until the view redraws.
        return Int_TmpProgress;
    }

    @Override
    public void onDraw(Canvas Canvas_) {

        // Draws back to front: the background caps and strip, then the fill's left cap and strip,
        // then the fill's right cap at the thumb center, then the thumb while enabled, then the
        // caption. Every bar piece shares the top y of half the view height minus half the bar
        // size. The fill strip is resized on each draw to the current fill length, starting from
        // its previous resized copy.
        super.onDraw(Canvas_);
        //------------------------------------------------------------------------------------------

        int Int_Width = Int_Point + Int_SizeSlider / 2 - Int_OffsetMarker - Int_OutsideWidth;
        //------------------------------------------------------------------------------------------

        Int_Width = Math.max(Int_Width, 1);
        //------------------------------------------------------------------------------------------

        Bitmap_CenterFirst = Utilities.ResizeBitmap(Int_SizeBitmap, Int_Width, Bitmap_CenterFirst);
        //------------------------------------------------------------------------------------------

        if (Int_TmpProgress != Int_Progress) {

            // The listener hears progress only here, once per change, while drawing.
            // Int_TmpProgress starts at -1, so the first draw reports the initial value, which is
            // 0 by default.
            Int_TmpProgress = Int_Progress;
            Listener.Progress(Int_TmpProgress);
        }
        //------------------------------------------------------------------------------------------

        Canvas_.drawBitmap(Bitmap_Center, Int_OffsetMarker + Int_OutsideWidth, Int_ViewHeight / 2 - Int_SizeBitmap / 2, null);
        Canvas_.drawBitmap(Bitmap_Left, Int_OffsetMarker, Int_ViewHeight / 2 - Int_SizeBitmap / 2, null);
        // The background's right cap starts after the left inset, the left cap and the strip, and
        // closes the track.
        Canvas_.drawBitmap(Bitmap_Right, Int_OffsetMarker + Int_CenterWidth + Int_OutsideWidth, Int_ViewHeight / 2 - Int_SizeBitmap / 2, null);
        //----------------------------------------------------------------------------------------------------------------------------------------------------

        Canvas_.drawBitmap(Bitmap_CenterFirst, Int_OffsetMarker + Int_OutsideWidth, Int_ViewHeight / 2 - Int_SizeBitmap / 2, null);
        Canvas_.drawBitmap(Bitmap_LeftFirst, Int_OffsetMarker, Int_ViewHeight / 2 - Int_SizeBitmap / 2, null);
        // The fill's right cap starts at the thumb center, so the fill ends with its cap where the
        // thumb sits.
        Canvas_.drawBitmap(Bitmap_Point, Int_Point + Int_SizeSlider / 2, Int_ViewHeight / 2 - Int_SizeBitmap / 2, null);
        //------------------------------------------------------------------------------------------

        if (!Boolean_SeekBar) {

            // The thumb is centered vertically on the view with its left edge at Int_Point, and is
            // drawn only while enabled.
            Canvas_.drawBitmap(Bitmap_Point_, Int_Point, Int_ViewHeight / 2 - Int_SizePoint / 2, null);
        }
        //------------------------------------------------------------------------------------------

        float Float_TextWidth = Paint_.measureText(String_Text);
        // The caption is centered on the thumb and then kept inside the view: width 300, thumb
        // center 290 and text width 60 give 260, which would reach 320 and moves to 240; a thumb
        // center of 10 gives -20, which moves to 0.
        Float Float_TextOffset = Int_Point + Int_SizeSlider / 2 - Float_TextWidth / 2;
        //------------------------------------------------------------------------------------------

        if (Float_TextOffset < 0) {

            Float_TextOffset = 0f;
        } else if (Float_TextOffset + Float_TextWidth > Int_ViewWidth) {

            Float_TextOffset = Int_ViewWidth - Float_TextWidth;
        }
        // onMeasure adds twice the text size to the height and the bar is drawn at mid-height, so
        // a baseline at y equal to the text size puts the caption in the top band.
        Canvas_.drawText(String_Text, Float_TextOffset, Int_TextSize, Paint_);
    }
    //----------------------------------------------------------------------------------------------

    @Override
    public void onMeasure(int Int_WidthMeasureSpec, int Int_HeightMeasureSpec) {

        // Recomputes every size and position from the current images, sizes, limits and progress,
        // which is why the setters that change these call requestLayout.
        int Int_MeasureHeightMode = MeasureSpec.getMode(Int_HeightMeasureSpec);
        int Int_MeasureHeight = MeasureSpec.getSize(Int_HeightMeasureSpec);
        int Int_MeasureWidthMode = MeasureSpec.getMode(Int_WidthMeasureSpec);
        int Int_MeasureWidth = MeasureSpec.getSize(Int_WidthMeasureSpec);
        //----------------------------------------------------------------------------------------------------------------------------------------------------

        Int_BitmapWidth = Bitmap_Background.getWidth();
        Int_SizeSlider = Bitmap_Point_.getWidth();
        //----------------------------------------------------------------------------------------------------------------------------------------------------

        Int_CenterWidth = (Int_BitmapWidth % 2 == 0) ? 1 : 2;
        // The bar image is split into two equal caps and a center column of 1 px for an even width
        // or 2 px for an odd one: a 20 px image gives a center of 1 and caps of 19 / 2 = 9 px.
        Int_OutsideWidth = (Int_BitmapWidth - Int_CenterWidth) / 2;
        //----------------------------------------------------------------------------------------------------------------------------------------------------

        Bitmap_Center = Bitmap.createBitmap(Bitmap_Background, Int_OutsideWidth, 0, Int_CenterWidth, Int_SizeBitmap);
        // Caps and center are cut from the background image, and the same cuts are taken from the
        // fill image.
        Bitmap_Left = Bitmap.createBitmap(Bitmap_Background, 0, 0, Int_OutsideWidth, Int_SizeBitmap);
        Bitmap_Right = Bitmap.createBitmap(Bitmap_Background, Int_CenterWidth + Int_OutsideWidth, 0, Int_OutsideWidth, Int_SizeBitmap);
        //----------------------------------------------------------------------------------------------------------------------------------------------------

        Bitmap_CenterFirst = Bitmap.createBitmap(Bitmap_Progress, Int_OutsideWidth, 0, Int_CenterWidth, Int_SizeBitmap);
        Bitmap_LeftFirst = Bitmap.createBitmap(Bitmap_Progress, 0, 0, Int_OutsideWidth, Int_SizeBitmap);
        // The fill image's right cap becomes Bitmap_Point, which onDraw places at the thumb
        // center.
        Bitmap_Point = Bitmap.createBitmap(Bitmap_Progress, Int_CenterWidth + Int_OutsideWidth, 0, Int_OutsideWidth, Int_SizeBitmap);
        //----------------------------------------------------------------------------------------------------------------------------------------------------

        if (Int_SizeSlider / 2 >= Int_OutsideWidth) {
            // Inset from each side, so a thumb centered on either end of the track stays inside
            // the view: a 40 px thumb with 9 px caps gives 20 - 9 = 11. When half the thumb is
            // narrower than a cap, the inset keeps its previous value, 0 at first.
            Int_OffsetMarker = Int_SizeSlider / 2 - Int_OutsideWidth;
        }
        //----------------------------------------------------------------------------------------------------------------------------------------------------

        Int_ViewHeight = Math.max(Int_SizeBitmap, Int_SizePoint);
        // The natural size is the larger of bar and thumb in each direction; EXACTLY then takes
        // the given size and AT_MOST caps it. Twice the text size is added after the spec is
        // applied, so the measured height exceeds an exact height by that amount.
        Int_ViewWidth = Math.max(Int_BitmapWidth, Int_SizeSlider);
        //----------------------------------------------------------------------------------------------------------------------------------------------------

        switch (Int_MeasureHeightMode) {

            case MeasureSpec.EXACTLY:
                Int_ViewHeight = Int_MeasureHeight;
                break;

            case MeasureSpec.AT_MOST:
                Int_ViewHeight = Math.min(Int_ViewHeight, Int_MeasureHeight);
                break;
        }
        //------------------------------------------------------------------------------------------

        switch (Int_MeasureWidthMode) {

            case MeasureSpec.EXACTLY:
                Int_ViewWidth = Int_MeasureWidth;
                break;

            case MeasureSpec.AT_MOST:
                Int_ViewWidth = Math.min(Int_ViewWidth, Int_MeasureWidth);
                break;
        }
        //------------------------------------------------------------------------------------------

        Int_ViewHeight += Int_TextSize * 2;
        //------------------------------------------------------------------------------------------

        setMeasuredDimension(Int_ViewWidth, Int_ViewHeight);
        //------------------------------------------------------------------------------------------

        Bitmap_Center = Utilities.ResizeBitmap(Int_SizeBitmap, Int_ViewWidth - Int_OffsetMarker * 2 - Int_OutsideWidth * 2, Bitmap_Center);
        // The background strip is resized to the track length, which is the view width less both
        // insets and both caps, and Int_CenterWidth is read back from the result for the drag
        // math. Stored progress then becomes the thumb position: range 0 to 100, progress 25,
        // strip 200 px, thumb 40 px and strip start 20 px give 50 - 20 + 20 = 50, centering the
        // thumb at 70. Progress at or below Min puts the thumb center at the strip start.
        Int_CenterWidth = Bitmap_Center.getWidth();
        //------------------------------------------------------------------------------------------

        Int_Point = (Int_Progress > Int_Min) ? (Int_Progress - Int_Min) * Int_CenterWidth / (Int_Max - Int_Min) - Int_SizeSlider / 2 + Int_OffsetMarker + Int_OutsideWidth : Int_OffsetMarker + Int_OutsideWidth - Int_SizeSlider / 2;
        //------------------------------------------------------------------------------------------
    }

    /**
     * Sets limits.
     *
     * @param Int_Max the int max
     * @param Int_Min the int min
     */
    public void SetLimits(int Int_Max, int Int_Min) {

        // Max must differ from min, because onMeasure divides by their difference whenever
        // progress is above the minimum. The thumb moves on the measure pass that requestLayout
        // asks for.
        this.Int_Max = Int_Max;
        this.Int_Min = Int_Min;
        requestLayout();
        invalidate();
    }

    /**
     * Sets seek bar listener.
     *
     * @param Listener the listener
     */
    public void SetSeekBarListener(SeekBarListener Listener) {

        this.Listener = Listener;
    }

    /**
     * Sets progress.
     *
     * @param Int_Progress the progress
     */
    public void SetProgress(int Int_Progress) {

        // The listener hears the value on the next draw; the thumb moves on the measure pass that
        // requestLayout asks for.
        this.Int_Progress = Int_Progress;
        requestLayout();
        invalidate();
    }

    /**
     * Sets progress image.
     *
     * @param Int_DpSizeProgress         the dp size progress
     * @param Drawable_BitmapBackground  the drawable bitmap background
     * @param Drawable_BitmapCompleteNew the drawable bitmap complete new
     */
    public void SetProgressImage(int Int_DpSizeProgress, Drawable Drawable_BitmapBackground, Drawable Drawable_BitmapCompleteNew) {

        // Both drawables must be BitmapDrawables. The caps and strip are cut from these images
        // only in onMeasure, so they take effect at the measure pass that requestLayout asks for.
        Int_SizeBitmap = Utilities.DpToPx(Int_DpSizeProgress, Context_);
        //------------------------------------------------------------------------------------------

        Bitmap_Background = ((BitmapDrawable) Drawable_BitmapBackground).getBitmap();
        // Both images are resized with Int_SizeBitmap as the first argument, the same value
        // onMeasure uses as the cut height and onDraw uses as the bar thickness.
        Bitmap_Background = Utilities.ResizeBitmap(Int_SizeBitmap, 0, Bitmap_Background);
        //------------------------------------------------------------------------------------------

        Bitmap_Progress = ((BitmapDrawable) Drawable_BitmapCompleteNew).getBitmap();
        Bitmap_Progress = Utilities.ResizeBitmap(Int_SizeBitmap, 0, Bitmap_Progress);
        //------------------------------------------------------------------------------------------

        requestLayout();
        invalidate();
    }

    /**
     * Sets text.
     *
     * @param String_Text the string text
     */
    public void SetText(String String_Text) {

        // The caption width is measured at draw time, so a redraw is enough.
        this.String_Text = String_Text;
        invalidate();
    }

    /**
     * Sets text param.
     *
     * @param Int_DpTextSize the dp text size
     * @param Int_Color      the int color
     */
    public void SetTextParam(int Int_DpTextSize, int Int_Color) {

        // Int_TextSize sets the paint size here and the extra height in onMeasure. Only invalidate
        // is called, so a changed size alters the view height at the next measure pass. The paint
        // is replaced on each call.
        Int_TextSize = Utilities.DpToPx(Int_DpTextSize, Context_);
        Typeface Typeface_ = Typeface.createFromAsset(Activity_Fragments.Context_.getAssets(), "HelveticaNeueCyr-Light.otf");

        Paint_ = new Paint();
        Paint_.setTypeface(Typeface_);
        Paint_.setAntiAlias(true);
        Paint_.setColor(Int_Color);
        Paint_.setTextSize(Int_TextSize);
        Paint_.setStrokeWidth(Int_TextSize / 10);
        Paint_.setStyle(Paint.Style.FILL);
        invalidate();
    }

    /**
     * Sets slider image.
     *
     * @param Int_DpSizePoint the dp size point
     * @param Drawable_Point  the drawable point
     */
    public void SetSliderImage(int Int_DpSizePoint, Drawable Drawable_Point) {

        // Int_SizePoint sets the thumb's vertical placement and hit band. The thumb width read in
        // onMeasure sets the slider size and the end insets, which is why a layout is requested.
        Int_SizePoint = Utilities.DpToPx(Int_DpSizePoint, Context_);
        //------------------------------------------------------------------------------------------

        Bitmap_Point_ = ((BitmapDrawable) Drawable_Point).getBitmap();
        Bitmap_Point_ = Utilities.ResizeBitmap(Int_SizePoint, 0, Bitmap_Point_);
        //------------------------------------------------------------------------------------------

        requestLayout();
        invalidate();
    }

    /**
     * The interface Seek bar listener.
     */
    public interface SeekBarListener {

        /**
         * On progress changed.
         *
         * @param Int_Progress the progress
         */
        void Progress(int Int_Progress);
    }
}
