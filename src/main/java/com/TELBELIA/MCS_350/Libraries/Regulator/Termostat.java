/*
 * Keeps a local copy of one floor-heating thermostat's readings and settings, and talks to the
 * device over TCP through a Protocol object. Each request is a byte frame with a fixed header, a
 * record, and a two-byte CRC from CRC.crc16; each answer is checked with CRC.checkCRC before it is
 * parsed. A demo instance, built by the two-argument constructor, never touches the network and
 * simulates temperatures in UpdateDevice instead. Polling goes through UpdateDevice, GetData and
 * UpdateDevice(boolean), which refresh the cached fields; the getters only read that cache, and
 * the Set/Enable methods write to the device first and update the cache only when the device
 * answers with status 0. The retry counter numberOfReconnections is shared by every operation and
 * is reset only by a success, so once it reaches maxNumberOfReconnections later failures are not
 * retried until some call succeeds.
 */
package com.TELBELIA.MCS_350.Libraries.Regulator;

import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.TimeZone;

public class Termostat {  
	/**
	 * Stays -1 until the first reading arrives; loadSettings stores -127 here when the device
	 * reports a floor-sensor error.
	 */
	public int temp_flor = -1;
	public int temp_air = -1;
	/**
	 * Default port, used when a constructor is not given one.
	 */
	private int PORT = 6350;
	
	private String typeOfDevice, ip = "", version = "";
	public String mac = "";
	private int Int_version = 0 ;
	/**
	 * Upper bound for numberOfReconnections, used by every retrying method and as the per-chunk
	 * retry limit in SetFirmware.
	 */
	private int maxNumberOfReconnections = 3;
	private Protocol protocol;

	/**
	 * Internal mode byte: GetMode maps 0 to constant, 1 to program and 2 to holiday. day_week and
	 * event select a chart entry as day_week*4+event in SetProgTemperature.
	 */
	private byte mode = 1, day_week = 1, event = 1;
	
	/**
	 * tempUser is the constant-mode target and tempVocation the holiday target, matching their
	 * positions in writeSettings; procent holds firmware upload progress from 0 to 100.
	 */
	private int tempUser , tempVocation, tempAir_set = 28, procent;
	private byte sensorSelect = 1;
	
	/**
	 * GetPower joins power1 and power2 with a dot; loadpower travels as a 16-bit big-endian value.
	 */
	private int power1 = 100, power2 = 4, loadpower = 462, timePowerOn;
	private String name = "";
	/**
	 * Bit mask built by Set_selfTraning: 4, 2 and 1 for its Hat, Flor and Air flags, so 7 means
	 * all three.
	 */
	private byte selfTraining = 7;
	/**
	 * access true means the device accepts writes (IsReadMode returns its negation); error_demo
	 * makes every operation of a demo instance fail.
	 */
	private boolean access = true, status, demo = false, error_demo = false, sensor_error = false;
	/**
	 * 28 entries are 7 days with 4 events each; times are minutes since midnight, so entry d*4+e
	 * is event e of day d.
	 */
	private int[] chart_time = new int[28];
	private int[] chart_temper = new int[28];
	private Date date;
	/**
	 * Shared by all operations and reset only on success.
	 */
	private int numberOfReconnections = 0; // счетчик пере подключений
	public static boolean isFirmware = false;
	/**
	 * true means the last poll is treated as usable; GetMode reports Int_ModeError whenever this
	 * is false.
	 */
	private boolean connection_error = true;
	
	/**
	 * Public mode codes returned by GetMode; they differ from the internal mode byte (for example,
	 * internal 0 maps to Int_ModeConstant, value 2).
	 */
	public static int Int_ModeSensorError = -3;
	public static int Int_ModeError = -1;
	public static int Int_ModeOff = 0;
	public static int Int_ModeProgramm = 1;
	public static int Int_ModeConstant = 2;
	public static int Int_ModeHoliday = 3;
	/**
	 * Counts consecutive polls in UpdateDevice() that failed after retries; CheckStatus reports a
	 * healthy device only when it is 0.
	 */
	private int NumOfFail = 0;
	public static class Tcmp implements Comparator<Termostat>{
		   /**
		    * Orders thermostats by name with String.compareTo, which is case-sensitive and
		    * lexicographic.
		    */
		   public int compare(Termostat uno, Termostat dos){
		       return uno.name.compareTo(dos.name); } 
		   }
	

	/**
	 * Demo constructor: fills fixed sample values and picks a state from stat. -1 makes all
	 * operations fail, 0 switches the device off, 1 gives constant mode (internal 0), 2 program
	 * mode, 3 holiday mode, and -2 makes it read-only; any other value leaves program mode on.
	 */
	public Termostat(int stat , String deviceName){
		Log.d("MCS_350","Termostat ctor demo ");
		demo = true;
		ip="255.127.63.31";   mac="1A:1B:3C:4D:5E:6F";   version="1.0.3";   Int_version=103;
		temp_flor=27;	temp_air=24;
		tempUser=34;  tempVocation=10;
		sensorSelect=1;
		selfTraining=7;
		int j=0;
		for(int i=0;i<7;i++){
			// Every day gets the same schedule: 07:00 (420) at 28, 08:00 (480) at 12, 19:00 (1140)
			// at 28 and 22:00 (1320) at 12.
			chart_time[j]=420;   chart_temper[j]=28; 	chart_time[j+1]=480;   chart_temper[j+1]=12;   chart_time[j+2]=1140;   chart_temper[j+2]=28;   chart_time[j+3]=1320;   chart_temper[j+3]=12;
			j+=4;
		}
		access=true; name = deviceName;
		date = new Date();
		mode = 1; status = true;
		switch (stat) {
		case -1:
			error_demo=true;
			break;
		case 0:
			status = false;
			break;
		case 1:
			mode = 0;
			break;
		case 2:
			mode = 1;    break;
		case 3:
			mode = 2;   break;
		case -2:
			access = false;
		}
	}
	
	//==========================================================================================
	
	public Termostat(String ipLocal, int port) {
			InetAddress inetAddress;
				try {
					// Resolves a host name to its numeric address, so ip always holds an address
					// string.
					inetAddress = InetAddress.getByName(ipLocal);
					String ip = inetAddress.getHostAddress();
			
			Log.d("mcs_300", "Termostat ctor ip " + ip);
			
			Log.e("Internet",ip+" "+port+"");
			this.ip = ip;
			mac = "";
			version = "";
			this.PORT = port;
			protocol = new Protocol();
			// The first full read runs only when TCPConnect returns 0; on failure the fields keep
			// their defaults until a later poll retries.
			int con_res=protocol.TCPConnect(this.ip, this.PORT);
			if(con_res==0){
				int update_res=UpdateDevice();
				if(update_res==0)
					System.out.println("first init successful");
			}else{
				Log.e("Internet","Failure "+this.ip+" "+this.PORT);
			}
			
			Log.e("Internet out",this.ip+" "+this.PORT);
		} catch (UnknownHostException e) {
			e.printStackTrace();
			// An unresolved name is kept, so its connects fail as those to an unreachable address.
			this.ip = ipLocal;
			this.PORT = port;
			protocol = new Protocol();
		}
	}

