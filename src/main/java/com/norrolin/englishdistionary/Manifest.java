package com.norrolin.englishdistionary;

/**
 * The application's manifest constants
 */
public final class Manifest
{
	/**
	 * Permission for receiving notifications
	 */
	public static final class permission
	{
		/**
		 * The value is compared as an exact string, so it must not be reformatted.
		 */
		public static final String C2D_MESSAGE = "com.norrolin.android.englishthaidictionary2017.permission.C2D_MESSAGE";
	}
}
