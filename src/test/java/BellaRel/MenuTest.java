/*
 * Walks the screens around the game through the canvas's own handlers, reading results from canvas
 * fields, from Phone.hidden for other fields, and from Phone.pixel for the colour drawn at a
 * point. The state numbers seen here are 1 splash, 2 menu, 4 game, 5 level screen, 6 high score,
 * 11 about and 12 help. Main menu selections 1 to 5 form a ring that the keys step round, and 6 is
 * exit.
 */
package BellaRel;

import static BellaRel.Phone.hidden;
import static BellaRel.Phone.key;
import static BellaRel.Phone.menu;
import static BellaRel.Phone.pixel;
import static BellaRel.Phone.tap;
import static BellaRel.Phone.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.microemu.MIDletBridge;

/**
 * The screens around the game, driven through the canvas's own touch and key handlers.
 * Buttons on 240 x 320: sound (85, 287), play (127, 300), high score (171, 287), about (45, 274),
 * help (205, 274), exit and every back button (220, 308).
 */
public class MenuTest {

    @Test
    public void startShowsTheSplashThenTheMenuWithPlayHighlighted() {
        // restart shows the splash (state 1) first; the menu follows without any input.
        BrickRushCanvas canvas = Phone.restart();
        assertEquals(1, canvas.screenState);
        waitFor(() -> canvas.screenState == 2);
        assertEquals(3, canvas.selection);
        assertEquals(0x80f080, pixel(127, 300));
    }

    /**
     * A press only moves the highlight, here to help (5); the release is what acts.
     */
    @Test
    public void touchPressHighlightsAndReleaseActs() {
        BrickRushCanvas canvas = menu();
        canvas.pointerPressed(205, 274);
        assertEquals(5, canvas.selection);
        assertEquals(2, canvas.screenState);
        canvas.pointerReleased(205, 274);
        assertEquals(12, canvas.screenState);
    }

    @Test
    public void keysMoveTheHighlightAroundAndFireActs() {
        BrickRushCanvas canvas = menu();
        tap(45, 274);
        // Soft key -7 leaves about with play (3) highlighted; key 54 steps right from 5 round to
        // 1, key -3 steps from 1 back to 5, key 52 goes to 4, and fire (-5) opens the high score
        // screen (6).
        key(-7);
        assertEquals(3, canvas.selection);
        key(54);
        key(54);
        assertEquals(5, canvas.selection);
        key(54);
        assertEquals(1, canvas.selection);
        key(-3);
        assertEquals(5, canvas.selection);
        key(52);
        key(-5);
        assertEquals(6, canvas.screenState);
    }

    @Test
    public void soundButtonTurnsSoundOffAndOn() {
        BrickRushCanvas canvas = menu();
        tap(85, 287);
        // The first tap sets musicOn and soundEnabled to 1 and recolours the button; the second
        // sets musicOn back to 0.
        assertEquals(1, hidden("musicOn"));
        assertEquals(0x505050, pixel(85, 287));
        assertEquals(1, hidden("soundEnabled"));
        tap(85, 287);
        assertEquals(0, hidden("musicOn"));
        assertEquals(0x3030a0, pixel(85, 287));
    }

    @Test
    public void aboutAndHelpGoBackByTouchAndSoftKey() {
        BrickRushCanvas canvas = menu();
        tap(45, 274);
        assertEquals(11, canvas.screenState);
        tap(220, 308);
        assertEquals(2, canvas.screenState);
        tap(205, 274);
        assertEquals(12, canvas.screenState);
        key(-7);
        assertEquals(2, canvas.screenState);
    }

    @Test
    public void highScoreScreenShowsTheStoredHighScore() {
        BrickRushCanvas canvas = menu();
        // A second SaveStore opens the same store, so the screen reads 4321; finally writes back
        // the score that was there.
        SaveStore store = new SaveStore();
        int kept = store.getHighScore();
        store.setHighScore("4321");
        try {
            tap(171, 287);
            waitFor(() -> canvas.screenState == 6);
            assertEquals(4321, hidden("scoreDisplay"));
            tap(220, 308);
            assertEquals(2, canvas.screenState);
        } finally {
            store.setHighScore("" + kept);
        }
    }

