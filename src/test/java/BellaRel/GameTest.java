/*
 * Drives GameScreen only through the canvas's key and touch handlers and the Phone helpers, then
 * polls with waitFor until the canvas's own paints have moved the pieces far enough. Assertions
 * read the screen's and the canvas's fields directly, such as ball states, bricksLeft, score,
 * lives and screenState.
 */
package BellaRel;

import static BellaRel.Phone.fly;
import static BellaRel.Phone.key;
import static BellaRel.Phone.level;
import static BellaRel.Phone.menu;
import static BellaRel.Phone.oneBrickLeft;
import static BellaRel.Phone.tap;
import static BellaRel.Phone.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The game, started as the canvas starts it and moved by the canvas's own paints. Set-up
 * happens before the first input, while nothing moves. On 240 x 320: the slider rests at y 264;
 * pause (15, 290) and back (220, 288) in the game; resume (110, 90) and main menu (110, 160) on the
 * pause overlay; try again (151, 114) and main menu (151, 185) on game over; next level (60, 228)
 * and main menu (180, 228) on level complete; main menu (115, 273) when all levels are done.
 */
public class GameTest {

    @Test
    public void touchLaunchesTheBallSteersTheSliderAndBreaksBricks() {
        BrickRushCanvas canvas = menu();
        GameScreen game = level(1);
        int x = game.slider.x;
        // A touch right of the slider's middle both starts the game and keeps the slider moving
        // right until the release.
        canvas.pointerPressed(180, 150);
        assertTrue(game.started);
        waitFor(() -> game.slider.x > x && game.balls[0].state == 1);
        canvas.pointerReleased(180, 150);
        waitFor(() -> canvas.score > 0);
        // Level 1 has 24 bricks, three full rows of eight, so any break takes bricksLeft below 24.
        assertTrue(game.bricksLeft < 24);
    }

    @Test
    public void keysLaunchTheBallAndSteerTheSlider() {
        BrickRushCanvas canvas = menu();
        GameScreen game = level(1);
        // Key 52 is the 4 key: the first press only starts the game, and the second steers left.
        canvas.keyPressed(52);
        assertTrue(game.started);
        int x = game.slider.x;
        canvas.keyPressed(52);
        waitFor(() -> game.slider.x < x - 5);
        canvas.keyReleased(52);
        assertFalse(canvas.leftPressed);
        waitFor(() -> canvas.score > 0);
    }

    @Test
    public void ballBouncesOffTheWallsAndOffTheSliderByWhereItMeetsIt() {
        BrickRushCanvas canvas = menu();
        GameScreen game = level(1);
        game.slider.x = 96;
        // Ball 0 at x 2 with dx -4 reaches -2, is clamped to 0 and leaves with dx 4; ball 1 climbs
        // 10, 5, 0, -5 and turns down at the top wall.
        fly(game.balls[0], 2, 200, -4, 5);
        fly(game.balls[1], 200, 10, 0, -5);
        // With the slider at x 96, ball 2 lands right of its middle and leaves with dx above 0,
        // and ball 3 at x 92 catches its left edge and leaves with dx below 0.
        fly(game.balls[2], 140, 250, 0, 5);
        fly(game.balls[3], 92, 250, 0, 5);
        key(54);
        waitFor(() -> game.balls[0].dx > 0);
        waitFor(() -> game.balls[1].dy > 0);
        waitFor(() -> game.balls[2].dy < 0);
        assertTrue(game.balls[2].dx > 0);
        waitFor(() -> game.balls[3].dy < 0);
        assertTrue(game.balls[3].dx < 0);
    }

    @Test
    public void ballBreaksTheBrickItMeetsScoresAndBouncesBack() {
        BrickRushCanvas canvas = menu();
        GameScreen game = level(1);
        // Going straight up in column 0, the ball meets cell 16, the first of row three, a green
        // brick worth 50; bricksLeft drops from 24 to 23 and dy turns downward.
        fly(game.balls[0], 5, 80, 0, -5);
        key(54);
        waitFor(() -> game.bricks[16] == 0);
        assertTrue(game.balls[0].dy > 0);
        assertEquals(23, game.bricksLeft);
        assertEquals(50, canvas.score);
    }

    @Test
    public void lostBallWithBallsLeftCostsOneAndTheNextRestsOnTheSlider() {
        BrickRushCanvas canvas = menu();
        GameScreen game = level(1);
        // With the slider at the far right, the ball at x 10 falls past it and out of play, and
        // since no other ball flies, a life is lost.
        game.slider.x = 192;
        fly(game.balls[0], 10, 280, 0, 5);
        key(54);
        waitFor(() -> !game.started);
        assertEquals(2, canvas.lives);
        assertEquals(0, game.balls[0].state);
        assertEquals(4, canvas.screenState);
    }

