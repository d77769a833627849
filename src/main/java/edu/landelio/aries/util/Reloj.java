package edu.landelio.aries.util;

import java.util.Calendar;

/**
 * The program's clock.
 */
public class Reloj {

	/**
	 * The current date and time.
	 */
	public static Calendar getCalendar() {
		// Returns a new Calendar on each call, in the default time zone and locale.
		return Calendar.getInstance();
	}
}