	//==========================================================================================

	public Termostat(String ip, String macLocal, String version, String type) {
		// Stores addresses only and opens no connection, so firstInit or Connect must run before
		// any request.
		Log.d("MCS_350","Termostat ctor "+macLocal);
		this.ip = ip;
		mac = macLocal;
		this.version = version;
		protocol = new Protocol();	
	}

	//==========================================================================================

	public void firstInit() {
		// The connect result is ignored; if the link is down, UpdateDevice gets -3 from
		// loadSettings and goes through its reconnect path.
		protocol.TCPConnect(ip, PORT);
		int check = UpdateDevice();
		if(check ==0){
			System.out.println("first init successful");
		}
	}

	//==========================================================================================

	private boolean TCPReconnect() {
		// Closes the current link before reopening the same address and port; success is taken
		// from isConnected, not from TCPConnect's return value.
		protocol.TCPClose();
		protocol.TCPConnect(this.ip, this.PORT);
		return protocol.isConnected();
	}

	//==========================================================================================

	private static boolean fits(byte[] ans, int from, int count) {
		// Checks that count bytes starting at from end before the trailing two CRC bytes. For
		// example, with a 20-byte answer, from 6 and count 7 gives 13 <= 18, which passes.
		return from >= 0 && count >= 0 && from + count <= ans.length - 2;
	}

	//==========================================================================================
	
	private int loadSettings() {
		
		System.out.println("loading Settings");
		
		// Eight-byte read request with zero length bytes at 4 and 5; the CRC of the first six
		// bytes then fills bytes 6 and 7.
		byte[] recv = new byte[8];
		recv[0] = 2;
		recv[1] = 84;
		recv[2] = 81;
		recv[3] = 82;
		recv[6] = 42;
		recv[7] = 69;

		//+2 FOR CRC (2 symbols)
		int len = recv.length;
		// The CRC covers every byte except the last two and is stored high byte first, the same
		// layout addCRCAndSend uses.
		short crc = CRC.crc16(recv, len - 2);
		recv[len - 1] = (byte) (crc & 0xFF);
		recv[len - 2] = (byte) (crc >> 8 & 0xFF);
		
		byte[] ans;
		try {
			ans = protocol.TCPSend(recv);
			// A null answer is reported as -3, the same as an exception, so UpdateDevice treats
			// both as a lost link and reconnects.
			if (ans==null) return -3;
		} catch (Exception e) {
			Log.d("MCS_350","TCP not work "+this.ip);
			e.printStackTrace();
			return -3;
		}

		// Records start after the six-byte header. Each record is a tag byte and two more header
		// bytes, followed by data; a byte that matches no tag is skipped one at a time.
		int i = 6; // pos in ans
		if (CRC.checkCRC(ans)) {
			// get data from  ans
			while (i < ans.length - 2) {

				// The record holds floor, air, weekday and event in that order; a floor byte of
				// -127 sets the sensor-error flag and keeps -127 as the floor reading.
				if (ans[i] == 'T') { // temper
					if (!fits(ans, i, 3 + 4)) return -1;
					i += 3;

					if (ans[i] == -127) {
						Log.e("sensor", "set flag sensor error = true");
						sensor_error = true;
						temp_flor = -127;
						i++;
						temp_air = ans[i++];
						day_week = ans[i++];
						event =  ans[i];
					} else {
						Log.e("sensor", "set flag sensor error = false");
						sensor_error = false;
						temp_flor = ans[i++];
						temp_air = ans[i++];
						day_week = ans[i++];
						event =  ans[i];
					}

					i++;
					continue;
				}

				if (ans[i] == 'S') // settings
				{
					if (!fits(ans, i, 3 + 6)) return -1;
					i += 3;
					// Same field order as the payload that writeSettings sends.
					status = ans[i++] == 1;
					mode = ans[i++];
					selfTraining = ans[i++];
					tempUser = ans[i++];
					tempVocation = ans[i++];
					tempAir_set= ans[i++];
					continue;
				}
				
				if (ans[i] == 'C') // chart
				{
					if (!fits(ans, i, 3 + 84)) return -1;
					i += 3;
					int k = 0;
					for (int l = 0; l < 7; l++) {
						// Each time is a signed high byte shifted left by 8 plus an unsigned low
						// byte, so 0x01, 0xA4 gives 420; temperatures are read unsigned.
						chart_time[k] = (ans[i++] << 8) | (ans[i++] & 0xFF);
						chart_temper[k] = ans[i++] & 0xFF;
						chart_time[k + 1] = (ans[i++] << 8) | (ans[i++] & 0xFF);
						chart_temper[k + 1] = ans[i++] & 0xFF;
						chart_time[k + 2] = (ans[i++] << 8) | (ans[i++] & 0xFF);
						chart_temper[k + 2] = ans[i++] & 0xFF;
						chart_time[k + 3] = (ans[i++] << 8) | (ans[i++] & 0xFF);
						chart_temper[k + 3] = ans[i++] & 0xFF;
						k += 4;
					}
					continue;
				}
				
				if (ans[i] == 'N') // Name
				{
					// The name length is the third header byte (0 to 255) and is checked against
					// the answer's size again before the UTF-8 decode.
					if (!fits(ans, i, 3)) return -1;
					i+=2;
					int nameLength = ans[i++] & 0xFF;
					if (!fits(ans, i, nameLength)) return -1;
					try {
						name = new String(Protocol.copyOfRange(ans,  i, i + nameLength), "UTF-8");
					} catch (UnsupportedEncodingException e) {
						name = "cant convert";
					}
					i += nameLength;
					continue;
				}

				if (ans[i] == 'I') { // type and version
					if (!fits(ans, i, 3 + 5)) return -1;
					i += 3;
					// Two type characters are followed by three version digits; "103" gives
					// Int_version 103 and version "1.0.3". A non-digit aborts the parse with -1,
					// keeping the fields already filled.
					typeOfDevice = "" + (char) ans[i] + (char) ans[i + 1];
					version = "" + (char) ans[i + 2] + (char) ans[i + 3] + (char) ans[i + 4];
					try {
						Int_version = Integer.parseInt(version);
					} catch (NumberFormatException e) {
						return -1;
					}
					version = (char) ans[i + 2] + "." + (char) ans[i + 3] + "." + (char) ans[i + 4];
					
					i += 5;
					continue;
				}

				if (ans[i] == 'M') { // MAC
					if (!fits(ans, i, 3 + 17)) return -1;
					i += 3;
					// The MAC is taken as exactly 17 characters, decoded with the platform default
					// charset.
					mac = new String(Protocol.copyOfRange(ans, i, i + 17));
					i += 17;
					continue;
				}

				if (ans[i] == 'A') { // access
					if (!fits(ans, i, 3 + 1)) return -1;
					i += 3;
					// A zero byte means writable.
					access = ans[i] == 0;
					i++;
					continue;
				}

				if (ans[i] == 'Z') { // sensor select
					if (!fits(ans, i, 3 + 1)) return -1;
					i += 3;
					sensorSelect = ans[i++];
					continue;
				}
				
				if (ans[i] == 'L') { // power and load power
					if (!fits(ans, i, 3 + 5)) return -1;
					i += 3;					
					// power1 and loadpower are 16-bit big-endian and power2 is a single byte; with
					// power1 100 and power2 4, GetPower returns "100.4".
					power1 = (ans[i++] << 8) | (ans[i++] & 0xFF);
					power2 = ans [i++];
					loadpower = (ans[i++] << 8) | (ans[i++] & 0xFF);
					continue;
				}
				i++;
			}
			System.out.println("Settings is loaded");
			// Fields are written as each record is parsed, so a later -1 return leaves the records
			// before it applied.
			return 0;
		} else {
			System.out.println("Wrong CRC");
		}
		return -1;
	}
	
