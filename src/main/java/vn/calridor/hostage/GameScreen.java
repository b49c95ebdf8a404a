/*
 * Runs one hostage-shooting mission: pick a level, shop for boosts, aim and shoot, then show a
 * win, lose or pause panel. render drives each frame. It draws according to GameState (START,
 * SHOP, PLAY, WIN, LOSE, PAUSE), steps the gun through GunState (GUN_MOVE, GUN_SHOT, CHECK_BULLET,
 * GUN_SHOCK) and then calls handleTouch. handleTouch routes each tap by state to a purchase, an
 * end-of-mission button, the pause menu or a new aim point, and hands most screen changes to
 * helper thread objects that receive this screen. loadLevel creates gunTarget, gunOrigin,
 * touchPoint and the level sprites, so it must run before the first frame or tap. Hits resolve
 * against the shared Unit.units list, changing GameConfig.score and, through loseHeart, the heart
 * count.
 */
package vn.calridor.hostage;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;

import java.util.ArrayList;
import java.util.Random;

/**
 * Fields are package-private or public so the helper threads and FloatingText, which are given
 * this screen, can read and change state, previousState, inputLocked and similar flags.
 */
public class GameScreen implements Screen {
    /**
     * Only gates whether elapsedTime grows during PLAY; set through setTimerRunning.
     */
    public boolean timerRunning = false;
    /**
     * Seconds accumulated from the frame delta while in PLAY, with timerRunning set and input
     * unlocked; loadLevel resets it to 0.
     */
    float elapsedTime = 0.0f;
    private OrthographicCamera camera;
    /**
     * While true, handleTouch ignores every tap and leaves pendingLoad waiting. In PLAY, render
     * skips unit updates, gun movement, shooting and particles, but still draws the gun,
     * crosshair, hearts and score.
     */
    boolean inputLocked;

    /**
     * Raw list of FloatingText objects. PLAY frames render the live ones and drop the dead ones;
     * loadLevel empties it.
     */
    ArrayList floatingTexts = new ArrayList();

    GameMain game;

    int roundLimit = 10;

    /**
     * Shop coin counter. It falls 100 per frame toward GameConfig.coins and snaps up at once when
     * coins rise. Example: 5000 before buying rapid fire for 1500 shows 4900, 4800 and so on,
     * reaching 3500 after 15 frames.
     */
    int displayedCoins = GameConfig.coins;

    // --- Level State Fields ---
    TextureAtlas levelAtlas;
    Sprite levelOverlay;
    Sprite pauseSprite;
    Sprite pauseSpritePressed;
    MenuButton pauseButton;
    Sprite levelBackground;
    /**
     * Spawn table for the current mission, set by loadLevel. The hit code reads column 2 of row
     * u.index and passes it to each ParticleEmitter.
     */
    float[][] spawnPoints;
    Sprite hitFlashSprite;
    Sprite muzzleFlashSprite;
    Sprite menu2Sprite;
    Sprite win3Sprite;
    Sprite winTitle;
    Sprite lose2Sprite;
    Sprite menu1Sprite;
    Sprite continue1Sprite;
    Sprite shop1Sprite;
    Sprite shop2Sprite;
    MenuButton shopButton;
    Sprite lose3Sprite;
    Sprite win2Sprite;
    MenuButton winButton;
    Sprite sendScore1Sprite;
    Sprite shopBackground;
    Sprite sendScore2Sprite;
    MenuButton sendScoreButton;
    Sprite pauseBackground;

    Sprite buyHeartSprite;
    /**
     * Aim point in world units, taken from the last tap. GUN_MOVE clamps it so x is at least 700
     * minus the gun width and y is at most the gun height.
     */
    Vector2 gunTarget;
    Sprite shopTitle;

    Sprite doubleDamagePressedSprite;
    Sprite doubleDamageSprite;
    /**
     * When set, the next PLAY frame draws Assets.bloodTexture over the whole screen once and
     * clears the flag; loadLevel also clears it.
     */
    boolean flashPending;
    Vector2 gunOrigin;
    /**
     * Reused for every tap; camera.unproject overwrites it with world coordinates.
     */
    Vector3 touchPoint;

    // --- Gun Shooting State ---
    float shotTimer;

    /**
     * Enemy count for the mission from LevelSpawnData.enemyCounts, also used as the exclusive
     * upper bound of each rolled randomSlots value.
     */
    int waveLimit;
    int waveCount;
    /**
     * Rapid-fire shots since the gun reached its target. Reset when GUN_MOVE switches to GUN_SHOT,
     * and compared against 10 to end the burst.
     */
    int shotsFired;

    // --- Graphics/Rendering ---
    SpriteBatch batch;
    Sprite gunFireSprite;
    Sprite loseTitle;
    MenuButton loseButton;
    Sprite startSprite;

    Sprite heartSprite;

    Sprite startPressedSprite;
    MenuButton buyDoubleDamageButton;

    Sprite scoreLabel;
    MenuButton continueButton;
    Sprite continue2Sprite;
    Sprite rapidFireSprite;
    MenuButton buyRapidFireButton;
    MenuButton buyHeartButton;

    Sprite buyHeartPressedSprite;

    /**
     * Number of randomSlots entries to roll: 0, 0, 3, 4, 4, 5, 5, 5 for missions 0 to 7, as set in
     * loadLevel.
     */
    int hostageWaves = 0;

    Sprite terrorist1Sprite;
    Sprite terrorist2Sprite;

    Sprite rapidFirePressedSprite;

    Sprite crosshairSprite;
    MenuButton menuButton;

    ArrayList emitters = new ArrayList();

    // --- Character State ---
    Sprite gunSprite;
    Sprite hostageSprite;
    /**
     * Set by every tap and cleared after the single-shot sound and vibration. The sound plays once
     * per tap even though the muzzle flash is drawn on every frame of the 0.2 s shot.
     */
    boolean firstShot = false;

    MenuButton startButton;

    boolean enemyShotPending = false;

    boolean gunDragging = false;

    /**
     * Set by every tap. The first unit hit afterwards plays the hit sound and spawns a damage
     * FloatingText; later hits before the next tap do neither, including the rest of a rapid-fire
     * burst.
     */
    boolean showHitText = false;
    /**
     * Five slots. rollRandomSlots fills them with values from 0 to waveLimit - 1, or -1 where
     * unused.
     */
    int[] randomSlots = new int[5];

    float timeScale = 1f;

