/*
 * Play tests start a round with play(), which parks every pickup away from the hero. They then
 * write game fields directly, such as positions, life, levels and gold, and run Looper time
 * through idle, gameTick or idleUntil. Enemies are the NPS objects in game._dead, and activ marks
 * those in play. Most checks read values the game computes on its ticks, so a field must be
 * written before the tick that should see it.
 */
package com.ZalvoVan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.anddev.andengine.entity.scene.Scene;
import org.junit.Test;

/** Moving, spitting, enemies, pickups, death, the quest marker and BackG. */
public class PlayTest extends GameHarness {
	@Test
	public void heroMovesToTouchWithCameraBackgroundAndButtons() {
		play();
		myhero hero = game.herosM;
		// activg is true while a round runs, and game_ok, the Start overlay, is hidden once
		// startPlay has tapped it.
		assertTrue(game.activg);
		assertFalse(game.game_ok.isVisible());
		tap(600, 400); // scene (240, 160): the camera is centred on the hero at (0, 0)
		idle(1000);
		assertTrue(hero.x > 0 && hero.y > 0);
		// The offset is (240 - 51, 160 - 51) = (189, 109), so x / y should stay near 1.73, within
		// 0.05.
		assertEquals(189f / 109f, hero.x / hero.y, 0.05); // toward the point, from the hero's centre (51, 51)
		assertEquals(-hero.rot + 90, hero.skin.getRotation(), 0.01);
		assertEquals(hero.x, hero.skin.getX(), 0);
		assertEquals(hero.x, game.mCamera.getCenterX(), 10); // set before the hero's step
		assertEquals(hero.y, game.mCamera.getCenterY(), 10);
		// The menu button is pinned to the camera's top-left, at the centre minus half the 720x480
		// screen. The spit button sits at the centre plus (300, 176).
		assertEquals(game.mCamera.getCenterX() - 360, game.sprite_menu.getX(), 0);
		assertEquals(game.mCamera.getCenterY() - 240, game.sprite_menu.getY(), 0);
		assertEquals(game.mCamera.getCenterX() + 300, game.button_my_pliv.getX(), 0);
		assertEquals(game.mCamera.getCenterY() + 176, game.button_my_pliv.getY(), 0);
		// The hero is in the upper left of tile b1 at (0, 0): the others go left and above it.
		assertEquals(-1024f, game.backGame.b2.getX(), 0);
		assertEquals(-1024f, game.backGame.b3.getX(), 0);
		assertEquals(-1024f, game.backGame.b4.getY(), 0);
		// This position lies in the right part of b1 and still in its upper part. So b2 and b3
		// move to x = 1024, while b4 stays at x = 0.
		hero.x = 700; // where long play takes him: the upper right of b1
		hero.y = 300;
		gameTick();
		assertEquals(1024f, game.backGame.b2.getX(), 0);
		assertEquals(-1024f, game.backGame.b2.getY(), 0);
		assertEquals(1024f, game.backGame.b3.getX(), 0);
		assertEquals(0f, game.backGame.b3.getY(), 0);
		assertEquals(0f, game.backGame.b4.getX(), 0);
	}

	/**
	 * The first match in array order is returned, so repeated calls give the same enemy while its
	 * state is unchanged. When spitter is false, any active enemy matches.
	 */
	private NPS activeEnemy(boolean spitter) {
		for (NPS enemy : game._dead) {
			if (enemy.activ && (enemy._air_nps || !spitter)) {
				return enemy;
			}
		}
		return null;
	}

	/** The first active enemy, a spitter if asked, once one has spawned. */
	private NPS waitForEnemy(boolean spitter) {
		// This polls every 16 ms for up to 10 s, and fails the test if no enemy has spawned by
		// then.
		idleUntil(() -> activeEnemy(spitter) != null, 10000);
		assertNotNull(activeEnemy(spitter));
		return activeEnemy(spitter);
	}

	/** Test input: the enemy's centre put dy below the hero's centre (the hero faces down), and dx to the right. */
	private void placeBelowHero(NPS enemy, float dx, float dy) {
		// The centres are aligned: with the hero at (0, 0) and its centre at (51, 51), enemy.x =
		// 51 + dx - width / 2.
		enemy.x = game.herosM.x + game.herosM.skin.getWidth() / 2 + dx - enemy.skin.getWidth() / 2;
		enemy.y = game.herosM.y + game.herosM.skin.getHeight() / 2 + dy - enemy.skin.getHeight() / 2;
	}

