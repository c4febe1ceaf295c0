// Stand-in for MCS 350 thermostats, not the device's firmware: it serves the frames that the app's
// BroadcastInit and Termostat send (UDP discovery and TCP on port 6350) from a state kept per device.
//
// Run: java stubs/Thermostat.java DEVICE [DEVICE ...]
// A DEVICE is a comma-separated list of settings, e.g. name=Kitchen,floor=24,air=21. Devices without
// "at" sit on 127.0.0.2, 127.0.0.3, ... with TCP port 6350 and answer the discovery broadcast;
// at=127.0.0.1:7001 puts one behind a server address instead (no discovery). Settings:
//   name=TEXT (empty: a device without a name)  on=0|1  mode=0 constant|1 program|2 holiday
//   constant=N holiday=N airset=N  self=BITS (1 air, 2 floor, 4 self-learning)  sensor=1..6
//   floor=N air=N  load=N  power=N.N  readonly  fault (floor sensor fault, -127)
//   clock=HOURS (device clock off by that many hours)  version=NNN  mac=TEXT
//   slot=N:HH:MM:TEMP (chart entry N, 0..27: day N/4 from Monday, event N%4)
//   flash=MS (time taken to store each firmware packet, 50 by default)
// Lines on standard input change a running device or show it (DEV: its IP, or IP:PORT with "at"):
//   set DEV KEY=VALUE[,KEY=VALUE...]   mute DEV (stops answering)   unmute DEV   show DEV
// Each applied write prints one line: "DEV write TAG ...".

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;

public class Thermostat {
	static final int PORT = 6350;
	static final Map<String, Device> DEVICES = new LinkedHashMap<>();

	public static void main(String[] args) throws Exception {
		int next = 2;
		for (String spec : args) {
			Device device = new Device();
			for (String setting : spec.split(",")) {
				if (setting.startsWith("at=")) {
					String[] at = setting.substring(3).split(":");
					device.ip = at[0];
					device.port = Integer.parseInt(at[1]);
				} else
					device.set(setting);
			}
			if (device.ip == null) {
				device.ip = "127.0.0." + next++;
				device.discoverable = true;
			}
			device.mac = device.mac != null ? device.mac : String.format("02:35:00:00:00:%02X", DEVICES.size() + 1);
			device.label = device.port == PORT ? device.ip : device.ip + ":" + device.port;
			DEVICES.put(device.label, device);
			device.listen();
			System.out.println("device " + device.label + " " + device.show());
		}
		Thread discovery = new Thread(Thermostat::discovery);
		discovery.setDaemon(true);
		discovery.start();
		System.out.println("stand-in ready");
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while ((line = in.readLine()) != null)
			command(line.trim());
		Thread.currentThread().join();
	}

	static void command(String line) throws IOException {
		String[] words = line.split(" ", 3);
		Device device = words.length > 1 ? DEVICES.get(words[1]) : null;
		if (device == null) {
			if (!line.isEmpty())
				System.out.println("unknown command or device: " + line);
			return;
		}
		switch (words[0]) {
			case "set":
				for (String setting : words[2].split(","))
					device.set(setting);
				break;
			case "mute":
				device.mute();
				break;
			case "unmute":
				device.listen();
				break;
		}
		System.out.println(device.label + " " + device.show());
	}

	/** Answers the discovery broadcast from each discoverable device's own address. */
	static void discovery() {
		try (DatagramSocket socket = new DatagramSocket(null)) {
			socket.setReuseAddress(true);
			socket.bind(new InetSocketAddress("0.0.0.0", PORT));
			byte[] buffer = new byte[1024];
			while (true) {
				DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
				socket.receive(packet);
				byte[] frame = java.util.Arrays.copyOf(packet.getData(), packet.getLength());
				if (!validFrame(frame) || frame[3] != 'I')
					continue;
				for (Device device : DEVICES.values()) {
					if (!device.discoverable || device.muted)
						continue;
					try (DatagramSocket reply = new DatagramSocket(new InetSocketAddress(device.ip, 0))) {
						byte[] answer = device.identity();
						reply.send(new DatagramPacket(answer, answer.length, packet.getSocketAddress()));
					}
				}
			}
		} catch (IOException e) {
			System.out.println("discovery stopped: " + e);
		}
	}

