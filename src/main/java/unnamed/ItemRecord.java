package unnamed;

/**
 * Field holder for a text label with a short value.
 */
public final class ItemRecord {

	public ItemRecord(GameEngine game_engine) {
	}

	String label;
	short value;

}
