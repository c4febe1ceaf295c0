/*
 * Draws a tappable menu row: a name on the left, an arrow at the right edge, and left of the arrow
 * either a right-aligned value text or a warning icon, with an orange background and white text
 * while pressed. onMeasure stores the size that onDraw and onTouchEvent rely on, and the
 * constructor and several setters read the static Context_ and Resources_ of Activity_Fragments,
 * which must be set before any ViewButton is built. SetTextValue and SetImage each clear the
 * other's content, so a row shows a value or a warning, not both.
 */
package com.TELBELIA.MCS_350.Libraries;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.TELBELIA.MCS_350.Activities.Activity_Fragments;
import com.TELBELIA.MCS_350.R;

public class ViewButton extends View
{
	/**
	 * Gates only the Click callback and the drawing style; touches still toggle the pressed look
	 * while disabled.
	 */
	private boolean Boolean_Enabled = true;
	/**
	 * Horizontal padding of 10 dp, used between the edges, the arrow, the warning icon and the
	 * texts.
	 */
	private int Int_Offset = 0;
	/**
	 * Set in onMeasure; onDraw and the touch hit tests read them, so before the first measure both
	 * are zero.
	 */
	private int Int_ViewHeight = 0;
	private int Int_ViewWidth = 0;
	private Bitmap Bitmap_Arrow = null;
	private Bitmap Bitmap_ArrowPressed = null;
	private Bitmap Bitmap_Warning = null;
	private Bitmap Bitmap_WarningPressed = null;
	private Context Context_ = null;
	private Paint Paint_ = null;
	private String String_Name = "";
	private String String_Value = "";
	
	private ButtonListener ButtonListener_ = new ButtonListener()
	{
		@Override
		public void Click()
		{
		}        			
	};

	public ViewButton(Context Context_, AttributeSet AttributeSet_)
	{
		super(Context_, AttributeSet_);
		
		this.Context_ = Context_;
		
		Int_Offset = Utilities.DpToPx(10, Context_);
				
		Paint_ = new Paint();
		Paint_.setAntiAlias(true);
		Paint_.setTextSize(getResources().getDimension(R.dimen.Text));
		Paint_.setStyle(Paint.Style.FILL);
		Paint_.setColor(getResources().getColor(R.color.GrayLight));
		Typeface Typeface_ = Typeface.createFromAsset(Activity_Fragments.Context_.getAssets(), "HelveticaNeueCyr-Light.otf");
        Paint_.setTypeface(Typeface_);
        
        Bitmap_Arrow = ((BitmapDrawable) Activity_Fragments.Resources_.getDrawable(R.drawable.arrow)).getBitmap();
        // Passing width 0 makes ResizeBitmap keep the drawable's aspect ratio at a 20 dp height.
        Bitmap_Arrow = Utilities.ResizeBitmap(Utilities.DpToPx(20, Context_), 0, Bitmap_Arrow);

        Bitmap_ArrowPressed = ((BitmapDrawable) Activity_Fragments.Resources_.getDrawable(R.drawable.arrow_pressed)).getBitmap();
        Bitmap_ArrowPressed = Utilities.ResizeBitmap(Utilities.DpToPx(20, Context_), 0, Bitmap_ArrowPressed);
	}
	
	public void SetEnabled(boolean enabled)
    {
		Boolean_Enabled = enabled;
		invalidate();
    }
	
	@Override
    public boolean onTouchEvent(MotionEvent MotionEvent_)
    {
        int Int_Action = MotionEvent_.getAction();

        switch(Int_Action)
        {
            case MotionEvent.ACTION_DOWN:
                setPressed(true);

                break;

            case MotionEvent.ACTION_UP:
                setPressed(false);

                float Float_X = MotionEvent_.getX();
                float Float_Y = MotionEvent_.getY();

                // Only where the finger lifts decides a click: it must be strictly inside the
                // measured bounds, so a release on the very edge does not count.
                if(Float_X > 0 && Float_X < Int_ViewWidth && Float_Y > 0 && Float_Y < Int_ViewHeight)
                {
                    if(ButtonListener_ != null)
                    {
                    	if(Boolean_Enabled)
                    	{
                    		ButtonListener_.Click();
                    	}
                    }
                }
                
                invalidate();
                break;
                
            case MotionEvent.ACTION_MOVE:
            	float Float_X2 = MotionEvent_.getX();
                float Float_Y2 = MotionEvent_.getY();

                // Dragging past the edges drops the pressed look, but nothing sets it again if the
                // finger comes back inside.
                if(Float_X2 < 0 || Float_X2 > Int_ViewWidth || Float_Y2 < 0 || Float_Y2 > Int_ViewHeight)
                {
                  	setPressed(false);
                }
            	invalidate();
                break;
                
            case MotionEvent.ACTION_CANCEL:
            	setPressed(false);
	    		invalidate();
                break;
        }
        
        // Returning true for every action keeps this view receiving the rest of the gesture after
        // ACTION_DOWN.
        return true;
    }