    /**
     * Point the gun eases back to in GUN_SHOCK. GUN_MOVE copies the gun position here on every
     * frame the gun is more than 60 units from its target, so it keeps the last such position.
     */
    Vector2 gunRecoilTarget = new Vector2();
    public GameState state = GameState.START;
    /**
     * Restored by the pause menu's continue button. pause, the back key and the pause button save
     * the current state here before switching to PAUSE.
     */
    public GameState previousState = GameState.SHOP;
    GunState gunState = GunState.GUN_FREE;
    /**
     * Top-left corner of the gun sprite, because the sprite is placed at y minus its height. The
     * muzzle flash is placed just left of this point.
     */
    Vector2 gunPosition = new Vector2();

    /**
     * Extra lives. Loaded from game.platform in loadLevel, raised by the shop up to 5, and lowered
     * by loseHeart. Drawn as icons from x 740 leftward.
     */
    int hearts = 0;

    /**
     * Shown score climbs by 5 per frame toward GameConfig.score and drops to it at once
     * when that value falls.
     */
    int displayedScore = GameConfig.score;
    ShapeRenderer shapeRenderer = new ShapeRenderer();
    /**
     * Set from outside the render loop. handleTouch then runs loadLevel at the end of a frame's
     * input pass and clears the flag. While inputLocked is true the load waits.
     */
    public boolean pendingLoad=false;

    /**
     * Builds the camera, batch and every shared UI and character sprite from Assets.pack01,
     * packMain01 and packMain02, so those atlases must be loaded first. Level art is left to
     * loadLevel.
     */
    public GameScreen(GameMain game) {
        this.game=game;
        // Create orthographic camera with fixed size
        camera = new OrthographicCamera(GameConfig.screenWidth, GameConfig.screenHeight);
        // Centres the camera on (400, 240). Shooting shakes it by -2 to +1 on each axis, and
        // CHECK_BULLET recentres it.
        camera.position.set(400,240 , 0);

        // Initialize sprite batch
        batch = new SpriteBatch();

        // --- Gun sprites ---
        gunFireSprite = Assets.pack01.createSprite("gun2");
        gunSprite = Assets.pack01.createSprite("gun");
        // --- Crosshair ---
        crosshairSprite = Assets.pack01.createSprite("nong");

        terrorist1Sprite = Assets.pack01.createSprite("terrorist1");
        // These start positions are overwritten for every unit drawn in PLAY, where each sprite
        // takes the unit's bounds.
        terrorist1Sprite.setPosition(400, 200);
        terrorist2Sprite = Assets.pack01.createSprite("terrorist2");
        terrorist2Sprite.setPosition(400, 200);
        hostageSprite = Assets.pack01.createSprite("hostage");
        hostageSprite.setPosition(400, 200);

        // Two separate sprites from the same region, so the muzzle flash and the hit flash keep
        // independent positions.
        muzzleFlashSprite=Assets.pack01.createSprite("effect");
        hitFlashSprite=Assets.pack01.createSprite("effect");

        heartSprite=Assets.packMain01.createSprite("heart");
        // Heart icons are 40 by 40 and spaced 60 apart when drawn, leaving a 20-unit gap.
        heartSprite.setSize(40,40);

        pauseSprite=Assets.packMain01.createSprite("pause");
        pauseSpritePressed=Assets.packMain01.createSprite("pause2");
        pauseButton=new MenuButton( pauseSprite,  pauseSpritePressed,20,400);

        scoreLabel=Assets.packMain01.createSprite("score");
        scoreLabel.setPosition(20,20);
        shop1Sprite = Assets.packMain01.createSprite("shop1");
        shop2Sprite = Assets.packMain01.createSprite("shop2");
        shopButton=new MenuButton(shop1Sprite,shop2Sprite,720,20);

        pauseBackground=Assets.packMain02.createSprite("bg");
        pauseBackground.setPosition(150,70);

        continue1Sprite = Assets.packMain01.createSprite("con1");
        continue2Sprite = Assets.packMain01.createSprite("con2");
        continueButton=new MenuButton(continue1Sprite,continue2Sprite,360,260);

        menu1Sprite = Assets.packMain01.createSprite("menu1");
        menu2Sprite = Assets.packMain01.createSprite("menu2");
        menuButton=new MenuButton(menu1Sprite,menu2Sprite,360,180);

        shopBackground=Assets.packMain02.createSprite("bgshop");
        shopBackground.setPosition(90, 50);
        shopTitle = Assets.packMain02.createSprite("e");
        shopTitle.setPosition(120, 300);

        startSprite = Assets.packMain02.createSprite("d3");
        startPressedSprite = Assets.packMain02.createSprite("d4");
        startButton=new MenuButton(startSprite,startPressedSprite,470,250);

        rapidFireSprite = Assets.packMain02.createSprite("c1");
        rapidFirePressedSprite = Assets.packMain02.createSprite("c12");
        buyRapidFireButton=new MenuButton(rapidFireSprite,rapidFirePressedSprite,120,90);

        doubleDamageSprite = Assets.packMain02.createSprite("c2");
        doubleDamagePressedSprite = Assets.packMain02.createSprite("c22");
        buyDoubleDamageButton=new MenuButton(doubleDamageSprite,doubleDamagePressedSprite,320,90);

        buyHeartSprite = Assets.packMain02.createSprite("c3");

        buyHeartPressedSprite = Assets.packMain02.createSprite("c32");
        buyHeartButton=new MenuButton(buyHeartSprite,buyHeartPressedSprite,520,90);

        winTitle = Assets.packMain01.createSprite("win1");
        winTitle.setPosition(270, 260);

        win2Sprite = Assets.packMain01.createSprite("win2");
        win3Sprite = Assets.packMain01.createSprite("win3");
        winButton=new MenuButton(win2Sprite,win3Sprite,200,160);

        sendScore1Sprite = Assets.packMain01.createSprite("sendscore1");
        sendScore2Sprite = Assets.packMain01.createSprite("sendscore2");
        sendScoreButton=new MenuButton(sendScore1Sprite,sendScore2Sprite,210,100);

        loseTitle = Assets.packMain01.createSprite("lose1");
        loseTitle.setPosition(220, 260);

        lose2Sprite = Assets.packMain01.createSprite("lose2");
        lose3Sprite = Assets.packMain01.createSprite("lose3");
        loseButton=new MenuButton(lose2Sprite,lose3Sprite,220,160);
    }

