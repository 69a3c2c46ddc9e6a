/*
 * Drives one shared MIDlet through the menu and the game screen, and checks how many birds fly,
 * which shots score, what the menu command does, and how a bird enters, moves and leaves. Bird's
 * private motion array is read and written by reflection to set up or inspect a bird; the checks
 * compare index 1 with the edge x values and index 2 with the screen height. Tests that build
 * their own GameController call paintAndMove by hand on a 1×1 image, so no game loop moves those
 * birds.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * One MIDlet for all: each test starts a game from the menu, which may already show Devam.
 */
public class HuntTest
{
	private final Graphics g = Image.createImage(1, 1).getGraphics();

	@BeforeClass
	public static void start()
	{
		Phone.start();
	}

	/**
	 * If a game is on screen, its soft key (Menü) returns to the menu first, so Başla can be
	 * chosen whether or not an earlier test left a game running.
	 */
	private static GameController play() throws InterruptedException
	{
		if(Phone.display().getCurrent() instanceof GameController)
			Phone.pressSoftKey();
		Phone.select("Başla");
		return Phone.await(GameController.class);
	}

	private static void assertFlies(Bird bird) throws InterruptedException
	{
		// waitUntil gives up silently after ten seconds, so the assert after it is what fails when
		// the loop thread never moves the bird.
		int x = bird.getSprite().getX();
		Phone.waitUntil(() -> bird.getSprite().getX() != x);
		assertTrue(bird.getSprite().getX() != x);
	}

	private static int[] motion(Bird bird) throws Exception
	{
		// Reflection hands back the field's own array, so writes to it change the bird itself.
		Field field = Bird.class.getDeclaredField("motion");
		field.setAccessible(true);
		return (int[]) field.get(bird);
	}

	@Test
	public void startSendsBirdsUpToFour() throws Exception
	{
		GameController game = play();
		// newGame sends one bird, and the rest join one at a time through respawn until all four
		// fly.
		assertEquals(1, game.flying);
		assertFlies(game.birds[0]);
		Phone.waitUntil(() -> game.flying == 4);
		assertEquals(4, game.flying);
		assertEquals(0, game.score);
	}

	@Test
	public void fireHitsOnlyBirdsUnderCrosshair() throws Exception
	{
		GameController game = play();
		// Holding the game's lock keeps the loop thread from moving any sprite between these
		// steps, because it draws and moves birds inside synchronized(this).
		synchronized(game)
		{
			int inSight = game.flying;
			for(int i = 0; i < inSight; i++)
				game.birds[i].getSprite().setPosition(0, 0);
			motion(game.birds[0])[1] = 0;
			// Each key press moves the crosshair 4 px, so it ends up to 4 px below 60 on each
			// axis, where a shot must miss.
			while(game.crossX > 60)
				game.keyPressed(game.getKeyCode(Canvas.LEFT));
			while(game.crossY > 60)
				game.keyPressed(game.getKeyCode(Canvas.UP));
			game.keyPressed(game.getKeyCode(Canvas.FIRE));
			assertEquals(0, game.score);
			game.crossX = 25;
			game.crossY = 20;
			// Every bird in sight covers (25, 20), so each hit restarts that bird and adds one:
			// with two flying, the score goes from 0 to 2. A respawn during the loop can raise
			// flying, but each new bird starts at x = -width and is skipped.
			game.keyPressed(game.getKeyCode(Canvas.FIRE));
			assertEquals(inSight, game.score);
			// The birds hit, and those that joined, are out of range until they are drawn.
			game.keyPressed(game.getKeyCode(Canvas.FIRE));
			assertEquals(inSight, game.score);
			int x = motion(game.birds[0])[1];
			// The hit's restart put bird 0 back at one of the two entry values.
			assertTrue(x == -50 || x == game.getWidth() + 50);
		}
	}

	@Test
	public void menuShowsContinueAndStopsBirds() throws Exception
	{
		GameController game = play();
		assertEquals("Menü", Phone.softKey().getLabel());
		Phone.pressSoftKey();
		assertEquals("Devam", Phone.await(MainMenuList.class).getString(0));
		// The last frame may still be drawn.
		Thread.sleep(300);
		// After stop, x must hold steady for half a second.
		int x = game.birds[0].getSprite().getX();
		Thread.sleep(500);
		assertEquals(x, game.birds[0].getSprite().getX());
	}