	//==========================================================================================

	public int GetData() {
		// Read-only devices skip the clock check and report 0.
		if (access) {

			byte[] recv = new byte[8];
			recv[0] = 2;
			recv[1] = 84;
			recv[2] = 81;
			recv[3] = 68;
			recv[6] = 42;
			recv[7] = 69;

			// +2 FOR CRC (2 symbols)
			int len = recv.length;
			short crc = CRC.crc16(recv, len - 2);
			recv[len - 1] = (byte) (crc & 0xFF);
			recv[len - 2] = (byte) (crc >> 8 & 0xFF);

			byte[] ans;
			try {
				ans = protocol.TCPSend(recv);
			} catch (Exception e) {
				e.printStackTrace();
				return -1;
			}
			
			// At least 16 bytes are needed: the six-byte header plus ten ASCII digits of device
			// seconds at bytes 6 to 15.
			if (ans != null && ans.length >= 16) {

				TimeZone tz = TimeZone.getDefault();
				Date today = new Date();
				// The offset comes from the default time zone at the current instant, including
				// daylight saving, so timeOnDevice is local wall-clock seconds, which is what the
				// device clock is compared against.
				long offset = (tz.getOffset(today.getTime()) / 1000);
				long currentTime = (new Date().getTime()) / 1000;
				long timeOnDevice = currentTime + offset;

				Log.e("TimeOffset", offset + "");
				Log.e("CuttentTime", currentTime + "");
				Log.e("TimeOnDevice", timeOnDevice + "");

				String time = new String(Protocol.copyOfRange(ans, 6, 16));
				Log.e("DEVICE TIME OLOLO",time);
				long timeFromDevice;
				try {
					timeFromDevice = Integer.parseInt(time);
				} catch (NumberFormatException e) {
					return -1;
				}

				// A drift of more than 900 seconds returns the device time converted back to UTC
				// seconds as a large positive number, so callers can tell it apart from the status
				// codes 0 and -1; a smaller drift resynchronises the clock instead.
				if (Math.abs(timeFromDevice - timeOnDevice) > 15 * 60) {
					return (int) (timeFromDevice - offset);
				} else {
					if (writeCurrentData() >= 0)
						return 0;
					return -1;
				}
			} else 
				return -1;
		}
		return 0;
	}

	//==========================================================================================
	
	private int checkAnsver(byte[] ans) {
		// Result codes: -3 for no answer, -1 for a bad CRC; otherwise the status byte maps 0→0,
		// -1→-6, -2→-2, -3→-7, -4→-4 (no access), and any other value→-5.
		if (ans == null) {
			return -3;
		} else {
			if (CRC.checkCRC(ans)) {
				switch (ans[3]) {
				case 0:
					return 0;
				case -1:
					return -6;
				case -2:
					return -2;
				case -3:
					return -7;
				case -4:
					return -4; // error access
				}
				System.out.println(CRC.bytesToHex(ans));
				return -5;
			} else
				return -1;
		}
	}

	//==========================================================================================
	
	private byte[] addCRCAndSend(byte[] recv){
		// Fills the CRC into the last two bytes, so callers must leave room for them. An exception
		// triggers a reconnect and returns null, which checkAnsver turns into -3.
		int len = recv.length;
		short crc = CRC.crc16(recv, len - 2);
		recv[len - 1] = (byte) (crc & 0xFF); 
		recv[len - 2] = (byte) (crc >> 8 & 0xFF);
		byte[] bs = null;
		try {
			bs = protocol.TCPSend(recv);
		} catch (Exception e) { // reconnect after a failed send
			e.printStackTrace();
			this.TCPReconnect();   
		}
		return bs;
	}
	
	public int writeCurrentData() {

		// error_demo instances always fail; other demo instances only refresh their date.
		if (error_demo)	return -1;
		if (!demo) {
			TimeZone tz = TimeZone.getDefault();
			Date today = new Date();
			long offset = (tz.getOffset(today.getTime()) / 1000);
			long currentTime = (new Date().getTime()) / 1000;
			long timeOnDevice = currentTime + offset;

			Log.e("TimeOffset", String.valueOf(offset));
			Log.e("CuttentTime", String.valueOf(currentTime));
			Log.e("TimeOnDevice", String.valueOf(timeOnDevice));

			// The pattern always yields 19 characters in local time: two digits each for day,
			// month, hour, minute and second, four for the year, plus separators.
			SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy,HH:mm:ss");
			Log.e("Time", sdf.format(currentTime * 1000));

			byte[] data = sdf.format(currentTime * 1000).getBytes();
			// 32 bytes are 9 header bytes, 21 payload bytes and 2 CRC bytes; the length byte 24 is
			// the payload plus the 3 record-header bytes.
			byte[] recv = new byte[32];
			recv[0] = 2;
			recv[1] = 84;
			recv[2] = 81;
			recv[3] = 87;
			recv[4] = 0;
			recv[5] = 24;
			recv[6] = 68;
			recv[7] = 0;
			recv[8] = 21;

			for (int i = 0; i < 19; i++) {
				recv[9 + i] = data[i];
			}

			byte[] ans = addCRCAndSend(recv);
			int res = checkAnsver(ans);
			// Access is re-evaluated on every clock write: -4 marks the device read-only, and any
			// other result, failures included, restores write access.
			access = true;
			if (res==-4)  access = false;
			Log.e("OLOLO returns", "res: " + res);
			return res;
		} else {
			date = new Date();
		}
		return 0;
	}

	//==========================================================================================

	private int writeName(String name) throws Exception {
		// Uses the platform default charset, and the limit is on bytes, not characters. For a
		// 10-byte name the length byte is 13 and the frame is 21 bytes.
		byte[] data = name.getBytes();

		if (data.length <= 80) {
			byte[] recv = new byte[9 + data.length + 2];
			recv[0] = 2;
			recv[1] = 84;
			recv[2] = 81;
			recv[3] = 87;
			recv[4] = 0;
			recv[5] = (byte) (data.length + 3);
			recv[6] = 78;
			recv[7] = 0;
			recv[8] = (byte) data.length;

			for (int i = 0; i < data.length; i++) {
				recv[9 + i] = data[i];
			}
			
			byte[] ans = addCRCAndSend(recv);
			

			return checkAnsver(ans);
		} else {
			throw new Exception("name too long");
		}
	}

