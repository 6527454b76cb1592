/*
 * Plays one MIDI track at a time from /mid/<n>.mid through a single static Player, where a
 * currentTrack of -1 means no track is open and each control method then returns at once.
 */
package unnamed;

import java.io.InputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

public final class MusicPlayer {
	public static byte playMode = 2;
	private static Player player;
	private static int currentTrack = -1;
	static int volume = 60;

	public MusicPlayer() {
	}

	/**
	 * The level is clamped to 0..100 and kept even when nothing is playing, so the next playMidi
	 * applies it.
	 */
	public static void setVolume(int level) {
		volume = level;
		volume = Math.max(0, volume);
		volume = Math.min(100, volume);
		if (currentTrack == -1) {
			return;
		} else {
			VolumeControl vc = (VolumeControl) player
					.getControl("VolumeControl");
			vc.setLevel(volume);
			return;
		}
	}

	public static void playMidi(int trackNo, int loopCount) {
		// Asking for the track already playing does nothing, so the track is not restarted.
		if (trackNo == -1 || trackNo == currentTrack) {
			return;
		}
		if (currentTrack != -1) {
			try {
				player.close();
			} catch (Exception ex) {
			}
		}
		currentTrack = trackNo;
		InputStream stream = "".getClass().getResourceAsStream((new StringBuffer())
						.append("/mid/").append(trackNo).append(".mid")
						.toString());
		try {
			player = Manager.createPlayer(stream, "audio/midi");
			player.realize();
			player.prefetch();
			// Under MMAPI a loop count of -1 repeats the track without end.
			player.setLoopCount(loopCount);
		} catch (Exception e) {
			e.printStackTrace();
			try {
				stream.close();
			} catch (Exception ex) {
			}
		}
		try {
			setVolume(volume);
			player.start();
		} catch (Exception ex1) {
		}
	}

	public static void close() {
		if (currentTrack == -1) {
			return;
		}
		try {
			player.close();
			// currentTrack goes back to -1 only if close succeeds.
			currentTrack = -1;
		} catch (Exception ex) {
		}
	}

	public static void pause() {
		if (currentTrack == -1) {
			return;
		}
		try {
			player.stop();
		} catch (Exception ex) {
		}
	}

	public static void resume() {
		if (currentTrack == -1) {
			return;
		}
		try {
			player.start();
		} catch (Exception ex) {
		}
	}

}
