import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * A bird that flies across the screen
 */
public final class Bird
{
	private GameController game;
	/**
	 * The array holds [0] direction 0-3, [1] x, [2] y, [3] horizontal step per frame and [4]
	 * vertical step, which is 0 for straight flight.
	 */
	private int[] motion;
	private Sprite sprite;
	private Random random;
	private int screenWidth, screenHeight;
	
    private int frameCount = 0;
	
	public Bird(GameController gc, Image image, int width, int height)
	{
		game = gc;
		// The image holds three frames side by side, so a 150 px wide strip gives 50 px frames.
		sprite = new Sprite(image, image.getWidth() / 3, image.getHeight());
		sprite.setFrame(0);
		motion = new int[5];
		random = new Random();
		
		screenWidth = width;
		screenHeight = height;
	}

	public final void reset()
	{
		// Masking the sign bit keeps the value non-negative before %, so direction is 0 to 3.
		int direction = (random.nextInt() & Integer.MAX_VALUE) % 4;
		// Set bird's position and movement vector based on
		// random factors
		// Direction is randomly decided: the bird enters from the left
		// or right edge, either flying straight or with a vertical wobble
		motion[0] = direction;
		switch(direction)
		{
			case 0:	// Left, straight
				motion[1] = -50;
				// This needs screenHeight above 40. y is 0 to screenHeight - 41.
				motion[2] = (random.nextInt() & Integer.MAX_VALUE) % (screenHeight - 40);
				// Speed is 7 to 18 pixels per frame.
				motion[3] = (random.nextInt() & Integer.MAX_VALUE) % 12 + 7;
				motion[4] = 0;
				break;
			case 1: // Right, straight
				motion[1] = screenWidth + 50;
				motion[2] = (random.nextInt() & Integer.MAX_VALUE) % (screenHeight - 40);
				motion[3] = -((random.nextInt() & Integer.MAX_VALUE) % 12 + 7);
				motion[4] = 0;
				break;
			case 2: // Left, wobbling
				motion[1] = -50;
				motion[2] = (random.nextInt() & Integer.MAX_VALUE) % (screenHeight - 40);
				motion[3] = (random.nextInt() & Integer.MAX_VALUE) % 12 + 7;
				motion[4] = (random.nextInt() & Integer.MAX_VALUE) % 10 + 5;
				break;
			case 3: // Right, wobbling
				motion[1] = screenWidth + 50;
				motion[2] = (random.nextInt() & Integer.MAX_VALUE) % (screenHeight - 40);
				motion[3] = -((random.nextInt() & Integer.MAX_VALUE) % 12 + 7);
				motion[4] = (random.nextInt() & Integer.MAX_VALUE) % 10 + 5;
				break;
		}
	}
	
	public final void paintAndMove(Graphics g)
	{
		sprite.setPosition(motion[1], motion[2]);
		sprite.nextFrame();
		sprite.paint(g);
		
		motion[1] += motion[3];
		if(motion[4] != 0)
		{
            // frameCount is the bird's own, so each bird counts its own ten-call wobble cycle.
            ++frameCount;
            if(frameCount < 10)
            {
                motion[2] += motion[4];
            }
            else
            {
                // On every tenth counted call the bird skips its vertical step and reverses its
                // wobble.
                motion[4] = -motion[4];
                frameCount = 0;
            }
		}
		else
		{
			// A straight bird jitters up and down without a step for the edge check to reverse,
			// so it is kept between the edges.
			motion[2] = Math.max(0, Math.min(motion[2] + random.nextInt() % 10, screenHeight - 40));
		}
		
		// Birds start exactly at -50 or screenWidth + 50. The strict comparison keeps them alive,
		// and the first step of at least 7 moves them inward.
		if(motion[1] < -50 || motion[1] > screenWidth + 50)
		{
			reset();
			
			// Respawn next bird
			game.respawn(game.birds.length, false);
		}
		
        if(motion[2] < 0 || motion[2] > screenHeight - 40)
                motion[4] = -motion[4];
	}
	
	public final Sprite getSprite()
	{
		return sprite;
	}
}
