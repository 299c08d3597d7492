/*
 * Runs a jigsaw puzzle screen. onCreate either starts a fresh game or rebuilds a saved one from
 * SharedPreferences, then hands the piece layout to runnables posted on the main image view and,
 * when ads are shown, to banner ad listeners. Pieces live in two view lists: pieceIds maps each
 * grid slot to an index in them, and pieceStates holds a touch state per piece position, which
 * ScrollPieceTouchListener updates. onPause writes the grid size, complexity, solved flag and
 * per-slot piece data under keys prefixed by the asset name, and the restore branch of onCreate
 * reads the same keys back, so both sides must change together. Menu items restart the activity at
 * a chosen complexity, set or save the picture, or open outside pages.
 */
package com.game.puzzlegame;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.games.jigsaw.puzzles.ChihuahuasDogJigsawPuzzles.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.ads.mediation.admob.AdMobAdapter;

import app.support.AppUtils;


import kotlin.jvm.internal.Ref;

import app.puzzle.ui.AdBaseActivity;
import app.puzzle.ui.DelayedLayoutTask;
import app.puzzle.ui.PieceLayoutRunnable;
import app.puzzle.ui.PieceLayoutScheduler;
import app.puzzle.ui.PieceSoundRunnable;
import app.puzzle.ui.PlayerReleaseListener;
import app.puzzle.ui.PrefKeys;
import app.puzzle.ui.PuzzlePieceView;
import app.puzzle.ui.PuzzleState;
import app.puzzle.ui.RestorePiecesRunnable;
import app.puzzle.ui.StorageSnapshotRunnable;

import i5.yy;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Activity with jigsaw puzzle game field
 */
public final class GameField extends AdBaseActivity {
    // pieces of correct size
    public ArrayList<PuzzlePieceView> pieces = new ArrayList<>();
    // pieces of free size
    public ArrayList<PuzzlePieceView> newPieces = new ArrayList<>();

    // state 0-piece is being touched
    // state 1-piece released
    public ArrayList<Integer> pieceStates = new ArrayList<>();

    // pieces id for new position in pieces
    public ArrayList<Integer> pieceIds = new ArrayList<>();

    public LinearLayout scrollLinear; // for sending pieces to scroll view
    public RelativeLayout layout; // for adding pieces to the main field
    public Toolbar toolbar; // our custom toolbar

    /**
     * Banner found in onCreate and loaded by initFieldBanner on every start; it is removed from
     * main_relat when showAd ends up false.
     */
    public AdView adView;

    /**
     * onCreate replaces this initial value with the R.bool.showAd resource, so the resource
     * decides whether the banner stays and whether ad listeners drive the layout.
     */
    public boolean showAd=true; //set true if u using show ad
    public boolean needsLayout=true;
    /**
     * The "settings" preferences file, opened in onCreate; it holds both the per-asset game
     * snapshot and the shared "save" permission flag.
     */
    public SharedPreferences settings;
    /**
     * onPause adds fieldLeft and fieldTop and subtracts scrollLeft and scrollTop from the position
     * of pieces that can no longer move before storing it.
     */
    public int fieldLeft; // side of the picture
    public int fieldTop; // side of the picture
    public int scrollLeft; // special coordinates for scrollview scrolling
    public int scrollTop; // special coordinates for scrollview scrolling
    /**
     * Set from the "complexity" extra, replaced by the stored value on restore, and reassigned by
     * a menu item just before a restart; -1 is what the "auto" item passes.
     */
    public int complexity = -1; // used to restore complexity game, by default-1
    public ImageView mainImage; // main image of puzzle
    /**
     * Grid size, placed-piece count and solved flag; onPause persists them, and the restore branch
     * of onCreate refills columns, rows and pieceCount.
     */
    public PuzzleState storage;
    /**
     * Taken from the launching intent. It is attached to the restore-branch ad request and
     * forwarded unchanged in every restart intent.
     */
    public Bundle extras;
    /**
     * Decides in onPause whether the scroll flag, position and canMove come from newPieces or from
     * pieces; size, coordinates and offsets always come from pieces.
     */
    public boolean useNewPieces; // used for saving new free size pieces or not

