/*
 * Wraps two kinds of exchange with the regulator: UDP broadcast discovery and one TCP
 * request/response connection. UDPSend sends a single datagram and then records every reply until
 * a receive times out, storing sender addresses and payloads in two parallel vectors read back
 * through getAllIPs and getData. TCPConnect must run before TCPSend, because it opens the socket
 * and creates the output stream that TCPSend writes to. TCPClose ends the connection that
 * TCPConnect made.
 */
package com.TELBELIA.MCS_350.Libraries.Regulator;

import android.util.Log;

import java.io.DataOutputStream;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Vector;

public class Protocol {
	/**
	 * UDP receive timeout in milliseconds; it applies to each receive, so discovery ends only
	 * after this long with no new reply.
	 */
	public static int TIMEOUT = 2000;	
	/**
	 * Read timeout in milliseconds for each TCPSend.
	 */
	public static int TIMEOUT_TCP = 5000;
	/**
	 * Connect timeout in milliseconds for each connect attempt.
	 */
	public static int TIMEOUT_TCP_CONNECT = 2000;
	

	/**
	 * The constructor gives this an unconnected socket, so isConnected and TCPClose work before
	 * TCPConnect has run; TCPConnect replaces it.
	 */
	private Socket s;
	private DataOutputStream outToServer;
	
	private boolean allowFlag = true;
	
	
	
	/**
	 * ips and data grow together in UDPSend, one entry each per reply, in arrival order.
	 */
	private Vector<String> ips; //список ip-адресов всех ответивших устройств
	private Vector<byte[]> data; //список данных всех ответивших устройств
	
	
	
	public Protocol() {
		s = new Socket();
		
		ips = new Vector<String>();
		data = new Vector<byte[]>();		
	}
	
	
	/**
	 * Copies src[start..end) into a new array; for example (buf, 11, 28) yields 17 bytes.
	 */
	public static byte[] copyOfRange(byte[] src, int start, int end){
		byte[] res = new byte[end-start];
        
		for (int i = 0, j=start; j<end; i++,j++) {
			res[i] = src[j];
		}
		
		return res;
	}
	
	/**
	 * Returns the live vector, unlike getAllIPs, which returns a copy.
	 */
	public synchronized Vector<byte[]> getData(){
		return data;
	}
	
	public synchronized void addData(byte[] data){
		this.data.add(data);
	}
	
	public synchronized void addIP(String ip){
		ips.add(ip);
	}
	
	public synchronized Vector<String> getAllIPs(){
		return new Vector<String>(ips);
	}
	
	/**
	 * Отправить UDP запрос
	 * @param port порт
	 * @param data данные 
	 */
	public void UDPSend(int port, byte[] data) {
		DatagramSocket UDPSocket;
		DatagramPacket dataPack, recvPack;
		InetAddress adr;
		
		try {
			// The target comes from the system property mcs350.broadcast and defaults to the
			// limited broadcast address.
			adr = InetAddress.getByName(System.getProperty("mcs350.broadcast", "255.255.255.255"));

			dataPack = new DatagramPacket(data, data.length, adr, port);
			
			UDPSocket = new DatagramSocket();
			UDPSocket.setBroadcast(true);
			UDPSocket.send(dataPack);
			
			// Replies longer than 1024 bytes are cut to the buffer size.
			byte[] recv_data = new byte[1024];
	        recvPack = new DatagramPacket(recv_data, recv_data.length);
	        
	        UDPSocket.setSoTimeout(TIMEOUT);
	        // The loop ends only through the timeout branch, so it keeps collecting replies for as
	        // long as they arrive within TIMEOUT of each other.
	        while (!UDPSocket.isClosed()) {
				try {
					UDPSocket.receive(recvPack);
					Log.v("UDP", "Close find");
				}
				catch (SocketTimeoutException e1) {
					UDPSocket.close();
					Log.v("UDP", "Close timeout");
					break;
				}
				
				
				addIP(recvPack.getAddress().getHostAddress());	        
				// Only getLength bytes are copied out of the reused buffer, so each stored reply
				// is independent of later receives.
				addData(copyOfRange(recvPack.getData(), recvPack.getOffset(), recvPack.getOffset()+recvPack.getLength()));
			}
					
			UDPSocket.close();
		} 
		catch (UnknownHostException e1) {
			e1.printStackTrace();
		} 
		catch (SocketException e) {
			e.printStackTrace();
		} 
		catch (IOException e) {
			e.printStackTrace();
		}
		return;
	}
	
		
	public int TCPConnect(String server, int port) {
		int mConnect =0;
		int Error = -1;
		Log.d("MCS_350", "Protocol TCPConnect " + server);

		// Подключение
		try {
			s = new Socket();
			
			// A failed connect throws and leaves the loop for the catch blocks; after a success
			// the next pass breaks on isConnected. A first-try success therefore logs a counter of
			// 1.
			do {
				if (s.isConnected())
                    break;
            s.connect(new InetSocketAddress(server, port), TIMEOUT_TCP_CONNECT);
            } while (mConnect++ < 10);

			Log.d("MCS_350", "Counter connect=" + mConnect);

			outToServer = new DataOutputStream(s.getOutputStream());
			// Returns 0 on success and -1 on any caught exception.
			Error = 0;
		} 
		
		catch (UnknownHostException e1) {
			e1.printStackTrace();
			Error = -1;
			Log.d("MCS_350", "Protocol TCP not Connect " + server);
		} 
		
		catch (SocketException e) {
			e.printStackTrace();
			Error = -1;
			Log.d("MCS_350", "Protocol TCP not Connect " + server);
		} 
		
		catch (IOException e) {
			e.printStackTrace();
			Error = -1;
			Log.d("MCS_350", "Protocol TCP not Connect " + server);
		}
		return Error;
	}
	