    // Xử lý input chạm/kéo/nhả với chức năng dịch chuyển súng
    private void handleTouch(Input input, float delta) {
        // Acts only on justTouched, so holding a finger down doesn't repeat the action. In the
        // SHOP, WIN, LOSE and PAUSE branches each button hit returns, so a tap triggers at most
        // one action.
        if (inputLocked) {
            return;
        }
        if (input.justTouched()) {
            // Chuyển đổi tọa độ chạm từ màn hình sang tọa độ game
            camera.unproject(touchPoint.set(input.getX(), input.getY(), 0));
                // Each state has its own button set. Taps that hit no button in SHOP, WIN, LOSE or
                // PAUSE are ignored and never move the crosshair.
                if (state == GameState.SHOP) {
                    // Handle shop purchase buttons
                    if (startButton.hitTest(touchPoint.x, touchPoint.y)) {
                        Assets.playSound(Assets.chooseSound);
                        // Start hands off to ScaleDownPlayThread and returns before the aiming
                        // code at the end.
                        new ScaleDownPlayThread(this).start();
                        return;
                    }
                    if (buyRapidFireButton.hitTest(touchPoint.x, touchPoint.y)) {
                        Assets.playSound(Assets.chooseSound);
                        // The buyRapidFireButton purchase can be bought once per mission.
                        // GameConfig.rapidFire is cleared only by loadLevel and the win or lose
                        // buttons.
                        if (!GameConfig.rapidFire) {
                            // Same test as coins >= 1500, so an exact balance is enough. Example:
                            // 1500 coins buys it and leaves 0.
                            if (GameConfig.coins - 1500 >= 0) {

                                GameConfig.coins -= 1500;
                                GameConfig.rapidFire = true;


                                // A failed save is swallowed, so the purchase still holds in
                                // memory for this session.
                                try {
                                    game.platform.setCoins(GameConfig.coins);

                                } catch (Exception e) {
                                }
                            } else {
                                game.platform.showToast("Bạn không đủ xu. Hãy sử dụng chức năng Free Coin ở ngoài menu chính hoặc chiến đấu nhiều hơn ở các màn khác để nhận thưởng thêm xu nhé!");
                            }
                        }
                        return;
                    }
                    if (buyDoubleDamageButton.hitTest(touchPoint.x, touchPoint.y)) {
                        Assets.playSound(Assets.chooseSound);
                        // The buyDoubleDamageButton purchase is also once per mission.
                        // doubleDamage is cleared on the same paths as rapidFire.
                        if (!GameConfig.doubleDamage) {
                            if (GameConfig.coins - 2200 >= 0) {
                                // Costs 2200. The flag and the deduction happen together, and a
                                // second press while the flag is set charges nothing.
                                GameConfig.doubleDamage = true;
                                GameConfig.coins -= 2200;
                                game.platform.setCoins(GameConfig.coins);
                            } else {
                                game.platform.showToast("Bạn không đủ xu. Hãy sử dụng chức năng Free Coin ở ngoài menu chính hoặc chiến đấu nhiều hơn ở các màn khác để nhận thưởng thêm xu nhé!");
                            }

                        }

                            // Printed on every press of this button, bought or not.
                            System.out.println("x2");

                        return;
                    }
                    // At five hearts the button is ignored without a sound. The tap falls
                    // through to the return below.
                    if (buyHeartButton.hitTest(touchPoint.x, touchPoint.y)&&hearts < 5) {
                        // Costs 1100. Example: 4 hearts and 1200 coins give 5 hearts and 100
                        // coins; after that the button stops responding.
                        Assets.playSound(Assets.chooseSound);
                        if (GameConfig.coins - 1100 >= 0) {


                            GameConfig.coins -= 1100;
                            hearts++;
                            try {
                                game.platform.setCoins(GameConfig.coins);

                                // The byte cast is enough because the shop keeps hearts between 0
                                // and 5.
                                game.platform.setHearts((byte) hearts);
                            } catch (Exception e) {
                            }
                        } else {
                            game.platform.showToast("Bạn không đủ xu. Hãy sử dụng chức năng Free Coin ở ngoài menu chính hoặc chiến đấu nhiều hơn ở các màn khác để nhận thưởng thêm xu nhé!");
                        }

                        return;
                    }
                    return;
                } else if (state == GameState.WIN) {
                    // Sending the score from the win panel hands off to DelayedSoundThread.
                    if (sendScoreButton.hitTest(touchPoint.x, touchPoint.y)) {

                        Assets.playSound(Assets.chooseSound);
                        new DelayedSoundThread(this).start();
                        return;
                    }
                    if (winButton.hitTest(touchPoint.x, touchPoint.y)) {
                        Assets.playSound(Assets.chooseSound);
                        // Missions cycle from 0 to 7. Winning mission 7 makes it 8, which wraps to
                        // 0.
                        game.selectedMission++;
                        if (game.selectedMission > 7) {
                            game.selectedMission = 0;
                        }
                        // Boosts end with the mission, so the next mission's shop starts without
                        // them.
                        GameConfig.rapidFire = false;
                        GameConfig.doubleDamage = false;
                        new DelayedFlagThread(this).start();

                        return;
                    }
                    return;
                } else if (state == GameState.LOSE) {
                    if (sendScoreButton.hitTest(touchPoint.x, touchPoint.y)) {
                        Assets.playSound(Assets.chooseSound);
                        new DelayedPlaySoundThread(this).start();

                        return;
                    }
                    // The lose button clears both boosts, like the win button, but keeps
                    // selectedMission, then hands off to DelayedScreenChangeThread.
                    if (loseButton.hitTest(touchPoint.x, touchPoint.y)) {

                        Assets.playSound(Assets.chooseSound);

                        GameConfig.rapidFire = false;
                        GameConfig.doubleDamage = false;
                        new DelayedScreenChangeThread(this).start();
                        return;
                    }


                    return;
                } else if (state == GameState.PAUSE) {
                    if (continueButton.hitTest(touchPoint.x, touchPoint.y)) {
                         Assets.playSound(Assets.chooseSound);
                        // The state saved before pausing goes to the thread, which receives it as
                        // the state to return to.
                        new ScaleDownStateThread(this, previousState).start();
                        return;
                    }
                    if (menuButton.hitTest(touchPoint.x, touchPoint.y)) {
                        Assets.playSound(Assets.chooseSound);
                        new ScaleOutThread(this).start();
                        return;
                    }

                    return;
                } else {
                    // Handle PAUSE button press in game
                    if (pauseButton.hitTest(touchPoint.x, touchPoint.y)) {
                        Assets.playSound(Assets.chooseSound);
                        // Saved before PAUSE is entered so the continue button can return here.
                        previousState = state;
                        new ScaleInThread(this, GameState.PAUSE).start();
                    } else {
                        // Cập nhật vị trí mục tiêu của súng theo vị trí chạm
                        gunTarget.set(touchPoint.x, touchPoint.y);
                        // Centres the crosshair on the touch. render reads that centre back as the
                        // hit point.
                        crosshairSprite.setPosition(gunTarget.x - crosshairSprite.getWidth()/2, gunTarget.y - crosshairSprite.getHeight()/2);

                    }
                }
                // Reached by both the pause tap and an aiming tap, since neither branch returns.
                // Either way the gun is set to GUN_MOVE, and the hit-text and shot-sound flags are
                // re-armed.
                firstShot = true;
                showHitText = true;
                gunState = GunState.GUN_MOVE;



        }
        // Runs after the tap is handled and only when input isn't locked.
        if (pendingLoad) {
            loadLevel();
            pendingLoad = false;
        }
    }


