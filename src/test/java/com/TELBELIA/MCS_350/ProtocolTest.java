/*
 * Checks the frame checksum computed by the app's CRC class, and that Termostat drops a settings
 * reply whose checksum is wrong. nameLoaded binds a TCP server on port 6350 at a given loopback
 * address, which answers every read with one fixed reply. It then lets a Termostat load its
 * settings from that server and returns the name the Termostat ended up with.
 */
package com.TELBELIA.MCS_350;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.TELBELIA.MCS_350.Libraries.Regulator.CRC;
import com.TELBELIA.MCS_350.Libraries.Regulator.Termostat;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

/** The frame rules that the searches and the room screens rest on. */
public class ProtocolTest extends AppTestBase {

	@Test
	public void crcIsModbusHighByteFirst() {
		byte[] check = "123456789".getBytes(StandardCharsets.US_ASCII);
		// 0x4B37 is the CRC-16/MODBUS check value of the ASCII digits 123456789.
		assertEquals((short) 0x4B37, CRC.crc16(check, check.length));
		byte[] frame = {2, 'T', 'Q', 'R', 0, 0, 0, 0};
		short crc = CRC.crc16(frame, 6);
		// The CRC of the first six bytes is stored high byte first in the last two bytes. Flipping
		// one bit of the low byte must then fail the check.
		frame[6] = (byte) (crc >> 8);
		frame[7] = (byte) crc;
		assertTrue(CRC.checkCRC(frame));
		frame[7] ^= 1;
		assertFalse(CRC.checkCRC(frame));
	}

	@Test
	public void settingsReplyWithBadCrcIsNotTaken() throws Exception {
		assertEquals("Hall", nameLoaded("127.0.0.9", false));
		assertEquals("", nameLoaded("127.0.0.10", true));
	}

	/** Loads a device's settings from a server that answers every request with one name record. */
	private String nameLoaded(String ip, boolean badCrc) throws Exception {
		// Same layout as Thermostat's frame and record: 02 'T' 'Q' 'R', a payload length of 7 high
		// byte first, one record ('N', 0, length 4, then Hall), then two CRC bytes.
		byte[] reply = {2, 'T', 'Q', 'R', 0, 7, 'N', 0, 4, 'H', 'a', 'l', 'l', 0, 0};
		short crc = CRC.crc16(reply, reply.length - 2);
		reply[reply.length - 2] = (byte) (crc >> 8);
		// With badCrc the low byte is the complement of the CRC's low byte, so it differs and the
		// check fails.
		reply[reply.length - 1] = (byte) (badCrc ? ~crc : crc);
		try (ServerSocket server = new ServerSocket(6350, 5, InetAddress.getByName(ip))) {
			Thread serve = new Thread(() -> {
				try {
					while (true) {
						Socket socket = server.accept();
						new Thread(() -> {
							try (Socket s = socket) {
								// Every read of up to 100 bytes gets the same reply, whatever was
								// asked.
								while (s.getInputStream().read(new byte[100]) > 0)
									s.getOutputStream().write(reply);
							} catch (Exception e) {
							}
						}).start();
					}
				} catch (Exception e) {
				}
			});
			serve.start();
			Termostat device = new Termostat(ip, "02:35:00:00:00:09", "1.0.3", "02");
			// Disconnect comes before GetName, so the name is what firstInit stored. A rejected
			// reply is expected to leave it empty.
			device.firstInit();
			device.Disconnect();
			return device.GetName();
		}
	}
}
