/*
 * Shared static values: the screen size stored at startup, the default font and its line height,
 * and the state fields. loadImage prints the exception and returns null when the PNG cannot be
 * loaded.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

/**
 * 公共数据：屏幕尺寸、字体、状态与图片加载
 */
public final class Common {
	public static int  screenWidth;
	public static int  screenHeight;
	public static int  canvasHeight;
	public static Font font       = Font.getDefaultFont();
	public static int  lineHeight = font.getHeight();
	public static int  state;
	public static int  subState;

	// 加载 "/" + name + ".png"
	public static Image loadImage( String name ) {
		try {
			return Image.createImage( "/" + name + ".png" );
		} catch ( Exception e ) {
			e.printStackTrace();
			return null;
		}
	}
}