    // Tải dữ liệu cho màn chơi được chọn
    public void loadLevel() {
        // Resets the mission. It empties the text, particle and unit lists, swaps the level atlas,
        // rolls randomSlots, re-creates the aim vectors, reloads hearts and coins, and switches to
        // START with a free gun.
        timeScale = 1;
        flashPending = false;
    // removeAll with the list itself as argument empties it.
    floatingTexts.removeAll(floatingTexts);
    emitters.removeAll(emitters);
    Unit.units.removeAll(Unit.units);
    // Unloads every level pack from 02 to 09, each in its own try so a pack that isn't loaded
    // doesn't stop the others. After the switch only the chosen pack stays loaded.
    try {
        Assets.assets.unload("data/pack02.pack");
    } catch (Exception e) {
    }
        try {
            Assets.assets.unload("data/pack03.pack");
        } catch (Exception e) {
        }
        try {
            Assets.assets.unload("data/pack04.pack");
        } catch (Exception e) {
        }
        try {
            Assets.assets.unload("data/pack05.pack");
        } catch (Exception e) {
        }
        try {
            Assets.assets.unload("data/pack06.pack");
        } catch (Exception e) {
        }
        try {
            Assets.assets.unload("data/pack07.pack");
        } catch (Exception e) {
        }
        try {
            Assets.assets.unload("data/pack08.pack");
        } catch (Exception e) {
        }
        try {
            Assets.assets.unload("data/pack09.pack");
        } catch (Exception e) {
        }
    // Missions 0 to 6 use pack02 to pack08, and any other value, including 7, uses pack09. Each
    // case blocks in finishLoading until the atlas is ready. Background and overlay are made 4
    // units larger than the screen.
    switch(game.selectedMission) {
        case 0:

            Assets.assets.load("data/pack02.pack", TextureAtlas.class);
            Assets.assets.finishLoading();
            levelAtlas = Assets.assets.get("data/pack02.pack", TextureAtlas.class);
            levelBackground = levelAtlas.createSprite("lv1");
            levelBackground.setSize(GameConfig.screenWidth+4, GameConfig.screenHeight+4);
            levelOverlay = levelAtlas.createSprite("lv1o");
            levelOverlay.setSize(GameConfig.screenWidth+4, GameConfig.screenHeight+4);
            spawnPoints = LevelSpawnData.stage1Spawns;
            // hostageWaves is how many randomSlots entries are rolled for this mission, ranging
            // from 0 to 5. The rest of the array is -1.
            hostageWaves = 0;
            break;
        case 1:
            Assets.assets.load("data/pack03.pack", TextureAtlas.class);
            Assets.assets.finishLoading();
            levelAtlas = Assets.assets.get("data/pack03.pack", TextureAtlas.class);
            levelBackground = levelAtlas.createSprite("lv2");
            levelBackground.setSize(GameConfig.screenWidth+4, GameConfig.screenHeight+4);
            levelOverlay = levelAtlas.createSprite("lv2o");
            levelOverlay.setSize(GameConfig.screenWidth+4, GameConfig.screenHeight+4);
            spawnPoints = LevelSpawnData.stage2Spawns;
            hostageWaves = 0;
            break;
        case 2:
            Assets.assets.load("data/pack04.pack", TextureAtlas.class);
            Assets.assets.finishLoading();
            levelAtlas = Assets.assets.get("data/pack04.pack", TextureAtlas.class);
            levelBackground = levelAtlas.createSprite("lv3");
            levelBackground.setSize(GameConfig.screenWidth+4, GameConfig.screenHeight+4);
            levelOverlay = levelAtlas.createSprite("lv3o");
            levelOverlay.setSize(GameConfig.screenWidth+4, GameConfig.screenHeight+4);
            spawnPoints = LevelSpawnData.stage3Spawns;
            hostageWaves = 3;
            break;
        case 3:
            Assets.assets.load("data/pack05.pack", TextureAtlas.class);
            Assets.assets.finishLoading();
            levelAtlas = Assets.assets.get("data/pack05.pack", TextureAtlas.class);
            levelBackground = levelAtlas.createSprite("lv4");
            levelBackground.setSize(GameConfig.screenWidth+4, GameConfig.screenHeight+4);
            levelOverlay = levelAtlas.createSprite("lv4o");
            levelOverlay.setSize(GameConfig.screenWidth+4, GameConfig.screenHeight+4);
            spawnPoints = LevelSpawnData.stage4Spawns;
            hostageWaves = 4;
            break;
        case 4:
            Assets.assets.load("data/pack06.pack", TextureAtlas.class);
            Assets.assets.finishLoading();
            levelAtlas = Assets.assets.get("data/pack06.pack", TextureAtlas.class);
            levelBackground = levelAtlas.createSprite("lv5");
            levelBackground.setSize(GameConfig.screenWidth+4, GameConfig.screenHeight+4);
            levelOverlay = levelAtlas.createSprite("lv5o");
            levelOverlay.setSize(GameConfig.screenWidth+4, GameConfig.screenHeight+4);
            spawnPoints = LevelSpawnData.stage5Spawns;
            hostageWaves = 4;
            break;
        case 5:
            Assets.assets.load("data/pack07.pack", TextureAtlas.class);
            Assets.assets.finishLoading();
            levelAtlas = Assets.assets.get("data/pack07.pack", TextureAtlas.class);
            levelBackground = levelAtlas.createSprite("lv6");
            levelBackground.setSize(GameConfig.screenWidth+4, GameConfig.screenHeight+4);
            levelOverlay = levelAtlas.createSprite("lv6o");
            levelOverlay.setSize(GameConfig.screenWidth+4, GameConfig.screenHeight+4);
            spawnPoints = LevelSpawnData.stage6Spawns;
            hostageWaves = 5;
            break;
        case 6:
            Assets.assets.load("data/pack08.pack", TextureAtlas.class);
            Assets.assets.finishLoading();
            levelAtlas = Assets.assets.get("data/pack08.pack", TextureAtlas.class);
            levelBackground = levelAtlas.createSprite("lv7");
            levelBackground.setSize(GameConfig.screenWidth+4, GameConfig.screenHeight+4);
            levelOverlay = levelAtlas.createSprite("lv7o");
            levelOverlay.setSize(GameConfig.screenWidth+4, GameConfig.screenHeight+4);
            spawnPoints = LevelSpawnData.stage7Spawns;
            hostageWaves = 5;
            break;
        default:
            Assets.assets.load("data/pack09.pack", TextureAtlas.class);
            Assets.assets.finishLoading();
            levelAtlas = Assets.assets.get("data/pack09.pack", TextureAtlas.class);
            levelBackground = levelAtlas.createSprite("lv8");
            levelBackground.setSize(GameConfig.screenWidth+4, GameConfig.screenHeight+4);
            levelOverlay = levelAtlas.createSprite("lv8o");
            levelOverlay.setSize(GameConfig.screenWidth+4, GameConfig.screenHeight+4);
            spawnPoints = LevelSpawnData.stage8Spawns;

            hostageWaves = 5;
            break;
    }
    // enemyCounts needs an entry for every selectedMission value, 0 to 7. A value of 0 would make
    // rollRandomSlots throw whenever hostageWaves is above 0.
    waveLimit=LevelSpawnData.enemyCounts[game.selectedMission];
    waveCount=0;
    // Uses the hostageWaves chosen above and the waveLimit read on the line before, so it must
    // come after both.
    rollRandomSlots(hostageWaves, waveLimit);
        // Offsetting by -2 leaves 2 units of margin on every side, which covers the largest camera
        // shake offset of 2.
        levelBackground.setPosition(-2 ,-2);
        levelOverlay.setPosition(-2 ,-2);
    // Boosts are cleared here too, so shop purchases made after this call are the ones that count.
    GameConfig.rapidFire = false;
    GameConfig.doubleDamage = false;
    // New vectors on every load. gunTarget starts at the camera centre, and the gun starts at
    // (600, 0) on the bottom edge.
    gunTarget = new Vector2(400, 240);
    gunOrigin = new Vector2();
    touchPoint = new Vector3();
    // START makes the next render draw the background, start ScaleLeftInThread and move to SHOP.
    state = GameState.START;
    gunState = GunState.GUN_FREE;
    gunPosition.set(600, 0);
    gunSprite.setX(gunPosition.x);
    elapsedTime=0;
        // If loading fails, the hostage and coin counts from the last mission are kept.
        try {
        hearts=game.platform.getHearts();
        GameConfig.coins = game.platform.getCoins();
        } catch (Exception e) {
        }
    // Stops the win jingle from the last mission and switches from menu music to play music.
    Assets.winSound.stop();
    Assets.bgMusic.pause();
    Assets.playMusic(Assets.bgPlayMusic);
}
  /**
   * The first hostageWaves slots get a random value and the others get -1. A hostageWaves above 5
   * fills all five slots, because the loop bound is fixed at 5.
   */
  public void rollRandomSlots(int hostageWaves,int max){
      // nextInt(max) returns 0 to max - 1. Example: hostageWaves 3 and max 12 could give [7, 0,
      // 11, -1, -1]. A new Random is made on each call.
      Random random = new Random();
      for (int i = 0; i < 5; i++) {
          // Nếu slot i < hostageWaves thì quay số ngẫu nhiên, còn lại gán -1
          if (i < hostageWaves) {
              int value = random.nextInt(max);
              randomSlots[i] = value;
          } else {
              randomSlots[i] = -1;
          }
    }
  }
    public void setTimerRunning(boolean running) {
        // Read each PLAY frame to decide whether elapsedTime grows.
        this.timerRunning = running;
    }

