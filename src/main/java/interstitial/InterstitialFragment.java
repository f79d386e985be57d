/*
 * Shows interstitial HTML inside a WebView fragment. show() stores the content, the dismissible
 * flag and the close view's id, then adds the fragment at once so onCreateView renders that
 * content. These values are written to the instance state bundle and read back in onCreate, so a
 * recreated fragment shows the same page. Link taps go to MarketingSdk, and once the page finishes
 * loading the activity's close view is made visible if setShowCloseButton(true) was called.
 */
package interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.pribelix.android.sdk.internal.content.interstitial.ui.OLInterstitialActivity;

import sdk.core.MarketingSdk;

/**
 * Shows interstitial HTML in a WebView. Links tapped in it go to the SDK's interstitial URL
 * handling; the activity's close view is shown again once the page has loaded when the close
 * button was asked for.
 */
public class InterstitialFragment extends Fragment {
  /**
   * Read when the page finishes loading, so it must be set before loading ends to take effect.
   */
  private boolean showCloseButton;
  private boolean dismissible;
  /**
   * Stays an empty string until show() or a restore sets it.
   */
  private String content = "";
  /**
   * Id of the activity's close view, resolved by name in show() and kept across recreation.
   */
  private int closeButtonId;

  /**
   * Fragments need a public no-argument constructor so the framework can recreate them; state
   * comes back through onCreate, not through constructor arguments.
   */
  public InterstitialFragment() {
  }

  public boolean isDismissible() {
    return dismissible;
  }

  public void setShowCloseButton(boolean showCloseButton) {
    this.showCloseButton = showCloseButton;
  }

  /**
   * Adds this fragment to the container at once.
   */
  public void show(Context context, LayoutInflater inflater, ViewGroup container, String content,
      String pHash, FragmentManager fragmentManager, String appId, String packageName,
      boolean dismissible) {
    // The fields are set before the commit because commitNow runs the transaction synchronously,
    // so onCreateView can run during this call and read content.
    this.content = content;
    this.dismissible = dismissible;
    this.closeButtonId = OLInterstitialActivity.Companion.getResourceId(context, packageName, "id",
        "dismissInterstitialImage");
    // The container must have an id, since the fragment is added by that id.
    fragmentManager.beginTransaction().add(container.getId(), this).commitNow();
  }

  /**
   * Takes back what show() was given when the fragment is restored after its activity was recreated.
   */
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The bundle is null on first creation, so the values set by show() stay as they are.
    if (savedInstanceState != null) {
      showCloseButton = savedInstanceState.getBoolean("showCloseButton");
      dismissible = savedInstanceState.getBoolean("dismissible");
      content = savedInstanceState.getString("content", "");
      closeButtonId = savedInstanceState.getInt("closeButtonId");
    }
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    // Keys must match those read in onCreate; renaming one side loses that value on restore.
    super.onSaveInstanceState(outState);
    outState.putBoolean("showCloseButton", showCloseButton);
    outState.putBoolean("dismissible", dismissible);
    outState.putString("content", content);
    outState.putInt("closeButtonId", closeButtonId);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    WebView webView = new WebView(requireContext());
    webView.setWebViewClient(new WebViewClient() {
      @Override
      public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // Returning true stops the WebView from loading the link; false lets it navigate inside
        // the WebView.
        return MarketingSdk.getInstance().handleInterstitialUrl(request.getUrl(),
            requireActivity());
      }

      @Override
      public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // getActivity() is used because the fragment may already be detached when loading ends,
        // where requireActivity() would throw.
        Activity activity = getActivity();
        if (showCloseButton && activity != null) {
          activity.findViewById(closeButtonId).setVisibility(View.VISIBLE);
        }
      }
    });
    // With a null base URL the page has no web origin; the content is read as UTF-8 HTML.
    webView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
    return webView;
  }
}