    /**
     * onCreate replaces this with the "assetName" extra, turning null into an empty string; the
     * name is both the file under picFolder and the prefix of every per-puzzle preference key.
     */
    public String assetName = "cat01"; // used to get access to image from assets folder

    /**
     * Overwritten in onCreate by the R.string.more resource and opened by the "other" menu item.
     */
    public String storeUrl="https://play.google.com/store/apps/developer?id=ExampleDeveloper";
    /**
     * Set to "img" in onCreate; every asset path is built as picFolder + "/" + asset name.
     */
    public String picFolder=""; // used to get access to image from assets folder

    public static final int DEFAULT_COMPLEXITY  = 0;

    /**
     * Builds the screen and takes one of two start paths, chosen by the "continue" extra. Views,
     * toolbar, banner and preferences are set up first because the posted runnables and the ad
     * listeners read them later through this activity.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_field);

        toolbar=findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // True sends control to the restore branch below; a missing extra means a fresh start.
        boolean restorePosition = getIntent().getBooleanExtra("continue", false);
        layout = findViewById(R.id.layout);

        adView=findViewById(R.id.field_banner);
        // A banner request goes out on every start, before either branch runs; the restore branch
        // sends a second one carrying the extras bundle.
        initFieldBanner();

        // initialize the main image
        mainImage = findViewById(R.id.main_image);
        ConstraintLayout constraint=findViewById(R.id.constraint);
        scrollLinear = findViewById(R.id.scrollLinearLayout);
        // This runnable is queued before storage is created a few lines below. View.post runs it
        // on the main thread after onCreate returns, so storage is assigned by then.
        mainImage.post(new StorageSnapshotRunnable(this));

        // get name of the picture asset
        assetName = getIntent().getStringExtra("assetName");
        // A missing extra becomes an empty string, so the "first" key written on a fresh start is
        // built from a real string.
        if (assetName == null) assetName = "";

        storage = new PuzzleState();

        // get extras bundle for ad requests
        extras = getIntent().getBundleExtra("bundle");
        if (extras == null) {
            extras = new Bundle();
        }

        // -1 when the extra is absent; the restore branch then overwrites it with the stored
        // complexity.
        complexity = getIntent().getIntExtra("complexity", -1);

        settings = getSharedPreferences("settings", Context.MODE_PRIVATE);

        // read app configuration from resources
        Resources resources = getApplicationContext().getResources();
        // Only the ad flag and the more-apps URL are kept from these resource reads; they replace
        // the field defaults just below.
        boolean adEnabled = resources.getBoolean(R.bool.showAd);
        resources.getString(R.string.title_text);
        resources.getString(R.string.subtitle);
        resources.getString(R.string.apps);
        resources.getString(R.string.disableAd);
        String moreUrl = resources.getString(R.string.more);
        resources.getString(R.string.disableAd);
        resources.getString(R.string.policy);
        resources.getString(R.string.yandexID);
        resources.getString(R.string.publisherId);
        resources.getString(R.string.aboutUsInterstitialAd);
        resources.getString(R.string.chooseInterstitialAd);
        resources.getString(R.string.chooseRewardedAd);
        resources.getString(R.string.chooseBanner);
        storeUrl = moreUrl;
        showAd = adEnabled;
        picFolder = "img";

        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
        // is it opening fresh picture or restoring existing
        if (!restorePosition) {
            // new flag does not exist
            // nothing to restore. New start
            settings.edit().putBoolean(assetName + "first", false).apply();

            // initializing mainImage
            mainImage.post(new PieceLayoutRunnable(this));

            // On a fresh start with ads, PieceLayoutScheduler is attached as the banner's
            // listener. Without ads, the banner view is taken out of the main layout.
            if (showAd) {

                adView.setAdListener(new PieceLayoutScheduler(this));
            } else {
                RelativeLayout main = findViewById(R.id.main_relat);

                main.removeView(adView);
            }

        } else {
            // restoring existing continues
            // get name file to use it for shared preferences

            String assetPuzzle = getIntent().getStringExtra("assetName");
            // load values from the stored file
            storage.columns = settings.getInt(assetPuzzle + "_rows", 3);
            // Columns are read from "_rows" and rows from "_cols". onPause writes them with the
            // same pairing, so a save followed by a restore returns the original values.
            storage.rows = settings.getInt(assetPuzzle + "_cols", 3);
            storage.pieceCount = settings.getInt(assetPuzzle + "_countRight", 0);
            // The stored complexity replaces the one passed in the intent, with -1 when none was
            // saved.
            this.complexity = settings.getInt(assetPuzzle + "_complexity", -1);
            // With no saved data the grid defaults to 3 by 3, so 9 slots are read. A missing key
            // yields i, so slot 4 maps to piece 4, and every slot's state starts at 0.
            for (int i = 0, quantity = storage.columns * storage.rows; i < quantity; i++) {
                pieceIds.add(settings.getInt(PrefKeys.buildPrefKey(assetPuzzle, '_', i, "pieces"), i));
                pieceStates.add(0);
            }

            // pieceIds and pieceStates are filled before this is queued, and RestorePiecesRunnable
            // receives the raw asset name extra for its own key lookups.
            mainImage.post(new RestorePiecesRunnable(this, assetPuzzle));

            if (showAd) {
                yy.g(this);
                AdRequest.Builder builder =new AdRequest.Builder();
                // The extras bundle from the intent is attached as AdMob network extras on this
                // second request.
                builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
                AdRequest adRequest = builder.build();
                adView.loadAd (adRequest);
                // A mutable box starting at true; DelayedLayoutTask receives the same object, so
                // both sides see one shared flag.
                final Ref.BooleanRef canContinue = new Ref.BooleanRef();
                canContinue.element=true;

                adView.setAdListener(new DelayedLayoutTask(canContinue, this));
            } else {
                RelativeLayout main = findViewById(R.id.main_relat);

                main.removeView(adView);
            }
        }
    }

    /**
     * loads the banner of the game field
     */
    public final void initFieldBanner() {
        // Uses the request built by createAdRequest. onCreate calls this right after adView is
        // found, and adView must already be assigned.
        adView.loadAd(createAdRequest());
    }