	//==========================================================================================
	
	private int writeSettings(boolean isOn, byte mode, byte selfTraining, byte temperatureUser, byte temperatureVocation, byte temperatureAir) throws Exception {
		// Validation runs before any network traffic; the exceptions reach the public callers,
		// which turn them into -1.
		if (mode != 2 && mode != 1 && mode != 0)
			throw new Exception("Wrong mode argument. Need 2, 1 or 0 ");

		if (temperatureUser < 5 || temperatureUser > 45)
			throw new Exception("Wrong tempManual argument. T=" + temperatureUser);

		if (temperatureVocation < 5 || temperatureVocation > 12)
			throw new Exception("Wrong tempVocation argument. T=" + temperatureVocation);
		
		if (temperatureAir < 5 || temperatureAir > 45)
			throw new Exception("Wrong tempAir argument. T=" + temperatureAir);
		
		
		// 17 bytes are 9 header bytes, 6 values and 2 CRC bytes.
		byte[] recv = new byte[17];
		recv[0] = 2;
		recv[1] = 84;
		recv[2] = 81;
		recv[3] = 87;
		recv[4] = 0;
		recv[5] = 9;
		recv[6] = 83;
		recv[7] = 0;
		recv[8] = 6; 
		recv[9] = (byte) ((!isOn) ? 0 : 1);
		recv[10] = mode;
		recv[11] = selfTraining;
		recv[12] = temperatureUser;
		recv[13] = temperatureVocation;
		recv[14] = temperatureAir;
		
		Log.d("CRC", ""+CRC.bytesToHex(recv));
		
		byte[] ans = addCRCAndSend(recv);
		int res = checkAnsver(ans);
		// Any error reopens the link here, and the public callers then call TCPReconnect again
		// before retrying.
		if (res < 0){
			this.Disconnect();
			Connect();
			Log.d("Error: ", ""+res);
		}
		return res;
	}

	
	//==========================================================================================
	
	private int writeSensorSelect(byte sensor) throws Exception {
		// Only sensor numbers 1 to 6 are accepted.
		if (sensor < 1 || sensor > 6)
			throw new Exception("Wrong sensor");
		
		byte[] recv = new byte[12];
		recv[0] = 2;
		recv[1] = 84;
		recv[2] = 81;
		recv[3] = 87;
		recv[4] = 0;
		recv[5] = 4; 
		recv[6] = 90;
		recv[7] = 0;
		recv[8] = 1; 

		recv[9] = sensor;

		System.out.println(CRC.bytesToHex(recv));

		byte[] ans = addCRCAndSend(recv);
		int res = checkAnsver(ans);
		if (res < 0){
			this.Disconnect();			
			Connect();
			System.out.println("Error: "+res);		
		}
		return res;
	}
	
	// //==========================================================================================
	
	private int writeLoadPower(int load) throws Exception {
		byte[] recv = new byte[13];
		recv[0] = 2;
		recv[1] = 84;
		recv[2] = 81;
		recv[3] = 87;
		recv[4] = 0;
		recv[5] = 5; 
		recv[6] = 76;
		recv[7] = 0;
		recv[8] = 2; 
		
		// Big-endian, so a load of 462 is sent as 0x01, 0xCE.
		recv[9] = (byte) ((load>>8) & 0xFF);
		recv[10] = (byte) (load & 0xFF);

		System.out.println(CRC.bytesToHex(recv));

		byte[] ans = addCRCAndSend(recv);
		int res = checkAnsver(ans);
		if (res < 0){
			this.Disconnect();			
			Connect();
			System.out.println("Error: "+res);		
		}
		return res;
	}
	
	// //==========================================================================================
	
	private int writeChart(int[] time, byte[] temper) throws Exception {
		// Each of the 28 entries must have a time from 0 to 1440 minutes and a temperature from 0
		// to 45.
		if (time.length != 28 && temper.length != 28)
			throw new Exception("Wrong chart length. Need 28");

		for (int i = 0; i < 28; i++) {
			if (time[i] < 0 || time[i] > 24 * 60)
				throw new Exception("Wrong chart time data. Time[" + i + "]=" + time[i]);
			if (temper[i] < 0 || temper[i] > 45)
				throw new Exception("Wrong chart temp data. Temp=[" + i + "]=" + temper[i]);
		}

		// 95 bytes are 9 header bytes, 84 chart bytes and 2 CRC bytes; the length byte 87 is 84 +
		// 3.
		byte[] recv = new byte[7 + 84 + 4];
		recv[0] = 2;
		recv[1] = 84;
		recv[2] = 81;
		recv[3] = 87;
		recv[4] = 0;
		recv[5] = 87;
		recv[6] = 67;
		recv[7] = 0;
		// 84 is 28 entries times 3 bytes (time high, time low, temperature).
		recv[8] = (3 * 7) * 4;
		int j = 0;
		int k = 9;
		for (int l = 0; l < 7; l++) {
			recv[k++] = (byte) ((time[j] >> 8) & 0xFF);
			recv[k++] = (byte) (time[j] & 0xFF);
			recv[k++] = temper[j++];
			recv[k++] = (byte) ((time[j] >> 8) & 0xFF);
			recv[k++] = (byte) (time[j] & 0xFF);
			recv[k++] = temper[j++];
			recv[k++] = (byte) ((time[j] >> 8) & 0xFF);
			recv[k++] = (byte) (time[j] & 0xFF);
			recv[k++] = temper[j++];
			recv[k++] = (byte) ((time[j] >> 8) & 0xFF);
			recv[k++] = (byte) (time[j] & 0xFF);
			recv[k++] = temper[j++];
		}
		Log.d("Запись графика TQW","Записано");
		byte[] ans = addCRCAndSend(recv);
		return checkAnsver(ans);
	}

	//==========================================================================================
	
	private int writeWifiName(String name) throws Exception {
		byte[] data = name.getBytes();

		// At most 32 bytes in the default charset.
		if (data.length <= 32) {
			byte[] recv = new byte[9 + data.length + 2];
			recv[0] = 2;
			recv[1] = 84;
			recv[2] = 81;
			recv[3] = 87;
			recv[4] = 0;
			recv[5] = (byte) (data.length + 3);
			recv[6] = 87;
			recv[7] = 0;
			recv[8] = (byte) data.length;

			for (int i = 0; i < data.length; i++) {
				recv[9 + i] = data[i];
			}

			byte[] ans = addCRCAndSend(recv);

			return checkAnsver(ans);
		} else {
			throw new Exception("name too long");
		}
	}

	//==========================================================================================
	
	private int writeWifiPass(String pass) throws Exception {
		byte[] data = pass.getBytes();
		// At most 64 bytes.
		if (data.length <= 64) {
			byte[] recv = new byte[9 + data.length + 2];
			recv[0] = 2;
			recv[1] = 84;
			recv[2] = 81;
			recv[3] = 87;
			recv[4] = 0;
			recv[5] = (byte) (data.length + 3);
			recv[6] = 80;
			recv[7] = 0;
			recv[8] = (byte) data.length;

			for (int i = 0; i < data.length; i++) {
				recv[9 + i] = data[i];
			}
			byte[] ans = addCRCAndSend(recv);
			return checkAnsver(ans);
		} else {
			throw new Exception("name too long");
		}
	}
	
