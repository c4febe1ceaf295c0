/*
 * Fills the About screen with a shop button, a problem button and a version line. The shop button
 * opens a web page chosen by the device language, and the problem button opens an email chooser
 * addressed to support. The version line joins the package versionName with the time stored on the
 * classes.dex entry inside the installed APK, formatted as day, localized month name and year.
 * Failures in these lookups are caught, and the defaults stay in place.
 */
package com.TELBELIA.MCS_350.Fragments;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.TELBELIA.MCS_350.Activities.Activity_Fragments;
import com.TELBELIA.MCS_350.Libraries.Fragment;
import com.TELBELIA.MCS_350.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class Fragment_Menu_Center_About extends Fragment {

	@Override
	public void Fragment() {
		Log.d("MCS350", "Menu_Center_About - Fragment");
		CreateFragment(R.layout.fragment_menu_center_about,Activity_Fragments.Activity_,Activity_Fragments.LayoutFragment_Menu_Center_About);
		
		/*
		 * кнока "Сайт разработчика"
		 */		
		Button Button_About_Shop = (Button) Activity_Fragments.LayoutFragment_Menu_Center_About.findViewById(R.id.Button_About_Shop);
		// Each button and text loads its font from assets with Typeface.createFromAsset, which
		// makes a new Typeface on every call.
		Button_About_Shop.setTypeface(Typeface.createFromAsset(Activity_Fragments.Context_.getAssets(), "HelveticaNeueCyr-Roman.otf"));
		Button_About_Shop.setOnClickListener(new View.OnClickListener() {
			  public void onClick(View v) {
				  Locale Locale_ = Activity_Fragments.Resources_.getConfiguration().locale;
				  Log.d("MCS 350", "locale " + Locale_);
				  Uri Uri_;
				  // The language code "ru" picks one shop page; any other language gets the other
				  // page.
				  if(Locale_.getLanguage().equals("ru"))Uri_ = Uri.parse("http://www.shop-ru.example");
				  else Uri_ = Uri.parse("http://www.shop-de.example");
				 
				  Intent Intent_ = new Intent(Intent.ACTION_VIEW, Uri_);
				  // If no app can handle the view intent, startActivity throws, the empty catch
				  // drops the exception, and the click has no effect.
				  try{
					  Activity_Fragments.Context_.startActivity(Intent_);
				  }catch (Exception E ){}					 
			  	}
		});		
		
		/*
		 * Кнока "Cообщить о проблеме"
		 */		
		Button Button_About_Problem = (Button) Activity_Fragments.LayoutFragment_Menu_Center_About.findViewById(R.id.Button_About_Problem);
		Button_About_Problem.setTypeface(Typeface.createFromAsset(Activity_Fragments.Context_.getAssets(), "HelveticaNeueCyr-Roman.otf"));
		Button_About_Problem.setOnClickListener(new View.OnClickListener() {
			  public void onClick(View v) {
				  // ACTION_SENDTO with a mailto URI limits the choices to email apps, and the
				  // chooser lets the user pick one.
				  final Intent Intent_ = new Intent(Intent.ACTION_SENDTO);
				  final Uri Uri_ = Uri.parse("mailto:help@support.example");
				  Intent_.setData(Uri_);
					try{
			  			Activity_Fragments.Context_.startActivity(Intent.createChooser(
			  					Intent_, "Select..."));
					}catch (Exception E){
						E.printStackTrace();					
			  	}
			  }
		});
		
		/*
		 * текст "версия программы"
		 */	
		final TextView TextView_About_Date = (TextView) Activity_Fragments.LayoutFragment_Menu_Center_About.findViewById(R.id.TextView_About_Date);
		TextView_About_Date.setTypeface(Typeface.createFromAsset(Activity_Fragments.Context_.getAssets(), "HelveticaNeueCyr-Light.otf"));	
	
		
		PackageManager PackageManager_ = Activity_Fragments.Context_.getPackageManager();
		
        String 
		String_Package = Activity_Fragments.Context_.getPackageName(); 
	    ApplicationInfo ApplicationInfo_;
	    String String_Version = ""; 
	    // The defaults are an empty version and a time of 0. If any step below throws, the date
	    // shown falls back to the Unix epoch in the device time zone.
	    Long Long_ = Long.valueOf(0);
		try {			  
		  ApplicationInfo_ = PackageManager_.getApplicationInfo(String_Package,0);
		  String_Version = PackageManager_.getPackageInfo(String_Package, 0).versionName;
          // The APK at sourceDir is a zip file, and the modification time on its classes.dex entry
          // serves as the build date.
          ZipFile zf = new ZipFile(ApplicationInfo_.sourceDir);
          ZipEntry ze = zf.getEntry("classes.dex");
          Long_ = ze.getTime();
          zf.close();
		} catch (Exception e) {
		} 	  	
		
        // Three separate patterns give a two-digit day, a two-digit month and a four-digit year,
        // all formatted in the default locale and time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("dd");
        SimpleDateFormat sdf2 = new SimpleDateFormat("MM");
        SimpleDateFormat sdf3 = new SimpleDateFormat("yyyy");
        
        Date Date_ = new Date(Long_);
        String
        String_Day = sdf.format(Date_),
        String_Mounth  = sdf2.format(Date_),
        String_Year  = sdf3.format(Date_),
		String_AboutYear = Activity_Fragments.Resources_.getString(R.string.AboutYear),
		StringAboutVersion = Activity_Fragments.Resources_.getString(R.string.AboutVersion),
        String_AboutMounths[] = Activity_Fragments.Resources_.getStringArray(R.array.AboutMounths);
        
        String String_NumberMounth="";
        // Swaps the two-digit month for its name. For month "03", the loop pads 3 to "03", finds a
        // match and takes AboutMounths[2]. The array needs at least 12 entries.
        for (int Int_CountMounth=1;Int_CountMounth<=12;Int_CountMounth++){
        	String_NumberMounth=String.valueOf(Int_CountMounth);        	
        	if(String_NumberMounth.length()==1)String_NumberMounth="0"+String_NumberMounth;
        	if(String_NumberMounth.equals(String_Mounth))String_Mounth=String_AboutMounths[Int_CountMounth-1];
        }
      
		// The result reads "<AboutVersion> <versionName>, <day> <month name> <year> <AboutYear>.",
		// with an empty version if the package lookup failed.
		TextView_About_Date.setText(StringAboutVersion + " " + String_Version + ", " + String_Day + " " + String_Mounth + " " + String_Year + " " + String_AboutYear+".");

		
		
	}

}
