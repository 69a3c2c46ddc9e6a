/*
 * Starts the MIDlet fresh before each test and checks the splash, the main menu's items and its
 * two actions: the extra item asks the phone to open a site, and the soft key quits.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;

import org.junit.Before;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.ui.Message;

/**
 * Each test starts the MIDlet anew.
 */
public class MidletTest
{
	private Hunt_Midlet midlet;
	private long started;

	@Before
	public void start()
	{
		// Taken before Phone.start, so the 2500 ms bound also covers starting the emulator.
		started = System.currentTimeMillis();
		midlet = Phone.start();
	}

	@Test
	public void splashEndsOnKeyPressWithMenu() throws Exception
	{
		Phone.await(SplashCanvas.class).keyPressed(Canvas.KEY_NUM5);
		MainMenuList menu = Phone.await(MainMenuList.class);
		// Well before the splash's three seconds
		assertTrue(System.currentTimeMillis() - started < 2500);
		assertEquals("Kus Avı", menu.getTitle());
		assertEquals(2, menu.size());
		assertEquals("Daha Fazlası", menu.getString(1));
		assertEquals("Çıkış", Phone.softKey().getLabel());
	}

	@Test
	public void moreAsksPhoneToOpenSite() throws Exception
	{
		Vector<String> shown = new Vector<String>();
		// The test expects the site's address to appear in the text of a message the emulator
		// shows.
		Message.addListener((level, title, text, error) -> shown.add(text));
		Phone.select("Daha Fazlası");
		Phone.waitUntil(() -> shown.toString().contains("http://birdgame.example"));
		assertTrue(shown.toString().contains("http://birdgame.example"));
	}

	@Test
	public void quitDestroysMidlet() throws Exception
	{
		// No key: the splash ends after three seconds.
		Phone.await(MainMenuList.class);
		Phone.pressSoftKey();
		// After quitting, the emulator no longer reports this MIDlet as the current one.
		assertNotSame(midlet, MIDletBridge.getCurrentMIDlet());
	}
}
