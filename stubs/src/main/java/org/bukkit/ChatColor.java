// Stand-in for the Bukkit API (stubs/), not the real server.
package org.bukkit;

public enum ChatColor {
	/**
	 * Only RED exists here; Bukkit's ChatColor defines every colour and format.
	 */
	RED('c');

	private final char code;
	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00A7" + code;
	}

	public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
		char[] text = textToTranslate.toCharArray();
		for(int i=0;i<text.length-1;i++) {
			if(text[i] == altColorChar && "0123456789abcdefklmnor".indexOf(Character.toLowerCase(text[i+1])) >= 0) {
				text[i] = '\u00A7';
				text[i+1] = Character.toLowerCase(text[i+1]);
			}
		}
		return new String(text);
	}

}
