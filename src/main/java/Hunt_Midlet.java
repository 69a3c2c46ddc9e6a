import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet that the phone starts: it leads from the splash to the menu and the game screen.
 */
public final class Hunt_Midlet extends MIDlet
{
	private static Hunt_Midlet instance;
	private Display display;
	private MainMenuList menu;
	private GameController game;
	
	public Hunt_Midlet()
	{
		instance = this;
	}
	
	public static Hunt_Midlet getInstance()
	{
		return instance;
	}
	
	protected final void startApp()
	{
		if(display == null)
		{
			display = Display.getDisplay(this);
			display.setCurrent(new SplashCanvas(this));
		}
		else if(game != null && display.getCurrent() == game)
		{
			// Resumed after a pause in the hunt
			game.start();
		}
	}
	
	protected final void pauseApp()
	{
		if(game != null)
			game.stop();
	}
	
	protected final void destroyApp(boolean unconditional)
	{
		pauseApp();
	}
	
	public final synchronized void splashScreenPainted()
	{
		// The menu is built while the splash is on screen.
		if(menu == null)
			menu = new MainMenuList(this);
	}
	
	public final synchronized void splashScreenDone()
	{
		// The splash may end before it was ever painted.
		splashScreenPainted();
		display.setCurrent(menu);
	}
	
	public final void MenuListNewGame()
	{
		game = new GameController(this);
		CanvasNewGame();
	}
	
	public final void CanvasNewGame()
	{
		game.newGame();
		MenuListContinue();
	}
	
	public final void MenuListContinue()
	{
		display.setCurrent(game);
		game.start();
	}
	
	public final void CanvasMenu()
	{
		menu.addContinueItem(true);
		display.setCurrent(menu);
	}
	
	public final void MenuListQuit()
	{
		destroyApp(true);
		notifyDestroyed();
	}
}
