/*
 * A public, static, mutable list of version strings, built once at class load.
 */
package com.norvoria;

import java.util.ArrayList;
import java.util.Arrays;

public class SupportedAEVersions {

	public static ArrayList<String> SupportedVersions = new ArrayList<String>(Arrays.asList("9.00", "9.00A", "10.0", "11.0","11.1"));

}
