import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.List;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.ui.CommandUI;

/**
 * Starts Hunt_Midlet in the headless MicroEmulator and drives it as the phone does.
 */
final class Phone
{
	static Hunt_Midlet start()
	{
		Headless.main(new String[] {"--appclassloader", "system", "Hunt_Midlet"});
		return Hunt_Midlet.getInstance();
	}

	static DisplayAccess display()
	{
		return MIDletBridge.getMIDletAccess(Hunt_Midlet.getInstance()).getDisplayAccess();
	}

	/** Waits up to ten seconds for the condition. */
	static void waitUntil(BooleanSupplier condition) throws InterruptedException
	{
		for(int i = 0; i < 100 && !condition.getAsBoolean(); i++)
			Thread.sleep(100);
	}

	/** Waits for a screen of the type to be shown. */
	static <T> T await(Class<T> type) throws InterruptedException
	{
		waitUntil(() -> type.isInstance(display().getCurrent()));
		return type.cast(display().getCurrent());
	}

	/** The shown screen's command, which the phone puts on a soft key. */
	static Command softKey()
	{
		return ((CommandUI) display().getCurrentUI().getCommandsUI().firstElement()).getCommand();
	}

	static void pressSoftKey()
	{
		display().commandAction(softKey(), display().getCurrent());
	}

	static void select(String label) throws InterruptedException
	{
		MainMenuList menu = await(MainMenuList.class);
		for(int i = 0; i < menu.size(); i++)
			if(menu.getString(i).equals(label))
				menu.setSelectedIndex(i, true);
		menu.commandAction(List.SELECT_COMMAND, menu);
	}
}