	static short crc16(byte[] data, int n) {
		int crc = 0xFFFF;
		for (int i = 0; i < n; i++) {
			crc ^= data[i] & 0xFF;
			for (int bit = 0; bit < 8; bit++)
				crc = ((crc & 1) != 0) ? (crc >>> 1) ^ 0xA001 : crc >>> 1;
		}
		return (short) crc;
	}

	static boolean validFrame(byte[] frame) {
		if (frame.length < 8 || frame[0] != 2 || frame[1] != 'T' || frame[2] != 'Q')
			return false;
		short crc = crc16(frame, frame.length - 2);
		return frame[frame.length - 2] == (byte) (crc >> 8) && frame[frame.length - 1] == (byte) crc;
	}

	/** A frame: 02 'T' 'Q' cmd lenHi lenLo payload CRC (high byte first). */
	static byte[] frame(int cmd, byte[] payload) {
		byte[] frame = new byte[payload.length + 8];
		frame[0] = 2;
		frame[1] = 'T';
		frame[2] = 'Q';
		frame[3] = (byte) cmd;
		frame[4] = (byte) (payload.length >> 8);
		frame[5] = (byte) payload.length;
		System.arraycopy(payload, 0, frame, 6, payload.length);
		short crc = crc16(frame, frame.length - 2);
		frame[frame.length - 2] = (byte) (crc >> 8);
		frame[frame.length - 1] = (byte) crc;
		return frame;
	}

	static class Device {
		String ip, label, name = "", mac;
		int port = PORT;
		boolean discoverable, muted = true, on = true, readOnly;
		int mode = 1, constant = 24, holiday = 10, airSet = 22, self = 3, sensor = 1;
		int floor = 25, air = 21, power1 = 100, power2 = 4, load = 462, version = 103, flash = 50;
		long clockOffset;
		int[] chartTime = new int[28], chartTemp = new int[28];
		String ssid = "", password = "";
		ServerSocket server;
		final List<Socket> clients = Collections.synchronizedList(new ArrayList<>());
		ByteArrayOutputStream image;
		int imageSize, packets;

		Device() {
			int[] times = {420, 480, 1140, 1320}, temps = {28, 12, 28, 12};
			for (int i = 0; i < 28; i++) {
				chartTime[i] = times[i % 4];
				chartTemp[i] = temps[i % 4];
			}
		}

		synchronized void set(String setting) {
			String[] kv = setting.split("=", 2);
			String v = kv.length > 1 ? kv[1] : "";
			switch (kv[0]) {
				case "name": name = v; break;
				case "on": on = v.equals("1"); break;
				case "mode": mode = Integer.parseInt(v); break;
				case "constant": constant = Integer.parseInt(v); break;
				case "holiday": holiday = Integer.parseInt(v); break;
				case "airset": airSet = Integer.parseInt(v); break;
				case "self": self = Integer.parseInt(v); break;
				case "sensor": sensor = Integer.parseInt(v); break;
				case "floor": floor = Integer.parseInt(v); break;
				case "air": air = Integer.parseInt(v); break;
				case "load": load = Integer.parseInt(v); break;
				case "power": power1 = Integer.parseInt(v.split("\\.")[0]); power2 = Integer.parseInt(v.split("\\.")[1]); break;
				case "readonly": readOnly = !v.equals("0"); break;
				case "fault": floor = -127; break;
				case "clock": clockOffset = (long) (Double.parseDouble(v) * 3600); break;
				case "version": version = Integer.parseInt(v); break;
				case "mac": mac = v; break;
				case "flash": flash = Integer.parseInt(v); break;
				case "slot":
					String[] slot = v.split(":");
					chartTime[Integer.parseInt(slot[0])] = Integer.parseInt(slot[1]) * 60 + Integer.parseInt(slot[2]);
					chartTemp[Integer.parseInt(slot[0])] = Integer.parseInt(slot[3]);
					break;
				default: System.out.println("unknown setting " + setting);
			}
		}

		/** The device's local clock. */
		LocalDateTime now() {
			return LocalDateTime.now().plusSeconds(clockOffset);
		}

		int weekday() {
			return now().getDayOfWeek().getValue() - 1;
		}

		/** The last event of today's chart whose time has come; before the first, the day's last. */
		int event() {
			int minutes = now().getHour() * 60 + now().getMinute(), event = 3;
			for (int k = 0; k < 4; k++)
				if (chartTime[weekday() * 4 + k] <= minutes)
					event = k;
			return event;
		}