	//==========================================================================================
	
	private int reconnect() {
		
		// A record with an empty payload; only the answer's status decides the result.
		byte[] recv = new byte[9 + 2];
		recv[0] = 2;
		recv[1] = 84;
		recv[2] = 81;
		recv[3] = 87;
		recv[4] = 0;
		recv[5] = 0 + 3;
		recv[6] = 82;
		recv[7] = 0;
		recv[8] = 0;				

		byte[] ans = addCRCAndSend(recv);
		return checkAnsver(ans);
	}
	
	//==========================================================================================

	private int loadTemp() {

		// Polls temperatures only, a smaller answer than the full loadSettings read.
		byte[] recv = new byte[8];
		recv[0] = 2;
		recv[1] = 84;
		recv[2] = 81;
		recv[3] = 84;
		recv[6] = 42;
		recv[7] = 69;

		// +2 FOR CRC (2 symbols)
		
		int len = recv.length;
		short crc = CRC.crc16(recv, len - 2);
		recv[len - 1] = (byte) (crc & 0xFF);
		recv[len - 2] = (byte) (crc >> 8 & 0xFF);
		byte[] ans;
		try {
			ans = protocol.TCPSend(recv);
			if(ans==null) return -3;
		} catch (Exception e) {
			e.printStackTrace();
			return -3;
		}
		
		// The answer needs more than 10 bytes because the fields sit at indexes 6 to 10.
		if (CRC.checkCRC(ans) && ans.length > 10) {
			byte temp1 = ans[6];
			byte temp2 = ans[7];
			// Refreshed on every poll, which lets UpdateDevice(boolean) notice a switch from
			// read-only to writable.
			access = ans[8] == 0;
			
			day_week = ans[9];
			event = ans[10];
			
			
			
			if (temp1 == -127){
				Log.e("sensor", "set flag sensor error = true");
				Log.d("sensor", "Temper ="+temp1);
				sensor_error = true;
			}else{
				Log.e("sensor", "set flag sensor error = false");
				sensor_error = false;
			}
			
			// If the first byte equals 84, the cached temperatures are kept and temp_flor is
			// returned as a success value.
			if (temp1 == 'T')
				return temp_flor; 
			else {
				temp_flor = temp1;
				temp_air = temp2;
			}
			// A positive result is read as success by UpdateDevice(boolean).
			return 1;
		} else
			return -1;
	}

	
	//==========================================================================================
	
	public int UpdateDevice() {
		// Real devices are polled through loadSettings; demo devices step temp_flor by one degree
		// toward a target on each call.
		if (error_demo) { return -1; }
		System.out.println("UPDATE DEV");
		if (!demo) {
			int stat = loadSettings();
			// Lost link: the first two failures reconnect and recurse. On the third, the counter
			// reaches 3 and NumOfFail counts the failure while 0 is still returned. The fourth
			// consecutive failure clears connection_error and returns -1.
			if(-3 == stat){
				numberOfReconnections++;
				if(numberOfReconnections < maxNumberOfReconnections){
					try {
						this.TCPReconnect();
					} catch (Exception e) {
						
					}
					return UpdateDevice();
				}else if(NumOfFail <= 2){ 
					NumOfFail++;
					connection_error = true;
					return 0;
				}
				connection_error = false;
			}else if(stat<0){
				// Bad CRC or a malformed answer: reopen the link and count the failure the same
				// way, without an immediate retry.
				this.Disconnect();	          
				Connect();
				if(NumOfFail <= 2){ 
					NumOfFail++;
					connection_error = true;
					return 0;
				}
				connection_error = false;
			}else{
				// Only a successful read clears both failure counters.
				numberOfReconnections = 0; 
				NumOfFail = 0;
				connection_error = true;
				return 0;
			}
		} else {

			// A switched-off demo drifts toward 20 and then alternates between 19 and 20.
			if (!status) {
				if (temp_flor >= 20)
					temp_flor--;
				else
					temp_flor++;
				return 0;
			} else {
				if (mode == 0) {
					if (temp_flor > this.tempUser)
						temp_flor--;
					else
						temp_flor++;
				}
				if (mode == 2) {
					if (temp_flor > this.tempVocation)
						temp_flor--;
					else
						temp_flor++;
				}
				if (mode == 1) {
					Calendar c = Calendar.getInstance();
					// Calendar numbers Sunday 1 to Saturday 7; this remaps Monday to 0 and Sunday
					// to 6 to index the chart.
					int dayOfWeek = c.get(Calendar.DAY_OF_WEEK);
					if (dayOfWeek == 1)
						dayOfWeek = 6;
					else
						dayOfWeek = dayOfWeek - 2;
					int hour = c.get(Calendar.HOUR_OF_DAY);
					// Example: Tuesday (index 1) at 09:00 is minute 540. With the default chart, k
					// moves from 4 past 420 and 480 and stops at 6 (1140), so the target becomes
					// chart_temper[6] = 28. After 22:00, k stops at the cap, 7.
					int k = dayOfWeek * 4;
					// stop at the first event of the day whose time has not been reached
					while (k < dayOfWeek * 4 + 3 && ((hour * 60) + c.get(Calendar.MINUTE)) >= chart_time[k])
						k++;

					if (temp_flor > (byte) this.chart_temper[k])
						temp_flor--;
					else
						temp_flor++;
				}
				// Keeps the simulated floor temperature from falling below 5.
				if (temp_flor < 5)
					temp_flor++;
				return 0;
			}
		}
		return -1;
	}
	
	//==========================================================================================
	
	public int CheckStatus(){
		// A demo is healthy unless it was built as an error demo; a real device is healthy only
		// after its last poll succeeded.
		if(demo){
			if(!error_demo) return 1;
			else return -1;
		}
		if(NumOfFail==0) return 1;
		return -1;
	}

	//==========================================================================================
	
	public int UpdateDevice(boolean checkAccess) {
		Log.d("MCS_350","UpdateDevice bool "+checkAccess);
		{
			// Remembers whether the device was read-only before this poll.
			boolean settingsNeedsToUpdate = !access;

			int stat;
			// Demo instances use their current floor temperature as the poll result, so any
			// non-negative value counts as success.
			if (!demo) stat = loadTemp();
			else stat = temp_flor;
			
			if(-3 == stat){
				numberOfReconnections++;
				if(numberOfReconnections < maxNumberOfReconnections){
					this.TCPReconnect();
					// The retry calls the full UpdateDevice(), so a reconnect also reloads all
					// settings.
					return UpdateDevice();
				}connection_error = false;
			}else if(stat<0){  
				this.Disconnect();
				Connect();
				connection_error = false;
			}else{
				numberOfReconnections = 0; 
				// True only when access was false before the poll and is true now, i.e. write
				// access has just returned, which triggers a full reload.
				if (!demo) settingsNeedsToUpdate = settingsNeedsToUpdate & access;
				else settingsNeedsToUpdate = true;
				
				if (settingsNeedsToUpdate) 
					return UpdateDevice();
				
				connection_error = true;
				return 0;
			}
		}
		
		return -1;
	}

