package com.TELBELIA.MCS_350.Libraries;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class LayoutFragment extends ViewGroup
{
	 public LayoutFragment(Context Context_, AttributeSet AttributeSet_)
	 {
		 super(Context_, AttributeSet_);
	 }

	 /**
	  * Visible children are placed at the top-left corner at their measured size. The bounds
	  * passed in are not used.
	  */
	 @Override
	 public void onLayout(boolean Boolean_, int Int_Left, int Int_Top, int Int_Right, int Int_Bottom)
	 {
		 int Int_ChildCount = getChildCount();
		 for(int i = 0; i < Int_ChildCount; i++)
		 {
			 View View_Child = getChildAt(0);
			 if(View_Child.getVisibility() != GONE)
			 {
				 int Int_ChildWidth = View_Child.getMeasuredWidth();
				 int Int_ChildHeight = View_Child.getMeasuredHeight();
				 View_Child.layout(0, 0, Int_ChildWidth, Int_ChildHeight);
			 }			 
		 }
	 }

	 @Override
	 public void onMeasure(int Int_WidthMeasure, int Int_HeightMeasure)
	 {
		 super.onMeasure(Int_WidthMeasure, Int_HeightMeasure);
		 int Int_ChildCount = getChildCount();
		 for(int i = 0; i < Int_ChildCount; i++)
		 {
			 View View_ = getChildAt(i);
			 // Only the first child is measured, with this view's own measure specs passed through
			 // unchanged; each other child in turn sits at index 1 and is removed.
			 if(i == 0)
			 {
				 View_.measure(Int_WidthMeasure, Int_HeightMeasure);
			 }
			 else
			 {				 
				 removeViewAt(1);
			 }
		 }
	 }
 }
