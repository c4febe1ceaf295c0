/*
 * Draws a flat, text-only menu button that shows one label, fills its background orange while
 * pressed and reports taps through a ButtonListener. onMeasure stores the size in Int_ViewWidth
 * and Int_ViewHeight, and both onTouchEvent and onDraw read those fields, so hit testing and text
 * placement follow the measured size. Touch handling toggles the View pressed state and
 * invalidates, and onDraw chooses colors from that pressed state and the local Boolean_Enabled
 * flag.
 */
package com.TELBELIA.MCS_350.Libraries;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.TELBELIA.MCS_350.Activities.Activity_Fragments;
import com.TELBELIA.MCS_350.R;

public class ViewButtonNotPic extends View
{

    /**
     * Separate from View.isEnabled; it only blocks the click callback and switches the idle text
     * color, while touches are still tracked.
     */
    private boolean Boolean_Enabled = true;
    private int Int_Offset = 0;
    private int Int_ViewHeight = 0;
    private int Int_ViewWidth = 0;
    private Context Context_ = null;
    private Paint Paint_ = null;
    private String String_Name = "", String_Value = "";
    /**
     * A no-op default, so a tap before SetButtonListener is called does nothing instead of
     * failing.
     */
    private ButtonListener ButtonListener_ = new ButtonListener()
    {
        @Override
        public void Click()
        {
            //DO-NOTHING IS DEFAULT
        }
    };

    public ViewButtonNotPic(Context Context_, AttributeSet AttributeSet_)
    {
        super(Context_, AttributeSet_);
        this.Context_ = Context_;
        this.Int_Offset = Utilities.DpToPx(10, Context_);
        Paint_ = new Paint();
        Paint_.setAntiAlias(true);
        Paint_.setTextSize(getResources().getDimension(R.dimen.Text));
        Paint_.setStyle(Paint.Style.FILL);
        Paint_.setColor(getResources().getColor(R.color.GrayLight));
        // Reads assets through the static Activity_Fragments.Context_, so that field must already
        // be set when this view is inflated.
        Typeface Typeface_ = Typeface.createFromAsset(Activity_Fragments.Context_.getAssets(), "HelveticaNeueCyr-Light.otf");
        Paint_.setTypeface(Typeface_);

    }

    public void SetEnabled(boolean Boolean_Enabled)
    {
        this.Boolean_Enabled = Boolean_Enabled;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent MotionEvent_)
    {
        int Int_Action = MotionEvent_.getAction();
        switch (Int_Action)
        {
            case MotionEvent.ACTION_DOWN:
                setPressed(true);
                break;

            // The click needs only the release point to lie strictly inside the measured bounds,
            // so a finger that slid out and came back in still clicks.
            case MotionEvent.ACTION_UP:
                setPressed(false);
                float Float_X = MotionEvent_.getX();
                float Float_Y = MotionEvent_.getY();

                if (Float_X > 0 && Float_X < Int_ViewWidth && Float_Y > 0 && Float_Y < Int_ViewHeight)
                {
                    if (ButtonListener_ != null && Boolean_Enabled)
                    {
                        ButtonListener_.Click();
                    }
                }

                invalidate();
                break;

            case MotionEvent.ACTION_MOVE:
                Float_X = MotionEvent_.getX();
                Float_Y = MotionEvent_.getY();

                // Leaving the bounds clears the pressed state, but moving back in does not set it
                // again.
                if (Float_X < 0 || Float_X > Int_ViewWidth || Float_Y < 0 || Float_Y > Int_ViewHeight)
                {
                    setPressed(false);
                }

                invalidate();
                break;

            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                invalidate();
                break;

            default:
                break;
        }
        // Returning true for every action keeps this view receiving the rest of the gesture after
        // ACTION_DOWN.
        return true;
    }