	@Override
    public void onDraw(Canvas Canvas_)
    {
		Bitmap Bitmap_A = null, Bitmap_W = null;
		if(isPressed())
		{
			Bitmap_A = Bitmap_ArrowPressed;
			Bitmap_W = Bitmap_WarningPressed;
			Paint_.setColor(Activity_Fragments.Resources_.getColor(R.color.White));
			
			Rect myRect=new Rect();
			myRect.set(0,0,Canvas_.getWidth(),Canvas_.getHeight());
			Paint greenPaint=new Paint();
			greenPaint.setColor(Context_.getResources().getColor(R.color.Orange));
			greenPaint.setStyle(Paint.Style.FILL);
			Canvas_.drawRect(myRect, greenPaint);
		}
		else
		{
			Bitmap_A = Bitmap_Arrow;
			Bitmap_W = Bitmap_Warning;
			if(Boolean_Enabled)
			{
				Paint_.setColor(Activity_Fragments.Resources_.getColor(R.color.GrayDark));
			}
			else
			{
				Paint_.setColor(Activity_Fragments.Resources_.getColor(R.color.Gray));
			}
			
			Rect myRect=new Rect();
			myRect.set(0,0,Canvas_.getWidth(),Canvas_.getHeight());
			Paint greenPaint=new Paint();
			greenPaint.setColor(Context_.getResources().getColor(R.color.Translucent));
			greenPaint.setStyle(Paint.Style.FILL);
			Canvas_.drawRect(myRect, greenPaint);
		}
        
        // The arrow's left edge is computed even when disabled and the arrow is not drawn, so the
        // warning icon and value text keep the same position either way.
        int Int_Arrow = Int_ViewWidth - Int_Offset - Bitmap_A.getWidth();

        if(Boolean_Enabled)
        {
        	// Centred vertically: with height 100 and a 20-pixel-high arrow the top is at 40.
        	Canvas_.drawBitmap(Bitmap_A, Int_Arrow, (Int_ViewHeight - Bitmap_A.getHeight()) / 2, null);
        }
        
        if(Bitmap_W != null)
        {
        	Canvas_.drawBitmap(Bitmap_W, Int_Arrow - Int_Offset - Bitmap_W.getWidth(), (Int_ViewHeight - Bitmap_W.getHeight()) / 2, null);
        }
		
		int Int_Text = (int) Paint_.getTextSize();
		if(!String_Name.equals(""))
		{	
			// The baseline sits at 90% of a text box centred on the view: height 100 with text
			// size 40 gives 30 + 36 = 66.
			Canvas_.drawText(String_Name, Int_Offset, (Int_ViewHeight - Int_Text) / 2 + ((Int_Text * 9) / 10), Paint_);
		}
		
		if(!String_Value.equals(""))
		{
			int Int_MeasureText = (int) Paint_.measureText(String_Value);
			// Right-aligns the value so it ends one offset left of the arrow, by subtracting its
			// measured width.
			Canvas_.drawText(String_Value, Int_Arrow - Int_Offset - Int_MeasureText, (Int_ViewHeight - Int_Text) / 2 + ((Int_Text * 9) / 10), Paint_);
		}	
    }

	@Override
    public void onMeasure(int Int_WidthMeasureSpec, int Int_HeightMeasureSpec)
    {
        int Int_MeasureHeightMode = MeasureSpec.getMode(Int_HeightMeasureSpec);
        int Int_MeasureHeight = MeasureSpec.getSize(Int_HeightMeasureSpec);

        int Int_MeasureWidthMode = MeasureSpec.getMode(Int_WidthMeasureSpec);
        int Int_MeasureWidth = MeasureSpec.getSize(Int_WidthMeasureSpec);

        // Both sizes start from the MenuItem dimension; height keeps it unless an AT_MOST limit is
        // smaller, and an EXACTLY height spec is ignored, while width takes the full size under
        // EXACTLY and the smaller of the two under AT_MOST.
        Int_ViewHeight = (int) getResources().getDimension(R.dimen.MenuItem);
        Int_ViewWidth = (int) getResources().getDimension(R.dimen.MenuItem);

        switch(Int_MeasureHeightMode)
        {
            case MeasureSpec.AT_MOST:
                Int_ViewHeight = Math.min(Int_ViewHeight, Int_MeasureHeight);

                break;
        }
        
        switch(Int_MeasureWidthMode)
        {
            case MeasureSpec.EXACTLY:
                Int_ViewWidth = Int_MeasureWidth;
                break;
            case MeasureSpec.AT_MOST:
                Int_ViewWidth = Math.min(Int_ViewWidth, Int_MeasureWidth);

                break;
        }
        
        setMeasuredDimension(Int_ViewWidth, Int_ViewHeight);
        
    }

    public void SetButtonListener(ViewButton.ButtonListener ButtonListener_)
    {
        this.ButtonListener_ = ButtonListener_;
	}
    
    public void SetImage()
    {
    	// Clearing the value makes the warning icon the only thing shown left of the arrow; the
    	// icons are reloaded and rescaled on every call.
    	String_Value = "";
    	
    	Bitmap_Warning = ((BitmapDrawable) Activity_Fragments.Resources_.getDrawable(R.drawable.warning)).getBitmap();
    	Bitmap_Warning = Utilities.ResizeBitmap(Utilities.DpToPx(20, Context_), 0, Bitmap_Warning);

    	Bitmap_WarningPressed = ((BitmapDrawable) Activity_Fragments.Resources_.getDrawable(R.drawable.warning_pressed)).getBitmap();
    	Bitmap_WarningPressed = Utilities.ResizeBitmap(Utilities.DpToPx(20, Context_), 0, Bitmap_WarningPressed);
    	
    	invalidate();
    }
    
    public void SetTextName(String String_Name)
    {
    	this.String_Name = String_Name;
    	invalidate();
    }
    
    public void SetTextValue(String String_Value)
    {
    	this.String_Value = String_Value;
    	
    	// Dropping the warning bitmaps makes onDraw skip the icon, since it checks Bitmap_W for
    	// null.
    	Bitmap_Warning = null;
    	Bitmap_WarningPressed = null;
    	invalidate();
    }
    
    public String GetText()
    {
    	return String_Value;
    }
    
    public interface ButtonListener
    {
        void Click();
    }
}
