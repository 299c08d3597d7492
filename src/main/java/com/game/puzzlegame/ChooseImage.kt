/*
 * Shows each picture in the "img" asset folder as a two-column grid, lets the player pick a
 * difficulty from the options menu, and starts GameField for a chosen picture. onCreate reads
 * settings from resources, keeps the incoming bundle, asks for storage write permission and resets
 * two stored preferences. onResume rebuilds the unlocked and wins index lists from
 * SharedPreferences and installs a fresh adapter whose click lambda either shows a loaded
 * interstitial or calls launchGame directly. complexity and complexityPending are reset on every
 * resume, changed only by menu items, and passed to the game with each launch.
 */
package com.game.puzzlegame

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.res.AssetManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.puzzle.ui.AdBaseActivity
import app.puzzle.ui.ImageLoadCallback
import app.puzzle.ui.LevelClickListener
import app.puzzle.ui.ReleasePlayerListener

import coil.imageLoader
import coil.request.ImageRequest

import com.games.jigsaw.puzzles.ChihuahuasDogJigsawPuzzles.R

import java.io.IOException

class ChooseImage : AdBaseActivity() {
    /**
     * Indices of assets whose "win<index>" preference is true; rebuilt from scratch in each
     * onResume.
     */
    lateinit var wins: ArrayList<Int>
    lateinit var extras: Bundle
    lateinit var settings: SharedPreferences
    /**
     * Indices of assets whose preference keyed by the bare index string, such as "3", is true.
     */
    lateinit var unlocked: ArrayList<Int>
    /**
     * Replaced in onCreate by the R.bool.showAd resource value.
     */
    @JvmField
    var showAd = true
    /**
     * Stays true until a difficulty menu item is chosen, and returns to true in each onResume.
     */
    @JvmField
    var complexityPending = true
    /**
     * -1 for the auto item, 0 to 6 for items one to seven; sent to GameField as the "complexity"
     * extra.
     */
    @JvmField
    var complexity = -1
    /**
     * Set to "img" in onCreate; both onResume and the adapter list this folder, so it must be set
     * first.
     */
    var assetFolder = ""
    /**
     * The defaults here and on the next line are replaced in onCreate by values read from string
     * resources.
     */
    var moreAppsUrl = "https://play.google.com/store/apps/developer?id=ExampleStudio"
    var rateUrl = "market://details?id=com.example.jigsaw"
    /**
     * Assigned in onCreate before onResume and ImageAdapter's init use it to list assets.
     */
    lateinit var assetManager: AssetManager

