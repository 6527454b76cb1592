/*
 * Puts a party into a new battle; statics hold shared state.
 */
package unnamed;

public final class Game {
	static byte state;
	static int encounterSteps;
	Battle battle;

	Game(Hero[] party) {
		battle = new Battle();
		battle.allies = party;
	}
}
