package BellaRel;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Screen state 4, the game: one level of bricks, the balls, the slider, the falling power-ups and
 * the laser shots. The canvas calls paint every 60 to 80 ms; each paint moves one step, then draws.
 */
public final class GameScreen {

    /**
     * Anything on the field that moves: its top-left corner, its state and its speed per step.
     */
    static final class Piece {
        int x, y, state;
        int dx, dy;
    }

    /**
     * One letter a brick, in the order of brickImages: red, brown, yellow, green, orange, black,
     * blue, and P for the power brick.
     */
    private static final String BRICK_KINDS = "RWYGOKBP";
    private static final int POWER_BRICK = 7;
    private static final int[] POINTS = {
        50, 100, 50, 50, 100, 200, 100, 50
    };
    private static final int COLUMNS = 8;
    private static final int TOP = 24;
    private static final int SLIDER_SPEED = 6;
    private static final int BALL_SPEED = 5;
    private static final int LASER_SPEED = 8;
    private static final int POWER_UP_SPEED = 3;

    /**
     * The 24 layouts, eight bricks a row, '.' for an empty cell.
     */
    private static final String[] LEVELS = {
        "RRRRRRRR" + "YYYPPYYY" + "GGGGGGGG",
        "BBBBBBBB" + "OOPOOPOO" + "GGGGGGGG" + "RRRRRRRR",
        "R......R" + "RY....YR" + "RYG..GYR" + "RYGPPGYR",
        "...PP..." + "..OOOO.." + ".OOOOOO." + "BBBBBBBB" + ".BBBBBB.",
        "W.W.W.W." + ".Y.Y.Y.Y" + "P.G.G.G." + ".R.R.R.P" + "B.B.B.B.",
        "KKKKKKKK" + "R......R" + "R.PYYP.R" + "R......R" + "GGGGGGGG",
        "YYYYYYYY" + "OOOOOOOO" + "RRRPPRRR" + "WWWWWWWW" + "BBBBBBBB",
        "B......B" + ".B....B." + "..BPPB.." + "..GGGG.." + ".G....G." + "G......G",
        "RRRR...." + "YYYYP..." + "GGGGGG.." + "....BBBB" + "...PWWWW" + "..OOOOOO",
        "KWKWKWKW" + "WKWKWKWK" + "YYYPPYYY" + "GGGGGGGG" + "RRRRRRRR",
        "..RRRR.." + ".ROOOOR." + "ROYPPYOR" + ".ROOOOR." + "..RRRR..",
        "BGBGBGBG" + "GBGBGBGB" + "PPYYYYPP" + "OROROROR" + "RORORORO",
        "K.K.K.K." + "YYYYYYYY" + ".K.K.K.K" + "GGPGGPGG" + "K.K.K.K." + "BBBBBBBB",
        "WWWWWWWW" + "W......W" + "W.RPPR.W" + "W.RKKR.W" + "W......W" + "WWWWWWWW",
        "P......P" + "OOOOOOOO" + "YYYYYYYY" + "GGGGGGGG" + "BBBBBBBB" + "RRRRRRRR",
        "...KK..." + "..KYYK.." + ".KYPPYK." + "KYYGGYYK" + ".KYGGYK." + "..KYYK.." + "...KK...",
        "RRGGBBYY" + "RRGGBBYY" + "PPOOOOPP" + "YYBBGGRR" + "YYBBGGRR",
        "B.B.B.B." + "BOBOBOBO" + "OPOOOOPO" + "BOBOBOBO" + "B.B.B.B." + "KKKKKKKK",
        "GGGGGGGG" + "G.G.G.G." + "GPGYGYGP" + "G.G.G.G." + "GGGGGGGG" + "WWWWWWWW",
        "RYRYRYRY" + "YRYRYRYR" + "KKPKKPKK" + "BOBOBOBO" + "OBOBOBOB" + "WWWWWWWW",
        "KKKKKKKK" + "KBBBBBBK" + "KBPYYPBK" + "KBYRRYBK" + "KBBBBBBK" + "KKKKKKKK",
        "O.O.O.O." + ".Y.Y.Y.Y" + "G.G.P.G." + ".B.B.B.B" + "R.P.R.R." + ".W.W.W.W" + "KKKKKKKK",
        "YYYYYYYY" + "KOOOOOOK" + "KOPOOPOK" + "KGGGGGGK" + "KRRRRRRK" + "KBBBBBBK" + "KKKKKKKK",
        "KKKKKKKK" + "KPRYYRPK" + "KRKKKKRK" + "KYKPPKYK" + "KRKKKKRK" + "KPRYYRPK" + "KKKKKKKK"
    };

