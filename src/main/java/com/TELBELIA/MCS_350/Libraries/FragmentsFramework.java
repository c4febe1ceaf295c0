/*
 * Tracks which View is showing at each of a fixed number of levels and switches between them,
 * hiding the old View and showing the new one, while a Constructor callback builds content and
 * reacts to each switch. The level count given at construction sizes the per-level arrays, so
 * every level index passed to Move must be below it. SetConstructor replaces a do-nothing default
 * and must be called before Move for the callbacks to run.
 */
package com.TELBELIA.MCS_350.Libraries;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

public class FragmentsFramework
{
	private boolean[] Boolean_ = null;
	private boolean[] Boolean_New = null;
	private boolean[] Boolean_Old = null;
	
	private Animation Animation_Close = null;
	private Animation Animation_CloseBack = null;
	private Animation Animation_Open = null;
	private Animation Animation_OpenBack = null;
	
	private Context Context_ = null;
	
	private View[] View_Last = null;

	private Constructor Constructor_ = new Constructor()
    {
		@Override
		public void CreateFragment(boolean Boolean_Back, View View_)
		{			
		}
		
		@Override
		public void Listener(boolean Boolean_Back, View View_)
		{			
		}
    };
	
	public FragmentsFramework(int Int_Levels, Context Context_)
	{
		this.Context_ = Context_;

		Boolean_ = new boolean[Int_Levels];
		Boolean_New = new boolean[Int_Levels];
		Boolean_Old = new boolean[Int_Levels];

		View_Last = new View[Int_Levels];
	}

	/**
	 * Passing the View already shown at that level only rebuilds it through CreateFragment and
	 * skips Listener; a different View, null included, hides the old one, records the new one,
	 * shows and builds it if non-null, then calls Listener.
	 */
	public void Move(boolean Boolean_Back, boolean Boolean_ForciblyOpen, int Int_Level, View View_New)
	{
		if(View_New == View_Last[Int_Level])
		{
			Constructor_.CreateFragment(Boolean_Back, View_New);
		}
		else
		{
			if(View_Last[Int_Level] != null)
			{
				View_Last[Int_Level].setVisibility(View.GONE);
				View_Last[Int_Level] = View_New;
			}
			else
			{
				View_Last[Int_Level] = View_New;
			}
			
			if(View_New != null)
			{
                View_New.setVisibility(View.VISIBLE);
				Constructor_.CreateFragment(Boolean_Back, View_New);
			}
			
			Constructor_.Listener(Boolean_Back, View_New);
		}
	}
	
	public void SetAnimations(int Int_Close, int Int_CloseBack, int Int_Open, int Int_OpenBack)
	{
		Animation_Close = AnimationUtils.loadAnimation(Context_, Int_Close);
		Animation_CloseBack = AnimationUtils.loadAnimation(Context_, Int_CloseBack);
		Animation_Open = AnimationUtils.loadAnimation(Context_, Int_Open);
		Animation_OpenBack = AnimationUtils.loadAnimation(Context_, Int_OpenBack);
	}
	
	public void SetConstructor(Constructor Constructor_)
	{
		this.Constructor_ = Constructor_;
	}
	
    public interface Constructor
    {
    	void CreateFragment(boolean Boolean_Back, View View_);
        void Listener(boolean Boolean_Back, View View_);
    }	
}
