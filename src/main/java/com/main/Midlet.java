/*
 * Runs the program: a full-screen canvas hands painting and key events to whichever Screen is
 * current, while a thread started in startApp calls update and repaint about every 50 ms as long
 * as AppState.running stays true. Views switch by calling setScreen, or goBack for the menu.
 * startGame also starts a second thread in the GameScreen, which counts seconds while that screen
 * is shown.
 */
package com.main;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

import unnamed.Common;
import unnamed.ExitConfirmScreen;
import unnamed.GameScreen;
import unnamed.MenuScreen;
import unnamed.TextScreen;

/**
 * 程序入口：全屏画布把绘制与按键交给当前界面，主循环约每秒 20 次更新并重绘
 */
public final class Midlet extends MIDlet implements Runnable {
	public int        level;
	public GameScreen worker;
	/**
	 * Volatile because the loop thread, the canvas event calls and any setScreen caller all read
	 * or replace it.
	 */
	private volatile Screen screen;
	private Canvas    canvas = new Canvas() {
		protected void paint( Graphics g ) {
			screen.paint( g );
		}

		protected void keyPressed( int keyCode ) {
			screen.handleKey( keyCode );
		}

		protected void keyReleased( int keyCode ) {
			screen.keyReleased( keyCode );
		}
	};

	protected void startApp( ) {
		canvas.setFullScreenMode( true );
		Common.screenWidth = canvas.getWidth();
		Common.screenHeight = Common.canvasHeight = canvas.getHeight();
		// Screen size must be stored in Common before the first screen is built. A screen must be
		// set before the loop thread starts, since run and paint use it without a null check.
		goBack();
		Display.getDisplay( this ).setCurrent( canvas );
		AppState.running = true;
		new Thread( this ).start();
	}

	protected void pauseApp( ) {

	}

	protected void destroyApp( boolean unconditional ) {
		AppState.running = false;
	}

	public void run( ) {
		while ( AppState.running ) {
			screen.update();
			canvas.repaint();
			try {
				Thread.sleep( 50 );
			} catch ( InterruptedException e ) {
			}
		}
	}

	public void setScreen( Screen s ) {
		screen = s;
	}

	// 回到主菜单
	public void goBack( ) {
		setScreen( new MenuScreen( this ) );
	}

	public void startGame( ) {
		worker = new GameScreen( this );
		new Thread( worker ).start();
		setScreen( worker );
	}

	// 商店即游戏频道，访问它会结束游戏，故先确认
	public void openStore( ) {
		setScreen( new ExitConfirmScreen( this ) );
	}

	public void showHelp( ) {
		setScreen( new TextScreen( this, new String[] { "2/上 8/下 选择", "5/左软键 确定", "右软键 返回" } ) );
	}

	public void showAbout( ) {
		setScreen( new TextScreen( this, new String[] { getAppProperty( "MIDlet-Name" ),
				"版本 " + getAppProperty( "MIDlet-Version" ), getAppProperty( "MIDlet-Vendor" ) } ) );
	}
}
