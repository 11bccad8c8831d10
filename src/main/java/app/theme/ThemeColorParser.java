/*
 * Reads a theme XML stream and maps each color entry under themeElements/clrScheme to an Android
 * ARGB color int, keyed by the entry's element name.
 */
package app.theme;

import android.graphics.Color;

import xmldom.XmlElement;
import xmlio.XmlReader;
import io.StreamSource;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 用于解析颜色主题用的。
 */
public class ThemeColorParser {
	/**
	 * Shared instance; the parser keeps no state between calls.
	 */
	public static ThemeColorParser instance = new ThemeColorParser();
	
	public static ThemeColorParser getInstance() {
		return instance;
	}
	
	/**
	 * 解析颜色
	 */
	public Map<String, Integer> parseColors(StreamSource fileSource) throws Exception {
		XmlReader reader = new XmlReader();
		InputStream inputStream = fileSource.openStream();
		try {
		XmlElement rootElement = reader.read(inputStream).getRootElement();
		if(rootElement != null) {
			XmlElement themeElements = rootElement.element("themeElements");
			if(themeElements != null) {
				XmlElement colors = themeElements.element("clrScheme");
				Map<String, Integer> map = new HashMap<String, Integer>();
				// Each child of clrScheme becomes one map key; a repeated element name overwrites
				// the earlier value.
				for(Iterator iter = colors.elementIterator(); iter.hasNext();) {
						XmlElement eleColor = (XmlElement) iter.next();
						String name = eleColor.getName();
						XmlElement srgbClr = eleColor.element("srgbClr");
						XmlElement sysClr = eleColor.element("sysClr");
						if(srgbClr != null) {
							// Prefixing # lets parseColor read the six-digit hex, e.g. val FF0000
							// gives #FF0000, opaque red 0xFFFF0000.
							map.put(name, Color.parseColor("#" + srgbClr.attributeValue("val")));
						} else if(sysClr != null) {
							map.put(name, Color.parseColor("#" + sysClr.attributeValue("lastClr")));
						} else {
							map.put(name, Color.WHITE);
						}
				}
				return map;
			}
		}
		// Null when the root or themeElements is missing.
		return null;
		} finally {
			// Closed on every exit, including parse failures.
			inputStream.close();
		}
	}
}
