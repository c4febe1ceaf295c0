/*
 * A horizontal sliding-menu container that places a left menu, the center content and a right menu
 * side by side. The view's scroll offset chooses which part is visible: 0 shows the left menu,
 * Int_LeftWidth shows the center, and Int_LeftWidth + Int_RightWidth shows the right menu. Add
 * fills five child slots with black frames: left, right, center and two shadow overlays. Touch
 * handling drags the offset and, on release, snaps it with a Scroller. computeScroll then advances
 * the animation and adjusts the shadows and menu bounds, and onMeasure caps menu widths and starts
 * on the center after the first measure.
 */
package com.TELBELIA.MCS_350.Libraries;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;

public class ViewSlidingMenu extends ViewGroup
{
	//Child index ---------------------------------------------------------------------------------------------
	public int Int_ChildCenter = 2;											//Центральный Layout 
	public int Int_ChildLeft   = 0;											//Левый Layout 
	public int Int_ChildRight  = 1;											//Правый Layout 
	//---------------------------------------------------------------------------------------------------------
	private boolean Boolean_Left = false;												//Разрешить левое меню
	private boolean Boolean_Right = false;												  //Разрешить правое меню		
	/**
	 * Set on the first measure so the initial jump to the center happens only once.
	 */
	private boolean Boolean_First;												    
	/**
	 * X of the last touch, shared by the intercept and touch handlers.
	 */
	private float Float_LastX;
	private Scroller Scroller_;
	/**
	 * Slots of the dark overlays drawn over the left and right menus.
	 */
	private int Int_ChildLeftShadow = 3;									//Служебная	
	private int Int_ChildRightShadow = 4;									//Служебная	
	private int Int_LeftWidth;										//Ширина левого меню
	private int Int_RightWidth;										//Ширина правого меню
	private int Int_CenterWidth;									//Центральная ширина
	private int Int_CenterHeight;									//Центральная высота
	private Context Context_;
	
	public ViewSlidingMenu(Context Window, AttributeSet Attr)
	{
		super(Window, Attr);		
		Context_ = Window;
		
		Scroller_ = new Scroller(Window);
		// Each call inserts at an index equal to the current child count, so slots 0 to 4 end up
		// in this order.
		Add(Int_ChildLeft,     0, null);
		Add(Int_ChildRight,    0, null);
		Add(Int_ChildCenter,   0, null);
		Add(Int_ChildLeftShadow,  0, null);
		Add(Int_ChildRightShadow, 0, null);
		// Default menu widths in pixels; onMeasure may lower them.
		AddLeftWidth(100);
		AddRightWidth(100);
	}
	
	
	/**
	 * The end edge comes before the start edge; the child spans Int_StartX to Int_EndX at full
	 * height.
	 */
	private void Layout(int Int_Child, int Int_EndX, int Int_StartX) {
		View View_Child = getChildAt(Int_Child);
		if(View_Child.getVisibility() != GONE) 
			View_Child.layout(Int_StartX, 0, Int_EndX, Int_CenterHeight);
	}
	