    // Xử lý khi hoàn thành nhiệm vụ
    public void onMissionComplete() {
        // Stage progress is capped at 8: a current stage of 8 becomes 9 and then back to 8.
        Assets.bgPlayMusic.pause();
        Assets.playSound(Assets.winSound);
        GameConfig.currentStage ++;
        GameConfig.currentStage = GameConfig.currentStage <= 8 ? GameConfig.currentStage : 8;
        // nextInt(10) gives 0 to 9, so the reward is 300 to 390 in steps of 10. Example: 4 gives
        // 340.
        int reward = new Random().nextInt(10) * 10 + 300;
        GameConfig.coins += reward;
        // Save and message errors are swallowed, so the in-memory stage and coins keep the new
        // values.
        try {
            game.platform.setStage(GameConfig.currentStage);
            game.platform.setCoins(GameConfig.coins);
            game.platform.showMessage("Hoàn thành nhiệm vụ bạn nhận được "+reward+" xu");
        } catch (Exception e) {
        }
        // The state change to WIN isn't made here; WinAnimationThread receives this screen.
        new WinAnimationThread(this).start();
    }

    // Xử lý khi mất hostage
    public void loseHeart() {
        // Called for each hostage shot. Only loseHeart lowers hearts during play.
        hearts--;
        // hearts may go negative in memory, but the saved byte is clamped at 0.
        game.platform.setHearts((byte) (hearts < 0 ? 0 : hearts));
        // The state check keeps the lose sound and thread from starting twice. With no hearts
        // bought, the first hostage hit ends the mission.
        if (hearts <= 0 && state != GameState.LOSE) {
            state = GameState.LOSE;
            Assets.bgPlayMusic.pause();
            Assets.playSound(Assets.loseSound);
            new ScaleUpSoundThread(this).start();
        }
    }


