/*
 * Runs every screen of a brick-breaking game on one full-screen MIDP canvas: splash, main menu,
 * level selection, play with a pause overlay, high score, game over, level complete, all levels
 * done, settings, about and help, chosen by the integer screenState. paint draws the screen that
 * screenState names, then sleeps and counts down any delayed screen switch, while run() requests a
 * repaint every 60 ms unless paused. Touch input comes in two steps: pointerPressed only sets
 * highlight flags, and pointerReleased carries out the action, both testing the same rectangles
 * that paint draws the buttons at. Level buttons are the exception: drawNumber records their
 * corners during paint, and the pointer handlers read those corners. Progress is read from
 * SaveStore when the canvas is built, and each level starts by building a new GameScreen that is
 * handed this canvas.
 */
package BellaRel;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.midlet.MIDlet;

/**
 * The touch and key callbacks and paint all read and write the same fields, such as screenState,
 * selection, menuSelection and the press flags, so a change to a field's meaning must be made in
 * all of them. run() loops on the thread this Runnable is started on, and paused is the only field
 * marked volatile.
 */
public final class BrickRushCanvas extends Canvas
    implements Runnable, CommandListener {

    private MIDlet midlet;
    /**
     * Screens 3, 13 and 14 also appear in the handlers: 3 is passed to OptionsScreen, and 13 and
     * 14 go back to the menu on any touch release.
     */
    int screenState;
    // 1=splash, 2=menu, 4=game, 5=level select, 6=high score, 7=game over, 8=level complete,
    // 9=all levels done, 10=settings, 11=about, 12=help

    private int splashPhase = -1;

    /**
     * Written by the input handlers and read by the run loop on another thread. volatile makes
     * each thread see the other's writes. While true, the run loop stops repainting and paint
     * draws the pause overlay over the game.
     */
    public volatile boolean paused = false;
    /**
     * Left edge of each digit glyph in fontStripImage, indexed by the digit. Each offset is the
     * sum of the widths before it, so digit d starts at 22 × d; for example, 7 starts at 154.
     */
    private static int[] digitOffsets = {
        0, 22, 44, 66, 88, 110, 132, 154, 176, 198
    };
    /**
     * Width of each digit glyph, indexed by the digit. drawNumber uses these widths both to cut a
     * glyph out of the strip and to step to the next glyph position, so changing one width moves
     * every later digit.
     */
    private static int[] digitWidths = {
        22, 22, 22, 22, 22, 22, 22, 22, 22, 22
    };

    /**
     * Direction flags, set by a touch or key press and cleared on release. They and moveSpeed are
     * package or public fields, and the handlers here only write them.
     */
    boolean leftPressed = false;
    boolean rightPressed = false;
    /**
     * Set to 5 when a key press steps the slider, and put back to 0 by every release that stops
     * steering.
     */
    public int moveSpeed = 0;

    /**
     * The running level. It is replaced by a new GameScreen each time a level is started from the
     * level screen or the level-complete screen, and it is painted only while screenState is 4.
     * Leaving for the menu does not clear it.
     */
    GameScreen game;
    Image points100Image;
    Image points200Image;
    Image points50Image;
    Image ballImage;
    Image bigBallImage;
    Image bulletImage;

    private Image exitImage;
    private Image gameOverImage;
    private Image highScoreImage;
    private Image highScoreTitleImage;

    private Image fontStripImage;
    private Image levelCompleteImage;

    private Image mainMenuImage;
    private Image mainMenuSelectImage;
    private Image nextLevelImage;
    private Image nextLevelSelectImage;
    private Image playImage;
    Image powBrickImage;
    Image sliderImage;
    Image smallBallImage;
    private Image splashImage;
    private Image tryAgainImage;
    private Image tryAgainSelectImage;
    private Image youScoredImage;
    /**
     * Three backgrounds, chosen by backgroundIndex, which moves 0, 1, 2, 0 each time a level is
     * started from the level screen.
     */
    Image[] backgroundImages;
    private Image levelSettingImage;
    private Image logoImage;
    private Image menuBgImage;

    private int splashCounter;
    /**
     * Its width is the horizontal gap between the start positions of the two lasers fired from the
     * slider.
     */
    Image mLaserImage;
    private Image aboutBtImage;
    private Image aboutBtSelectImage;
    private Image helpBtImage;
    private Image helpBtSelectImage;
    private Image aboutImage;
    private Image helpImage;
    Image bigSliderImage;
    Image smallSliderImage;
    Image brickRedImage;
    Image brickBroImage;
    Image brickYelImage;
    Image brickGreImage;
    Image brickOraImage;
    Image brickBlaImage;
    Image brickBluImage;
    Image bulletPowImage;
    Image smallBallPowImage;
    Image bigBallPowImage;
    Image bigSliderPowImage;
    Image smallSliderPowImage;
    Image multiBallPowImage;
    Image backImage;
    Image backSelectImage;
    private Image lockImage;
    private Image lockSelectImage;
    private Image unlockImage;
    private Image unlockSelectImage;
    Image blast1Image;
    Image blast2Image;
    Image blast3Image;
    private Image settingTitleImage;
    private Image upImage;
    private Image downImage;
    private Image upSelectImage;
    private Image downSelectImage;
    private Image gameWinImage;
    Image baseImage;
    Image livesImage;
    Image levelImage;
    private Image soundOnImage;
    private Image soundSelectImage;
    private Image playSelectImage;
    private Image highScoreSelectImage;
    private Image exitSelectImage;
    private Image soundOffImage;
    private Image soundOffSelectImage;
    private Image pauseImage;
    private Image resumeImage;
    private Image resumeSelectImage;

    /**
     * 1 while the main-menu button of the pause overlay is highlighted, 0 otherwise. paint chooses
     * the plain or highlighted image from this flag and from pauseResumeSel.
     */
    private int pauseMenuSel = 0;
    private int pauseResumeSel = 0;                                                                                    //1=resume highlighted
    
    /**
     * Also drives the main-menu highlight on screen 9, where a press sets it to 1 and each release
     * sets it back to 0.
     */
    private int gameOverSel;           //0=none 1=main menu

    /**
     * Top-left corners of the level buttons. drawNumber writes them while painting the level
     * screen, and the pointer handlers read them, so a touch is matched against the layout drawn
     * last. drawNumber only ever writes slots 0 to 11.
     */
    private int[] levelButtonX;
    private int[] levelButtonY;
    /**
     * On the level screen the same field holds the highlighted level minus one, 0 to 23, which
     * drawNumber compares with each button's number. On screen 10 a press stores 1 or 2 in it.
     */
    public int selection = 0;                                                                                    //menu: 1=about, 2=sound, 3=play, 4=high score, 5=help, 6=exit
    /**
     * Read only by the touch and key steering on screen 4. The settings screen sets it with its
     * left button and clears it with its right button.
     */
    private boolean modeFlag = false;                                                                                                           //when set, touch and keys don't move the slider

    /**
     * 1 while a touch holds the up arrow of the level screen, 0 otherwise. A press sets it, a
     * release clears it, and drawLevelScreen uses it to choose the arrow image.
     */
    private int upPressed;

    /**
     * Same as upPressed, for the down arrow of the level screen.
     */
    private int downPressed;

    /**
     * 1 while a touch holds a back button. Every touch release clears it first, before any hit
     * test, so the highlight never outlives the touch.
     */
    private int backPressed = 0;

    /**
     * Level number, 1 to 24, used for the next game. The level screen sets it from the touched
     * slot or the highlighted index before a GameScreen is built.
     */
    public int currentLevel = 1;
    public int scoreBonus = 0;
    /**
     * Read from the store in the constructor. Both level-screen handlers compare slot indexes,
     * selections and derived levels against it to decide what may start.
     */
    public int unlockedLevels = 1;                                                      //number of levels unlocked
    /**
     * Only ever 0, 2, 4 or 6, because the arrows and the key handler move it two rows at a time.
     */
    private int levelPage = 0;                           //first row of levels shown on the level selection screen
    public int lastLevel = 0;
    /**
     * Slot 0 receives the stored high score in the constructor.
     */
    public int[] scores = new int[2];
    public int score;
    public int savedScore;
    /**
     * Balls left; set to 3 whenever a level is chosen on the level screen.
     */
    public int lives = 0;
    /**
     * Toggled together with soundEnabled, so the two are always equal. 0 means tracks play and the
     * menu shows the sound-on image; 1 means silence and the sound-off image.
     */
    private int musicOn = 0;                                                                                                    //music status
    /**
     * Copy of the stored high score. It is refreshed each time the high-score screen is entered
     * from the menu, so that screen shows the value saved at that moment.
     */
    private int scoreDisplay;

    SpriteSet effects;
    /**
     * Paints left before the delayed switch to nextScreen. paint's closing block counts it down,
     * and 0 means no switch is pending.
     */
    private int transitionFrames = 0;
    /**
     * Screen to switch to when transitionFrames runs out.
     */
    private int nextScreen = 0;
    /**
     * Highlighted button on the game-over and level-complete screens: 1 for the first button, 2
     * for the second, 0 for none. The settings screen's FIRE key also reads it.
     */
    int menuSelection = 0;

    /**
     * Saved progress. The constructor fills it when it is empty, then reads the unlocked level
     * count and the high score from it.
     */
    SaveStore store;
    /**
     * Five MIDI players, indexed by the track number passed to playTrack. Index 2 is the one
     * played when a touch fires the lasers.
     */
    public Player[] musicPlayers;
    /**
     * 0 means playTrack starts the requested track; 1 means playTrack stops every player instead.
     */
    private int soundEnabled;
    /**
     * Canvas size read in the constructor. Only the high-score layout uses these; the other
     * layouts call getWidth and getHeight each time they draw.
     */
    private int screenHeight;
    private int screenWidth;
    /**
     * Four frames each, loaded from numbered resources 0 to 3 in loadImages.
     */
    Image[] ballImages;
    private Image[] smallBallImages;
    /**
     * All eight are set to -50 each time a level is started from the level screen, before the new
     * GameScreen is built from this canvas.
     */
    public int ballX0, ballX1, ballX2, ballX3;
    public int ballX4, ballX5, ballX6, ballX7;
    /**
     * Index into backgroundImages, kept in the range 0 to 2 by the wrap-around in both level-start
     * paths.
     */
    int backgroundIndex = 0;

    /**
     * Builds the canvas on the splash screen, with the play button of the main menu already
     * highlighted. The store is read before any image loads, so progress is known even if an image
     * fails to load, and the level-button arrays exist before the first paint can reach the level
     * screen.
     */
    public BrickRushCanvas(MIDlet midlet) throws IOException {
        this.midlet = midlet;
        this.menuSelection = 1;
        this.selection = 3;
        screenWidth = getWidth();
        screenHeight = getHeight();
        store = new SaveStore();
        // An empty store gets level 1 as current, 1 level unlocked and a high score of 0, so a
        // first run reads those values below.
        if (store.getRecordCount() == 0) {
            store.addCurrentLevel("1");
            store.addUnlockedLevels("1");
            store.addHighScore("0");
        }
        // Progress comes from the store only here. Later changes to unlockedLevels or the high
        // score are made elsewhere.
        unlockedLevels = store.getUnlockedLevels();
        savedScore = store.getHighScore();
        scores[0] = savedScore;
        setFullScreenMode(true);
        // One slot for each of the 24 levels. drawNumber fills slots 0 to 11, and the level-screen
        // hit tests read only those.
        levelButtonX = new int[24];
        levelButtonY = new int[24];
        // Starts on the splash screen. paint moves on to the menu after 100 splash paints.
        screenState = 1;
        loadImages();
        effects = new SpriteSet();
        Display.getDisplay(midlet);
        new StartupCanvas(this).hasPointerEvents();
    }

    /**
     * Loads every image and then the five sound players inside one try block, in order. The first
     * resource that fails throws an exception, which is only printed, and that field and every
     * field assigned after it stay null.
     */
    private void loadImages() {
        try {
            // Frames come from /ball0.png to /ball3.png. The loop bound is the array length, so a
            // larger array needs matching resources.
            ballImages = new Image[4];
            for (int i = 0; i < ballImages.length; i++) {
                ballImages[i] =
                    Image.createImage("/ball" + i + ".png");
            }
            smallBallImages = new Image[4];
            for (int i = 0; i < smallBallImages.length; i++) {
                smallBallImages[i] =
                    Image.createImage(
                        "/smallball" + i + ".png");
            }
            menuBgImage = Image.createImage("/menubg.jpg");
            aboutBtImage = Image.createImage("/aboutbt.png");
            aboutBtSelectImage =
                    Image.createImage("/aboutbtselect.png");
            helpBtImage = Image.createImage("/helpbt.png");
            helpBtSelectImage =
                    Image.createImage("/helpbtselect.png");
            aboutImage = Image.createImage("/about.png");
            helpImage = Image.createImage("/help.png");
            points100Image = Image.createImage(
                    "/100pts.png");
            points200Image = Image.createImage(
                    "/200pts.png");
            points50Image = Image.createImage("/50pts.png");
            ballImage = Image.createImage("/ball.png");
            bigBallImage = Image.createImage("/bigball.png");
            mLaserImage =
                    Image.createImage("/mlaser.png");
            logoImage = Image.createImage("/logo.jpg");
            bulletImage = Image.createImage("/bullet.png");
            exitImage = Image.createImage("/exit.png");
            // Three backgrounds, matching the wrap of backgroundIndex at 2.
            backgroundImages = new Image[3];
            backgroundImages[0] =
                    Image.createImage("/bg.jpg");
            backgroundImages[1] =
                    Image.createImage("/bg0.jpg");
            backgroundImages[2] =
                    Image.createImage("/bg1.jpg");
            Image.createImage("/powbrick.png");
            bigSliderImage =
                    Image.createImage("/bigsilder.png");
            smallSliderImage =
                    Image.createImage("/smallsilder.png");
            fontStripImage =
                    Image.createImage("/fontstrip.png");
            gameOverImage =
                    Image.createImage("/gameover.png");
            highScoreImage =
                    Image.createImage("/highscore.png");
            highScoreTitleImage =
                    Image.createImage("/highscoretitle.png");
            levelCompleteImage =
                    Image.createImage(
                        "/levelcomplete.png");
            mainMenuImage =
                    Image.createImage("/mainmenu.png");
            mainMenuSelectImage =
                    Image.createImage("/mainmenuselect.png");
            Image.createImage(
                        "/multiballpow.png");
            nextLevelImage =
                    Image.createImage("/nextlevel.png");
            nextLevelSelectImage =
                    Image.createImage("/nextlevelselect.png");
            playImage = Image.createImage("/play.png");
            powBrickImage =
                    Image.createImage("/powbrick.png");
            sliderImage =
                    Image.createImage("/slider.png");
            smallBallImage =
                    Image.createImage("/smallball.png");
            splashImage =
                    Image.createImage("/splash.jpg");
            tryAgainImage =
                    Image.createImage("/tryagain.png");
            tryAgainSelectImage =
                    Image.createImage("/tryagainselect.png");
            youScoredImage =
                    Image.createImage("/youscored.png");
            Image.createImage("/medium.png");
            levelSettingImage =
                    Image.createImage("/levelsetting.png");
            multiBallPowImage =
                    Image.createImage(
                        "/multiballpow.png");
            bulletPowImage =
                    Image.createImage("/bulletpow.png");
            smallBallPowImage =
                    Image.createImage(
                        "/smallballpow.png");
            bigBallPowImage =
                    Image.createImage("/bigballpow.png");
            bigSliderPowImage =
                    Image.createImage(
                        "/bigsliderpow.png");
            smallSliderPowImage =
                    Image.createImage(
                        "/smallsiderpow.png");
            Image.createImage("/bulletpow.png");
            backImage = Image.createImage("/back.png");
            backSelectImage =
                    Image.createImage("/rightsel.png");
            brickRedImage =
                    Image.createImage("/brickred.png");
            brickBroImage =
                    Image.createImage("/brickbro.png");
            brickYelImage =
                    Image.createImage("/brickyel.png");
            brickGreImage =
                    Image.createImage("/brickgre.png");
            brickOraImage =
                    Image.createImage("/brickora.png");
            brickBlaImage =
                    Image.createImage("/brickbla.png");
            brickBluImage =
                    Image.createImage("/brickblu.png");
            lockImage = Image.createImage("/lock.png");
            unlockImage =
                    Image.createImage("/unlock.png");
            lockSelectImage =
                    Image.createImage("/lockselect.png");
            unlockSelectImage =
                    Image.createImage(
                        "/unlockselect.png");
            blast1Image =
                    Image.createImage("/blast1.png");
            blast2Image =
                    Image.createImage("/blast2.png");
            blast3Image =
                    Image.createImage("/blast3.png");
            baseImage = Image.createImage("/base.png");
            Image.createImage("/pause.png");
            Image.createImage("/lives.png");
            Image.createImage("/lives.png");
            upImage = Image.createImage("/up.png");
            downImage =
                    Image.createImage("/down.png");
            upSelectImage =
                    Image.createImage("/upselect.png");
            downSelectImage =
                    Image.createImage(
                        "/downselect.png");
            gameWinImage =
                    Image.createImage("/gamewin.png");
            levelImage = Image.createImage("/level.png");
            livesImage = Image.createImage("/lives.png");
            settingTitleImage =
                    Image.createImage(
                        "/setttingtitle.png");
            playSelectImage =
                    Image.createImage(
                        "/playselect.png");
            highScoreSelectImage =
                    Image.createImage(
                        "/highscoreselect.png");
            exitSelectImage =
                    Image.createImage("/exitselect.png");
            soundOnImage =
                    Image.createImage("/soundon.png");
            soundSelectImage =
                    Image.createImage(
                        "/soundselect.png");
            soundOffSelectImage =
                    Image.createImage(
                        "/soundoffselect.png");
            soundOffImage =
                    Image.createImage("/soundoff.png");
            pauseImage =
                    Image.createImage("/pause.png");
            resumeImage =
                    Image.createImage("/resume.png");
            resumeSelectImage =
                    Image.createImage(
                        "/resumeselect.png");
            // Players are created from resource streams but not realized here. playTrack realizes
            // and prefetches a player each time it starts it.
            musicPlayers = new Player[5];
            musicPlayers[0] =
                    Manager.createPlayer(getClass().getResourceAsStream("/ballcollision.mid"),
                                         "audio/midi");
            musicPlayers[1] =
                    Manager.createPlayer(getClass().getResourceAsStream("/Power.mid"),
                                         "audio/midi");
            musicPlayers[2] =
                    Manager.createPlayer(getClass().getResourceAsStream("/Shoot.mid"),
                                         "audio/midi");
            musicPlayers[3] =
                    Manager.createPlayer(getClass().getResourceAsStream("/Game OVER.mid"),
                                         "audio/midi");
            musicPlayers[4] =
                    Manager.createPlayer(getClass().getResourceAsStream("/Level Complete.mid"),
                                         "audio/midi");
        } catch (Exception e) {
            System.out.println("img not load________" + e);
        }
    }

    // main menu touch release
    private void menuPointerReleased(int x, int y) throws IOException {
        // Acts only on the menu screen. selection is cleared first, so the highlight set on press
        // goes away whatever is hit. The tests form an else-if chain, so where rectangles overlap
        // the earlier one wins.
        switch (screenState) {
        case 2:
            selection = 0;
            // The sound button's position must use the same expression here, in
            // menuPointerPressed and in paint, or the touch and the image drift apart.
            if (hitTest(x, y,
                        soundOnImage.getWidth() +
                        smallBallPowImage.getWidth() +
                        points50Image.getWidth(),
                        getHeight() -
                        soundOnImage.getHeight() -
                        soundOnImage.getHeight() +
                        points200Image.getHeight(),
                        soundOnImage.getWidth(),
                        soundOnImage.getHeight())) {
                selection = 0;
                // Flips musicOn and soundEnabled together. 0 in both means sound plays (see
                // playTrack) and paint shows the sound-on image. The toggle only changes the
                // flags; any player that is already playing keeps going until playTrack or the
                // pause loop stops it.
                if (musicOn == 0) {
                    soundEnabled = 1;
                    musicOn = 1;
                } else {
                    soundEnabled = 0;
                    musicOn = 0;
                }
            } else if (hitTest(x, y,
                               getWidth() / 2 -
                               playImage.getWidth() / 2 + 7,
                               getHeight() -
                               playImage.getHeight() - 5,
                               playImage.getWidth(),
                               playImage.getHeight())) {
                // Play goes straight to the level screen, without the three-paint delay used for
                // high score.
                selection = 0;
                screenState = 5;
            } else if (hitTest(x, y,
                               getWidth() -
                               highScoreImage.getWidth() -
                               highScoreImage.getWidth() -
                               points50Image.getWidth(),
                               getHeight() -
                               soundOnImage.getHeight() -
                               soundOnImage.getHeight() +
                               points200Image.getHeight(),
                               highScoreImage.getWidth(),
                               highScoreImage.getHeight())) {
                selection = 0;
                // Reads the stored high score now, so the high-score screen shows the latest save.
                // The switch to screen 6 happens three paints later, through transitionFrames.
                scoreDisplay = store.getHighScore();
                nextScreen = 6;
                transitionFrames = 3;
            } else if (hitTest(x, y,
                               getWidth() -
                               exitImage.getWidth(),
                               getHeight() -
                               exitImage.getHeight(),
                               exitImage.getWidth(),
                               exitImage.getHeight())) {
                selection = 0;
                // Ends the MIDlet directly from the exit button. Nothing is written to the store
                // on this path.
                midlet.notifyDestroyed();
            } else if (hitTest(x, y,
                               aboutBtImage.getWidth() - 15,
                               getHeight() -
                               (aboutBtImage.getHeight() << 1) - 10,
                               exitImage.getWidth(),
                               exitImage.getHeight())) {
                selection = 0;
                // The about rectangle sits 15 px right of one button width from the left edge, two
                // button heights plus 10 above the bottom. A hit opens screen 11 at once.
                screenState = 11;
            } else if (hitTest(x, y,
                               getWidth() -
                               aboutBtImage.getWidth() - 15,
                               getHeight() -
                               (aboutBtImage.getHeight() << 1) - 10,
                               exitImage.getWidth(),
                               exitImage.getHeight())) {
                selection = 0;
                // The help rectangle mirrors the about one from the right edge. A hit opens screen
                // 12 at once.
                screenState = 12;
            }
            break;
        }
    }

    // main menu touch press: highlights the touched button
    private void menuPointerPressed(int x, int y) throws IOException {
        // Uses the same rectangles as menuPointerReleased, in the same order, but only records
        // which button to highlight: 1 about, 2 sound, 3 play, 4 high score, 5 help, 6 exit. A
        // press outside every rectangle leaves the previous highlight.
        switch (screenState) {
        case 2:
            if (hitTest(x, y,
                        soundOnImage.getWidth() +
                        smallBallPowImage.getWidth() +
                        points50Image.getWidth(),
                        getHeight() -
                        soundOnImage.getHeight() -
                        soundOnImage.getHeight() +
                        points200Image.getHeight(),
                        soundOnImage.getWidth(),
                        soundOnImage.getHeight())) {
                selection = 2;
            } else if (hitTest(x, y,
                               getWidth() / 2 -
                               playImage.getWidth() / 2 + 7,
                               getHeight() -
                               playImage.getHeight() - 5,
                               playImage.getWidth(),
                               playImage.getHeight())) {
                selection = 3;
            } else if (hitTest(x, y,
                               getWidth() -
                               highScoreImage.getWidth() -
                               highScoreImage.getWidth() -
                               points50Image.getWidth(),
                               getHeight() -
                               soundOnImage.getHeight() -
                               soundOnImage.getHeight() +
                               points200Image.getHeight(),
                               highScoreImage.getWidth(),
                               highScoreImage.getHeight())) {
                selection = 4;
            } else if (hitTest(x, y,
                               getWidth() -
                               exitImage.getWidth(),
                               getHeight() -
                               exitImage.getHeight(),
                               exitImage.getWidth(),
                               exitImage.getHeight())) {
                selection = 6;
            } else if (hitTest(x, y,
                               aboutBtImage.getWidth() - 15,
                               getHeight() -
                               (aboutBtImage.getHeight() << 1) - 10,
                               exitImage.getWidth(),
                               exitImage.getHeight())) {
                selection = 1;
            } else if (hitTest(x, y,
                               getWidth() -
                               aboutBtImage.getWidth() - 15,
                               getHeight() -
                               (aboutBtImage.getHeight() << 1) - 10,
                               exitImage.getWidth(),
                               exitImage.getHeight())) {
                selection = 5;
            }
            break;
        }
    }

    /**
     * Carries out the action of a touch on the current screen; pointerPressed has only set
     * highlights. Each case repeats the rectangles its screen is painted with, so a layout change
     * in paint or drawLevelScreen needs the same change here and in pointerPressed.
     */
    public final void pointerReleased(int x, int y) {
        // Cleared before any case runs, so the back highlight goes away even when the release
        // lands off the button.
        backPressed = 0;
        switch (screenState) {
        case 1:

            break;
        case 2:
            try {
                menuPointerReleased(x, y);
            } catch (IOException e) {
                e.printStackTrace();
            }
            break;
        case 4:
            //game
            if (!paused) {
                // During play, each release clears game.paused, which a press on the back button
                // sets to 1.
                game.paused = 0;
                // The two halves together cover the screen, so almost every release stops steering
                // and may fire. A touch exactly at x = getWidth() / 2 is in neither half, because
                // hitTest leaves out edges. Lasers fire only when the slider's state is 4 and both
                // lasers are idle (state 0). Both start at the slider, the second one laser-width
                // to the right.
                if (hitTest(x, y, 0, 0, getWidth() / 2,
                            getHeight())) {
                    leftPressed = false;
                    rightPressed = false;
                    moveSpeed = 0;
                    // Same firing rule as the left half. Both halves behave identically here; only
                    // a press decides the direction.
                    if (game.slider.state ==
                        4 &&
                        game.lasers[0].state ==
                        0 &&
                        game.lasers[1].state ==
                        0) {
                        game.lasers[0].state =
                                1;
                        game.lasers[1].state =
                                1;
                        game.lasers[0].x =
                                game.slider.x;
                        game.lasers[1].x =
                                game.slider.x +
                                mLaserImage.getWidth();
                        game.lasers[0].y =
                                game.slider.y;
                        game.lasers[1].y =
                                game.slider.y;
                        // Sound errors are caught and dropped, so a failing player never blocks
                        // the shot.
                        try {
                            playTrack(2);
                        } catch (Exception e) {
                        }

                    }
                } else if (hitTest(x, y, getWidth() / 2, 0,
                                   getWidth() / 2,
                                   getHeight())) {
                    leftPressed = false;
                    rightPressed = false;
                    moveSpeed = 0;
                    if (game.slider.state ==
                        4 &&
                        game.lasers[0].state ==
                        0 &&
                        game.lasers[1].state ==
                        0) {
                        game.lasers[0].state =
                                1;
                        game.lasers[1].state =
                                1;
                        game.lasers[0].x =
                                game.slider.x;
                        game.lasers[1].x =
                                game.slider.x +
                                mLaserImage.getWidth();
                        game.lasers[0].y =
                                game.slider.y;
                        game.lasers[1].y =
                                game.slider.y;
                        try {
                            playTrack(2);
                        } catch (Exception e) {
                        }

                    }
                }
                // Tested after the steering tests, so a release on the back button also stops
                // steering, and may fire, before leaving for the menu.
                if (hitTest(x, y, getWidth() -
                            backImage.getWidth(),
                            getHeight() -
                            (backImage.getHeight() +
                             baseImage.getHeight()),
                            backImage.getWidth(),
                            backImage.getHeight())) {
                    // Returns to the menu with game left in place. A new GameScreen is built only
                    // when a level starts again.
                    game.paused = 0;
                    screenState = 2;
                }
                // The pause button sits at the bottom left, just above the base image. A release
                // there sets paused and highlights resume.
                if (hitTest(x, y, 0,
                            getHeight() -
                            pauseImage.getHeight() -
                            baseImage.getHeight(),
                            pauseImage.getWidth(),
                            pauseImage.getHeight())) {
                    if (!paused) {
                        pauseResumeSel = 1;
                        paused = true;
                    } else {
                        paused = false;
                        repaint();
                    }
                }
                break;
            }

            // Paused: both overlay highlights are cleared before the tests, so a release off the
            // buttons drops them.
            pauseResumeSel = 0;
            pauseMenuSel = 0;
            // The resume rectangle is 83 × 31 at the overlay's resume position. A hit unpauses and
            // repaints at once, since the run loop does not repaint while paused.
            if (hitTest(x, y, getWidth() / 3,
                        getHeight() / 3 -
                        resumeImage.getHeight(), 83,
                        31)) {

                paused = false;
                pauseResumeSel = 0;
                repaint();
                break;
            }
            // The main-menu rectangle sits 10 px left of the resume one, centred on half the
            // height. A hit leaves the pause and goes to the menu with nothing highlighted.
            if (hitTest(x, y, getWidth() / 3 - 10,
                        getHeight() / 2 -
                        mainMenuImage.getHeight() /
                        2, 83, 31)) {
                paused = false;
                repaint();
                game.paused = 0;
                screenState = 2;
                selection = 0; 
            }
            break;
        case 5:
            // Level screen: the arrow and back highlights are cleared first, whatever is hit.
            upPressed = 0;
            downPressed = 0;
            backPressed = 0;
            //level selection screen
            for (int i = 0; i < 12; i++) {
                // Only slots 0 to 11 are tested, the slots drawNumber writes while painting this
                // screen. A slot index below unlockedLevels lets the level be worked out, and the
                // resulting level must also be unlocked before play starts.
                if (hitTest(x, y, levelButtonX[i],
                            levelButtonY[i],
                            unlockImage.getWidth(),
                            unlockImage.getHeight())) {
                    if (i < unlockedLevels) {
                        // Ball positions go to -50 and the background moves to the next of the
                        // three before the GameScreen is built from this canvas.
                        ballX0 = -50;
                        ballX1 = -50;
                        ballX2 = -50;
                        ballX3 = -50;

                        ballX4 = -50;
                        ballX5 = -50;
                        ballX6 = -50;
                        ballX7 = -50;
                        if (backgroundIndex < 2) {
                            backgroundIndex++;
                        } else {
                            backgroundIndex = 0;
                        }
                        lives = 3;


                        // Turns slot i into a level number according to levelPage. Slots 0 to 5
                        // and 6 to 11 cover the same six places, one set fresh from this page and
                        // the other left over from the page drawn before, so both must give the
                        // level shown there: page p shows levels 3p + 1 to 3p + 6.
                        currentLevel = i + 1;
                        // levelPage below 2 means page 0. For example, slot 7, left over from page
                        // 2, gives 8 - 6 = 2, the level drawn in the second place.
                        if (levelPage < 2) {
                            if (currentLevel >=
                                7 &&
                                currentLevel <=
                                12) {
                                currentLevel =
                                        currentLevel -
                                        6;
                            }
                            System.out.println(" 11111111111111");
                        }
                        // Page 2 shows levels 7 to 12. Slot 2 gives 3 + 6 = 9, and slot 8, written
                        // by this page, gives 9 unchanged.
                        if (levelPage == 2) {
                            if (currentLevel <=
                                6) {
                                currentLevel =
                                        currentLevel +
                                        6;
                            }
                        }

                        // Example on page 4: slot 1 gives 2 + 12 = 14, and slot 7 gives 8 + 6 =
                        // 14, both the level drawn in the second place.
                        if (levelPage == 4) {

                            currentLevel =
                                    currentLevel +
                                    (currentLevel <= 6 ? 12 : 6);
                        }
                        // Page 6 shows levels 19 to 24. Slot 0 gives 1 + 18 = 19, and slot 6 gives
                        // 7 + 12 = 19.
                        if (levelPage == 6) {
                            currentLevel =
                                    currentLevel +
                                    (currentLevel <= 6 ? 18 : 12);
                        }
                        System.out.println(" curr_level " +
                                           currentLevel +
                                           " level_start_line " +
                                           levelPage);
                        // Every start builds a new GameScreen. started false makes the first tap
                        // or key afterwards begin play (see pointerPressed and keyPressed). The
                        // break leaves the slot loop, so one release starts at most one level.
                        if (currentLevel <=
                            unlockedLevels) {
                            try {
                                game =
                                        new GameScreen(this);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            game.started = false;
                            selection = 0;
                            screenState = 4;
                            break;
                        }
                    }
                }
            }
            // The up arrow steps back one page of two rows and does nothing on page 0. It is still
            // tested after a level has started, but it only changes levelPage.
            if (hitTest(x, y, getWidth() / 2 - 43,
                        getHeight() -
                        upImage.getHeight(),
                        upImage.getWidth(),
                        downImage.getHeight())) {
                upPressed = 0;
                switch (levelPage) {
                case 2:
                    levelPage = 0;
                    break;
                case 4:
                    levelPage = 2;
                    break;
                case 6:
                    levelPage = 4;
                    break;
                }
            }
            // The down arrow steps forward one page and stops at 6, the page with levels 19 to 24.
            // Because of the else-if, the back button is tested only when the down arrow is
            // missed.
            if (hitTest(x, y, getWidth() / 2 + 20,
                        getHeight() -
                        upImage.getHeight(),
                        upImage.getWidth(),
                        downImage.getHeight())) {

                downPressed = 0;
                switch (levelPage) {
                case 0:
                    levelPage = 2;
                    break;
                case 2:
                    levelPage = 4;
                    break;
                case 4:
                    levelPage = 6;
                    break;
                }
            } else if (hitTest(x, y, getWidth() -
                               backImage.getWidth(),
                               getHeight() -
                               backImage.getHeight(),
                               backImage.getWidth(),
                               backImage.getHeight())) {
                backPressed = 0;
                screenState = 2;
                selection = 0;
            }
            // Cleared on every release here, so no level keeps the highlight from its press.
            selection = 0;
            break;
        case 6:
            //high score display
            gameOverSel = 0;
            backPressed = 0;
            // High-score screen: only the back rectangle acts, and it returns to the menu at once.
            if (hitTest(x, y, getWidth() -
                        backImage.getWidth(),
                        getHeight() -
                        backImage.getHeight(),
                        backImage.getWidth(),
                        backImage.getHeight())) {
                backPressed = 0;
                screenState = 2;
                selection = 0;
            }
            break;
        // Game over: try again leads to the level screen and main menu leads to the menu, each
        // after three paints counted down in paint. menuSelection 0 removes the highlight in the
        // meantime.
        case 7:
//game over
            if (hitTest(x, y, getWidth() / 3 + 30,
                        getHeight() / 3 -
                        tryAgainImage.getHeight() /
                        4,
                        tryAgainImage.getWidth(),
                        tryAgainImage.getHeight())) {
                menuSelection = 0;
                nextScreen = 5;
                transitionFrames = 3;
            } else if (hitTest(x, y, getWidth() /
                               3 + 30,
                               getHeight() / 2 +
                               10,
                               tryAgainImage.getWidth(),
                               tryAgainImage.getHeight())) {
                menuSelection = 0;
                nextScreen = 2;
                transitionFrames = 3;
            }
            break;
        case 8:
//level won
            menuSelection = 0;
            // Next level builds a new GameScreen at once and switches to play. Main menu waits
            // three paints.
            if (hitTest(x, y, getWidth() / 4 -
                        nextLevelImage.getWidth() /
                        2,
                        (getHeight() << 1) / 3,
                        nextLevelImage.getWidth(),
                        nextLevelImage.getHeight())) {
                menuSelection = 0;
                try {
                    game = new GameScreen(this);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                screenState = 4;
                selection = 0;
            } else if (hitTest(x, y, (getWidth() *
                                      3) / 4 -
                               mainMenuImage.getWidth() /
                               2,
                               (getHeight() << 1) /
                               3,
                               mainMenuImage.getWidth(),
                               mainMenuImage.getHeight())) {
                menuSelection = 0;
                nextScreen = 2;
                transitionFrames = 3;
                // When the transition finishes it sets selection to 0 as it switches screens, so
                // this value lasts only until then.
                selection = 1;
            }
            break;
        case 9:
//all levels completed
            gameOverSel = 0;
            // All levels done: the main-menu rectangle is centred 5 px left of the middle, two
            // button heights above the bottom. It returns to the menu after three paints.
            if (hitTest(x, y, getWidth() / 2 -
                        mainMenuImage.getWidth() /
                        2 - 5,
                        getHeight() -
                        2 * mainMenuImage.getHeight(),
                        mainMenuImage.getWidth(),
                        mainMenuImage.getHeight())) {
                selection = 1;
                gameOverSel = 0;
                nextScreen = 2;
                transitionFrames = 3;
            }

            break;
        case 10:
//mode selection screen(settings)
            backPressed = 0;
            selection = 0;
            // The left button, 83 × 31 at a quarter of the width, sets modeFlag, which stops
            // touches and keys from steering; the right button at three quarters clears it. Both
            // return to the menu after three paints.
            if (hitTest(x, y, getWidth() / 4 - 41,
                        getHeight() / 2 - 15, 83,
                        31)) {
                selection = 0;
                modeFlag = true;
                nextScreen = 2;
                transitionFrames = 3;
            } else if (hitTest(x, y, (getWidth() *
                                      3) / 4 -
                               41,
                               getHeight() / 2 - 15,
                               83, 31)) {
                modeFlag = false;
                selection = 0;
                nextScreen = 2;
                transitionFrames = 3;
            } else if (hitTest(x, y, getWidth() -
                               backImage.getWidth(),
                               getHeight() -
                               backImage.getHeight(),
                               backImage.getWidth(),
                               backImage.getHeight())) {
                backPressed = 0;
                screenState = 2;
                selection = 0;
            }
            break;
        case 11:
            if (hitTest(x, y, getWidth() -
                        backImage.getWidth(),
                        getHeight() -
                        backImage.getHeight(),
                        backImage.getWidth(),
                        backImage.getHeight())) {
                backPressed = 0;
                screenState = 2;
            }
            break;
        case 12:
            if (hitTest(x, y, getWidth() -
                        backImage.getWidth(),
                        getHeight() -
                        backImage.getHeight(),
                        backImage.getWidth(),
                        backImage.getHeight())) {
                backPressed = 0;
                screenState = 2;

            }
            break;
        // Screens 13 and 14 return to the menu on any release.
        case 13:
            screenState = 2;
            selection = 0;
            break;
        case 14:
            screenState = 2;
            selection = 0;
            break;
        }
    }

    /**
     * Sets highlights and starts steering when a touch goes down. Actions that leave a screen wait
     * for pointerReleased, except on screen 3, which OptionsScreen handles on the press itself.
     */
    public final void pointerPressed(int x, int y) {

        switch (screenState) {
        case 1:

            break;
        case 2:

            try {
                menuPointerPressed(x, y);
            } catch (IOException e) {
            }

            break;
        case 3:
//options screen
            OptionsScreen.pointerPressed(x, y);
            repaint();
            break;
        case 4:
//game
            if (!paused) {
                // The first touch of a level sets started and is then still tested below, so the
                // same touch can also steer.
                if (!game.started) {
                    game.started = true;
                }
                // A press on the back button sets game.paused to 1 until the release, which goes
                // to the menu. Such a press does not steer.
                if (hitTest(x, y,
                            getWidth() -
                            backImage.getWidth(),
                            getHeight() -
                            (backImage.getHeight() +
                             baseImage.getHeight()),
                            backImage.getWidth(),
                            backImage.getHeight())) {
                    game.paused = 1;
                    break;
                } else if (!modeFlag) {
                    if (hitTest(x, y, 0, 0,
                                getWidth() / 2,
                                getHeight())) {
                        leftPressed = true;
                        rightPressed = false;
                        break;
                    } else if (hitTest(x, y,
                                       getWidth() / 2,
                                       0,
                                       getWidth() / 2,
                                       getHeight())) {
                        rightPressed = true;
                        leftPressed = false;
                        break;
                    }
                }
                break;
            }
            // Pause overlay: a press only highlights, using 58-wide rectangles, and the release
            // then resumes or goes to the menu.
            if (hitTest(x, y, getWidth() / 3,
                        getHeight() / 3 -
                        resumeImage.getHeight(), 58,
                        31)) {
                pauseResumeSel = 1;
                repaint();
                break;
            }
            if (hitTest(x, y, getWidth() / 3,
                        getHeight() / 2 -
                        mainMenuImage.getHeight() /
                        2, 58, 31)) {
                pauseMenuSel = 1;
                repaint();
                break;
            }
            break;
        case 5:
//level selection screen
            for (int i = 0; i < 12; i++) {
                // Each of the 12 recorded slots is tested, so a slot left over from the previous
                // page can also match, and the mapping below turns it into the level drawn there.
                if (hitTest(x, y, levelButtonX[i],
                            levelButtonY[i],
                            unlockImage.getWidth(),
                            unlockImage.getHeight())) {
                    // The level highlight follows the touched slot. On page 0 the slot's place
                    // (0 to 5) is used directly; on later pages the level shown there is derived,
                    // as on release, and level - 1 is highlighted.
                    if (i < unlockedLevels) {
                        // A press also sets lives and currentLevel, but the release works out both
                        // again before any level starts.
                        lives = 3;
                        currentLevel = i + 1;
                        // Example on page 0: slot 8, left over from page 2, is the third place, so
                        // selection becomes 2 and button 3 is highlighted.
                        if (levelPage == 0) {
                            selection = i < 6 ? i : i - 6;
                        }


                        // Example on page 2: slot 3 gives 4 + 6 = 10 and selection 9, so button 10
                        // is highlighted; slot 9 gives 10 with nothing added.
                        if (levelPage == 2) {
                            currentLevel =
                                    currentLevel + (currentLevel <= 6 ? 6 : 0);
                            selection =
                                    currentLevel -
                                    1;
                        }

                        // Page 4: slot 0 gives 13 and selection 12, which lights the first button
                        // of the upper row.
                        if (levelPage == 4) {
                            currentLevel =
                                    currentLevel +
                                    (currentLevel <= 6 ? 12 : 6);
                            selection =
                                    currentLevel -
                                    1;
                        }
                        // Page 6: slot 11 gives 12 + 12 = 24 and selection 23, the last level.
                        if (levelPage == 6) {
                            currentLevel =
                                    currentLevel +
                                    (currentLevel <= 6 ? 18 : 12);
                            selection =
                                    currentLevel -
                                    1;
                        }
                    }
                }
            }
            // Up and down arrow presses only set their highlight flags; the release moves the
            // page.
            if (hitTest(x, y, getWidth() / 2 - 43,
                        getHeight() -
                        upImage.getHeight(),
                        upImage.getWidth(),
                        downImage.getHeight())) {
                upPressed = 1;
            }
            if (hitTest(x, y, getWidth() / 2 + 18,
                        getHeight() -
                        upImage.getHeight(),
                        upImage.getWidth(),
                        downImage.getHeight())) {

                downPressed = 1;
            } else if (hitTest(x, y, getWidth() -
                               backImage.getWidth(),
                               getHeight() -
                               backImage.getHeight(),
                               backImage.getWidth(),
                               backImage.getHeight())) {
                backPressed = 1;
                selection = 0;
            }
            break;
        case 6:
//high score display
            if (hitTest(x, y, getWidth() -
                        backImage.getWidth(),
                        getHeight() -
                        backImage.getHeight(),
                        backImage.getWidth(),
                        backImage.getHeight())) {
                backPressed = 1;
            }

            break;
        // Game over: a press highlights try again (1) or main menu (2) and leaves the screen
        // unchanged.
        case 7:
//game over
            if (hitTest(x, y, getWidth() / 3 + 30,
                        getHeight() / 3 -
                        tryAgainImage.getHeight() /
                        4,
                        tryAgainImage.getWidth(),
                        tryAgainImage.getHeight())) {
                menuSelection = 1;
            } else if (hitTest(x, y, getWidth() /
                               3 + 30,
                               getHeight() / 2 +
                               10,
                               tryAgainImage.getWidth(),
                               tryAgainImage.getHeight())) {
                menuSelection = 2;
            }
            break;
        // Level complete: a press highlights next level (1) or main menu (2).
        case 8:
//level won
            if (hitTest(x, y, getWidth() / 4 -
                        nextLevelImage.getWidth() /
                        2,
                        (getHeight() << 1) / 3,
                        nextLevelImage.getWidth(),
                        nextLevelImage.getHeight())) {
                menuSelection = 1;
            } else if (hitTest(x, y, (getWidth() *
                                      3) / 4 -
                               mainMenuImage.getWidth() /
                               2,
                               (getHeight() << 1) /
                               3,
                               mainMenuImage.getWidth(),
                               mainMenuImage.getHeight())) {
                menuSelection = 2;
            }
            break;
        // gameOverSel 1 highlights the main-menu button on screen 9 until the release clears it.
        case 9:
//all levels completed
            if (hitTest(x, y, getWidth() / 2 -
                        mainMenuImage.getWidth() /
                        2 - 5,
                        getHeight() -
                        2 * mainMenuImage.getHeight(),
                        mainMenuImage.getWidth(),
                        mainMenuImage.getHeight())) {
                gameOverSel = 1;
            } else if (hitTest(x, y,
                               getWidth() -
                               backImage.getWidth(),
                               getHeight() -
                               backImage.getHeight(),
                               backImage.getWidth(),
                               backImage.getHeight())) {
                backPressed = 1;
            }
            break;
        // A press stores 1 or 2 in selection for the two mode buttons. modeFlag itself changes
        // only on release.
        case 10:
//mode selection screen
            if (hitTest(x, y, getWidth() / 4 - 41,
                        getHeight() / 2 - 15, 83,
                        31)) {
                selection = 1;

            } else if (hitTest(x, y, (getWidth() *
                                      3) / 4 -
                               41,
                               getHeight() / 2 - 15,
                               83, 31)) {
                selection = 2;
            } else if (hitTest(x, y, getWidth() -
                               backImage.getWidth(),
                               getHeight() -
                               backImage.getHeight(),
                               backImage.getWidth(),
                               backImage.getHeight())) {
                backPressed = 1;
            }
            break;
        // About and help: a press on back only highlights it; the release leaves the screen.
        case 11:
            if (hitTest(x, y, getWidth() -
                        backImage.getWidth(),
                        getHeight() -
                        backImage.getHeight(),
                        backImage.getWidth(),
                        backImage.getHeight())) {
                backPressed = 1;
            }
            break;
        case 12:
            if (hitTest(x, y, getWidth() -
                        backImage.getWidth(),
                        getHeight() -
                        backImage.getHeight(),
                        backImage.getWidth(),
                        backImage.getHeight())) {
                backPressed = 1;

            }
            break;
        }
    }

    /**
     * Requests a repaint and then blocks the calling thread for one second. While paused it
     * returns at once and does neither.
     */
    public final void sleepAndRepaint() throws InterruptedException {
        if (!paused) {
            repaint();
            Thread.sleep(1000L);
        }
    }

    /**
     * The comparisons are strict, so all four edges miss: with rx 10 and rw 20, x from 11 to 29
     * hits, and 10 or 30 misses. A width or height of zero or less never hits.
     */
    private static boolean hitTest(int x, int y, int rx, int ry, int rw,
                                   int rh) {
        if (x > rx && x < rx + rw && y > ry && y < ry + rh)
            return true;
        return false;
    }


    /**
     * Key releases matter only on the game screen; the case for every other screen is empty.
     * action is read from the raw key code before remapping, while the keyCode tests below use the
     * remapped value.
     */
    protected final void keyReleased(int keyCode) {
        int action = getGameAction(keyCode);
        boolean remapped = false;
        // devices without number-key game actions: map QWERTY letters to the keypad
        if (getGameAction(Canvas.KEY_NUM0) == 0 &&
            getGameAction(Canvas.KEY_NUM1) == 0 &&
            getGameAction(Canvas.KEY_NUM2) == 0 &&
            getGameAction(Canvas.KEY_NUM3) == 0 &&
            getGameAction(Canvas.KEY_NUM4) == 0 &&
            getGameAction(Canvas.KEY_NUM5) == 0 &&
            getGameAction(Canvas.KEY_NUM6) == 0 &&
            getGameAction(Canvas.KEY_NUM7) == 0 &&
            getGameAction(Canvas.KEY_NUM8) == 0 &&
            getGameAction(Canvas.KEY_NUM9) == 0) {
            // The remapped values are KEY_POUND, KEY_STAR and KEY_NUM0 to KEY_NUM9, and none of
            // them equals a code tested later in this block. At most one mapping applies; remapped
            // only skips the remaining tests.
            if (keyCode == 106) {
                keyCode = KEY_POUND;
                remapped = true;
            }
            if (keyCode == 117) {
                keyCode = KEY_STAR;
                remapped = true;
            }
            if (keyCode == 109) {
                keyCode = KEY_NUM0;
                remapped = true;
            }
            if (keyCode == 114) {
                keyCode = KEY_NUM1;
                remapped = true;
            }
            if (keyCode == 116) {
                keyCode = KEY_NUM2;
                remapped = true;
            }
            if (keyCode == 121 && remapped == false) {
                keyCode = KEY_NUM3;
                remapped = true;
            }
            if (keyCode == 102 && remapped == false) {
                keyCode = KEY_NUM4;
                remapped = true;
            }
            if (keyCode == 103 && remapped == false) {
                keyCode = KEY_NUM5;
                remapped = true;
            }
            if (keyCode == 104 && remapped == false) {
                keyCode = KEY_NUM6;
                remapped = true;
            }
            if (keyCode == 118 && remapped == false) {
                keyCode = KEY_NUM7;
                remapped = true;
            }
            if (keyCode == 98 && remapped == false) {
                keyCode = KEY_NUM8;
                remapped = true;
            }
            if (keyCode == 110 && remapped == false) {
                keyCode = KEY_NUM9;
            }
        }
        switch (screenState) {
        case 2:

            break;
        case 3:

            break;
        case 4:
            // Releasing either horizontal key stops the slider, and moveSpeed ends at 0.
            if (keyCode == KEY_NUM4 || action == Canvas.LEFT) {
                moveSpeed = 5;
                leftPressed = false;
                rightPressed = false;
                moveSpeed = 0;
            } else if (keyCode == KEY_NUM6 || action == Canvas.RIGHT) {
                moveSpeed = 5;
                leftPressed = false;
                rightPressed = false;
                moveSpeed = 0;
            } else if ((keyCode == 8 || keyCode == KEY_NUM5) &&
                       game.slider.state == 4) {
                game.lasers[0].state = 1;
                game.lasers[1].state = 1;
            }
            break;

        case 5:

            break;
        case 6:

            break;
        case 7:

            break;
        case 8:

            break;
        case 9:

            break;
        case 10:

            break;
        case 11:

            break;
        case 12:

            break;
        case 13:

            break;
        case 14:

            break;
        }
    }

    /**
     * Handles keys on every screen. The same letter remapping as in keyReleased runs first, so
     * both handlers see the same codes, and action again comes from the raw code.
     */
    protected final void keyPressed(int keyCode) {
        int action = getGameAction(keyCode);
        boolean remapped = false;
        // devices without number-key game actions: map QWERTY letters to the keypad
        if (getGameAction(Canvas.KEY_NUM0) == 0 &&
            getGameAction(Canvas.KEY_NUM1) == 0 &&
            getGameAction(Canvas.KEY_NUM2) == 0 &&
            getGameAction(Canvas.KEY_NUM3) == 0 &&
            getGameAction(Canvas.KEY_NUM4) == 0 &&
            getGameAction(Canvas.KEY_NUM5) == 0 &&
            getGameAction(Canvas.KEY_NUM6) == 0 &&
            getGameAction(Canvas.KEY_NUM7) == 0 &&
            getGameAction(Canvas.KEY_NUM8) == 0 &&
            getGameAction(Canvas.KEY_NUM9) == 0) {
            if (keyCode == 106) {
                keyCode = KEY_POUND;
                remapped = true;
            }
            if (keyCode == 117) {
                keyCode = KEY_STAR;
                remapped = true;
            }
            if (keyCode == 109) {
                keyCode = KEY_NUM0;
                remapped = true;
            }
            if (keyCode == 114) {
                keyCode = KEY_NUM1;
                remapped = true;
            }
            if (keyCode == 116) {
                keyCode = KEY_NUM2;
                remapped = true;
            }
            if (keyCode == 121 && remapped == false) {
                keyCode = KEY_NUM3;
                remapped = true;
            }
            if (keyCode == 102 && remapped == false) {
                keyCode = KEY_NUM4;
                remapped = true;
            }
            if (keyCode == 103 && remapped == false) {
                keyCode = KEY_NUM5;
                remapped = true;
            }
            if (keyCode == 104 && remapped == false) {
                keyCode = KEY_NUM6;
                remapped = true;
            }
            if (keyCode == 118 && remapped == false) {
                keyCode = KEY_NUM7;
                remapped = true;
            }
            if (keyCode == 98 && remapped == false) {
                keyCode = KEY_NUM8;
                remapped = true;
            }
            if (keyCode == 110 && remapped == false) {
                keyCode = KEY_NUM9;
            }
        }
        switch (screenState) {
        case 2:
            // Left and right cycle selection through 1 to 5, wrapping from 1 to 5 and from 5 to 1.
            // Starting from 0, left gives 5 and right gives 1. Exit (6) can be highlighted only by
            // touch.
            if (keyCode == KEY_NUM4 || action == Canvas.LEFT) {
                if (selection > 1) {
                    selection--;
                } else if (selection <= 1) {
                    selection = 5;
                }
            } else if (keyCode == KEY_NUM6 || action == Canvas.RIGHT) {
                if (selection != 5) {
                    selection++;
                } else if (selection == 5) {
                    selection = 1;
                }
            } else if (keyCode == KEY_NUM5 || action == Canvas.FIRE) {
                // FIRE acts on the highlighted item at once, without the three-paint delay that
                // touch uses for the high-score screen.
                switch (selection) {
                case 1:
                    screenState = 11;
                    selection = 0;
                    break;
                case 2:
                    if (musicOn == 0) {
                        soundEnabled = 1;
                        musicOn = 1;
                    } else {
                        soundEnabled = 0;
                        musicOn = 0;
                    }
                    break;
                case 3:
                    screenState = 5;
                    selection = 0;
                    break;
                case 4:
                    screenState = 6;
                    // Reads the stored high score as the screen opens, just as the touch path
                    // does.
                    scoreDisplay = store.getHighScore();
                    selection = 1;
                    break;
                case 5:
                    screenState = 12;

                    break;
                }
            }
            // Key code -7 ends the MIDlet from the menu, whatever is highlighted.
            if (keyCode == -7) {
                midlet.notifyDestroyed();
            }
            break;
        // Options screen: FIRE or key 5 returns to the menu; all other keys are ignored.
        case 3:
//options screen
            if (keyCode == KEY_NUM5 || action == Canvas.FIRE) {
                screenState = 2;
            }
            break;
        case 4:

            if (!paused) {
                // The first key after a level starts only sets started; unlike a first touch, it
                // does not steer or fire.
                if (!game.started) {
                    game.started = true;
                    break;
                }

                if (!modeFlag) {

                    // Each press also moves the slider 5 px at once, as well as setting the
                    // direction flag. Holding a key gives one step per key event.
                    if (keyCode == KEY_NUM4 || action == Canvas.LEFT) {

                        leftPressed = true;
                        rightPressed = false;
                        moveSpeed = 5;
                        game.slider.x -= moveSpeed;
                    } else if (keyCode == KEY_NUM6 || action == Canvas.RIGHT) {

                        rightPressed = true;
                        leftPressed = false;
                        moveSpeed = 5;
                        game.slider.x += moveSpeed;
                    }

                }
                // Key code -7 leaves for the menu with play highlighted. The laser test below
                // still runs for this key.
                if (keyCode == -7 || action == -7) {
                    screenState = 2;
                    selection = 3;
                }
                // Key code -6 sets paused here. The paused block below is a separate if, so it
                // tests the same key again in this call.
                if (keyCode == -6) {
                    if (!paused){
                        paused = true;
}
                    else{
                        paused = false;
}
                }

                // Any key that gets this far fires when the slider's state is 4 and both lasers
                // are idle. The lasers are placed as on the touch path, but no sound is played
                // here.
                if (game.slider.state == 4 &&
                    game.lasers[0].state == 0 &&
                    game.lasers[1].state == 0) {
                    game.lasers[0].state = 1;
                    game.lasers[1].state = 1;
                    game.lasers[0].x =
                            game.slider.x;
                    game.lasers[1].x =
                            game.slider.x +
                            mLaserImage.getWidth();
                    game.lasers[0].y =
                            game.slider.y;
                    game.lasers[1].y =
                            game.slider.y;
                }
            }
            // Pause overlay: UP highlights resume, DOWN highlights main menu, and FIRE acts on
            // whichever flag is 1. With neither flag set, FIRE does nothing.
            if (paused) {
                if (action == Canvas.UP) {
                    pauseResumeSel = 1;
                    pauseMenuSel = 0;
                    repaint();
                } else if (action == Canvas.DOWN) {
                    pauseMenuSel = 1;
                    pauseResumeSel = 0;
                    repaint();
                }
                if (action == Canvas.FIRE) {
                    if (pauseResumeSel == 1) {
                        pauseResumeSel = 0;
                        paused = false;
                    }
                    // Main menu from the pause clears game.paused, as the touch path does, and
                    // highlights play.
                    if (pauseMenuSel == 1) {
                        paused = false;
                        repaint();
                        game.paused = 0;
                        screenState = 2;
                        selection = 3;
                    }

                }


            }
            break;
        // Level screen keys: selection is the level index, 0 to 23, across four pages. After each
        // move levelPage is set from it, so the page always shows the highlight: 0 to 5 on page 0,
        // 6 to 11 on page 2, 12 to 17 on page 4 and 18 to 23 on page 6.
        case 5:
//level selection
            if (keyCode == KEY_NUM4 || action == Canvas.LEFT) {
                // Left steps back one level, and from 0 it wraps to 23 on page 6. For example, 6
                // becomes 5 and the page changes from 2 to 0.
                if (selection > 0) {
                    selection--;
                    if (selection < 6) {
                        levelPage = 0;
                    } else if (selection < 12) {
                        levelPage = 2;
                    } else if (selection < 18) {
                        levelPage = 4;
                    } else if (selection < 24) {
                        levelPage = 6;
                    }
                } else {
                    selection = 23;
                    levelPage = 6;
                }
            } else if (keyCode == KEY_NUM6 || action == Canvas.RIGHT) {
                // Right steps forward one level, and from 23 it wraps to 0 on page 0. For example,
                // 11 becomes 12 and the page changes from 2 to 4.
                if (selection < 23) {
                    selection++;
                    if (selection < 6) {
                        levelPage = 0;
                    } else if (selection < 12) {
                        levelPage = 2;
                    } else if (selection < 18) {
                        levelPage = 4;
                    } else if (selection < 24) {
                        levelPage = 6;
                    }
                } else {
                    selection = 0;
                    levelPage = 0;
                }
            } else if (keyCode == KEY_NUM2 || action == Canvas.UP) {
                // Up moves one row of three. Indexes 0 to 2 wrap to 23; for example, 14 becomes
                // 11, and 2 becomes 23.
                if (selection > 2) {
                    selection -= 3;

                    if (selection < 6) {
                        levelPage = 0;
                    } else if (selection < 12) {
                        levelPage = 2;
                    } else if (selection < 18) {
                        levelPage = 4;
                    } else if (selection < 24) {
                        levelPage = 6;
                    }
                } else {
                    selection = 23;
                    levelPage = 6;

                }
            } else if (keyCode == KEY_NUM8 || action == Canvas.DOWN) {
                // Down moves one row of three. Indexes 21 to 23 wrap to 0; for example, 20 becomes
                // 23 and then 0.
                if (selection < 21) {
                    selection += 3;
                    if (selection < 6) {
                        levelPage = 0;
                    } else if (selection < 12) {
                        levelPage = 2;
                    } else if (selection < 18) {
                        levelPage = 4;
                    } else if (selection < 24) {
                        levelPage = 6;
                    }
                } else {

                    selection = 0;
                    levelPage = 0;
                }
            } else if ((keyCode == KEY_NUM5 || action == Canvas.FIRE) &&
                       selection < unlockedLevels) {
                // FIRE starts the highlighted level only if it is unlocked: selection 4 needs
                // unlockedLevels of at least 5. Lives, ball positions and the background are reset
                // as on the touch path.
                currentLevel = selection + 1;
                lives = 3;
                ballX0 = -50;
                ballX1 = -50;
                ballX2 = -50;
                ballX3 = -50;

                ballX4 = -50;
                ballX5 = -50;
                ballX6 = -50;
                ballX7 = -50;
                if (backgroundIndex < 2)
                    backgroundIndex++;
                else {
                    backgroundIndex = 0;
                }
                // A new GameScreen is built with started false, so the next key only begins play.
                try {
                    game = new GameScreen(this);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                game.started = false;
                screenState = 4;
            }
            // Key code -7 returns to the menu with play highlighted, from this and most other
            // screens below.
            if (keyCode == -7 || action == -7) {
                screenState = 2;
                selection = 3;
            }
            break;
        case 6:
//high score display
            if (keyCode == -7 || action == -7) {
                screenState = 2;
                selection = 3;
            }
            break;
        case 7:
//game over
            if (keyCode == KEY_NUM5 || action == Canvas.FIRE) {
                // FIRE acts on menuSelection and then sets it back to 1, so try again is
                // highlighted on the next visit. The switch is immediate, not through
                // transitionFrames.
                if (menuSelection == 1) {
                    screenState = 5;
                } else if (menuSelection == 2) {
                    screenState = 2;
                    selection = 3;
                }
                menuSelection = 1;
            } else if (keyCode == KEY_NUM8 || action == Canvas.UP) {
                // Every direction here just swaps 1 and 2, so any of them moves the highlight. A
                // menuSelection of 0, left by a touch release, stays 0 until a touch press sets
                // it.
                if (menuSelection == 1) {
                    menuSelection = 2;
                } else if (menuSelection == 2) {
                    menuSelection = 1;
                }
            } else if (keyCode == KEY_NUM2 || action == Canvas.DOWN) {
                if (menuSelection == 1) {
                    menuSelection = 2;
                } else if (menuSelection == 2) {
                    menuSelection = 1;
                }
            } else if (keyCode == 1) {
                if (menuSelection == 1) {
                    menuSelection = 2;
                } else if (menuSelection == 2) {
                    menuSelection = 1;
                }
            } else if (keyCode == 6) {
                if (menuSelection == 1) {
                    menuSelection = 2;
                } else if (menuSelection == 2) {
                    menuSelection = 1;
                }
            }
            if (keyCode == -7 || action == -7) {
                screenState = 2;
                selection = 3;
            }
            break;
        case 8:
//level passed
            if (keyCode == KEY_NUM4 || action == Canvas.LEFT) {
                // As on the game-over screen, each direction branch only swaps 1 and 2.
                if (menuSelection == 2) {
                    menuSelection = 1;
                } else if (menuSelection == 1) {
                    menuSelection = 2;
                }
            } else if (keyCode == KEY_NUM6 || action == Canvas.RIGHT) {
                if (menuSelection == 2) {
                    menuSelection = 1;
                } else if (menuSelection == 1) {
                    menuSelection = 2;
                }
            } else if (keyCode == KEY_NUM4 || action == Canvas.UP) {
                if (menuSelection == 2) {
                    menuSelection = 1;
                } else if (menuSelection == 1) {
                    menuSelection = 2;
                }
            } else if (keyCode == KEY_NUM6 || action == Canvas.DOWN) {
                if (menuSelection == 2) {
                    menuSelection = 1;
                } else if (menuSelection == 1) {
                    menuSelection = 2;
                }
            } else if (keyCode == KEY_NUM5 || action == Canvas.FIRE) {
                // Next level builds a new GameScreen at once; main menu returns with play
                // highlighted.
                if (menuSelection == 1) {
                    try {
                        game = new GameScreen(this);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    screenState = 4;
                    selection = 0;
                } else if (menuSelection == 2) {
                    selection = 3;
                    screenState = 2;
                }
            }
            if (keyCode == -7 || action == -7) {
                screenState = 2;
                selection = 3;
            }
            break;
        // All levels done: FIRE or key code -7 returns to the menu with play highlighted.
        case 9:
            if (keyCode == KEY_NUM5 || action == Canvas.FIRE) {
                screenState = 2;
                selection = 3;
            }
            if (keyCode == -7 || action == -7) {
                screenState = 2;
                selection = 3;
            }
            break;
        case 10:
            // FIRE sets modeFlag from menuSelection 1 or 2 and returns to the menu. With
            // menuSelection 0 it does nothing.
            if (keyCode == KEY_NUM5 || action == Canvas.FIRE) {
                if (menuSelection == 1) {
                    modeFlag = true;
                    screenState = 2;
                    selection = 0;
                } else if (menuSelection == 2) {
                    modeFlag = false;
                    screenState = 2;
                    selection = 0;
                }
            } else if (keyCode == KEY_NUM4 || action == Canvas.LEFT) {
                if (menuSelection == 2) {
                    menuSelection = 0;
                } else if (selection == 0) {
                    selection = 1;
                }
            } else if (keyCode == KEY_NUM6 || action == Canvas.RIGHT) {
                if (selection == 1) {
                    selection = 0;
                } else if (selection == 0) {
                    selection = 1;
                }
            }
            if (keyCode == -7 || action == -7) {
                screenState = 2;
                selection = 3;
            }
            break;
        // About and help can be left by key only with key code -7.
        case 11:
            switch (keyCode) {
            case -7:
                screenState = 2;
                selection = 3;
                break;
            }
            break;
        case 12:
            switch (keyCode) {
            case -7:
                screenState = 2;
                selection = 3;
                break;

            }
            break;
        }
    }

    /**
     * Draws a number using digit glyphs cut from fontStripImage. Outside the game screen, values
     * from 1 to 29 are drawn as a level button. Drawing one also records the button's corner in
     * levelButtonX/levelButtonY, where the pointer handlers read it. Other values, and every value
     * while screenState is 4, are drawn as a plain number starting at x. locked chooses the lock
     * or unlock button image.
     */
    private void drawNumber(Graphics g, int num, int x, int y,
                            boolean locked) {
        // Levels 1 to 9: the button's corner is 20 px up and left of (x, y), and the single glyph
        // is centred on (x, y). For example, num 7 cuts strip pixels 154 to 175 and draws them
        // from x - 11.
        if (num > 0 && num < 10 && screenState != 4) {
            levelButtonX[num - 1] = x - 20;
            levelButtonY[num - 1] = y - 20;
            if (!locked) {

                g.drawImage(unlockImage, x - 20, y - 20, 0);
            } else {
                g.drawImage(lockImage, x - 20, y - 20, 0);
            }
            // The highlight is drawn over the plain button, so selection must hold the level minus
            // one.
            if (selection + 1 == num) {
                if (!locked) {

                    g.drawImage(unlockSelectImage, x - 20,
                                y - 20, 0);
                } else {
                    g.drawImage(lockSelectImage, x - 20, y - 20,
                                0);
                }
            }
            g.drawRegion(fontStripImage,
                         digitOffsets[num],
                         0,
                         digitWidths[num],
                         fontStripImage.getHeight(),
                         0, x - digitWidths[num] / 2,
                         y - fontStripImage.getHeight() / 2,
                         0);
        } else {
            // Levels 10 to 29: levels 10 to 12 use slots 9 to 11, and levels from 13 use slot num
            // - 13. This is how the pages reuse slots 0 to 11: 13 writes slot 0 and 19 writes slot
            // 6, the same slots as levels 1 and 7.
            if (num < 30 && screenState != 4) {
                if (num <= 12) {
                    levelButtonX[num - 1] = x - 30;
                    levelButtonY[num - 1] = y - 20;
                } else {
                    levelButtonX[num - 1 - 12] = x - 30;
                    levelButtonY[num - 1 - 12] =
                            y - 20;
                }
                if (!locked) {
                    g.drawImage(unlockImage, x - 20, y - 20,
                                0);
                } else {
                    g.drawImage(lockImage, x - 20, y - 20, 0);
                }
                if (selection + 1 == num) {
                    if (!locked) {
                        g.drawImage(unlockSelectImage,
                                    x - 20, y - 20,
                                    0);
                    } else {
                        g.drawImage(lockSelectImage, x - 20,
                                    y - 20, 0);
                    }
                }

                // Two glyphs, tens then ones, are centred as a pair. The first starts at x minus
                // half their joint width, and the second one glyph width to its right. For
                // example, for 21 the 2 is drawn from x - 22 and the 1 from x. The cases cover 10
                // to 24.
                switch (num) {
                case 10:
                    g.drawRegion(fontStripImage,
                                 digitOffsets[1],
                                 0,
                                 digitWidths[1],
                                 fontStripImage.getHeight(),
                                 0,
                                 x -
                                 (digitWidths[1] +
                                  digitWidths[1]) /
                                 2,
                                 y -
                                 fontStripImage.getHeight() /
                                 2, 0);
                    g.drawRegion(fontStripImage,
                                 digitOffsets[0],
                                 0,
                                 digitWidths[0],
                                 fontStripImage.getHeight(),
                                 0,
                                 x -
                                 (digitWidths[1] +
                                  digitWidths[0]) /
                                 2 +
                                 digitWidths[1],
                                 y -
                                 fontStripImage.getHeight() /
                                 2, 0);
                    break;
                case 11:
                    g.drawRegion(fontStripImage,
                                 digitOffsets[1],
                                 0,
                                 digitWidths[1],
                                 fontStripImage.getHeight(),
                                 0,
                                 x -
                                 (digitWidths[1] +
                                  digitWidths[1]) /
                                 2,
                                 y -
                                 fontStripImage.getHeight() /
                                 2, 0);
                    g.drawRegion(fontStripImage,
                                 digitOffsets[1],
                                 0,
                                 digitWidths[1],
                                 fontStripImage.getHeight(),
                                 0,
                                 x -
                                 (digitWidths[1] +
                                  digitWidths[1]) /
                                 2 +
                                 digitWidths[1],
                                 y -
                                 fontStripImage.getHeight() /
                                 2, 0);
                    break;
                case 12:
                    g.drawRegion(fontStripImage,
                                 digitOffsets[1],
                                 0,
                                 digitWidths[1],
                                 fontStripImage.getHeight(),
                                 0,
                                 x -
                                 (digitWidths[1] +
                                  digitWidths[1]) /
                                 2,
                                 y -
                                 fontStripImage.getHeight() /
                                 2, 0);
                    g.drawRegion(fontStripImage,
                                 digitOffsets[2],
                                 0,
                                 digitWidths[2],
                                 fontStripImage.getHeight(),
                                 0,
                                 x -
                                 (digitWidths[1] +
                                  digitWidths[2]) /
                                 2 +
                                 digitWidths[1],
                                 y -
                                 fontStripImage.getHeight() /
                                 2, 0);
                    break;
                case 13:
                    g.drawRegion(fontStripImage,
                                 digitOffsets[1],
                                 0,
                                 digitWidths[1],
                                 fontStripImage.getHeight(),
                                 0,
                                 x -
                                 (digitWidths[1] +
                                  digitWidths[1]) /
                                 2,
                                 y -
                                 fontStripImage.getHeight() /
                                 2, 0);
                    g.drawRegion(fontStripImage,
                                 digitOffsets[3],
                                 0,
                                 digitWidths[4],
                                 fontStripImage.getHeight(),
                                 0,
                                 x -
                                 (digitWidths[1] +
                                  digitWidths[3]) /
                                 2 +
                                 digitWidths[1],
                                 y -
                                 fontStripImage.getHeight() /
                                 2, 0);
                    break;
                case 14:
                    g.drawRegion(fontStripImage,
                                 digitOffsets[1],
                                 0,
                                 digitWidths[1],
                                 fontStripImage.getHeight(),
                                 0,
                                 x -
                                 (digitWidths[1] +
                                  digitWidths[1]) /
                                 2,
                                 y -
                                 fontStripImage.getHeight() /
                                 2, 0);
                    g.drawRegion(fontStripImage,
                                 digitOffsets[4],
                                 0,
                                 digitWidths[4],
                                 fontStripImage.getHeight(),
                                 0,
                                 x -
                                 (digitWidths[1] +
                                  digitWidths[4]) /
                                 2 +
                                 digitWidths[1],
                                 y -
                                 fontStripImage.getHeight() /
                                 2, 0);
                    break;
                case 15:
                    g.drawRegion(fontStripImage,
                                 digitOffsets[1],
                                 0,
                                 digitWidths[1],
                                 fontStripImage.getHeight(),
                                 0,
                                 x -
                                 (digitWidths[1] +
                                  digitWidths[1]) /
                                 2,
                                 y -
                                 fontStripImage.getHeight() /
                                 2, 0);
                    g.drawRegion(fontStripImage,
                                 digitOffsets[5],
                                 0,
                                 digitWidths[5],
                                 fontStripImage.getHeight(),
                                 0,
                                 x -
                                 (digitWidths[1] +
                                  digitWidths[5]) /
                                 2 +
                                 digitWidths[1],
                                 y -
                                 fontStripImage.getHeight() /
                                 2, 0);
                    break;
                case 16:
                    g.drawRegion(fontStripImage,
                                 digitOffsets[1],
                                 0,
                                 digitWidths[1],
                                 fontStripImage.getHeight(),
                                 0,
                                 x -
                                 (digitWidths[1] +
                                  digitWidths[1]) /
                                 2,
                                 y -
                                 fontStripImage.getHeight() /
                                 2, 0);
                    g.drawRegion(fontStripImage,
                                 digitOffsets[6],
                                 0,
                                 digitWidths[6],
                                 fontStripImage.getHeight(),
                                 0,
                                 x -
                                 (digitWidths[1] +
                                  digitWidths[6]) /
                                 2 +
                                 digitWidths[1],
                                 y -
                                 fontStripImage.getHeight() /
                                 2, 0);
                    break;
                case 17:
                    g.drawRegion(fontStripImage,
                                 digitOffsets[1],
                                 0,
                                 digitWidths[1],
                                 fontStripImage.getHeight(),
                                 0,
                                 x -
                                 (digitWidths[1] +
                                  digitWidths[1]) /
                                 2,
                                 y -
                                 fontStripImage.getHeight() /
                                 2, 0);
                    g.drawRegion(fontStripImage,
                                 digitOffsets[7],
                                 0,
                                 digitWidths[7],
                                 fontStripImage.getHeight(),
                                 0,
                                 x -
                                 (digitWidths[1] +
                                  digitWidths[7]) /
                                 2 +
                                 digitWidths[1],
                                 y -
                                 fontStripImage.getHeight() /
                                 2, 0);
                    break;
                case 18:
                    g.drawRegion(fontStripImage,
                                 digitOffsets[1],
                                 0,
                                 digitWidths[1],
                                 fontStripImage.getHeight(),
                                 0,
                                 x -
                                 (digitWidths[1] +
                                  digitWidths[1]) /
                                 2,
                                 y -
                                 fontStripImage.getHeight() /
                                 2, 0);
                    g.drawRegion(fontStripImage,
                                 digitOffsets[8],
                                 0,
                                 digitWidths[8],
                                 fontStripImage.getHeight(),
                                 0,
                                 x -
                                 (digitWidths[1] +
                                  digitWidths[8]) /
                                 2 +
                                 digitWidths[1],
                                 y -
                                 fontStripImage.getHeight() /
                                 2, 0);
                    break;
                case 19:
                    g.drawRegion(fontStripImage,
                                 digitOffsets[1],
                                 0,
                                 digitWidths[1],
                                 fontStripImage.getHeight(),
                                 0,
                                 x -
                                 (digitWidths[1] +
                                  digitWidths[1]) /
                                 2,
                                 y -
                                 fontStripImage.getHeight() /
                                 2, 0);
                    g.drawRegion(fontStripImage,
                                 digitOffsets[9],
                                 0,
                                 digitWidths[9],
                                 fontStripImage.getHeight(),
                                 0,
                                 x -
                                 (digitWidths[1] +
                                  digitWidths[9]) /
                                 2 +
                                 digitWidths[1],
                                 y -
                                 fontStripImage.getHeight() /
                                 2, 0);
                    break;
                case 20:
                    g.drawRegion(fontStripImage,
                                 digitOffsets[2],
                                 0,
                                 digitWidths[2],
                                 fontStripImage.getHeight(),
                                 0,
                                 x -
                                 (digitWidths[2] +
                                  digitWidths[2]) /
                                 2,
                                 y -
                                 fontStripImage.getHeight() /
                                 2, 0);
                    g.drawRegion(fontStripImage,
                                 digitOffsets[0],
                                 0,
                                 digitWidths[0],
                                 fontStripImage.getHeight(),
                                 0,
                                 x -
                                 (digitWidths[2] +
                                  digitWidths[0]) /
                                 2 +
                                 digitWidths[2],
                                 y -
                                 fontStripImage.getHeight() /
                                 2, 0);
                    break;
                case 21:
                    g.drawRegion(fontStripImage,
                                 digitOffsets[2],
                                 0,
                                 digitWidths[2],
                                 fontStripImage.getHeight(),
                                 0,
                                 x -
                                 (digitWidths[2] +
                                  digitWidths[2]) /
                                 2,
                                 y -
                                 fontStripImage.getHeight() /
                                 2, 0);
                    g.drawRegion(fontStripImage,
                                 digitOffsets[1],
                                 0,
                                 digitWidths[1],
                                 fontStripImage.getHeight(),
                                 0,
                                 x -
                                 (digitWidths[2] +
                                  digitWidths[1]) /
                                 2 +
                                 digitWidths[2],
                                 y -
                                 fontStripImage.getHeight() /
                                 2, 0);
                    break;
                case 22:
                    g.drawRegion(fontStripImage,
                                 digitOffsets[2],
                                 0,
                                 digitWidths[2],
                                 fontStripImage.getHeight(),
                                 0,
                                 x -
                                 (digitWidths[2] +
                                  digitWidths[2]) /
                                 2,
                                 y -
                                 fontStripImage.getHeight() /
                                 2, 0);
                    g.drawRegion(fontStripImage,
                                 digitOffsets[2],
                                 0,
                                 digitWidths[2],
                                 fontStripImage.getHeight(),
                                 0,
                                 x -
                                 (digitWidths[2] +
                                  digitWidths[2]) /
                                 2 +
                                 digitWidths[2],
                                 y -
                                 fontStripImage.getHeight() /
                                 2, 0);
                    break;
                case 23:
                    g.drawRegion(fontStripImage,
                                 digitOffsets[2],
                                 0,
                                 digitWidths[2],
                                 fontStripImage.getHeight(),
                                 0,
                                 x -
                                 (digitWidths[2] +
                                  digitWidths[2]) /
                                 2,
                                 y -
                                 fontStripImage.getHeight() /
                                 2, 0);
                    g.drawRegion(fontStripImage,
                                 digitOffsets[3],
                                 0,
                                 digitWidths[3],
                                 fontStripImage.getHeight(),
                                 0,
                                 x -
                                 (digitWidths[2] +
                                  digitWidths[3]) /
                                 2 +
                                 digitWidths[2],
                                 y -
                                 fontStripImage.getHeight() /
                                 2, 0);
                    break;
                case 24:
                    g.drawRegion(fontStripImage,
                                 digitOffsets[2],
                                 0,
                                 digitWidths[2],
                                 fontStripImage.getHeight(),
                                 0,
                                 x -
                                 (digitWidths[2] +
                                  digitWidths[1]) /
                                 2,
                                 y -
                                 fontStripImage.getHeight() /
                                 2, 0);
                    g.drawRegion(fontStripImage,
                                 digitOffsets[4],
                                 0,
                                 digitWidths[4],
                                 fontStripImage.getHeight(),
                                 0,
                                 x -
                                 (digitWidths[2] +
                                  digitWidths[4]) /
                                 2 +
                                 digitWidths[2],
                                 y -
                                 fontStripImage.getHeight() /
                                 2, 0);
                    break;
                }
            } else {
                // up to five digits, leading zeros skipped
                boolean drawn = false;
                // Splits num into its last five decimal digits; any higher digits are dropped. For
                // example, 12345 gives tenThousandsDigit 1, thousandsDigit 2, hundredsDigit 3,
                // tensDigit 4 and onesDigit 5.
                int onesDigit = num % 10;
                int tensDigit = num % 100 / 10;
                int hundredsDigit = num % 1000 / 100;
                int thousandsDigit = num % 10000 / 1000;
                int tenThousandsDigit = num % 100000 / 10000;
                // Each digit is placed after the widths of all higher digits, whether those were
                // drawn or skipped, so the layout keeps five fixed places and, with equal widths,
                // numbers are right-aligned. For example, 345 draws its 3 at x + 44 and its 5 at x
                // + 88.
                for (int j = 0; j < 5; j++) {
                    switch (j) {
                    case 0:
                        // drawn turns true at the first nonzero digit and stays true, so zeros
                        // after it are drawn.
                        if (tenThousandsDigit != 0 && !drawn) {
                            drawn = true;
                        }
                        if (drawn) {
                            g.drawRegion(fontStripImage,
                                         digitOffsets[tenThousandsDigit],
                                         0,
                                         digitWidths[tenThousandsDigit],
                                         fontStripImage.getHeight(),
                                         0,
                                         x,
                                         y -
                                         fontStripImage.getHeight() /
                                         2,
                                         0);
                        }
                        break;
                    case 1:
                        if (drawn) {
                            g.drawRegion(fontStripImage,
                                         digitOffsets[thousandsDigit],
                                         0,
                                         digitWidths[thousandsDigit],
                                         fontStripImage.getHeight(),
                                         0,
                                         x +
                                         digitWidths[tenThousandsDigit],
                                         y -
                                         fontStripImage.getHeight() /
                                         2,
                                         0);
                        } else {
                            // A leading thousands digit still starts one glyph right of x, because
                            // the skipped ten-thousands place keeps its width.
                            if (thousandsDigit != 0) {
                                if (!drawn) {
                                    drawn = true;
                                }
                                g.drawRegion(fontStripImage,
                                             digitOffsets[thousandsDigit],
                                             0,
                                             digitWidths[thousandsDigit],
                                             fontStripImage.getHeight(),
                                             0,
                                             x +
                                             digitWidths[tenThousandsDigit],
                                             y -
                                             fontStripImage.getHeight() /
                                             2,
                                             0);
                            }
                        }
                        break;
                    case 2:
                        if (drawn) {
                            g.drawRegion(fontStripImage,
                                         digitOffsets[hundredsDigit],
                                         0,
                                         digitWidths[hundredsDigit],
                                         fontStripImage.getHeight(),
                                         0,
                                         x +
                                         digitWidths[tenThousandsDigit] +
                                         digitWidths[thousandsDigit],
                                         y -
                                         fontStripImage.getHeight() /
                                         2,
                                         0);
                        } else {
                            if (hundredsDigit != 0) {
                                if (!drawn) {
                                    drawn = true;
                                }
                                g.drawRegion(fontStripImage,
                                             digitOffsets[hundredsDigit],
                                             0,
                                             digitWidths[hundredsDigit],
                                             fontStripImage.getHeight(),
                                             0,
                                             x +
                                             digitWidths[tenThousandsDigit] +
                                             digitWidths[thousandsDigit],
                                             y -
                                             fontStripImage.getHeight() /
                                             2,
                                             0);
                            }
                        }
                        break;
                    case 3:
                        if (drawn) {
                            g.drawRegion(fontStripImage,
                                         digitOffsets[tensDigit],
                                         0,
                                         digitWidths[tensDigit],
                                         fontStripImage.getHeight(),
                                         0,
                                         x +
                                         digitWidths[tenThousandsDigit] +
                                         digitWidths[thousandsDigit] +
                                         digitWidths[hundredsDigit],
                                         y -
                                         fontStripImage.getHeight() /
                                         2,
                                         0);
                        } else {
                            if (tensDigit != 0) {
                                if (!drawn) {
                                    drawn = true;
                                }
                                g.drawRegion(fontStripImage,
                                             digitOffsets[tensDigit],
                                             0,
                                             digitWidths[tensDigit],
                                             fontStripImage.getHeight(),
                                             0,
                                             x +
                                             digitWidths[tenThousandsDigit] +
                                             digitWidths[thousandsDigit] +
                                             digitWidths[hundredsDigit],
                                             y -
                                             fontStripImage.getHeight() /
                                             2,
                                             0);
                            }
                        }
                        break;
                    case 4:
                        // The ones digit comes last: it is drawn if any higher digit was, or if it
                        // is nonzero. So 10 draws 1 and then 0, while 0 alone draws nothing.
                        if (drawn ||
                            onesDigit != 0) {
                            if (!drawn) {
                                drawn = true;
                            }
                            g.drawRegion(fontStripImage,
                                         digitOffsets[onesDigit],
                                         0,
                                         digitWidths[onesDigit],
                                         fontStripImage.getHeight(),
                                         0,
                                         x +
                                         digitWidths[tenThousandsDigit] +
                                         digitWidths[thousandsDigit] +
                                         digitWidths[hundredsDigit] +
                                         digitWidths[tensDigit],
                                         y -
                                         fontStripImage.getHeight() /
                                         2,
                                         0);
                        }
                        break;
                    }
                }
            }
        }
    }


    /**
     * Clears to black, draws the screen that screenState names, then sleeps on the paint thread
     * and advances any pending transition. The sleep here adds to the run loop's 60 ms, so both
     * set the frame rate.
     */
    public final void paint(Graphics graphics) {
        graphics.setColor(0, 0, 0);
        graphics.fillRect(0, 0, getWidth(), getHeight());
        switch (screenState) {
        case 1:
//splash
            graphics.setColor(0, 0, 0);
            graphics.fillRect(0, 0, getWidth(), getHeight());
            // Each splash paint adds one to the counter: 50 paints of the logo, then 50 of the
            // splash image, each followed by the 50 ms sleep below. At 100 the screen switches to
            // the menu, and that paint draws only the black fill.
            if (splashCounter < 50) {
                graphics.drawImage(logoImage, getWidth() /
                                   2,
                                   getHeight() / 2,
                                   Graphics.VCENTER |
                                   Graphics.HCENTER);
                splashCounter++;
            } else if (splashCounter < 100) {
                graphics.drawImage(splashImage,
                                   getWidth() / 2,
                                   getHeight() / 2,
                                   Graphics.VCENTER | Graphics.HCENTER);
                splashCounter++;
            } else {
                screenState = 2;
            }
            break;
        case 2:
//menu 
            graphics.drawImage(menuBgImage,
                               (getWidth() -
                                backgroundImages[backgroundIndex].getWidth()) /
                               2,
                               (getHeight() -
                                backgroundImages[backgroundIndex].getHeight()) /
                               2,
                               Graphics.TOP | Graphics.LEFT);
            graphics.drawImage(playImage, getWidth() /
                               2 -
                               playImage.getWidth() /
                               2 + 7,
                               getHeight() -
                               playImage.getHeight() -
                               5,
                               Graphics.TOP | Graphics.LEFT);
            graphics.drawImage(highScoreImage,
                               getWidth() -
                               highScoreImage.getWidth() -
                               highScoreImage.getWidth() -
                               points50Image.getWidth(),
                               getHeight() -
                               soundOnImage.getHeight() -
                               soundOnImage.getHeight() +
                               points200Image.getHeight(),
                               Graphics.TOP | Graphics.LEFT);
            graphics.drawImage(aboutBtImage, aboutBtImage.getWidth() -
                               15,
                               getHeight() -
                               (aboutBtImage.getHeight() <<
                                1) - 10,
                               Graphics.TOP | Graphics.LEFT);
            graphics.drawImage(helpBtImage, getWidth() -
                               aboutBtImage.getWidth() - 15,
                               getHeight() -
                               (aboutBtImage.getHeight() <<
                                1) - 10,
                               Graphics.TOP | Graphics.LEFT);
            // musicOn 0, meaning sound on, shows soundOnImage and 1 shows soundOffImage, both at
            // the sound button's shared position.
            if (musicOn == 0) {
                graphics.drawImage(soundOnImage,
                                   soundOnImage.getWidth() +
                                   smallBallPowImage.getWidth() +
                                   points50Image.getWidth(),
                                   getHeight() -
                                   soundOnImage.getHeight() -
                                   soundOnImage.getHeight() +
                                   points200Image.getHeight(),
                                   Graphics.TOP | Graphics.LEFT);
            } else {
                graphics.drawImage(soundOffImage,
                                   soundOnImage.getWidth() +
                                   smallBallPowImage.getWidth() +
                                   points50Image.getWidth(),
                                   getHeight() -
                                   soundOnImage.getHeight() -
                                   soundOnImage.getHeight() +
                                   points200Image.getHeight(),
                                   Graphics.TOP | Graphics.LEFT);
            }
            graphics.drawImage(exitImage,
                               getWidth() -
                               exitImage.getWidth(),
                               getHeight() -
                               exitImage.getHeight(),
                               Graphics.TOP | Graphics.LEFT);
            // Highlight images are drawn over their buttons at the same spot. selection 0, or any
            // value outside 1 to 6, draws none.
            switch (selection) {
            case 1:
                graphics.drawImage(aboutBtSelectImage,
                                   aboutBtImage.getWidth() -
                                   15,
                                   getHeight() -
                                   (aboutBtImage.getHeight() <<
                                    1) - 10,
                                   Graphics.TOP | Graphics.LEFT);
                break;
            case 2:
                if (musicOn == 0) {
                    graphics.drawImage(soundSelectImage,
                                       soundOnImage.getWidth() +
                                       smallBallPowImage.getWidth() +
                                       points50Image.getWidth(),
                                       getHeight() -
                                       soundOnImage.getHeight() -
                                       soundOnImage.getHeight() +
                                       points200Image.getHeight(),
                                       Graphics.TOP | Graphics.LEFT);
                } else {
                    graphics.drawImage(soundOffSelectImage,
                                       soundOnImage.getWidth() +
                                       smallBallPowImage.getWidth() +
                                       points50Image.getWidth(),
                                       getHeight() -
                                       soundOnImage.getHeight() -
                                       soundOnImage.getHeight() +
                                       points200Image.getHeight(),
                                       Graphics.TOP | Graphics.LEFT);
                }
                break;
            case 3:
                graphics.drawImage(playSelectImage,
                                   getWidth() / 2 -
                                   playImage.getWidth() /
                                   2 + 7,
                                   getHeight() -
                                   playImage.getHeight() -
                                   5,
                                   Graphics.TOP | Graphics.LEFT);
                break;
            case 4:
                graphics.drawImage(highScoreSelectImage,
                                   getWidth() -
                                   highScoreImage.getWidth() -
                                   highScoreImage.getWidth() -
                                   points50Image.getWidth(),
                                   getHeight() -
                                   soundOnImage.getHeight() -
                                   soundOnImage.getHeight() +
                                   points200Image.getHeight(),
                                   Graphics.TOP | Graphics.LEFT);
                break;
            case 5:
                graphics.drawImage(helpBtSelectImage,
                                   getWidth() -
                                   aboutBtImage.getWidth() - 15,
                                   getHeight() -
                                   (aboutBtImage.getHeight() <<
                                    1) - 10,
                                   Graphics.TOP | Graphics.LEFT);
                break;
            case 6:
                graphics.drawImage(exitSelectImage,
                                   getWidth() -
                                   exitImage.getWidth(),
                                   getHeight() -
                                   exitImage.getHeight(),
                                   Graphics.TOP | Graphics.LEFT);
                break;
            default:
                break;
            }
            break;
        case 3:
//options screen
            OptionsScreen.paint(graphics);
            break;
        // The game draws itself first; the pause button, or the pause overlay while paused, goes
        // on top.
        case 4:
//game
            game.paint(graphics);
            if (!paused) {
                graphics.drawImage(pauseImage, 0,
                                   getHeight() -
                                   pauseImage.getHeight() -
                                   baseImage.getHeight(),
                                   upPressed);
            } else {
                // The background is centred over the game as the pause overlay.
                graphics.drawImage(backgroundImages[backgroundIndex],
                                   (getWidth()) / 2,
                                   (getHeight()) / 2, Graphics.HCENTER | Graphics.VCENTER);
                // Overlay buttons are drawn at width / 3 + 20. pauseResumeSel and pauseMenuSel
                // choose the plain or highlighted image for each.
                if (pauseResumeSel == 0) {
                    graphics.drawImage(resumeImage,
                                       getWidth() /
                                       3 + 20,
                                       getHeight() /
                                       3 -
                                       resumeImage.getHeight(),
                                       Graphics.TOP | Graphics.LEFT);
                } else if (pauseResumeSel == 1) {
                    graphics.drawImage(resumeSelectImage,
                                       getWidth() /
                                       3 + 20,
                                       getHeight() /
                                       3 -
                                       resumeImage.getHeight(),
                                       Graphics.TOP | Graphics.LEFT);
                }
                if (pauseMenuSel == 0) {
                    graphics.drawImage(mainMenuImage,
                                       getWidth() /
                                       3 + 20,
                                       getHeight() /
                                       2 -
                                       mainMenuImage.getHeight() /
                                       2, Graphics.TOP | Graphics.LEFT);
                } else if (pauseMenuSel == 1) {
                    graphics.drawImage(mainMenuSelectImage,
                                       getWidth() /
                                       3 + 20,
                                       getHeight() /
                                       2 -
                                       mainMenuImage.getHeight() /
                                       2, Graphics.TOP | Graphics.LEFT);
                }
            }
            break;
        case 5:
//level selection
            drawLevelScreen(graphics);
            break;
        case 6:
//high score display
            graphics.drawImage(backgroundImages[backgroundIndex],
                               (getWidth() -
                                backgroundImages[backgroundIndex].getWidth()) /
                               2,
                               (getHeight() -
                                backgroundImages[backgroundIndex].getHeight()) /
                               2,
                               Graphics.TOP | Graphics.LEFT);
            // The title is centred across the screen, half its own height below the top.
            graphics.drawImage(highScoreTitleImage,
                               (getWidth() -
                                highScoreTitleImage.getWidth()) /
                               2,
                               highScoreTitleImage.getHeight() /
                               2,
                               Graphics.TOP | Graphics.LEFT);
            // Scores of 20 or less are shown as a single 0 glyph. Above that, halfWidth is half
            // the width of digitCount glyphs, each one tenth of the strip wide. For example, a
            // 4-digit score with a 220 px strip gives 4 * 220 / 10 / 2 = 44.
            if (scoreDisplay > 20) {
                int digitCount = ("" + scoreDisplay).length();
                int halfWidth =
                        (digitCount * fontStripImage.getWidth() / 10) /
                        2;
                drawNumber(graphics, scoreDisplay,
                           screenWidth / 2 - 40 - halfWidth,
                           screenHeight / 2 + 10, false);
            } else {
                graphics.drawRegion(fontStripImage,
                                    digitOffsets[0],
                                    0,
                                    digitWidths[0],
                                    fontStripImage.getHeight(),
                                    0,
                                    getWidth() / 2 -
                                    15,
                                    getHeight() /
                                    2 - 10, 0);
            }
            // backPressed chooses the highlighted back image while a touch holds the button.
            if (backPressed == 0) {
                graphics.drawImage(backImage,
                                   getWidth() -
                                   backImage.getWidth(),
                                   getHeight() -
                                   backImage.getHeight(),
                                   0);
            } else {
                graphics.drawImage(backSelectImage,
                                   getWidth() -
                                   backImage.getWidth(),
                                   getHeight() -
                                   backImage.getHeight(),
                                   0);
            }
            break;
        // Game over: the background, title and two buttons use the same positions as the game-over
        // rectangles in both pointer handlers.
        case 7:
//game over
            graphics.drawImage(backgroundImages[backgroundIndex],
                               (getWidth() -
                                backgroundImages[backgroundIndex].getWidth()) /
                               2,
                               (getHeight() -
                                backgroundImages[backgroundIndex].getHeight()) /
                               2,
                               Graphics.TOP | Graphics.LEFT);
            graphics.drawImage(gameOverImage,
                               (getWidth() -
                                gameOverImage.getWidth()) /
                               2 + 7,
                               gameOverImage.getHeight() /
                               2,
                               Graphics.TOP | Graphics.LEFT);
            graphics.drawImage(tryAgainImage,
                               getWidth() / 3 + 30,
                               getHeight() /
                               3 -
                               tryAgainImage.getHeight() /
                               4,
                               Graphics.TOP | Graphics.LEFT);
            graphics.drawImage(mainMenuImage,
                               getWidth() / 3 + 30,
                               getHeight() / 2 + 10,
                               Graphics.TOP | Graphics.LEFT);
            // menuSelection 1 highlights try again, 2 highlights main menu, and any other value
            // neither.
            switch (menuSelection) {
            case 1:
                graphics.drawImage(tryAgainSelectImage,
                                   getWidth() / 3 + 30,
                                   getHeight() /
                                   3 -
                                   tryAgainImage.getHeight() /
                                   4,
                                   Graphics.TOP | Graphics.LEFT);
                break;
            case 2:
                graphics.drawImage(mainMenuSelectImage,
                                   getWidth() / 3 + 30,
                                   getHeight() / 2 + 10,
                                   Graphics.TOP | Graphics.LEFT);
                break;
            default:
                break;
            }
            break;
        // Level complete: the buttons sit at one and three quarters of the width, two thirds down,
        // matching both pointer handlers.
        case 8:
//level passed
            graphics.drawImage(backgroundImages[backgroundIndex],
                               (getWidth() -
                                backgroundImages[backgroundIndex].getWidth()) /
                               2,
                               (getHeight() -
                                backgroundImages[backgroundIndex].getHeight()) /
                               2,
                               Graphics.TOP | Graphics.LEFT);
            graphics.drawImage(levelCompleteImage,
                               (getWidth() -
                                levelCompleteImage.getWidth()) /
                               2,
                               levelCompleteImage.getHeight() /
                               2,
                               Graphics.TOP | Graphics.LEFT);
            graphics.drawImage(youScoredImage, getWidth() /
                               2 -
                               youScoredImage.getWidth() /
                               2,
                               levelCompleteImage.getHeight() <<
                               1,
                               Graphics.TOP | Graphics.LEFT);
            graphics.drawImage(nextLevelImage, getWidth() /
                               4 -
                               nextLevelImage.getWidth() /
                               2,
                               (getHeight() << 1) / 3,
                               Graphics.TOP | Graphics.LEFT);
            graphics.drawImage(mainMenuImage, (getWidth() *
                                               3) / 4 -
                               mainMenuImage.getWidth() /
                               2,
                               (getHeight() << 1) / 3,
                               Graphics.TOP | Graphics.LEFT);
            switch (menuSelection) {
            case 1:
                graphics.drawImage(nextLevelSelectImage,
                                   getWidth() /
                                   4 - nextLevelSelectImage.getWidth() /
                                   2,
                                   (getHeight() << 1) / 3,
                                   Graphics.TOP | Graphics.LEFT);
                break;
            case 2:
                graphics.drawImage(mainMenuSelectImage,
                                   (getWidth() * 3) /
                                   4 - mainMenuImage.getWidth() /
                                   2 - 1,
                                   (getHeight() << 1) / 3,
                                   Graphics.TOP | Graphics.LEFT);
                break;
            default:
                break;
            }
            // With 22 px glyphs, a five-place number spans 110 px from x, so x = width / 2 - 67
            // puts the last digit between 21 and 43 px right of centre.
            drawNumber(graphics, score, getWidth() /
                       2 -
                       67, levelCompleteImage.getHeight() <<
                       2, false);
            break;
        case 9:
//all levels completed
            graphics.drawImage(backgroundImages[backgroundIndex],
                               (getWidth() -
                                backgroundImages[backgroundIndex].getWidth()) /
                               2,
                               (getHeight() -
                                backgroundImages[backgroundIndex].getHeight()) /
                               2,
                               Graphics.TOP | Graphics.LEFT);
            graphics.drawImage(gameWinImage,
                               (getWidth() -
                                gameWinImage.getWidth()) /
                               2,
                               gameWinImage.getHeight() /
                               2,
                               Graphics.TOP | Graphics.LEFT);
            graphics.drawImage(youScoredImage, getWidth() /
                               2 -
                               youScoredImage.getWidth() /
                               2,
                               levelCompleteImage.getHeight() <<
                               1,
                               Graphics.TOP | Graphics.LEFT);
            // Here x = width / 2 - 80, so a five-place score spans from 80 px left of centre to 30
            // px right of it.
            drawNumber(graphics, score, getWidth() /
                       2 -
                       80,
                       gameWinImage.getHeight() * 3,
                       false);
            // gameOverSel 0 shows the plain main-menu button and any other value shows the
            // highlighted one.
            if (gameOverSel == 0) {
                graphics.drawImage(mainMenuImage,
                                   getWidth() / 2 -
                                   mainMenuImage.getWidth() /
                                   2,
                                   getHeight() -
                                   2 * mainMenuImage.getHeight(),
                                   Graphics.TOP | Graphics.LEFT);
            } else {
                graphics.drawImage(mainMenuSelectImage,
                                   getWidth() / 2 -
                                   mainMenuImage.getWidth() /
                                   2,
                                   getHeight() -
                                   2 * mainMenuSelectImage.getHeight(),
                                   Graphics.TOP | Graphics.LEFT);
            }
            break;
        // Settings: only the background, title and back button are drawn here; the mode buttons'
        // rectangles are tested by the pointer handlers.
        case 10:
//mode selection
            graphics.drawImage(backgroundImages[backgroundIndex],
                               (getWidth() -
                                backgroundImages[backgroundIndex].getWidth()) /
                               2,
                               (getHeight() -
                                backgroundImages[backgroundIndex].getHeight()) /
                               2,
                               Graphics.TOP | Graphics.LEFT);
            graphics.drawImage(settingTitleImage,
                               (getWidth() -
                                settingTitleImage.getWidth()) /
                               2,
                               settingTitleImage.getHeight() /
                               2,
                               Graphics.TOP | Graphics.LEFT);
            // Back highlight follows backPressed, as on the other screens with a back button.
            if (backPressed == 0) {
                graphics.drawImage(backImage,
                                   getWidth() -
                                   backImage.getWidth(),
                                   getHeight() -
                                   backImage.getHeight(),
                                   0);
            } else {
                graphics.drawImage(backSelectImage,
                                   getWidth() -
                                   backImage.getWidth(),
                                   getHeight() -
                                   backImage.getHeight(),
                                   0);
            }
            break;
        // About and help each centre one full-screen image over the background, with the back
        // button at the bottom right.
        case 11:
            graphics.drawImage(backgroundImages[backgroundIndex],
                               (getWidth() -
                                backgroundImages[backgroundIndex].getWidth()) /
                               2,
                               (getHeight() -
                                backgroundImages[backgroundIndex].getHeight()) /
                               2,
                               Graphics.TOP | Graphics.LEFT);
            graphics.drawImage(aboutImage,
                               (getWidth() -
                                aboutImage.getWidth()) /
                               2,
                               (getHeight() -
                                aboutImage.getHeight()) /
                               2,
                               Graphics.TOP | Graphics.LEFT);
            if (backPressed == 0) {
                graphics.drawImage(backImage,
                                   getWidth() -
                                   backImage.getWidth(),
                                   getHeight() -
                                   backImage.getHeight(),
                                   0);
            } else {
                graphics.drawImage(backSelectImage,
                                   getWidth() -
                                   backImage.getWidth(),
                                   getHeight() -
                                   backImage.getHeight(),
                                   0);
            }
            break;
        case 12:
            graphics.drawImage(backgroundImages[backgroundIndex],
                               (getWidth() -
                                backgroundImages[backgroundIndex].getWidth()) /
                               2,
                               (getHeight() -
                                backgroundImages[backgroundIndex].getHeight()) /
                               2,
                               Graphics.TOP | Graphics.LEFT);
            graphics.drawImage(helpImage,
                               (getWidth() -
                                helpImage.getWidth()) /
                               2,
                               (getHeight() -
                                helpImage.getHeight()) /
                               2,
                               Graphics.TOP | Graphics.LEFT);
            if (backPressed == 0) {
                graphics.drawImage(backImage,
                                   getWidth() -
                                   backImage.getWidth(),
                                   getHeight() -
                                   backImage.getHeight(),
                                   0);
            } else {
                graphics.drawImage(backSelectImage,
                                   getWidth() -
                                   backImage.getWidth(),
                                   getHeight() -
                                   backImage.getHeight(),
                                   0);
            }
            break;
        }
        // Timing: a splash paint sleeps 50 ms and sets splashPhase to 0. The paint that leaves the
        // splash sleeps 1.5 s once and sets it to 1. Every later paint sleeps 20 ms and counts
        // transitionFrames down.
        try {
            if (screenState == 1) {
                Thread.sleep(50L);
                splashPhase = 0;

            } else if (splashPhase == 0) {
                Thread.sleep(1500L);
                splashPhase = 1;
            } else {
                Thread.sleep(20L);
                // With transitionFrames 3, the next paint makes it 2, the one after makes it 1,
                // and the third switches to nextScreen.
                if (transitionFrames > 1) {
                    transitionFrames--;
                } else if (transitionFrames == 1) {
                    screenState = nextScreen;
                    transitionFrames = 0;
                    // Clearing selection here replaces any value set when the transition was
                    // scheduled.
                    selection = 0;
                }


            }
        } catch (InterruptedException ex) {
        }
    }

    /**
     * Draws two rows of three level buttons, starting at row levelPage, plus the arrows and back.
     * Row r, column c is level 3r + c + 1, locked when it is above unlockedLevels. Drawing is what
     * records the hit areas, so a touch on a level can match only after this has been painted.
     */
    private void drawLevelScreen(Graphics g) {
        g.drawImage(backgroundImages[backgroundIndex],
                    (getWidth() -
                     backgroundImages[backgroundIndex].getWidth()) /
                    2,
                    (getHeight() -
                     backgroundImages[backgroundIndex].getHeight()) /
                    2,
                    Graphics.TOP | Graphics.LEFT);
        g.drawImage(levelSettingImage,
                    (getWidth() -
                     levelSettingImage.getWidth()) /
                    2,
                    levelSettingImage.getHeight() /
                    2,
                    Graphics.TOP | Graphics.LEFT);

        // i walks rows levelPage and levelPage + 1. With levelPage 6 these are rows 6 and 7,
        // levels 19 to 24.
        for (int i = levelPage; i < levelPage + 2; i++) {
            for (int j = 0; j < 3; j++) {
                boolean locked = false;

                int level = i * 3 + j + 1;
                if (level <= unlockedLevels) {
                    locked = false;
                } else {
                    locked = true;
                }
                // Columns sit at one, two and three quarters of the width. Even rows go at half
                // the height minus 20, odd rows at three quarters minus 20. For example, at width
                // 240 on page 2, levels 7 to 9 are drawn at x 60, 120 and 180 on the upper row,
                // and 10 to 12 below.
                if (levelPage < 2) {
                    switch (i) {
                    case 0:
                        drawNumber(g,
                                   j + 1 +
                                   i * 3,
                                   getWidth() /
                                   4 *
                                   (j +
                                    1),
                                   getHeight() /
                                   2 - 20,
                                   locked);
                        break;
                    case 1:
                        drawNumber(g,
                                   j + 1 +
                                   i * 3,
                                   getWidth() /
                                   4 *
                                   (j +
                                    1),
                                   getHeight() *
                                   3 / 4 - 20, locked);
                        break;

                    }
                } else {
                    // The same placement as above for rows 2 to 7: each even row on the upper
                    // line, each odd row on the lower one.
                    switch (i) {
                    case 2:
                        drawNumber(g,
                                   j + 1 +
                                   i * 3,
                                   getWidth() /
                                   4 *
                                   (j +
                                    1),
                                   getHeight() /
                                   2 - 20,
                                   locked);
                        break;
                    case 3:
                        drawNumber(g,
                                   j + 1 +
                                   i * 3,
                                   getWidth() /
                                   4 *
                                   (j +
                                    1),
                                   getHeight() *
                                   3 / 4 - 20, locked);
                        break;
                    case 4:
                        drawNumber(g,
                                   j + 1 +
                                   i * 3,
                                   getWidth() /
                                   4 *
                                   (j +
                                    1),
                                   getHeight() /
                                   2 - 20,
                                   locked);
                        break;
                    case 5:
                        drawNumber(g,
                                   j + 1 +
                                   i * 3,
                                   getWidth() /
                                   4 *
                                   (j +
                                    1),
                                   getHeight() *
                                   3 / 4 - 20, locked);
                        break;
                    case 6:
                        drawNumber(g,
                                   j + 1 +
                                   i * 3,
                                   getWidth() /
                                   4 *
                                   (j +
                                    1),
                                   getHeight() /
                                   2 - 20,
                                   locked);
                        break;
                    case 7:
                        drawNumber(g,
                                   j + 1 +
                                   i * 3,
                                   getWidth() /
                                   4 *
                                   (j +
                                    1),
                                   getHeight() *
                                   3 / 4 - 20, locked);
                        break;
                    }
                }
            }
        }
        g.drawImage(backImage, getWidth() -
                    backImage.getWidth(),
                    getHeight() -
                    backImage.getHeight(), 0);
        // Arrows are drawn at width / 2 - 40 and width / 2 + 20. upPressed and downPressed choose
        // the highlighted image while a touch holds them.
        if (upPressed == 0) {
            g.drawImage(upImage, getWidth() / 2 - 40,
                        getHeight() -
                        upImage.getHeight(), Graphics.TOP | Graphics.LEFT);
        } else {
            g.drawImage(upSelectImage, getWidth() /
                        2 - 40,
                        getHeight() -
                        upImage.getHeight(), Graphics.TOP | Graphics.LEFT);
        }
        if (downPressed == 0) {
            g.drawImage(downImage, getWidth() / 2 + 20,
                        getHeight() -
                        upImage.getHeight(), Graphics.TOP | Graphics.LEFT);
        } else {
            g.drawImage(downSelectImage, getWidth() /
                        2 + 20,
                        getHeight() -
                        upImage.getHeight(), Graphics.TOP | Graphics.LEFT);
        }
        if (backPressed == 0) {
            g.drawImage(backImage, getWidth() -
                        backImage.getWidth(),
                        getHeight() -
                        backImage.getHeight(), 0);
        } else {
            g.drawImage(backSelectImage, getWidth() -
                        backImage.getWidth() - 1,
                        getHeight() -
                        backImage.getHeight(), 0);
        }
    }

    /**
     * Loops forever. While not paused, it sleeps 60 ms and then requests a repaint. While paused,
     * it stops all five players on every pass and makes no repaint, so handlers that change the
     * pause overlay call repaint themselves.
     */
    public final void run() {
        while (true) {
            try {
                if (!paused) {
                    Thread.sleep(60L);
                    repaint();

                } else {
                    // Failures are ignored, including a player that never loaded, so stopping
                    // never ends the loop.
                    try {
                        musicPlayers[0].stop();
                        musicPlayers[1].stop();
                        musicPlayers[2].stop();


                        musicPlayers[3].stop();
                        musicPlayers[4].stop();
                    } catch (Exception e) {
                    }
                }
            } catch (InterruptedException ex) {
            }
        }
    }

    /**
     * soundEnabled 0 means sound on: the chosen player is realized, prefetched and started, and
     * realize and prefetch return at once for a player already in that state. soundEnabled 1 stops
     * all five players instead. A MediaException goes to the caller, and a track outside 0 to 4
     * throws ArrayIndexOutOfBoundsException.
     */
    public final void playTrack(int track) throws MediaException {
        if (soundEnabled == 0) {
            musicPlayers[track].realize();
            musicPlayers[track].prefetch();
            musicPlayers[track].start();
        }
        if (soundEnabled == 1) {
            musicPlayers[0].stop();
            musicPlayers[1].stop();
            musicPlayers[2].stop();
            musicPlayers[3].stop();
            musicPlayers[4].stop();
        }
    }




    public final void commandAction(Command c, Displayable d) {
    }
}
