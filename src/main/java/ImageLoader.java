import java.io.IOException;

import javax.microedition.lcdui.Image;

public final class ImageLoader
{
	/**
	 * Returns the image in the named resource, or null when it cannot be read.
	 */
	public static Image load(String name)
	{
		try
		{
			return Image.createImage(name);
		}
		catch (IOException e)
		{
			return null;
		}
	}
}