		synchronized String show() {
			StringBuilder chart = new StringBuilder();
			for (int i = 0; i < 28; i++)
				chart.append(i % 4 == 0 ? (i == 0 ? "" : " | ") : " ").append(String.format("%02d:%02d=%d", chartTime[i] / 60, chartTime[i] % 60, chartTemp[i]));
			return "name=" + name + " on=" + (on ? 1 : 0) + " mode=" + mode + " constant=" + constant + " holiday=" + holiday
					+ " airset=" + airSet + " self=" + self + " sensor=" + sensor + " floor=" + floor + " air=" + air
					+ " load=" + load + " power=" + power1 + "." + power2 + " access=" + (readOnly ? "read-only" : "full")
					+ " clock=" + now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")) + " version=" + version
					+ " mac=" + mac + (ssid.isEmpty() ? "" : " wifi=" + ssid) + " chart=[" + chart + "]";
		}

		void listen() throws IOException {
			if (!muted)
				return;
			server = new ServerSocket();
			server.setReuseAddress(true);
			server.bind(new InetSocketAddress(InetAddress.getByName(ip), port));
			muted = false;
			final ServerSocket listening = server;
			Thread accept = new Thread(() -> {
				try {
					while (true) {
						Socket client = listening.accept();
						clients.add(client);
						Thread serve = new Thread(() -> serve(client));
						serve.setDaemon(true);
						serve.start();
					}
				} catch (IOException e) {
					// closed by mute
				}
			});
			accept.setDaemon(true);
			accept.start();
		}

		void mute() throws IOException {
			muted = true;
			server.close();
			synchronized (clients) {
				for (Socket client : clients)
					client.close();
				clients.clear();
			}
		}

		void serve(Socket client) {
			try (Socket socket = client) {
				DataInputStream in = new DataInputStream(socket.getInputStream());
				OutputStream out = socket.getOutputStream();
				while (true) {
					byte[] header = new byte[6];
					in.readFully(header);
					int length = ((header[4] & 0xFF) << 8) | (header[5] & 0xFF);
					byte[] frame = java.util.Arrays.copyOf(header, 8 + length);
					in.readFully(frame, 6, length + 2);
					byte[] answer;
					if (!validFrame(frame)) {
						System.out.println(label + " refused a frame with a wrong CRC");
						answer = frame(-1, new byte[0]);
					} else
						answer = answer(frame);
					out.write(answer);
					out.flush();
				}
			} catch (IOException e) {
				// the app closed the connection
			} finally {
				clients.remove(client);
			}
		}

		synchronized byte[] answer(byte[] frame) {
			switch (frame[3]) {
				case 'R': return frame('R', settings());
				case 'T': return frame('T', new byte[]{(byte) floor, (byte) air, (byte) (readOnly ? 1 : 0), (byte) weekday(), (byte) event()});
				case 'D':
					long seconds = now().atZone(ZoneId.systemDefault()).toEpochSecond() + ZoneId.systemDefault().getRules().getOffset(java.time.Instant.now()).getTotalSeconds();
					return frame('D', String.format("%010d", seconds).getBytes(StandardCharsets.US_ASCII));
				case 'W':
					if (readOnly) {
						System.out.println(label + " refused a write: read-only");
						return frame(-4, new byte[0]);
					}
					int size = ((frame[7] & 0xFF) << 8) | (frame[8] & 0xFF);
					return frame(write(frame[6], java.util.Arrays.copyOfRange(frame, 9, 9 + size)), new byte[0]);
				default:
					return frame(-1, new byte[0]);
			}
		}

		/** The records of a settings reply. */
		byte[] settings() {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			record(out, 'T', new byte[]{(byte) floor, (byte) air, (byte) weekday(), (byte) event()});
			record(out, 'S', new byte[]{(byte) (on ? 1 : 0), (byte) mode, (byte) self, (byte) constant, (byte) holiday, (byte) airSet});
			byte[] chart = new byte[84];
			for (int i = 0; i < 28; i++) {
				chart[i * 3] = (byte) (chartTime[i] >> 8);
				chart[i * 3 + 1] = (byte) chartTime[i];
				chart[i * 3 + 2] = (byte) chartTemp[i];
			}
			record(out, 'C', chart);
			record(out, 'N', name.getBytes(StandardCharsets.UTF_8));
			record(out, 'I', ("02" + String.format("%03d", version)).getBytes(StandardCharsets.US_ASCII));
			record(out, 'M', mac.getBytes(StandardCharsets.US_ASCII));
			record(out, 'A', new byte[]{(byte) (readOnly ? 1 : 0)});
			record(out, 'Z', new byte[]{(byte) sensor});
			record(out, 'L', new byte[]{(byte) (power1 >> 8), (byte) power1, (byte) power2, (byte) (load >> 8), (byte) load});
			return out.toByteArray();
		}

