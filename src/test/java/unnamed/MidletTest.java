/*
 * Starts the real MIDlet headless before each test, drives it with key presses and checks pixel
 * colours and state. Platform messages are collected so that assertEnded can check the requested
 * URL and that the MIDlet was replaced. press sleeps after each key so the 50 ms loop can update
 * and repaint before the screen is read.
 */
package unnamed;

import static org.junit.Assert.*;

import com.main.AppState;
import com.main.Midlet;
import com.main.Screen;

import java.util.Arrays;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.app.ui.Message;
import org.microemu.app.ui.MessageListener;

/**
 * 每项功能一个测试：以无界面方式启动真实的 MIDlet，按键并读取屏幕
 */
public class MidletTest {
	/**
	 * Expected RGB colours, compared against pixels with the alpha byte masked off.
	 */
	static final int    MENU_BG  = 0x102820, ITEM = 0x404060, SELECTED = 0x906020, BACK = 0x203040, BACK1 = 0x302040;
	static final String CHANNEL  = "http://portal.example/go/game";
	static final Vector messages = new Vector();
	static {
		// Registered once for the class; start clears the list before each test.
		Message.addListener( new MessageListener() {
			public void showMessage( int level, String title, String text, Throwable t ) {
				messages.addElement( text );
			}
		} );
	}
	Midlet midlet;

	@Before
	public void start( ) throws Exception {
		// The properties file unnamed.jad supplies the name, version and vendor read by the about
		// screen.
		Headless.main( new String[] { "--appclassloader", "system", "com.main.Midlet", "--propertiesjad", "unnamed.jad" } );
		midlet = (Midlet) MIDletBridge.getCurrentMIDlet();
		// Static fields keep their values between tests in one JVM, so they are reset here.
		Common.state = Common.subState = 0;
		messages.removeAllElements();
		// Gives startApp time to set the menu and start the loop.
		Thread.sleep( 500 );
	}

	@After
	public void end( ) {
		// Ends the MIDlet loop and any GameScreen thread still counting.
		AppState.running = false;
	}

	void press( int keyCode ) throws Exception {
		MIDletBridge.getMIDletAccess().getDisplayAccess().keyPressed( keyCode );
		Thread.sleep( 400 );
	}

	// 当前画面（screen 为 null）或给定界面的像素
	int[] shot( Screen screen ) {
		// Shots are a fixed 176x220, so pixel (x,y) is at index y*176+x; at(100, row(1)) reads
		// index 61*176+100 = 10836.
		Image img = Image.createImage( 176, 220 );
		if ( screen == null )
			MIDletBridge.getMIDletAccess().getDisplayAccess().paint( img.getGraphics() );
		else
			screen.paint( img.getGraphics() );
		int[] rgb = new int[176 * 220];
		img.getRGB( rgb, 0, 176, 0, 0, 176, 220 );
		return rgb;
	}

	int at( int x, int y ) {
		return shot( null )[y * 176 + x] & 0xFFFFFF;
	}

	static int row( int item ) {
		// A y inside menu item n: item 0 at 20, item 4 at 184.
		return 20 + 41 * item;
	}

	// 游戏频道被请求且 MIDlet 已结束
	void assertEnded( String url ) throws Exception {
		Thread.sleep( 500 );
		// The last message must end with url; the whole list becomes the failure text.
		assertTrue( messages.toString(), messages.size() > 0 && messages.lastElement().toString().endsWith( url ) );
		assertNotSame( midlet, MIDletBridge.getCurrentMIDlet() );
	}

	@Test
	public void startSlidesMenuInFromRightWithItemZeroHighlighted( ) {
		assertEquals( SELECTED, at( 100, row( 0 ) ) );
		assertEquals( ITEM, at( 100, row( 1 ) ) );
		// A new menu is expected to advance its slide with each paint: on the second frame item 0
		// has reached x 170 but not yet x 100.
		MenuScreen menu = new MenuScreen( midlet );
		int[] frame = shot( menu );
		assertEquals( MENU_BG, frame[row( 0 ) * 176 + 100] & 0xFFFFFF );
		frame = shot( menu );
		assertEquals( SELECTED, frame[row( 0 ) * 176 + 170] & 0xFFFFFF );
		assertEquals( MENU_BG, frame[row( 0 ) * 176 + 100] & 0xFFFFFF );
	}

