package com.ZalvoVan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.anddev.andengine.entity.sprite.Sprite;
import org.junit.Test;

/** The bubble quest and the race quest, each with its own sprite. */
public class QuestTest extends GameHarness {
	/** Taps the bubble quest to aim straight up from its shooter, whose centre is (342.5, 494). */
	private void aimUp() {
		tap(342.5f, 200);
		assertEquals(-90, game.gl_skin.getRotation(), 0.5);
		assertTrue(game._pliv.isVisible());
		assertEquals(494 - 40, game._pliv.getY(), 1); // 40 from the shooter's centre, toward the tap
	}

	/** Test input: a bubble falling 60 above the flying spit. */
	private void bubbleAboveSpit() {
		Sprite bubble = game._b[0]._skin;
		bubble.setPosition(game._pliv.getX() + 8 - bubble.getWidth() / 2, game._pliv.getY() + 8 - 60 - bubble.getHeight() / 2);
	}

	/** Ticks until the quest ends: the in-game menu shows, and the gold has changed by the given amount. */
	private void assertQuestEnds(int goldChange, long maxMillis) {
		int gold = game.herosM._GOLD;
		idleUntil(() -> scene() == game.MenuGame, maxMillis);
		assertSame(game.MenuGame, scene());
		assertEquals(gold + goldChange, game.herosM._GOLD);
	}

	@Test
	public void bubbleQuestAimsCountsHitsTwiceAndWinsPast30() {
		enterQuest(true);
		tap(420, 120);
		assertTrue(game._activ_2);
		aimUp();
		bubbleAboveSpit();
		idleUntil(() -> !game.pliv_activ, 500);
		assertEquals(2, game._cou_max);
		assertFalse(game._pliv.isVisible());
		bubbleAboveSpit(); // the spit rests where it hit: a bubble passing there is no hit
		idle(500);
		assertEquals(2, game._cou_max);

		game._cou_max = 30; // fifteen hits in
		aimUp();
		bubbleAboveSpit();
		assertQuestEnds(200, 500);
	}

	@Test
	public void bubbleQuestTenthMissLoses() {
		enterQuest(true);
		tap(420, 120);
		game._cou_kill = 1; // nine bubbles missed
		game._b[0]._skin.setPosition(100, 449);
		assertQuestEnds(-200, 500);
	}

	/** Waits for the race button and taps it: the player goes 20 left, the opponent 20 right. */
	private void tapRaceButton() {
		idleUntil(() -> game._button.isVisible(), 3000);
		float player = game.gl_skin_b.getX();
		float opponent = game.dead_skin.getX();
		tap(game._button.getX() + 32, game._button.getY() + 32);
		assertEquals(player - 20, game.gl_skin_b.getX(), 0);
		assertEquals(opponent + 20, game.dead_skin.getX(), 0);
		assertFalse(game._button.isVisible());
	}

	@Test
	public void raceTapsAndMissesMoveRacersAndPassingTheEndWins() {
		enterQuest(false);
		tap(420, 120);
		assertTrue(game._activ_1);
		tapRaceButton();
		idleUntil(() -> game._button.isVisible(), 3000);
		idleUntil(() -> !game._button.isVisible(), 3000);
		assertEquals(300f, game.gl_skin_b.getX(), 0);
		assertEquals(300f, game.dead_skin.getX(), 0);

		game.gl_skin_b.setPosition(0, 0); // fifteen taps ahead: the next tap passes the end
		int gold = game.herosM._GOLD;
		tapRaceButton();
		assertSame(game.MenuGame, scene());
		assertEquals(gold + 200, game.herosM._GOLD);
	}

	@Test
	public void raceLostWhenOpponentPassesTheEnd() {
		enterQuest(false);
		tap(420, 120);
		game.dead_skin.setPosition(10, 150); // the opponent sixteen misses ahead
		assertQuestEnds(-200, 5000);
	}

	@Test
	public void eachQuestKeepsItsOwnSpriteAfterBothWereBuilt() {
		play();
		boolean bubbleChecked = false;
		boolean raceChecked = false;
		for (int i = 0; i < 40 && !(bubbleChecked && raceChecked); i++) {
			reachMarker();
			tap(420, 120);
			if (scene() == game.q1) {
				if (game._q2 && !bubbleChecked) {
					aimUp();
					bubbleChecked = true;
				}
				game._cou_kill = 1;
				game._b[0]._skin.setPosition(100, 449);
			} else {
				if (game._q1 && !raceChecked) {
					tapRaceButton();
					assertEquals(300f, game.gl_skin.getX(), 0); // the bubble quest's shooter stays
					assertEquals(430f, game.gl_skin.getY(), 0);
					raceChecked = true;
				}
				game.dead_skin.setPosition(10, 150);
			}
			idleUntil(() -> scene() == game.MenuGame, 5000);
			tap(460, 124);
			tap(60, 20);
			gameTick();
		}
		assertTrue(bubbleChecked && raceChecked);
	}
}