    @Test
    public void losingTheLastBallEndsTheGameAndItsButtonsLeadOn() {
        BrickRushCanvas canvas = menu();
        loseLastBall(level(1));
        // Game over is screen 7 with its first button highlighted; try again leads to the level
        // screen (5), where key 53 starts a new game.
        assertEquals(1, canvas.menuSelection);
        tap(151, 114);
        waitFor(() -> canvas.screenState == 5);
        key(53);
        loseLastBall(canvas.game);
        tap(151, 185);
        waitFor(() -> canvas.screenState == 2);
    }

    private static void loseLastBall(GameScreen game) {
        Phone.canvas.lives = 1;
        game.slider.x = 192;
        fly(game.balls[0], 10, 280, 0, 5);
        key(54);
        waitFor(() -> Phone.canvas.screenState == 7);
    }

    @Test
    public void clearingALevelShowsTheScoreAndNextLevelPlaysTheNextWithTheBallsLeft() {
        BrickRushCanvas canvas = menu();
        GameScreen game = level(1);
        canvas.lives = 2;
        // Two lives set here must still be there on the next level.
        oneBrickLeft(game);
        key(54);
        waitFor(() -> canvas.screenState == 8);
        assertEquals(50, canvas.score);
        assertEquals(1, canvas.menuSelection);
        assertEquals(2, canvas.currentLevel);
        tap(60, 228);
        assertEquals(4, canvas.screenState);
        assertNotSame(game, canvas.game);
        // Level 2 has four full rows of eight, 32 bricks; the new GameScreen resets the score to 0
        // but keeps the lives.
        assertEquals(32, canvas.game.bricksLeft);
        assertEquals(2, canvas.lives);
        assertEquals(0, canvas.score);
        oneBrickLeft(canvas.game);
        key(54);
        waitFor(() -> canvas.screenState == 8);
        tap(180, 228);
        waitFor(() -> canvas.screenState == 2);
    }

    @Test
    public void clearingLevel24EndsTheGame() {
        BrickRushCanvas canvas = menu();
        int unlocked = canvas.unlockedLevels;
        // With all 24 levels unlocked, key 52 then 53 choose and start level 24 from the level
        // screen.
        canvas.unlockedLevels = 24;
        try {
            tap(127, 300);
            key(52);
            key(53);
            assertEquals(24, canvas.currentLevel);
            oneBrickLeft(canvas.game);
            key(54);
            // Clearing the last of the 24 layouts goes to screen 9 instead of level complete.
            waitFor(() -> canvas.screenState == 9);
            tap(115, 273);
            waitFor(() -> canvas.screenState == 2);
        } finally {
            canvas.unlockedLevels = unlocked;
        }
    }

    @Test
    public void pauseButtonAndSoftKeyPauseAndResumeAndMainMenuLeaves() throws Exception {
        BrickRushCanvas canvas = menu();
        GameScreen game = level(1);
        key(54);
        waitFor(() -> game.balls[0].state == 1);
        tap(15, 290);
        assertTrue(canvas.paused);
        int y = game.balls[0].y;
        // Long enough for the run loop's wait to be compiled: it must still see the resume and
        // go on painting, beyond the one paint that the resume itself asks for.
        Thread.sleep(2000);
        assertEquals(y, game.balls[0].y);
        tap(110, 90);
        assertFalse(canvas.paused);
        waitFor(() -> Math.abs(game.balls[0].y - y) > 20);
        // Key -6 pauses; keys -1 and -5 on the overlay resume, and the overlay's main menu leaves
        // with paused cleared.
        key(-6);
        assertTrue(canvas.paused);
        key(-1);
        key(-5);
        assertFalse(canvas.paused);
        tap(15, 290);
        tap(110, 160);
        assertFalse(canvas.paused);
        assertEquals(2, canvas.screenState);
    }

    @Test
    public void backButtonHoldsTheGameAndReturnsToTheMenu() throws Exception {
        BrickRushCanvas canvas = menu();
        GameScreen game = level(1);
        key(54);
        canvas.pointerPressed(220, 288);
        // Holding back sets GameScreen.paused to 1, which stops the steps while paint still draws;
        // the release goes to the menu.
        assertEquals(1, game.paused);
        Thread.sleep(100);
        int y = game.balls[0].y;
        Thread.sleep(300);
        assertEquals(y, game.balls[0].y);
        canvas.pointerReleased(220, 288);
        assertEquals(2, canvas.screenState);
    }
}
