/*
 * Runs the frog game as an activity on the engine's GameActivity, and registers itself as the
 * engine's GameListener so that LoadContent, Update and Draw arrive here. Those calls are passed
 * to whichever screen object matches the current EGMODE. SwitchGameMode is where the mode changes:
 * it stops and starts music, records scores when a CPU-player game ends, and starts banner and
 * interstitial ads unless the ad remover was bought. Small XML files in private app storage hold
 * the sound setting, the two scores, and the current mode plus game data; read failures are logged
 * and replaced with defaults. Each real mode change restarts a fade that Update winds down and
 * Draw uses to lay the previous screen over the new one.
 */
package com.prilanor.afroggamefree;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Xml;
import android.view.View;
import android.widget.RelativeLayout;

import com.prilanor.engine.Color;
import com.prilanor.engine.ContentManager;
import com.prilanor.engine.EAdPosition;
import com.prilanor.engine.GameActivity;
import com.prilanor.engine.GameListener;
import com.prilanor.engine.SpriteFont;
import com.prilanor.engine.Texture2D;
import com.prilanor.engine.Vector2;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.StringWriter;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xmlpull.v1.XmlSerializer;

/**
 * Engine activity and game listener in one object, so the screens receive this instance and reach
 * shared fonts, scores and mode switching through it.
 */
public class AFrogGameFree extends GameActivity implements GameListener {

    /**
     * saveGameState stores the ordinal of the current value and loadGameState compares against
     * ordinals, so reordering or inserting constants changes what existing save files mean.
     */
    public enum EGMODE {
        GMODE_START,
        GMODE_GAME,
        GMODE_MENU,
        GMODE_GAMEOVER,
        GMODE_HOWTOPLAY,
        GMODE_RATINGSCREEN,
        GMODE_ENDSCREEN,
        GMODE_END,
    }

    /**
     * Selects store links, billing flags and buy-dialog setup in onCreate's switch over the market
     * field.
     */
    enum EMARKET {
        EMARKET_AMAZON,
        EMARKET_TSTORE,
        EMARKET_ANDROID,
        EMARKET_APIT,
        EMARKET_JAPAN_TAIWAN,
        EMARKET_BLACKBERRY
    }

    private static final String TAG = "aFrog Game Free";

    boolean mBillingSupported = false;
    /**
     * Set per market in onCreate; the default market clears it.
     */
    boolean noBilling = true;

    /**
     * The buy dialog's positive button opens this link and its neutral (rate) button opens the
     * free-version link below; onCreate can replace either per market.
     */
    String AFrogGameMarketLink = "market://details?id=com.prilanor.afroggame";
    String AFrogGameMarketLinkFree = "market://details?id=com.prilanor.afroggamefree";


    /**
     * Public so screens can open it; onCreate replaces it for some markets.
     */
    public String MoreGamesLink = "http://www.games.example/gameslist.php";

    String platform = "android";

    boolean fullscreenSwitched = false;

    /**
     * While true, Update stops advancing the screens and Draw paints only the exit-button texture
     * at fullScreenAdButtonPos.
     */
    boolean showFullScreenadButton;
    Vector2 fullScreenAdButtonPos;
    Texture2D fullScreenAdButtonTeture;

    /**
     * Flipped by the MobileAds initialization callback in onCreate; until then loadFullScreenAd
     * returns without requesting anything.
     */
    boolean mobileAdInitalized = false;

    Thread saveThread;

    //Menu Screens
    CMenuScreen 		menuScreen;
    /**
     * Stays null until LoadContent builds it, which is why onPause checks it before saving state.
     */
    public CGameLoopScreen		gameLoopScreen = null;
    CGameOverScreen    	gameOverScreen;
    CHelpScreen 		helpScreen;
    CRatingScreen	ratingScreen;
    CEndScreen			endScreen;

    /**
     * Built only by createBuyDialog; showBuyDialog does nothing while it is null.
     */
    AlertDialog.Builder	BuyDialog;

