package edu.landelio.aries.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class Redondeo {

	/**
	 * Rounds valor to the given decimals, halves away from zero: 22.5 gives 23 and 43.33 gives 43.
	 */
	public static double redondear_HALFUP(double valor, int decimales) {
		// valueOf goes through the double's shortest decimal text, so 2.675 gives 2.68.
		return BigDecimal.valueOf(valor).setScale(decimales, RoundingMode.HALF_UP).doubleValue();
	}
}
