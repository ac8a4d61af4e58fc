package renvano.radio;

import android.content.Context;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.Arrays;

import org.jsoup.Jsoup;

// Downloads a plain text list in the background and hands its lines to processFinish,
// or null when there is no URL or the download fails.
public class HTTPDownloadTask extends AsyncTask<String, Void, ArrayList<String>> {
    private final AsyncResponseHTTPDownload asyncResponse;
    private Context context;
    private String url = "";

    public HTTPDownloadTask(AsyncResponseHTTPDownload asyncResponse) {
        this.asyncResponse = asyncResponse;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setURL(String url) {
        this.url = url;
    }

    @Override
    protected ArrayList<String> doInBackground(String... params) {
        if (url.isEmpty()) {
            return null;
        }
        try {
            String body = Jsoup.connect(url).ignoreContentType(true).execute().body();
            return new ArrayList<>(Arrays.asList(body.split("\\r?\\n")));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(ArrayList<String> result) {
        asyncResponse.processFinish(result);
    }
}
