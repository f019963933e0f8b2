package BellaRel;

import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts BellaRel_2 as the phone does (MicroEmulator, 240 x 320, memory RMS) and hands the tests
 * its running canvas. Coordinates in the tests are those of the placeholder art on that screen.
 */
final class Phone {

    static BrickRushCanvas canvas;

    /**
     * Starts the MIDlet and returns its canvas while the logo or splash still shows.
     */
    static BrickRushCanvas start() {
        Headless.main(new String[] {
            "--resizableDevice", "240", "320", "--rms", "memory", "--appclassloader", "system",
            "BellaRel.BellaRel_2"
        });
        waitFor(() -> Display.getDisplay(MIDletBridge.getCurrentMIDlet()).getCurrent()
                instanceof BrickRushCanvas);
        canvas = (BrickRushCanvas) Display.getDisplay(MIDletBridge.getCurrentMIDlet())
                .getCurrent();
        return canvas;
    }

    /**
     * The running canvas on the main menu; starts the MIDlet first when it doesn't run.
     */
    static BrickRushCanvas menu() {
        if (!(MIDletBridge.getCurrentMIDlet() instanceof BellaRel_2)) {
            start();
        }
        canvas.paused = false;
        // -7 leaves every screen but the splash and the menu; in a game that waits for its
        // first key, that key only starts it.
        waitFor(() -> {
            if (canvas.screenState != 1 && canvas.screenState != 2) {
                canvas.keyPressed(-7);
            }
            return canvas.screenState == 2;
        });
        return canvas;
    }

    /**
     * Ends the running MIDlet by -7 on its menu and starts it again: a first start, since the
     * memory RMS goes with it.
     */
    static BrickRushCanvas restart() {
        menu().keyPressed(-7);
        return start();
    }

    /**
     * From the menu to the level screen by touch, then level n by keys, as a player picks it.
     */
    static GameScreen level(int n) {
        tap(127, 300);
        assertTrue(canvas.screenState == 5);
        for (int i = 1; i < n; i++) {
            key(54);
        }
        key(53);
        assertTrue(canvas.screenState == 4);
        return canvas.game;
    }

    /**
     * Clears every brick but the first and sends the ball straight up at it.
     */
    static void oneBrickLeft(GameScreen game) {
        for (int i = 1; i < game.bricks.length; i++) {
            game.bricks[i] = 0;
        }
        game.bricksLeft = 1;
        fly(game.balls[0], 5, 80, 0, -5);
    }

    static void fly(GameScreen.Piece ball, int x, int y, int dx, int dy) {
        ball.x = x;
        ball.y = y;
        ball.dx = dx;
        ball.dy = dy;
        ball.state = 1;
    }

    static void tap(int x, int y) {
        canvas.pointerPressed(x, y);
        canvas.pointerReleased(x, y);
    }

    static void key(int keyCode) {
        canvas.keyPressed(keyCode);
        canvas.keyReleased(keyCode);
    }

    /**
     * The colour that the canvas paints at (x, y), drawn off screen.
     */
    static int pixel(int x, int y) {
        Image shot = Image.createImage(240, 320);
        canvas.paint(shot.getGraphics());
        int[] rgb = new int[1];
        shot.getRGB(rgb, 0, 1, x, y, 1, 1);
        return rgb[0] & 0xffffff;
    }

    /**
     * A private field of the canvas, for what it keeps only to paint.
     */
    static int hidden(String name) {
        try {
            Field field = BrickRushCanvas.class.getDeclaredField(name);
            field.setAccessible(true);
            return field.getInt(canvas);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
