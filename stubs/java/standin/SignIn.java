package standin;

import java.util.UUID;

// Stand-in for the Rentevo Live sign-in service, which can't be had here: not signed in until a
// login is asked for; the login then issues a guest id and a password token.
public class SignIn
{
	private static String id = null;
	private static String password = null;

	public static synchronized void login()
	{
		if (id != null)
			return;
		String token = UUID.randomUUID().toString().replace("-", "");
		id = "guest_" + token.substring(0, 8);
		password = token.substring(8);
	}

	public static synchronized void logout()
	{
		id = null;
		password = null;
	}

	public static synchronized boolean isSignedIn()
	{
		return id != null;
	}

	// "" while not signed in
	public static synchronized String getId()
	{
		return id != null ? id : "";
	}

	public static synchronized String getPassword()
	{
		return password != null ? password : "";
	}
}
