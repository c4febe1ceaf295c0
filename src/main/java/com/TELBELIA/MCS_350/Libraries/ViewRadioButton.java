/*
 * Draws a tappable row with a label at the left and a box image at the right, and flips a checked
 * flag on each tap released inside the view while a listener is set. The constructor loads the
 * unchecked image and sets up the text paint, SetBox supplies the checked image, onMeasure fixes
 * the size and scales both images, and onDraw picks the image from the flag. onTouchEvent keeps
 * the pressed state for the highlight and, on a release inside the bounds, toggles the flag and
 * passes the new value to the listener. SetChecked and SetTextName change state from code and
 * redraw without calling the listener.
 */
package com.TELBELIA.MCS_350.Libraries;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.TELBELIA.MCS_350.Activities.Activity_Fragments;
import com.TELBELIA.MCS_350.R;

/**
 * The type View radio button.
 */
public class ViewRadioButton extends View {

    /**
     * The Boolean checked.
     */
    private boolean Boolean_Checked = false;
    //----------------------------------------------------------------------------------------------

    /**
     * The Int offset.
     */
    private int Int_Offset = 0;
    /**
     * The Int view height.
     */
    private int Int_ViewHeight = 0;
    /**
     * The Int view width.
     */
    private int Int_ViewWidth = 0;
    //----------------------------------------------------------------------------------------------

    /**
     * The Bitmap box.
     */
    private Bitmap Bitmap_Box = null;
    /**
     * The Bitmap box original.
     */
    private Bitmap Bitmap_BoxOriginal = null;

    /**
     * The Bitmap box checked.
     */
    private Bitmap Bitmap_BoxChecked = null;
    /**
     * The Bitmap box checked original.
     */
    private Bitmap Bitmap_BoxCheckedOriginal = null;
    //----------------------------------------------------------------------------------------------

    /**
     * The Context.
     */
    private Context Context_ = null;
    //----------------------------------------------------------------------------------------------

    /**
     * The Paint.
     */
    private Paint Paint_ = null;
    //----------------------------------------------------------------------------------------------

    /**
     * The String name.
     */
    private String String_Name = "";
    //----------------------------------------------------------------------------------------------

    /**
     * The Radio button listener.
     */
    private RadioButtonListener RadioButtonListener_ = new RadioButtonListener() {
        // Default no-op listener, so the toggle in onTouchEvent, which needs a non-null listener,
        // works before SetRadioButtonListener is called.
        @Override
        public void Click(boolean Boolean_Checked) {
        }
    };
    //----------------------------------------------------------------------------------------------

    /**
     * Instantiates a new View radio button.
     *
     * @param Context_      the context
     * @param AttributeSet_ the attribute set
     */
    public ViewRadioButton(Context Context_, AttributeSet AttributeSet_) {

        super(Context_, AttributeSet_);
        //------------------------------------------------------------------------------------------

        this.Context_ = Context_;
        //------------------------------------------------------------------------------------------

        Int_Offset = Utilities.DpToPx(20, Context_);
        //------------------------------------------------------------------------------------------

        Paint_ = new Paint();
        Paint_.setStyle(Paint.Style.FILL);
        Paint_.setColor(getResources().getColor(R.color.Gray));
        Paint_.setAntiAlias(true);
        // The text size from R.dimen.Text is read back in onDraw to center the label vertically.
        Paint_.setTextSize(getResources().getDimension(R.dimen.Text));
        //------------------------------------------------------------------------------------------

        Typeface Typeface_ = Typeface.createFromAsset(Activity_Fragments.Context_.getAssets(), "HelveticaNeueCyr-Light.otf");
        //------------------------------------------------------------------------------------------

        Paint_.setTypeface(Typeface_);
        //------------------------------------------------------------------------------------------

        Bitmap_BoxOriginal = ((BitmapDrawable) Activity_Fragments.Resources_.getDrawable(R.drawable.checkbox)).getBitmap();
        //------------------------------------------------------------------------------------------
    }