    /**
     * False until the first touch or key of the level, and again while a new ball rests on the
     * slider; the canvas sets it.
     */
    boolean started = false;
    /**
     * 1 while the back area is held; the canvas sets it.
     */
    int paused = 0;
    /**
     * State 4 is the laser slider, 0 the plain one.
     */
    Piece slider = new Piece();
    /**
     * State 1 while a shot flies, 0 while it is idle; the canvas fires them.
     */
    Piece[] lasers = {
        new Piece(), new Piece()
    };
    /**
     * Ball 0 and the three extra balls of a multi ball. State 0 rests on the slider, 1 flies, 2 is
     * out of play.
     */
    Piece[] balls = {
        new Piece(), new Piece(), new Piece(), new Piece()
    };
    /**
     * Falling power-ups; state is the kind + 1 (the order of powerUpImages), 0 for a free slot.
     */
    Piece[] powerUps = {
        new Piece(), new Piece(), new Piece(), new Piece()
    };
    /**
     * Brick kind + 1 for each cell, row by row; 0 for an empty one.
     */
    int[] bricks;
    int bricksLeft = 0;

    /**
     * The slider's and the balls' pictures, whose sizes the power-ups change.
     */
    Image sliderPic;
    Image ballPic;

    private BrickRushCanvas canvas;
    private Image[] brickImages;
    private Image[] powerUpImages;
    private Image[] blastFrames;
    private int nextPowerUp = 0;

    public GameScreen(BrickRushCanvas canvas) throws IOException {
        this.canvas = canvas;
        canvas.score = 0;
        canvas.effects.clear();
        brickImages = new Image[] {
            canvas.brickRedImage, canvas.brickBroImage, canvas.brickYelImage,
            canvas.brickGreImage, canvas.brickOraImage, canvas.brickBlaImage,
            canvas.brickBluImage, canvas.powBrickImage
        };
        powerUpImages = new Image[] {
            canvas.bulletPowImage, canvas.smallBallPowImage, canvas.bigBallPowImage,
            canvas.bigSliderPowImage, canvas.smallSliderPowImage, canvas.multiBallPowImage
        };
        blastFrames = new Image[] {
            canvas.blast1Image, canvas.blast2Image, canvas.blast3Image
        };
        String layout = LEVELS[canvas.currentLevel - 1];
        bricks = new int[layout.length()];
        for (int i = 0; i < bricks.length; i++) {
            bricks[i] = BRICK_KINDS.indexOf(layout.charAt(i)) + 1;
            if (bricks[i] != 0) {
                bricksLeft++;
            }
        }
        restBall();
        slider.x = (canvas.getWidth() - sliderPic.getWidth()) / 2;
        slider.y = canvas.getHeight() - canvas.baseImage.getHeight() -
                   canvas.backImage.getHeight() - sliderPic.getHeight() - 4;
    }

    /**
     * Moves one step, unless the game waits for its first input or is paused, then draws.
     */
    public void paint(Graphics g) {
        if (started && paused == 0 && !canvas.paused) {
            step();
        }
        int w = canvas.getWidth();
        int h = canvas.getHeight();
        Image bg = canvas.backgroundImages[canvas.backgroundIndex];
        g.drawImage(bg, (w - bg.getWidth()) / 2, (h - bg.getHeight()) / 2,
                    Graphics.TOP | Graphics.LEFT);
        for (int i = 0; i < bricks.length; i++) {
            if (bricks[i] != 0) {
                g.drawImage(brickImages[bricks[i] - 1], brickX(i), brickY(i),
                            Graphics.TOP | Graphics.LEFT);
            }
        }
        for (int i = 0; i < powerUps.length; i++) {
            if (powerUps[i].state != 0) {
                g.drawImage(powerUpImages[powerUps[i].state - 1], powerUps[i].x,
                            powerUps[i].y, Graphics.TOP | Graphics.LEFT);
            }
        }
        for (int i = 0; i < lasers.length; i++) {
            if (lasers[i].state == 1) {
                g.drawImage(canvas.mLaserImage, lasers[i].x, lasers[i].y,
                            Graphics.TOP | Graphics.LEFT);
            }
        }
        // The laser slider carries its two guns where the canvas starts the shots.
        if (slider.state == 4) {
            g.drawImage(canvas.bulletImage, slider.x, slider.y, Graphics.BOTTOM | Graphics.LEFT);
            g.drawImage(canvas.bulletImage, slider.x + canvas.mLaserImage.getWidth(), slider.y,
                        Graphics.BOTTOM | Graphics.LEFT);
        }
        g.drawImage(sliderPic, slider.x, slider.y, Graphics.TOP | Graphics.LEFT);
        for (int i = 0; i < balls.length; i++) {
            if (balls[i].state == 0) {
                balls[i].x = slider.x + (sliderPic.getWidth() - ballPic.getWidth()) / 2;
                balls[i].y = slider.y - ballPic.getHeight();
            }
            if (balls[i].state != 2) {
                // The extra balls of a multi ball at the plain size each have their own picture.
                g.drawImage(i > 0 && ballPic == canvas.ballImage ? canvas.ballImages[i] : ballPic,
                            balls[i].x, balls[i].y, Graphics.TOP | Graphics.LEFT);
            }
        }
        canvas.effects.paint(g);
        int baseY = h - canvas.baseImage.getHeight();
        g.drawImage(canvas.baseImage, 0, baseY, Graphics.TOP | Graphics.LEFT);
        g.setColor(255, 255, 255);
        g.drawImage(canvas.livesImage, 4, baseY + 2, Graphics.TOP | Graphics.LEFT);
        g.drawString("" + canvas.lives, canvas.livesImage.getWidth() + 8, baseY + 2,
                     Graphics.TOP | Graphics.LEFT);
        g.drawImage(canvas.levelImage, w / 3, baseY + 4, Graphics.TOP | Graphics.LEFT);
        g.drawString("" + canvas.currentLevel, w / 3 + canvas.levelImage.getWidth() + 4,
                     baseY + 2, Graphics.TOP | Graphics.LEFT);
        g.drawString("" + canvas.score, w - 4, baseY + 2, Graphics.TOP | Graphics.RIGHT);
        g.drawImage(paused == 1 ? canvas.backSelectImage : canvas.backImage,
                    w - canvas.backImage.getWidth(),
                    baseY - canvas.backImage.getHeight(), Graphics.TOP | Graphics.LEFT);
    }

