package unnamed;

/**
 * Field holder for a named record with stats, hit points, rewards, drops, seed, element and
 * position.
 */
public final class StageData {

	public StageData(GameEngine game_engine) {
	}

	String name;
	byte kind;
	byte attack;
	byte defense;
	byte speed;
	byte level;
	short hp;
	short maxHp;
	short exp;
	short gold;
	short[] drops;
	short count;
	int seed;
	byte element;
	short x;
	short y;

}
