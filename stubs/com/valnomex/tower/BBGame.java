// Stand-in for mojo's host (the native BBGame and its window): one window or an off-screen image,
// the game loop, mouse and keys. Everything runs on one thread (the Swing event thread in a window).
package com.valnomex.tower;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.KeyEventDispatcher;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.InputStream;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

public class BBGame{
	int m_width;
	int m_height;
	boolean m_headless;
	boolean m_suspended;
	boolean m_ended;
	int m_clock;
	long m_start;
	BufferedImage m_screen;
	JFrame m_window;
	JPanel m_panel;

	public static void main(String[] args){
		final int t_width=Integer.getInteger("tower.width",540);
		final int t_height=Integer.getInteger("tower.height",960);
		SwingUtilities.invokeLater(new Runnable(){
			public void run(){
				new BBGame().p_OpenWindow(t_width,t_height);
			}
		});
	}
	/**
	 * Mojo has no headless host. Here no window or timer exists, so nothing updates until the
	 * caller calls Frame. Millisecs then starts at 0 and counts 17 ms per Frame call instead of
	 * real time.
	 */
	public static BBGame Headless(int t_width,int t_height){
		BBGame t_game=new BBGame();
		t_game.m_headless=true;
		t_game.p_Start(t_width,t_height);
		return t_game;
	}
	final void p_Start(int t_width,int t_height){
		m_width=t_width;
		m_height=t_height;
		m_screen=new BufferedImage(t_width,t_height,BufferedImage.TYPE_INT_RGB);
		m_start=System.currentTimeMillis();
		bb_app.g__game=this;
		bb_input.g_Reset();
		bb_asyncevent.g_sources=new c_Stack2().m_Stack_new();
		bb_asyncevent.g_current=null;
		bb_graphics.g_context=new c_GraphicsContext().m_GraphicsContext_new();
		bb_graphics.g_renderDevice=new gxtkGraphics(m_screen);
		bb_.bbMain();
		bb_app.g__app.p_OnCreate();
	}
	final void p_OpenWindow(int t_width,int t_height){
		final BBGame t_game=this;
		m_panel=new JPanel(){
			@Override protected void paintComponent(Graphics t_g){
				t_g.drawImage(t_game.m_screen,0,0,null);
			}
		};
		m_panel.setPreferredSize(new Dimension(t_width,t_height));
		MouseAdapter t_mouse=new MouseAdapter(){
			@Override public void mousePressed(MouseEvent t_e){
				if(t_e.getButton()==MouseEvent.BUTTON1){
					t_game.MouseDown(t_e.getX(),t_e.getY());
				}
			}
			@Override public void mouseReleased(MouseEvent t_e){
				if(t_e.getButton()==MouseEvent.BUTTON1){
					t_game.MouseUp(t_e.getX(),t_e.getY());
				}
			}
			@Override public void mouseMoved(MouseEvent t_e){
				t_game.MouseMove(t_e.getX(),t_e.getY());
			}
			@Override public void mouseDragged(MouseEvent t_e){
				t_game.MouseMove(t_e.getX(),t_e.getY());
			}
		};
		m_panel.addMouseListener(t_mouse);
		m_panel.addMouseMotionListener(t_mouse);
		m_window=new JFrame("Tower");
		m_window.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		m_window.setResizable(false);
		m_window.add(m_panel);
		KeyboardFocusManager.getCurrentKeyboardFocusManager().addKeyEventDispatcher(new KeyEventDispatcher(){
			public boolean dispatchKeyEvent(KeyEvent t_e){
				if(t_e.getID()==KeyEvent.KEY_PRESSED){
					t_game.KeyPress(t_e.getKeyCode());
				}
				return false;
			}
		});
		// Resume fires only after a suspend, so the first activation is not a resume.
		m_window.addWindowListener(new WindowAdapter(){
			@Override public void windowIconified(WindowEvent t_e){
				t_game.Suspend();
			}
			@Override public void windowDeactivated(WindowEvent t_e){
				t_game.Suspend();
			}
			@Override public void windowDeiconified(WindowEvent t_e){
				t_game.Resume();
			}
			@Override public void windowActivated(WindowEvent t_e){
				t_game.Resume();
			}
		});
		m_window.pack();
		m_window.setLocationRelativeTo(null);
		m_window.setVisible(true);
		p_Start(t_width,t_height);
		new Timer(16,new ActionListener(){
			public void actionPerformed(ActionEvent t_e){
				t_game.Frame();
			}
		}).start();
	}
	// One update and one render; nothing runs while suspended or after EndApp.
	public void Frame(){
		if(m_suspended || m_ended){
			return;
		}
		if(m_headless){
			m_clock+=17;
		}
		bb_asyncevent.g_UpdateAsyncEvents();
		bb_app.g__app.p_OnUpdate();
		bb_input.g_EndUpdate();
		if(m_ended){
			return;
		}
		bb_graphics.g_BeginRender();
		bb_app.g__app.p_OnRender();
		if(m_panel!=null){
			m_panel.repaint();
		}
	}
	final int p_Millisecs(){
		if(m_headless){
			return m_clock;
		}
		return (int)(System.currentTimeMillis()-m_start);
	}
	public void MouseDown(float t_x,float t_y){
		bb_input.g_touchX[0]=t_x;
		bb_input.g_touchY[0]=t_y;
		bb_input.g_touchDown[0]=1;
		bb_input.g_touchHits[0]+=1;
	}
	public void MouseMove(float t_x,float t_y){
		bb_input.g_touchX[0]=t_x;
		bb_input.g_touchY[0]=t_y;
	}
	public void MouseUp(float t_x,float t_y){
		bb_input.g_touchX[0]=t_x;
		bb_input.g_touchY[0]=t_y;
		bb_input.g_touchDown[0]=0;
	}
	// Escape (27) is also the phone's back button.
	public void KeyPress(int t_key){
		if(t_key>=0 && t_key<bb_input.g_keyHits.length){
			bb_input.g_keyHits[t_key]+=1;
		}
		if(t_key==27){
			bb_app.g__app.p_OnBack();
		}
	}
	public void Suspend(){
		if(!m_suspended){
			m_suspended=true;
			bb_app.g__app.p_OnSuspend();
		}
	}
	public void Resume(){
		if(m_suspended){
			m_suspended=false;
			bb_app.g__app.p_OnResume();
		}
	}
	public boolean Ended(){
		return m_ended;
	}
	public BufferedImage Screen(){
		return m_screen;
	}
	// A file of the data folder (classpath root), null when missing.
	static InputStream OpenData(String t_path){
		return BBGame.class.getClassLoader().getResourceAsStream(t_path);
	}
	final void p_EndApp(){
		// Headless, ending only sets this flag, so later Frame calls return at once and the
		// process keeps running. With a window it also exits the JVM, as mojo's EndApp ends the
		// app.
		m_ended=true;
		if(m_window!=null){
			m_window.dispose();
			System.exit(0);
		}
	}
}