    private void step() {
        if (canvas.leftPressed) {
            slider.x -= SLIDER_SPEED;
        }
        if (canvas.rightPressed) {
            slider.x += SLIDER_SPEED;
        }
        slider.x = Math.max(0, Math.min(slider.x, canvas.getWidth() - sliderPic.getWidth()));
        int inPlay = 0;
        for (int i = 0; i < balls.length; i++) {
            if (balls[i].state == 0) {
                balls[i].state = 1;
                balls[i].dx = 2;
                balls[i].dy = -BALL_SPEED;
            }
            if (balls[i].state == 1) {
                moveBall(balls[i]);
                if (balls[i].state == 1) {
                    inPlay++;
                }
            }
        }
        for (int i = 0; i < lasers.length; i++) {
            if (lasers[i].state == 1) {
                lasers[i].y -= LASER_SPEED;
                if (lasers[i].y + canvas.mLaserImage.getHeight() < 0 ||
                    breakBrick(lasers[i].x, lasers[i].y, canvas.mLaserImage.getWidth(),
                               canvas.mLaserImage.getHeight())) {
                    lasers[i].state = 0;
                }
            }
        }
        for (int i = 0; i < powerUps.length; i++) {
            Piece powerUp = powerUps[i];
            if (powerUp.state != 0) {
                powerUp.y += POWER_UP_SPEED;
                Image pic = powerUpImages[powerUp.state - 1];
                if (powerUp.y + pic.getHeight() >= slider.y &&
                    powerUp.y <= slider.y + sliderPic.getHeight() &&
                    powerUp.x + pic.getWidth() > slider.x &&
                    powerUp.x < slider.x + sliderPic.getWidth()) {
                    catchPowerUp(powerUp.state - 1);
                    powerUp.state = 0;
                } else if (powerUp.y > slider.y + sliderPic.getHeight()) {
                    powerUp.state = 0;
                }
            }
        }
        if (bricksLeft == 0) {
            levelWon();
        } else if (inPlay == 0) {
            loseBall();
        }
    }

    /**
     * Moves a flying ball one step across, then one step down or up, bouncing it off the walls,
     * the bricks and the slider; below the slider it is out of play.
     */
    private void moveBall(Piece ball) {
        int size = ballPic.getWidth();
        int w = canvas.getWidth();
        ball.x += ball.dx;
        if (ball.x < 0 || ball.x > w - size) {
            ball.x = ball.x < 0 ? 0 : w - size;
            ball.dx = -ball.dx;
        } else if (breakBrick(ball.x, ball.y, size, size)) {
            ball.x -= ball.dx;
            ball.dx = -ball.dx;
        }
        ball.y += ball.dy;
        if (ball.y < 0) {
            ball.y = 0;
            ball.dy = -ball.dy;
        } else if (breakBrick(ball.x, ball.y, size, size)) {
            ball.y -= ball.dy;
            ball.dy = -ball.dy;
        } else if (ball.dy > 0 && ball.y + size >= slider.y &&
                   ball.y + size - ball.dy <= slider.y &&
                   ball.x + size > slider.x && ball.x < slider.x + sliderPic.getWidth()) {
            // Where the ball meets the slider sets its angle: the further from the middle, the
            // flatter.
            ball.y = slider.y - size;
            ball.dy = -ball.dy;
            ball.dx = (ball.x + size / 2 - slider.x - sliderPic.getWidth() / 2) * 8 /
                      sliderPic.getWidth();
            playSound(0);
        } else if (ball.y > canvas.getHeight() - canvas.baseImage.getHeight()) {
            ball.state = 2;
        }
    }

