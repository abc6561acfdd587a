/*
 * Runs the plugin end to end on the stub server: each test writes config.yml, feeds a shell
 * script's output as console lines of "name text", and matches everything printed against a regex.
 * Alice is given the acc.* permission; Bob gets none.
 */
package allalin.autoclearchat;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.bukkit.Bukkit;
import org.junit.Test;

public class MainTest {
	static void check(String config, String script, String printed) throws Exception {
		System.setProperty("pex.Alice", "acc.*");
		Files.write(Files.createDirectories(Paths.get("plugins/AutoClearChat")).resolve("config.yml"), config.getBytes());
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out));
		// Bukkit.main reads this stream until it closes, so a sleep in the script keeps the server
		// and its timer alive that long.
		System.setIn(new ProcessBuilder("sh", "-c", script).start().getInputStream());
		Bukkit.main(new String[] {"Alice", "Bob"});
		// (?s) lets dots span lines, and matches needs the whole output to fit, so an empty
		// pattern means nothing was printed.
		assertTrue(out.toString().matches("(?s)" + printed));
	}

	@Test
	public void timer() throws Exception {
		check("AutoClearChat: {Interval: 1}", "sleep 2", ".*Bob]  \n.*by CONSOLE.*");
	}

	@Test
	public void chatLock() throws Exception {
		check("Chat: {Disable: true}", "echo Alice hi", "");
		check("", "echo Alice hi", ".*Bob] <Alice> hi\n");
	}

	@Test
	public void help() throws Exception {
		check("", "echo 'Alice /acc\nBob /acc help'", "\\[Alice] /acc.*Bob].*No perm.*");
	}

	@Test
	public void clear() throws Exception {
		// X is not an online player, so the stub sends its command as CONSOLE.
		check("", "echo 'Alice /acc clear\nX /acc clear'", "\\[Alice]  \n.*CONSOLE].*only.*");
	}

	@Test
	public void clearFor() throws Exception {
		check("", "echo 'Alice /acc clearfor\nAlice /acc clearfor Carol\nAlice /acc clearfor Bob'", ".*Name.*Carol is.*Bob]  \n.*Cleared Bob.*by Alice.*");
	}

	@Test
	public void clearAll() throws Exception {
		check("", "echo Alice /acc clearall", "\\[Alice]  \n.*Bob]  \n.*by Alice.*");
	}

	@Test
	public void reload() throws Exception {
		check("", "sleep 1; echo 'Messages: {Reload: New}' >plugins/AutoClearChat/config.yml; echo Alice /acc reload", ".*New\n");
	}
}
