/*
 * Holds one battle's sides, active unit, target and phase, which the setters overwrite.
 * startEffect queues an effect at the play area's centre, e.g. x 120, y 160.
 */
package unnamed;

public final class Battle {
	Hero[] allies;
	StageData[] enemies;
	int activeIndex;
	int selectedTarget;
	byte phase;
	Hero activeUnit;

	void setPhase(byte phase) {
		this.phase = phase;
	}

	void selectTarget(int target) {
		selectedTarget = target;
	}

	void setActiveUnit(Hero unit) {
		activeUnit = unit;
	}

	/**
	 * The effect plays at the middle of the screen, facing 0.
	 */
	void startEffect(int type) {
		int y = ScreenLayout.originY + 160;
		EffectQueue.addEntry(ScreenLayout.originX + ScreenLayout.width / 2, y, type, 0, y);
	}
}
