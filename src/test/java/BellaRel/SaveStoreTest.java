/*
 * Checks the progress the game saves: the high score and how many levels are open, each read back
 * through a new SaveStore. Phone.restart() gives a first start with three records; a won level
 * raises both values, a lost game with a lower score changes neither. Each test writes both the
 * store and the canvas's unlockedLevels and savedScore, so the store and the canvas hold the same
 * values. The pixel colours of the level buttons and the private scoreDisplay show what the player
 * sees.
 */
package BellaRel;

import static BellaRel.Phone.fly;
import static BellaRel.Phone.hidden;
import static BellaRel.Phone.key;
import static BellaRel.Phone.level;
import static BellaRel.Phone.menu;
import static BellaRel.Phone.oneBrickLeft;
import static BellaRel.Phone.pixel;
import static BellaRel.Phone.tap;
import static BellaRel.Phone.waitFor;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The saved progress, written by the running game and read back through a fresh SaveStore.
 * Level buttons' corners on 240 x 320: level 1 (43, 123), level 2 (103, 123).
 */
public class SaveStoreTest {

    @Test
    public void firstStartSeedsLevelOneOpenAndAHighScoreOfZero() {
        BrickRushCanvas canvas = Phone.restart();
        waitFor(() -> canvas.screenState == 2);
        SaveStore store = new SaveStore();
        assertEquals(3, store.getRecordCount());
        assertEquals(1, store.getUnlockedLevels());
        assertEquals(0, store.getHighScore());
        tap(127, 300);
        // The colour at a button's corner tells an open level from a closed one.
        assertEquals(0x60b060, pixel(43, 123));
        assertEquals(0x603030, pixel(103, 123));
        // These two taps lead to screen 6, which shows the saved score.
        tap(220, 308);
        tap(171, 287);
        waitFor(() -> canvas.screenState == 6);
        assertEquals(0, hidden("scoreDisplay"));
    }

    @Test
    public void wonLevelOpensTheNextAndRaisesTheHighScore() {
        BrickRushCanvas canvas = menu();
        SaveStore store = new SaveStore();
        store.setUnlockedLevels("1");
        store.setHighScore("0");
        canvas.unlockedLevels = 1;
        canvas.savedScore = 0;
        // Breaking the last brick wins level 1 for 50 points, and the game moves to screen 8.
        oneBrickLeft(level(1));
        key(54);
        waitFor(() -> canvas.screenState == 8);
        assertEquals(2, new SaveStore().getUnlockedLevels());
        assertEquals(50, new SaveStore().getHighScore());
        tap(180, 228);
        waitFor(() -> canvas.screenState == 2);
        tap(127, 300);
        // Level 2's button now has another colour than the closed one it had after a first start.
        assertEquals(0x306030, pixel(103, 123));
        tap(220, 308);
        tap(171, 287);
        waitFor(() -> canvas.screenState == 6);
        assertEquals(50, hidden("scoreDisplay"));
    }

    @Test
    public void lowerScoreLeavesTheHighScore() {
        BrickRushCanvas canvas = menu();
        new SaveStore().setHighScore("100000");
        canvas.savedScore = 100000;
        GameScreen game = level(1);
        canvas.lives = 1;
        // With one life and the slider far from the falling ball, the game ends on screen 7 after
        // one brick.
        game.slider.x = 192;
        fly(game.balls[0], 5, 80, 0, -5);
        key(54);
        waitFor(() -> canvas.screenState == 7);
        assertEquals(50, canvas.score);
        assertEquals(100000, new SaveStore().getHighScore());
    }
}
