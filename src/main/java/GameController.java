import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.lcdui.game.Sprite;

/**
 * The game screen: birds fly across the sky and the player shoots them with a crosshair.
 */
public final class GameController extends GameCanvas implements Runnable, CommandListener
{
	private Hunt_Midlet midlet;
	Bird[] birds = new Bird[4];
	/** Birds 0 to flying - 1 are in the sky. */
	int flying, score, crossX, crossY;
	/** The game loop runs while this is its thread. */
	private volatile Thread loop;
	
	public GameController(Hunt_Midlet midlet)
	{
		super(false);
		this.midlet = midlet;
		
		Image image = ImageLoader.load("/bird.png");
		for(int i = 0; i < birds.length; i++)
			birds[i] = new Bird(this, image, getWidth(), getHeight());
		crossX = getWidth() / 2;
		crossY = getHeight() / 2;
		
		addCommand(new Command("Menü", Command.BACK, 1));
		setCommandListener(this);
	}
	
	public final synchronized void newGame()
	{
		score = 0;
		flying = 0;
		respawn(1, false);
	}
	
	public final synchronized void respawn(int max, boolean hit)
	{
		if(hit)
			++score;
		if(flying < max)
			restart(birds[flying++]);
	}
	
	/** Sends the bird again from an edge; it is out of sight and out of range until drawn there. */
	private void restart(Bird bird)
	{
		bird.reset();
		bird.getSprite().setPosition(-bird.getSprite().getWidth(), 0);
	}
	
	public final void start()
	{
		if(loop == null)
		{
			loop = new Thread(this);
			loop.start();
		}
	}
	
	public final void stop()
	{
		loop = null;
	}
	
	public final void run()
	{
		Graphics g = getGraphics();
		while(loop == Thread.currentThread())
		{
			synchronized(this)
			{
				g.setColor(0x87CEEB);
				g.fillRect(0, 0, getWidth(), getHeight());
				for(int i = 0; i < flying; i++)
					birds[i].paintAndMove(g);
				
				g.setColor(0x000000);
				g.drawLine(crossX - 6, crossY, crossX + 6, crossY);
				g.drawLine(crossX, crossY - 6, crossX, crossY + 6);
				g.drawString(String.valueOf(score), 2, 2, Graphics.TOP | Graphics.LEFT);
			}
			// Outside the lock: flushGraphics waits for the event thread, which may wait for it in keyPressed.
			flushGraphics();
			try
			{
				Thread.sleep(80);
			}
			catch(InterruptedException e)
			{
			}
		}
	}
	
	protected final synchronized void keyPressed(int keyCode)
	{
		switch(getGameAction(keyCode))
		{
			case LEFT:
				crossX = Math.max(0, crossX - 4);
				break;
			case RIGHT:
				crossX = Math.min(getWidth() - 1, crossX + 4);
				break;
			case UP:
				crossY = Math.max(0, crossY - 4);
				break;
			case DOWN:
				crossY = Math.min(getHeight() - 1, crossY + 4);
				break;
			case FIRE:
				for(int i = 0; i < flying; i++)
				{
					Sprite s = birds[i].getSprite();
					if(crossX >= s.getX() && crossX < s.getX() + s.getWidth()
							&& crossY >= s.getY() && crossY < s.getY() + s.getHeight())
					{
						restart(birds[i]);
						respawn(birds.length, true);
					}
				}
				break;
		}
	}
	
	public final void commandAction(Command c, Displayable d)
	{
		// Menü is the only command
		stop();
		midlet.CanvasMenu();
	}
}
