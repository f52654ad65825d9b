/*
 * Shows a confirmation page over the "back" image. Key code -6 asks the platform to open a portal
 * address and then ends the MIDlet, and key code -7 returns through midlet.goBack(). update and
 * keyReleased are empty, so only handleKey changes anything.
 */
package unnamed;

import com.main.Midlet;
import com.main.Screen;

import java.io.DataInputStream;
import java.io.InputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * 退出确认界面：左软键访问游戏频道并退出，右软键返回
 */
public final class ExitConfirmScreen implements Screen {
	

	private Image   backImage;
	private Midlet midlet;

	public ExitConfirmScreen( Midlet midlet ) {
		this.midlet = midlet;
		this.backImage = Common.loadImage( "back" );
	}

	public final void update( ) {

	}

	public final void paint( Graphics g ) {
		g.setColor( 0 );
		g.fillRect( 0, 0, Common.screenWidth, Common.screenHeight );
		g.setColor( 0xFFFFFF );
		g.drawImage( backImage, 0, 0, 0 );
		g.setFont( Common.font );
		// The two lines sit one lineHeight above and below the vertical centre, both centred
		// horizontally.
		g.drawString( "你确定要访问游戏", Common.screenWidth >> 1, ( Common.screenHeight >> 1 ) - Common.lineHeight, Graphics.TOP | Graphics.HCENTER );
		g.drawString( "频道并退出游戏吗?", Common.screenWidth >> 1, ( Common.screenHeight >> 1 ) + Common.lineHeight, Graphics.TOP | Graphics.HCENTER );
	}

	public final void handleKey( int keyCode ) {
		if ( keyCode == -6 ) {
			try {
				// notifyDestroyed runs only if platformRequest returns without throwing; otherwise
				// the trace is printed and this screen stays up.
				midlet.platformRequest( this.readRedirectUrl() );
				midlet.notifyDestroyed();
			} catch ( Exception e ) {
				e.printStackTrace();
			}
		}
		if ( keyCode == -7 ) {
			midlet.goBack();
		}
	}

	// 基础地址后追加资源 /u 中的内容（若存在）
	private String readRedirectUrl( ) {
		// The base address is always returned. Text is appended only when "/u" exists and readUTF
		// succeeds; otherwise the base is used alone.
		String url = "http://portal.example/go/game";
		DataInputStream reader = null;
		try {
			InputStream in = this.getClass().getResourceAsStream( "/u" );
			if ( in != null ) {
				reader = new DataInputStream( in );
				// readUTF expects a two-byte length followed by modified UTF-8.
				url += reader.readUTF();
			}
		} catch ( Exception e ) {
			e.printStackTrace();
		} finally {
			if ( reader != null )
				try {
					reader.close();
				} catch ( Exception ex ) {
					ex.printStackTrace();
				}
		}
		return url;
	}

	public final void keyReleased( int keyCode ) {
		
	}
}
