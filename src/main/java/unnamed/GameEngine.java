package unnamed;

/**
 * The game's world: items, heroes and the party, money, the battle and the level.
 */
public final class GameEngine {
	static Game world;
	static Level level;
	static ItemInfo[] items;
	static short[] itemCounts;
	static Hero[] heroes;
	static byte[] partyMembers = { 0, 1 };
	static int money;
	boolean effectFinished;

	public GameEngine() {
		// The instance is not kept; only what its constructor does remains.
		new EffectQueue(this);
		items = new ItemInfo[GameData.itemNames.length];
		itemCounts = new short[items.length];
		for (int i = 0; i < items.length; i++) {
			items[i] = new ItemInfo(this);
			items[i].name = GameData.itemNames[i];
		}
		heroes = new Hero[GameData.heroTable.length];
		for (int i = 0; i < heroes.length; i++) {
			heroes[i] = new Hero(i);
			// Maxima are computed before the refill, so hero 0 starts at 130 hp and 50 mp.
			heroes[i].recalcStats();
			heroes[i].hp = heroes[i].maxHp;
			heroes[i].mp = heroes[i].maxMp;
		}
		Hero[] party = new Hero[partyMembers.length];
		for (int i = 0; i < party.length; i++) {
			// partyMembers holds indexes into heroes; party members are the same Hero objects.
			party[i] = heroes[partyMembers[i]];
		}
		world = new Game(party);
		level = new Level();
	}

	/**
	 * The party's stock of the item grows by count; every kind of item counts in the one stock.
	 */
	static void addItem(int count, byte itemId, byte kind) {
		// kind is ignored. The count is a short, so a stock above 32767 wraps to a negative value;
		// a negative count lowers it.
		itemCounts[itemId] += count;
	}

	/**
	 * The image's id is its index in GameData.imageNames; -1 when it is not listed or won't load.
	 */
	static short getImageId(String name) {
		for (short i = 0; i < GameData.imageNames.length; i++) {
			if (GameData.imageNames[i].equals(name)) {
				// The first matching name decides: if its image fails to load, the result is -1
				// and the search does not go on.
				return Renderer.getImage(i) == null ? -1 : i;
			}
		}
		return -1;
	}

	/**
	 * The battle's enemies come from the first group, one for each value, with that value as hp.
	 */
	static void loadGroups(short[][] groups) {
		// Only groups[0] is read; an empty groups array throws.
		StageData[] enemies = new StageData[groups[0].length];
		for (int i = 0; i < enemies.length; i++) {
			enemies[i] = new StageData(null);
			enemies[i].hp = enemies[i].maxHp = groups[0][i];
		}
		world.battle.enemies = enemies;
	}
}
