package unnamed;

public final class Level {
	short[] values;

	/**
	 * values[0] is the level's music track, played looping.
	 */
	void load(short[] values) {
		this.values = values;
		// An empty array throws here before any music starts.
		MusicPlayer.playMidi(values[0], -1);
	}
}