	@Test
	public void spitFliesAlongHeadingAndHurtsEnemy() {
		play();
		NPS enemy = waitForEnemy(false);
		// The enemy is put 250 below the hero, in the line the spit flies, since the hero faces
		// down at the start.
		placeBelowHero(enemy, 10, 250);
		float life = enemy.life;
		// (690, 448) is 330 right of and 208 below the centre, on the spit button placed at the
		// centre plus (300, 176).
		tap(690, 448);
		assertTrue(game.herosM.pliv_activ);
		float x = game.herosM._pliv.getX();
		float y = game.herosM._pliv.getY();
		gameTick();
		// x stays the same while y grows: the spit flies straight down.
		assertEquals(x, game.herosM._pliv.getX(), 0.01);
		assertTrue(game.herosM._pliv.getY() > y);
		idleUntil(() -> !game.herosM.pliv_activ, 1000);
		// The hit must take at least 5 times the hero's attack. The wait ends once the spit is no
		// longer active, or after 1 s.
		assertTrue(enemy.life <= life - 5 * game.herosM.attack);
	}

	@Test
	public void enemiesOfAllowedTierSpawnAheadAtMostFour() {
		play();
		int most = 0;
		for (int t = 0; t < 125; t++) { // 2 s of 16 ms engine ticks
			int active = 0;
			for (NPS enemy : game._dead) {
				if (enemy.activ) {
					active++;
					// The levels written at t == 60 take effect only on the next tick, so the
					// tier-1 bound holds up to and including t == 60.
					assertTrue(enemy.lvl_mob <= (t <= 60 ? 1 : 7));
				}
			}
			most = Math.max(most, active);
			assertTrue(active <= 4);
			if (t == 60) {
				game.lv_life = game.lv_speed = game.lv_armor = game.lv_spike = 3; // twelve upgrades bought
			}
			idle(16);
			for (NPS enemy : game._dead) {
				// Full life and zero speed mark an enemy that has just spawned. It must appear
				// more than 900 below the hero.
				if (enemy.activ && enemy.life == enemy._s_life && enemy.current_speed == 0) {
					assertTrue(enemy.y - game.herosM.y > 900); // spawned ahead of the hero, who faces down
				}
			}
		}
		// Exactly four active enemies must have been seen at once within the 2 s.
		assertEquals(4, most);
	}

	@Test
	public void oneUpgradeBoughtStillSpawnsTierOne() {
		launch();
		tap(510, 100);
		// The level is written between Start and the overlay tap, so the first tick of play
		// already reads one upgrade. Compare 482, where two upgrades bring spitters.
		game.lv_armor = 1; // before the first tick of play
		startPlay();
		NPS enemy = waitForEnemy(false);
		assertEquals(1, enemy.lvl_mob);
	}

	@Test
	public void hornsHitEnemyAHairLeftOfStraightAhead() {
		play();
		NPS enemy = waitForEnemy(false);
		// At 10 left and 90 below, the horns must still reach the enemy.
		placeBelowHero(enemy, -10, 90);
		idleUntil(() -> enemy.life < enemy._s_life, 500);
		assertTrue(enemy.life < enemy._s_life);
	}

	@Test
	public void meleeEnemyChasesHurtsTakesHornsAndSpikesAndPays() {
		play();
		myhero hero = game.herosM;
		NPS enemy = waitForEnemy(false);
		placeBelowHero(enemy, 10, 90);
		idleUntil(() -> hero.life < 500 && enemy.life < enemy._s_life, 5000);
		assertTrue(hero.life < 500);
		assertTrue(enemy.life < enemy._s_life); // the horns, which face him
		// With life at 1, the next hit kills. Gold starts at 0 in a fresh game, so the reward must
		// equal GOLD_N exactly.
		enemy.life = 1;
		idleUntil(() -> hero._GOLD > 0, 2000); // a killed enemy may respawn in the same tick
		assertEquals(enemy.GOLD_N, hero._GOLD);

		// With spikes at 50, the second enemy is placed 90 above the hero, behind him. The gold
		// must then grow by exactly its own GOLD_N.
		hero.spike = 50;
		NPS next = waitForEnemy(false);
		placeBelowHero(next, 10, -90); // behind the hero: only his spikes reach it
		idleUntil(() -> hero._GOLD > enemy.GOLD_N, 3000);
		assertEquals(enemy.GOLD_N + next.GOLD_N, hero._GOLD);
	}

	@Test
	public void rangedEnemyClosesInAndSpitsAtHero() {
		play();
		game.lv_life = 2; // two upgrades bought: tier 2, the spitters
		NPS enemy = waitForEnemy(true);
		// The enemy is placed 800 below. Its y must shrink within 1 s, which means it is moving
		// toward the hero.
		placeBelowHero(enemy, 10, 800); // beyond its spitting range, above its spawn point
		float y = enemy.y;
		idle(1000);
		assertTrue(enemy.y < y);
		placeBelowHero(enemy, 10, 300);
		idleUntil(() -> game.herosM.life < 500, 3000);
		// A hit must cost the hero at least the enemy's attack.
		assertTrue(game.herosM.life <= 500 - enemy.attack);
	}