    /**
     * Sets box.
     *
     * @param Drawable_ the drawable
     */
    public void SetBox(Drawable Drawable_) {

        // The drawable must be a BitmapDrawable. The checked image is only scaled in onMeasure and
        // nothing here requests a layout, so a new image takes effect at the next measure pass.
        Bitmap_BoxCheckedOriginal = ((BitmapDrawable) Drawable_).getBitmap();
    }

    @Override
    public boolean onTouchEvent(MotionEvent MotionEvent_) {

        // Returns true for every event, so the view receives the rest of the gesture after DOWN.
        int Int_Action = MotionEvent_.getAction();
        switch (Int_Action) {
            case MotionEvent.ACTION_DOWN:
                setPressed(true);
                break;

            case MotionEvent.ACTION_MOVE:
                float Float_X = MotionEvent_.getX();
                float Float_Y = MotionEvent_.getY();
                // Sliding off the view drops the pressed highlight; sliding back does not restore
                // it, because only DOWN sets it.
                if ((Float_X < 0.0f) || (Float_X > Int_ViewWidth) || (Float_Y < 0.0f) || (Float_Y > Int_ViewHeight)) {
                    setPressed(false);
                }
                invalidate();
                break;

            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                invalidate();
                break;

            case MotionEvent.ACTION_UP:
                setPressed(false);
                float Float_X2 = MotionEvent_.getX();
                float Float_Y2 = MotionEvent_.getY();
                // A release counts as a tap only strictly inside the bounds, so x or y exactly 0
                // or equal to the measured size does not toggle. The toggle also needs a non-null
                // listener, so passing null to SetRadioButtonListener stops taps from changing the
                // state.
                if (Float_X2 > 0.0f && Float_X2 < Int_ViewWidth && Float_Y2 > 0.0f && Float_Y2 < Int_ViewHeight && RadioButtonListener_ != null) {
                    // Each tap flips the flag, so a second tap unchecks a checked button; the
                    // listener receives the new state.
                    if (Boolean_Checked) {
                        Boolean_Checked = false;
                    } else {
                        Boolean_Checked = true;
                    }
                    RadioButtonListener_.Click(Boolean_Checked);
                }
                invalidate();
                break;
        }
        return true;
    }

    @Override
    public void onDraw(Canvas Canvas_) {

        // Pressed fills the whole canvas with Orange, otherwise with Translucent, so the highlight
        // follows the setPressed calls in onTouchEvent.
        if (isPressed()) {

            Paint_.setColor(Activity_Fragments.Resources_.getColor(R.color.White));
            Rect myRect = new Rect();
            myRect.set(0, 0, Canvas_.getWidth(), Canvas_.getHeight());
            Paint greenPaint = new Paint();
            greenPaint.setColor(Context_.getResources().getColor(R.color.Orange));
            greenPaint.setStyle(Paint.Style.FILL);
            Canvas_.drawRect(myRect, greenPaint);
        } else {
            Paint_.setColor(Activity_Fragments.Resources_.getColor(R.color.GrayDark));
            Rect myRect = new Rect();
            myRect.set(0, 0, Canvas_.getWidth(), Canvas_.getHeight());
            Paint greenPaint = new Paint();
            greenPaint.setColor(Context_.getResources().getColor(R.color.Translucent));
            greenPaint.setStyle(Paint.Style.FILL);
            Canvas_.drawRect(myRect, greenPaint);
        }
        //------------------------------------------------------------------------------------------

        Bitmap Bitmap_ = Boolean_Checked ? Bitmap_BoxChecked : Bitmap_Box;
        //------------------------------------------------------------------------------------------

        int Int_Arrow = Int_ViewWidth - Int_Offset - Bitmap_.getWidth();
        // The box sits Int_Offset from the right edge and centered vertically: with a 100 px wide,
        // 60 px high view, Int_Offset 40 and a 40 by 40 image, it is drawn at x 100 - 40 - 40 = 20
        // and y (60 - 40) / 2 = 10.
        Canvas_.drawBitmap(Bitmap_, Int_Arrow, (Int_ViewHeight - Bitmap_.getHeight()) / 2, null);
        //------------------------------------------------------------------------------------------

        if (!String_Name.equals("")) {

            // The baseline is (height - size) / 2 plus 90% of the size, which places a box of the
            // text size in the middle: height 60 and size 30 give 15 + 27 = 42.
            int Int_Text = (int) Paint_.getTextSize();


            Typeface Typeface_ = Typeface.createFromAsset(Activity_Fragments.Context_.getAssets(), "HelveticaNeueCyr-Light.otf");
            Paint_.setTypeface(Typeface_);
            Paint_.setColor(getResources().getColor(R.color.Gray));
            Canvas_.drawText(String_Name, Int_Offset, (Int_ViewHeight - Int_Text) / 2 + (Int_Text * 9) / 10, Paint_);
        }
    }

