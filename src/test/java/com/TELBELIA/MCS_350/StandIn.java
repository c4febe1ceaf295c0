package com.TELBELIA.MCS_350;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.Writer;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/** Runs stubs/Thermostat.java in its own process, as the README starts it, and reads its output. */
public class StandIn implements AutoCloseable {
	private final Process process;
	private final Writer input;
	private final List<String> lines = new ArrayList<>();

	public StandIn(PrintStream echo, String... devices) throws Exception {
		// The program path is resolved against basedir, or against the parent folder when that
		// property is unset.
		File base = new File(System.getProperty("basedir", ".."));
		// The running JVM's java launcher runs the single source file directly, with one device
		// spec per argument.
		List<String> command = new ArrayList<>(List.of(new File(System.getProperty("java.home"), "bin/java").getPath(), "stubs/Thermostat.java"));
		command.addAll(List.of(devices));
		// Standard error is merged in, so startup failures land in the lines the exception
		// reports.
		process = new ProcessBuilder(command).directory(base).redirectErrorStream(true).start();
		input = new OutputStreamWriter(process.getOutputStream());
		Thread reader = new Thread(() -> {
			try (BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
				String line;
				while ((line = out.readLine()) != null) {
					synchronized (lines) {
						lines.add(line);
					}
					if (echo != null)
						echo.println("stand-in| " + line);
				}
			} catch (Exception e) {
			}
		});
		reader.setDaemon(true);
		reader.start();
		long end = System.currentTimeMillis() + 60000;
		while (!has("stand-in ready")) {
			if (!process.isAlive() || System.currentTimeMillis() > end)
				throw new IllegalStateException("stand-in did not start: " + lines);
			Thread.sleep(50);
		}
	}

	/** A line on the stand-in's standard input: set, mute, unmute or show. */
	public void send(String command) throws Exception {
		input.write(command + "\n");
		input.flush();
	}

	/** Whether a line of output so far matches the pattern (found anywhere in the line). */
	public boolean has(String regex) {
		return last(regex) != null;
	}

	/**
	 * Searches from the newest line back, so a repeated write returns its latest line; returns
	 * null when nothing matches.
	 */
	public String last(String regex) {
		Pattern pattern = Pattern.compile(regex);
		synchronized (lines) {
			for (int i = lines.size() - 1; i >= 0; i--)
				if (pattern.matcher(lines.get(i)).find())
					return lines.get(i);
		}
		return null;
	}

	@Override
	public void close() throws Exception {
		process.destroy();
		process.waitFor();
	}
}