    @Test
    public void levelScreenPagesByArrowsAndKeysAndKeepsLockedLevelsShut() {
        BrickRushCanvas canvas = menu();
        int unlocked = canvas.unlockedLevels;
        // Two unlocked levels: levels 1 and 2 are open, and levels 3 and up are locked.
        canvas.unlockedLevels = 2;
        try {
            tap(127, 300);
            assertEquals(5, canvas.screenState);
            tap(89, 308);
            tap(89, 308);
            tap(89, 308);
            // The previous arrow (89, 308) stops at page value 0 and the next arrow (152, 308)
            // stops at 6, each tap moving it by 2; taps on locked levels 3 and 8 leave the level
            // screen up.
            assertEquals(0, hidden("levelPage"));
            // Level 1 open and highlighted, level 3 locked, in the placeholders' colours.
            assertEquals(0x60b060, pixel(43, 123));
            assertEquals(0x603030, pixel(163, 123));
            tap(180, 140);
            assertEquals(5, canvas.screenState);
            tap(152, 308);
            assertEquals(2, hidden("levelPage"));
            // Level 8, locked, on the page of levels 7 to 12.
            tap(120, 140);
            assertEquals(5, canvas.screenState);
            tap(152, 308);
            tap(152, 308);
            tap(152, 308);
            assertEquals(6, hidden("levelPage"));
            tap(89, 308);
            assertEquals(4, hidden("levelPage"));
            // Keys move the highlight, and the page follows it: selection 0 shows page 0, and
            // selection 6 (level 7) shows page 2; key 53 on locked level 7 does nothing.
            key(54);
            assertEquals(0, hidden("levelPage"));
            for (int i = 0; i < 5; i++) {
                key(54);
            }
            assertEquals(6, canvas.selection);
            assertEquals(2, hidden("levelPage"));
            key(53);
            assertEquals(5, canvas.screenState);
            tap(220, 308);
            assertEquals(2, canvas.screenState);
        } finally {
            canvas.unlockedLevels = unlocked;
        }
    }

    @Test
    public void touchStartsTheLevelShownOnItsPageOnce() {
        BrickRushCanvas canvas = menu();
        int unlocked = canvas.unlockedLevels;
        canvas.unlockedLevels = 24;
        try {
            // Each page is painted before it is touched, as the screen shows it.
            tap(127, 300);
            tap(89, 308);
            tap(89, 308);
            tap(89, 308);
            tap(152, 308);
            pixel(0, 0);
            tap(89, 308);
            pixel(0, 0);
            int background = canvas.backgroundIndex;
            // Level 1, where level 7 was drawn a page before: one game, one background step.
            tap(60, 150);
            assertEquals(1, canvas.currentLevel);
            // Starting a game moves backgroundIndex one step round its three backgrounds.
            assertEquals((background + 1) % 3, canvas.backgroundIndex);
            menu();
            tap(127, 300);
            // Reopening the level screen starts again at page value 0.
            assertEquals(0, hidden("levelPage"));
            tap(152, 308);
            pixel(0, 0);
            tap(152, 308);
            pixel(0, 0);
            // Level 13's button on the third page, left of where level 7 was.
            tap(35, 150);
            assertEquals(4, canvas.screenState);
            assertEquals(13, canvas.currentLevel);
        } finally {
            canvas.unlockedLevels = unlocked;
        }
    }

    @Test
    public void upFromTheTopRowShowsThePageOfLevel24() {
        BrickRushCanvas canvas = menu();
        tap(127, 300);
        // Up (key 50) from the top row wraps to the last level, selection 23, and shows its page.
        key(50);
        assertEquals(23, canvas.selection);
        assertEquals(6, hidden("levelPage"));
    }

    @Test
    public void exitButtonEndsTheMidlet() {
        BrickRushCanvas canvas = menu();
        canvas.pointerPressed(220, 308);
        assertEquals(6, canvas.selection);
        canvas.pointerReleased(220, 308);
        // Releasing exit ends the MIDlet, so the bridge no longer holds a BellaRel_2 and menu()
        // has to build a new canvas.
        assertFalse(MIDletBridge.getCurrentMIDlet() instanceof BellaRel_2);
        assertTrue(menu() != canvas);
    }
}
