/*
 * Buys each pay point through the digit keys, with payment requests answered unpaid or paid, and
 * checks the landing state, the request sent and the rewards. Purchases within a test run in
 * order, so uses, money and counts build on the ones before.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import billing.sms.SmsSender;
import javax.microedition.lcdui.Canvas;

import org.junit.Before;
import org.junit.Test;

public class PaymentManagerTest extends GameHarness {

	@Before
	public void freshPayPointsAndQuietScripts() throws Exception {
		onGameThread(() -> {
			new PaymentManager();
			// A long wait keeps level scripts from adding texts or effects between purchases.
			GameConfig.waitFrames = 100000;
			GameCanvas.messages = null;
		});
	}

	/** From the given state, presses the pay point's key and waits for the loop's purchase. */
	static void buy(int index, int state) throws Exception {
		// An open box would take the digit and only close.
		if (GameCanvas.messages != null) {
			press(Canvas.KEY_POUND);
		}
		GameCanvas.setState((byte) state);
		press(Canvas.KEY_NUM0 + index);
		// Waits until busy clears, as the canvas ignores digits while it is set.
		waitFor(() -> !PaymentManager.busy);
	}

	@Test
	public void aDeclinedPurchaseLandsOnTheFailureStateAndGivesNothing() throws Exception {
		SmsSender.setPaid(false);
		int money = GameEngine.money;
		short[] counts = (short[]) GameEngine.itemCounts.clone();
		// Rows are pay point, starting state, expected state: point 1 from 5 lands on 14, while
		// point 3 from 24 stays on 24.
		int[][] pointStateExpected = { { 1, 5, 14 }, { 3, 24, 14 }, { 3, 5, 5 }, { 5, 5, 7 },
				{ 0, 59, 59 }, { 2, 5, 5 }, { 6, 3, 3 }, { 4, 5, 19 } };
		for (int i = 0; i < pointStateExpected.length; i++) {
			int[] row = pointStateExpected[i];
			buy(row[0], row[1]);
			assertEquals("pay point " + row[0], row[2], GameCanvas.currentState);
		}
		// Phase and request come from the last row, point 4.
		assertEquals(2, GameEngine.world.battle.phase);
		assertEquals("P005 103 35 04 01 40", SmsSender.lastRequest);
		// no pay point 9
		buy(9, 5);
		assertEquals(5, GameCanvas.currentState);
		assertEquals(money, GameEngine.money);
		assertArrayEquals(counts, GameEngine.itemCounts);
		assertNull(GameCanvas.messages);
		for (int i = 0; i < PaymentManager.remainingUses.length; i++) {
			assertTrue(PaymentManager.hasUses(i));
		}
	}

	@Test
	public void aGrantedPurchaseGivesItsReward() throws Exception {
		SmsSender.setPaid(true);
		int money = GameEngine.money;
		Hero[] heroes = GameEngine.heroes;
		Battle battle = GameEngine.world.battle;

		buy(0, 5);
		assertArrayEquals(new String[] { "两倍经验状态开启" }, GameCanvas.messages);
		assertEquals(59, GameCanvas.currentState);
		assertEquals("P001 103 35 00 01 20", SmsSender.lastRequest);
		// used up, so its key buys nothing more
		SmsSender.lastRequest = null;
		buy(0, 5);
		assertNull(SmsSender.lastRequest);

		heroes[0].hp = 1;
		heroes[1].mp = 1;
		battle.enemies[1].hp = 0;
		buy(1, 5);
		// assertEquals with money += keeps a running total across purchases.
		assertEquals(money += 3000, GameEngine.money);
		assertEquals(5, GameEngine.itemCounts[4]);
		assertEquals(5, GameEngine.itemCounts[9]);
		assertEquals("获得金疮药X5", GameCanvas.messages[0]);
		assertEquals("获得回气丹X5", GameCanvas.messages[1]);
		// hero 1's condition of 30 is capped at 20, and the refill uses the new maxima
		assertEquals(20, heroes[1].condition);
		assertEquals(80, heroes[1].mp);
		// Hero 0 keeps condition 10, so its hp refills to 120 + 10 = 130.
		assertEquals(130, heroes[0].hp);
		// A living enemy drops to 1 hp; a dead one stays at 0.
		assertEquals(1, battle.enemies[0].hp);
		assertEquals(0, battle.enemies[1].hp);
		assertEquals(19, GameCanvas.currentState);
		// Point 1 keeps its uses and saves a record under its index.
		assertTrue(PaymentManager.hasUses(1));
		assertTrue(SmsSender.records.containsKey("1"));

		buy(2, 5);
		assertEquals(3, GameCanvas.messages.length);
		assertEquals(59, GameCanvas.currentState);
		assertFalse(PaymentManager.hasUses(2));

		buy(3, 24);
		assertEquals(24, GameCanvas.currentState);
		buy(3, 5);
		assertEquals(5, GameCanvas.currentState);
		// Between them, the two point-3 purchases add 40000.
		assertEquals(money += 40000, GameEngine.money);

		Game.encounterSteps = 9;
		buy(4, 5);
		assertEquals(money += 3000, GameEngine.money);
		assertEquals(5, GameEngine.itemCounts[13]);
		assertEquals("获得大力丸X5", GameCanvas.messages[1]);
		assertTrue(EffectQueueTest.playing(33));
		assertSame(battle.allies[battle.activeIndex], battle.activeUnit);
		assertEquals(6, battle.phase);
		assertEquals(19, GameCanvas.currentState);
		assertEquals(0, Game.encounterSteps);

		buy(5, 5);
		assertEquals(7, GameCanvas.currentState);

		int points = heroes[1].skillPoints;
		buy(6, 3);
		// Point 6 adds 5 skill points to hero 1 and returns to its starting state, 3.
		assertEquals(points + 5, heroes[1].skillPoints);
		assertEquals(3, GameCanvas.currentState);
		assertEquals("P007 103 35 06 01 20", SmsSender.lastRequest);
		assertTrue(SmsSender.records.containsKey("6"));
	}
}
