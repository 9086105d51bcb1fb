/*
 * Each test launches the game through GameHarness (launch, or play, which also starts a round),
 * taps fixed screen points and checks which Scene the engine shows, the music flags, hero and
 * level fields, and the output.xml save. Saving is checked by reading the file as text and
 * matching attribute strings. Loading is checked by writing output.xml before tapping Continue.
 * Exit is caught by a SecurityManager that turns System.exit into an exception, and an @After
 * method removes it after each test.
 */
package com.ZalvoVan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.OutputStream;
import java.security.Permission;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.junit.After;
import org.junit.Test;

/** The menus, saving and loading, the shop, exit, pause and resume. */
public class MenuTest extends GameHarness {
	@Test
	public void launchShowsMainMenuAndPlaysTheme() {
		launch();
		assertSame(game.sceneM, scene());
		assertTrue(game.menu_play.isPlaying());
		// The widgets are counted on the menu's last child layer only, so another sprite on that
		// layer changes the expected four.
		Entity layer = game.sceneM.getLastChild();
		int sprites = 0;
		boolean version = false;
		for (int i = 0; i < layer.getChildCount(); i++) {
			Entity child = layer.getChild(i);
			sprites += child instanceof Sprite ? 1 : 0;
			// The |= keeps version true once any child has matched, and the label must read
			// exactly v.0.1.
			version |= child instanceof ChangeableText && "v.0.1".equals(((ChangeableText) child).getText());
		}
		assertTrue(version);
		assertEquals(4, sprites); // the background, Continue, Start, Exit
	}

	@Test
	public void startBeginsGameAndSaves() throws Exception {
		launch();
		// (510, 100) is the main menu's Start, the same tap play() uses.
		tap(510, 100);
		assertSame(game.ScGame, scene());
		assertTrue(game.game_ok.isVisible());
		assertTrue(game.game_play.isPlaying());
		assertFalse(game.menu_play.isPlaying());
		// save() returns the raw file text, so each check below is a substring match, and the
		// values are those of a fresh game.
		String save = save();
		for (String attribute : new String[] { "gold=\"0\"", "armor=\"1.0\"", "speed=\"8.0\"", "life=\"500.0\"", "acid=\"0.0\"",
				"spike=\"0.0\"", "max_life=\"500.0\"", "lv_life=\"0\"", "lv_speed=\"0\"", "lv_armor=\"0\"", "lv_spike=\"0\"", "lv_acid=\"0\"" }) {
			assertTrue(attribute, save.contains(attribute));
		}
	}

	@Test
	public void continueReadsSave() throws Exception {
		launch();
		// Mode 0 is Context.MODE_PRIVATE. The file is written after launch, so only the Continue
		// tap can read it.
		OutputStream out = game.openFileOutput("output.xml", 0);
		out.write(("<result gold=\"1234\" armor=\"2.0\" speed=\"13.0\" life=\"250.0\" acid=\"15.0\" spike=\"25.0\" max_life=\"650.0\" lv_life=\"2\""
				+ " lv_speed=\"1\" lv_armor=\"1\" lv_spike=\"3\" lv_acid=\"1\"/>").getBytes("UTF-8"));
		out.close();
		tap(560, 30);
		assertSame(game.ScGame, scene());
		assertEquals(1234, game.herosM._GOLD);
		assertEquals(2f, game.herosM.armor, 0);
		assertEquals(13f, game.herosM.speed_max, 0);
		assertEquals(250f, game.herosM.life, 0);
		assertEquals(15f, game.herosM.acid, 0);
		assertEquals(25f, game.herosM.spike, 0);
		assertEquals(650f, game.herosM._s_life, 0);
		assertEquals(2, game.lv_life);
		assertEquals(1, game.lv_speed);
		assertEquals(1, game.lv_armor);
		assertEquals(3, game.lv_spike);
		assertEquals(1, game.lv_acid);
	}

	@Test
	public void continueWithoutSaveChangesNothing() {
		// A fresh Robolectric sandbox has no output.xml, so Continue must leave the defaults: gold
		// 0, life 500, speed 8.
		launch();
		tap(560, 30);
		assertSame(game.ScGame, scene());
		assertEquals(0, game.herosM._GOLD);
		assertEquals(500f, game.herosM.life, 0);
		assertEquals(8f, game.herosM.speed_max, 0);
		assertEquals(0, game.lv_life);
	}

	@Test
	public void inGameMenuSavesAndGoesBack() throws Exception {
		play();
		tap(50, 20);
		assertSame(game.MenuGame, scene());
		assertTrue(game.menu_play.isPlaying());
		assertFalse(game.game_play.isPlaying());
		// The gold is set to 777, which differs from the 0 written by Start, so the check below
		// proves the tap at (310, 124) saved again.
		game.herosM._GOLD = 777;
		tap(310, 124);
		assertSame(game.ScGame, scene());
		assertTrue(save().contains("gold=\"777\""));
		assertTrue(game.game_play.isPlaying());
		// Before the menu is opened a second time, the Start overlay is tapped and one tick is
		// run, as startPlay does.
		tap(60, 20);
		gameTick();
		tap(50, 20);
		assertSame(game.MenuGame, scene());
		// (460, 124) also returns to the game, but this test does not check the save for that
		// button.
		tap(460, 124);
		assertSame(game.ScGame, scene());
	}

