/*
 * Shows a splash screen with a 20-second countdown while it works out the viewer's country from
 * public IP lookups and picks a config list URL from that. It then downloads a config list, an ad
 * list and a channel list in a chain, where each download's completion callback parses its list
 * and starts the next download. Config rows set flags, version data and modification dates in
 * AppSettings. Ad rows are stored as ad unit ids, and channel rows are built into a Radio object
 * holding per-provider station arrays. When the chain ends it either opens the radio screen at
 * once or shows an interstitial, whose close callback first checks whether an update is required.
 * The countdown, the Skip and close buttons and the back key lead to the same exits.
 */
package renvano.radio;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.os.SystemClock;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.Connection;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public class StartActivityTaiwan extends Activity {

    /**
     * Built by propagateChannelList and passed as the "radioObject" extra. It is null when channel
     * parsing fails, and checkAndStartRadioActivity also clears it when the web-object flag is
     * off.
     */
    Radio radio;
    Context context;
    Activity activity;
    AdNetwork adNetwork;
    ImageButton ibClose;
    String TAG;
    TextView textView;
    HTTPDownloadTask httpDownloadTaskConfig;
    /**
     * Rows delivered by the config download; propagateConfigList gives each of the first four row
     * indexes a fixed meaning.
     */
    List<String> configList;
    List<String> adList;
    List<String> channelsList;
    /**
     * Countdown limit in milliseconds; the tick listener acts on the first tick where elapsed time
     * exceeds it.
     */
    int intInterval = 20000;
    Button btnSkip;
    /**
     * Filled from config row 2; stays empty when that row is missing or the config parse stops
     * before it.
     */
    String adUrl = "";
    /**
     * Filled from config row 3, in the same way as adUrl.
     */
    String channelUrl = "";
    /**
     * Dates as sent by the config rows; each is compared with the date AppSettings stored from the
     * previous config.
     */
    String HttpModifiedDateAd = "19000101";
    String HttpModifiedDateChannel = "19000101";

    HTTPDownloadTask httpDownloadTaskAd;
    HTTPDownloadTask httpDownloadTaskChannel;

    String HttpUseWebObject = "use_web_object";
    String HttpIsLastGroupExpanded = "isLastGroupExpanded";
    String HttpSwitchOffInterstitial = "switch_off_interstitial";
    Boolean isUseWebObject = false;
    Boolean isLastGroupExpanded = false;
    Boolean isSwitchOffInterstitial = false;
    /**
     * Both flags start true, so an ad or channel URL is requested unless config row 2 or 3 shows
     * an unchanged date.
     */
    Boolean isAdModified = true;
    Boolean isChannelModified = true;
    boolean isDetailActivity = false;
    boolean isMainActivity = false;
    /**
     * Read from the package manager in startConfigListTask and written back to AppSettings in
     * onResume; it stays 0 until that read succeeds.
     */
    int  versionCode = 0;
    int savedVersionCode = 0;
    Toast mToast = null;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    /**
     * Picks the target screen from a boolean resource and hands it the current radio, which may be
     * null. Finishing is delayed by one second through a Handler on the calling thread's looper,
     * so the next activity is started before this one closes.
     */
    void startRadioActivity() {
        if ( context.getResources().getBoolean(R.bool.isMainActivity) ) {
            Intent intent = new Intent(getApplicationContext(), MainActivityOasis.class);
            intent.putExtra("radioObject", this.radio);
            startActivity(intent);
        } else {
            Intent intent = new Intent(getApplicationContext(), RadioActivityAppodeal.class);
            intent.putExtra("radioObject", this.radio);
            startActivity(intent);
        }
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 1000);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // TAG comes from the runtime class name, so all log lines of this activity share the tag
        // "StartActivityTaiwan".
        TAG = this.getClass().getSimpleName();
        Log.d(TAG, "oncreate AppSettings" + AppSettings.getCurrentProvider(getApplicationContext()));
        this.context = getApplicationContext();
        this.activity = this;
        // Keeps a static reference to this instance in App for the rest of the app to reach.
        App.startActivity = this;
        // The no-title feature has to be requested before setContentView; Android throws if a
        // window feature is requested after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_start_taiwan);

        textView = findViewById(R.id.textView);
        textView.setText(R.string.app_name);

        ibClose = findViewById(R.id.ibClose);
        // The close button starts hidden.
        ibClose.setVisibility(View.GONE);
        ibClose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The close and Skip buttons share one rule, read from AppSettings at click time.
                // If interstitials are switched off, go straight to the radio screen. Otherwise
                // show an interstitial, and its close callback runs checkAndStartRadioActivity.
                // Before this run's config arrives, the stored value is whatever an earlier run
                // wrote.
                if (  (AppSettings.getSwitchOffInterstitial(context)).equals("switch_off_interstitial")    )  {
                    startRadioActivity();
                } else {
                    adNetwork.addInterstitial();

                }
            }
        });

        btnSkip = findViewById(R.id.btnSkip);
        // Skip stays hidden until processDownloadResult shows it at the end of the download chain.
        btnSkip.setVisibility(View.GONE);
        btnSkip.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (  (AppSettings.getSwitchOffInterstitial(context)).equals("switch_off_interstitial")    )    {
                    startRadioActivity();
                } else {
                    adNetwork.addInterstitial();
                }
            }
        });

        // The countdown view is created in code rather than in the layout and is added to
        // mainLayout below.
        CustomChronometer customChronometer = new CustomChronometer(getApplicationContext());

        customChronometer.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            @Override
            public void onChronometerTick(Chronometer chronometer) {
                // Splits elapsed milliseconds into hours, minutes and seconds and shows only the
                // seconds padded to two digits. For example, 7450 ms gives h=0, m=0, s=7, so the
                // text is "07"; 20300 ms gives "20", which is the last value shown.
                long time = SystemClock.elapsedRealtime() - chronometer.getBase();
                int h = (int) (time / 3600000);
                int m = (int) (time - h * 3600000) / 60000;
                int s = (int) (time - h * 3600000 - m * 60000) / 1000;
                String secondsText;
                if (s<10) {
                    secondsText = "0" + s;
                } else {
                    secondsText = s + "";
                }
                chronometer.setText(secondsText);
                // Stopping first keeps later ticks from firing the timeout again. The exit depends
                // on whether processFinishChannel has stored "YES": with "YES" the radio screen
                // opens, and otherwise the exit dialog is shown.
                if (time > intInterval) {
                    chronometer.stop();
                    if (  (AppSettings.getIsConfigFromAppSettings(context)).equals("YES")    )    {
                        startRadioActivity();
                    } else {
                        adNetwork.showExitDialog();
                    }
                    Log.d(TAG,  "time >9500 and getIsConfigFromAppSettings") ;
                    Log.d(TAG,  "time >9500 and getIsConfigFromAppSettings") ;

                }
            }
        });

        customChronometer.setText("00");
        FrameLayout mainLayout = findViewById(R.id.mainLayout);
        mainLayout.setFocusable(true);
        // A 200 by 200 pixel box, centred in the frame and pushed down by a 100-pixel top margin.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(200, 200);
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.topMargin = 100;
        mainLayout.addView(customChronometer);
        customChronometer.setLayoutParams(layoutParams);

        customChronometer.start();

        // The listener ties ad events back into the flow. When the exit dialog closes with isRetry
        // set, this activity finishes and a fresh instance is started, which repeats the IP lookup
        // and the whole download chain. Without isRetry it only finishes. When an interstitial
        // closes, the version check runs and then the next screen opens.
        adNetwork = new AdNetwork(new AdClosedListener() {
            @Override
            public void onExitDialogClosed()        {
                if (adNetwork.isRetry) {                //Navigate to THIS Activity Again
                    finish();
                    Intent  i = new Intent(activity, StartActivityTaiwan.class);
                    startActivity(i);
                } else {
                    finish();
                }
            }
            @Override
            public void onInterstitialClosed()      {
                checkAndStartRadioActivity();

            }
        });

        // Activity and context are handed to the ad network before the splash banner and the retry
        // dialog are added.
        adNetwork.setActivity(this);
        adNetwork.setContext(getApplicationContext());
        adNetwork.addBanner_SplashActivity();
        adNetwork.addRetryDialog();
        // The policy only logs disk and network access on this UI thread (penaltyLog); it does not
        // throw or stop the app.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                .detectDiskReads()
                .detectDiskWrites()
                .detectNetwork()   // or .detectAll() for all detectable problems
                .penaltyLog()
                .build();

        StrictMode.setThreadPolicy(policy);
        // First link of the chain: getUrl runs off the UI thread, and its chosen config URL is
        // passed to startConfigListTask back on the UI thread.
        AsyncTaskRunner asyncTaskRunner = new AsyncTaskRunner(new AsyncResponseHTTPDownload() {
            @Override
            public void processFinish(Object output) {
                startConfigListTask((String) output);
            }
        });
        asyncTaskRunner.execute();

        // The web page loads with JavaScript enabled, separately from the download chain.
        WebView myWebView = findViewById(R.id.webView);
        myWebView.getSettings().setJavaScriptEnabled(true);
        myWebView.loadUrl("http://radio-host.example/tw-radio.html");
    }

    /**
     * Wraps getUrl in a background task; the String params passed to execute are not used.
     * onPostExecute runs the callback on the UI thread. Any exception from the callback is caught
     * and printed, so a failure there leaves the splash screen waiting for the countdown.
     */
    private class AsyncTaskRunner extends AsyncTask<String, String, String> {
        public AsyncResponseHTTPDownload asyncResponse = null;

        public AsyncTaskRunner(AsyncResponseHTTPDownload asyncResponse) {
            this.asyncResponse = asyncResponse;
        }

        @Override
        protected String doInBackground(String... params) {
            return getUrl();
        }

        @Override
        protected void onPostExecute(String result) {
            try {
                asyncResponse.processFinish(result);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Makes three blocking HTTP requests in sequence, so it must run off the UI thread. The first
     * request asks a server for the client's address. The second and third ask two public lookup
     * services about that address. The result is the config download base URL with either the
     * local or the overseas id appended.
     */
    public  String getUrl() {

        String remoteAddress=  "";
        Document doc = null;
        String ipInfo = "";
        String ipWhois = "";
        // A failed request leaves doc null, so the doc.text() call below throws a
        // NullPointerException and the catch supplies a fixed fallback address.
        try {
            doc = Jsoup.connect("http://radio-host.example:8080/radioChannel/getRemoteClientAddress").get();
        } catch (Exception e) {

        }
        try {
            remoteAddress = doc.text();
        }catch (Exception e) {
            remoteAddress = "203.0.113.10";
        }

        String ipInfoUrl = "http://ipinfo.io/" + remoteAddress;
        String ipWhoisUrl = "http://free.ipwhois.io/xml/"+ remoteAddress;

        // Each lookup is independent; a failure leaves its text empty, and empty text never
        // contains "Taiwan".
        try {
            Connection ipInfoConnection = Jsoup.connect(ipInfoUrl);
            ipInfoConnection.userAgent("Mozilla/5.0");
            ipInfo = ipInfoConnection.get().text();
            Log.i( "TAG" , "***** IP=" + ipInfo ) ;
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            Connection ipWhoisConnection = Jsoup.connect(ipWhoisUrl);
            ipWhoisConnection.userAgent("Mozilla/5.0");
            ipWhois = ipWhoisConnection.get().text();
            Log.i( "TAG" , "***** IP=" + ipWhois ) ;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The two ids are query parameters of the config_text string resource. A missing parameter
        // yields null, and Java string concatenation then appends the four letters "null".
        Uri myUri = Uri.parse(getString(R.string.config_text));
        String intlId = myUri.getQueryParameter("id_overseas");
        String localId = myUri.getQueryParameter("id_local");

        String urlConfig = "https://www.mediafire.com/download/";
        // Either lookup mentioning "Taiwan" (case-sensitive) selects the local id; only when both
        // lack it is the overseas id used.
        if (ipInfo.contains("Taiwan") || ipWhois.contains("Taiwan")  ) {
            urlConfig += localId;
        } else {
            urlConfig += intlId;

        }

        return urlConfig;

    }

    /**
     * Builds an intent with REORDER_TO_FRONT, so an existing instance of the target activity is
     * brought forward instead of a new one being created.
     */
    private static Intent getIntent(Context context, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        return intent;
    }

    /**
     * Compares the installed versionCode with the version number that config row 1 stored. One try
     * block covers all five reads in order, so a non-numeric or missing stored number leaves
     * newVersionNum at 0 while versionNum is already set. For example, installed 12 with stored
     * "15" opens InstallActivity; stored "12" or "abc" goes on to the radio screen.
     */
    void checkAndStartRadioActivity()    {
        int versionNum = 0;
        String currentVersionName = "";
        String newVersionName = "";
        String newVersionURL = "";
        int newVersionNum = 0;

        try {
            currentVersionName = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
            newVersionName = AppSettings.getNewVersionName(getApplicationContext());
            newVersionURL = AppSettings.getNewVersionURL(getApplicationContext());
            versionNum = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionCode;
            newVersionNum = Integer.parseInt(AppSettings.getNewVersionNum(getApplicationContext()));

        } catch (Exception e) {
            e.printStackTrace();
        }
        System.out.print("currentVersionNum");
        System.out.print(versionNum);
        if (newVersionNum > versionNum)    {
            Log.d("newVer > currentVers", "Update is required!!!");
            // This activity finishes before InstallActivity starts, and it passes the radio along
            // with the current and new version name and URL.
            finish();
            Intent intent = new Intent(getApplicationContext(), InstallActivity.class);
            intent.putExtra("radioObject", radio);
            intent.putExtra("currentVersionName", currentVersionName);
            intent.putExtra("newVersionName", newVersionName);
            intent.putExtra("newVersionURL", newVersionURL);
            startActivity(intent);
        }
        else {
            Log.d("newVers <= currentVers", "Update is not required!!!");
            // When the config did not ask for the web object, the next screen receives a null
            // "radioObject" extra.
            if (!isUseWebObject) {
                radio = null;
            }
            Log.d(TAG, "checkAndStartRadioActivity()");
            startRadioActivity();
        }


    }

    /**
     * Back acts only after a completed chain has stored "YES", following the same interstitial
     * rule as the buttons. super.onBackPressed is never called, so the back key never closes this
     * activity directly.
     */
    @Override
    public void onBackPressed()
    { if (  (AppSettings.getIsConfigFromAppSettings(context)).equals("YES")  )  {
        if (  (AppSettings.getSwitchOffInterstitial(context)).equals("switch_off_interstitial")    ) {
            startRadioActivity();
        } else {
            adNetwork.addInterstitial();
        }
    }


    }

    /**
     * Creates the config download, whose callback stores the rows and runs processFinishConfig,
     * the second link in the chain. The output is cast to a list without a check.
     */
    void startConfigListTask(String urlConfig)  {
        httpDownloadTaskConfig = new HTTPDownloadTask(new AsyncResponseHTTPDownload() {
            @Override
            public void processFinish(Object output) {
                configList = (ArrayList) output;
                processFinishConfig();
            }
        });
        httpDownloadTaskConfig.setContext(getApplicationContext());
        httpDownloadTaskConfig.setURL(urlConfig);
        // Both reads share one try. If the package lookup or the parse of the saved code fails,
        // the values that were not reached stay 0.
        try {
            versionCode = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionCode;
            savedVersionCode = Integer.parseInt(AppSettings.getSavedVersionCode(getApplicationContext()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        System.out.print("savedVersionCode");
        System.out.print(savedVersionCode);
        System.out.print("versionCode");
        System.out.print(versionCode);

            httpDownloadTaskConfig.execute();

        Log.d(TAG,   "1. configList start.............. " + getUrl() );
        Log.d(TAG,   "configList start.............. " ); }

    /**
     * Applies the config rows first, so that adUrl and isAdModified are set before the ad download
     * is configured. The ad callback caches a successful list in AppSettings. If the cast or the
     * write throws, it falls back to the list cached on an earlier run, and processFinishAd runs
     * in either case.
     */
    void processFinishConfig() {
        Log.d(TAG,   "configList processFinish.............. " );
        Log.d(TAG,   "configList processFinish.............. " );
        Log.d(TAG,   "configList processFinish.............. " );
        Log.d(TAG,   "configList processFinish.............. " );
        propagateConfigList();
        httpDownloadTaskAd = new HTTPDownloadTask(new AsyncResponseHTTPDownload() {
            @Override
            public void processFinish(Object output) {
                try {
                    adList = (ArrayList) output;
                    AppSettings.writeList(getApplicationContext(), adList,"adList" );
                    Log.d(TAG, "adList from HTTP");
                } catch (Exception e) {
                    adList = AppSettings.readList(context, "adList");
                    Log.d(TAG, "adList from AppSettings");
                }
                processFinishAd();
            }
        });
        httpDownloadTaskAd.setContext(getApplicationContext());
        // An empty URL is used only when the ad date is unchanged and the config flag is anything
        // other than "NO". For example, with the same date as last time and the flag "YES", the
        // URL is ""; with the flag "NO", adUrl is used even if the date is unchanged.
        if (  (!isAdModified) && !(AppSettings.getIsConfigFromAppSettings(context)).equals("NO")      ) {
            httpDownloadTaskAd.setURL("");
        } else {
            httpDownloadTaskAd.setURL(adUrl);
        }
        httpDownloadTaskAd.execute();
        Log.d(TAG,   "2. adsList start.............. " );

    }



    /**
     * Stores the ad unit ids, then starts the channel download. Its callback caches or falls back
     * in the same way as the ad callback and calls processFinishChannel outside its try block.
     */
    void processFinishAd()    {
        Log.d(TAG,   "AdList processFinish.............. " );
        Log.d(TAG,   "AdList processFinish.............. " );
        Log.d(TAG,   "AdList processFinish.............. " );
        Log.d(TAG,   "AdList processFinish.............. " );
        propagateAdList();

        httpDownloadTaskChannel = new HTTPDownloadTask(new AsyncResponseHTTPDownload() {
            @Override
            public void processFinish(Object output) {
                try {
                    channelsList = (ArrayList) output;
                    AppSettings.writeList(getApplicationContext(), channelsList,"channelsList" );
                    Log.d(TAG, "channelsList from HTTP");
                } catch (Exception e) {
                    channelsList = AppSettings.readList(context, "channelsList");
                    Log.d(TAG, "channelsList from AppSettings");
                }

                processFinishChannel();
            }
        });
        httpDownloadTaskChannel.setContext(getApplicationContext());

        // The same rule as for ads, based on the channel date from config row 3.
        if (  (!isChannelModified) && !(AppSettings.getIsConfigFromAppSettings(context)).equals("NO")  ) {
            httpDownloadTaskChannel.setURL("");
            Log.d("isChannelModified ", "- No");
        } else {
            httpDownloadTaskChannel.setURL(channelUrl);
            Log.d("isChannelModified ", "- Yes");
        }
        httpDownloadTaskChannel.execute();
        Log.d(TAG,   "3. ChannelList start.............. " );


    }

    /**
     * Last link of the chain. It builds the radio, moves on to the radio screen or an
     * interstitial, and then marks the config as coming from AppSettings. That "YES" enables the
     * timeout exit and the back key on later runs, and lets unchanged lists skip their URLs.
     */
    void processFinishChannel()    {
        Log.d(TAG,   "channelsList processFinish.............. " );
        Log.d(TAG,   "channelsList processFinish.............. " );
        Log.d(TAG,   "channelsList processFinish.............. " );
        Log.d(TAG,   "channelsList processFinish.............. " );
        propagateChannelList();

        processDownloadResult();

        AppSettings.setIsConfigFromAppSettings(context, "YES");



    }

    /**
     * Row 0 holds flags: the second '#' piece of its first field is the web-object flag, and the
     * whole row is searched for two markers. Row 1 holds name, number and URL of a new version.
     * Rows 2 and 3 hold a date and a URL for ads and channels. Later rows are ignored. Any
     * exception, such as a null list or a first field without '#', ends the loop quietly, and rows
     * already applied keep their effect.
     */
    void propagateConfigList()  {
        try {
            for (int j = 0; j < (configList.size()); j++) {
                Log.d(TAG, "configList " + (configList.size()) + " " + configList.get(j));
                String rowData = configList.get(j);
                String[] parts = rowData.split("\\,");
                if (j == 0) {
                    String[] part = parts[0].split("\\#");
                    HttpUseWebObject = part[1];
                    AppSettings.setUseWebObject(context, HttpUseWebObject);
                    if (AppSettings.getUseWebObject(context).equals("use_web_object")) {
                        isUseWebObject = true;
                    } else {
                        isUseWebObject = false;
                    }
                    // Matches anywhere in the row, so the marker can sit in any field.
                    if (rowData.contains("LastGroupNotExpanded")) {
                        AppSettings.setIsLastGroupExpanded(context, "isNotLastGroupExpanded");
                    } else {
                        AppSettings.setIsLastGroupExpanded(context, "isLastGroupExpanded");
                    }
                    if (rowData.contains("switch_off_interstitial")) {
                        AppSettings.setSwitchOffInterstitial(context, "switch_off_interstitial");
                    } else {
                        AppSettings.setSwitchOffInterstitial(context, "dont_switch_off_interstitial");
                    }
                    Log.d(TAG, "propagateConfigList SwitchOffInterstitial");
                    Log.d(TAG, rowData);
                    Log.d(TAG, AppSettings.getSwitchOffInterstitial(context));

                    // The boolean is taken from the value just stored, so it mirrors AppSettings.
                    if (AppSettings.getSwitchOffInterstitial(context).equals("switch_off_interstitial")) {
                        isSwitchOffInterstitial = true;
                    } else {
                        isSwitchOffInterstitial = false;
                    }


                } else if ( j==1)   {
                    // The three fields are stored one at a time. A row with fewer fields stores
                    // the leading ones before the index error is swallowed.
                    try {
                        AppSettings.setNewVersionName(context, parts[0]);
                        AppSettings.setNewVersionNum(context, parts[1]);
                        AppSettings.setNewVersionURL(context, parts[2]);
                    } catch (Exception e)   {
                    }
                }

                else if (j == 2) {
                    HttpModifiedDateAd = parts[0];
                    // An unchanged date means the ad list can be skipped. The stored date is
                    // replaced right away, so the next launch compares against this row's date.
                    if (AppSettings.getDateModifiedAd(context).equals(HttpModifiedDateAd)) {
                        isAdModified = false;
                    } else {
                        isAdModified = true;
                    }
                    Log.d(TAG, "HttpModifiedDateAd" + " " + HttpModifiedDateAd);
                    Log.d(TAG, "Appsettings" + " " + "ModifiedDateAd" + " " + AppSettings.getDateModifiedAd(context));
                    Log.d(TAG, "isModifiedAd" + " " + isAdModified);

                    AppSettings.setDateModifiedAd(context, HttpModifiedDateAd);

                    // A row without a comma throws here after the date has already been saved,
                    // which ends the whole config loop.
                    adUrl = parts[1];
                } else if (j == 3) {
                    HttpModifiedDateChannel = parts[0];
                    if (AppSettings.getDateModifiedChannel(context).equals(HttpModifiedDateChannel)) {
                        isChannelModified = false;
                    } else {
                        isChannelModified = true;
                    }
                    AppSettings.setDateModifiedChannel(context, HttpModifiedDateChannel);

                    channelUrl = parts[1];
                }
            }
        } catch (Exception e) {

        }}
    /**
     * Row 0 holds five ad unit fields, in the order interstitial (with an optional '#' exit unit),
     * 300x250, 320x50, native 250H and native three-quarters. Rows 1 to 4 feed three, three, one
     * and two further settings. A field of "0" is stored as is; any other value gets the fixed
     * prefix. Too few fields in a row end the loop, and later rows are then not applied.
     */
    void propagateAdList()  {
        try {
            for (int j = 0; j < (adList.size()); j++) {
                Log.d(TAG, "adList " + (adList.size()) + " " + adList.get(j));
                String rowData = adList.get(j);
                String[] parts = rowData.split("\\,");

                if (j == 0) {
                    // A field equal to "0" has no '#', so part[1] throws, the catch swallows it,
                    // and the exit unit is left unchanged.
                    if ( parts[0].equals("0")) {
                        AppSettings.setAdmobInterstitialAdUnit(context, parts[0]);

                        try {
                            String[] part = parts[0].split("\\#");
                            AppSettings.setAdmobInterstitialAdUnit(context, part[0]);
                            AppSettings.setAdmobInterstitialExitAdUnit(context, part[1]);
                        } catch (Exception e) {
                        }
                    } else {
                        // For example, "123#456" stores "ca-app-pub-123" as the interstitial and
                        // "ca-app-pub-456" as the exit unit. Without '#', the exit unit is left
                        // unchanged.
                        String[] part = parts[0].split("\\#");
                        AppSettings.setAdmobInterstitialAdUnit(context, "ca-app-pub-"+parts[0]);

                        try {
                            AppSettings.setAdmobInterstitialAdUnit(context, "ca-app-pub-"+part[0]);
                            AppSettings.setAdmobInterstitialExitAdUnit(context, "ca-app-pub-"+part[1]);
                        } catch (Exception e) {
                        }
                    }
                    if ( parts[2].equals("0")) {
                        AppSettings.setAdmobBanner320_50AdUnit(context,parts[2]);
                    }   else {
                        AppSettings.setAdmobBanner320_50AdUnit(context,"ca-app-pub-"+parts[2]);
                    }
                    if ( parts[1].equals("0")) {
                        AppSettings.setAdmobBanner300_250AdUnit(context,parts[1]);
                    }  else {
                        AppSettings.setAdmobBanner300_250AdUnit(context,"ca-app-pub-"+parts[1]);
                    }
                    if ( parts[3].equals("0")) {
                        AppSettings.setAdmobNative250HAdUnit(context, parts[3]);
                        Log.d(TAG, "setAdmobNative250HAdUnit" + parts[3]);
                    } else {
                        AppSettings.setAdmobNative250HAdUnit(context, "ca-app-pub-"+parts[3]);
                    }
                    if ( parts[4].equals("0")) {
                        AppSettings.setAdmobNativeThreeQuartersAdUnit(context, parts[4]);
                    } else {
                        AppSettings.setAdmobNativeThreeQuartersAdUnit(context, "ca-app-pub-"+parts[4]);
                    }

                } else if (j == 1) {
                    AppSettings.setFANInterstitialAdUnit(context, parts[0]);
                    AppSettings.setFANBanner320_50AdUnit(context, parts[1]);
                    AppSettings.setFANBanner300_250AdUnit(context, parts[2]);

                    Log.d("FAN",   "rowArray[0]");
                    Log.d("FAN",   parts[0]);
                    Log.d("FAN",   parts[1]);
                    Log.d("FAN",   parts[2]);
                    Log.d("FAN",   AppSettings.getFANInterstitialAdUnit(context));
                }

                else if (j == 2) {
                    AppSettings.setMopubInterstitialAdUnit(context, parts[0]);
                    AppSettings.setMopubBanner320_50AdUnit(context, parts[1]);
                    AppSettings.setMopubBanner300_250AdUnit(context, parts[2]);
                }

                else if (j == 3) {
                    AppSettings.setAppnextInterstitialAdUnit(context, parts[0]);
                }

                else if (j == 4) {
                    // The interval is the optional second field; when it is missing, "30" is
                    // stored.
                    AppSettings.setAppodealAppKey(context, parts[0]);
                    try {
                        Log.d("Appodeal",   "rowArray[1]");
                        Log.d("Appodeal",   parts[1]);
                        AppSettings.setAppodealInterval(context, parts[1]);
                        Log.d("Appodeal",   AppSettings.getAppodealInterval(context));
                        Log.d(TAG, "rowArray[1] " + parts[1]);
                    } catch (Exception e) {
                        AppSettings.setAppodealInterval(context, "30");
                    }


                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Row 0 gives the provider names; any numeric fields in it are also added to totalStations.
     * Row 1 gives each provider's station count. Rows from index 2 go to configRowArray: first
     * totalStations station rows in provider order, then shared media rows that station rows point
     * to by offset. For example, rows "News,Music" and "2,3" make totalStations 5. News then uses
     * entries 0 and 1, Music uses 2 to 4, and a media value "1*0" reads entry 5.
     */
    void propagateChannelList(){

    radio = new Radio();
    radio.setBuild("Normal");
    radio.setThemeColor(Color.parseColor(getResources().getString(R.string.theme_color)));
    String[][] stations = null;
    String[][] mediaUrl = null;
    String[][] mediaUrl_2 = null;
    String[][] mediaSuffix = null;
    Boolean[][] mediaIsIndirect = null;
    String[][] epgUrl = null;
    String[][] videoUrl = null;
    String[][] webVideoUrl = null;

    int i = 0;
    int j = 0;
    int k = 0;
    int totalStations = 0;   //Initialised
    ArrayList<String> configRowArray = new ArrayList<>();
    ArrayList<String> provider = new ArrayList<>();

    try {
        for (j = 0; j < (channelsList.size()); j++) {
            Log.d(TAG, "channelsList " + (channelsList.size()) + " " + channelsList.get(j));
            String rowData = channelsList.get(j);
            String[] parts = rowData.split("\\,");

            if (j == 0) {
                for (k = 0; k < parts.length; k++) {
                    provider.add(parts[k]);
                    try {
                        totalStations = totalStations + Integer.parseInt(parts[k]);

                    } catch (NumberFormatException nfe) {
                    }
                    Log.d("numberStations ", String.format("value = %d", totalStations));
                    Log.d("numberStations ", " " + parts[k]);

                }
                String[] providersArray = provider.toArray(new String[provider.size()]);
                radio.setProviders(providersArray);
                Log.d("Length of stations ", " " + radio.getProviders().length);
                Log.d("numberStations ", " " + totalStations);

            } else if (j == 1) {
                int numberStation = 0;

                for (k = 0; k < parts.length; k++) {
                    provider.add(parts[k]);

                    try {
                        totalStations = totalStations + Integer.parseInt(parts[k]);

                    } catch (NumberFormatException nfe) {
                    }

                    Log.d("numberStations ", String.format("value = %d", totalStations));
                    Log.d("numberStations ", " " + parts[k]);

                }

                // Outer arrays are sized by the providers from row 0, so row 1 must come after row
                // 0.
                stations = new String[radio.getProviders().length][];
                mediaUrl = new String[radio.getProviders().length][];
                mediaUrl_2 = new String[radio.getProviders().length][];
                mediaSuffix = new String[radio.getProviders().length][];
                mediaIsIndirect = new Boolean[radio.getProviders().length][];
                epgUrl = new String[radio.getProviders().length][];
                videoUrl = new String[radio.getProviders().length][];
                webVideoUrl = new String[radio.getProviders().length][];

                for (i = 0; i < radio.getProviders().length; i++) {

                    try {
                        // A non-numeric count keeps the previous provider's count, or 0 for the
                        // first provider. A row 1 shorter than the provider list throws an index
                        // error, which the outer catch handles.
                        numberStation = Integer.parseInt(parts[i]);
                    } catch (NumberFormatException nfe) {
                    }
                    stations[i] = new String[numberStation];
                    mediaUrl[i] = new String[numberStation];
                    mediaUrl_2[i] = new String[numberStation];
                    mediaSuffix[i] = new String[numberStation];
                    mediaIsIndirect[i] = new Boolean[numberStation];
                    epgUrl[i] = new String[numberStation];
                    videoUrl[i] = new String[numberStation];
                    webVideoUrl[i] = new String[numberStation];
                }

            } else {
                configRowArray.add(rowData);
            }
        }
        // A list without row 1 leaves stations null. Any failure up to here shows a toast, clears
        // radio and returns before any arrays are set on it.
        if (stations == null) throw new Exception("The channel list has no station counts");
    } catch (Exception e) {

        e.printStackTrace();
        Toast.makeText(context,"No Internet Connection!!", Toast.LENGTH_SHORT).show();
        radio = null;
        return;

    }



    int fromIndex = 0;

    // fromIndex sums the counts of the earlier providers. With counts 2 and 3, provider 1's
    // station j=2 reads entry 2+2=4.
    for (i = 0; i < (radio.getProviders().length); i++) {
        if (i != 0) fromIndex += stations[i - 1].length;
        for (j = 0; j < stations[i].length; j++) {
            int index;
            if (i == 0) {
                index = j;
            } else {
                index = fromIndex + j;
            }
            // The code reads up to four station fields: name, media URL with an optional '#'
            // alternate, EPG URL and a web-video field. From here on, a missing row or media field
            // is not caught inside this method.
            String[] rowArray = configRowArray.get(index).split(",");

            stations[i][j] = rowArray[0];
            String[] parts = rowArray[1].split("\\#");
            // mediaUrl keeps the whole field, including any '#' part, unless the '*' reference
            // below replaces it.
            mediaUrl[i][j] = rowArray[1];
            try {
                mediaUrl_2[i][j] = parts[1];
            } catch (Exception e) {
                mediaUrl_2[i][j] = "";
            }
            mediaSuffix[i][j] = "";
            mediaIsIndirect[i][j] = false;
            // A "1*n" or "0*n" media entry points to another row after the station rows
            String[] mediaParts = mediaUrl[i][j].split("\\*");
            if (mediaParts[0].equals("1")) {
                // "1*n" reads entry n+totalStations as "url,suffix" and marks the media as
                // indirect; "0*n" uses that whole entry as the URL. For example, "1*2" with 5
                // stations reads entry 7.
                mediaUrl[i][j] = configRowArray.get((Integer.parseInt(mediaParts[1])) + totalStations);
                String[] mediaUrlString = mediaUrl[i][j].split("\\,");
                mediaUrl[i][j] = mediaUrlString[0];
                mediaSuffix[i][j] = mediaUrlString[1];
                mediaIsIndirect[i][j] = true;
            } else if (mediaParts[0].equals("0")) {
                mediaUrl[i][j] = configRowArray.get((Integer.parseInt(mediaParts[1])) + totalStations);
            }

            Log.d("MediaURL[x][y] : ", mediaUrl[i][j]);
            epgUrl[i][j] = "";

            try {
                epgUrl[i][j] = rowArray[2];
            } catch (Exception e) {

            }
            videoUrl[i][j] = "";
            webVideoUrl[i][j] = "";
            String webUrlConfigString = "";
            try {
                // The fourth field is "url*1" for a video URL and "url*other" for a web-video URL.
                // A missing field leaves an empty string.
                webUrlConfigString = rowArray[3];
            } catch (Exception e) {
                e.printStackTrace();
            }
            String[] webUrlConfigParts = null;
            try {
                webUrlConfigParts = webUrlConfigString.split("\\*");
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (webUrlConfigParts[1].equals("1")) {
                    videoUrl[i][j] = webUrlConfigParts[0];

                } else {
                    webVideoUrl[i][j] = webUrlConfigParts[0];

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // Without '*', the split yields one piece, so the whole fourth field becomes the
                // web-video URL. When the field is missing, rowArray[3] throws again and both URLs
                // stay "".
                if (webUrlConfigParts.length < 2) webVideoUrl[i][j] = rowArray[3];
            } catch (Exception e) {
                e.printStackTrace();
            }
            Log.d("WebVideoURL[x][y] " , " " + i + " " + j + " " + stations[i][j] + " " + webVideoUrl[i][j] + " " + webVideoUrl[i][j]  );
            Log.d("Stations[x][y] " , " " + i + " " + j + " " + stations[i][j] + " " + mediaUrl[i][j] + " " + mediaUrl[i][j] );

            Log.d("Stations[x][y] " , " " + i + " " + j + " " + stations[i][j] + " " + mediaSuffix[i][j] + " " + mediaIsIndirect[i][j]  );
        }
    }
    radio.setStations(stations);
    radio.setMediaURL(mediaUrl);
    radio.setMediaURL_2(mediaUrl_2);
    radio.setEPGURL(epgUrl);
    radio.setVideoURL(videoUrl);
    radio.setWebVideoURL(webVideoUrl);
    // The favourites array mirrors the shape of stations, with every entry starting false.
    Boolean[][] boolFavourite = new Boolean[radio.getStations().length][];
    for (i = 0; i < (radio.getStations().length); i++) {
        boolFavourite[i] = new Boolean[radio.getStations()[i].length];

        for (j = 0; j < (radio.getStations()[i].length); j++) {
            boolFavourite[i][j] = false;
            Log.d("TAG fav", " " + i + " " + j + boolFavourite[i][j]);
        }
    }
    radio.setBoolFavourite(boolFavourite);
        Log.d(TAG,   "3xx. ChannelList reset current station.............. " );

}


    /**
     * Shows Skip and applies the same interstitial rule as the buttons. With interstitials
     * switched off, the version check and navigation run synchronously inside the chain.
     */
    void processDownloadResult()    {
        btnSkip.setVisibility(View.VISIBLE);
        if (  (AppSettings.getSwitchOffInterstitial(context)).equals("switch_off_interstitial")    )    {
            checkAndStartRadioActivity();
        } else {
            adNetwork.addInterstitial();

        }
        if (mToast != null) {
            mToast.cancel();
        }
    }

    /**
     * Returns false as soon as any foreground process lists this package. It returns true in every
     * other case, including when no process is in the foreground.
     */
    public static boolean isBackgroundRunning(final Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo process : am.getRunningAppProcesses()) {
            if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                for (String activeProcess : process.pkgList) {
                    Log.d("Class Name(): ", activeProcess);
                    if (activeProcess.equals(context.getPackageName())) {
                        //If your app is the process in foreground, then it's not in running in background
                        return false;
                    }
                }
            }
        }
        return true;
    }


    @Override
    protected void onStart() {
        super.onStart();
        Log.d("Activity A", "onStart");
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d("Activity A", "onResume");
        // Saves whatever versionCode holds at that moment, which is 0 until startConfigListTask
        // has read it.
        AppSettings.setSavedVersionCode(context, Integer.toString(versionCode));
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.d("Activity A", "onPause");
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.d("Activity A", "onStop");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "ondestroy AppSettings" + AppSettings.getCurrentProvider(getApplicationContext()));
        Log.d("Activity A", "onDestroy");

    }

}
