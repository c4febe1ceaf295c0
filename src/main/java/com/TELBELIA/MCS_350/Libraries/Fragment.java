/*
 * A base whose constructor calls the overridable Fragment() hook, and whose CreateFragment
 * replaces a container's content with an inflated layout via Utilities.CreateView.
 */
package com.TELBELIA.MCS_350.Libraries;

import android.app.Activity;
import android.view.ViewGroup;

public class Fragment
{	
	public Fragment()
	{
		Fragment();
	}
	
	protected void Fragment()
	{
	}
	
	public void CreateFragment(int Int_, Activity Activity_, ViewGroup ViewGroup_)
	{
		Utilities.CreateView(Int_, Activity_, ViewGroup_);
	}
}