	@Test
	public void shopShowsLabelThenBuysWhenGoldSuffices() {
		play();
		tap(50, 20);
		tap(190, 124);
		assertSame(game.ShopG, scene());
		myhero hero = game.herosM;
		// x, y, label, price of the first tier
		Object[][] items = { { 410, 390, "Life +", 5000 }, { 552, 286, "Speed +", 3000 }, { 498, 118, "Armor +", 3000 },
				{ 322, 118, "Spikes +", 3000 }, { 267, 286, "Dis attack", 2000 } };
		// The gains line up with the before and after arrays: max life, speed, armor, spikes,
		// acid.
		float[] gain = { 50, 5, 1, 10, 10 };
		for (int k = 0; k < items.length; k++) {
			int x = (Integer) items[k][0];
			int y = (Integer) items[k][1];
			int price = (Integer) items[k][3];
			float[] before = { hero._s_life, hero.speed_max, hero.armor, hero.spike, hero.acid };
			// One gold more than the price leaves exactly 1 after the buy, which proves the exact
			// price was taken. For Life, 5001 stays 5001 after the first tap, which only shows the
			// label, and drops to 1 after the second.
			hero._GOLD = price + 1;
			tap(x, y);
			assertEquals(items[k][2], game.text_info.getText());
			assertEquals(price + 1, hero._GOLD);
			tap(x, y);
			assertEquals(1, hero._GOLD);
			float[] after = { hero._s_life, hero.speed_max, hero.armor, hero.spike, hero.acid };
			for (int i = 0; i < gain.length; i++) {
				// Only the item's own stat grows, for example max life from 500 to 550, and all
				// the others stay the same.
				assertEquals(before[i] + (i == k ? gain[i] : 0), after[i], 0);
			}
			assertTrue(game.lv1.isVisible());
			assertEquals(x - 50, game.lv1.getX(), 1);
		}
		// Each first-tier buy raises one level counter by one, so five buys sum to 5.
		assertEquals(5, game.lv_life + game.lv_speed + game.lv_armor + game.lv_spike + game.lv_acid);

		// Life again: 12500 buys the second tier only, one tier a tap; then too little gold buys nothing.
		hero._GOLD = 7500 + 10000 - 1;
		// The last item selected was Dis attack, so the first tap only selects Life. The second
		// pays the second tier, 17499 - 9999 = 7500, and raises max life from 550 to 650. The
		// third tap finds 9999 too little and is refused.
		tap(410, 390);
		tap(410, 390);
		assertEquals(2, game.lv_life);
		assertEquals(10000 - 1, hero._GOLD);
		assertEquals(650f, hero._s_life, 0);
		assertTrue(game.lv2.isVisible());
		tap(410, 390);
		assertEquals(2, game.lv_life);
		assertEquals(10000 - 1, hero._GOLD);
		// The gold label updates on a tick, and it shows the gold as a float string.
		gameTick();
		assertEquals("9999.0", game.text_gold.getText());

		// (672, 52) leaves the shop and returns to the game.
		tap(672, 52);
		assertSame(game.ScGame, scene());
	}

	/**
	 * ExitTrapped carries the System.exit status out of the tap, so the test can go on after an
	 * exit.
	 */
	static class ExitTrapped extends SecurityException {
		final int status;

		ExitTrapped(int status) {
			this.status = status;
		}
	}

	@After
	public void restoreSecurityManager() {
		// Setting the manager back to null lets later tests and the test runner exit normally.
		System.setSecurityManager(null);
	}

	private void tapExpectingExit(float x, float y) {
		try {
			tap(x, y);
			// This line is reached only if the tap returned, meaning no exit was attempted.
			fail("no exit");
		} catch (ExitTrapped e) {
			assertEquals(0, e.status);
		}
	}

	@Test
	public void exitEndsProcessFromEveryMenu() {
		play();
		// The manager is installed after play(), so launching is unaffected. Its empty
		// checkPermission allows everything else, including the reset to null in @After.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkExit(int status) {
				throw new ExitTrapped(status);
			}

			@Override
			public void checkPermission(Permission perm) {
			}
		});
		tap(50, 20);
		tapExpectingExit(30, 30);
		// Life 0, then Back, the Start overlay and one tick, bring up the death menu.
		game.herosM.life = 0;
		tap(460, 124);
		tap(60, 20);
		gameTick();
		assertSame(game.MenuDead, scene());
		tapExpectingExit(690, 230);
		// A fresh launch shows the main menu, whose Exit is expected at the same point, (690,
		// 230), as the death menu's.
		launch();
		tapExpectingExit(690, 230);
	}

	@Test
	public void pauseAndResumeKeepScene() {
		play();
		// The activity is paused and resumed as Android would do it. The tap right of the screen
		// centre (360, 240) then proves ticks run again, because the hero moves right within 500
		// ms.
		controller.pause();
		controller.resume();
		controller.windowFocusChanged(true);
		assertSame(game.ScGame, scene());
		float x = game.herosM.x;
		tap(600, 240);
		idle(500);
		assertTrue(game.herosM.x > x);
	}
}