    String buyDialogMessage;
    String buyDialogBuy;
    String buyDialogRate;
    String buyDialogNo;

    public SpriteFont standartFont;

    public EMARKET market = EMARKET.EMARKET_ANDROID;

    /**
     * When true, SwitchGameMode skips every banner and interstitial action on entering a game or
     * returning to the menu.
     */
    public boolean isAdRemoverPurchased = false;

    /**
     * GameMode is the screen being updated and drawn; lastGameMode is the one before it, which
     * Draw lays on top while the fade is running.
     */
    EGMODE GameMode = EGMODE.GMODE_START;
    EGMODE lastGameMode = EGMODE.GMODE_START;
    //highscores
    int highScore;
    int lastScore;
    public String highScoreString;
    public String lastScoreString;

    /**
     * onCreate replaces this with a fully transparent instance of its own, so no overlay is drawn
     * before the first real mode switch sets all four channels to 1.
     */
    Color defaultSceneColorFadeOut = Color.White;
    /**
     * Reset to 0 on each real mode change; Update adds to it only while it is below 10, so it
     * stops growing once it reaches 10.
     */
    public float globalScreenTimer = 0;
    //network things
    AdRequest adBannerRequest = null;
    int userOnlineHighscore = 0;

    int initNewsId = 0;

    /**
     * These three methods open store pages of other games through ACTION_VIEW intents.
     */
    void clickWordMeshBanner()
    {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=de.prilanor.wordmesh"));
        startActivity(intent);
    }
    void clickBubbleShooterDXBanner()
    {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.prilanor.bubbleshooter"));
        startActivity(intent);
    }
    void clickMarblePowerBlastBanner()
    {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=de.prilanor.marblepowerblast"));
        startActivity(intent);
    }
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Sets the engine's logical resolution, which the fixed positions used later (for example
        // the ad exit button at 670,50) are placed in.
        setNativeResolution(800,480);
        boolean needsBuyDialog = false;


        // The market field starts as EMARKET_ANDROID, so by default this sets MoreGamesLink,
        // clears noBilling, turns on the license screen and leaves needsBuyDialog false, so
        // initBuyDialog is skipped. Other markets change links, platform or sound channels, or
        // request the buy dialog.
        switch(market)
        {
            case EMARKET_AMAZON:
                AFrogGameMarketLink = "market://details?id=com.prilanor.afroggame";
                needsBuyDialog = true;
                break;
            case EMARKET_ANDROID:
                AFrogGameMarketLink = "market://details?id=com.prilanor.afroggame";
                MoreGamesLink = "market://search?q=pub:ExampleDeveloper";
                noBilling = false;
                showLicenseScreenOnStart = true;
                break;
            case EMARKET_TSTORE:
                AFrogGameMarketLink = "market://details?id=com.prilanor.afroggame";
                break;

            case EMARKET_BLACKBERRY:
                MoreGamesLink = "http://appworld.blackberry.com/webstore/vendor/87726";
                AFrogGameMarketLink = "http://appworld.blackberry.com/webstore/content/53202566";
                platform = "blackberry";
                soundChannels = 8;
                noBilling = true;
                break;
            case EMARKET_APIT:
                AFrogGameMarketLink = "appcenter://package/com.prilanor.afroggame";
                AFrogGameMarketLinkFree = "appcenter://package/com.prilanor.afroggamefree";
                needsBuyDialog = true;
                break;
            case EMARKET_JAPAN_TAIWAN:
                break;
            default:
                needsBuyDialog = true;
            break;
        }
        this.setScaleToWidth(true);
        setGameListener(this);
        this.setContentView(R.layout.main);


        super.onCreate(savedInstanceState);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        // A fresh fully transparent colour, so Draw skips the fade overlay until SwitchGameMode
        // raises its alpha.
        defaultSceneColorFadeOut = new Color(0, 0, 0, 0);

        // setAd sets the layout again, adds the banner view to rl at the top centre and makes rl
        // the content view; no ad is requested until a game starts.
        setAd("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", EAdPosition.TOP_CENTER, false, 0);