    /**
     * touch listener for pieces
     */
    public final class ScrollPieceTouchListener implements View.OnTouchListener {
        /**
         * Each event first marks the piece's entry in pieceStates as 0, indexed by the view's
         * getPos(). DOWN queues PieceSoundRunnable to run 80 ms later, while UP and CANCEL set the
         * entry back to 1 and consume the event. Any other action, such as a move, returns false
         * and leaves the state at 0. Example: a DOWN followed by an UP 50 ms later means the entry
         * is already 1 when the runnable runs at 80 ms.
         */
        @Override
        public final boolean onTouch(View view, MotionEvent motion) {
            PuzzlePieceView pieceView = (PuzzlePieceView) view;
            // A new Handler is made per event and bound to the looper of the thread delivering
            // touches.
            Handler handler = new Handler();
            pieceStates.set(pieceView.getPos(), 0);
            Runnable playPieceSound = new PieceSoundRunnable(GameField.this,pieceView, view, handler);
            int action = motion.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    handler.postDelayed(playPieceSound, 80);
                    break;
                case MotionEvent.ACTION_UP:
                    pieceStates.set(pieceView.getPos(), 1);
                    break;
                case MotionEvent.ACTION_CANCEL:
                    pieceStates.set(pieceView.getPos(), 1);
                    break;
                default:
                    return false;
            }

