/*
 * Shows a two-page promotion: page 0 is the "back1" image alone, and page 1 is the "back" image
 * with three centred lines. Only handleKey changes the page or leaves the screen.
 */
package unnamed;

import com.main.AppState;
import com.main.Midlet;
import com.main.Screen;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * 推广界面：先显示图片页，右软键进入文字页；文字页中左软键访问游戏频道并退出，右软键直接退出
 */
public final class PromoScreen implements Screen {

	private Image   backImage;
	private Image   altBackImage;
	private Midlet midlet;
	private int     page = 0;

	public PromoScreen( Midlet midlet ) {
		this.midlet = midlet;
		this.backImage = Common.loadImage( "back" );
		this.altBackImage = Common.loadImage( "back1" );
	}

	public final void update( ) {

	}

	public final void paint( Graphics g ) {
		g.setColor( 0 );
		g.fillRect( 0, 0, Common.screenWidth, Common.screenHeight );
		g.setColor( 0xFFFFFF );
		g.setFont( Common.font );
		if ( page == 0 ) {
			g.drawImage( altBackImage, 0, 0, 0 );
		} else {
			
			g.drawImage( backImage, 0, 0, 0 );
			// The lines are spaced lineHeight + 2 apart, so the middle one starts at exactly half
			// the screen height.
			g.drawString( "更多精彩游戏", Common.screenWidth >> 1, ( Common.screenHeight >> 1 ) - Common.lineHeight - 2,
					Graphics.TOP | Graphics.HCENTER );
			g.drawString( "尽在游戏频道", Common.screenWidth >> 1, Common.screenHeight >> 1 ,
					Graphics.TOP | Graphics.HCENTER );
			g.drawString( "wap.portal.example", Common.screenWidth >> 1, ( Common.screenHeight >> 1 ) + Common.lineHeight + 2,
					Graphics.TOP | Graphics.HCENTER );
		}
	}

	public final void handleKey( int keyCode ) {
		// Key code -7 moves to page 1 and -6 goes back; nothing returns from page 1 to page 0.
		if ( page == 0 ) {
			if ( keyCode == -7 )
				page = 1;
			if ( keyCode == -6 )
				midlet.goBack();
		} else {
			if ( keyCode == -6 ) {
				try {
					midlet
							.platformRequest( "http://portal.example/go/game" );
					midlet.notifyDestroyed();
				} catch ( Exception e ) {
					e.printStackTrace();
				} finally {
					AppState.running = false;
					midlet.notifyDestroyed();
				}
			}
			if ( keyCode == -7 ) {
				AppState.running = false;
				midlet.notifyDestroyed();
			}

		}

	}


	public final void keyReleased( int keyCode ) {
		
	}

}
