/*
 * Sends a UDP broadcast that asks which regulators are on the local network, and turns the replies
 * into Termostat objects. transmitInit writes a CRC16 into the tail of the static request, then
 * hands it to a new Protocol, which sends it and gathers the replies. It then reads two parallel
 * lists back and parses each reply by fixed byte offsets.
 */
package com.TELBELIA.MCS_350.Libraries.Regulator;

import android.util.Log;

import java.util.ArrayList;
import java.util.Vector;

/**
 * Получить список устройств в локальной сети
 */
public class BroadcastInit {
	private static final int PORT = 6350; /* порт для работы с регулятором*/ 
	/**
	 * Request frame; transmitInit overwrites the last two bytes with the CRC of the first six on
	 * every call.
	 */
	private static byte[] init={0x02, 0x54, 0x51, 0x49, 0, 0, 0, 0};//инициализация
	
	/**
	 * Отправить широковещательное сообщение с запросом о работающих устройствах в локальной сети
	 * @return  список терморегуляторов
	 */
	public static ArrayList<Termostat> transmitInit() {
		System.out.println("Enter BroadcastInit");
		int len = init.length;
		
		short crc;
		
		// The CRC covers bytes 0..len-3 (six bytes here) and is stored high byte first at len-2,
		// then low byte at len-1.
		crc=CRC.crc16(init, len-2);
		
		init[len-1]=(byte) (crc & 0xff);
		init[len-2]=(byte) ((crc>>8) & 0xff);
		
		Protocol protocol = new Protocol();
    	
    	protocol.UDPSend(PORT, init);
    	
    	// UDPSend fills both vectors in step, so index i pairs a sender address with its reply.
    	Vector<String> ips = protocol.getAllIPs();
    	
    	Vector<byte[]> dataList = protocol.getData();
    	
    	ArrayList<Termostat> responce = new ArrayList<Termostat>();
    	
    	Log.d("MCS 350", "Broadcast, found devices: " + ips.size());
    	
    	for (int i = 0; i < ips.size(); i++) {
			// The parser reads up to index 27, so shorter replies are skipped rather than parsed.
			if (dataList.elementAt(i).length < 28) {
				continue;
			}
			String devise = ""+(char)dataList.elementAt(i)[6]+(char)dataList.elementAt(i)[7];
			String version = (char)dataList.elementAt(i)[8]+"."+(char)dataList.elementAt(i)[9]+"."+(char)dataList.elementAt(i)[10];
			// Bytes 11..27, 17 bytes, are read as the MAC text.
			String mac = new String(Protocol.copyOfRange(dataList.elementAt(i), 11, 28));
			
			Log.d("MCS 350", "Device: " + devise + ", mac: " + mac + ", version: " + version);
			
			// Only replies whose device-code byte 7 is the character '2' become Termostat entries.
			if(dataList.elementAt(i)[7] == '2'){
				responce.add(new Termostat(ips.elementAt(i), mac, version, devise));
			}
		}
		
    	return responce;
	}
	
}