	@Test
	public void algaePayGoldOrLifeAndDarkAlgaeKill() {
		play();
		myhero hero = game.herosM;
		hero.life = 100;
		AlgaeClass algae = game.Algae[0];
		// There is one row per classAlgae value 0 to 4. For example, class 3 pays 5 gold and 5
		// life.
		int[][] gains = { { 5, 0 }, { 10, 0 }, { 0, 20 }, { 5, 5 }, { 20, 20 } }; // gold, life for each class
		for (int c = 0; c < gains.length; c++) {
			int gold = hero._GOLD;
			float life = hero.life;
			algae.classAlgae = c;
			// The pickup's centre is laid on the hero's centre, at hero.x + 51 and hero.y + 51.
			algae.skin.setPosition(hero.x + 51 - algae.skin.getWidth() / 2, hero.y + 51 - algae.skin.getHeight() / 2);
			gameTick();
			assertEquals(gold + gains[c][0], hero._GOLD);
			assertEquals(life + gains[c][1], hero.life, 0);
			idleUntil(() -> algae.activ, 500);
			// Once the pickup is active again, it must lie within 1000 of the hero on each axis.
			assertTrue(Math.abs(algae.skin.getX() - hero.x) <= 1000 && Math.abs(algae.skin.getY() - hero.y) <= 1000);
		}
		AlgaeClassDe dark = game.AlgaeDe[0];
		dark.skin.setPosition(hero.x + 51 - dark.skin.getWidth() / 2, hero.y + 51 - dark.skin.getHeight() / 2);
		idleUntil(() -> scene() == game.MenuDead, 500);
		// The dark pickup leaves life at exactly -1 and opens the death menu.
		assertEquals(-1f, hero.life, 0);
		assertSame(game.MenuDead, scene());
	}

	@Test
	public void deathMenuStartResetsAndSavesAndContinueLoads() throws Exception {
		play();
		myhero hero = game.herosM;
		game.lv_life = 2;
		game.lv_acid = 1;
		hero.armor = 2;
		hero.acid = 10;
		hero.speed_max = 13;
		hero._GOLD = 1500;
		hero.life = 0;
		gameTick();
		assertSame(game.MenuDead, scene());
		assertFalse(game.activg);
		// The death menu's Start must reset the levels, life and max life to 100, speed to 8,
		// armor to 1 and acid to 0, and save. This is unlike a fresh game, which starts at 500
		// life.
		tap(510, 100);
		assertSame(game.ScGame, scene());
		assertEquals(0, game.lv_life + game.lv_acid);
		assertEquals(100f, hero.life, 0);
		assertEquals(100f, hero._s_life, 0);
		assertEquals(8f, hero.speed_max, 0);
		assertEquals(1f, hero.armor, 0);
		assertEquals(0f, hero.acid, 0);
		assertTrue(save().contains("life=\"100.0\""));
		assertTrue(save().contains("lv_life=\"0\""));

		tap(60, 20);
		hero._GOLD = 9;
		// Negative life also ends the round. Continue then loads the save written by Start at 532,
		// which kept gold at 1500, not the 9 set here.
		hero.life = -5;
		gameTick();
		assertSame(game.MenuDead, scene());
		tap(560, 30);
		assertSame(game.ScGame, scene());
		assertEquals(1500, hero._GOLD);
		assertEquals(100f, hero.life, 0);
	}

	@Test
	public void reachingMarkerOpensAQuest() {
		play();
		reachMarker();
		Scene quest = scene();
		// The quest is chosen at random, so either quest scene is accepted, and in both the round
		// stops.
		assertTrue(quest == game.q1 || quest == game.q2);
		assertFalse(game.activg);
	}

	@Test
	public void backGKeepsTilesAroundHeroAndTagsGoldText() {
		play();
		myhero hero = game.herosM;
		// A second BackG, on a throwaway Scene and updated by hand, is checked apart from the
		// game's own tiles. Its update writes a tag into hero.text_GOLD.
		BackG back = new BackG("backg.png", game.getEngine(), new Scene(1), game);
		hero.x = 300;
		hero.y = 200;
		back.update(game.mCamera, hero);
		// As the three positions show, the tag gives the tile number, L or P for the left or right
		// part of the tile, and V or N for the upper or lower part.
		assertEquals("1_L_V", hero.text_GOLD.getText());
		assertEquals(-1024f, back.b2.getX(), 0);
		assertEquals(-1024f, back.b2.getY(), 0);
		assertEquals(-1024f, back.b3.getX(), 0);
		assertEquals(-1024f, back.b4.getY(), 0);
		hero.x = 700;
		back.update(game.mCamera, hero);
		assertEquals("1_P_V", hero.text_GOLD.getText());
		assertEquals(1024f, back.b2.getX(), 0);
		hero.x = 1100; // into b2, at (1024, -1024)
		hero.y = -200;
		back.update(game.mCamera, hero);
		// (1100, -200) is 76 right of b2's left edge and 824 below its top, so its left lower part
		// is shown as L and N.
		assertEquals("2_L_N", hero.text_GOLD.getText());
		assertEquals(0f, back.b1.getX(), 0);
		assertEquals(0f, back.b1.getY(), 0);
		assertEquals(1024f, back.b4.getX(), 0);
		assertEquals(0f, back.b4.getY(), 0);
	}
}
