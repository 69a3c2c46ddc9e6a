import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SplashCanvas extends Canvas implements Runnable
{
	private final Hunt_Midlet midlet;
    private Image splashImage;
    private volatile boolean finished = false;
    
    public SplashCanvas(Hunt_Midlet midlet) 
    {
    	this.midlet = midlet;        
    	
        // Load the splash image
        this.setFullScreenMode(true);
        this.splashImage = ImageLoader.load("/splash.png");
        
        // The timer thread calls finish() after at most three seconds, unless a key press ends the
        // splash first.
        new Thread(this).start();        
        
        this.setFullScreenMode(true);
        
    }
    
    public final void run()
    {
        // this thread shows the SplashCanvas
        // for the given period of time
        synchronized (this)
        {
            // Returns after 3000 ms or earlier if interrupted; finish() runs either way.
            try { this.wait(3000);}
            catch (InterruptedException e){};
            finish();
        }
    }
    
    public final void paint(Graphics g) 
    {
        final int cx = getWidth() / 2;
        final int cy = getHeight() / 2;

        g.setColor(0x000000);
        g.fillRect(0, 0, getWidth(), getHeight());
        
        // paint splash image in the middle of canvas
        if (this.splashImage != null)
        {
            g.drawImage(this.splashImage, cx, cy - 20, Graphics.HCENTER | Graphics.VCENTER);
            // Only the first paint draws the image; later repaints show the black background
            // alone.
            this.splashImage = null; // release reference to the image
        }

        g.setColor(0x969696);
        g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_LARGE));
        
        // Notify midlet that the splash canvas has been painted
        midlet.splashScreenPainted();
    }
    
    public final synchronized void keyPressed(int keyCode) 
    {
        // Close splash when some key is pressed
        finish();
    }
    
    private void finish() 
    {
        // splashScreenDone is called once, whichever of timer or key comes first.
        if (!finished) 
        {
            // Notify midlet that the splash is done
            finished = true;
            midlet.splashScreenDone();
        }
    }
    
}
