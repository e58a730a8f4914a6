package com.obmerex.eft;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Holds the texts of the EFT programs, loaded by start() from Application.properties beside this
 * class.
 */
public class Application {
	private Properties texts = new Properties();

	public void start() {
		try {
			InputStream in = Application.class.getResourceAsStream("Application.properties");
			texts.load(in);
			in.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * A key with no text gives the key itself.
	 */
	public String getText(String key) {
		return texts.getProperty(key, key);
	}
}
