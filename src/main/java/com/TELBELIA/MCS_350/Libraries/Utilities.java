/*
 * Static helpers shared by the library: string ordering folded to -1, 0 or 1, in-place selection
 * sorts, dp-to-pixel conversion, replacing a container's content with an inflated layout, and
 * aspect-preserving bitmap scaling.
 */
package com.TELBELIA.MCS_350.Libraries;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Utilities
{
	public static int Int_ComparatorEquals = 0;
	public static int Int_ComparatorLess = -1;
	public static int Int_ComparatorMore = 1;

	/**
	 * Folds compareTo's signed result into the three constants, e.g. "b" against "a" gives 1;
	 * comparison is by UTF-16 code units, so uppercase sorts before lowercase.
	 */
	public static int Comparator(String String_One, String String_Two)
	{
    	int Int_Result = String_One.compareTo(String_Two);
    	
    	if(Int_Result < 0)
    	{
    		return Int_ComparatorLess;
    	}
    	else
    	{
			if(Int_Result > 0)
			{
				return Int_ComparatorMore;
			}
			else
			{
				return Int_ComparatorEquals;
			}
    	}
	}
	
	/**
	 * Selection sort in place, returning the same array: each pass finds the smallest remaining
	 * value and swaps it to position i, e.g. [3,1,2] becomes [1,3,2] then [1,2,3]; arrays of
	 * length 0 or 1 pass through untouched.
	 */
	public static int[] Sort(int[] Int_Array)
	{
		for(int i = 0; i < Int_Array.length - 1; i++)
		{
			int Int_1 = Int_Array[i];
			int Int_2 = Int_1;
			int Int_In = i;
			for(int j = i + 1; j < Int_Array.length; j++)
			{
				if(Int_Array[j] < Int_2)
				{
					Int_2 = Int_Array[j];
					Int_In = j;
				}
			}
			if(Int_1 != Int_2)
			{
				Int_Array[i] = Int_2;
				Int_Array[Int_In] = Int_1;
			}
		}
		
		return Int_Array;
	}

	public static String[] Sort(String[] String_Array)
	{
		for(int i = 0; i < String_Array.length - 1; i++)
		{
			String String_1 = String_Array[i];
			String String_2 = String_1;
			int Int_In = i;
			for(int j = i + 1; j < String_Array.length; j++)
			{
				if(Comparator(String_Array[j], String_2) == Int_ComparatorLess)
				{
					String_2 = String_Array[j];
					Int_In = j;
				}
			}
			if(!String_1.equals(String_2))
			{
				String_Array[i] = String_2;
				String_Array[Int_In] = String_1;
			}
		}
		
		return String_Array;
	}
	
	public static int DpToPx(int Int_Dp, Context Context_)
	{
		Resources Resources_ = Context_.getResources();
		DisplayMetrics DisplayMetrics_ = Resources_.getDisplayMetrics();
		
		// Android's baseline density is 160 dpi, so 10 dp at 480 dpi gives 30 px; the cast
		// truncates any fraction.
		return (int)(Int_Dp * DisplayMetrics_.densityDpi / 160f);
	} 
	
	public static void CreateView(int Int_, Activity Activity_, ViewGroup ViewGroup_)
	{
		ViewGroup_.removeAllViews();

		LayoutInflater LayoutInflater_ = Activity_.getLayoutInflater();
		View View_ = LayoutInflater_.inflate(Int_, null);
		ViewGroup.LayoutParams LayoutParams_ = ViewGroup_.getLayoutParams();
		
		View_.setLayoutParams(LayoutParams_);
		
		ViewGroup_.addView(View_);		
	}
	
	public static Bitmap ResizeBitmap(int Int_NewHeight, int Int_NewWidth, Bitmap Bitmap_Original)
	{
		int Int_BitmapHeight = Bitmap_Original.getHeight();
		int Int_BitmapWidth = Bitmap_Original.getWidth();
		float Float_ScaleHeight = ((float)Int_NewHeight) / Int_BitmapHeight;
		float Float_ScaleWidth = ((float)Int_NewWidth) / Int_BitmapWidth;
		
		// A zero dimension is filled from the other's scale to keep the aspect ratio, e.g. a
		// 200-high, 100-wide bitmap asked for height 40 and width 0 gets width 100 × 0.2 = 20.
		if(Int_NewHeight == 0)
		{
			Int_NewHeight = (int) (Int_BitmapHeight * Float_ScaleWidth);
		}
		else
		{
			if(Int_NewWidth == 0)
			{
				Int_NewWidth = (int) (Int_BitmapWidth * Float_ScaleHeight);
			}
		}

		return Bitmap.createScaledBitmap(Bitmap_Original, Int_NewWidth, Int_NewHeight, true);	
	}
}