    /**
     * Breaks the first brick that the rectangle overlaps: it scores, blasts and shows its points,
     * and a power brick lets the next power-up fall. False when the rectangle overlaps none.
     */
    private boolean breakBrick(int x, int y, int w, int h) {
        int brickW = canvas.brickRedImage.getWidth();
        int brickH = canvas.brickRedImage.getHeight();
        for (int i = 0; i < bricks.length; i++) {
            int bx = brickX(i);
            int by = brickY(i);
            if (bricks[i] != 0 && x < bx + brickW && x + w > bx && y < by + brickH &&
                y + h > by) {
                int kind = bricks[i] - 1;
                bricks[i] = 0;
                bricksLeft--;
                canvas.score += POINTS[kind];
                Image points = POINTS[kind] == 50 ? canvas.points50Image :
                               POINTS[kind] == 100 ? canvas.points100Image :
                               canvas.points200Image;
                canvas.effects.add(blastFrames, bx, by);
                canvas.effects.add(new Image[] {
                    points, points, points
                }, bx, by);
                if (kind == POWER_BRICK) {
                    for (int j = 0; j < powerUps.length; j++) {
                        if (powerUps[j].state == 0) {
                            powerUps[j].state = nextPowerUp % powerUpImages.length + 1;
                            powerUps[j].x = bx;
                            powerUps[j].y = by;
                            nextPowerUp++;
                            break;
                        }
                    }
                }
                playSound(0);
                return true;
            }
        }
        return false;
    }

    private int brickX(int i) {
        return (canvas.getWidth() - COLUMNS * canvas.brickRedImage.getWidth()) / 2 +
               i % COLUMNS * canvas.brickRedImage.getWidth();
    }

    private int brickY(int i) {
        return TOP + i / COLUMNS * canvas.brickRedImage.getHeight();
    }

    /**
     * Applies a caught power-up, by its index in powerUpImages.
     */
    private void catchPowerUp(int kind) {
        playSound(1);
        switch (kind) {
        case 0:
            slider.state = 4;
            break;
        case 1:
            ballPic = canvas.smallBallImage;
            break;
        case 2:
            ballPic = canvas.bigBallImage;
            break;
        case 3:
            sliderPic = canvas.bigSliderImage;
            break;
        case 4:
            sliderPic = canvas.smallSliderImage;
            break;
        case 5:
            // The balls out of play join from the first ball that flies, each at its own angle.
            for (int i = 0; i < balls.length; i++) {
                if (balls[i].state == 1) {
                    for (int j = 0; j < balls.length; j++) {
                        if (balls[j].state == 2) {
                            balls[j].state = 1;
                            balls[j].x = balls[i].x;
                            balls[j].y = balls[i].y;
                            balls[j].dx = 2 * j - 4;
                            balls[j].dy = -BALL_SPEED;
                        }
                    }
                    break;
                }
            }
            break;
        }
    }

    /**
     * The last ball in play fell: one ball fewer, and the next rests on the plain slider; with none
     * left the game is over.
     */
    private void loseBall() {
        canvas.lives--;
        if (canvas.lives == 0) {
            saveHighScore();
            canvas.menuSelection = 1;
            canvas.screenState = 7;
            playSound(3);
        } else {
            started = false;
            restBall();
        }
    }

    /**
     * No brick left: the next level opens and the score is kept; after the last level the game is
     * won.
     */
    private void levelWon() {
        int unlocked = Math.min(canvas.currentLevel + 1, LEVELS.length);
        if (unlocked > canvas.unlockedLevels) {
            canvas.unlockedLevels = unlocked;
            canvas.store.setUnlockedLevels("" + unlocked);
        }
        saveHighScore();
        playSound(4);
        if (canvas.currentLevel == LEVELS.length) {
            canvas.screenState = 9;
        } else {
            canvas.currentLevel++;
            canvas.menuSelection = 1;
            canvas.screenState = 8;
        }
    }

    private void saveHighScore() {
        if (canvas.score > canvas.savedScore) {
            canvas.savedScore = canvas.score;
            canvas.store.setHighScore("" + canvas.score);
        }
    }

    /**
     * Ends every power-up: one plain ball resting on the plain slider.
     */
    private void restBall() {
        slider.state = 0;
        sliderPic = canvas.sliderImage;
        ballPic = canvas.ballImage;
        balls[0].state = 0;
        for (int i = 1; i < balls.length; i++) {
            balls[i].state = 2;
        }
    }

    private void playSound(int track) {
        try {
            canvas.playTrack(track);
        } catch (Exception e) {
        }
    }
}