	public int TCPClose() {
		int Error = 0;
		try {
			// On a socket that was never connected, shutdownOutput throws SocketException, so this
			// returns -1.
			if (!s.isClosed()) {
				// Закрываем соединение
				s.setSoLinger(true, 0);
				s.shutdownOutput();
				s.shutdownInput();
				s.close();
			}
		}
		
		catch (UnknownHostException e1) {
			e1.printStackTrace();
			Error = -1;
			Log.d("MCS_350", "Protocol Not TCPClose(Unknown) " + s.getInetAddress());
			return Error;
		}
		
		catch (SocketException e) {
			e.printStackTrace();
			Error = -1;
			Log.d("lib", "Protocol Not TCPClose(SocketEX) " + s.getInetAddress());
			return Error;
		}
			
		catch (IOException e) {
			e.printStackTrace();
			Error = -1;
			Log.d("MCS_350", "Protocol Not TCPClose(IO) " + s.getInetAddress());
			return Error;
		}
		Log.d("MCS_350", "Protocol TCPClose");
		Error = 0;
		return Error;
	}
	
	
	/**
	 * Отправить TCP запрос
	 * @param data данные
	 * @return ответ
	 */
	public byte[] TCPSend(byte[] data) throws Exception {
		try {			
			if(s == null){
				System.out.println("lib: No connection");
				throw new Exception("No connection");
			}		
			if(!s.isConnected()){
				System.out.println("lib: No connection");
				throw new Exception("No connection");
			}
			
			byte[] resp;//получить структуру ответа
			
			s.setSoTimeout(TIMEOUT_TCP);
			
			// Write and read are paired under the object lock so that concurrent callers cannot
			// interleave their requests and responses.
			synchronized (this) {
				outToServer.write(data);

				resp = new byte[1000];
					
				// One read is made, so the result is whatever arrived in that read, at most 1000
				// bytes.
				int len = s.getInputStream().read(resp);
				
				allowFlag = true;

				if(len == -1){
					System.out.println("lib: len == -1");
					throw new Exception("No connection");
				}
				else{
					System.out.println("lib: TCP successful");				
				}				

				return copyOfRange(resp, 0, len);
			}
		} 
		
		catch (UnknownHostException e) {
			e.printStackTrace();
		} 
		
		catch (IOException e) {
			e.printStackTrace();
			System.out.println("lib: Exc: " + e.toString());
		}		
		System.out.println("lib: some Exception");
		return null;
	}
	
	/**
	 * @return true - соединение установлено
	 */
	public boolean isConnected(){
		// Stays true once the socket has connected, even after it is closed.
		return s.isConnected();
	}
}
