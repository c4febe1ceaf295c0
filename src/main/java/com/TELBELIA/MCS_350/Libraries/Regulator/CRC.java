package com.TELBELIA.MCS_350.Libraries.Regulator;

/**
 * CRC-16/MODBUS of the device frames. A frame carries it in its last two bytes, high byte first.
 */
public class CRC {

	/**
	 * CRC of the first n bytes of data.
	 */
	public static short crc16(byte[] data, int n) {
		int crc = 0xFFFF;
		for (int i = 0; i < n; i++) {
			crc ^= data[i] & 0xFF;
			for (int bit = 0; bit < 8; bit++) {
				crc = ((crc & 1) != 0) ? (crc >>> 1) ^ 0xA001 : crc >>> 1;
			}
		}
		return (short) crc;
	}

	/**
	 * True when the last two bytes of the frame are the CRC of the bytes before them.
	 */
	public static boolean checkCRC(byte[] frame) {
		if (frame == null || frame.length < 2)
			return false;
		int len = frame.length;
		short crc = crc16(frame, len - 2);
		return frame[len - 2] == (byte) (crc >> 8 & 0xFF) && frame[len - 1] == (byte) (crc & 0xFF);
	}

	public static String bytesToHex(byte[] bytes) {
		StringBuilder hex = new StringBuilder();
		for (byte b : bytes)
			hex.append(String.format("%02X ", b & 0xFF));
		return hex.toString().trim();
	}
}