	private void Measure(int Int_Child, int Int_Width) {
		View View_Child = getChildAt(Int_Child);
		int Int_WidthMeasure = MeasureSpec.makeMeasureSpec(Int_Width, MeasureSpec.EXACTLY);
		int Int_HeightMeasure = MeasureSpec.makeMeasureSpec(Int_CenterHeight, MeasureSpec.EXACTLY);
		View_Child.measure(Int_WidthMeasure, Int_HeightMeasure);
	}
	
	
	/**
	 * Animates the scroll offset from Int_ScrollXStart to Int_ScrollXEnd; computeScroll then
	 * applies each step.
	 */
	private void Scroll(int Int_ScrollXEnd, int Int_ScrollXStart) {
		Scroller_.startScroll(Int_ScrollXStart, 0, Int_ScrollXEnd - Int_ScrollXStart, 0);
		invalidate();
	}
	
	
	/**
	 * Sets the overlay to black with alpha Int_Transparency and relays out Int_Child itself, not
	 * the overlay, to the given bounds.
	 */
	private void Shadow(int Int_Child, int Int_ChildShadow, int Int_EndX, int Int_StartX, int Int_Transparency) {		
        int Int_Color = Color.argb(Int_Transparency, 0, 0, 0);
        View View_ChildShadow = getChildAt(Int_ChildShadow);    
        View_ChildShadow.setBackgroundColor(Int_Color);
        View View_Child = getChildAt(Int_Child);
        View_Child.layout(Int_StartX, 0, Int_EndX, Int_CenterHeight);        
    }
	
	
	/**
	 * Replaces a slot. It removes the current child (ignoring an absent one), inserts a new black
	 * LayoutFragment at the same index, and inflates Int_Layout into that frame. It returns the
	 * inflated view, or null when no layout or Activity is given.
	 */
	private View Add(int Int_Child, int Int_Layout, Activity Activity_) {
		View View_Child = null;
		try {
			removeViewAt(Int_Child);
		} 
		catch (Exception E) {
			//Этот Child отсутствует
		}
		LayoutFragment LayoutFragment_Child = new LayoutFragment(Context_, null);
		int Int_Color = Color.argb(255, 0, 0, 0);
		LayoutFragment_Child.setBackgroundColor(Int_Color);
		addView(LayoutFragment_Child, Int_Child);
		int Int_ChildCount = getChildCount();
		// Children from index 5 on are removed.
		for (int Int_ViewIndex = 5; Int_ViewIndex < Int_ChildCount; Int_ViewIndex++) {
			removeViewAt(Int_ViewIndex);
		}
		if (Int_Layout != 0 && Activity_ != null) {
			LayoutInflater LayoutInflater_ = (LayoutInflater)Activity_.getLayoutInflater();
			ViewGroup.LayoutParams LayoutParams_ = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			View_Child = LayoutInflater_.inflate(Int_Layout, null);
			View_Child.setLayoutParams(LayoutParams_);			
			LayoutFragment_Child.addView(View_Child);
		}
		return View_Child;
	}
	
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent MotionEvent_) {
		boolean Boolean_Intercept = false;		
		int Int_Action = MotionEvent_.getAction();		
		switch (Int_Action) {
			case MotionEvent.ACTION_DOWN:
				Float_LastX = MotionEvent_.getX();
				Boolean_Intercept = false;
				break;
			case MotionEvent.ACTION_MOVE:
				float Float_X = MotionEvent_.getX();
				int Int_ScrollX = getScrollX();
				int Int_AbsX = (int)Math.abs(Float_X - Float_LastX);
				// Takes over the gesture in three cases: the left menu is open and the touch began
				// over the visible center; the center is shown and a drag of at least 50 px began
				// in the outer sixth of either side; or the right menu is open and the touch began
				// left of it. For a width of 600, the edge zones are x ≤ 100 and x ≥ 500.
				if ((Int_ScrollX == 0 && Float_LastX >= Int_LeftWidth) ||
						(Int_AbsX >= 50 && Int_ScrollX == Int_LeftWidth && (Float_LastX <= Int_CenterWidth / 6 || Float_LastX >= 5 * Int_CenterWidth / 6)) ||
						((Int_ScrollX == Int_LeftWidth + Int_RightWidth && Float_LastX <= Int_CenterWidth - Int_RightWidth))) {
					Float_LastX = Float_X;
					Boolean_Intercept = true;
					break;
				}
		}
		return Boolean_Intercept;
	}
	
	
	@Override
	public boolean onTouchEvent(MotionEvent MotionEvent_) {
		int Int_Action = MotionEvent_.getAction();	
		switch (Int_Action) {
			case MotionEvent.ACTION_DOWN:
				Float_LastX = MotionEvent_.getX();
				break;
			case MotionEvent.ACTION_MOVE:
				float Float_X = MotionEvent_.getX();
				// Positive when the finger moves left.
				int Int_DeltaX = (int)(Float_LastX - Float_X);
				Float_LastX = Float_X;
				int Int_ScrollX = getScrollX();
				int Int_AvailableToScroll = Int_LeftWidth + Int_RightWidth - Int_ScrollX;
				// A rightward drag reveals the left menu; the step is clamped so the offset stops
				// at 0. For example, an offset of 30 and a delta of -50 scroll by -30.
				if (Int_DeltaX < 0 && Int_ScrollX > 0) {
					int Int_Max = Math.max(-Int_ScrollX, Int_DeltaX);
					if(Int_ScrollX <= Int_LeftWidth && Boolean_Left)
						 scrollBy(Int_Max, 0);
				} 
				else if (Int_DeltaX > 0 && Int_AvailableToScroll > 0) {
					int Int_Min = Math.min(Int_AvailableToScroll, Int_DeltaX);
					// Leftward drags move only while the offset is below Int_LeftWidth with the
					// left menu enabled, so dragging moves only between the left menu and the
					// center.
					if(Int_ScrollX >= 0 && Int_ScrollX < Int_LeftWidth  && Boolean_Left)
						scrollBy(Int_Min, 0);
				}
				break;
			case MotionEvent.ACTION_UP:
				int Int_ScrollX2 = getScrollX();
				// Snaps to the nearer end of the left range. With Int_LeftWidth 100, an offset of
				// 60 goes to the center and an offset of 50 goes back to the left menu.
				if (Int_ScrollX2 >= 0 && Int_ScrollX2 <= Int_LeftWidth) {
					if (Int_ScrollX2 > (Int_LeftWidth / 2)) {
						Scroll(Int_LeftWidth, Int_ScrollX2);
					}
					else if (Int_ScrollX2 <= (Int_LeftWidth / 2)) {
						Scroll(0, Int_ScrollX2);
					}			
				}
				// With both widths at 100, an offset of 150 or more opens the right menu (200); a
				// smaller one returns to the center (100).
				if (Int_ScrollX2 >= Int_LeftWidth && Int_ScrollX2 <= Int_LeftWidth + Int_RightWidth) {
					if (Int_ScrollX2 >= (Int_LeftWidth + Int_RightWidth / 2)) {
						Scroll(Int_LeftWidth + Int_RightWidth, Int_ScrollX2);
						break;
					}
					if (Int_ScrollX2 < (Int_LeftWidth + Int_RightWidth / 2)) {
						Scroll(Int_LeftWidth, Int_ScrollX2);
						break;
					}	
				}
				break;
		}
		return true;
	}
	
	
	/**
	 * Any position between the ends reports the center slot.
	 */
	public int GetOpenScreen() {
		int Int_ScrollX = getScrollX();
		if(Int_ScrollX == 0) return Int_ChildLeft;
		if(Int_ScrollX == Int_LeftWidth + Int_RightWidth) return Int_ChildRight;
		return Int_ChildCenter;
	}
	
	
	@Override
	public void computeScroll() {
		boolean Boolean_ScrollOffset = Scroller_.computeScrollOffset();
		// Calling invalidate while the Scroller is running causes another draw and so another
		// computeScroll, which keeps the animation moving.
		if (Boolean_ScrollOffset) {
			int Int_CurrX = Scroller_.getCurrX();
			// Animated positions are capped at Int_LeftWidth + Int_RightWidth, the right menu open.
			if (Int_CurrX > Int_LeftWidth + Int_RightWidth) Int_CurrX = Int_LeftWidth + Int_RightWidth;
			scrollTo(Int_CurrX, 0);
			invalidate();
		}
		int Int_ScrollX = getScrollX();
		// Alpha runs from 0 with the left menu fully open to 255 when it is closed; with a width
		// of 100 and an offset of 40, alpha is 102. The menu's left edge is set to the offset,
		// keeping it at the screen's left edge as it narrows.
		if (Int_ScrollX >= 0 && Int_ScrollX <= Int_LeftWidth) {			
			Shadow(
				Int_ChildLeft, 
				Int_ChildLeftShadow, 
				Int_LeftWidth, 
				Int_ScrollX, 
				Int_ScrollX * 255 / Int_LeftWidth
			);
		}
		else if (Int_ScrollX >= Int_LeftWidth && Int_ScrollX <= Int_LeftWidth + Int_RightWidth) {			
			Shadow(
				Int_ChildRight, 
				Int_ChildRightShadow, 
				Int_LeftWidth + Int_CenterWidth + Int_RightWidth, 
				Int_CenterWidth + Int_ScrollX - Int_LeftWidth, 
				255 - ((Int_ScrollX - Int_LeftWidth) * 255 / Int_RightWidth)
			);
		}
	}

	@Override
	public void onLayout(boolean Boolean_Changed, int Int_Left, int Int_Top, int Int_Right, int Int_Bottom) {
		// The strip is laid out as left [0, L), center [L, L+C) and right [L+C, L+C+R), with each
		// shadow over its menu.
		Layout(Int_ChildLeft, Int_LeftWidth, 0);
		Layout(Int_ChildRight, Int_LeftWidth + Int_CenterWidth + Int_RightWidth, Int_LeftWidth + Int_CenterWidth);
		Layout(Int_ChildCenter, Int_LeftWidth + Int_CenterWidth, Int_LeftWidth);
		Layout(Int_ChildLeftShadow, Int_LeftWidth, 0);
		Layout(Int_ChildRightShadow, Int_LeftWidth + Int_CenterWidth + Int_RightWidth, Int_LeftWidth + Int_CenterWidth);
	}
	
	
	@Override
	public void onMeasure(int Int_WidthMeasure, int Int_HeightMeasure) {
		super.onMeasure(Int_WidthMeasure, Int_HeightMeasure);
		// Menu widths are capped at 5/6 of this view's width; for example, a width of 600 caps
		// them at 500.
		Int_CenterWidth = getMeasuredWidth();
		Int_CenterHeight = getMeasuredHeight();
		if (Int_LeftWidth > 5 * Int_CenterWidth / 6) Int_LeftWidth = 5 * Int_CenterWidth / 6;
		if (Int_RightWidth > 5 * Int_CenterWidth / 6) Int_RightWidth = 5 * Int_CenterWidth / 6;
		Measure(Int_ChildLeft, Int_LeftWidth);
		Measure(Int_ChildRight, Int_RightWidth);
		Measure(Int_ChildCenter, Int_CenterWidth);
		Measure(Int_ChildLeftShadow, Int_LeftWidth);
		Measure(Int_ChildRightShadow, Int_RightWidth);
		// On the first measure the view jumps to the center.
		if (!Boolean_First) {
			Boolean_First = true;
			scrollTo(Int_LeftWidth, 0);
		}
	}
	 

	/**
	 * The value is used by touch handling at once, but the 5/6 cap is applied only at the next
	 * onMeasure.
	 */
	public void AddLeftWidth(int Int_LeftOffset) {
		Int_LeftWidth = Int_LeftOffset;
	}
	
	
	public void AddRightWidth(int Int_RightOffset) {
		Int_RightWidth = Int_RightOffset;
	}
	
	
	/**
	 * Animates back to the center from wherever the menu is.
	 */
	public void CloseMenu() {
		int Int_ScrollX = getScrollX();
		Scroll(Int_LeftWidth, Int_ScrollX);
	}
	
	
	public void LeftMenu(boolean Boolean_LeftMenu) {
		Boolean_Left = Boolean_LeftMenu;
	}
	
	
	/**
	 * Does nothing unless LeftMenu(true) was called; the flag starts false.
	 */
	public void OpenLeft() {
		if(Boolean_Left) {
			int Int_ScrollX = getScrollX();
			Scroll(0, Int_ScrollX);
		}
	}
	
	
	/**
	 * Does nothing unless RightMenu(true) was called; the flag starts false.
	 */
	public void OpenRight() {
		if(Boolean_Right) {
			int Int_ScrollX = getScrollX();
			Scroll(Int_LeftWidth + Int_RightWidth, Int_ScrollX);
		}
	}
	
	
	public void RightMenu(boolean Boolean_RightMenu) {
		Boolean_Right = Boolean_RightMenu;
	}

	
	/**
	 * Replaces the center slot; see Add for the return value.
	 */
	public View AddCenter(int Int_Layout, Activity Activity_) {
		return Add(Int_ChildCenter, Int_Layout, Activity_);
	}
	
	
	public View AddLeft(int Int_Layout, Activity Activity_) {
		return Add(Int_ChildLeft, Int_Layout, Activity_);
	}
	
	
	public View AddRight(int Int_Layout, Activity Activity_) {
		return Add(Int_ChildRight, Int_Layout, Activity_);
	}

}
