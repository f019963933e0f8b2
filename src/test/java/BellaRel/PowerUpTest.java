/*
 * Each test starts a level 1 game from the menu with the Phone helpers, sets slider, balls and
 * power-ups by writing GameScreen fields directly, then sends key 54 and waits until a catch, a
 * broken brick or a lost ball shows in those fields. The tests on single power-ups share caught(),
 * which catches one kind and returns the game, so each test only checks the picture or slider
 * state that kind switched to. State 0 on a power-up is what every test waits for once it is
 * caught or gone.
 */
package BellaRel;

import static BellaRel.Phone.fly;
import static BellaRel.Phone.key;
import static BellaRel.Phone.level;
import static BellaRel.Phone.menu;
import static BellaRel.Phone.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Power bricks, power-ups and the laser slider, in a level 1 game moved by the canvas's own
 * paints. The slider sits at x 96 and the ball bounces straight up and down on its middle, so it
 * stays in play.
 */
public class PowerUpTest {

    /**
     * Power-up kinds as the game stores them in a power-up's state.
     */
    private static final int BULLET = 1;
    private static final int SMALL_BALL = 2;
    private static final int BIG_BALL = 3;
    private static final int BIG_SLIDER = 4;
    private static final int SMALL_SLIDER = 5;
    private static final int MULTI_BALL = 6;

    /**
     * Drops a power-up (its state) just above the slider, starts the game and waits for the catch.
     */
    private static GameScreen caught(int state) {
        menu();
        GameScreen game = level(1);
        game.slider.x = 96;
        fly(game.balls[0], 116, 200, 0, -5);
        game.powerUps[0].state = state;
        game.powerUps[0].x = 100;
        game.powerUps[0].y = 230;
        // The game waits for its first key, so key 54 only starts play here.
        key(54);
        // waitFor fails the test after 30 seconds if the slider never catches it.
        waitFor(() -> game.powerUps[0].state == 0);
        return game;
    }

    @Test
    public void powerBricksLetThePowerUpsFallInTurn() {
        menu();
        GameScreen game = level(1);
        // Clearing bricks 16 to 23 opens the way, so the balls rising at x 95 and 125 reach bricks
        // 11 and 12.
        fly(game.balls[0], 95, 80, 0, -5);
        fly(game.balls[1], 125, 80, 0, -5);
        for (int i = 16; i < 24; i++) {
            game.bricks[i] = 0;
        }
        key(54);
        waitFor(() -> game.bricks[11] == 0 && game.bricks[12] == 0);
        // Each broken power brick fills the next power-up slot: the first gives the bullet, the
        // second the small ball.
        assertEquals(BULLET, game.powerUps[0].state);
        assertEquals(SMALL_BALL, game.powerUps[1].state);
        int y = game.powerUps[0].y;
        // A y that grows shows the power-up is falling.
        waitFor(() -> game.powerUps[0].y > y);
    }

    @Test
    public void bulletMakesTheLaserSlider() {
        // Slider state 4 is the laser slider that the laser test sets by hand.
        assertEquals(4, caught(BULLET).slider.state);
    }

    @Test
    public void smallBallShrinksTheBall() {
        assertSame(Phone.canvas.smallBallImage, caught(SMALL_BALL).ballPic);
    }

    @Test
    public void bigBallGrowsTheBall() {
        assertSame(Phone.canvas.bigBallImage, caught(BIG_BALL).ballPic);
    }

    @Test
    public void bigSliderWidensTheSliderForBouncing() {
        GameScreen game = caught(BIG_SLIDER);
        assertSame(Phone.canvas.bigSliderImage, game.sliderPic);
        // Past the plain slider's 48 px, inside the big one's 72.
        fly(game.balls[1], 156, 240, 0, 5);
        waitFor(() -> game.balls[1].dy < 0);
    }

    @Test
    public void smallSliderNarrowsTheSliderForCatching() {
        GameScreen game = caught(SMALL_SLIDER);
        assertSame(Phone.canvas.smallSliderImage, game.sliderPic);
        // Past the small slider's 32 px, where the plain one would catch it.
        game.powerUps[1].state = BIG_BALL;
        game.powerUps[1].x = 132;
        game.powerUps[1].y = 240;
        waitFor(() -> game.powerUps[1].state == 0);
        assertSame(Phone.canvas.ballImage, game.ballPic);
    }

    @Test
    public void multiBallPutsFourBallsInPlayAndOnlyTheLastOneCostsABall() {
        GameScreen game = caught(MULTI_BALL);
        for (int i = 0; i < 4; i++) {
            assertEquals(1, game.balls[i].state);
        }
        fly(game.balls[0], 116, 200, 0, -5);
        // Balls 1 to 3 fall at x 14, 18 and 22, far left of the slider, while ball 0 keeps
        // bouncing.
        for (int i = 1; i < 4; i++) {
            fly(game.balls[i], 10 + i * 4, 290, 0, 5);
        }
        waitFor(() -> game.balls[1].state == 2 && game.balls[2].state == 2 &&
                game.balls[3].state == 2);
        assertEquals(3, Phone.canvas.lives);
        assertTrue(game.started);
    }

    @Test
    public void laserShotsFiredByATouchReleaseBreakBricks() {
        BrickRushCanvas canvas = menu();
        GameScreen game = level(1);
        game.slider.x = 100;
        game.slider.state = 4;
        // Ball 0 goes up at the far right so it cannot break bricks 19 and 11 itself; only the
        // lasers can.
        fly(game.balls[0], 220, 200, 0, -5);
        canvas.pointerPressed(60, 150);
        canvas.pointerReleased(60, 150);
        // A single press and release fires both shots at once.
        assertEquals(1, game.lasers[0].state);
        assertEquals(1, game.lasers[1].state);
        waitFor(() -> game.bricks[19] == 0 && game.bricks[11] == 0);
        waitFor(() -> game.lasers[0].state == 0 && game.lasers[1].state == 0);
    }

    @Test
    public void lostBallEndsThePowerUps() {
        BrickRushCanvas canvas = menu();
        GameScreen game = caught(BULLET);
        // Big pictures are set by hand, on top of the caught laser, so the loss must reset all
        // three.
        game.sliderPic = canvas.bigSliderImage;
        game.ballPic = canvas.bigBallImage;
        game.slider.x = 160;
        // The slider at x 160 is far from a ball falling at x 10, so the ball is lost and started
        // turns false.
        fly(game.balls[0], 10, 280, 0, 5);
        waitFor(() -> !game.started);
        assertEquals(0, game.slider.state);
        assertSame(canvas.sliderImage, game.sliderPic);
        assertSame(canvas.ballImage, game.ballPic);
    }
}
