/*
 * Each view: per-tick update, drawing, key press and release.
 */
package com.main;

import javax.microedition.lcdui.Graphics;

/**
 * 所有界面的接口
 */
public interface Screen {
	void update( );

	void paint( Graphics g );

	void handleKey( int keyCode );

	void keyReleased( int keyCode );
}