	public String GetName() {
		return this.name;
	}

	public int GetLoadPower() {
		return this.loadpower;
	}

	public String GetPower() {
		// Example: 100 and 4 give "100.4".
		return Integer.toString(this.power1) + "." + Integer.toString(this.power2);
	}

	public String GetVersion() {
		return this.version;
	}

	public int GetIntVersion() {
		return this.Int_version;
	}

	public int GetProcent() {
		return procent;
	}

	public String GetType() {
		// Returns a fixed type string; the type read from the device is not used here.
		return "MCS 350";
	}

	public String GetIP() {
		return this.ip;
	}

	public String GetMAC() {
		return this.mac;
	}

	public int GetTemperature_Flor() {
		return this.temp_flor;
	}
	
	public int GetTemperature_Air() {
		return this.temp_air;
	}
	
	
	public int GetConstantTemperature() {
		System.out.println("enter GetConstantTemperature");
		return tempUser;
	}

	public int GetHolidayTemperature() {
		System.out.println("enter GetHolidayTemperature");
		return tempVocation;
	}
	
	public int GetAirSetTemperature(){
		System.out.println("enter GetAirSetTemperature");
		return tempAir_set;
	}
	
	public byte GetSensorSelect(){
		System.out.println("enter GetSensorSelect");
		return sensorSelect;
	}
	
	public byte GetSelfTraining(){
		System.out.println("enter GetSensorSelect");
		return selfTraining;
	}

	public int[] GetProgrammTemperature() {
		System.out.println("enter GetProgrammTemperature");
		// Returns a copy, so callers cannot change the cached chart.
		int[] newTemp = new int[28];
		for (int i = 0; i < 28; i++)
			newTemp[i] = chart_temper[i];
		return newTemp;
	}

	public int[] GetProgrammTime() {
		System.out.println("enter GetProgrammTime");
		int[] newTemp = new int[28];
		for (int i = 0; i < 28; i++)
			newTemp[i] = chart_time[i];
		return newTemp;
	}

	public int GetWeekDay() {
		System.out.println("enter GetProgrammTemperature");
		return day_week;
	}

	public int GetEvent() {
		System.out.println("enter GetProgrammTemperature");
		return event;

	}
	
	/**
	 * Precedence: a connection error overrides everything, "off" overrides the mode, and an
	 * unknown mode byte gives Int_ModeError.
	 */
	public int GetMode() {// опредится при опросе
		
		if(error_demo) return Int_ModeError;
		System.out.println("enter GetMode");
		int mode1 = Int_ModeError;
		if (mode == 0)
			mode1 = Int_ModeConstant;
		if (mode == 2)
			mode1 = Int_ModeHoliday;
		if (mode == 1)
			mode1 = Int_ModeProgramm;
		if (!status)
			mode1 = Int_ModeOff;
		
		if(!connection_error){  // на случай отсутствие интернета либо несоответсвие протокола 
 			return Int_ModeError;
 		}
		return mode1;
	}

	//==========================================================================================
	
	public int EnableConstant() {
		// Same pattern in every setter below: error demos fail, demos change only the cache, and
		// real devices send first, retry through TCPReconnect while the shared counter is below
		// the limit, and update the cache only on status 0. Any exception, including a validation
		// failure, becomes -1.
		int res = 0;
		if (error_demo){
			res = -1;
		}else if (!demo) {
			try {
				int result = this.writeSettings(true, (byte) 0, this.selfTraining, this.tempUser, this.tempVocation, this.tempAir_set);
				
				if (result < 0) {
					numberOfReconnections++;
					if(numberOfReconnections < maxNumberOfReconnections){
						this.TCPReconnect();
						res = this.EnableConstant();
					}else res = -1;
				}else{
					numberOfReconnections = 0;  
					if (result == 0) {
						this.mode = 0;
						this.status = true;
					} 
					res  = result;
				} 
			} catch (Exception e) {
				e.printStackTrace();
				res = -1;
			}
		} else {
			this.mode = 0;
			this.status = true;
			res = 0;
		} 
		return res;
	}
 
	public int EnableProgram() {
		int res = 0;
		if(error_demo){
			res = -1;
		}else if (!demo) {
			try {
				int result = this.writeSettings(true, (byte) 1, this.selfTraining, this.tempUser, this.tempVocation, this.tempAir_set);
				if (result < 0) {
					numberOfReconnections++;
					if(numberOfReconnections < maxNumberOfReconnections){
						this.TCPReconnect();
						res = this.EnableProgram();
					}else res = -1;
				}else{
					numberOfReconnections = 0;  
					if (result == 0) {
						this.mode = 1;
						this.status = true; 
					} 
					res  = result;
				} 
			} catch (Exception e) {
				e.printStackTrace();
				res = -1;
			}
		} else {
			this.mode = 1;
			this.status = true;
			res = 0;
		}
		return res;
	}
	

	
	
	//==========================================================================================

	public int EnableHoliday() {
		int res = 0;
		if(error_demo){
			res = -1;
		}else if (!demo) {
			try {
				int result = this.writeSettings(true, (byte) 2, this.selfTraining, this.tempUser, this.tempVocation, this.tempAir_set);
				if (result < 0) {
					numberOfReconnections++;
					if(numberOfReconnections < maxNumberOfReconnections){
						this.TCPReconnect();
						res = this.EnableHoliday();
					}else res = -1;
				}else{
					numberOfReconnections = 0;  
					if (result == 0) {
						this.mode = 2;
						this.status = true;
					} 
					res  = result;
				} 
			} catch (Exception e) {
				e.printStackTrace();
				res = -1;
			}
		} else {
			this.mode = 2;
			this.status = true;
			res = 0;
		}
		return res;
	}

	//==========================================================================================
	
	public int EnableOff() {
		int res = 0;
		if(error_demo){
			res = -1;
		}else if (!demo) {
			try {
				// Sends the off flag with the current mode, so status alone changes and the mode
				// is kept for the next switch-on.
				int result = this.writeSettings(false, this.mode, this.selfTraining, this.tempUser, this.tempVocation, this.tempAir_set);
				if (result < 0) {
					numberOfReconnections++;
					if(numberOfReconnections < maxNumberOfReconnections){
						this.TCPReconnect();
						res = this.EnableOff();
					}else res = -1;
				}else{
					numberOfReconnections = 0; 
					if (result == 0) {
						this.status = false;
					} 
					res  = result;
				} 
			} catch (Exception e) {
				e.printStackTrace();
				res = -1;
			}
		} else {
			this.status = false;
			res = 0;
		}
		return res;
	}

