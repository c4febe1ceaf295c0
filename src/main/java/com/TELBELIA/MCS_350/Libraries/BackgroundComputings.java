/*
 * Runs a job for an Activity in two steps: the Action's background step on a new worker thread,
 * then its UI step posted to that Activity's main thread after the background step returns.
 */
package com.TELBELIA.MCS_350.Libraries;

import android.app.Activity;
import android.util.Log;

public class BackgroundComputings
{
	private Activity Activity_ = null;
	private Thread Thread_ = null;
	private Action Action_ = new Action()
	{
		@Override
		public void DoInBackground()
		{
		}
		@Override
		public void DoInUI()
		{				
		}        			
	};
	
	public BackgroundComputings(Activity Activity_)
	{
		this.Activity_ = Activity_;
	}

	public void SetAction(Action Action_)
	{
		this.Action_ = Action_;
	}
	public void Start()
	{
	  	// Only creating and starting the thread is guarded; anything thrown inside either Action
	  	// step escapes this catch.
	  	try
	  	{
		  	if(Action_ != null)
		  	{
				Thread_ = new Thread(new Runnable()
				{
				    public void run()
				    {
						Action_.DoInBackground();
						
						Activity_.runOnUiThread(new Runnable()
				        {
				            @Override
				            public void run()
				            {
								Action_.DoInUI();
				            }
				        });
				    }   
				});  
				Thread_.start();
		  	}		  		
		}
	  	catch(Exception Exception_)
	  	{
			Log.d("Thread", Exception_.getMessage());
		}
	}
	
	public interface Action
	{
		void DoInBackground();
		void DoInUI();
	}
}
