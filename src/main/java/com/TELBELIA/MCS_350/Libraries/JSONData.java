/*
 * Keeps one JSON array in a named file under the app's Data folder: the constructor makes the
 * folder and an empty file if missing, Load reads the whole file back, and Upload replaces its
 * contents.
 */
package com.TELBELIA.MCS_350.Libraries;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.nio.CharBuffer;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;

import org.json.JSONArray;

public class JSONData
{
	private File File_ = null;
	private JSONArray JSONArray_ = null;
	
	public JSONData(Context Context_, String String_Name)
	{	
		String String_PackageName = Context_.getPackageName();
		File File_Folder = new File("data/data/" + String_PackageName + "/Data");
	    File_Folder.mkdirs();
		File_ = new File("data/data/" + String_PackageName + "/Data/" + String_Name);
		boolean Boolean_FileExists = File_.exists();
		if (!Boolean_FileExists)
		{
			try
			{
				File_.createNewFile();
			}
			catch (Exception Exception_)
			{	 
			}	
		}
	}
	
	/**
	 * Any failure, or an empty file, yields a fresh empty array rather than null, so callers
	 * cannot tell a missing or malformed file from an empty list.
	 */
	public JSONArray Load()
	{
		JSONArray_ = new JSONArray();
		
		try
		{
			FileInputStream FileInputStream_ = new FileInputStream(File_);
			FileChannel FileChannel_ = FileInputStream_.getChannel();

			long Long_ = FileChannel_.size();
			MappedByteBuffer MappedByteBuffer_ = FileChannel_.map(FileChannel.MapMode.READ_ONLY, 0, Long_);
			
			Charset Charset_ = Charset.defaultCharset();
			CharBuffer CharBuffer_ = Charset_.decode(MappedByteBuffer_);
			
			String String_Array = CharBuffer_.toString();
			FileInputStream_.close();
	
			if(!String_Array.equals(""))
			{
				JSONArray_ = new JSONArray(String_Array);
			}	
		}	
		catch (Exception Exception_)
		{	 
		}	
		
		return JSONArray_;
	}
		  
	public void Upload(JSONArray JSONArray_)
	{
		String String_ = JSONArray_.toString();
		try
		{	 
			// FileWriter without an append flag truncates the file first, so append here writes
			// the whole array over the old contents.
			FileWriter FileWriter_ = new FileWriter(File_);
			FileWriter_.append(String_);
			FileWriter_.flush();
			FileWriter_.close(); 
		} 	
		catch (Exception Exception_)
		{
		} 
	}
}
