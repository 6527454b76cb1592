/*
 * Drives the game from a full-screen canvas. Construction builds the engine and pay points and
 * loads level 1's script, printing a load failure rather than throwing. Each paint advances
 * scripts and effects before flushing the renderer's queue, so their draws show in the same frame,
 * then draws any message box on top. An open box takes any key; otherwise digits buy pay points,
 * -7 exits and star opens the website.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * The game screen: each frame runs the level scripts and effects, draws the renderer's queue and
 * the message box, which closes on any key.
 */
public final class GameCanvas extends Canvas {
	static byte currentState;
	static byte returnState;
	static String[] messages;
	static GameEngine engine;

	public GameCanvas() {
		setFullScreenMode(true);
		engine = new GameEngine();
		new PaymentManager();
		try {
			ScriptLoader.loadScript(1);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	static void setState(byte state) {
		currentState = state;
	}

	static void showMessages(String[] lines) {
		messages = lines;
	}

	static void refresh() {
		GameMIDlet.canvas.repaint();
	}

	protected void paint(Graphics g) {
		g.setColor(0x305030);
		g.fillRect(0, 0, getWidth(), getHeight());
		ScriptLoader.update();
		EffectQueue.updateEntries();
		Renderer.flush(g);
		String[] lines = messages;
		if (lines != null) {
			Font font = g.getFont();
			int h = font.getHeight();
			// Two 16-pixel lines on a 320-high screen put the text at 320 - 32 - 8 = 280 and the
			// box from 276 to 316.
			int y = getHeight() - h * lines.length - 8;
			g.setColor(0x000080);
			g.fillRect(0, y - 4, getWidth(), h * lines.length + 8);
			g.setColor(0xffffff);
			g.drawRect(0, y - 4, getWidth() - 1, h * lines.length + 7);
			for (int i = 0; i < lines.length; i++) {
				g.drawString(lines[i], 4, y + i * h, Graphics.TOP | Graphics.LEFT);
			}
		}
	}

	protected void keyPressed(int keyCode) {
		if (messages != null) {
			messages = null;
		} else if (keyCode >= KEY_NUM0 && keyCode <= KEY_NUM9) {
			int index = keyCode - KEY_NUM0;
			if (index < PaymentManager.remainingUses.length && PaymentManager.hasUses(index)
					&& !PaymentManager.busy) {
				returnState = currentState;
				PaymentManager.select(index);
			}
		} else if (keyCode == -7) {
			MusicPlayer.close();
			GameMIDlet.exitApp();
			// No repaint here, as the app is ending.
			return;
		} else if (keyCode == KEY_STAR) {
			GameMIDlet.instance.openWebsite();
		}
		repaint();
	}

	protected void hideNotify() {
		MusicPlayer.pause();
	}

	protected void showNotify() {
		MusicPlayer.resume();
	}
}
