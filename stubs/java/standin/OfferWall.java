package standin;

// Stand-in for the offer wall service (Tapjoy), which can't be had here: keeps the player's points
// and records that the wall was opened.
public class OfferWall
{
	private static int points = 0;
	private static boolean opened = false;

	public static synchronized void award(int _points)
	{
		points += _points;
	}

	public static synchronized int getPoints()
	{
		return points;
	}

	public static synchronized void open()
	{
		opened = true;
	}

	public static synchronized boolean isOpened()
	{
		return opened;
	}
}
