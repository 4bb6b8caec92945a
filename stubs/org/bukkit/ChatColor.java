// Stands in for the server's API: chat colour and format codes.
package org.bukkit;

import java.util.regex.Pattern;

public final class ChatColor {
	// altColorChar followed by a colour or format code becomes the section sign and that code
	public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
		return textToTranslate.replaceAll(
			Pattern.quote(String.valueOf(altColorChar)) +"([0-9a-fk-orA-FK-OR])", "\u00A7$1");
	}
}
