/*
 * Shows a screen whose list rows come from semicolon-separated string resources and asset file
 * names, and connects that list to ad actions. onCreate copies resources into fields, writes a
 * per-image setting to shared preferences, builds the row data and then sets the adapter. When ads
 * are enabled, it requests a consent update first. setupAdapter and onStart read fields that
 * onCreate assigns, so both depend on onCreate having run. proceedAfterConsent reloads the
 * interstitial, rewarded and banner ads.
 */
package com.game.puzzlegame

import android.content.Context
import android.content.Intent
import android.content.res.AssetManager
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.puzzle.ui.AboutUsAdapter
import app.puzzle.ui.AdBaseActivity
import app.puzzle.ui.ConsentInfoCallback
import app.puzzle.ui.RewardedAdAction
import app.puzzle.ui.ShowAdAction
import app.puzzle.ui.TaskCompletionHandler
import com.games.jigsaw.puzzles.ChihuahuasDogJigsawPuzzles.R
import com.google.ads.consent.ConsentForm
import com.google.ads.consent.ConsentInformation
import com.google.firebase.messaging.FirebaseMessaging
import com.yandex.metrica.YandexMetrica
import com.yandex.metrica.YandexMetricaConfig
import i5.yy

class AboutUs : AdBaseActivity() {
    @JvmField
    var consentForm: ConsentForm? = null
    lateinit var assetManager: AssetManager
    lateinit var files: Array<String>
    /**
     * These defaults and the other string defaults below are replaced with resource values in
     * onCreate before they are split or used.
     */
    var titleText = "Puzzle game;Rate this app;More app"
    var subtitle = "Puzzle subtitle;Give us 5 star;See more applications"
    var disableAd = "market://details?id=com.game.puzzlegame.SweetCandyJigsawPuzzle"
    var more = "https://play.google.com/store/apps/developer?id=Example+Studio"
    var appsText = "market://details?id=com.game.puzzlegame.SweetCandyJigsawPuzzle"
    lateinit var texts:List<String>
    lateinit var subtitles:List<String>
    lateinit var apps:List<String>
    /**
     * Link strings for the list: each entry of appsText, followed by disableAd and more.
     */
    val items = ArrayList<String>(0)
    lateinit var recycler: RecyclerView
    var imageFolder = ""
    @JvmField
    var policy = "https://docs.google.com/document/d/e/EXAMPLE_DOCUMENT_ID/pub"
    var publisherId = "pub-0000000000000000"
    val checkState = "CHECK"
    var showAd = true
    var yandexApiKey = "YOUR_YANDEX_API_KEY"


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setContentView(R.layout.activity_about_us)
        this.setupBannerAd()
        this.recycler = this.findViewById(R.id.show_scroll)
        val context = this.applicationContext
        // These locals shadow the fields of the same name and are copied into them below. The ad
        // branch at the end reads the locals showAd and publisherId, and the items list reads the
        // locals disableAd and more.
        val showAd = context.resources.getBoolean(R.bool.showAd)
        val titleText = context.resources.getString(R.string.title_text)
        val subtitle = context.resources.getString(R.string.subtitle)
        val apps = context.resources.getString(R.string.apps)
        val disableAd = context.resources.getString(R.string.disableAd)
        val more = context.resources.getString(R.string.more)
        context.resources.getString(R.string.disableAd)
        val policy = context.resources.getString(R.string.policy)
        val yandexApiKey = context.resources.getString(R.string.yandexID)
        val publisherId = context.resources.getString(R.string.publisherId)
        context.resources.getString(R.string.aboutUsInterstitialAd)
        context.resources.getString(R.string.chooseInterstitialAd)
        context.resources.getString(R.string.chooseRewardedAd)
        context.resources.getString(R.string.chooseBanner)
        this.policy = policy
        this.yandexApiKey = yandexApiKey
        this.showAd = showAd
        this.publisherId = publisherId
        this.titleText = titleText
        this.subtitle = subtitle
        this.disableAd = disableAd
        this.more = more
        this.appsText = apps
        this.imageFolder = "img"
        this.assetManager = this.assets
        val actionBar = this.supportActionBar
        if (actionBar != null) {
            actionBar.setTitle(R.string.app_name)
        }
        val strings = this.assetManager.list(this.imageFolder)
        val prefs = this.getSharedPreferences("settings", MODE_PRIVATE)
        val prefsEdit = prefs.edit()
        if (strings != null) {
            // Sets the key of each file name under img to -1, so a file "cat.jpg" gives the key
            // "cat.jpgnewcomplexity" with value -1. This runs on every onCreate, so stored values
            // are reset each time. If list returns null, nothing is written.
            for (i in strings.indices) prefsEdit.putInt(strings[i % strings.size] + "newcomplexity", -1)
            prefsEdit.apply()
        }
        // Each ";" segment becomes one entry, so "Puzzle game;Rate this app;More app" yields three
        // titles. texts and subtitles are kept as parallel lists.
        this.texts = this.titleText.split(";")
        this.subtitles = this.subtitle.split(";")
        this.apps = this.appsText.split(";")
        // With apps "a;b", items ends as [a, b, disableAd, more].
        for (s in this.apps) this.items.add(s)
        this.items.add(disableAd)
        this.items.add(more)
        this.files = this.assetManager.list("app")
        this.recycler.layoutManager = LinearLayoutManager(this)
        // Request the messaging token and pass the result to TaskCompletionHandler
        val messaging = synchronized(FirebaseMessaging::class.java) {
            FirebaseMessaging.getInstance()
        }
        messaging.token.addOnCompleteListener(TaskCompletionHandler.INSTANCE)
        // With ads on, the consent update is requested before the adapter is set, and its result
        // goes to ConsentInfoCallback, which holds this activity. Both branches set the adapter,
        // so the list appears either way.
        if (showAd) {
            val instance = ConsentInformation.getInstance(this)
            instance.requestConsentInfoUpdate(arrayOf(publisherId),ConsentInfoCallback(this))
            setupAdapter()
            yy.g(this)
        } else {
            setupAdapter()
        }
    }

    /**
     * Must run after onCreate has assigned texts, subtitles, files and items, or the lateinit
     * reads throw UninitializedPropertyAccessException.
     */
    fun setupAdapter() {
        this.recycler.adapter = AboutUsAdapter(this, this.texts, this.subtitles, this.files, this.assetManager, this.showAd, this.items, ShowAdAction(this), RewardedAdAction(this))
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, after onCreate has set yandexApiKey from resources.
        YandexMetrica.activate(applicationContext, YandexMetricaConfig.newConfigBuilder(yandexApiKey).build())
        YandexMetrica.enableActivityAutoTracking(application)
    }

    /**
     * Starts ChooseImage from the given context rather than this activity, with an empty Bundle
     * under the "bundle" extra.
     */
    fun openChooseImage(context: Context) {
        val intent = Intent(context,ChooseImage::class.java)
        intent.putExtra("bundle",Bundle())
        context.startActivity(intent)
    }

    /**
     * Consent is known now: the ads are requested again with it.
     */
    fun proceedAfterConsent() {
        loadInterstitialAd()
        loadRewardedAd()
        setupBannerAd()
    }

    companion object {
        const val STATE = 0
    }
}