	@Test
	public void continueGoesOnWithSameGame() throws Exception
	{
		GameController game = play();
		game.score = 3;
		Phone.pressSoftKey();
		Phone.select("Devam");
		// Devam reuses the GameController and restarts its loop without newGame, so the score
		// stays 3.
		assertSame(game, Phone.await(GameController.class));
		assertEquals(3, game.score);
		assertFlies(game.birds[0]);
	}

	@Test
	public void startWhileContinueIsShownBeginsAgain() throws Exception
	{
		GameController game = play();
		game.score = 3;
		Phone.pressSoftKey();
		Phone.select("Başla");
		// The test expects the same GameController, with its score reset to 0 by newGame.
		assertSame(game, Phone.await(GameController.class));
		assertEquals(0, game.score);
	}

	@Test
	public void resetEntersFromEitherEdgeStraightOrWobbling() throws Exception
	{
		GameController game = new GameController(Hunt_Midlet.getInstance());
		int[] m = motion(game.birds[0]);
		int seen = 0;
		// seen sets bit m[0] on each reset, so 15 (binary 1111) means every value from 0 to 3
		// occurred.
		for(int i = 0; i < 400; i++)
		{
			game.birds[0].reset();
			seen |= 1 << m[0];
			// 1 and 3 enter from the right, 2 and 3 wobble.
			boolean right = (m[0] & 1) == 1;
			assertEquals(right ? game.getWidth() + 50 : -50, m[1]);
			assertTrue(m[2] >= 0 && m[2] <= game.getHeight() - 41);
			// The sideways step points into the screen: positive from the left edge and negative
			// from the right, 7 to 18 px either way.
			assertTrue((right ? -m[3] : m[3]) >= 7 && Math.abs(m[3]) <= 18);
			assertTrue(m[0] < 2 ? m[4] == 0 : m[4] >= 5 && m[4] <= 14);
		}
		assertEquals(15, seen);
	}

	@Test
	public void birdPastEdgeStartsAgainAndCallsRespawn() throws Exception
	{
		// newGame runs without start, so only the frames driven by hand below move the bird.
		GameController game = new GameController(Hunt_Midlet.getInstance());
		game.newGame();
		int[] m = motion(game.birds[0]);
		int frames = 0;
		for(; game.flying == 1 && frames < 100; frames++)
			game.birds[0].paintAndMove(g);
		// Crossing the screen and 50 px on either side takes over ten frames.
		assertTrue(frames > 10);
		// Leaving the screen calls respawn without a hit, so flying rises to 2 and the score stays
		// 0.
		assertEquals(2, game.flying);
		assertEquals(0, game.score);
		assertTrue(m[1] == -50 || m[1] == game.getWidth() + 50);
	}

	@Test
	public void straightBirdStaysBetweenTopAndBottom() throws Exception
	{
		GameController game = new GameController(Hunt_Midlet.getInstance());
		int[] m = motion(game.birds[0]);
		m[0] = 0;
		m[1] = 0;
		m[2] = game.getHeight() - 41;
		m[3] = 1;
		m[4] = 0;
		for(int i = 0; i < 50; i++)
		{
			game.birds[0].paintAndMove(g);
			assertTrue(m[2] >= 0 && m[2] <= game.getHeight() - 40);
		}
	}

	@Test
	public void eachBirdReversesItsOwnWobble() throws Exception
	{
		GameController game = new GameController(Hunt_Midlet.getInstance());
		int[] a = motion(game.birds[0]), b = motion(game.birds[1]);
		for(int[] m : new int[][] {a, b})
		{
			// Slowly wobbling mid-screen, far from the edges
			m[0] = 2;
			m[1] = 0;
			m[2] = game.getHeight() / 2 - 20;
			m[3] = 1;
			m[4] = 3;
		}
		// Both birds start alike and are stepped in turn; each must end with its own index 4
		// flipped from 3 to -3.
		for(int i = 0; i < 10; i++)
		{
			game.birds[0].paintAndMove(g);
			game.birds[1].paintAndMove(g);
		}
		assertEquals(-3, a[4]);
		assertEquals(-3, b[4]);
	}
}
