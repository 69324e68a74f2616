/*
 * End-to-end tests of the plug-in: each test feeds a script of player actions, one per line,
 * through standard input to Server.main and checks the printed "[player] message" lines. run
 * clears Main's rplist and smsRecipients, swaps System.in and System.out for in-memory streams,
 * and splits the captured output into lines. The scripts cover mentions, roleplay chat by
 * distance, out-of-character lines, shouts, SMS, the warp prompt and the clock.
 */
package io.github.braneren.parrotroleplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.Server;
import org.junit.Test;

/** Each test starts the stand-in server as the start command does and reads what the players received. */
public class ParrotRoleplayTest {
	/**
	 * Alice is at the origin, with Bob 3, Carol 20 and Dave 100 blocks away along x; the roleplay
	 * test expects clear, masked and unheard lines for them.
	 */
	static final String TOWN = "Alice at 0 64 0\nBob at 3 64 0\nCarol at 20 64 0\nDave at 100 64 0\n";

	static List<String> run(String input) throws Exception {
		// Main's static collections outlive a run inside one JVM, so each run clears them first.
		Main.rplist.clear();
		Main.smsRecipients.clear();
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setIn(new ByteArrayInputStream(input.getBytes("UTF-8")));
		System.setOut(new PrintStream(printed, true, "UTF-8"));
		try {
			Server.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		return Arrays.asList(printed.toString("UTF-8").split("\\R"));
	}

	@Test
	public void mentionNotifiesThePlayerNamedInNormalChat() throws Exception {
		// The mention notice and its sound come first because listeners run inside callEvent,
		// before the server prints the chat line.
		List<String> got = run("Alice at 0 64 0\nBob at 3 64 0\nAlice hello Bob\n");
		assertEquals(Arrays.asList("[Bob] Alice has just mentioned you!", "[Bob] sound BLOCK_NOTE_PLING",
				"[Alice] <Alice> hello Bob", "[Bob] <Alice> hello Bob"), got);
	}

	@Test
	public void roleplayChatIsClearNearMaskedInTheRingAndUnheardFar() throws Exception {
		List<String> got = run(TOWN + "Alice /rp Sir Alex\nBob /rp Bob\nCarol /rp Carol\nDave /rp Dave\n"
				+ "Alice hello there. how are you\nAlice fine.\n");
		assertTrue(got.contains("[Alice] Sir Alex: Hello there. How are you."));
		assertTrue(got.contains("[Bob] Sir Alex: Hello there. How are you."));
		assertTrue(got.contains("[Bob] Sir Alex: Fine."));
		// Entries 0 to 3 are the four /rp confirmations, and entry 6 must be Carol's copy, with
		// the name as eight question marks and 24 masked characters.
		Matcher ring = Pattern.compile("\\[Carol\\] \\?{8}: (.{24})").matcher(got.get(6));
		assertTrue(got.get(6), ring.matches());
		// With a delta of 1, the number of dots among those 24 characters may be 18, 19 or 20.
		assertEquals(19, ring.group(1).replaceAll("[^.]", "").length(), 1);
		assertFalse(got.toString().contains("[Dave] Sir"));
	}

	@Test
	public void roleplayKeepsEndingsOutOfCharacterLinesAndLeaving() throws Exception {
		// Dave quits and Carol moves to another world; after Alice's bare /rp, her next line
		// reaches Alice and Carol as normal chat.
		List<String> got = run(TOWN + "Dave /rp Dave\nDave quit\nCarol at 3 64 0 nether\nCarol /rp Carol\nAlice /rp Sir Alex\nBob /rp Bob\nAlice is that you?\nAlice (ooc) brb\nAlice /rp\nAlice back\n");
		assertTrue(got.contains("[Bob] Sir Alex: Is that you?"));
		assertTrue(got.containsAll(Arrays.asList("[Bob] (OOC) brb", "[Bob] sound ENTITY_EGG_THROW")));
		assertTrue(got.containsAll(Arrays.asList("[Alice] <Alice> back", "[Carol] <Alice> back")));
	}

	@Test
	public void shoutReachesTheOuterRingAndCompletesItsVerbs() throws Exception {
		// Dave is moved to another world and misses the shout; Alice's /rp confirmation is
		// skipped, a trailing space completes to all three verbs, and a bare /rpshout gives the
		// usage line.
		List<String> got = run(TOWN + "Dave at 0 64 0 nether\nAlice /rp Sir Alex\nAlice /rpshout yells Over here!\nAlice tab /rpshout \nAlice /rpshout\n");
		assertEquals(Arrays.asList("[Alice] Sir Alex yells: Over here!", "[Bob] Sir Alex yells: Over here!",
				"[Carol] Sir Alex yells: Over here!", "[Alice] tab: [shouts, yells, screams]",
				"[Alice] /rpshout <shouts|yells|screams> <message>"), got.subList(1, got.size()));
	}

	@Test
	public void smsReachesTheChosenPlayerOnly() throws Exception {
		List<String> got = run(TOWN + "Alice /cellphone\nAlice click 0\nAlice click 10\nAlice click 1\nCarol /cellphone\nCarol click 10\nCarol click 0\n"
				+ "Alice Bob, see you at noon\nCarol later\nDave /cellphone\nDave click 10\nDave click 1\nBob quit\nDave hi\n");
		assertTrue(got.get(2).startsWith("[Alice] opens Mine Galaxy Tab 3: | 0 SKULL_ITEM Alice | 1 SKULL_ITEM Bob"));
		assertEquals(Arrays.asList("[Carol] What is your message?", "[Carol] Type your message in chat.",
				"[Carol] closes Mine Galaxy Tab 3", "[Bob] SMS Received from: Alice -> Bob, see you at noon",
				"[Alice] SMS Sent to: Bob -> Bob, see you at noon", "[Bob] sound ENTITY_PLAYER_LEVELUP",
				"[Alice] sound ENTITY_EXPERIENCE_ORB_PICKUP"), got.subList(9, 16));
		assertTrue(got.containsAll(Arrays.asList("[Alice] SMS Received from: Carol -> later", "[Dave] SMS not sent: Bob is offline.")));
	}

	@Test
	public void uberWarpsToTheTypedDestination() throws Exception {
		// No warp command exists here, so the server answers Unknown command, yet the arrival
		// message and sound still follow.
		List<String> got = run("Alice at 0 64 0\nAlice /cellphone\nAlice click 11\nAlice spawn\n");
		assertEquals(Arrays.asList("[Alice] Where do you want to go?", "[Alice] Type your destination in chat.",
				"[Alice] closes Mine Galaxy Tab 3", "[Alice] Unknown command: warp spawn",
				"[Alice] You arrived in destination.", "[Alice] sound ENTITY_PLAYER_LEVELUP"), got.subList(1, got.size()));
	}

	@Test
	public void clockShowsTheTimeInThePlayersZone() throws Exception {
		// The hour is read before the run, and the pattern below also accepts the next one, for
		// example 23 or 0, in case the hour turns meanwhile.
		int hour = Calendar.getInstance(TimeZone.getTimeZone("GMT+2")).get(Calendar.HOUR_OF_DAY);
		List<String> got = run("Alice /gmt\nAlice /gmt GMT+2\nAlice /cellphone\nAlice click 12\nBob /cellphone\nBob click 12\n");
		assertEquals("[Alice] /gmt <time zone, such as GMT+2>", got.get(0));
		assertTrue(got.get(2), got.get(2).matches("\\[Alice\\] Local time: (" + hour + "|" + (hour + 1) % 24 + "):\\d+:\\d+"));
		assertEquals(Arrays.asList("[Alice] closes Mine Galaxy Tab 3", "[Bob] closes Mine Galaxy Tab 3"),
				Arrays.asList(got.get(3), got.get(5)));
		// Six entries: the usage, Alice's opens, time and closes lines, then Bob's opens and
		// closes lines, so Bob, who set no zone, gets no time line.
		assertEquals(6, got.size());
	}
}