    /**
     * Drops the level and character sprite references and disposes the level atlas, batch and
     * shape renderer. levelAtlas is only set by loadLevel, so a mission must have been loaded
     * before dispose. The shared pack atlases aren't disposed here.
     */
    @Override
    public void dispose() {
        // Giải phóng các tài nguyên ảnh nền
        levelBackground = null;
        levelOverlay = null;

        // Giải phóng các sprite nhân vật
        terrorist1Sprite = null;
        terrorist2Sprite = null;
        muzzleFlashSprite = null;
        hitFlashSprite = null;
        heartSprite = null;
        gunSprite = null;
        crosshairSprite = null;

        // Giải phóng TextureAtlas cho màn chơi
        levelAtlas.dispose();

        // Giải phóng SpriteBatch
        batch.dispose();
        shapeRenderer.dispose();

        // Gợi ý dọn dẹp bộ nhớ (không bắt buộc)
        System.gc();
        Runtime.getRuntime().gc();
        System.out.println("giai phong du lieu Screen");
    }

    @Override
    public void hide() {
        // Leaving the screen silences play music and hides the small ad; ad errors are swallowed.
        Assets.bgPlayMusic.pause();

        try {
            game.platform.setSmallAdVisible(false);
        } catch (Exception e) {
        }
    }


    @Override
    public void pause() {
        // Lifecycle pause forces the pause menu and remembers the state to resume, unless already
        // paused. The gun drops any move or shot in progress.
        if (state != GameState.PAUSE) {
            previousState = state;
        }
        state = GameState.PAUSE;
        gunState = GunState.GUN_FREE;
        // The thread starts even when the screen was already paused, and previousState is then
        // left unchanged.
        new ScaleInThread2(this).start();
    }