    @Override
    public void onDraw(Canvas Canvas_)
    {
        // Pressed shows white text on orange; otherwise the text is dark gray when enabled or gray
        // when disabled, on a translucent fill.
        if (isPressed())
        {
            Paint_.setColor(Activity_Fragments.Resources_.getColor(R.color.White));
            Rect myRect = new Rect();
            myRect.set(0, 0, Canvas_.getWidth(), Canvas_.getHeight());
            Paint greenPaint = new Paint();
            greenPaint.setColor(Context_.getResources().getColor(R.color.Orange));
            greenPaint.setStyle(Paint.Style.FILL);
            Canvas_.drawRect(myRect, greenPaint);
        }
        else
        {
            if (Boolean_Enabled)
            {
                Paint_.setColor(Activity_Fragments.Resources_.getColor(R.color.GrayDark));
            }
            else
            {
                Paint_.setColor(Activity_Fragments.Resources_.getColor(R.color.Gray));
            }

            Rect myRect = new Rect();
            myRect.set(0, 0, Canvas_.getWidth(), Canvas_.getHeight());
            Paint greenPaint = new Paint();
            greenPaint.setColor(Context_.getResources().getColor(R.color.Translucent));
            greenPaint.setStyle(Paint.Style.FILL);
            Canvas_.drawRect(myRect, greenPaint);
        }

        // Vertically center the text; baseline at 90% of the text size
        int Int_Text = (int) Paint_.getTextSize();
        // For a 48 px view and 20 px text, the baseline is (48 - 20) / 2 + 20 * 9 / 10 = 14 + 18 =
        // 32, in integer arithmetic.
        Canvas_.drawText(String_Name, Int_Offset, (Int_ViewHeight-Int_Text) / 2 +  Int_Text * 9/10, Paint_);
    }

    @Override
    public void onMeasure(int Int_WidthMeasureSpec, int Int_HeightMeasureSpec)
    {
        int Int_MeasureHeightMode = View.MeasureSpec.getMode(Int_HeightMeasureSpec);
        int Int_MeasureHeight = View.MeasureSpec.getSize(Int_HeightMeasureSpec);
        int Int_MeasureWidthMode = View.MeasureSpec.getMode(Int_WidthMeasureSpec);
        int Int_MeasureWidth = View.MeasureSpec.getSize(Int_WidthMeasureSpec);

        // Both sides start from the MenuItem dimension; an EXACTLY height keeps that value, while
        // an EXACTLY width takes the parent's size.
        Int_ViewHeight = (int) getResources().getDimension(R.dimen.MenuItem);
        Int_ViewWidth = (int) getResources().getDimension(R.dimen.MenuItem);

        switch (Int_MeasureHeightMode)
        {
            case View.MeasureSpec.EXACTLY:
                break;
            case View.MeasureSpec.AT_MOST:
                // For example, a 56 px MenuItem under an AT_MOST limit of 40 gives a height of 40.
                Int_ViewHeight = Math.min(Int_ViewHeight, Int_MeasureHeight);
                break;
            case View.MeasureSpec.UNSPECIFIED:
                break;
        }
        switch (Int_MeasureWidthMode)
        {
            case View.MeasureSpec.EXACTLY:
                Int_ViewWidth = Int_MeasureWidth;
                break;
            case View.MeasureSpec.AT_MOST:
                Int_ViewWidth = Math.min(Int_ViewWidth, Int_MeasureWidth);
                break;
            case View.MeasureSpec.UNSPECIFIED:
                break;
        }
        setMeasuredDimension(Int_ViewWidth, Int_ViewHeight);
    }

    public void SetButtonListener(ButtonListener ButtonListener_)
    {
        // Passing null is allowed; onTouchEvent checks for null before calling Click.
        this.ButtonListener_ = ButtonListener_;
    }

    public void SetTextName(String String_Name)
    {
        this.String_Name = String_Name;
        // Invalidating redraws the new label; the measured size does not depend on the text.
        invalidate();
    }

    public String GetText()
    {
        return String_Name;
    }

    public interface ButtonListener
    {
        void Click();
    }
}
