package BellaRel;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The game's short-lived sprites, such as a brick's blast and its points popup. Each one shows its
 * frames in turn, a few paints each, and is gone after the last.
 */
public final class SpriteSet {

    private static final int PAINTS_PER_FRAME = 3;

    private Image[][] frames = new Image[16][];
    private int[] spriteX = new int[16];
    private int[] spriteY = new int[16];
    private int[] age = new int[16];

    /**
     * Adds a sprite at (x, y); when all slots are busy it is dropped.
     */
    public void add(Image[] spriteFrames, int x, int y) {
        for (int i = 0; i < frames.length; i++) {
            if (frames[i] == null) {
                frames[i] = spriteFrames;
                spriteX[i] = x;
                spriteY[i] = y;
                age[i] = 0;
                return;
            }
        }
    }

    /**
     * Draws every sprite's current frame, then ages it by one paint.
     */
    public void paint(Graphics g) {
        for (int i = 0; i < frames.length; i++) {
            if (frames[i] != null) {
                g.drawImage(frames[i][age[i] / PAINTS_PER_FRAME], spriteX[i],
                            spriteY[i], Graphics.TOP | Graphics.LEFT);
                age[i]++;
                if (age[i] == frames[i].length * PAINTS_PER_FRAME) {
                    frames[i] = null;
                }
            }
        }
    }

    public void clear() {
        for (int i = 0; i < frames.length; i++) {
            frames[i] = null;
        }
    }
}