	//==========================================================================================
	public int SaveSattings() {
		int res = 0;
		if(error_demo){
			res = -1;
		}else if (!demo) {
			try {
				// Pushes the cached values unchanged; the cache itself is not modified.
				int result = this.writeSettings(this.status, this.mode, this.selfTraining, this.tempUser, this.tempVocation, this.tempAir_set);
				if (result < 0) {
					numberOfReconnections++;
					if(numberOfReconnections < maxNumberOfReconnections){
						this.TCPReconnect();
						res = this.SaveSattings();
					}else res = -1;
				}else{
					numberOfReconnections = 0; 
					res  = result;
				} 
			} catch (Exception e) {
				e.printStackTrace();
				res = -1;
			}
		} else {
			res = 0;
		}
		return res;
		
	}
	// //==========================================================================================
	
		public int Set_selfTraning(boolean Air, boolean Flor, boolean Hat, byte AirTemp) {
			int res = 0;
			// Example: Air and Hat set with Flor clear give 1|4 = 5.
			byte newSelfTraining = 0;
			if(Hat){
				newSelfTraining|=4;
			}
			if(Flor){
				newSelfTraining|=2;
			}
			if(Air){
				newSelfTraining|=1;
			}
			
			if(error_demo){
				res = -1;
			}else if (!demo) {
				try {
					// AirTemp replaces the cached air set-point only in this write, and it must
					// pass writeSettings' 5 to 45 check.
					int result = this.writeSettings(this.status, this.mode, newSelfTraining, this.tempUser, this.tempVocation, AirTemp);
					if (result < 0) {
						numberOfReconnections++;
						if(numberOfReconnections < maxNumberOfReconnections){
							this.TCPReconnect();
							res = this.Set_selfTraning(Air, Flor, Hat, AirTemp);
						}else res = -1;
					}else{
						numberOfReconnections = 0; 
						if (result == 0) {
							this.selfTraining = newSelfTraining;
							this.tempAir_set = AirTemp;
						} 
						res  = result;
					} 
				} catch (Exception e) {
					e.printStackTrace();
					res = -1;
				}
			} else {
				selfTraining = newSelfTraining;				
				tempAir_set = AirTemp;
				res = 0;
			}
			return res;
		}
	// //==========================================================================================
	
	public boolean IsReadMode() {
		return !access;
	}

	//==========================================================================================
	
	public int SetConstantTemperature(int temperature) {
		int res = 0;
		if(error_demo){
			res = -1;
		}else if (!demo) {
			try {
				int result = this.writeSettings(this.status, this.mode, this.selfTraining, temperature, this.tempVocation, this.tempAir_set);
				if (result < 0) {
					numberOfReconnections++;
					if(numberOfReconnections < maxNumberOfReconnections){
						this.TCPReconnect();
						res = this.SetConstantTemperature(temperature);
					}else res = -1;
				}else{
					numberOfReconnections = 0; 
					if (result == 0) {
						this.tempUser = temperature;
					} 
					res  = result;
				} 				
			} catch (Exception e) {
				e.printStackTrace();
				res = -1;
			}			
		} else
			tempUser = temperature;
		
		return res;
	}
	// //==========================================================================================
		
		public int SetLoadPower(int load) {
			int res = 0;
			if(error_demo){
				res = -1;
			}else if (!demo) {
				try {
					int result = this.writeLoadPower(load);
					if (result < 0) {
						numberOfReconnections++;
						if(numberOfReconnections < maxNumberOfReconnections){
							this.TCPReconnect();
							res = this.SetLoadPower(load);
						}else res = -1;
					}else{
						numberOfReconnections = 0; 
						if (result == 0) {
							this.loadpower = load;
						} 
						res  = result;
					} 				
				} catch (Exception e) {
					e.printStackTrace();
					res = -1;
				}			
			} else
				loadpower = load;
			
			return res;
		}

	//==========================================================================================
	
	public int SetName(String newName) {
		int res = 0;
		if(error_demo){
			res = -1;
		}else if (!demo) {
			try {
				int result = this.writeName(newName);
				if (result < 0) {
					numberOfReconnections++;
					if(numberOfReconnections < maxNumberOfReconnections){
						this.TCPReconnect();
						res = this.SetName(newName);
					}else res = -1;
				}else{
					numberOfReconnections = 0; 
					if (result == 0) {
						this.name = newName;
					} 
					res  = result;
				} 				
			} catch (Exception e) {
				e.printStackTrace();
				res = -1;
			}			
		} else
			name = newName;
		return res;
	}
	
	// //==========================================================================================
	
	public int SetHolidayTemperature(int HolyTemp) {
		int res = 0;
		if(error_demo){
			res = -1;
		}else if (!demo) {
			try {
				int result = this.writeSettings(this.status, this.mode, this.selfTraining, this.tempUser, HolyTemp, this.tempAir_set);
				if (result < 0) {
					numberOfReconnections++;
					if(numberOfReconnections < maxNumberOfReconnections){
						this.TCPReconnect();
						res = this.SetHolidayTemperature(HolyTemp);
					}else res = -1;
				}else{
					numberOfReconnections = 0; 
					if (result == 0) {
						this.tempVocation = HolyTemp;
					} 
					res  = result;
				} 				
			} catch (Exception e) {
				e.printStackTrace();
				res = -1;
			}			
		} else
			tempVocation = HolyTemp;
		return res;
	}
	
	// //==========================================================================================
	
	public int  SetSensorSelect(byte select){
		int res = 0;
		if(error_demo){
			res = -1;
		}else if (!demo) {
			try {
				int result = this.writeSensorSelect(select);
				if (result < 0) {
					numberOfReconnections++;
					if(numberOfReconnections < maxNumberOfReconnections){
						this.TCPReconnect();
						res = this.SetSensorSelect(select);
					}else res = -1;
				}else{
					numberOfReconnections = 0; 
					if (result == 0) {
						this.sensorSelect = select;
					} 
					res  = result;
				} 				
			} catch (Exception e) {
				e.printStackTrace();
				res = -1;
			}			
		} else
			sensorSelect = select;
		return res;		
	}
	
	
	// //==========================================================================================
	
	public int SetProgTemperature(int temperature) {
		
		// These alias the live arrays, so the entry below changes the cache before the write,
		// whatever its result.
		int[] time = chart_time;
		int[] temper = chart_temper;
		// Example: day_week 2 and event 1 select entry 9.
		int index = day_week * 4 + event;
		if (day_week < 0 || event < 0 || event > 3 || index >= temper.length)
			return -1;
		temper[index] = temperature;
		
		Log.d("Day, event, temp=", ""+ day_week +", "+ event +", "+ temperature);
		return SetProgrammTemperatures(time, temper);
	}

	// //==========================================================================================
	
