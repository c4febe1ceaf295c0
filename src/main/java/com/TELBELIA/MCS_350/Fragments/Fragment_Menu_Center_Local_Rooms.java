/*
 * Builds the room list: one button per device, live readings, a firmware update offer and
 * navigation into a room. A background task first fetches a text document, and only its
 * non-emptiness is checked. If it is non-empty and the flags allow, any device with an older
 * version that is not in read mode triggers an update dialog. Accepting downloads the firmware and
 * starts one flashing task per outdated device, and the progress dialog closes when no result slot
 * is above zero. A repeating timer re-polls every button, and Termostat.isFirmware switches both
 * its period and what each button shows.
 */
package com.TELBELIA.MCS_350.Fragments;

import android.app.Dialog;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.TELBELIA.MCS_350.Activities.Activity_Fragments;
import com.TELBELIA.MCS_350.Libraries.BackgroundComputings;
import android.os.CountDownTimer;
import com.TELBELIA.MCS_350.Libraries.Fragment;
import com.TELBELIA.MCS_350.Libraries.Regulator.Termostat;
import com.TELBELIA.MCS_350.Libraries.Utilities;
import com.TELBELIA.MCS_350.Libraries.ViewButton;
import com.TELBELIA.MCS_350.R;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class Fragment_Menu_Center_Local_Rooms extends Fragment
{
	@Override
	public void Fragment()
	{
		Log.d("MCS 350", "Center_Local_Rooms - Fragment");
		CreateFragment(R.layout.fragment_menu_center_local_rooms, Activity_Fragments.Activity_, Activity_Fragments.LayoutFragment_Menu_Center_Local_Rooms);
		

		// The fetched text decides only whether the version check below runs.
		BackgroundComputings BackgroundComputings_ = new BackgroundComputings(Activity_Fragments.Activity_);
        BackgroundComputings_.SetAction(new BackgroundComputings.Action() {
        // Stays "" when the fetch throws, so DoInUI then skips the whole update check.
        private String String_ = "";
			
			@Override
			public void DoInBackground()
			{
				try
		        {
		            URL URL_ = new URL("http://updates.example/soft-mcs300/firmware_MCS350.xml");
		            InputStream InputStream_ = URL_.openStream();

		            InputStreamReader InputStreamReader_ = new InputStreamReader(InputStream_);
		            BufferedReader BufferedReader_ = new BufferedReader(InputStreamReader_);

					String String_Line = "";
		            StringBuilder StringBuilder_ = new StringBuilder();
		            
		            // Reads until readLine returns null; lines are appended with no separators, so
		            // line breaks are dropped.
		            while (String_Line != null)
		            {
		            	String_Line = BufferedReader_.readLine();
		            	if (String_Line != null)
		            		StringBuilder_.append(String_Line);
		            }
		            
		            String_ = StringBuilder_.toString();
					
					BufferedReader_.close();
		            InputStreamReader_.close();
					InputStream_.close();
		        } catch (Exception Exception_) { }
			}
			
			@Override
			public void DoInUI()
			{
				if (!String_.equals("") && Activity_Fragments.Boolean_Update && Activity_Fragments.Boolean_Local)
				{
					// Cleared before the check, so the offer is made at most once until something
					// sets the flag true again.
					Activity_Fragments.Boolean_Update = false;
					
					boolean Boolean_UpdateNeeded = false;

					for(int A = 0; A < Activity_Fragments.ArrayList_Devices.size(); A++) {
						boolean readMode = Activity_Fragments.ArrayList_Devices.get(A).IsReadMode();
						String ver = Activity_Fragments.ArrayList_Devices.get(A).GetVersion();
						Log.d("polaris", "version " + ver + " readmode " + readMode);
						// String compareTo works character by character: String_Version "2.1"
						// against a device's "2.0" differs at '1' versus '0' and gives a positive
						// value, so that device counts as older.
						if (Activity_Fragments.String_Version.compareTo(Activity_Fragments.ArrayList_Devices.get(A).GetVersion()) > 0
							&& !Activity_Fragments.ArrayList_Devices.get(A).IsReadMode()) {
							Boolean_UpdateNeeded = true;
							Log.d("polaris", "need update");
							break;
						}
					}
					
					if (Boolean_UpdateNeeded)
					{
		                        final Dialog Dialog_ = new Dialog(Activity_Fragments.Context_, R.style.Dialog);
		                        Dialog_.setContentView(R.layout.interface_dialog_update);
		                                
		                        Button Button_Dialog_Yes = (Button)Dialog_.findViewById(R.id.Button_Dialog_Yes);
		                        Button_Dialog_Yes.setOnClickListener(new View.OnClickListener()
		                        {
		                            @Override
		                            public void onClick(View View_)
		                            {
		                            	// Stays true while the update runs; the outer DoInUI
		                            	// resets it once the download phase ends.
		                            	Activity_Fragments.Boolean_UpdateYes = true;
		                                
		                                Dialog_.dismiss();
		                                
		                                // Shadows the question dialog with a progress dialog that
		                                // neither a back press nor an outside touch can close, so
		                                // only code can dismiss it.
		                                final Dialog Dialog_ = new Dialog(Activity_Fragments.Activity_, R.style.Dialog);
		                                Dialog_.setContentView(R.layout.interface_dialog_progress);
		                                Dialog_.setCanceledOnTouchOutside(false);
		                                Dialog_.setCancelable(false);
		                                Dialog_.show();
		                                        
		                                // Both timers are stopped so their callbacks do not fire
		                                // during the download and flashing.
		                                if (Activity_Fragments.CountDownTimer_Rooms != null)
		                                	Activity_Fragments.CountDownTimer_Rooms.cancel();
		                                
		                                if (Activity_Fragments.CountDownTimer_ != null)
		                                	Activity_Fragments.CountDownTimer_.cancel();
		                                
		                                BackgroundComputings BackgroundComputings_ = new BackgroundComputings(Activity_Fragments.Activity_);
		                                BackgroundComputings_.SetAction(new BackgroundComputings.Action()
		                                {
		                            		// Stays false when the download failed or no device takes the image.
		                            		private boolean Boolean_Flashing = false;

		                            		@Override
		                                    public void DoInBackground()
		                                    {
												byte[] Byte_Firmware = null;
		                                    	try
		                                        {
		                                            URL URL_ = new URL(Activity_Fragments.String_URL);

													// Stays -1 if the HEAD request fails, which skips
													// the download entirely.
													int Int_Length = -1;
													HttpURLConnection conn = null;
													try
													{
														conn = (HttpURLConnection)URL_.openConnection();

														// HEAD asks only for headers, so the Content-Length
														// is known before any body is read.
														conn.setRequestMethod("HEAD");
														conn.getInputStream();
														Int_Length = conn.getContentLength();

														Log.e("SIZE", "" + Int_Length);
													} catch (Exception e) {
													} finally {
														conn.disconnect();
													}

													// Only a known, positive length is downloaded, into
													// an array of exactly that size.
													if (Int_Length > 0)
													{
														Byte_Firmware = new byte[Int_Length];

		                                            	InputStream InputStream_ = URL_.openStream();
		                                            
		                                            	byte[] Byte_ = new byte[4096];
														int Int_Read = 0;
		                                            	int Int_Pos = 0;
														// Copies each chunk of up to 4096 bytes at Int_Pos;
														// for a length of 10000, reads of 4096, 4096 and
														// 1808 bytes leave Int_Pos at 10000. A body longer
														// than the array throws on the copy, and the catch
														// below turns that into null.
														while ((Int_Read = InputStream_.read(Byte_)) != -1)
														{
															if (Int_Read > 0)
															{
																for (int A = 0; A < Int_Read; A++)
																	Byte_Firmware[Int_Pos+A] = Byte_[A];
																	
																Int_Pos = Int_Pos + Int_Read;
															}
														}
														InputStream_.close();
														// A shorter body than announced discards the image,
														// so no device gets a partial file.
														if (Int_Pos != Int_Length)
															Byte_Firmware = null;
													}

		                                        } catch (Exception e) {
													Byte_Firmware = null;
													Log.d("Load", String.valueOf(e.getMessage()));
												}

												if (Byte_Firmware != null)
												{
													final byte[] finalByte_Firmware = Byte_Firmware;
												// One slot per device: 0 means not flashed, 1 means
												// flashing, and after flashing the slot holds
												// SetFirmware's return value.
												final int Int_Results[] = new int[Activity_Fragments.ArrayList_Devices.size()];

													for (int A = 0; A < Activity_Fragments.ArrayList_Devices.size(); A++) {
														// Uses the same criterion as the check that opened
														// the dialog.
														if (Activity_Fragments.String_Version.compareTo(Activity_Fragments.ArrayList_Devices.get(A).GetVersion()) > 0
															&& !Activity_Fragments.ArrayList_Devices.get(A).IsReadMode()) {
															final int Int_Flashed = A;
														Int_Results[Int_Flashed] = 1;
														// Tells the outer DoInUI to leave the progress
														// dialog open, because the per-device tasks close
														// it.
														Boolean_Flashing = true;

														BackgroundComputings BackgroundComputings_ = new BackgroundComputings(Activity_Fragments.Activity_);
														BackgroundComputings_.SetAction(new BackgroundComputings.Action() {
															@Override
															public void DoInBackground() {
																// While this is true, UpdateButton shows GetProcent
																// instead of polling the device.
																Termostat.isFirmware = true;
																// Reconnects so SetFirmware starts on a fresh
																// connection.
																Activity_Fragments.ArrayList_Devices.get(Int_Flashed).Disconnect();
																Activity_Fragments.ArrayList_Devices.get(Int_Flashed).Connect();
																int Int_ = Activity_Fragments.ArrayList_Devices.get(Int_Flashed).SetFirmware(finalByte_Firmware);
																// A value of zero or below marks this device as
																// finished in the check below.
																Int_Results[Int_Flashed] = Int_;
																Log.e("FIRMWARE", "Size: " + finalByte_Firmware.length + ", Return: " + Int_);
																Activity_Fragments.ArrayList_Devices.get(Int_Flashed).Disconnect();

															}

															@Override
															public void DoInUI() {
																// Stays 1 only when no slot holds a value above
																// zero. For example, with two devices flashing, the
																// first one ending with 0 while the other still
																// holds 1 leaves the dialog open.
																int Firmware_END = 1;

																for (int A = 0; A < Activity_Fragments.ArrayList_Devices.size(); A++)
																if (Int_Results[A] > 0)
																	Firmware_END = 0;

																if (Firmware_END > 0) {
																	Dialog_.dismiss();
																	Termostat.isFirmware = false;
																}
															}
														});

														BackgroundComputings_.Start();

													}
												}
												}
		                                    }
		                                            
		                                    @Override
		                                    public void DoInUI()
		                                    {
		                                    	Log.d("Load", "в потоке");
		                                    	// Closes the progress dialog here only when nothing
		                                    	// was flashed; otherwise the flashing tasks close
		                                    	// it.
		                                    	if (!Boolean_Flashing)
		                                    		Dialog_.dismiss();
		                                    	Activity_Fragments.Boolean_UpdateYes = false;
		                                    	Activity_Fragments.Boolean_Refresh = true;
		                                    	// Runs once the download phase ends, which can be
		                                    	// before flashing finishes.
		                                    	Activity_Fragments.FragmentsFramework_.Move(false, false, 1, Activity_Fragments.LayoutFragment_Menu_Center_Local);
		                                    }
		                                });	
		                                
		                                BackgroundComputings_.Start();
		                            }
		                        });
		                                
		                        // Declining only closes the dialog; Boolean_Update is already
		                        // false, so the offer is not repeated.
		                        Button Button_Dialog_No = (Button)Dialog_.findViewById(R.id.Button_Dialog_No);
		                        Button_Dialog_No.setOnClickListener(new View.OnClickListener()
		                        {
		                            @Override
		                            public void onClick(View View_)
		                            {
		                                Dialog_.dismiss();
		                            }
		                        });

		                        Dialog_.show();
					}
				}
			}
		});
		BackgroundComputings_.Start();
		
		// Final so the timer callbacks below can reach the list's children.
		final LinearLayout LinearLayout_Rooms = (LinearLayout)Activity_Fragments.LayoutFragment_Menu_Center_Local_Rooms.findViewById(R.id.LinearLayout_Rooms);
		if (Activity_Fragments.ArrayList_Devices.size() > 0)
		{
			for(int A = 0; A < Activity_Fragments.ArrayList_Devices.size(); A++)
			{
				String String_Name            =  Activity_Fragments.ArrayList_Devices.get(A).GetName();
				int Int_Mode             	  =  Activity_Fragments.ArrayList_Devices.get(A).GetMode();
				int Int_Temperature           =  Activity_Fragments.ArrayList_Devices.get(A).GetTemperature_Flor();
				int Int_Temper_Air            =  Activity_Fragments.ArrayList_Devices.get(A).GetTemperature_Air();
				byte Byte_selfTraining 		  =  Activity_Fragments.ArrayList_Devices.get(A).GetSelfTraining();

				final ViewButton ViewButton_ = new ViewButton(Activity_Fragments.Context_, null);
				// Each room row is 60 dp tall and spans the full width.
				LinearLayout.LayoutParams LayoutParams_ = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Utilities.DpToPx(60, Activity_Fragments.Context_));
				ViewButton_.setLayoutParams(LayoutParams_);
				ViewButton_.SetTextName(String_Name);

                 //Проверка на наличие датчика
                    if (Int_Mode == Termostat.Int_ModeError ||
                            (((Byte_selfTraining&2)==2) && (Int_Temperature == -127))) {
                        // A mode error, or the floor-sensor bit (value 2) of the self-training
                        // byte being set while the floor reading equals -127, shows the image
                        // instead of a value.
                        ViewButton_.SetImage();
                    } else {

					// Off shows text; a mode outside the listed ones, when not in read mode,
					// leaves the value unset.
					if (Int_Mode == Termostat.Int_ModeOff)
						ViewButton_.SetTextValue(Activity_Fragments.Resources_.getString(R.string.RoomsOff));
					else
					if (Activity_Fragments.ArrayList_Devices.get(A).IsReadMode() || Int_Mode == Termostat.Int_ModeProgramm || Int_Mode == Termostat.Int_ModeConstant || Int_Mode == Termostat.Int_ModeHoliday)
					{
						// Bit value 2 picks the floor reading, otherwise the air reading; for
						// example, a byte of 3 gives 3&2 = 2, so the floor value is shown.
						if ((Byte_selfTraining&2)!=2)
							ViewButton_.SetTextValue(Int_Temper_Air + Activity_Fragments.Resources_.getString(R.string.ApplicationDegree));
						else
							ViewButton_.SetTextValue(Int_Temperature + Activity_Fragments.Resources_.getString(R.string.ApplicationDegree));
					}
				}
				
				// Polls this device at once instead of waiting for the timer.
				UpdateButton(A, ViewButton_);

				final int Int_FinalA = A;
				// Each loop pass cancels the timer made by the one before, so only the last pass's
				// timer keeps running, and it refreshes every button.
				if (Activity_Fragments.CountDownTimer_Rooms != null)
					Activity_Fragments.CountDownTimer_Rooms.cancel();

				// isFirmware is read when the timer is created, which fixes the period at 2 s
				// during flashing and 12 s otherwise.
				if (Termostat.isFirmware)
				{
					Activity_Fragments.CountDownTimer_Rooms = new CountDownTimer(2000, 1000) 
					{
						@Override
						public void onTick(long Long_)
						{
						}
	
						@Override
						public void onFinish()
						{
							Log.d("MCS 350", "timer finish " + Activity_Fragments.ArrayList_Devices.size());
							
							for(int B = 0; B < Activity_Fragments.ArrayList_Devices.size(); B++) 
							{
								// Buttons alternate with divider lines in the list, so device B
								// sits at child B*2; for example, devices 0, 1 and 2 are children
								// 0, 2 and 4.
								UpdateButton(B, (ViewButton)LinearLayout_Rooms.getChildAt(B*2));
							}
							
							// Restarting from onFinish makes the one-shot timer repeat.
							start();
						}
					}.start();
				} else {
					Activity_Fragments.CountDownTimer_Rooms = new CountDownTimer(12000, 1000) 
					{
						@Override
						public void onTick(long Long_)
						{
						}
	
						@Override
						public void onFinish()
						{
							Log.d("MCS 350", "timer finish " + Activity_Fragments.ArrayList_Devices.size());
							
							for(int B = 0; B < Activity_Fragments.ArrayList_Devices.size(); B++) 
							{
								UpdateButton(B, (ViewButton)LinearLayout_Rooms.getChildAt(B*2));
							}
							
							start();
						}
					}.start();
				}
				
				ViewButton_.SetButtonListener(new ViewButton.ButtonListener() 
				{
					// Holds this row's device index for the click handler.
					private int Int_A = Int_FinalA;
					
					@Override
					public void Click() 
					{
						// Stops polling so no further timer refresh starts while the room opens.
						Activity_Fragments.CountDownTimer_Rooms.cancel();
						
						Activity_Fragments.String_RoomName = String_Name;
						Activity_Fragments.Int_Device = Int_A;
						Activity_Fragments.Int_ProgrammTemperatures_Temp = Activity_Fragments.ArrayList_Devices.get(Int_A).GetProgrammTemperature();
						Activity_Fragments.Int_ProgrammTime_Temp = Activity_Fragments.ArrayList_Devices.get(Int_A).GetProgrammTime();
						
						BackgroundComputings BackgroundComputings_ = new BackgroundComputings(Activity_Fragments.Activity_);
						BackgroundComputings_.SetAction(new BackgroundComputings.Action() 
						{
							@Override
							public void DoInBackground() 
							{
								// Waits for the list's update of this device, whose Disconnect would close the room's connection.
								synchronized (Activity_Fragments.ArrayList_Devices.get(Int_A))
								{
									Activity_Fragments.ArrayList_Devices.get(Int_A).Connect();
								}
							}
							
							@Override
							public void DoInUI() 
							{
								// Moves to the mode layout only after Connect has returned.
								Activity_Fragments.FragmentsFramework_.Move(false, false, 1, Activity_Fragments.LayoutFragment_Menu_Center_Mode);
							}
						});
						BackgroundComputings_.Start();
						
					}
				});
				
				LinearLayout_Rooms.addView(ViewButton_);
				
				// A one-pixel-high gray divider follows each button; that is why the timer reads
				// buttons at even child indexes.
				LinearLayout LinearLayout_Line = new LinearLayout(Activity_Fragments.Context_);
				LinearLayout.LayoutParams LayoutParams_Line = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Utilities.DpToPx(1, Activity_Fragments.Context_));
				LinearLayout_Line.setLayoutParams(LayoutParams_Line);
				LinearLayout_Line.setBackgroundColor(Activity_Fragments.Resources_.getColor(R.color.Gray));
				LinearLayout_Rooms.addView(LinearLayout_Line);
			}
		} 
	}

	/**
	 * During firmware it shows the device's progress percent straight away, without touching the
	 * connection. Otherwise it connects, updates and disconnects the device in a background task,
	 * holding the device's lock, and then redraws the button with the same display rules as the
	 * first build.
	 */
	private void UpdateButton(int Int_A, final ViewButton ViewButton_) 
	{
		Log.d("MCS 350", "update button");
		
		if (Termostat.isFirmware)
		{
			Termostat Term_ = Activity_Fragments.ArrayList_Devices.get(Int_A);
	        ViewButton_.SetTextValue(Term_.GetProcent() + "%");
	    } else {
			BackgroundComputings BackgroundComputings_ = new BackgroundComputings(Activity_Fragments.Activity_);
			BackgroundComputings_.SetAction(new BackgroundComputings.Action() 
			{
				private Termostat Termostat_ = Activity_Fragments.ArrayList_Devices.get(Int_A);
				private int Int_Mode;
				private int Int_Temperature;
				private int Int_Temper_Air;
				private byte Byte_selfTraining;
				int Int_;
				
				@Override
				public void DoInBackground() 
				{
					// A room opened meanwhile connects only after this Disconnect (see Click).
					synchronized (Termostat_)
					{
						Termostat_.Connect();
						Log.d("MCS 350", "UpdateDevice start");
						// A result of -1 is turned into the error mode in DoInUI.
						Int_ = Termostat_.UpdateDevice();
						Log.d("MCS 350", "UpdateDevice done");
						Termostat_.Disconnect();
					}
					
					// The readings are taken after the lock is released, from what UpdateDevice
					// left in the object.
					Int_Mode = Termostat_.GetMode();
					Int_Temperature = Termostat_.GetTemperature_Flor();
					Int_Temper_Air = Termostat_.GetTemperature_Air();
					Byte_selfTraining = Termostat_.GetSelfTraining();
				}
				
				@Override
				public void DoInUI() 
				{
					if (Int_ == -1)
						Int_Mode = Termostat.Int_ModeError;

					Log.e("Room", "" + Int_Mode);
					
					// The name is refreshed too, since UpdateDevice may have changed it.
					ViewButton_.SetTextName(Termostat_.GetName());
                    //Проверка на наличие датчика
                    if (Int_Mode == Termostat.Int_ModeError||
                            (((Byte_selfTraining&2)==2) && (Int_Temperature == -127))) {
                        ViewButton_.SetImage();
                    } else {

                        if (Int_Mode == Termostat.Int_ModeOff)
                            ViewButton_.SetTextValue(Activity_Fragments.Resources_.getString(R.string.RoomsOff));
                        else
                        if ((Termostat_.IsReadMode() || Int_Mode == Termostat.Int_ModeProgramm || Int_Mode == Termostat.Int_ModeConstant || Int_Mode == Termostat.Int_ModeHoliday))
                        {
                            if ((Byte_selfTraining & 2) != 2)
                                ViewButton_.SetTextValue(Int_Temper_Air + Activity_Fragments.Resources_.getString(R.string.ApplicationDegree));
                            else
                                ViewButton_.SetTextValue(Int_Temperature + Activity_Fragments.Resources_.getString(R.string.ApplicationDegree));
                        }
                    }
				}
			});
			BackgroundComputings_.Start();
	    }
	}
}
