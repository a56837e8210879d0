package standin;

// Stand-in for the app store's billing service, which can't be had here: answers unpaid unless a
// test's own call sets it to pay, and remembers the last product asked for.
public class Billing
{
	private static boolean pays = false;
	private static String lastProduct = null;

	public static synchronized void setPays(boolean _pays)
	{
		pays = _pays;
	}

	// true = paid; an empty product id is no product and is never paid
	public static synchronized boolean purchase(String productId)
	{
		lastProduct = productId;
		return pays && productId != null && productId.length() > 0;
	}

	public static synchronized String getLastProduct()
	{
		return lastProduct;
	}
}
