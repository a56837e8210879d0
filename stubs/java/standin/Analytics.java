package standin;

import java.util.ArrayList;
import java.util.List;

// Stand-in for the analytics service, which can't be had here: records tracked page views and
// events ("action label") in order.
public class Analytics
{
	private static final List<String> pageViews = new ArrayList<String>();
	private static final List<String> events = new ArrayList<String>();

	public static synchronized void trackPageView(String _page)
	{
		pageViews.add(_page);
	}

	public static synchronized void trackEvent(String _action, String _label)
	{
		events.add(_action + " " + _label);
	}

	public static synchronized List<String> getPageViews()
	{
		return new ArrayList<String>(pageViews);
	}

	public static synchronized List<String> getEvents()
	{
		return new ArrayList<String>(events);
	}
}
