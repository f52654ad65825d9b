/*
 * Draws a five-item menu whose icons slide in from the right, moves a wrapping selection on keys,
 * and animates the other icons away on confirm. The phase field ties the methods together:
 * handleKey acts only in phase 0 and sets 1, paint moves 1 to 2 once the unselected icons have
 * left, and update dispatches only in phase 2. paint changes itemX and itemY on every frame, so
 * the animation speed follows the repaint rate.
 */
package unnamed;

import com.main.AppState;
import com.main.Midlet;
import com.main.Screen;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * 主菜单界面
 */
public final class MenuScreen implements Screen {
	private Image[] menuIcons;
	private Image[] menuIconsSelected;
	private Image   background;
	private int     itemHeight;
	private int     itemWidth;
	private int     itemY[];
	private int     itemX[];
	private int     selected;
	private int     phase    = 0;
	private int     marginTop;
	private int     spacing;
	private Midlet midlet;
	


	public MenuScreen( Midlet midlet ) {
		this.midlet = midlet;
		this.background = Common.loadImage( "Menu/menuBJ" );
		this.menuIcons = new Image[5];
		this.menuIconsSelected = new Image[5];
		itemY = new int[this.menuIcons.length];
		itemX = new int[this.menuIcons.length];
		for ( int i = 0; i < this.menuIcons.length; i++ ) {
			this.menuIcons[i] = Common.loadImage( "Menu/menu" + i );
			this.menuIconsSelected[i] = Common.loadImage( "Menu/menu" + i + "1" );
		}
		itemHeight = this.menuIcons[0].getHeight();
		itemWidth = this.menuIcons[0].getWidth();
		// Both values scale against a 320-pixel reference height: 20 at 320, and 15 at 240.
		marginTop = 20 * Common.canvasHeight / 320;
		spacing = 20 * Common.canvasHeight / 320;
		for ( int i = 0; i < this.menuIcons.length; i++ ) {
			itemX[i] = Common.screenWidth + 70;
			// The middle term uses integer division. With canvasHeight 320 and icons 40 high it is
			// 320/360 = 0, so the rows start at 20, 80, 140, 200 and 260.
			itemY[i] = marginTop + Common.canvasHeight / ( 6 * ( itemHeight + spacing ) )
					+ i * ( itemHeight + spacing );
		}
	}

	public final void paint( Graphics g ) {
		// Any running worker is stopped and dropped; this is checked on every paint.
		if(midlet.worker!=null){
			midlet.worker.running = false;
			midlet.worker = null;
		}
		g.setClip( 0, 0, Common.screenWidth, Common.canvasHeight );
		g.setColor( 0 );
		g.fillRect( 0, 0, Common.screenWidth, Common.canvasHeight );
		g.drawImage( background, 0, 0, 0 );
		if ( phase == 0 ) {
			// 菜单开启动画
			for ( int i = 0; i < this.menuIcons.length; i++ ) {
				// Each icon's right edge sits at itemX + 10. From screenWidth + 70, losing 20 per
				// paint, itemX reaches screenWidth - 10 after four frames, leaving the icons flush
				// with the right edge.
				g.drawImage( menuIcons[i], itemX[i] - menuIcons[i].getWidth()
						+ 10, itemY[i], Graphics.TOP | Graphics.LEFT );
				if ( i == selected ) {
					g.drawImage( menuIconsSelected[i], itemX[i]
							- menuIcons[i].getWidth() + 10, itemY[i],
							Graphics.TOP | Graphics.LEFT );
				}
				// Exact equality stops the slide, which holds because the 80-pixel travel is a
				// multiple of 20.
				if ( itemX[i] != ( Common.screenWidth - 10 ) ) {
					itemX[i] -= 20;
				}
			}
		} else if ( phase == 1 ) {
			// 选中项居中，其余项移出屏幕后进入阶段 2
			for ( int i = 0; i < itemY.length; i++ ) {
				if ( selected == i ) {
					// Drawn at itemX minus its width, the icon is centred on the screen, using the
					// first icon's width.
					itemX[i] = ( Common.screenWidth >> 1 ) + ( itemWidth >> 1 );
					itemY[i] = 20;
				} else {
					if ( itemX[i] < Common.screenWidth + 70 ) {
						itemX[i] += 20;
					} else {
						// The other icons start at screenWidth - 10, so four steps of 20 bring
						// them to screenWidth + 70 and the next paint sets phase 2.
						phase = 2;
					}
				}
				g.drawImage( menuIcons[i], itemX[i] - menuIcons[i].getWidth(),
						itemY[i], Graphics.TOP | Graphics.LEFT );
			}
		}
	}

	public final void update( ) {
		if ( this.phase == 2 ) {
			// Each index matches the icon image loaded as menu0 to menu4.
			switch ( selected ) {
			case 0: {
				Common.state = 3;
				midlet.level = 0;
				midlet.startGame();
				break;

			}
			case 1: {
				try {
					midlet.platformRequest( "http://portal.example/go/game" );
					midlet.notifyDestroyed();
				} catch ( Exception e ) {
					e.printStackTrace();
				} finally {
					AppState.running = false;
					midlet.notifyDestroyed();
				}
				break;
			}
			case 2: {
				Common.subState = 1;
				midlet.openStore();
				break;
			}
			case 3: {
				midlet.showHelp();
				break;
			}
			case 4: {
				midlet.showAbout();
			}

			}
		}

	}

	public final void handleKey( int keyCode ) {
		if ( phase == 0 ) {
			switch ( keyCode ) {
			case Canvas.KEY_NUM8:
			case -2:
				// The selection wraps: down from 4 goes to 0, and up from 0 goes to 4.
				if ( selected == 4 ) {
					selected = 0;
				} else
					selected++;
				break;
			case Canvas.KEY_NUM5:
			case -5:
			case -6: {
				this.phase = 1;
				break;
			}
			case Canvas.KEY_NUM2:
			case -1:
				if ( selected == 0 ) {
					selected = 4;
				} else
					selected--;
				break;
			default:
				break;
			}
		}
	}

	public final void keyReleased( int keyCode ) {
		
	}

}