	@Test
	public void menuKeysWrapAndSelectMovesItemToTopThenDispatches( ) throws Exception {
		press( -1 );
		assertEquals( SELECTED, at( 100, row( 4 ) ) );
		assertEquals( ITEM, at( 100, row( 0 ) ) );
		press( Canvas.KEY_NUM8 );
		assertEquals( SELECTED, at( 100, row( 0 ) ) );
		MenuScreen menu = new MenuScreen( midlet );
		menu.handleKey( Canvas.KEY_NUM2 );
		menu.handleKey( -1 );
		menu.handleKey( -6 );
		int[] frame = shot( menu );
		assertEquals( ITEM, frame[30 * 176 + 60] & 0xFFFFFF );
		assertEquals( MENU_BG, frame[row( 3 ) * 176 + 100] & 0xFFFFFF );
		for ( int i = 0; i < 4; i++ )
			frame = shot( menu );
		assertEquals( MENU_BG, frame[row( 1 ) * 176 + 150] & 0xFFFFFF );
		menu.update();
		Thread.sleep( 200 );
		assertEquals( 0, at( 0, 0 ) );
	}

	@Test
	public void startGameShowsLevelOneAndCountsUntilPromoLeadsBackToMenu( ) throws Exception {
		press( -5 );
		assertEquals( 3, Common.state );
		assertEquals( 0, midlet.level );
		GameScreen game = midlet.worker;
		// Only the first 110 rows are compared. With two lines the block starts one line height
		// above row 110, so the level line lies above it and the changing seconds line starts at
		// row 110.
		int[] level = Arrays.copyOf( shot( new GameScreen( midlet ) ), 176 * 110 );
		int[] first = shot( null );
		assertArrayEquals( level, Arrays.copyOf( first, 176 * 110 ) );
		// After more than one second the count has risen, so the whole frame must differ.
		Thread.sleep( 1200 );
		assertFalse( Arrays.equals( first, shot( null ) ) );
		press( -7 );
		assertEquals( BACK1, at( 0, 0 ) );
		press( -6 );
		assertEquals( MENU_BG, at( 0, 0 ) );
		// Leaving through the promo screen is expected to stop the worker and clear midlet.worker.
		assertFalse( game.running );
		assertNull( midlet.worker );
	}

	@Test
	public void gameChannelRequestsUrlAndEnds( ) throws Exception {
		press( -2 );
		press( -6 );
		assertEnded( CHANNEL );
	}

	@Test
	public void storeConfirmsThenRequestsUrlWithResourceAndEnds( ) throws Exception {
		press( -2 );
		press( -2 );
		press( Canvas.KEY_NUM5 );
		assertEquals( 1, Common.subState );
		assertEquals( BACK, at( 0, 0 ) );
		press( -7 );
		assertEquals( MENU_BG, at( 0, 0 ) );
		press( -2 );
		press( -2 );
		press( -6 );
		press( -6 );
		assertEnded( CHANNEL + "?c=test" );
	}

	void assertTextScreen( String[] lines ) throws Exception {
		press( -6 );
		assertArrayEquals( shot( new TextScreen( midlet, lines ) ), shot( null ) );
		press( -7 );
		assertEquals( MENU_BG, at( 0, 0 ) );
	}

	@Test
	public void helpShowsKeysAndGoesBack( ) throws Exception {
		press( -1 );
		press( -1 );
		assertTextScreen( new String[] { "2/上 8/下 选择", "5/左软键 确定", "右软键 返回" } );
	}

	@Test
	public void aboutShowsSuiteDescriptorAndGoesBack( ) throws Exception {
		press( -1 );
		assertTextScreen( new String[] { "unnamed", "版本 1.0", "unnamed" } );
	}

	@Test
	public void promoTextPageLeftKeyRequestsChannelAndEnds( ) throws Exception {
		press( -6 );
		press( -7 );
		press( -7 );
		assertEquals( BACK, at( 0, 0 ) );
		press( -6 );
		assertEnded( CHANNEL );
	}

	@Test
	public void promoTextPageRightKeyEnds( ) throws Exception {
		press( -6 );
		press( -7 );
		press( -7 );
		press( -7 );
		assertNotSame( midlet, MIDletBridge.getCurrentMIDlet() );
		assertTrue( messages.isEmpty() );
	}
}
