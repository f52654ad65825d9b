/*
 * Game view whose run, on its own thread, adds one to seconds after each sleep of about 1000 ms
 * until its running flag or AppState.running turns false. paint shows the level and that count
 * through a TextScreen.
 */
package unnamed;

import com.main.AppState;
import com.main.Midlet;
import com.main.Screen;

import javax.microedition.lcdui.Graphics;

/**
 * 游戏界面：显示当前关卡与工作线程计的秒数，右软键离开游戏进入推广界面
 */
public final class GameScreen implements Screen, Runnable {
	public volatile boolean running = true;
	private Midlet midlet;
	private int     seconds;

	public GameScreen( Midlet midlet ) {
		this.midlet = midlet;
	}

	public void run( ) {
		while ( running && AppState.running ) {
			try {
				Thread.sleep( 1000 );
			} catch ( InterruptedException e ) {
			}
			seconds++;
		}
	}

	public final void update( ) {

	}

	public final void paint( Graphics g ) {
		// Level is zero-based, so level 0 shows as 第1关; a new TextScreen is built on every paint
		// so the current count is drawn.
		new TextScreen( midlet, new String[] { "第" + ( midlet.level + 1 ) + "关", seconds + "" } ).paint( g );
	}

	public final void handleKey( int keyCode ) {
		if ( keyCode == -7 )
			midlet.setScreen( new PromoScreen( midlet ) );
	}

	public final void keyReleased( int keyCode ) {

	}
}