    val tag = "ChooseImage"

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setContentView(R.layout.activity_choose_image)
        assetManager = assets
        setupBannerAd()
        val relativeLayout = findViewById<RelativeLayout>(R.id.choose_relate)
        val context: Context = getApplicationContext()
        val resources = context.getResources()
        val showAd = resources.getBoolean(R.bool.showAd)
        resources.getString(R.string.title_text)
        resources.getString(R.string.subtitle)
        resources.getString(R.string.apps)
        val rateUrl = resources.getString(R.string.disableAd)
        val moreAppsUrl = resources.getString(R.string.more)
        resources.getString(R.string.disableAd)
        resources.getString(R.string.policy)
        resources.getString(R.string.yandexID)
        resources.getString(R.string.publisherId)
        resources.getString(R.string.aboutUsInterstitialAd)
        resources.getString(R.string.chooseInterstitialAd)
        resources.getString(R.string.chooseRewardedAd)
        resources.getString(R.string.chooseBanner)
        this.showAd = showAd
        this.moreAppsUrl = moreAppsUrl
        this.rateUrl = rateUrl
        this.assetFolder = "img"
        // The bundle is forwarded unchanged to GameField; an empty Bundle takes its place when
        // none is sent, so this.extras is always set.
        val extras = intent.getBundleExtra("bundle")
        if (extras == null) {
            this.extras = Bundle()
        } else {
            this.extras = extras
        }
        // Requires the theme to supply an action bar; a null one throws here.
        val actionBar = supportActionBar!!
        actionBar.setTitle(R.string.chose)
        val titleBar = supportActionBar
        if (titleBar != null) {
            titleBar.setTitle(getResources().getString(R.string.chose))
            titleBar.setDisplayShowTitleEnabled(true)
            titleBar.setDisplayHomeAsUpEnabled(true)
        }
        // Request code 100 is the one matched in onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(
                this, Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(
                this, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 100
            )
        }
        // Mode 0 is Context.MODE_PRIVATE.
        val settings = getSharedPreferences("settings", 0)
        this.settings = settings
        val edit = settings.edit()
        // Key "0" marks asset index 0 as unlocked on every create, so onResume always puts 0 into
        // unlocked.
        edit.putBoolean(0.toString(), true)
        // The stored "complexity" preference is reset to -1 whenever this activity is created.
        edit.putInt("complexity", -1)
        edit.apply()
    }

    public override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 100) {
            // A grant result of 0 equals PackageManager.PERMISSION_GRANTED; an empty result array,
            // as from a cancelled request, stores "save" as false.
            if (grantResults.isNotEmpty() && grantResults[0] == 0) {
                settings.edit().putBoolean("save", true).apply()
            } else {
                settings.edit().putBoolean("save", false).apply()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to this screen, so flags saved while playing show up in the rebuilt
        // lists.
        val recyclerView = findViewById<RecyclerView>(R.id.grid)
        complexityPending = true
        complexity = -1
        unlocked = ArrayList()
        wins = ArrayList()
        try {
            // A null listing throws on the next line through the !! operator.
            val list = assetManager.list(assetFolder)
            val length = list!!.size
            var i = 0
            // Scans every asset index once; with three assets and preferences "0"=true and
            // "win1"=true, unlocked ends as [0] and wins as [1]. When i reaches length, the grid
            // is set up and the method returns.
            while (true) {
                if (i < length) {
                    val s = i.toString()
                    if (settings.getBoolean(s, false)) {
                        unlocked.add(i)
                    }
                    if (settings.getBoolean("win$s", false)) {
                        wins.add(i)
                    }
                    i++
                } else {
                    // Two columns per row.
                    recyclerView.layoutManager = GridLayoutManager(this, 2)
                    // Keeps up to 20 offscreen item views ready, so scrolling back need not rebind
                    // them.
                    recyclerView.setItemViewCacheSize(20)
                    recyclerView.adapter =
                        ImageAdapter(this) { context, pos ->
                            interstitialAd?.fullScreenContentCallback = ImageLoadCallback(this, list, pos)
                            // Show the interstitial if one is loaded, otherwise start the game directly
                            if (isInterstitialLoaded) {
                                // The callback set just before is handed the same list and
                                // position; only when no interstitial is loaded does this lambda
                                // call launchGame itself.
                                interstitialAd?.show(context as Activity)
                            } else {
                                launchGame(list, pos)
                            }
                        }
                    return
                }
            }
        } catch (e: IOException) {
            // On a listing failure no new adapter is installed and unlocked and wins stay empty.
            Log.e("Choose", "Assets")
            return
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.settings_choose_picture, menu)
        return true
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        // The tap sound plays for every menu selection, handled or not, and ReleasePlayerListener
        // gets each player's completion.
        val create = MediaPlayer.create(this, R.raw.simple_tap)
        create.isLooping = false
        create.setOnCompletionListener(ReleasePlayerListener.instance)
        create.start()
        // Difficulty items map auto to -1 and one through seven to 0 through 6, each clearing
        // complexityPending.
        when (menuItem.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }

            R.id.auto -> {
                complexity = -1
                complexityPending = false
            }

            R.id.one -> {
                complexityPending = false
                complexity = 0
            }

            R.id.two -> {
                complexityPending = false
                complexity = 1
                // Items two and five show the toast themselves and return the superclass result
                // rather than true.
                Toast.makeText(
                    applicationContext, R.string.change_complexity_choose, 1001
                ).show()
                return super.onOptionsItemSelected(menuItem)
            }

            R.id.three -> {
                complexityPending = false
                complexity = 2
            }

            R.id.four -> {
                complexityPending = false
                complexity = 3
            }

            R.id.five -> {
                complexityPending = false
                complexity = 4
                Toast.makeText(
                    applicationContext, R.string.change_complexity_choose, 1001
                ).show()
                return super.onOptionsItemSelected(menuItem)
            }

            R.id.six -> {
                complexityPending = false
                complexity = 5
            }

            R.id.seven -> {
                complexityPending = false
                complexity = 6
            }

            R.id.rate -> {
                // Opens rateUrl with ACTION_VIEW; the other item below does the same with
                // moreAppsUrl.
                this.startActivity(
                    Intent(
                        Intent.ACTION_VIEW, Uri.parse(rateUrl)
                    )
                )
                return super.onOptionsItemSelected(menuItem)
            }

            R.id.other -> {
                this.startActivity(
                    Intent(
                        Intent.ACTION_VIEW, Uri.parse(moreAppsUrl)
                    )
                )
                return super.onOptionsItemSelected(menuItem)
            }

            else -> return super.onOptionsItemSelected(menuItem)
        }
        // Reached only by auto, one, three, four, six and seven, which then return true.
        Toast.makeText(
            applicationContext, R.string.change_complexity_choose, 1001
        ).show()
        return true
    }

    /**
     * Starts a new game; "continue" is false.
     */
    fun launchGame(list: Array<String>, pos: Int) {
        val intent = Intent(applicationContext, GameField::class.java)
        // The index wraps with modulo: with 5 assets, pos 7 selects asset 2 while "pos" still
        // carries 7. An empty list makes the modulo throw.
        intent.putExtra("assetName", list[pos%list.size])
        intent.putExtra("pos", pos)
        intent.putExtra("bundle", this.extras)
        intent.putExtra("continue", false)
        intent.putExtra("complexity", this.complexity)
        startActivity(intent)
    }

    /**
     * Opens the picture to continue its saved game.
     */
    fun openImage(list: Array<String>, pos: Int) {
        val intent = Intent(applicationContext, GameField::class.java)
        intent.putExtra("assetName", list[pos%list.size])
        intent.putExtra("pos", pos)
        intent.putExtra("bundle", this.extras)
        // The only difference from launchGame is this flag, set to true.
        intent.putExtra("continue", true)
        intent.putExtra("complexity", this.complexity)
        startActivity(intent)
    }

    /**
     * Lists the asset folder itself, apart from the list taken in onResume; clickListener receives
     * a context and a grid position.
     */
    inner class ImageAdapter(@JvmField val context: Context, @JvmField val clickListener: (Context, Int) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @JvmField
        val assetNames: Array<String>

        init {
            // The cast throws if the listing is null.
            this.assetNames = assetManager.list(assetFolder) as Array<String>
        }

        override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return ImageHolder(
                LayoutInflater.from(this.context).inflate(R.layout.choose_element, viewGroup, false)
            )
        }

        /**
         * One cell per file in the asset folder.
         */
        override fun getItemCount(): Int {
            return assetNames.size
        }

        override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
            val imageHolder = viewHolder as ImageHolder
            val imageView = imageHolder.imageView
            val imageLoader = imageView.context.imageLoader
            val request = ImageRequest.Builder(imageView.context)
                .data(Uri.parse("file:///android_asset/$assetFolder/${assetNames[position]}"))
                .target(imageView)
                .build()
            imageLoader.enqueue(request)
            // A new LevelClickListener bound to this position replaces the previous one each time
            // a holder is reused.
            imageHolder.itemView.setOnClickListener(LevelClickListener(this@ChooseImage, this, position))
        }

        /**
         * Looks up the gridImageview child once per holder, so binding needs no further view
         * searches.
         */
        inner class ImageHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val imageView: ImageView

            init {
                this.imageView = itemView.findViewById(R.id.gridImageview)
            }
        }
    }

    companion object {
        val DEFAULT_INDEX: Int = 0
    }
}
