/*
 * Builds the game's main menu and turns selections into calls on the midlet. A "Devam" item can be
 * inserted at the top once, so commandAction shifts the selected index to map every position onto
 * one numbering: continue, new game, then the external page.
 */
import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

public final class MainMenuList extends List implements CommandListener
{
	private Hunt_Midlet midlet;
	private Command exitCommand;
	
	/**
	 * Static, so it is shared by every instance; true means "Devam" sits at index 0.
	 */
	private static boolean continueAdded = false;
	
	public MainMenuList(Hunt_Midlet midlet)
	{		
		super("Kus Avı", List.IMPLICIT);
		
		this.midlet = midlet;
		
		append("Başla", null);
		append("Daha Fazlası", null);
		
		exitCommand = new Command("Çıkış", Command.EXIT, 1);
		addCommand(exitCommand);

		setCommandListener(this);
	}
	
	public final void addContinueItem(boolean active)
	{
		// Repeated calls insert the item only once.
		if(!continueAdded)
		{
			continueAdded = true;
			insert(0, "Devam", null);
		}
	}
	
    public final void commandAction(Command c, Displayable d) 
    {
        if(c == List.SELECT_COMMAND)
    	{
        	int index = getSelectedIndex();
        	if(index != -1)
        	{
        		// Without "Devam", selecting "Başla" at 0 becomes 1 and starts a new game from the
        		// menu.
        		if(!continueAdded) 
        			index++;

        		switch(index)
        		{
        			case 0:
        				midlet.MenuListContinue();
        				break;
        			case 1:
        				if(!continueAdded)
        					midlet.MenuListNewGame();
        				else 
        					midlet.CanvasNewGame();
        				break;
        			case 2:
        				// If the platform cannot open the address, the exception is ignored and
        				// the menu stays shown.
        				try 
        				{ 
        					Hunt_Midlet.getInstance().platformRequest("http://birdgame.example");
        				}
						catch (ConnectionNotFoundException ex) 
						{
						}
        				break;
        				
        			default:
        				break;
        		}
        	}
    	}
        else if(c.getCommandType() == Command.EXIT)
        {
            midlet.MenuListQuit();
        }
    }	
}