		static void record(ByteArrayOutputStream out, char tag, byte[] data) {
			out.write(tag);
			out.write(0);
			out.write(data.length);
			out.write(data, 0, data.length);
		}

		/** The UDP discovery answer: type, version digits, MAC. */
		byte[] identity() {
			byte[] payload = ("02" + String.format("%03d", version) + mac).getBytes(StandardCharsets.US_ASCII);
			return frame('I', payload);
		}

		/** Applies a write to the state and returns its status. */
		int write(byte tag, byte[] data) {
			String text = new String(data, StandardCharsets.UTF_8);
			switch (tag) {
				case 'D':
					LocalDateTime date = LocalDateTime.parse(text.substring(0, 19), DateTimeFormatter.ofPattern("dd/MM/yyyy,HH:mm:ss"));
					clockOffset = java.time.Duration.between(LocalDateTime.now(), date).getSeconds();
					System.out.println(label + " write D clock=" + text.substring(0, 19));
					return 0;
				case 'N':
					name = text;
					System.out.println(label + " write N name=" + name);
					return 0;
				case 'S':
					on = data[0] == 1;
					mode = data[1];
					self = data[2];
					constant = data[3];
					holiday = data[4];
					airSet = data[5];
					System.out.println(label + " write S on=" + (on ? 1 : 0) + " mode=" + mode + " self=" + self + " constant=" + constant + " holiday=" + holiday + " airset=" + airSet);
					return 0;
				case 'Z':
					sensor = data[0];
					System.out.println(label + " write Z sensor=" + sensor);
					return 0;
				case 'L':
					int value = ((data[0] & 0xFF) << 8) | (data[1] & 0xFF);
					load = value & 0x7FFF;
					System.out.println(label + " write L load=" + load + ((value & 0x8000) != 0 ? " counter reset" : ""));
					return 0;
				case 'C':
					for (int i = 0; i < 28; i++) {
						chartTime[i] = ((data[i * 3] & 0xFF) << 8) | (data[i * 3 + 1] & 0xFF);
						chartTemp[i] = data[i * 3 + 2];
					}
					System.out.println(label + " write C " + show().replaceAll(".* chart=", "chart="));
					return 0;
				case 'W':
					ssid = text;
					System.out.println(label + " write W wifi=" + ssid);
					return 0;
				case 'P':
					password = text;
					System.out.println(label + " write P password=" + password);
					return 0;
				case 'R':
					System.out.println(label + " write R reconnect to wifi=" + ssid);
					return 0;
				case 'F':
					return firmware(data);
				default:
					System.out.println(label + " write with unknown tag " + (char) tag);
					return -1;
			}
		}

		/** Firmware: start (0, 2, size), numbered packets (n, 4, bytes), end (0, 0, 'G', 'O'). */
		int firmware(byte[] data) {
			if (data.length == 4 && data[1] == 2) {
				imageSize = ((data[2] & 0xFF) << 8) | (data[3] & 0xFF);
				image = new ByteArrayOutputStream();
				packets = 0;
				System.out.println(label + " write F start size=" + imageSize);
				return 0;
			}
			if (image != null && data.length == 4 && data[1] == 0 && data[2] == 'G' && data[3] == 'O') {
				byte[] bytes = image.toByteArray();
				image = null;
				if (bytes.length != imageSize) {
					System.out.println(label + " write F end: got " + bytes.length + " of " + imageSize + " bytes");
					return -1;
				}
				CRC32 crc = new CRC32();
				crc.update(bytes);
				System.out.println(label + " write F complete size=" + bytes.length + " crc32=" + String.format("%08x", crc.getValue()));
				return 0;
			}
			if (image != null && data.length >= 2 && data[1] == 4) {
				if ((data[0] & 0xFF) != (packets & 0xFF))
					return (data[0] & 0xFF) == ((packets - 1) & 0xFF) ? 0 : -1;
				image.write(data, 2, data.length - 2);
				packets++;
				try {
					Thread.sleep(flash);
				} catch (InterruptedException e) {
				}
				return 0;
			}
			System.out.println(label + " write F out of order");
			return -1;
		}
	}
}