            return true;
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.settings_gamefiled, menu);
        // Returning true lets the inflated menu be shown.
        return true;
    }

    /**
     * click listener of menu items
     * @param item selected menu item
     * @return item
     */
    @Override
    public final boolean onOptionsItemSelected(final MenuItem item) {
        // Every item, including Up, first plays the tap sound on a newly created player. The
        // complexity items 0 to 6 and "auto" (-1) each start a new GameField with the same asset
        // name, position and extras plus the chosen complexity, then finish this one. Because
        // complexity is assigned before finish(), the onPause that follows stores the new value
        // alongside the current grid.
        SharedPreferences.Editor editor = settings.edit();
        MediaPlayer clickButton = MediaPlayer.create(this, R.raw.simple_tap);
        clickButton.setLooping(false);
        // PlayerReleaseListener is the completion callback for this one-shot player, which is
        // created anew on each selection.
        clickButton.setOnCompletionListener(PlayerReleaseListener.INSTANCE);
        clickButton.start();
        getIntent().getStringExtra("assetName");
        // The restarts below begin a new game: a saved one keeps its old grid, which the new
        // complexity cannot restore.
        getIntent().putExtra("continue", false);

        switch (item.getItemId()) {
            case R.id.one:
                complexity = 0;
                Intent intent = new Intent(GameField.this,
                        GameField.class);
                intent.putExtra("assetName",
                        getIntent().getStringExtra("assetName"));
                intent.putExtra("pos",
                        getIntent().getIntExtra("pos", 0));
                // The value copied here is the false written just before the switch, so the
                // restarted activity always takes the fresh-start branch; the other complexity
                // cases copy it the same way.
                intent.putExtra("continue",
                        getIntent().getBooleanExtra("continue", false));
                // pass complexity to start with it
                intent.putExtra("complexity", complexity);
                intent.putExtra("bundle", extras);

                startActivity(intent);
                finish();
                return true;

            case R.id.two:
                complexity = 1;
                Intent intent2 = new Intent(GameField.this,
                        GameField.class);
                intent2.putExtra("assetName",
                        getIntent().getStringExtra("assetName"));
                intent2.putExtra("pos",
                        getIntent().getIntExtra("pos", 0));
                intent2.putExtra("continue",
                        getIntent().getBooleanExtra("continue", false));
                // pass complexity to start with it
                intent2.putExtra("complexity", complexity);
                intent2.putExtra("bundle", extras);
                startActivity(intent2);
                finish();
                return super.onOptionsItemSelected(item);
            case R.id.three:
                complexity = 2;
                Intent intent3 = new Intent(GameField.this,
                        GameField.class);
                intent3.putExtra("assetName",
                        getIntent().getStringExtra("assetName"));
                intent3.putExtra("pos",
                        getIntent().getIntExtra("pos", 0));
                intent3.putExtra("continue",
                        getIntent().getBooleanExtra("continue", false));
                // pass complexity to start with it
                intent3.putExtra("complexity", complexity);
                intent3.putExtra("bundle", extras);


                startActivity(intent3);
                finish();

                return true;
            case R.id.four:
                complexity = 3;
                // Unlike the other complexity items, this one also clears every view from the
                // field before restarting.
                layout.removeAllViews();
                Intent intent4 = new Intent(GameField.this,
                        GameField.class);
                intent4.putExtra("assetName",
                        getIntent().getStringExtra("assetName"));
                intent4.putExtra("pos",
                        getIntent().getIntExtra("pos", 0));
                intent4.putExtra("continue",
                        getIntent().getBooleanExtra("continue", false));
                // pass complexity to start with it
                intent4.putExtra("complexity", complexity);


                intent4.putExtra("bundle", extras);
                startActivity(intent4);
                finish();

                return true;
            case R.id.five:
                complexity = 4;
                Intent intent5 = new Intent(GameField.this,
                        GameField.class);
                intent5.putExtra("assetName",
                        getIntent().getStringExtra("assetName"));
                intent5.putExtra("pos",
                        getIntent().getIntExtra("pos", 0));
                intent5.putExtra("continue",
                        getIntent().getBooleanExtra("continue", false));
                // pass complexity to start with it
                intent5.putExtra("complexity", complexity);


                intent5.putExtra("bundle", extras);
                startActivity(intent5);
                finish();

                return super.onOptionsItemSelected(item);

            case R.id.six:

                complexity = 5;

                Intent intent6 = new Intent(GameField.this,
                        GameField.class);
                intent6.putExtra("assetName",
                        getIntent().getStringExtra("assetName"));
                intent6.putExtra("pos",
                        getIntent().getIntExtra("pos", 0));
                intent6.putExtra("continue",
                        getIntent().getBooleanExtra("continue", false));
                // pass complexity to start with it
                intent6.putExtra("complexity", complexity);


                intent6.putExtra("bundle", extras);

                startActivity(intent6);
                finish();

                return true;
            case R.id.seven:

                complexity = 6;
                Intent intent7 = new Intent(GameField.this,
                        GameField.class);
                intent7.putExtra("assetName",
                        getIntent().getStringExtra("assetName"));
                intent7.putExtra("pos",
                        getIntent().getIntExtra("pos", 0));
                intent7.putExtra("continue",
                        getIntent().getBooleanExtra("continue", false));
                // pass complexity to start with it
                intent7.putExtra("complexity", complexity);


                intent7.putExtra("bundle", extras);
                startActivity(intent7);
                finish();

                return true;
            case R.id.auto:
                // -1 matches the default onCreate reads when the "complexity" extra is missing.
                complexity = -1;
                Intent intent8 = new Intent(GameField.this,
                        GameField.class);
                intent8.putExtra("assetName",
                        getIntent().getStringExtra("assetName"));
                intent8.putExtra("pos",
                        getIntent().getIntExtra("pos", 0));
                intent8.putExtra("continue",
                        getIntent().getBooleanExtra("continue", false));
                // pass complexity to start with it
                intent8.putExtra("complexity", complexity);
                intent8.putExtra("bundle", extras);
                startActivity(intent8);
                finish();

                return true;

            case R.id.set:
                try {
                    AssetManager am = getAssets();
                    // Reads the full-size picture from assets and hands the decoded bitmap to
                    // AppUtils.setWallpaper.
                    InputStream stream = am.open(picFolder + "/" + getIntent().getStringExtra("assetName"));
                    Bitmap result = BitmapFactory.decodeStream(stream);
                    stream.close();
                    AppUtils.setWallpaper(this, result);
                } catch (IOException e) {
                    // sneakyThrow never returns, and writing throw here ends the branch for the
                    // compiler; the IOException leaves unwrapped.
                    throw sneakyThrow(e);
                }
                return super.onOptionsItemSelected(item);

            case R.id.save:
                // Without the grant, a tap only asks for it. The picture is saved on a later tap,
                // once the grant has been recorded in "save".
                // A grant already held is recorded at once, so the picture is saved on this tap.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    settings.edit().putBoolean("save", true).apply();
                }
                if (settings.getBoolean("save", false)) {
                    try {
                        AssetManager am2 = getAssets();
                        InputStream stream2 = am2.open(picFolder + "/" + getIntent().getStringExtra("assetName"));
                        Bitmap result2 = BitmapFactory.decodeStream(stream2);
                        stream2.close();
                        AppUtils.saveBitmapToGallery(this, result2);
                    } catch (IOException e) {
                        throw sneakyThrow(e);
                    }
                } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    // Request code 100 must match the check in onRequestPermissionsResult, which
                    // records the user's answer in "save".
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
                }

                return super.onOptionsItemSelected(item);

            case R.id.rate:

                AppUtils.requestInAppReview(GameField.this);


                return super.onOptionsItemSelected(item);

            case R.id.other:

                Intent ii = new Intent(Intent.ACTION_VIEW, Uri.parse(storeUrl));
                // Opens storeUrl, taken from R.string.more, in whatever app handles the view
                // intent.
                startActivity(ii);

                return super.onOptionsItemSelected(item);

            case android.R.id.home:
                // Up closes the screen, and onPause still runs and saves the current state.
                finish();
                return true;

            case R.id.help:
                // The alpha is set, not multiplied, so repeated taps keep the main image at 0.5.
                mainImage.setAlpha(0.5F);


                return super.onOptionsItemSelected(item);

        }

        return super.onOptionsItemSelected(item);

    }

    /**
     * checking the user's answer on the runtime permissions dialog
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // Only request code 100, the save request, is handled. An empty grantResults array, as
        // when the dialog is dismissed, counts as a denial and stores false, so the next save tap
        // asks again.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 100) {

            boolean isGranted = grantResults.length != 0 && grantResults[0]
                    == PackageManager.PERMISSION_GRANTED;

            if (isGranted) {
                settings.edit().putBoolean("save", true).apply();
            } else {
                settings.edit().putBoolean("save", false).apply();
            }
        }
    }

    /**
     * function for saving data for restoring status of puzzle
     */
    @Override
    public final void onPause() {
        // Writes the snapshot that the restore branch of onCreate reads. Keys are prefixed by the
        // asset name extra, with an empty prefix when it is missing, and per-slot keys come from
        // PrefKeys.buildPrefKey with the slot index. All values go into one editor and are written
        // together by the single apply at the end.
        super.onPause();
        String assetName = "";
        SharedPreferences.Editor editor = settings.edit();
        assetName = getIntent().getStringExtra("assetName");
        if (assetName == null) assetName = "";
        editor.putBoolean(assetName + "_isFinished", storage.solved);
        editor.putInt(assetName + "_complexity", complexity);
        editor.putInt(assetName + "_rows", storage.columns);
        editor.putInt(assetName + "_cols", storage.rows);
        editor.putInt(assetName + "_countRight", storage.pieceCount);

        // Visits columns * rows slots, for example 0 to 8 on a 3 by 3 grid. Each slot looks up its
        // piece through pieceIds, so pieceIds and the chosen list must hold at least that many
        // entries.
        for (int i = 0, quantity = storage.columns * storage.rows; i < quantity; i++) {
            if (useNewPieces) {
                PuzzlePieceView piece = pieces.get(pieceIds.get(i));
                PuzzlePieceView newPiece = newPieces.get(pieceIds.get(i));
                // The scroll flag, position and canMove come from newPieces here, while size,
                // coordinates and offsets below come from pieces at the same index.
                editor.putBoolean(PrefKeys.buildPrefKey(assetName, '_', i, "inScroll"), newPiece.getInScroll());
                editor.putInt(PrefKeys.buildPrefKey(assetName, '_', i, "pieces"), pieceIds.get(i));
                // A piece still in the scroll strip stores no top or left.
                if (!newPiece.getInScroll()) {
                    // A piece that can no longer move stores its position shifted by the field
                    // origin minus the scroll offset. For example, top 40 with fieldTop 100 and
                    // scrollTop 30 is stored as 110. Movable pieces store their raw top and left.
                    if (!newPiece.getCanMove()) {
                        editor.putInt(PrefKeys.buildPrefKey(assetName, '_', i, " top"), newPiece.getTop() + fieldTop - scrollTop);
                        editor.putInt(assetName + "_" + i + " left", newPiece.getLeft() + fieldLeft - scrollLeft);
                    } else {
                        editor.putInt(PrefKeys.buildPrefKey(assetName, '_', i, " top"), newPiece.getTop());
                        editor.putInt(PrefKeys.buildPrefKey(assetName, '_', i, " left"), newPiece.getLeft());
                    }
                }
                editor.putInt(PrefKeys.buildPrefKey(assetName, '_', i, " width"), piece.getPieceWidth());
                editor.putInt(PrefKeys.buildPrefKey(assetName, '_', i, " height"), piece.getPieceHeight());
                editor.putInt(PrefKeys.buildPrefKey(assetName, '_', i, " xCoord"), piece.getXCoord());
                editor.putInt(PrefKeys.buildPrefKey(assetName, '_', i, " yCoord"), piece.getYCoord());
                editor.putInt(PrefKeys.buildPrefKey(assetName, '_', i, " xCoordSec"), piece.getXCoordSec());
                editor.putInt(PrefKeys.buildPrefKey(assetName, '_', i, " yCoordSec"), piece.getYCoordSec());
                editor.putInt(PrefKeys.buildPrefKey(assetName, '_', i, " offsetX"), piece.getOffsetX());
                editor.putInt(PrefKeys.buildPrefKey(assetName, '_', i, " offsetY"), piece.getOffsetY());
                editor.putBoolean(PrefKeys.buildPrefKey(assetName, '_', i, " canMove"), newPiece.getCanMove());
            } else {
                // Same keys as the branch above, but every value comes from the one pieces list.
                PuzzlePieceView piece = pieces.get(pieceIds.get(i));
                editor.putBoolean(PrefKeys.buildPrefKey(assetName, '_', i, "inScroll"), piece.getInScroll());
                editor.putInt(PrefKeys.buildPrefKey(assetName, '_', i, "pieces"), pieceIds.get(i));
                if (!piece.getInScroll()) {
                    if (!piece.getCanMove()) {
                        editor.putInt(PrefKeys.buildPrefKey(assetName, '_', i, " top"), piece.getTop() + fieldTop - scrollTop);
                        editor.putInt(assetName + "_" + i + " left", piece.getLeft() + fieldLeft - scrollLeft);
                    } else {
                        editor.putInt(PrefKeys.buildPrefKey(assetName, '_', i, " top"), piece.getTop());
                        editor.putInt(PrefKeys.buildPrefKey(assetName, '_', i, " left"), piece.getLeft());
                    }

                }

                editor.putInt(PrefKeys.buildPrefKey(assetName, '_', i, " width"), piece.getPieceWidth());
                editor.putInt(PrefKeys.buildPrefKey(assetName, '_', i, " height"), piece.getPieceHeight());
                editor.putInt(PrefKeys.buildPrefKey(assetName, '_', i, " xCoord"), piece.getXCoord());
                editor.putInt(PrefKeys.buildPrefKey(assetName, '_', i, " yCoord"), piece.getYCoord());
                editor.putInt(PrefKeys.buildPrefKey(assetName, '_', i, " xCoordSec"), piece.getXCoordSec());
                editor.putInt(PrefKeys.buildPrefKey(assetName, '_', i, " yCoordSec"), piece.getYCoordSec());
                editor.putInt(PrefKeys.buildPrefKey(assetName, '_', i, " offsetX"), piece.getOffsetX());
                editor.putInt(PrefKeys.buildPrefKey(assetName, '_', i, " offsetY"), piece.getOffsetY());
                editor.putBoolean(PrefKeys.buildPrefKey(assetName, '_', i, " canMove"), piece.getCanMove());
            }

        }
        editor.apply();
    }

    /**
     * method for the ability to choose a picture iamge size depending on the screen resolution
     */

    public final void setScaledImage(String assetName, ImageView imageView) {
        // Decodes the asset twice from one stream: first only the bounds, then the pixels with a
        // sample size taken from the image-to-view ratio. The view's width and height are read
        // first, so it must already be laid out. Example: a 2000x1500 image in a 500x500 view
        // gives min(4, 3) = 3. An IOException is printed and shown as a toast instead of being
        // thrown.
        int w = imageView.getWidth();
        int h = imageView.getHeight();
        AssetManager am = getAssets();
        try {
            InputStream stream = am.open(picFolder + "/" + assetName);
            // try-with-resources closes the asset stream after both decodes.
            try (stream) {
            BitmapFactory.Options options = new BitmapFactory.Options();

            options.inJustDecodeBounds = true;

            // The Rect receives padding output; with inJustDecodeBounds set, only outWidth and
            // outHeight are filled and no bitmap is returned.
            BitmapFactory.decodeStream(stream, new Rect(-1, -1, -1, -1), options);
            int imageW = options.outWidth;
            int imageH = options.outHeight;
            // Integer division rounds down; an image smaller than the view gives 0, which
            // BitmapFactory treats the same as 1, meaning no subsampling.
            int scaleFactor = Math.min(imageW / w, imageH / h);
            // The bounds pass consumed the stream, so it is rewound for the second decode to read
            // the image from the start.
            stream.reset();
            options.inJustDecodeBounds = false;
            options.inSampleSize = scaleFactor;

            Bitmap bitmap = BitmapFactory.decodeStream(stream, new Rect(-1, -1, -1, -1), options);
            imageView.setImageBitmap(bitmap);
            }

        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
        }

    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original exception object is thrown
        // unchanged. The RuntimeException return type exists only so callers can write throw
        // before the call.
        throw (T) thrown;
    }

}
