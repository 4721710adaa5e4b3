package com.cyvaria;

/**
 * R holds references to resources used in the main application.
 * 
 */

public final class R
{
	/**
	 * bool holds references to booleans
	 */
	public static final class bool
	{
		public static final int isTablet = 0x7f0b0001;
		
	}
	/**
	 * string holds references to String text messages of the application and dialogs
	 * 
	 */
	public static final class string
	{
		public static final int last_update_test_preferences = 0x7f070030;
		public static final int loading = 0x7f070031;
		public static final int no = 0x7f070032;
		public static final int ok = 0x7f070033;
		public static final int please_wait = 0x7f070034;
		public static final int update_test = 0x7f070035;
		public static final int yes = 0x7f070036;
		public static final int you_are_not_updated_message = 0x7f070037;
		public static final int you_are_not_updated_title = 0x7f070038;
		public static final int you_are_updated_message = 0x7f070039;
		public static final int you_are_updated_title = 0x7f07003a;
		
	}
}
