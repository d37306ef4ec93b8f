/*
 * Runs the app's launch screen, which starts the app's services and then opens either a shared
 * media file or the main screen, with a splash ad first when one is enabled. On first launch a
 * privacy dialog blocks progress until it is accepted; acceptance stores "isXieYi" so later
 * launches go straight to gotoPanDuan. gotoPanDuan sets up the SDKs, network client and device ID,
 * then gotoMainPanduan picks the route. A VIEW or SEND intent goes to the preview screen.
 * Otherwise an ad-config request decides whether the ad SDK is started and loadAd shows a splash
 * ad, and every outcome ends in gotoMain.
 */
package com.example.yinleme.zhuanzhuandashi.activity.ui.activity.kt

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.method.TransformationMethod
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.SPUtils
import com.example.yinleme.zhuanzhuandashi.App
import com.example.yinleme.zhuanzhuandashi.BuildConfig
import com.example.yinleme.zhuanzhuandashi.R
import com.example.yinleme.zhuanzhuandashi.activity.ui.activity.MainActivity
import com.example.yinleme.zhuanzhuandashi.bean.BannerBean
import com.example.yinleme.zhuanzhuandashi.bean.BaseSocketBean
import com.example.yinleme.zhuanzhuandashi.bean.VideoOpenBean
import com.example.yinleme.zhuanzhuandashi.manager.ActivityCollector
import com.example.yinleme.zhuanzhuandashi.manager.AdUtils
import com.example.yinleme.zhuanzhuandashi.request.MyInterceptor
import com.example.yinleme.zhuanzhuandashi.retrofitService.ApiManage
import com.example.yinleme.zhuanzhuandashi.utils.CrashHandler
import com.example.yinleme.zhuanzhuandashi.utils.ImageLoadUtils
import com.example.yinleme.zhuanzhuandashi.utils.MyLogUtils
import com.example.yinleme.zhuanzhuandashi.utils.MyUtils
import com.example.yinleme.zhuanzhuandashi.widget.RecordClickSpan
import com.google.gson.Gson
import com.dorvazo.adsdk.extra.AdCarrier
import com.dorvazo.adsdk.extra.AdFinish
import com.dorvazo.adsdk.listener.InitListener
import com.dorvazo.adsdk.listener.SplashListener
import com.dorvazo.adsdk.main.ErrorMessage
import com.dorvazo.adsdk.main.HbyCustomController
import com.dorvazo.adsdk.main.HbySDK
import com.dorvazo.adsdk.main.HbySdkConfiguration
import com.itextpdf.text.pdf.PdfReader
import com.liulishuo.filedownloader.FileDownloader
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.smtt.export.external.TbsCoreSettings
import com.tencent.smtt.sdk.QbSdk
import com.tencent.tauth.Tencent
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import com.youth.banner.Banner
import com.youth.banner.BannerConfig
import com.youth.banner.listener.OnBannerListener
import com.youth.banner.loader.ImageLoader
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import okhttp3.OkHttpClient
import java.io.IOException
import java.util.concurrent.TimeUnit

class StartPageActivity : AppCompatActivity(),OnBannerListener {
    /**
     * Holds the splash ad after loading, set in onAdLoaded.
     */
    var mAdCarrier: AdCarrier? = null
    var mAdFinish: AdFinish? = null
    /**
     * Read by onAdDismissed to choose between opening the main screen now and waiting for the next
     * ON_RESUME.
     */
    var isForeground = false
    var hint2Dlg: AlertDialog? = null
    var dlg: AlertDialog? = null
    var isSelectEye = false
    var bitmap: Bitmap? = null
    var bitmapDrawable: BitmapDrawable? = null
    var yinsiDialog: AlertDialog? = null
    /**
     * Default preferences store; the one-time flags kept here ("isXieYi", "imei", "isYinSiUp",
     * "isAdUp", "isAddCiShu") last across launches.
     */
    var spUtils = SPUtils.getInstance()
    var images: List<String> = ArrayList()
    var inforList: List<BannerBean.Data> = ArrayList()
    /**
     * Ad-config request from getAdOpen; kept so onDestroy can dispose it before its callbacks open
     * the main screen.
     */
    var subscribe: Disposable? = null
    /**
     * Set true when a banner URL is opened and false on skip.
     */
    var isCheckUrl: Boolean = false
    var time: Int = 4
    var permissions: Array<String>? = arrayOf("android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE")
    var mSDK: HbySDK? = null
    /**
     * Together with adType, gates the re-entry check in onResume.
     */
    var canJump = true
    var adType = "1"
    val handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        setContentView(R.layout.activity_start_page)

