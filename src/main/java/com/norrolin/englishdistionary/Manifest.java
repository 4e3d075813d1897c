package com.norrolin.englishdistionary;

/**
 * Class représentant le Manifest de l'application
 */
public final class Manifest
{
	/**
	 * Permission pour la réception des notifications
	 */
	public static final class permission
	{
		/**
		 * The value is compared as an exact string, so it must not be reformatted.
		 */
		public static final String C2D_MESSAGE = "com.norrolin.android.englishthaidictionary2017.permission.C2D_MESSAGE";
	}
}
