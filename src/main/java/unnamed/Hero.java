package unnamed;

public final class Hero {
	byte heroIndex;
	byte action;
	byte condition;
	short baseHp;
	short baseMp;
	short hp;
	short maxHp;
	short mp;
	short maxMp;
	short skillPoints;

	/**
	 * Base hp, base mp and condition come from the hero's row in GameData.heroTable.
	 */
	Hero(int index) {
		// The index must fit in a byte and have a row in GameData.heroTable.
		heroIndex = (byte) index;
		baseHp = GameData.heroTable[index][0];
		baseMp = GameData.heroTable[index][1];
		condition = (byte) GameData.heroTable[index][2];
	}

	/**
	 * Condition adds to both maxima.
	 */
	void recalcStats() {
		// Hero 1 gets 90 + 30 = 120 hp and 60 + 30 = 90 mp; this must run again whenever condition
		// changes.
		maxHp = (short) (baseHp + condition);
		maxMp = (short) (baseMp + condition);
	}

	void setAction(byte action) {
		this.action = action;
	}
}