        findViewById<ImageView>(R.id.activity_start_page_image).setImageDrawable(ActivityCompat.getDrawable(this, BuildConfig.LAUNCH))
        findViewById<Banner>(R.id.activity_start_page_banner).setImageLoader(GlideImageLoader())
        findViewById<Banner>(R.id.activity_start_page_banner).setBannerStyle(BannerConfig.NOT_INDICATOR)
        findViewById<Banner>(R.id.activity_start_page_banner).setIndicatorGravity(BannerConfig.CENTER)
        findViewById<Banner>(R.id.activity_start_page_banner).isAutoPlay(true)
        findViewById<Banner>(R.id.activity_start_page_banner).setOnBannerListener(this)

        // A stored acceptance skips the privacy dialog entirely; otherwise startup waits for the
        // dialog's buttons.
        if (spUtils.getBoolean("isXieYi", false)) {
            gotoPanDuan()
        } else {
            showYinSiDialog()
        }


       findViewById<TextView>(R.id.activity_start_page_in).setOnClickListener {
           // The click is ignored unless the label currently shows this exact literal.
           if (findViewById<TextView>(R.id.activity_start_page_in).text == "跳过") {
               MobclickAgent.onEvent(this,"skip_page")
               isCheckUrl = false
               gotoPanDuan()
           }
       }
        ActivityCollector.finishAll()
    }

    /**
     * Shared entry point after the privacy step, reached from onCreate, the skip label, initTbs,
     * the permission result and an empty-URL banner click. The order matters: ad IDs and the
     * WeChat and QQ IDs are read into static fields before anything uses them, wxId is read before
     * registerApp, and the shared HTTP client is built before gotoMainPanduan can trigger network
     * calls.
     */
    fun gotoPanDuan() {
        // Fire-and-forget request; its result is thrown away.
        checkVideoOpen()
        val packageInfo = packageManager.getPackageInfo(packageName, 0)
        val fileprovider = "${packageInfo.packageName}.fileprovider"
        MyLogUtils.testLog("包名====$fileprovider")
        AdUtils.KAI_PING_ID = MyUtils.getAdId("KAI_PING_ID")
        AdUtils.BANNER_ID = MyUtils.getAdId("BANNER_ID")
        AdUtils.BANNER_ID2 = MyUtils.getAdId("BANNER_TWO")
        AdUtils.CHA_PING_ID = MyUtils.getAdId("CHA_PING_ID")
        AdUtils.JI_LI_ID = MyUtils.getAdId("JI_LI_ID")
        AdUtils.XINXI_LIU = MyUtils.getAdId("XINXI_LIU")
        App.wxId = MyUtils.getAdId("WX_ID")
        App.qqId = MyUtils.getAdId("QQ_ID")
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, null)
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)
        UMConfigure.setLogEnabled(true)
        FileDownloader.setup(this)
        App.getApp().msgApi = WXAPIFactory.createWXAPI(App.getApp().applicationContext, null)
        MyLogUtils.testLog("wxid==${App.wxId}")
        App.getApp().msgApi.registerApp(App.wxId)
        // A QQ instance is created only when the client app is present, so code reading it
        // elsewhere must allow for it being unset.
        if (MyUtils.isQQClientAvailable(this)) {
            App.getApp().setmTencent(Tencent.createInstance(App.qqId, applicationContext, fileprovider))
        }
        // Shared client with 20-second connect, write and read timeouts, with MyInterceptor
        // applied to every request.
        App.getApp().client = OkHttpClient.Builder()
            .addInterceptor(MyInterceptor())
            .connectTimeout(20, TimeUnit.SECONDS)
            .writeTimeout(20, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .build()
        //注册crashHandler
        CrashHandler.getInstance().init(this)

        MyLogUtils.testLog("startoaid:" + App.getApp().oaid)
        //tbs内核设置
        val map = HashMap<String, Any>()
        map[TbsCoreSettings.TBS_SETTINGS_USE_SPEEDY_CLASSLOADER] = true
        map[TbsCoreSettings.TBS_SETTINGS_USE_DEXLOADER_SERVICE] = true
        QbSdk.initTbsSettings(map)
        //允许移动网络下进行内核下载
        QbSdk.setDownloadWithoutWifi(true)
        SmartRefreshLayout.setDefaultRefreshInitializer { context, layout -> layout.layout.setTag("close egg") }
        MyUtils.getQuDao()

        //全局捕获rxjava异常
        RxJavaPlugins.setErrorHandler { it.printStackTrace() }
        // The device ID is read once and cached. For example, if getIMEI returns "" and getIMEI2
        // returns "abc", "abc" is stored and later launches reuse it. If both are empty, "" is
        // stored, so the next launch reads them again.
        if (spUtils.getString("imei").isEmpty()){
            var imei = MyUtils.getIMEI()
            if (imei.isEmpty()) {
                imei = MyUtils.getIMEI2()
            }
            spUtils.put("imei",imei)
            App.getApp().imei = imei
        }else{
            App.getApp().imei = spUtils.getString("imei")
        }

        gotoMainPanduan()
    }

    /**
     * Re-runs the routing when returning to the screen, but only while adType is "2" and canJump
     * is false.
     */
    override fun onResume() {
        super.onResume()
        if (adType == "2" && canJump.not()) {
            gotoMainPanduan()
        }
    }

    fun gotoMainPanduan() {
        // Every derived path hangs off the cache root plus SAVE_PATH. For example, a root of "/c/"
        // and a save path "x" give APP_DOWN_PATH "/c/x/down/" and APP_ZIP_PATH "/c/x/down/zip/".
        App.savePath = MyUtils.getAdId("SAVE_PATH")
        App.APP_DOWN_PATH = "${MyUtils.getCachePath("")}${App.savePath}/down/"
        App.APK_DOWN_PATH = "${MyUtils.getCachePath("")}${App.savePath}/apk/"
        App.APP_ZIP_PATH = "${MyUtils.getCachePath("")}${App.savePath}/down/zip/"
        App.APP_CACHE_PATH = "${MyUtils.getCachePath("")}${App.savePath}/tempzh/"
        // An opened file goes straight to the preview screen with no ad. Any MIME type containing
        // "video" is treated as video, and every other type as audio.
        if (Intent.ACTION_VIEW == intent.action) {
            val data = intent.dataString
            // The URI-to-path helper is chosen by API level: one for Q and above, one for N up to
            // Q, and a legacy one below N.
            val path = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) MyUtils.uriToFileApiQ(this, Uri.parse(data))
            else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) MyUtils.getFilePathFromURI(this, Uri.parse(data))
            else MyUtils.getRealPathFromURI(this, Uri.parse(data))
            MyLogUtils.testLog("intent.type:${intent.type}")
            if (intent.type!!.contains("video")) {
                gotoYulan(path, "video")
            } else {
                gotoYulan(path, "audio")
            }
        } else if (Intent.ACTION_SEND == intent.action) {
            val data = intent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)
            val path = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) MyUtils.uriToFileApiQ(this, data)
            else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) MyUtils.getFilePathFromURI(this, data)
            else MyUtils.getRealPathFromURI(this, data)
            // Shared streams are routed only after a one-second delay, using the same video/audio
            // rule as the VIEW branch.
            Handler().postDelayed({
                if (intent.type!!.contains("video")) {
                    gotoYulan(path, "video")
                } else {
                    gotoYulan(path, "audio")
                }
            }, 1000)
        } else {
            // Only users without the stored "isVip" value "1" get the ad-config check; VIP users
            // go directly to the main screen.
            if (spUtils.getString("isVip") != "1") {
                getAdOpen()
            } else {
                gotoMain(false, "", "")
            }
        }

    }

    fun checkVideoOpen() {
        ApiManage.getApi().checkVideoOpen(App.getApp().appChannel)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .onErrorReturn {
                VideoOpenBean()
            }
            .doOnNext {

            }.doOnError {

                }.subscribe()
    }

    /**
     * Sends an action log tagged with the channel and the given type. Failures become an empty
     * bean and are ignored.
     */
    fun upLog(type: String) {
        ApiManage.getApi().actionlog(App.getApp().appChannel, type)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .onErrorReturn {
                BaseSocketBean()
            }.doOnNext {
            }.doOnError {

            }.subscribe()
    }

    /**
     * Every call in this class passes false and empty strings. The splash screen finishes so it
     * does not stay in the back stack.
     */
    fun gotoMain(isFenXiang: Boolean, path: String, password: String) {
        val intent = Intent(this, MainActivity::class.java)
        intent.putExtra("isFenXiang", isFenXiang)
        intent.putExtra("path", path)
        intent.putExtra("password", password)
        startActivity(intent)
        finish()
    }

    /**
     * Opens the preview screen with the file path, the media type and "third" set to true, then
     * finishes this screen.
     */
    fun gotoYulan(path: String, type: String) {
        val intent = Intent(this, VideoYuLanActivity::class.java)
        intent.putExtra("path", path)
        intent.putExtra("type", type)
        intent.putExtra("third", true)
        startActivity(intent)
        finish()
    }

    /**
     * Runs when the privacy dialog is accepted: it closes the dialog, stores acceptance so later
     * launches skip it, then continues startup.
     */
    fun initTbs() {
        yinsiDialog?.dismiss()
        spUtils.put("isXieYi", true)
        gotoPanDuan()
    }

    @Throws(IOException::class)
    private fun InsertImageDOM(path: String, pwd: String?) {
        // 打开现有的PDF文档
        PdfReader(path, pwd?.toByteArray())
    }

    private fun creatViewImage(id: Int, hide: TransformationMethod, eyeView: EditText) {
        bitmap = BitmapFactory.decodeResource(resources, id)
        bitmapDrawable = BitmapDrawable(resources, bitmap)
        eyeView.transformationMethod = hide
    }

    /**
     * The dialog is created once and reused. It cannot be cancelled by touch or back, so only its
     * buttons move the flow on.
     */
    private fun showYinSiDialog() {
        if (yinsiDialog == null) {
            yinsiDialog = AlertDialog.Builder(this).create()

        }
        yinsiDialog?.show()
        yinsiDialog?.setCanceledOnTouchOutside(false)
        yinsiDialog?.setCancelable(false)
        val window = yinsiDialog?.window
        // The custom layout is set after show(), once the dialog window exists, so it replaces the
        // default dialog content.
        window?.setContentView(R.layout.dialog_yinsi_zhengce)

        window?.decorView?.setPadding(0, 0, 0, 0)
        val lp = window?.attributes
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
        lp?.height = WindowManager.LayoutParams.MATCH_PARENT
        lp?.horizontalMargin = 0f
        window?.attributes = lp
        window?.setBackgroundDrawableResource(R.color.transparency)
        window?.clearFlags(
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                    or WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
                    or WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
        )
        val decorView = window?.decorView
        // The layout extends under the status bar with dark status icons, and the placeholder view
        // below is sized to the status bar height to keep content clear of it.
        val option = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
        decorView?.systemUiVisibility = option
        window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window?.statusBarColor = resources.getColor(R.color.transparency)

        val selectText = window?.findViewById<TextView>(R.id.dialog_yinsi_selecttext)

        val ok = window?.findViewById<TextView>(R.id.dialog_yinsi_ok)

        val cancel = window?.findViewById<TextView>(R.id.dialog_yinsi_nook)

        val statusHeight = window?.findViewById<View>(R.id.dialog_layout_status_height)
        window?.findViewById<ImageView>(R.id.dialog_yinsi_zhengce_logo)!!
            .setImageDrawable(ActivityCompat.getDrawable(this, BuildConfig.LOGO2))

        statusHeight?.layoutParams?.height = MyUtils.getStatusBarHeight(this)

        val termsTitle = SpannableString("《服务条款》")
        val privacyTitle = SpannableString("《隐私政策》")
        val termsSpan = object : RecordClickSpan() {
            override fun onClick(widget: View) {
                val intent = Intent(this@StartPageActivity, LookTextActivity::class.java)
                intent.putExtra("title", "用户协议")
                startActivity(intent)
            }

        }

        val privacySpan = object : RecordClickSpan() {
            override fun onClick(widget: View) {
                val intent = Intent(this@StartPageActivity, LookTextActivity::class.java)
                intent.putExtra("title", "隐私政策")
                startActivity(intent)
            }

        }
        // Each title is six characters long, the two brackets plus four inside, so 0..6 makes the
        // whole title clickable.
        termsTitle.setSpan(termsSpan, 0, 6, Spanned.SPAN_MARK_MARK)
        privacyTitle.setSpan(privacySpan, 0, 6, Spanned.SPAN_MARK_MARK)
        selectText?.append("在您使用本软件前，请您认真阅读并了解相应的隐私服务协议，以了解我们的服务内容和您的相关个人信息的处理规则。我们将严格的按照隐私服务协议为您提供服务，保护您的个人信息。" + "（请您在使用" + resources.getString(R.string.title_name) + "前仔细阅读并同意")
        selectText?.append(termsTitle)
        selectText?.append("及")
        selectText?.append(privacyTitle)
        selectText?.append("）")
        // Without a LinkMovementMethod the ClickableSpans would not receive taps.
        selectText?.movementMethod = LinkMovementMethod.getInstance() //开始响应点击事件

        ok?.setOnClickListener {
            initTbs()

        }
        // The flag is set once, and only when the channel equals this literal or
        // AdUtils.isNoVideo() is true.
        if ((App.getApp().appChannel == "华为应用市场" || AdUtils.isNoVideo()) && spUtils.getBoolean("isAddCiShu", false).not()) {
            spUtils.put("isAddCiShu", true)
        }

        // On the first dismissal ever, an ad-page log is sent; the stored flag stops later
        // dismissals from logging.
        yinsiDialog?.setOnDismissListener {
            if (spUtils.getBoolean("isAdUp", false).not()) {
                spUtils.put("isAdUp", true)
                upLog("广告页")
            }
        }

        cancel?.setOnClickListener {
            showHint2Dialog("1")
        }

        //上传日志 判断是否需要上传日志
        if (spUtils.getBoolean("isYinSiUp", false).not()) {
            spUtils.put("isYinSiUp", true)
            upLog("隐私政策页")
        }
    }

    /**
     * Confirms a refusal. With from "2" the message and button text are replaced; with "1" the
     * layout's own text stays. Confirming closes both dialogs and finishes the screen, while
     * cancelling closes only this dialog, so the privacy dialog stays open.
     */
    private fun showHint2Dialog(from: String) {
        if (hint2Dlg == null) {
            hint2Dlg = AlertDialog.Builder(this).create()

        }
        hint2Dlg?.show()
        hint2Dlg?.setCanceledOnTouchOutside(true)
        hint2Dlg?.setCancelable(true)
        val window = hint2Dlg?.window
        window?.setContentView(R.layout.dialog_hint2)
        window?.setBackgroundDrawableResource(R.color.transparency)
        window?.clearFlags(
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                    or WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
        )
        val ok = window?.findViewById<TextView>(R.id.dialog_hint2_ok)
        val cancel = window?.findViewById<TextView>(R.id.dialog_hint2_cancel)
        val tvText = window?.findViewById<TextView>(R.id.dialog_hint2_text)

        if (from == "2") {
            tvText?.setText("拒绝授权将不能正常使用本软件")
            ok?.setText("直接退出")
        }

        ok?.setOnClickListener {
            yinsiDialog?.dismiss()
            hint2Dlg?.dismiss()
            finish()

        }

        cancel?.setOnClickListener {
            hint2Dlg?.dismiss()

        }

    }

    /**
     * Stops the banner, empties the half-size splash container and disposes the pending ad-config
     * request so its callbacks cannot open another screen afterwards.
     */
    override fun onDestroy() {
        findViewById<Banner>(R.id.activity_start_page_banner).stopAutoPlay()
        findViewById<RelativeLayout>(R.id.splash_container_half_size).removeAllViews()
        if (subscribe != null) {
            if (subscribe!!.isDisposed.not()) {
                subscribe!!.dispose()
            }
        }
        super.onDestroy()
    }

    /**
     * A banner entry with a URL opens it in an external viewer and stays here; an entry with an
     * empty URL continues startup instead. The position must be within inforList.
     */
    override fun OnBannerClick(position: Int) {
        if (inforList[position].url.isNotEmpty()) {
            isCheckUrl = true
            val uri = Uri.parse(inforList[position].url)
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        } else {
            gotoPanDuan()
        }

    }

    /**
     * Banner image loader that hands each path to ImageLoadUtils with R.drawable.startpage6. It
     * requires a non-null ImageView.
     */
    private inner class GlideImageLoader : ImageLoader() {
        override fun displayImage(context: Context?, path: Any?, imageView: ImageView?) {
            ImageLoadUtils.loadImage(path, imageView!!, R.drawable.startpage6)
        }

        //提供createImageView 方法，主要是方便自定义ImageView的创建
        override fun createImageView(context: Context?): ImageView {
            return ImageView(context)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Both outcomes continue startup. A granted read-storage permission goes through initTbs;
        // a refusal repeats the same steps inline.
        when (requestCode) {
            App.MY_PERMISSION_REQUEST_CODE -> {
                val result = packageManager.checkPermission(
                    "android.permission.READ_EXTERNAL_STORAGE",
                    packageName
                )
                //判断是否拥有权限
                if (result == PackageManager.PERMISSION_GRANTED) {
                    initTbs()
                } else {
                    yinsiDialog?.dismiss()
                    spUtils.put("isXieYi", true)
                    gotoPanDuan()
                }
            }
        }
    }

    /**
     * Starts the splash ad SDK only when the response has code 1, a non-empty data list, and an
     * "android-startup-1" entry whose status is "normal". Every other case, including a request
     * error, opens the main screen. Each entry with that name is acted on, so duplicate entries
     * repeat the action.
     */
    fun getAdOpen() {
        MyLogUtils.testLog("mApp.appChannel:${App.getApp().appChannel}--" + "AppUtils.getAppPackageName():${AppUtils.getAppPackageName()}")
        subscribe = ApiManage.getApi().getAdOpen("android", App.getApp().appChannel, AppUtils.getAppPackageName())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                MyLogUtils.testLog("adShowBean:${Gson().toJson(it)}")
                if (it.code == 1) {
                    if (it.data != null && it.data.size > 0) {
                        if (it.data.any { it.name == "android-startup-1" }) {
                            it.data.forEach {
                                if (it.name == "android-startup-1") {
                                    if (it.status == "normal") {
                                        // Stores a true flag under the package name joined with
                                        // the entry name.
                                        spUtils.put(AppUtils.getAppPackageName() + "${it.name}", true)
                                        initAdSdk()
                                    } else {
                                        gotoMain(false,"","")
                                    }
                                }
                            }
                        } else {
                            gotoMain(false,"","")
                        }
                    } else {
                        gotoMain(false,"","")
                    }
                } else {
                    gotoMain(false,"","")
                }
            }.doOnError {
                gotoMain(false,"","")
            }.subscribe()
    }

    /**
     * Both privacy callbacks return true, so the SDK is allowed device info and the MAC address.
     * Configuration must be applied before init. On success loadAd runs; on failure the main
     * screen opens.
     */
    fun initAdSdk() {
        val customController: HbyCustomController = object : HbyCustomController {
            override fun hbyCanUseDeviceInfo(): Boolean {
                return true
            }

            override fun hbyCanUseMacAddress(): Boolean {
                return true
            }
        }
        MyLogUtils.testLog("进来了HbySDK")
        val builder = HbySdkConfiguration.Builder()
        builder.setDebug(false) // 浮窗日志
        builder.setChannel(App.getApp().appChannel)
        builder.setCustomController(customController)
        HbySDK.initAdConfig(HbySdkConfiguration(builder))

        HbySDK.init(
            this, "10000017",
            object : InitListener {
                override fun onSuccess() {
                    MyLogUtils.testLog("初始化成功hbySdk")
                    loadAd()
                }

                override fun onFailed(code: Int, msg: String?) {
                    MyLogUtils.testLog("p0:${code}+----p1:${msg}")
                    gotoMain(false,"","")
                }
            }
        )
    }

    /**
     * Builds a loader for one slot with a 5000 ms timeout that renders into splash_container1.
     * Every error or dismissal leads to gotoMain, while clicks, shows, ticks and skips are only
     * logged.
     */
    private fun loadAd() {
        // 创建SDK对象，配置Builder信息
        mSDK =
            HbySDK.AdBuilder(this).setSlotId("10000033") // 配置广告位ID
                .setAdContainer(findViewById(R.id.splash_container1))
                .setTimeout(5000).build() // 配置广告加载超时时间
        // 加载开屏广告
        mAdFinish = mSDK!!.loadSplashAd(object : SplashListener {
            override fun onAdError(error: ErrorMessage) {
                MyLogUtils.testLog("Splash Ad onAdError1: " + error.errorMessage)
                gotoMain(false,"","")
            }

            override fun onAdClicked() {
                MyLogUtils.testLog("Splash Ad onAdClicked1")
            }

            override fun onAdShow() {
                MyLogUtils.testLog("Splash Ad onAdShow1")
            }

            override fun onAdExposure() {
                MyLogUtils.testLog("Splash Ad onAdExposure1")
            }

            override fun onAdDismissed() {
                MyLogUtils.testLog("Splash Ad onAdDismissed1")

                if (isForeground) {
                    gotoMain(false,"","")
                } else {
                    // The observer removes itself before navigating, so it fires only once.
                    // Lifecycle replays missed events to a newly added observer, so if the
                    // activity is already resumed, ON_RESUME arrives at once and navigation
                    // happens immediately.
                    lifecycle.addObserver(object : LifecycleEventObserver {
                        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                            if (Lifecycle.Event.ON_RESUME == event) {
                                lifecycle.removeObserver(this)
                                gotoMain(false,"","")
                            }
                        }

                    })
                }
            }

            override fun onAdLoaded(ad: AdCarrier) {
                mAdCarrier = ad
                MyLogUtils.testLog("Splash Ad onAdLoaded1  " + ad.ecpm)
                // The loaded ad is shown in the same container that was given to the builder.
                ad.showAd(findViewById(R.id.splash_container1), this@StartPageActivity)
            }

            override fun onAdTick(millisUntilFinished: Long) {
                MyLogUtils.testLog("Splash Ad onAdTick1$millisUntilFinished")
            }

            override fun onAdSkip() {
                MyLogUtils.testLog("Splash Ad onAdSkip1")
            }
        })

    }

    /**
     * Back presses are swallowed, so this screen is left only through navigation or the refusal
     * dialog's exit button.
     */
    override fun onBackPressed() {

    }
}
