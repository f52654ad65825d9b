/*
 * Draws its lines in white on a black fill, centred as one block, and returns to the menu through
 * goBack on key -7.
 */
package unnamed;

import com.main.Midlet;
import com.main.Screen;

import javax.microedition.lcdui.Graphics;

/**
 * 文字界面（帮助、关于）：居中显示各行，右软键返回
 */
public final class TextScreen implements Screen {
	private Midlet   midlet;
	private String[] lines;

	public TextScreen( Midlet midlet, String[] text ) {
		this.midlet = midlet;
		lines = text;
	}

	public final void update( ) {

	}

	public final void paint( Graphics g ) {
		g.setColor( 0 );
		g.fillRect( 0, 0, Common.screenWidth, Common.screenHeight );
		g.setColor( 0xFFFFFF );
		g.setFont( Common.font );
		// The block is centred vertically: 3 lines of height 16 on a 220-high screen give y =
		// (220-48)>>1 = 86. If the lines do not fit, y becomes negative.
		int y = ( Common.screenHeight - lines.length * Common.lineHeight ) >> 1;
		for ( int i = 0; i < lines.length; i++ ) {
			g.drawString( lines[i], Common.screenWidth >> 1, y + i * Common.lineHeight, Graphics.TOP | Graphics.HCENTER );
		}
	}

	public final void handleKey( int keyCode ) {
		if ( keyCode == -7 )
			midlet.goBack();
	}

	public final void keyReleased( int keyCode ) {

	}
}