    /**
     * One frame: a BACK press outside PAUSE switches to PAUSE and does nothing else that frame.
     * Otherwise the frame draws according to state and ends by handling input, so taps act on what
     * was just drawn.
     */
    @Override
    public void render(float delta) {
        // isKeyPressed stays true while the key is held, but after the first frame state is PAUSE,
        // so the switch happens only once.
        if(Gdx.input.isKeyPressed(Input.Keys.BACK)&&state!=GameState.PAUSE){
            previousState = state;
            state = GameState.PAUSE;
            gunState = GunState.GUN_FREE;
            new SlowScaleInThread(this).start();
        }else{

            // Picks up any camera shake set during the previous frame before the projection is
            // applied.
            camera.update();
        // Xóa màn hình bằng màu đỏ
        Gdx.gl.glClearColor(1, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // Gán ma trận chiếu của camera vào SpriteBatch
        batch.setProjectionMatrix(camera.combined);

        // Shop view: the level behind the shop panel, the owned hearts, the animated coin count
        // and four buttons.
        if (state == GameState.SHOP) {
            batch.begin();
            levelBackground.draw(batch);
            levelOverlay.draw(batch);
            for (int i = 0; i < hearts; i++) {
                heartSprite.setPosition(740 - i * 60, 420);
                heartSprite.draw(batch);
            }
            shopBackground.draw(batch);
            shopTitle.draw(batch);

            // Cập nhật số xu sẽ hiển thị trên UI
            if (displayedCoins > GameConfig.coins) {
                displayedCoins -= 100;
            } else {
                displayedCoins = GameConfig.coins;
            }
            Assets.fontPlay.drawWrapped(batch, "" + displayedCoins, 290, 348,150);


            startButton.draw(batch);
            buyRapidFireButton.draw(batch);
            buyHeartButton.draw(batch);
            buyDoubleDamageButton.draw(batch);

            batch.end();
        } else if (state == GameState.START) {
            // Draws the background once, starts ScaleLeftInThread and changes to SHOP in the same
            // frame, so the thread is started only once per load.
            batch.begin();
            levelBackground.draw(batch);

            batch.end();
            new ScaleLeftInThread(this).start();
            state=GameState.SHOP;
        } else if (state == GameState.PLAY) {
            batch.begin();
            levelBackground.draw(batch);
            // Everything up to the particle loop pauses while input is locked, while the gun,
            // crosshair, hearts and score below still draw.
            if(!inputLocked) {
            // Cập nhật trạng thái các nhân vật
            if (timerRunning) {
                elapsedTime += Gdx.graphics.getDeltaTime();
            }
            // Units update before they are drawn, so the sprites use this frame's bounds.
            Unit.updateAll(this);

            // Vẽ từng đơn vị (nhân vật) trên màn
            for (int i = 0; i < Unit.units.size(); i++) {
                Unit u = (Unit) Unit.units.get(i);
                if (u.state == UnitState.DIE) {
                    continue;
                }
                if (u.type == UnitType.TEROIST1) {
                    terrorist1Sprite.setPosition(u.bounds.getX(), u.bounds.getY());
                    terrorist1Sprite.setSize(u.bounds.getWidth(), u.bounds.getHeight());
                    terrorist1Sprite.draw(batch);
                } else if (u.type == UnitType.TEROIST2) {
                    terrorist2Sprite.setPosition(u.bounds.getX(), u.bounds.getY());
                    terrorist2Sprite.setSize(u.bounds.getWidth(), u.bounds.getHeight());
                    terrorist2Sprite.draw(batch);
                } else {
                    hostageSprite.setPosition(u.bounds.getX(), u.bounds.getY());
                    hostageSprite.setSize(u.bounds.getWidth(), u.bounds.getHeight());
                    hostageSprite.draw(batch);
                }
            }
            //Vẽ ảnh nền overlay lên trên nhân vật
            levelOverlay.draw(batch);

            // One hit-flash draw for each unit whose shooting flag is set.
            for (int i = 0; i < Unit.units.size(); i++) {
                Unit u = (Unit) Unit.units.get(i);
                if (u.shooting) {
                    hitFlashSprite.draw(batch);
                }
            }

            // Dead texts are removed from the list here; live ones draw above the overlay.
            for (int i = 0; i < floatingTexts.size(); i++) {
                FloatingText f = (FloatingText) floatingTexts.get(i);
                if (!f.alive) {
                   floatingTexts.remove(f);
                } else {
                     f.render(batch);
                }
            }

            // The crosshair centre is the hit point for this frame, read before the gun logic uses
            // it.
            float crosshairWorldX = crosshairSprite.getX() + crosshairSprite.getWidth()/2;
            float crosshairWorldY = crosshairSprite.getY() + crosshairSprite.getHeight()/2;
            // Cập nhật vị trí/trạng thái súng
            if (gunState == GunState.GUN_MOVE) {
                // Keeps the aim x at 700 minus the gun width or more; a 200-wide gun can't aim
                // left of 500.
                if (gunTarget.x < 700 - gunSprite.getWidth()) {
                    gunTarget.x = 700 - gunSprite.getWidth();
                }
                float dx = gunTarget.x - gunPosition.x;
                // Caps the aim y at the gun height. Because the sprite is drawn at y minus its
                // height, its bottom edge then sits at or below 0.
                if(gunTarget.y>gunSprite.getHeight()){
                    gunTarget.y= gunSprite.getHeight();
                }
                float dy = gunTarget.y - gunPosition.y;
                float distance = dx * dx + dy * dy;
                if (distance < 100) {
                    gunState = GunState.GUN_SHOT;
                    shotsFired = 0;
                } else if (distance > 3600) {
                    gunRecoilTarget.set(gunPosition.x, gunPosition.y);
                }
                gunPosition.x =dx / 10 + gunPosition.x;
                gunPosition.y  =dy / 10 + gunPosition.y;

                // Holds the gun between a quarter of its width past the left edge and the right
                // screen edge.
                if (gunPosition.x < -gunSprite.getWidth()/4) {
                    gunPosition.x = -gunSprite.getWidth()/4;
                }
                if (gunPosition.x > GameConfig.screenWidth) {
                    gunPosition.x = GameConfig.screenWidth;
                }
                gunSprite.setPosition(gunPosition.x, gunPosition.y - gunSprite.getHeight());
            } else if (gunState == GunState.GUN_SHOT) {
                Random r = new Random();
                // With GameConfig.rapidFire set, the gun fires on its own every 0.08 s. Once
                // shotsFired passes 10 it moves to GUN_SHOCK, so one tap gives 11 shots. Without
                // the flag there is a single shot.
                if (GameConfig.rapidFire) {
                    // The timer keeps its leftover value between bursts. The camera shakes on
                    // every frame of rapid fire, not only on shots.
                    shotTimer += Gdx.graphics.getDeltaTime();
                    if (shotTimer >= 0.08f) {
                        Assets.playSound(Assets.shot2Sound);
                        Assets.vibrate(400);
                        // Adds 0 to 3 units of horizontal jitter to the flash on each shot.
                        muzzleFlashSprite.setPosition(gunPosition.x-16 + r.nextInt(4),gunPosition.y-muzzleFlashSprite.getHeight()/2);
                        muzzleFlashSprite.draw(batch);
                        gunState = GunState.GUN_SHOT;
                        shotTimer = 0;
                        shotsFired++;
                        // Every living unit under the crosshair is hit by the same shot. In rapid
                        // fire a terrorist dies on any hit, whatever health remains after the
                        // damage.
                        for (int i = 0; i < Unit.units.size(); i++) {
                            Unit u = (Unit) Unit.units.get(i);
                            if (u.state == UnitState.DIE) {
                                continue;
                            }
                            if (HitTester.containsPoint(u.bounds, crosshairWorldX, crosshairWorldY)) {
                                int damage;
                                if (u.type == UnitType.HOSTAGE) {
                                    // Hitting a hostage takes 20 from GameConfig.score.
                                    // It kills the hostage and costs one heart through
                                    // loseHeart.
                                    GameConfig.score -= 20;
                                    u.state = UnitState.DIE;
                                    loseHeart();
                                    damage=20;
                                } else {
                                    float headSize = u.bounds.getWidth() / 3;
                                    Rectangle headBounds = new Rectangle(u.bounds.getX() + u.bounds.getWidth() / 2 - headSize / 2, u.bounds.getY() + u.bounds.getHeight() - headSize, headSize, headSize);
                                    if (HitTester.containsPoint(headBounds, crosshairWorldX, crosshairWorldY)) {
                                        // doubleDamage doubles the damage: 200 or 100 for a head
                                        // shot, 100 or 50 for a body shot. The same value is added
                                        // to GameConfig.score, which render shows as the
                                        // score.
                                        if(GameConfig.doubleDamage){
                                            damage=200;
                                        }else{
                                            damage=100;
                                        }
                                        u.health -= damage;
                                        GameConfig.score += damage;
                                    } else {
                                        if(GameConfig.doubleDamage){
                                            damage=100;
                                        }else{
                                            damage=50;
                                        }
                                        u.health -= damage;
                                        GameConfig.score += damage;
                                    }
                                    u.state = UnitState.DIE;
                                }
                                // spawnPoints must have a row for every u.index that can appear.
                                // Column 2 of that row is passed to the effect.
                                ParticleEmitter emitter = new ParticleEmitter(5, new Vector2(crosshairWorldX, crosshairWorldY), spawnPoints[u.index][2]);
                                // Five particles per rapid-fire hit, against ten for a single
                                // shot.
                                emitters.add(emitter);
                                // Only the first hit after a tap makes a sound and a damage label.
                                if (showHitText) {
                                    Assets.playSound(Assets.hit2Sound);
                                    showHitText = false;
                                   FloatingText f = new FloatingText(this, crosshairWorldX, crosshairWorldY, "" + damage, u.type == UnitType.HOSTAGE);
                                    floatingTexts.add(f);
                                }
                            }
                        }

                        if (shotsFired > 10) {
                            gunState = GunState.GUN_SHOCK;
                        }
                    }
                    camera.position.set(400 + r.nextInt(4) - 2, 240 + r.nextInt(4) - 2, 0);

                } else {
                    // Single-shot mode: the sound plays once, and the flash shows for 0.2 s before
                    // the hit check. At 60 frames per second that is about 12 frames.
                    if(firstShot) {
                        Assets.playSound(Assets.shot1Sound);
                        Assets.vibrate(400);
                        firstShot=false;
                    }
                    muzzleFlashSprite.setPosition(gunPosition.x -20,gunPosition.y-muzzleFlashSprite.getHeight()/2);
                    muzzleFlashSprite.draw(batch);

                    shotTimer += Gdx.graphics.getDeltaTime();
                    if (shotTimer >= 0.2f) {
                        gunState = GunState.CHECK_BULLET;
                        shotTimer = 0;
                    }
                    camera.position.set(400 + r.nextInt(4) - 2, 240 + r.nextInt(4) - 2, 0);
                }
            } else if (gunState == GunState.CHECK_BULLET) {
                // Runs for exactly one frame. It moves on to GUN_SHOCK first, recentres the
                // camera, then resolves hits. Terrorists die only when health reaches 0 or less.
                // Example: health 150 takes a body shot of 50 and lives with 100; a head shot of
                // 100 after that leaves 0 and kills.
                gunState = GunState.GUN_SHOCK;
                camera.position.set(400, 240, 0);
                for (int i = 0; i < Unit.units.size(); i++) {
                    Unit u = (Unit) Unit.units.get(i);
                    if (u.state == UnitState.DIE) {
                        continue;
                    }
                    if (HitTester.containsPoint(u.bounds, crosshairWorldX, crosshairWorldY)) {
                        int damage;
                        if (u.type == UnitType.HOSTAGE) {
                            GameConfig.score -= 20;
                            u.state = UnitState.DIE;
                            loseHeart();
                            damage=20;
                        } else {
                            // Vùng đầu: hình vuông cạnh bằng 1/3 chiều rộng, ở giữa phía trên
                            float headSize = u.bounds.getWidth() / 3;
                            Rectangle headBounds = new Rectangle(u.bounds.getX() + u.bounds.getWidth() / 2 - headSize / 2, u.bounds.getY() + u.bounds.getHeight() - headSize, headSize, headSize);
                            if (HitTester.containsPoint(headBounds, crosshairWorldX, crosshairWorldY)) {
                                if(GameConfig.doubleDamage){
                                    damage=200;
                                }else{
                                    damage=100;
                                }
                                u.health -= damage;
                                GameConfig.score += damage;
                            } else {
                                if(GameConfig.doubleDamage){
                                    damage=100;
                                }else{
                                    damage=50;
                                }
                                u.health -= damage;
                                GameConfig.score += damage;
                            }
                            if (u.health <= 0) {
                                // The unit's timer is reset on death.
                                u.timer = 0;
                                u.state = UnitState.DIE;
                            }

                        }
                        // Ten particles for a single shot.
                        ParticleEmitter emitter = new ParticleEmitter(10, new Vector2(crosshairWorldX, crosshairWorldY), spawnPoints[u.index][2]);
                        emitters.add(emitter);
                        if (showHitText) {
                            Assets.playSound(Assets.hit2Sound);
                            showHitText = false;
                            FloatingText floatingText = new FloatingText(this, crosshairWorldX, crosshairWorldY, "" + damage, u.type == UnitType.HOSTAGE);

                            floatingTexts.add(floatingText);
                        }
                    }
                }
            } else if (gunState == GunState.GUN_SHOCK) {
                // Eases back a tenth of the gap per frame toward gunRecoilTarget. The gun stays in
                // this state until a later tap sets GUN_MOVE, or pause or loadLevel sets GUN_FREE.
                float dx = gunRecoilTarget.x - gunPosition.x;
                float dy = gunRecoilTarget.y - gunPosition.y;
                gunPosition.x =dx / 10 + gunPosition.x;
                gunPosition.y  =dy / 10 + gunPosition.y;
                gunSprite.setPosition(gunPosition.x, gunPosition.y - gunSprite.getHeight());

            }
            // Vẽ và cập nhật các đối tượng particles
            for (int i = 0; i < emitters.size(); i++) {
                ParticleEmitter p = (ParticleEmitter) emitters.get(i);
                if (!p.active) {
                    emitters.remove(p);
                }
            }
            for (int i = 0; i < emitters.size(); i++) {
                ParticleEmitter p = (ParticleEmitter) emitters.get(i);
                p.update(Gdx.graphics.getDeltaTime());
                p.draw(batch);
            }
        }
            // The rapid-fire gun sprite replaces the normal one at the same position for the whole
            // mission once bought.
            if (GameConfig.rapidFire ) {
                gunFireSprite.setPosition(gunSprite.getX(), gunSprite.getY());
                gunFireSprite.draw(batch);
            }else{
                gunSprite.draw(batch);
            }
            crosshairSprite.draw(batch);

            // Icons run right to left; 3 hearts draw at x 740, 680 and 620.
            for (int i = 0; i < hearts; i++) {
                heartSprite.setPosition(740 - i * 60, 420);
                heartSprite.draw(batch);
            }

                            // The full-screen flash lasts a single frame per request.
                            if (flashPending) {
                    batch.draw(Assets.bloodTexture, 0, 0, GameConfig.screenWidth, GameConfig.screenHeight);

                    flashPending = false;
                }

            // Cập nhật và vẽ điểm số
            if (displayedScore < GameConfig.score) {
                displayedScore += 5;
            } else {
                displayedScore = GameConfig.score;
            }
            scoreLabel.draw(batch);
            // The score number draws to the right of the score label placed at (20, 20).
            Assets.fontPlay.draw(batch, displayedScore + "", 160, 75);
            pauseButton.draw(batch);
            batch.end();
        }else if (state == GameState.WIN) {
            // Win, lose and pause are static panels over the level art; their buttons are handled
            // in handleTouch.
            batch.begin();
            levelBackground.draw(batch);
            levelOverlay.draw(batch);
            shopBackground.draw(batch);
            winTitle.draw(batch);
            winButton.draw(batch);
            sendScoreButton.draw(batch);
            batch.end();
        } else if (state == GameState.LOSE) {
            batch.begin();
            levelBackground.draw(batch);
            levelOverlay.draw(batch);
            shopBackground.draw(batch);
            loseTitle.draw(batch);
            loseButton.draw(batch);
            sendScoreButton.draw(batch);
            batch.end();

        } else if (state == GameState.PAUSE) {
            batch.begin();
            levelBackground.draw(batch);
            levelOverlay.draw(batch);
            pauseBackground.draw(batch);
            continueButton.draw(batch);
            menuButton.draw(batch);
            batch.end();

        }
    // Xử lý input chạm/kéo cho UI và gameplay
    handleTouch(Gdx.input, Gdx.graphics.getDeltaTime());
    }}

    /**
     * The camera keeps its fixed size set in the constructor, so nothing is recalculated here.
     */
    @Override
    public void resize(int width, int height) {
		}

    /**
     * Nothing is restored here; the pause menu set by pause stays until continue is tapped.
     */
    @Override
    public void resume() {
       }

    @Override
    public void show() {
        // Starts play music on show; hide pauses it again.
        Assets.playMusic(Assets.bgPlayMusic);
    }
}