        // Only the markets that set needsBuyDialog ask the engine to set up the buy dialog.
        if(needsBuyDialog)
            initBuyDialog();

        // Initialization finishes asynchronously; a game started before the callback fires gets no
        // interstitial request.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                mobileAdInitalized = true;
            }
        });

    }

    /**
     * Reads the noSound attribute from the root element. A missing attribute leaves noSound
     * unchanged. Boolean.parseBoolean gives true only for "true" in any letter case. Any failure,
     * including the missing file on first launch, sets noSound to false.
     */
    private void loadConfig()
    {
        // The second stream reads through the first stream's file descriptor; try-with-resources
        // closes both.
        try (FileInputStream rStream = openFileInput("configafroggame");
            FileInputStream fis = new FileInputStream (rStream.getFD()))
        {

            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder db = dbf.newDocumentBuilder();
            Document dom = db.parse(fis);
            Element doc = dom.getDocumentElement();

            String noSoundString = doc.getAttribute("noSound");
            if(  noSoundString.length() > 0)
            {
                noSound = Boolean.parseBoolean(noSoundString);
            }


        } catch (Exception e) {

            e.printStackTrace();
            noSound = false;
        }
    }
    /**
     * Writes the noSound setting as an attribute of a Config root element. The document is built
     * in memory first and the file is opened only afterwards, so a serializer error leaves the
     * previous file as it was. Errors are only logged.
     */
    public void saveConfig()
    {
        XmlSerializer Serializer = Xml.newSerializer();
        StringWriter TextWriter = new StringWriter();
        try
        {
            Serializer.setOutput(TextWriter);
            Serializer.startDocument("UTF-8", true);

            Serializer.startTag("", "Config");
            Serializer.attribute("", "noSound",Boolean.toString(noSound));
            Serializer.endTag("", "Config");
            Serializer.endDocument();
            FileOutputStream fos = openFileOutput("configafroggame", Context.MODE_PRIVATE);
            fos.write(TextWriter.toString().getBytes());
            fos.close();

        }catch (Exception e) {

            e.printStackTrace();
        }


    }
    /**
     * Parses the two score attributes independently, so a file holding only highScore leaves
     * lastScore and its string untouched. On any exception both display strings become "0", while
     * the int fields keep whatever values they already held.
     */
    void loadHighscore()
    {
        try (FileInputStream rStream = openFileInput("highscoreaFrogGame");
            FileInputStream fis = new FileInputStream (rStream.getFD()))
        {

            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder db = dbf.newDocumentBuilder();
            Document dom = db.parse(fis);
            Element doc = dom.getDocumentElement();

            String highScoreAttribute = doc.getAttribute("highScore");
            if(  highScoreAttribute.length() > 0)
            {
                highScore = Integer.parseInt(highScoreAttribute);
                highScoreString = String.valueOf(highScore);
            }
            String lastScoreAttribute = doc.getAttribute("lastScore");
            if(  lastScoreAttribute.length() >0)
            {
                lastScore = Integer.parseInt(lastScoreAttribute);
                lastScoreString = String.valueOf(lastScore);
            }


        } catch (Exception e) {

            e.printStackTrace();
            highScoreString = "0";
            lastScoreString = "0";
        }
    }
    /**
     * The display strings are refreshed after the try block, so they match the in-memory scores
     * even when writing the file fails.
     */
    void saveHighscore()
    {
        XmlSerializer Serializer = Xml.newSerializer();
        StringWriter TextWriter = new StringWriter();
        try
        {
            Serializer.setOutput(TextWriter);
            Serializer.startDocument("UTF-8", true);

            Serializer.startTag("", "Highscore");
            Serializer.attribute("", "highScore",Integer.toString(highScore));
            Serializer.attribute("", "lastScore",Integer.toString(lastScore));
            Serializer.endTag("", "Highscore");
            Serializer.endDocument();
            FileOutputStream fos = openFileOutput("highscoreaFrogGame", Context.MODE_PRIVATE);
            fos.write(TextWriter.toString().getBytes());
            fos.close();

        }catch (Exception e) {

            e.printStackTrace();
        }

        highScoreString = String.valueOf(highScore);
        lastScoreString = String.valueOf(lastScore);
    }
    /**
     * Runs in a fixed order: reset the fade (only on a real change), leave the old mode, enter the
     * new one, then record lastGameMode. Calling it with the current mode still runs both
     * switches, so music is stopped and restarted and, for a CPU game, the score is saved again.
     */
    public void SwitchGameMode(EGMODE mNewGameMode)
    {

        // Setting all channels to 1 makes Update start a full fade and makes Draw overlay the
        // screen being left.
        if(mNewGameMode != GameMode)
        {
            globalScreenTimer = 0;
            defaultSceneColorFadeOut.a = 1;
            defaultSceneColorFadeOut.b = 1;
            defaultSceneColorFadeOut.g = 1;
            defaultSceneColorFadeOut.r = 1;
        }


        //leave old Mode
        switch(GameMode)
        {
            case GMODE_GAME:
                if(!noSound)
                    gameLoopScreen.BGMusicstop();
                // Scores are recorded only for CPU-player games. Example: leaving with player 1 at
                // 120 while highScore is 100 sets both highScore and lastScore to 120 and writes
                // them to storage.
                if(gameLoopScreen.CPUPlayerMode)
                {
                    if(highScore < gameLoopScreen.player1Frog.score)
                    {
                        highScore = gameLoopScreen.player1Frog.score;
                    }
                    lastScore = gameLoopScreen.player1Frog.score;
                    saveHighscore();
                }

                break;
            case GMODE_MENU :
                // Menu music keeps playing into the how-to-play screen; the matching checks at the
                // how-to-play and menu cases avoid restarting it between those two screens.
                if(mNewGameMode != EGMODE.GMODE_HOWTOPLAY)
                    menuScreen.BGMenuMusicstop();
                break;
        }



        //go in new Mode
        switch(mNewGameMode)
        {
            case GMODE_GAME:
                // loadFullScreenAd does nothing if ads are not initialized or an interstitial is
                // already held. The first banner request is built on the UI thread, and assigning
                // adMView there lets the banner listener in setAd act on that view's events.
                if(!isAdRemoverPurchased) {
                    loadFullScreenAd();
                    if (adViewGoogle != null && adBannerRequest == null) {
                        runOnUiThread(new Runnable() {
                            public void run() {
                                adBannerRequest = new AdRequest.Builder().build();
                                adViewGoogle.loadAd(adBannerRequest);
                                adMView = adViewGoogle;
                            }});
                    } else
                    {
                        showAd();
                    }
                }
                if(!noSound)
                    gameLoopScreen.BGMusicplay();
                break;
            case GMODE_HOWTOPLAY :

                helpScreen.reset();
                if(!noSound && GameMode != EGMODE.GMODE_MENU)
                {
                    menuScreen.BGMenuMusicplay();
                }
                break;
            case GMODE_MENU :
                menuScreen.reset();
                if(!noSound && GameMode != EGMODE.GMODE_HOWTOPLAY)
                {
                    menuScreen. BGMenuMusicplay();
                }
                // Coming back from a game or game-over, the banner is hidden and a loaded
                // interstitial, if any, is shown.
                if((GameMode == EGMODE.GMODE_GAME || GameMode == EGMODE.GMODE_GAMEOVER)&& !isAdRemoverPurchased)
                {
                    hideAd();
                    showFullScreenAd();
                }
                break;
        }

        // lastGameMode must be taken before GameMode is overwritten, because Draw needs the
        // outgoing mode for the fade overlay.
        lastGameMode = GameMode;
        GameMode = mNewGameMode;
    }
    @Override
    public void showBuyDialog()
    {
        if(BuyDialog != null)
            BuyDialog.show();
    };
    @Override
    public void createBuyDialog()
    {
        // The engine's locale picks German texts for ISO3 language "deu" and English for anything
        // else.
        if(locale.getISO3Language().equals("deu"))
        {
            buyDialogMessage = "Wenn Du A Frog Game magst, bitte unterstütze uns, mit einer Bewertung oder dem Kauf der Werbefreien Version";
            buyDialogBuy = "zur Vollversion";
            buyDialogRate = "zur Bewertung";
            buyDialogNo = "Nein Danke";
        }
        else
        {
            buyDialogMessage = "If you like A Frog Game, please support us. Please rate it or buy Ad-Free Version";
            buyDialogBuy = "Buy Fullversion";
            buyDialogRate = "Rate";
            buyDialogNo = "No Thanks";
        }

        BuyDialog = new AlertDialog.Builder(this);
        BuyDialog.setMessage(buyDialogMessage);
        // Both the buy and the rate button write a single byte to the "buyDialog" file before
        // opening their store link; write errors are ignored, so the link still opens.
        BuyDialog.setPositiveButton(buyDialogBuy, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                FileOutputStream fos;
                try {
                    fos = openFileOutput("buyDialog", Context.MODE_PRIVATE);
                    fos.write(1);
                    fos.close();
                } catch (Exception e) {

                }
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(AFrogGameMarketLink));
                startActivity(intent);
            }
        });
        BuyDialog.setNeutralButton(buyDialogRate, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                FileOutputStream fos;
                try {
                    fos = openFileOutput("buyDialog", Context.MODE_PRIVATE);
                    fos.write(1);
                    fos.close();
                } catch (Exception e) {

                }
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(AFrogGameMarketLinkFree));
                startActivity(intent);
            }
        });

        // Empty handler; the dialog closes without further action.
        BuyDialog.setNegativeButton(buyDialogNo, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

            }
        });
    };
    /**
     * Loads shared assets and then the stored config and scores before any screen object is built,
     * then builds the six screens and starts at the rating screen.
     */
    public void LoadContent(ContentManager contentManager)
    {
        this.Renderer.setClearColor(0.0f, 0.0f, 0.0f, 1.0f);

        fullScreenAdButtonPos = new Vector2(670, 50);
        fullScreenAdButtonTeture = contentManager.LoadTexture2D("gfx/AdExit");

        standartFont = SpriteFont.loadSpriteFont(this, contentManager,"stdFont");

        loadConfig();
        loadHighscore();


        menuScreen  = new CMenuScreen(this);
        menuScreen.LoadContent(contentManager);

        gameLoopScreen = new CGameLoopScreen(this);
        gameLoopScreen.LoadContent(contentManager);

        gameOverScreen = new CGameOverScreen(this);
        gameOverScreen.LoadContent(contentManager);


        helpScreen = new CHelpScreen(this);
        helpScreen.LoadContent(contentManager);


        ratingScreen = new CRatingScreen(this);
        ratingScreen.LoadContent(contentManager);

        endScreen = new CEndScreen(this);
        endScreen.LoadContent(contentManager);

        // GameMode is still GMODE_START, so this is a real change that starts the fade; neither
        // switch in SwitchGameMode handles START or RATINGSCREEN, and Draw has no overlay case for
        // START.
        SwitchGameMode(EGMODE.GMODE_RATINGSCREEN);


        resetUpdateTimer();
    }
    /**
     * Starts from the menu. A stored GameMode ordinal is mapped back only for game, game-over,
     * how-to-play and menu; any other ordinal, a missing attribute or a read error gives the menu.
     * Only GMODE_GAME restores game data through gameLoopScreen.loadGame, so gameLoopScreen must
     * already exist.
     */
    void loadGameState()
    {
        //start Menu
        EGMODE loadedGameMode = EGMODE.GMODE_MENU;

        try (FileInputStream rStream = openFileInput("afroggamestate");
            FileInputStream fis = new FileInputStream (rStream.getFD()))
        {
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder db = dbf.newDocumentBuilder();
            Document dom = db.parse(fis);
            Element docEle = dom.getDocumentElement();


            String gameModeAttribute = docEle.getAttribute("GameMode");

            if(gameModeAttribute.length() >0 )
            {
                int gameModeInt = Integer.parseInt(gameModeAttribute);
                if(gameModeInt == EGMODE.GMODE_GAME.ordinal())
                {
                    loadedGameMode = EGMODE.GMODE_GAME;
                    gameLoopScreen.loadGame(docEle);
                }
                else if(gameModeInt == EGMODE.GMODE_GAMEOVER.ordinal())
                {
                    loadedGameMode = EGMODE.GMODE_GAMEOVER;
                }
                else if(gameModeInt == EGMODE.GMODE_HOWTOPLAY.ordinal())
                {
                    loadedGameMode = EGMODE.GMODE_HOWTOPLAY;
                }
                else if(gameModeInt == EGMODE.GMODE_MENU.ordinal())
                {
                    loadedGameMode = EGMODE.GMODE_MENU;
                }
            }

        }
        catch(Exception e)
        {
            e.printStackTrace();
        }

        SwitchGameMode(loadedGameMode);
    }
    /**
     * Writes a SaveGame root holding the current mode's ordinal, for example 1 for GMODE_GAME.
     * gameLoopScreen.saveGame writes into it while the root tag is still open, and loadGameState
     * later hands that root element back to loadGame.
     */
    void saveGameState()
    {
        XmlSerializer Serializer = Xml.newSerializer();
        StringWriter TextWriter = new StringWriter();

        try
        {
            Serializer.setOutput(TextWriter);
            Serializer.startDocument("UTF-8", true);

            Serializer.startTag("", "SaveGame");
            Serializer.attribute("", "GameMode",Integer.toString(GameMode.ordinal()));

            gameLoopScreen.saveGame(Serializer);

            Serializer.endTag("", "SaveGame");
            Serializer.endDocument();
            FileOutputStream fos;
            fos = openFileOutput("afroggamestate", Context.MODE_PRIVATE);
            fos.write(TextWriter.toString().getBytes());
            fos.close();
        }catch (Exception e) {

            e.printStackTrace();
        }

    }
    /**
     * Advances the fade and then the active screen. The fade subtracts gameTime / 0.002 in 1/256
     * alpha units per call; for example, at gameTime 0.016 that is 8 units, so a fade from 1 takes
     * 32 calls.
     */
    public void Update(float gameTime)
    {
        if(globalScreenTimer < 10)
            globalScreenTimer+= gameTime;
        double fadeStep = gameTime / 0.002;
        if((defaultSceneColorFadeOut.a * 256) > 0)
        {
            defaultSceneColorFadeOut.a = (float)((defaultSceneColorFadeOut.a * 256  -  fadeStep) / 256f);
            // Fires once per fade, on the call that takes alpha to 0 or below; after that the
            // outer check fails until SwitchGameMode raises alpha again.
            if( (defaultSceneColorFadeOut.a * 256) <= 0)
            {
                this.onPreviouseScreenDisappeared();
            }
            if(( (defaultSceneColorFadeOut.a * 256) >= 255 ))
            {
                //preventing rounding errors
                defaultSceneColorFadeOut.a = 1;
                defaultSceneColorFadeOut.b = 1;
                defaultSceneColorFadeOut.g = 1;
                defaultSceneColorFadeOut.r = 1;
            }
            else if( (defaultSceneColorFadeOut.a * 256) <= 0)
            {
                defaultSceneColorFadeOut.a = 0;//preventing rounding errors
                defaultSceneColorFadeOut.b = 0;
                defaultSceneColorFadeOut.g = 0;
                defaultSceneColorFadeOut.r = 0;
            }
            else
            {
                // RGB follows alpha, so the overlay darkens as it turns transparent.
                defaultSceneColorFadeOut.b = defaultSceneColorFadeOut.a;
                defaultSceneColorFadeOut.g = defaultSceneColorFadeOut.a;
                defaultSceneColorFadeOut.r = defaultSceneColorFadeOut.a;
            }
        }
        // While the ad exit button is shown, no screen is advanced; GMODE_START and GMODE_END have
        // no screen to update.
        if(!showFullScreenadButton)
        {

            //update Mode
            switch(GameMode)
            {
                case GMODE_GAME:
                    gameLoopScreen.update(gameTime);
                    break;
                case GMODE_MENU:
                    menuScreen.update(gameTime);
                    break;
                case GMODE_HOWTOPLAY:
                    helpScreen.update(gameTime);
                    break;
                case GMODE_RATINGSCREEN:
                    ratingScreen.update(gameTime);
                    break;
                case GMODE_ENDSCREEN:
                    endScreen.update(gameTime);
                    break;
                case GMODE_GAMEOVER:
                    gameOverScreen.update(gameTime);
                    break;
            }
        }
    }
    public void Draw()
    {
        if(!showFullScreenadButton)
        {
            //draw current Mode
            switch(GameMode)
            {
                case GMODE_GAME:
                    gameLoopScreen.draw(Color.White);
                    break;
                case GMODE_MENU:
                    menuScreen.draw(Color.White);
                    break;
                // Game-over is drawn as the game screen with the game-over screen on top.
                case GMODE_GAMEOVER:
                    gameLoopScreen.draw(Color.White);
                    gameOverScreen.draw(Color.White);
                    break;
                case GMODE_HOWTOPLAY:
                    helpScreen.draw(Color.White);
                    break;
                case GMODE_RATINGSCREEN:
                    ratingScreen.draw(Color.White);
                    break;
                case GMODE_ENDSCREEN:
                    endScreen.draw(Color.White);
                    break;
            }


            //fade out
            if(defaultSceneColorFadeOut.a > 0)
            {
                switch(lastGameMode)
                {
                    case GMODE_GAME:
                        gameLoopScreen.draw(defaultSceneColorFadeOut);
                        break;
                    case GMODE_MENU:
                        menuScreen.draw(defaultSceneColorFadeOut);
                        break;
                    case GMODE_HOWTOPLAY:
                        helpScreen.draw(defaultSceneColorFadeOut);
                        break;
                    case GMODE_RATINGSCREEN:
                        ratingScreen.draw(defaultSceneColorFadeOut);
                        break;
                    case GMODE_ENDSCREEN:
                        endScreen.draw(defaultSceneColorFadeOut);
                        break;
                    case GMODE_GAMEOVER:
                        gameLoopScreen.draw(defaultSceneColorFadeOut);
                        gameOverScreen.draw(defaultSceneColorFadeOut);
                        break;
                }
            }

        }

        // The exit button is drawn inside its own Begin/End pair, separate from anything the
        // screens draw.
        if(showFullScreenadButton)
        {
            spriteBatch.Begin();
            spriteBatch.Draw(fullScreenAdButtonTeture,fullScreenAdButtonPos,Color.White);
            spriteBatch.End();
        }
    }
    public void newSufaceCreated()
    {

    }
    /**
     * Saves mode and game data every time the activity pauses, but only after LoadContent has
     * created gameLoopScreen.
     */
    @Override
    protected void onPause() {
        super.onPause();

        if(gameLoopScreen != null)
            saveGameState();
    }
    /**
     * On regaining focus, restarts the music that belongs to the current mode and calls the
     * engine's hideBar.
     */
    public void onWindowFocusChanged(boolean hasfocus)
    {
        super.onWindowFocusChanged (hasfocus);

        if(hasfocus)
        {
            if(GameMode == EGMODE.GMODE_GAME)
            {
                if(!noSound)
                    gameLoopScreen.BGMusicplay();
            }
            else if(GameMode == EGMODE.GMODE_MENU || GameMode == EGMODE.GMODE_HOWTOPLAY){
                if(!noSound)
                    menuScreen.BGMenuMusicplay();
            }

            hideBar();
        }
    };
    protected void onResume() {
        super.onResume();

    }


    /**
     * Banner height in device pixels, scaled by the engine's scalefactor and shifted by the view
     * area's Y offset; for example, 50 px at factor 1.5 with Y 20 gives 95.
     */
    @Override
    public void surfaceChanged() {
        adViewHeight = AdSize.SMART_BANNER.getHeightInPixels(getApplicationContext());
        adViewHeight*= scalefactor;
        adViewHeight += viewArea.Y;
    }


    Vector2 adTimerPos = new Vector2(400,420);
    public int adViewHeight = 0;
    AdView adViewGoogle;
    AdRequest adRequest;
    boolean interstitialLoaded = false;
    InterstitialAd interstitial = null;
    /**
     * Handled the same way as every interstitial callback.
     */
    private void closeFullScreenAd()
    {
        handleSplashSwitch();
    }


    /**
     * Resets the engine's update timer whenever an interstitial shows, fails to show or is
     * dismissed.
     */
    public void	  handleSplashSwitch()
    {
        resetUpdateTimer();
    }
    /**
     * Runs on the UI thread and does nothing if no interstitial is loaded. The reference is
     * cleared once the ad shows or fails, so each interstitial is used once and loadFullScreenAd
     * can fetch the next.
     */
    public void	  showFullScreenAd()
    {
        runOnUiThread(new Runnable() {
            public void run() {
                if(interstitial != null) {
                    interstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            handleSplashSwitch();
                            interstitial = null;
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {

                            handleSplashSwitch();
                            interstitial = null;
                        }

                        @Override
                        public void onAdDismissedFullScreenContent() {
                            handleSplashSwitch();
                        }
                    });

                    interstitial.show(AFrogGameFree.this);
                }
            }
        });
    }
    /**
     * Returns early until ads are initialized or while an interstitial is still held. The load
     * callback stores the ad on success and clears it on failure.
     */
    public void	  loadFullScreenAd()
    {
        if(!mobileAdInitalized)
            return;

        if(interstitial != null)
            return;

        runOnUiThread(new Runnable() {
            public void run() {


                // The engine's static listener, cast back to this activity, is used as the context
                // for the load.
                AFrogGameFree listener = (AFrogGameFree) GameActivity.listener;
                adRequest = new AdRequest.Builder().build();

                InterstitialAd.load(listener, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", adRequest, new InterstitialAdLoadCallback(){
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        interstitial = interstitialAd;
                    }
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        interstitial = null;
                    }
                });
            }
        });
    }
    /**
     * Creates the banner view and places it in the engine layout rl according to adPosition. Its
     * listener ignores events unless adMView is this view, which only becomes true once
     * SwitchGameMode sends the first banner request. When an ad loads, adIsThere is set and rl is
     * laid out again.
     */
    public void setAd(String adUnitId,EAdPosition adPosition, boolean withAnimation, int  Animation)
    {
        this.setContentView(R.layout.main);
        this.adPosition = adPosition;

        adViewGoogle = new AdView(this);
        adViewGoogle.setAdSize(AdSize.SMART_BANNER);
        adViewGoogle.setAdUnitId(adUnitId);
        adViewGoogle.setAdListener(new AdListener() {
            public void onAdLoaded() {
                if(adMView != adViewGoogle)
                    return;
                adIsThere = true;
                rl.requestLayout();
            };
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                if(adMView != adViewGoogle)
                    return;
                adIsThere = false;
            };
        });
        RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        switch (adPosition)
        {
            case BOTTOM_LEFT:
                adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                adParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                break;
            case BOTTOM_CENTER:
                adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                adParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                break;
            case BOTTOM_RIGHT:
                adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                adParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                break;
            case TOP_LEFT:
                adParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                adParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                break;
            case TOP_CENTER:
                adParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                adParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                break;
            case TOP_RIGHT:
                adParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                adParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                break;
        }
        // Renders the banner with a software layer rather than hardware acceleration.
        adViewGoogle.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        rl.addView(adViewGoogle,adParams);
        this.setContentView(rl);
    }
    /**
     * Called by Update when a fade reaches zero; nothing happens here.
     */
    public void onPreviouseScreenDisappeared()
    {

    }


}