    @Override
    public void onMeasure(int Int_WidthMeasureSpec, int Int_HeightMeasureSpec) {

        // The natural size is 50 dp by 30 dp; EXACTLY takes the given size, AT_MOST caps the
        // natural size, and UNSPECIFIED keeps it. The results are stored for the bounds tests in
        // onTouchEvent and the placement in onDraw.
        int Int_MeasureHeightMode = View.MeasureSpec.getMode(Int_HeightMeasureSpec);
        int Int_MeasureHeight = View.MeasureSpec.getSize(Int_HeightMeasureSpec);
        int Int_MeasureWidthMode = View.MeasureSpec.getMode(Int_WidthMeasureSpec);
        int Int_MeasureWidth = View.MeasureSpec.getSize(Int_WidthMeasureSpec);
        //------------------------------------------------------------------------------------------

        Int_ViewHeight = Utilities.DpToPx(30, Context_);
        Int_ViewWidth = Utilities.DpToPx(50, Context_);
        //------------------------------------------------------------------------------------------

        switch (Int_MeasureHeightMode) {

            case View.MeasureSpec.EXACTLY:
                Int_ViewHeight = Int_MeasureHeight;
                break;

            case View.MeasureSpec.AT_MOST:
                Int_ViewHeight = Math.min(Int_ViewHeight, Int_MeasureHeight);
                break;
        }
        //------------------------------------------------------------------------------------------

        switch (Int_MeasureWidthMode) {

            case View.MeasureSpec.EXACTLY:
                Int_ViewWidth = Int_MeasureWidth;
                break;

            case View.MeasureSpec.AT_MOST:
                Int_ViewWidth = Math.min(Int_ViewWidth, Int_MeasureWidth);
                break;
        }
        //------------------------------------------------------------------------------------------

        setMeasuredDimension(Int_ViewWidth, Int_ViewHeight);
        //------------------------------------------------------------------------------------------

        Bitmap_Box = Utilities.ResizeBitmap(Int_Offset, 0, Bitmap_BoxOriginal);
        // Both images are scaled with Int_Offset, the same 20 dp used as the label's left margin
        // and the box's right margin. They are rescaled on every measure pass from the kept
        // originals, so repeated passes do not compound the scaling.
        Bitmap_BoxChecked = Utilities.ResizeBitmap(Int_Offset, 0, Bitmap_BoxCheckedOriginal);
    }

    /**
     * Sets radio button listener.
     *
     * @param RadioButtonListener_ the radio button listener
     */
    public void SetRadioButtonListener(RadioButtonListener RadioButtonListener_) {

        this.RadioButtonListener_ = RadioButtonListener_;
    }

    /**
     * Sets text name.
     *
     * @param String_Name the string name
     */
    public void SetTextName(String String_Name) {

        this.String_Name = String_Name;
        //------------------------------------------------------------------------------------------
        invalidate();
    }

    /**
     * Sets checked.
     *
     * @param Boolean_Checked the boolean checked
     */
    public void SetChecked(boolean Boolean_Checked) {

        // Changes the state from code without calling the listener.
        this.Boolean_Checked = Boolean_Checked;
        invalidate();
    }

    /**
     * The interface Radio button listener.
     */
    public interface RadioButtonListener {
        /**
         * On radio box click.
         *
         * @param Boolean_Checked the boolean checked
         */
        void Click(boolean Boolean_Checked);
    }
}
