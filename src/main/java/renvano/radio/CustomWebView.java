/*
 * A WebView built from XML that loads the page named by its url attribute during construction and
 * fails when the attribute is absent.
 */
package renvano.radio;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.webkit.WebView;

public class CustomWebView extends WebView {

   public CustomWebView(Context context, AttributeSet attrs) {
      super(context, attrs);

      TypedArray typedArray = context.getTheme().obtainStyledAttributes(
         attrs,
         R.styleable.Custom,
         0, 0);

      try {
         if (typedArray.hasValue(R.styleable.Custom_url)) {
            loadUrl(typedArray.getString(R.styleable.Custom_url));
         } else {
            // The exception aborts construction, so each layout use must set url.
            throw new RuntimeException("attribute url is not defined");
         }
      } finally {
         // Runs after both the load and the throw, so the TypedArray is always released.
         typedArray.recycle();
      }
   }
}