	public int SetProgrammTemperatures(int[] time, int[] temper) {
		int res = 0;
		if(error_demo){
			res = -1;
		}else 
		try {
			// Temperatures keep only their low 8 bits; any value outside 0 to 45 is then rejected
			// by writeChart.
			byte[] data = new byte[28];
			int[] dataT = new int[28];
			for (int i = 0; i < 28; i++) {
				dataT[i] = time[i];
				data[i] = (byte) (temper[i]&0xFF);
			}
			if (!demo) {
				int result = this.writeChart(dataT, data);
				if (result < 0) {
					numberOfReconnections++;
					if(numberOfReconnections < maxNumberOfReconnections){
						this.TCPReconnect();
						res = this.SetProgrammTemperatures(time, temper);
					}else res = -1;
				}else{
						numberOfReconnections = 0; 
						if (result == 0) {
							// On success the time array is replaced by the copy and the
							// temperatures are copied back from the byte values.
							chart_time = dataT;
							for (int i = 0; i < 28; i++) 
								chart_temper[i] = data[i];
							
						} 
					res  = result;
				} 				
			} else{
				chart_time = dataT;
				res = 0;
				for (int i = 0; i < 28; i++) 
					chart_temper[i] = data[i];
		}
		} catch (Exception e) {
			e.printStackTrace();
			res = -1;
		}
		return res;
	}

	public int SetWiFi(String Name, String pass) {
		int res = 0;
		if (!demo) {
			try {
				// Name, password and reconnect run in order, and the first non-zero answer stops
				// the sequence with -1; demos return 0 without doing anything.
				if (this.writeWifiName(Name) == 0) {
					if (this.writeWifiPass(pass) == 0) {
						if (this.reconnect() == 0)
							res = 0;
						else
							res = -1;
					} else
						res = -1;
				} else
					res = -1;
			} catch (Exception e) {
				e.printStackTrace();
				res = -1;
			}		
		}
		
		return res;
	}

	public int SetFirmware(byte[] Firm) {
		int res = -1;
		if(error_demo){
			res = -1;
		}else 
		if (!demo) {
	
			// The timeout is static, so the longer value applies to every device while this upload
			// runs; each way out restores 5000 ms.
			Protocol.TIMEOUT_TCP=10000;
			
			// The size is sent as two big-endian bytes.
			int size = Firm.length;

			byte byte_size[] = new byte[2];
					byte_size[1] = (byte)(size & 0xFF);
					byte_size[0] = (byte)((size >> 8) & 0xFF);
	
			Log.d("Size", ""+size);
	
			byte[] recv = new byte[15];
				recv[0] = 2;
				recv[1] = 84;
				recv[2] = 81;
				recv[3] = 87;
				recv[4] = 0;
				recv[5] = 7; 
				recv[6] = 70;
				recv[7] = 0;
				recv[8] = 4; 
	
				recv[9] = 0;
				recv[10] = 2;
	
				// firmware size
				recv[11] = byte_size [0];
				recv[12] = byte_size [1];
			// reset the progress shown on screen
			procent = 0;
			byte[] ans = addCRCAndSend(recv);
			int result = checkAnsver(ans);
				if ( result == 0) {
					int current_data_index = 0;
					// Firmware is sent in chunks of at most 256 bytes; a smaller image is sent as
					// a single chunk.
					int next_data_index = (size > 256) ? 256 : size;
	
					int i = 0; // номер пакета
					int num_of_try = 0;
					while (current_data_index < size) {	
						Log.d("Current_data_index", ""+ current_data_index);
						// size_package is the chunk length plus 2, and packet_size adds 3 more.
						// For a 600-byte image the chunks are 256, 256 and 88; the first frame is
						// 258+3+8 = 269 bytes, with data at 11 to 266 and CRC at 267 and 268.
						int size_package = next_data_index + 2 - current_data_index;
						
						byte byte_size_package[] = new byte[2];
									byte_size_package[1] = (byte)(size_package & 0xFF);
									byte_size_package[0] = (byte)((size_package >> 8) & 0xFF);
						
						int packet_size=size_package+3;
						
						byte byte_packet_size[] = new byte[2];
									byte_packet_size[1] = (byte)(packet_size & 0xFF);
									byte_packet_size[0] = (byte)((packet_size >> 8) & 0xFF);
	
										recv = new byte[packet_size + 6 + 2];
										
										recv[0] = 2;
										recv[1] = 84;
										recv[2] = 81;
										recv[3] = 87;
										recv[4] = byte_packet_size [0];
										recv[5] = byte_packet_size [1];
										recv[6] = 70;
										recv[7] = byte_size_package [0]; // 	Размер пакета записи
										recv[8] = byte_size_package [1];
										// The packet number keeps only its low 8 bits, so it wraps
										// to 0 after 255.
										recv[9] = (byte) i;			// номер пакета
										recv[10] = 4;				// тип - прошивка
										
										for (int j = 0; j < size_package-2; j++) 
											recv[11+j] = Firm[current_data_index+j];
									
										ans = addCRCAndSend(recv);
										if (checkAnsver(ans) != 0) {
											num_of_try++;
											// Failures are counted per chunk and reset after each
											// accepted chunk; the fourth consecutive failure of
											// one chunk aborts the upload.
											if (num_of_try > maxNumberOfReconnections) {
												Protocol.TIMEOUT_TCP = 5000;
												return -1;
											}
										} else {
											num_of_try = 0;
											i++;
											current_data_index = next_data_index;
											next_data_index = (size > current_data_index + 256) ? current_data_index + 256	: size;
											// Progress is computed from the end of the next chunk:
											// for 600 bytes, after the first chunk next_data_index
											// is 512, giving 85.
											procent = (int) ((float) next_data_index / size * 100);
										} 
					}
					
					// Closing frame that follows the last chunk; its answer decides the upload's
					// result.
					recv = new byte[15];
					
					recv[0] = 2;
					recv[1] = 84;
					recv[2] = 81;
					recv[3] = 87;
					recv[4] = 0;
					recv[5] = 7; 
					recv[6] = 70;
					recv[7] = 0;
					recv[8] = 4; 
					
					recv[9] = 0;				
					recv[10] = 0;
						
					recv[11] = 'G';
					recv[12] = 'O';
						
					ans=addCRCAndSend(recv);
					
					Protocol.TIMEOUT_TCP = 5000;
					return (checkAnsver(ans) != 0) ? -1 : 0;
				}
			
			Protocol.TIMEOUT_TCP = 5000;
		
			res = -1;
	}else
			res = 0;
		
		return res;
	}

	/**
	 * Demos always report connected; real devices report isConnected after the connect attempt.
	 */
	public boolean Connect() {
		boolean c=false;
		if(demo){
			c=true;
		}else{
			protocol.TCPConnect(this.ip, this.PORT);
			c=protocol.isConnected();
			System.out.println("lib: Connect "+this.mac+" "+c);
		}
		return c;
	}

	/**
	 * Closes only an open link; always returns true.
	 */
	public boolean Disconnect() {
		if(!demo){
			if(protocol.isConnected())
				protocol.TCPClose();
			System.out.println("lib: Disconnect "+this.mac);
		}
		return true;
	}

	/**
	 * Narrows each temperature to a byte (keeping its low 8 bits) and delegates, so the range
	 * checks see the narrowed values.
	 */
	private int writeSettings(boolean performance, byte modeTermostat, byte selfTraining, int tempConstant, int tempVocation, int tempAir) throws Exception
	{
		return this.writeSettings(performance, modeTermostat, selfTraining, (byte) tempConstant, (byte) tempVocation, (byte) tempAir);		
	}

}
